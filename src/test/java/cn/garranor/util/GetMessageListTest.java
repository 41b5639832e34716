/*
 * Tests the SMS boxes read through GetMessageList: sent, scheduled, inbox, recycle bin, drafts and
 * the quota figures. Messages are made with UCManager.ucSend as user 100, or 104 in the inbox
 * test. All classes share one host and remote service, so the tests count before and after instead
 * of expecting fixed totals. Listings come back as JSON-like text, and idOf finds a row's smsId by
 * text the row contains.
 */
package cn.garranor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.garranor.TestHost;
import cn.garranor.uc.UCManager;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.host.HostStart;

public class GetMessageListTest {
	private final GetMessageList boxes = new GetMessageList();

	@BeforeClass
	public static void start() throws Exception {
		TestHost.start();
	}

	static void send(String title, String recevers, String sendTime) {
		// The content is "内容" plus the title, so the title serves as the marker idOf searches for.
		UCManager.ucSend("10000", title, "内容" + title, "", "", "", "", "", recevers, sendTime, "2", "0", "0", "100", "",
				"1", "", "", "");
	}

	/** The smsId of the row holding text, in a box's listing. */
	static String idOf(String listing, String text) {
		// The id has to come before the text within the same {...} row, and [^}]* keeps the match
		// from running into the next row.
		Matcher m = Pattern.compile("\"smsId\":\"(\\d+)\",[^}]*" + Pattern.quote(text)).matcher(listing);
		assertTrue(listing, m.find());
		return m.group(1);
	}

	@Test
	public void sentBox() {
		int before = boxes.getSendMessageNum("100");
		// Two recipients make one sent-box entry, counted once, and the detail lists both.
		send("已发测试", "P_101_李四;P_104_管理员", "");
		assertEquals(before + 1, boxes.getSendMessageNum("100"));
		String list = boxes.getSendMessageList("100", "", 1, 1000);
		// The listing ends with the page number and the new total.
		assertTrue(list.endsWith("],page:1,total:" + (before + 1) + "}"));
		String detail = boxes.getSendMessageById("", 1, 10, idOf(list, "已发测试"));
		assertTrue(detail, detail.contains("\"smsReceiver\":\"李四\",\"smsNum\":\"13800000002\""));
		assertTrue(detail, detail.contains("\"smsReceiver\":\"管理员\",\"smsNum\":\"13800000004\""));
		// The total in the detail is the recipient count of this one message.
		assertTrue(detail.endsWith("total:2}"));
	}

	@Test
	public void scheduledSms() {
		int before = Integer.parseInt(boxes.getScheduleTotalNum("100", ""));
		send("定时测试", "P_101_李四", "2099-06-01 09:30");
		assertEquals(before + 1, Integer.parseInt(boxes.getScheduleTotalNum("100", "")));
		String list = boxes.getScheduleMesssageList("100", "", 1, 1000);
		String id = idOf(list, "定时测试");
		// A scheduled row is unsent, and its time is written with escaped slashes and seconds.
		assertTrue(list, list.contains("\"receive_number\":\"13800000002\",\"receiveFinish\":\"未发送\",\"receiveDate\":\"2099\\/06\\/01 09:30:00\""));
		// Updating replaces the title, the content and the recipients. The stored number gains an
		// "N_" prefix.
		assertTrue(boxes.updateScheduleById(id, "改后", "改后内容", "P_100_张三", "100"));
		Map<String, String> sms = boxes.getScheduleById(Integer.parseInt(id));
		assertEquals("改后内容", sms.get("smsContent"));
		assertEquals("张三", sms.get("receive_name"));
		assertEquals("N_13800000001", sms.get("scheDulephoneNumber"));
		// Only the owner 100 may delete. User 101's attempt returns false and leaves the count
		// unchanged.
		assertFalse(boxes.deleteScheduleSms(new String[] { id }, "101"));
		assertTrue(boxes.deleteScheduleSms(new String[] { id }, "100"));
		assertEquals(before, Integer.parseInt(boxes.getScheduleTotalNum("100", "")));
	}

