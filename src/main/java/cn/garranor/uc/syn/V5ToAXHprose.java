/*
 * Builds a Hprose HTTP client aimed at the given host's V5ToAX.jsp endpoint and returns a V5ToAX
 * proxy whose method calls go to that endpoint.
 */
package cn.garranor.uc.syn;

import hprose.client.HproseHttpClient;

public class V5ToAXHprose {
	public static V5ToAX getDao(String smsip) {
		String smsurl = "http://"+smsip+"/seeyon/ext/V5ToAX.jsp";
		HproseHttpClient client = new HproseHttpClient();
		client.useService(smsurl);
		return client.useService(V5ToAX.class);
	}
}
