/*
 * Drives the host's mobile-message SMS API against the plug-in. sendMessage takes a row id from
 * the mobile_message table filled at start-up, and recive collects the replies the remote service
 * holds. The tests read sends back under senders 101 and 100, and they check replies through the
 * sender's inbox or through recive.
 */
package cn.garranor.seeyon.V5.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.garranor.TestHost;
import cn.garranor.util.GetMessageList;

import com.seeyon.ctp.common.AppContext;
import com.seeyon.v3x.mobile.message.domain.MobileReciver;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.host.HostStart;

public class SMSApiTest {
	@BeforeClass
	public static void start() throws Exception {
		TestHost.start();
		Connection conn = ((DataSource) AppContext.getBean("dataSource")).getConnection();
		// Row 2 carries -1 and a bare number instead of a member. The second test expects that
		// number to resolve through sender 100's address book.
		conn.createStatement().execute("insert into mobile_message values (1, 101, 100, 1, null), (2, 100, -1, 25, '13900000009')");
		conn.close();
	}

	@Test
	public void reminderToAMemberIsSentWithItsReplyKey() {
		assertTrue(HostStart.smsApi.sendMessage(1L, "", "", "请审批报销单。回复请编辑:7001+内容"));
		List<Map<String, String>> rows = TestHost.lastSent("101");
		assertEquals(1, rows.size());
		assertEquals("13800000001", rows.get(0).get("reveiverNumber"));
		assertEquals("请审批报销单。回复请编辑:7001+内容", rows.get(0).get("content"));
		HostStart.remote.receive("13800000001", "7001同意");
		// The reply begins with the key 7001 from the sent text, and it is expected in sender
		// 101's inbox.
		assertTrue(new GetMessageList().getReceiveMessageList("101", "", 1, 50).contains("7001同意"));
	}

	@Test
	public void reminderToAnOutsideNumberGoesThroughTheSendersAddressBook() {
		assertTrue(HostStart.smsApi.sendMessage(2L, "", "", "客户 来访"));
		List<Map<String, String>> rows = TestHost.lastSent("100");
		assertEquals("13900000009", rows.get(0).get("reveiverNumber"));
		assertEquals("客户陈", rows.get(0).get("reveiverName"));
		// The space in the text is removed before sending, as in UCManagerTest.
		assertEquals("客户来访", rows.get(0).get("content"));
	}

	@Test
	public void repliesComeBackOnceAndShortOnesAreSkipped() {
		HostStart.remote.receive("13800000002", "好");
		HostStart.remote.receive("13800000002", "8001 收到");
		List<MobileReciver> replies = HostStart.smsApi.recive();
		boolean found = false;
		for (MobileReciver r : replies) {
			// Every reply handed out has at least four characters, so the one-character reply
			// above never appears.
			assertTrue(r.getContent().length() >= 4);
			found |= "8001 收到".equals(r.getContent()) && "13800000002".equals(r.getSrcPhone());
		}
		assertTrue(found);
		assertTrue(HostStart.smsApi.isSupportRecive());
		// A second call returns nothing, so replies already handed out are not returned again.
		assertTrue(HostStart.smsApi.recive().isEmpty());
	}
}
