package cn.garranor.ax.api;

import hprose.client.HproseHttpClient;

public class FaxHproseV5
{
  public static FaxAPIV5 getFaxDao(String faxip)
  {
    String faxurl = new StringBuilder().append("http://").append(faxip).append("/axapi").toString();
    HproseHttpClient client = new HproseHttpClient();
    client.useService(faxurl);
    FaxAPIV5 fv = (FaxAPIV5)client.useService(FaxAPIV5.class);
    return fv;
  }
}
