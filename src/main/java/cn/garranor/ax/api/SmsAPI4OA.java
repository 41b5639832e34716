package cn.garranor.ax.api;

import java.util.List;
import java.util.Map;

/**
 * Remote contract for the SMS service. Many operations come as both a long positional form and a
 * one-String form, and each form is a separate method on the server. Parameters are positional
 * Strings, so swapping two arguments still compiles but sends the wrong values.
 */
public abstract interface SmsAPI4OA
{
  /**
   * sendSMS has fifteen-argument, ten-argument and one-argument overloads (see also below). Adding
   * or removing an argument moves the call to a different overload or stops it from compiling.
   */
  public abstract int sendSMS(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9, String paramString10, String paramString11, String paramString12, String paramString13, String paramString14, String paramString15);

  public abstract int sendSMS(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9, String paramString10);

  public abstract List<Map<String, String>> getSendSMSList(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8);

  public abstract String getSmsState(String paramString1, String paramString2, String paramString3);

  /**
   * getSenderSmsLimitNumber also exists with seven arguments and with one argument further down.
   */
  public abstract Map<String, String> getSenderSmsLimitNumber(String paramString1, String paramString2);

  public abstract String getKey(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6);

  public abstract List<Map<String, String>> getInSMSList(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8);

  public abstract List<Map<String, String>> getInSMSList(String paramString);

  public abstract List<Map<String, String>> getSmsSendLogList(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9);

  public abstract List<Map<String, String>> getSmsSendLogList(String paramString);

  /**
   * Counts come back as String rather than int. Callers that parse them must handle text that is
   * not numeric.
   */
  public abstract String getSmsSendLogTotalNumber(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6);

  public abstract String getSmsSendLogTotalNumber(String paramString);

  public abstract String getSmsOutBoxTotalNumber(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6);

  public abstract String getSmsInBoxTotalNumber(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6);

  public abstract String getSmsInBoxTotalNumber(String paramString);

  /**
   * The two int arguments are passed through unchanged in the order given.
   */
  public abstract List<Map<String, String>> smsOutboxDetailList(String paramString, int paramInt1, int paramInt2);

  public abstract boolean smsDel(String paramString1, String paramString2);

  public abstract List<Map<String, String>> smsRecycleList(String paramString, int paramInt1, int paramInt2);

  public abstract List<Map<String, String>> smsRecycleList(String paramString);

  public abstract String getsmsRecycleTotalNumber(String paramString1, String paramString2);

  public abstract String getsmsRecycleTotalNumber(String paramString);

  public abstract List<Map<String, String>> smsDraftList(String paramString, int paramInt1, int paramInt2);

  public abstract List<Map<String, String>> smsDraftList(String paramString);

  public abstract String getsmsDraftTotalNumber(String paramString1, String paramString2);

  public abstract String getsmsDraftTotalNumber(String paramString);

  public abstract boolean isReply();

  public abstract void saveSmsDraft(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8);

  public abstract void saveSmsDraft(String paramString);

  public abstract String getsmsOutboxDetailTotaleNum(String paramString);

  public abstract void saveWappushKey(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8);

  public abstract Map getSystemSMSRecord(String paramString1, String paramString2);

  public abstract Map<String, String> editSmsDraft(String paramString);

  /**
   * saveSeeyonOAKey and saveSeeyonOAkey below differ only in the case of one letter. Java treats
   * them as distinct names, so keep each spelling exactly as it is.
   */
  public abstract void saveSeeyonOAKey(String paramString1, String paramString2, String paramString3);

  public abstract void saveSeeyonOAkey(String paramString);

  public abstract void saveScheduledSms(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9, String paramString10, String paramString11, String paramString12, String paramString13, String paramString14, String paramString15, String paramString16);

  public abstract void saveScheduledSms(String paramString);

  public abstract List<Map<String, String>> getScheduledSmsList(String paramString1, String paramString2, int paramInt1, int paramInt2);

  public abstract List<Map<String, String>> getScheduledSmsList(String paramString);

  public abstract String getScheduledSmsTotalNumber(String paramString1, String paramString2);

  public abstract String getScheduledSmsTotalNumber(String paramString);

  public abstract Map<String, Integer> getSignAndMessageLength();

  /**
   * String[] arguments such as this one are sent as arrays. An empty array is still a valid
   * argument.
   */
  public abstract boolean deleteScheduleSms(String[] paramArrayOfString, String paramString1, String paramString2);

  public abstract Map<String, String> getScheduleById(String paramString1, String paramString2);

  public abstract boolean updateScheduleById(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8);

  public abstract boolean saveSmsPerLimit(String[] paramArrayOfString, String paramString);

  public abstract List<Map<String, String>> querySmsPermission(String paramString1, int paramInt1, int paramInt2, String paramString2);

  /**
   * Unlike the other count methods, this one returns an int.
   */
  public abstract int queryLimitRecordNum(String paramString);

  /**
   * The capital first letter is part of the remote name and must stay.
   */
  public abstract Map<String, String> QuerySmsLimit(String paramString);

  public abstract void deleteLimit(String[] paramArrayOfString, String paramString);

  /**
   * This two-argument updateSmsLimit returns int, while the eight-argument form below returns
   * nothing. Which one runs is decided by argument count.
   */
  public abstract int updateSmsLimit(String paramString1, String paramString2);

  public abstract Map<String, String> getSenderSmsLimitNumber(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7);

  public abstract void updateSmsLimit(int paramInt, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7);

  public abstract int sendSMS(String paramString);

  public abstract Map<String, String> getSenderSmsLimitNumber(String paramString);

  public abstract List<Map<String, String>> receiveAllSMS();
}
