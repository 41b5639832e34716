package cn.garranor.ax.api;

import hprose.client.HproseHttpClient;

public class SmsHprose4OA
{
  public static SmsAPI4OA getSmsDao(String smsip)
  {
    String smsurl = "http://" + smsip + "/axapi";
    HproseHttpClient client = new HproseHttpClient();
    client.useService(smsurl);
    return client.useService(SmsAPI4OA.class);
  }
}
