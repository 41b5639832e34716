/*
 * Remote contract for reading organisation data as lists of string maps, one list per entity kind;
 * V5ToAXImpl implements it and V5ToAXHprose builds a client proxy for it.
 */
package cn.garranor.uc.syn;

import java.util.List;
import java.util.Map;

public interface V5ToAX {
	public List<Map<String, String>> getAllpersonForV5();
	public List<Map<String, String>> getAllDepartmentForV5();
	public List<Map<String, String>> getAllOtypeForV5();
	public List<Map<String, String>> getAllOcupationForV5();
	public List<Map<String, String>> getAllTeamForV5();
	public List<Map<String, String>> getAllCompanyForV5();
	public List<Map<String, String>> getAllOutpersonForV5();
	public List<Map<String, String>> getAllContactsForV5();
}
