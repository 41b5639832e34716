package cn.garranor.ax.api;

import hprose.client.HproseHttpClient;

public class SmsHprose4OA
{
  public static SmsAPI4OA getSmsDao(String smsip)
  {
    String smsurl = new StringBuilder().append("http://").append(smsip).append("/axapi").toString();
    HproseHttpClient client = new HproseHttpClient();
    client.useService(smsurl);
    SmsAPI4OA sd = (SmsAPI4OA)client.useService(SmsAPI4OA.class);
    return sd;
  }
}
