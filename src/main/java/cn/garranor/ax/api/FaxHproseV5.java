package cn.garranor.ax.api;

import hprose.client.HproseHttpClient;

public class FaxHproseV5
{
  public static FaxAPIV5 getFaxDao(String faxip)
  {
    String faxurl = "http://" + faxip + "/axapi";
    HproseHttpClient client = new HproseHttpClient();
    client.useService(faxurl);
    return client.useService(FaxAPIV5.class);
  }
}
