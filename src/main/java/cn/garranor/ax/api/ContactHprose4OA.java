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
    String contacturl = new StringBuilder().append("http://").append(contactip).append("/axapi").toString();
    HproseHttpClient client = new HproseHttpClient();
    // The URL must be set before the proxy is created below, so the proxy sends its calls to
    // /axapi.
    client.useService(contacturl);
    ContactAPI4OA cd = (ContactAPI4OA)client.useService(ContactAPI4OA.class);
    return cd;
  }
}
