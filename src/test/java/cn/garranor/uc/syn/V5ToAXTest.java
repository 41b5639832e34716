/*
 * Checks the organisation data offered to the remote service, once through the remote DAO built
 * from the configured host and once by calling V5ToAXImpl in process. Rows are maps of strings,
 * and values() pulls one key from each row in order, so a whole listing compares as one string.
 * MessagesInstall.oatype is static, so the test that switches it restores it in finally.
 */
package cn.garranor.uc.syn;

import static org.junit.Assert.assertEquals;

import cn.garranor.TestHost;
import cn.garranor.uc.sms.MessagesInstall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class V5ToAXTest {
	@BeforeClass
	public static void start() throws Exception {
		TestHost.start();
	}

	static List<String> values(List<Map<String, String>> rows, String key) {
		List<String> list = new ArrayList<String>();
		for (Map<String, String> row : rows) {
			list.add(row.get(key));
		}
		return list;
	}

	@Test
	public void organisationDataThroughTheJsp() {
		V5ToAX dao = V5ToAXHprose.getDao(TestHost.host());
		List<Map<String, String>> persons = dao.getAllpersonForV5();
		assertEquals("[张三, 李四, 王五, 管理员]", values(persons, "name").toString());
		// Member 101's row names its own department 11 and the account's name, and it carries post
		// id 30 and level id 20 as strings.
		assertEquals("{uname=lisi, phone=13800000002, ocupationId=30, levelId=20, name=李四, depId=11, company=总公司, "
				+ "depname=华东销售组, userid=101, email=lisi@oa.test}", persons.get(1).toString());
		assertEquals("[销售部, 华东销售组, 合作伙伴]", values(dao.getAllDepartmentForV5(), "name").toString());
		assertEquals("000000010001", dao.getAllDepartmentForV5().get(1).get("parentPath"));
		assertEquals("[职员]", values(dao.getAllOtypeForV5(), "name").toString());
		assertEquals("[销售代表]", values(dao.getAllOcupationForV5(), "name").toString());
		assertEquals("[项目组]", values(dao.getAllTeamForV5(), "name").toString());
		assertEquals("[总公司]", values(dao.getAllCompanyForV5(), "name").toString());
		// The outside member comes in a list of its own, with its outside unit as depname.
		assertEquals("[赵六]", values(dao.getAllOutpersonForV5(), "name").toString());
		assertEquals("合作伙伴", dao.getAllOutpersonForV5().get(0).get("depname"));
		// No contacts come back here, even though the remote service holds contacts 901 and up.
		assertEquals(0, dao.getAllContactsForV5().size());
	}

	@Test
	public void companiesByOaType() {
		List<Map<String, String>> one = new V5ToAXImpl().getAllCompanyForV5();
		assertEquals("[总公司]", values(one, "name").toString());
		// With the shipped oatype, only the account is listed and it is flagged "true". Type "2"
		// adds the group first, and then only the group carries "true".
		assertEquals("true", one.get(0).get("company"));
		String oatype = MessagesInstall.oatype;
		MessagesInstall.oatype = "2";
		try {
			List<Map<String, String>> all = new V5ToAXImpl().getAllCompanyForV5();
			assertEquals("[集团, 总公司]", values(all, "name").toString());
			assertEquals("[true, false]", values(all, "company").toString());
		} finally {
			MessagesInstall.oatype = oatype;
		}
	}

	@Test
	public void membersWithoutADepartmentAreListed() throws Exception {
		TestHost.withMembersWithoutDepartment(() -> {
			List<Map<String, String>> persons = new V5ToAXImpl().getAllpersonForV5();
			// Members without a department are listed with "" as depname. The outside member 202
			// stays out of the member list and is listed with outside members.
			assertEquals("[孙七, 钱九]", values(persons, "name").toString());
			assertEquals("", persons.get(0).get("depname"));
			List<Map<String, String>> outside = new V5ToAXImpl().getAllOutpersonForV5();
			assertEquals("[周八]", values(outside, "name").toString());
			assertEquals("", outside.get(0).get("depname"));
		});
	}
}
