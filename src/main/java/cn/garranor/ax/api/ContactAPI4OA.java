/*
 * Declares the contact and team calls that ContactHprose4OA turns into an Hprose HTTP proxy, so
 * each call goes over HTTP to the service at /axapi rather than running locally. Many calls come
 * in two forms: one takes several separate strings, the other a single string. The pairs are
 * deleteContact4OA, deleteTeamInfoById, shareTeamInfoById, isExistTeam, getContactByTeamId and
 * getContactByTeamName. Results come back as int codes, a boolean, plain strings, or maps and
 * lists of maps with string values.
 */
package cn.garranor.ax.api;

import java.util.List;
import java.util.Map;

public interface ContactAPI4OA
{
  public int saveContact4OA(String paramString1, String paramString2, Map paramMap);

  /**
   * Batch form of saveContact4OA: it takes a list of raw maps and returns one Map for the whole
   * list, where saveContact4OA returns an int.
   */
  public Map saveContactList4OA(String paramString1, String paramString2, List<Map> paramList);

  public int deleteContact4OA(String paramString1, String paramString2, String paramString3);

  public int deleteContact4OA(String paramString);

  public List<Map<String, String>> getContactListByUserId(String paramString1, String paramString2);

  public Map<String, String> getContactDetail(String paramString);

  public void editContact(String paramString1, String paramString2, String paramString3, Map paramMap);

  public int shareLinkManByContactId(String paramString1, String paramString2, String paramString3, String paramString4);

  public int saveTeamInfo(String paramString1, String paramString2, String paramString3, String paramString4);

  /**
   * saveTeamInfoToAX and the FromAX getters below each take one string, where saveTeamInfo takes
   * four and getTeamInfoList and getAllTeamInfo take two.
   */
  public int saveTeamInfoToAX(String paramString);

  public List<Map<String, String>> getTeamInfoList(String paramString1, String paramString2);

  public List<Map<String, String>> getTeamInfoListFromAX(String paramString);

  public List<Map<String, String>> getAllTeamInfo(String paramString1, String paramString2);

  public List<Map<String, String>> getAllTeamInfoFromAX(String paramString);

  public int deleteTeamInfoById(String paramString1, String paramString2, String paramString3);

  public int deleteTeamInfoById(String paramString);

  public int shareTeamInfoById(String paramString1, String paramString2, String paramString3, String paramString4);

  public int shareTeamInfoById(String paramString);

  public Map<String, String> isExistTeam(String paramString1, String paramString2, String paramString3);

  public Map<String, String> isExistTeam(String paramString);

  public List<Map<String, String>> getContactByTeamId(String paramString1, String paramString2, String paramString3);

  public List<Map<String, String>> getContactByTeamId(String paramString);

  public List<Map<String, String>> getContactByTeamName(String paramString1, String paramString2, String paramString3);

  public List<Map<String, String>> getContactByTeamName(String paramString);

  public Map<String, String> getAllVistedUser(String paramString);

  public Map<String, String> saveOuterSysContact(String paramString1, String paramString2, String paramString3, String paramString4);

  public Map<String, String> saveOuterSysInfo(List<Map<String, String>> paramList, String paramString);

  public boolean updateTeamByUser(String paramString);

  /**
   * getAllContactByUser, getAllSharedContactType, getAllSharedContact and getContactPhoneNum each
   * take one string and return a single String, not a list of maps like the other getters.
   */
  public String getAllContactByUser(String paramString);

  public String getAllSharedContactType(String paramString);

  public String getAllSharedContact(String paramString);

  public String getContactPhoneNum(String json);
}
