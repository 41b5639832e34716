/*
 * Checks that each client built from the configured host reaches the remote service. The SMS
 * client reads the message length (70), the contact client resolves contact 901's phone with no
 * phone-less contacts, and the fax call has to fail with an answer that names the function it
 * called.
 */
package cn.garranor.ax.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.garranor.TestHost;

import org.junit.BeforeClass;
import org.junit.Test;

public class ClientsTest {
	@BeforeClass
	public static void start() throws Exception {
		TestHost.start();
	}

	@Test
	public void theThreeClientsReachAxapi() {
		assertEquals(Integer.valueOf(70), SmsHprose4OA.getSmsDao(TestHost.host()).getSignAndMessageLength().get("sms_length"));
		String contacts = ContactHprose4OA.getContactDao(TestHost.host())
				.getContactPhoneNum("{\"contact\":[{\"contactId\":\"901\"}],\"contactType\":[]}");
		assertTrue(contacts, contacts.contains("\"telMobile\":\"13700000001\"") && contacts.contains("\"noPhoneNum\":[]"));
		try {
			// the remote service stand-in has no fax functions: it answers that it has none
			FaxHproseV5.getFaxDao(TestHost.host()).getChannelListJson();
		} catch (RuntimeException e) {
			// The error may come wrapped, so the cause is used when there is one. Its text has to
			// name getChannelListJson to show that the call reached the service.
			String answer = String.valueOf(e.getCause() == null ? e : e.getCause());
			assertTrue(answer, answer.contains("getChannelListJson"));
			return;
		}
		// Reached only when the fax call returns normally.
		throw new AssertionError("the fax call came back without reaching /axapi");
	}
}
