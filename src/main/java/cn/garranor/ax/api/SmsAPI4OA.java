/*
 * Declares the SMS calls that SmsHprose4OA turns into remote Hprose calls over HTTP; nothing here
 * runs locally. Many operations exist in two or three forms: one with many positional arguments
 * and one taking a single string named json. Examples are sendSMS, getInSMSList,
 * getSmsSendLogList, saveSmsDraft, saveScheduledSms and getSenderSmsLimitNumber. Several list
 * methods have a matching total-number method that returns the count as a String rather than an
 * int, so the caller must parse it.
 */
package cn.garranor.ax.api;

import java.util.List;
import java.util.Map;

public interface SmsAPI4OA
{
  /**
   * Fifteen-argument form of sendSMS; the ten-argument overload below and sendSMS(String json)
   * near the end are the other two ways to call it, and all three return an int.
   */
  public int sendSMS(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9, String paramString10, String paramString11, String paramString12, String paramString13, String paramString14, String paramString15);

  public int sendSMS(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9, String paramString10);

  public List<Map<String, String>> getSendSMSList(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8);

  public String getSmsState(String paramString1, String paramString2, String paramString3);

  /**
   * Overloaded three times: two strings here, seven strings further down, and a single json string
   * at the end.
   */
  public Map<String, String> getSenderSmsLimitNumber(String paramString1, String paramString2);

  public String getKey(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6);

  public List<Map<String, String>> getInSMSList(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8);

  public List<Map<String, String>> getInSMSList(String json);

  public List<Map<String, String>> getSmsSendLogList(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9);

  public List<Map<String, String>> getSmsSendLogList(String json);

  public String getSmsSendLogTotalNumber(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6);

  public String getSmsSendLogTotalNumber(String json);

  public String getSmsOutBoxTotalNumber(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6);

  public String getSmsInBoxTotalNumber(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6);

  public String getSmsInBoxTotalNumber(String json);

  /**
   * Takes its paging values as ints; getsmsOutboxDetailTotaleNum takes the same smsId and returns
   * the total as a String.
   */
  public List<Map<String, String>> smsOutboxDetailList(String smsId, int offset, int pageNum);

  public boolean smsDel(String type, String smsId);

  /**
   * Like smsDraftList and getScheduledSmsList, this form takes two int arguments after the
   * strings, while its json overload carries everything in one string.
   */
  public List<Map<String, String>> smsRecycleList(String paramString, int paramInt1, int paramInt2);

  public List<Map<String, String>> smsRecycleList(String json);

  public String getsmsRecycleTotalNumber(String paramString1, String paramString2);

  public String getsmsRecycleTotalNumber(String json);

  public List<Map<String, String>> smsDraftList(String paramString, int paramInt1, int paramInt2);

  public List<Map<String, String>> smsDraftList(String json);

  public String getsmsDraftTotalNumber(String paramString1, String paramString2);

  public String getsmsDraftTotalNumber(String json);

  public boolean isReply();

  public void saveSmsDraft(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8);

  public void saveSmsDraft(String json);

  public String getsmsOutboxDetailTotaleNum(String smsId);

  public void saveWappushKey(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8);

  public Map getSystemSMSRecord(String paramString1, String paramString2);

  public Map<String, String> editSmsDraft(String smsId);

  public void saveSeeyonOAKey(String paramString1, String paramString2, String paramString3);

  /**
   * Spelled with a lowercase k, so in Java this is a separate method from the three-argument
   * saveSeeyonOAKey above, not an overload of it, and callers must use the exact name.
   */
  public void saveSeeyonOAkey(String json);

  public void saveScheduledSms(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9, String paramString10, String paramString11, String paramString12, String paramString13, String paramString14, String paramString15, String paramString16);

  public void saveScheduledSms(String json);

  public List<Map<String, String>> getScheduledSmsList(String paramString1, String paramString2, int paramInt1, int paramInt2);

  public List<Map<String, String>> getScheduledSmsList(String json);

  public String getScheduledSmsTotalNumber(String paramString1, String paramString2);

  public String getScheduledSmsTotalNumber(String json);

  /**
   * Values are Integer, the only map in this interface that is neither string-valued nor raw.
   */
  public Map<String, Integer> getSignAndMessageLength();

  /**
   * The whole ids array goes in one remote call together with userId and oaType, and the result is
   * a boolean rather than a count.
   */
  public boolean deleteScheduleSms(String[] ids, String userId, String oaType);

  public Map<String, String> getScheduleById(String id, String oaType);

  public boolean updateScheduleById(String id, String title, String content, String send_id, String scheDulephoneNumber, String receive_name, String recPersons, String oaType);

  /**
   * saveSmsPerLimit and deleteLimit also take a string array, sending all entries in one remote
   * call.
   */
  public boolean saveSmsPerLimit(String[] paramArrayOfString, String paramString);

  public List<Map<String, String>> querySmsPermission(String paramString1, int paramInt1, int paramInt2, String paramString2);

  public int queryLimitRecordNum(String paramString);

  public Map<String, String> QuerySmsLimit(String paramString);

  public void deleteLimit(String[] paramArrayOfString, String paramString);

  /**
   * Overloaded with different return types: this two-string form returns an int, while the
   * eight-argument form below, which starts with an int, returns nothing.
   */
  public int updateSmsLimit(String paramString1, String paramString2);

  public Map<String, String> getSenderSmsLimitNumber(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7);

  public void updateSmsLimit(int paramInt, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7);

  public int sendSMS(String json);

  public Map<String, String> getSenderSmsLimitNumber(String json);

  public List<Map<String, String>> receiveAllSMS();
}