	@Test
	public void inbox() {
		// Sent by 104 to member 100 with reply key 5150, so 100's reply with that key lands in
		// 104's inbox. It is listed as sender name→receiver name and is not finished.
		UCManager.ucSend("10000", "", "周会改期。回复请编辑:5150+内容", "", "", "", "", "", "P_100_张三", "", "3", "0", "0",
				"104", "", "1", "", "", "");
		int before = boxes.getReceiveMessageNum("104");
		HostStart.remote.receive("13800000001", "5150 知道了");
		assertEquals(before + 1, boxes.getReceiveMessageNum("104"));
		String list = boxes.getReceiveMessageList("104", "", 1, 1000);
		String id = idOf(list, "5150 知道了");
		assertTrue(list, list.contains("\"sender_receiver\":\"张三→管理员\",\"receiveFinish\":\"未完成\""));
		String detail = boxes.getReceiveDetail("104", 1, 1000, id);
		assertTrue(detail, detail.contains("\"sendUser\":\"张三\",\"sendNumber\":\"13800000001\""));
	}

	@Test
	public void deletedSentSmsMovesToTheRecycleBin() {
		send("回收测试", "P_101_李四", "");
		String id = idOf(boxes.getSendMessageList("100", "", 1, 1000), "回收测试");
		int sent = boxes.getSendMessageNum("100");
		int recycled = boxes.getRecycleMessageNum("100");
		// delSms answers "0" the first time and "1" when repeated on the same id. The counts then
		// show one message moved from the sent box to the recycle bin.
		assertEquals("0", boxes.delSms(id, "1"));
		assertEquals("1", boxes.delSms(id, "1"));
		assertEquals(sent - 1, boxes.getSendMessageNum("100"));
		assertEquals(recycled + 1, boxes.getRecycleMessageNum("100"));
		String bin = boxes.getRecycleMessageList("100", "", 1, 1000);
		assertTrue(bin, bin.contains("{\"smsId\":\"" + id + "\",\"receiveTitle\":\"回收测试\",\"receiverName\":\"李四\""));
	}

	@Test
	public void drafts() {
		int before = boxes.getdraftMessageNum("100");
		assertTrue(boxes.addInfoToDraft("草稿测试", "100", "C_903_丙", "1", "草稿内容", "2026-12-15 10:00:00", "张三"));
		// A draft for member 102 alone is refused; 102 is the member that ucSend also skips for
		// having no phone.
		assertFalse(boxes.addInfoToDraft("无人", "100", "P_102_王五", "1", "x", "2026-12-15 10:00:00", "张三"));
		assertEquals(before + 1, boxes.getdraftMessageNum("100"));
		String list = boxes.getDraftMessageList("100", 1, 1000);
		// The recipient shows as the name part of C_903_丙, after the sender's name and an arrow.
		assertTrue(list, list.contains("\"receiveTitle\":\"草稿测试\",\"sender_receiver\":\"张三→丙\""));
		Map<String, String> draft = boxes.getDraftDetail(idOf(list, "草稿测试"));
		// The draft keeps the contact id 903 taken from C_903_丙.
		assertEquals("903", draft.get("receive_userId"));
		assertEquals("草稿内容", draft.get("content"));
	}

	@Test
	public void quota() {
		send("额度测试", "P_101_李四", "");
		// The answer holds three comma-separated numbers. The first is 100, the other two add up
		// to it, and after a send the third is above zero.
		String[] n = boxes.getCanSendSmsNum("100", "", 0).split(",");
		assertEquals("100", n[0]);
		assertTrue(Integer.parseInt(n[2]) > 0);
		assertEquals(100, Integer.parseInt(n[1]) + Integer.parseInt(n[2]));
		boxes.version = "3";
		assertEquals("0,0,0", boxes.getCanSendSmsNum("100", "", 0));
	}
}
