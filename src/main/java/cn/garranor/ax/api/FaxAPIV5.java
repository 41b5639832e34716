package cn.garranor.ax.api;

import java.util.Map;

/**
 * Remote contract for the fax service. Method names, parameter order and parameter counts must
 * match the server's, because calls are matched by name and arguments.
 */
public abstract interface FaxAPIV5
{
  public abstract Map<String, String> getFaxListJson(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8);

  public abstract Map<String, String> faxPreviewOne(String paramString1, String paramString2);

  public abstract Map<String, String> getAllFaxChannel_h();

  /**
   * The second argument is an untyped Object. Whatever is passed must be something Hprose can
   * serialize, and values in the result map must be cast by the caller.
   */
  public abstract Map<String, Object> sendFax(String paramString1, Object paramObject, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6);

  public abstract String saveDraft(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6);

  /**
   * The result type is Object, so callers must know the runtime type in order to cast it.
   */
  public abstract Object getJpgFiles(String paramString);

  public abstract String reSend(String paramString);

  public abstract String turnSend(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6);

  public abstract String deleteFax(String paramString1, String paramString2);

  public abstract String revertFax(String paramString);

  public abstract Map<String, String> getFaxInfoById(String paramString);

  public abstract String getChannelListJson();

  public abstract Map<String, String> getFaxChannelInfoById(String paramString);

  public abstract String saveChannelManager(String paramString1, String paramString2, String paramString3);

  public abstract String addContact(String paramString1, String paramString2, String paramString3, String paramString4);

  public abstract Map<String, String> getAXContact(String paramString1, String paramString2, String paramString3);

  public abstract Map<String, String> getAllTags(String paramString);

  public abstract String deleteContact(String paramString1, String paramString2);

  public abstract String addRemarks(String paramString1, String paramString2, String paramString3);

  public abstract String markDeal(String paramString1, String paramString2, String paramString3);

  public abstract String getRemarks(String paramString);
}
