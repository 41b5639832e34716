/*
 * Declares the fax calls that FaxHproseV5 turns into remote Hprose calls, so each one is sent over
 * HTTP to the /axapi endpoint and nothing runs locally. Most methods take strings and return
 * strings or string maps. sendFax and getJpgFiles are the ones that use Object.
 */
package cn.garranor.ax.api;

import java.util.Map;

public interface FaxAPIV5
{
  public Map<String, String> getFaxListJson(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8);

  public Map<String, String> faxPreviewOne(String paramString1, String paramString2);

  public Map<String, String> getAllFaxChannel_h();

  /**
   * The second argument is typed Object, unlike every other argument here, and the result map has
   * Object values, so callers must cast what they read from it.
   */
  public Map<String, Object> sendFax(String paramString1, Object paramObject, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6);

  public String saveDraft(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6);

  /**
   * Returns an untyped Object, so the caller must know the concrete type the service sends back.
   */
  public Object getJpgFiles(String paramString);

  public String reSend(String paramString);

  public String turnSend(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6);

  public String deleteFax(String paramString1, String paramString2);

  public String revertFax(String paramString);

  public Map<String, String> getFaxInfoById(String paramString);

  public String getChannelListJson();

  public Map<String, String> getFaxChannelInfoById(String paramString);

  public String saveChannelManager(String paramString1, String paramString2, String paramString3);

  public String addContact(String paramString1, String paramString2, String paramString3, String paramString4);

  public Map<String, String> getAXContact(String paramString1, String paramString2, String paramString3);

  public Map<String, String> getAllTags(String paramString);

  public String deleteContact(String paramString1, String paramString2);

  public String addRemarks(String paramString1, String paramString2, String paramString3);

  public String markDeal(String paramString1, String paramString2, String paramString3);

  public String getRemarks(String paramString);
}
