/*
 * Exercises UCManager.ucSend and both getPersonMsg overloads against the shared host. send fills
 * ucSend's many positional arguments with fixed values and varies only the send type, recipients,
 * send time, log kind and content, always as sender 100. Outcomes are read back through
 * TestHost.lastSent("100"). The static switches hasConfig, quotaPerUser and reply are each
 * restored in finally, because other classes send through the same host.
 */
package cn.garranor.uc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.garranor.TestHost;
import cn.garranor.util.GetMessageList;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.host.HostStart;

public class UCManagerTest {
	@BeforeClass
	public static void start() throws Exception {
		TestHost.start();
	}

	static int send(String sendType, String recevers, String sendTime, String logKind, String content) {
		return UCManager.ucSend(sendType, "", content, "", "", "", "", "", recevers, sendTime, logKind, "0", "0", "100", "",
				"1", "", "", "");
	}

	@Test
	public void immediateSendReachesEveryRecipientWithAPhone() {
		// There are two recipients but only one row. Member 102 alone gives code 5 below, so it
		// has no phone and is skipped.
		assertEquals(3, send("10000", "P_101_李四;P_102_王五", "", "2", "明天 开会"));
		List<Map<String, String>> rows = TestHost.lastSent("100");
		assertEquals(1, rows.size());
		assertEquals("13800000002", rows.get(0).get("reveiverNumber"));
		// Spaces in the content are dropped before sending, so "明天 开会" arrives as "明天开会".
		assertEquals("明天开会", rows.get(0).get("content"));
	}

	@Test
	public void resultCodes() {
		// Send type "100" gives 4. Only phone-less recipients give 5. A date with no time gives 6.
		// A time still to come schedules the message and gives 7. A time already past sends at
		// once and gives 3.
		assertEquals(4, send("100", "P_101_李四", "", "2", "x"));
		assertEquals(5, send("10000", "P_102_王五", "", "2", "x"));
		assertEquals(6, send("10000", "P_101_李四", "2099-01-01", "2", "x"));
		assertEquals(7, send("10000", "P_101_李四", "2099-01-01 08:00", "2", "x"));
		assertEquals(3, send("10000", "P_101_李四", "2000-01-01 08:00", "2", "x"));
		// No configuration gives 2. The flag is static, so it is set back whatever happens.
		UCManager.hasConfig = false;
		try {
			assertEquals(2, send("10000", "P_101_李四", "", "2", "x"));
		} finally {
			UCManager.hasConfig = true;
		}
		int quota = HostStart.remote.quotaPerUser;
		// A per-user quota of 0 in the remote service gives 0.
		HostStart.remote.quotaPerUser = 0;
		try {
			assertEquals(0, send("10000", "P_101_李四", "", "2", "x"));
		} finally {
			HostStart.remote.quotaPerUser = quota;
		}
	}

	@Test
	public void replyKeyIsSavedAndLongTextShortenedAroundIt() throws Exception {
		String head = "关于年度预算审批的通知：请各部门负责人于本周五之前提交预算材料，由财务部统一汇总后报总经理办公会审议，逾期未交的部门将在月度例会上通报";
		// Log kind "3" sends with a reply key, and the key is saved for routing replies.
		assertEquals(3, send("10000", "P_101_李四", "", "3", head + "回复请编辑:4321+内容"));
		String sent = TestHost.lastSent("100").get(0).get("content");
		// 70 long, less the signature (4) and the tail kept whole, less 5 more, then "..."
		String tail = "请编辑:4321+内容";
		// The tail is 11 characters long, so the head keeps 70 - 4 - 11 - 5 = 50 characters, then
		// "...", then the tail. The "回复" before the tail is cut away with the rest of the head.
		assertEquals(head.substring(0, 70 - 4 - tail.length() - 5) + "..." + tail, sent);
		HostStart.remote.receive("13800000002", "4321 同意");
		// The reply carries key 4321, which routes it to sender 100's inbox.
		assertTrue(new GetMessageList().getReceiveMessageList("100", "", 1, 100).contains("4321 同意"));
	}

	@Test
	public void withoutRepliesTheReplyInstructionIsDropped() {
		// With replies off, the whole "回复请编辑:…+内容" part and the space before it disappear, as the
		// assertion after finally shows.
		HostStart.remote.reply = false;
		try {
			assertEquals(3, send("10000", "P_101_李四", "", "3", "会议通知 回复请编辑:1111+内容"));
		} finally {
			HostStart.remote.reply = true;
		}
		assertEquals("会议通知", TestHost.lastSent("100").get(0).get("content"));
	}

	@Test
	public void everyRecipientKindForSending() {
		// Entries read "id@@name@@phone", and duplicates stay: 100 comes from P, from D_10 and
		// from T_40. D_10 also yields 101 of department 11, the department below it. B finds 500
		// in sender 100's address book. X_7 and S_8 give the contacts of types 7 and 8. The second
		// list holds recipients without a phone, with " " as the number.
		List all = UCManager.getPersonMsg("P_100_张三;D_10_销售部;T_40_项目组;B_-1_13900000009;C_901_甲;X_7_组;S_8_组",
				"100", "zhangsan", TestHost.host(), "V5", "1", "2");
		assertArrayEquals(new String[] { "100@@张三@@13800000001", "100@@张三@@13800000001", "101@@李四@@13800000002",
				"104@@管理员@@13800000004", "100@@张三@@13800000001", "101@@李四@@13800000002", "500@@客户陈@@13900000009",
				"901@@客户甲@@13700000001", "903@@客户丙@@13700000003" }, (String[]) all.get(0));
		assertArrayEquals(new String[] { "902@@客户乙@@ " }, (String[]) all.get(1));
	}

	@Test
	public void everyRecipientKindForDrafts() {
		// This overload splits on commas. D_11 gives member 101, and the unknown contact 999 ends
		// among the phone-less entries as "null@@null@@ ".
		List all = UCManager.getPersonMsg("P_101_李四,D_11_组,C_901_甲,X_7_组,S_8_组,C_999_无", "100", "2");
		assertArrayEquals(new String[] { "101@@李四@@13800000002", "101@@李四@@13800000002", "901@@客户甲@@13700000001",
				"903@@客户丙@@13700000003" }, (String[]) all.get(0));
		assertArrayEquals(new String[] { "902@@客户乙@@ ", "null@@null@@ " }, (String[]) all.get(1));
	}

	@Test
	public void phonesShorterThan11CharactersCountAsNone() {
		// The 4-character phone puts the contact among those without a phone, but unlike the " "
		// entries above it keeps its number.
		HostStart.remote.addContact("904", "短号", "6601", "");
		List all = UCManager.getPersonMsg("C_904_短号", "100", "2");
		assertEquals(0, ((String[]) all.get(0)).length);
		assertArrayEquals(new String[] { "904@@短号@@6601" }, (String[]) all.get(1));
	}
}
