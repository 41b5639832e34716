package cn.garranor.ax.api;

import hprose.client.HproseHttpClient;

public class ContactHprose4OA
{
  /**
   * contactip is a host or host:port. Plain http is always used, and each call builds a new
   * client.
   */
  public static ContactAPI4OA getContactDao(String contactip)
  {
    String contacturl = "http://" + contactip + "/axapi";
    HproseHttpClient client = new HproseHttpClient();
    // The URL must be set before the proxy is created below, so the proxy sends its calls to
    // /axapi.
    client.useService(contacturl);
    return client.useService(ContactAPI4OA.class);
  }
}
