package cn.garranor;

import java.util.List;
import java.util.Map;

import stubs.host.HostStart;

/** The host start's set-up for the tests, with a contact book in the remote service. */
public class TestHost {
	private static boolean contactsAdded;

	public static synchronized void start() throws Exception {
		HostStart.start();
		if (!contactsAdded) {
			HostStart.remote.addContactType("7", "100", false);
			HostStart.remote.addContactType("8", "101", true);
			HostStart.remote.addContact("901", "客户甲", "13700000001", "");
			HostStart.remote.addContact("902", "客户乙", "", "7");
			HostStart.remote.addContact("903", "客户丙", "13700000003", "8");
			contactsAdded = true;
		}
	}

	/** The remote service's host:port, as plugin.properties sets it. */
	public static String host() {
		return HostStart.plugin.getPluginProperty("ucsms.sms.host");
	}

	/** The per-recipient rows of the last SMS the sender sent, as the remote service keeps them. */
	public static List<Map<String, String>> lastSent(String sendId) {
		List<Map<String, String>> log = HostStart.remote
				.getSmsSendLogList("{\"send_id\":\"" + sendId + "\",\"startPageNo\":0,\"pageNum\":1000}");
		return HostStart.remote.smsOutboxDetailList(log.get(log.size() - 1).get("id"), 0, 100);
	}
}
