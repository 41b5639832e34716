package cn.garranor.ax.api;

import java.util.List;
import java.util.Map;

/**
 * Remote contract for the contact and team service. Calls go out by method name and arguments, so
 * renaming a method or reordering parameters breaks the call unless the server changes too.
 */
public abstract interface ContactAPI4OA
{
  public abstract int saveContact4OA(String paramString1, String paramString2, Map paramMap);

  /**
   * Raw Map types leave key and value types unchecked, so callers must cast the values themselves.
   */
  public abstract Map saveContactList4OA(String paramString1, String paramString2, List<Map> paramList);

  public abstract int deleteContact4OA(String paramString1, String paramString2, String paramString3);

  /**
   * This one-String overload and the three-argument form above are separate methods. Java picks
   * one by argument count, so dropping an argument silently switches the call to the other
   * overload.
   */
  public abstract int deleteContact4OA(String paramString);

  public abstract List<Map<String, String>> getContactListByUserId(String paramString1, String paramString2);

  public abstract Map<String, String> getContactDetail(String paramString);

  public abstract void editContact(String paramString1, String paramString2, String paramString3, Map paramMap);

  public abstract int shareLinkManByContactId(String paramString1, String paramString2, String paramString3, String paramString4);

  public abstract int saveTeamInfo(String paramString1, String paramString2, String paramString3, String paramString4);

  public abstract int saveTeamInfoToAX(String paramString);

  public abstract List<Map<String, String>> getTeamInfoList(String paramString1, String paramString2);

  public abstract List<Map<String, String>> getTeamInfoListFromAX(String paramString);

  public abstract List<Map<String, String>> getAllTeamInfo(String paramString1, String paramString2);

  public abstract List<Map<String, String>> getAllTeamInfoFromAX(String paramString);

  public abstract int deleteTeamInfoById(String paramString1, String paramString2, String paramString3);

  public abstract int deleteTeamInfoById(String paramString);

  public abstract int shareTeamInfoById(String paramString1, String paramString2, String paramString3, String paramString4);

  public abstract int shareTeamInfoById(String paramString);

  public abstract Map<String, String> isExistTeam(String paramString1, String paramString2, String paramString3);

  public abstract Map<String, String> isExistTeam(String paramString);

  public abstract List<Map<String, String>> getContactByTeamId(String paramString1, String paramString2, String paramString3);

  public abstract List<Map<String, String>> getContactByTeamId(String paramString);

  public abstract List<Map<String, String>> getContactByTeamName(String paramString1, String paramString2, String paramString3);

  public abstract List<Map<String, String>> getContactByTeamName(String paramString);

  /**
   * The method name is spelled as it stands here. Correcting the spelling stops calls from
   * matching the server's method.
   */
  public abstract Map<String, String> getAllVistedUser(String paramString);

  public abstract Map<String, String> saveOuterSysContact(String paramString1, String paramString2, String paramString3, String paramString4);

  public abstract Map<String, String> saveOuterSysInfo(List<Map<String, String>> paramList, String paramString);

  public abstract boolean updateTeamByUser(String paramString);

  public abstract String getAllContactByUser(String paramString);

  public abstract String getAllSharedContactType(String paramString);

  public abstract String getAllSharedContact(String paramString);

  public abstract String getContactPhoneNum(String paramString);
}
