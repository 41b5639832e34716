/*
 * Stand-in for the remote SMS and contact service that the plug-in reaches at http://<host>/axapi.
 * A small working service, in memory: it keeps what is sent to it (sent SMS, scheduled SMS,
 * drafts, the recycle bin, reply keys, replies, a contact book) and computes every answer from
 * that. It has the methods the plug-in calls, matched by Hprose by name and argument count, plus
 * the plain means to fill it: its settings, the contact book and receive(), which plays a phone
 * replying. Scheduled SMS are kept, never sent.
 */
package stubs.axapi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class SmsServiceStandIn {
	/** How many SMS recipients each user may send to. */
	public int quotaPerUser = 100;
	/** Whether replies are taken (isReply). */
	public boolean reply = true;
	/** The signature added to every SMS, and the length of one SMS. */
	public String sign = "【OA】";
	public int smsLength = 70;

	private int lastId = 0;
	private final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> scheduled = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> drafts = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> replies = new ArrayList<Map<String, String>>();
	private final Map<String, String> replyKeys = new HashMap<String, String>();
	private final List<Map<String, String>> contacts = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> contactTypes = new ArrayList<Map<String, String>>();

	// ---- sending and the sent box

	/** 1 when recorded; 2 when the sender's remaining quota is smaller than the recipients. */
	public synchronized int sendSMS(String json) {
		Map<String, String> sms = record(json);
		int[] quota = quota(sms.get("send_id"));
		if (quota[0] - quota[1] < split(sms.get("phoneNumber")).length) {
			return 2;
		}
		sms.put("sendTime", now());
		sent.add(sms);
		return 1;
	}

	public synchronized List<Map<String, String>> getSmsSendLogList(String json) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> sms : sentBy(parse(json), false)) {
			rows.add(row("id", sms.get("id"), "smsTitle", sms.get("title"), "receiveName", sms.get("receive_name"),
					"sendTime", sms.get("sendTime")));
		}
		return page(rows, parse(json), "startPageNo", "pageNum");
	}

	public synchronized String getSmsSendLogTotalNumber(String json) {
		return sentBy(parse(json), false).size() + "";
	}

	/** One row per recipient of a sent SMS. */
	public synchronized List<Map<String, String>> smsOutboxDetailList(String smsId, int offset, int count) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		Map<String, String> sms = find(sent, smsId);
		if (sms != null) {
			String[] phones = split(sms.get("phoneNumber"));
			String[] names = split(sms.get("receive_name"));
			for (int i = 0; i < phones.length; i++) {
				rows.add(row("sendLogId", smsId, "title", sms.get("title"), "reveiverName", names[i], "reveiverNumber",
						phones[i], "sendTime", sms.get("sendTime"), "stateDescribe", "已发送", "content",
						sms.get("smsContent")));
			}
		}
		return rows.subList(Math.min(offset, rows.size()), Math.min(offset + count, rows.size()));
	}

	public synchronized String getsmsOutboxDetailTotaleNum(String smsId) {
		Map<String, String> sms = find(sent, smsId);
		return sms == null ? "0" : split(sms.get("phoneNumber")).length + "";
	}

	// ---- recycle bin

	/** Moves a sent SMS to the recycle bin; the type of box is not looked at, all are sent SMS. */
	public synchronized boolean smsDel(String type, String smsId) {
		Map<String, String> sms = find(sent, smsId);
		if (sms == null || sms.containsKey("del_time")) {
			return false;
		}
		sms.put("del_time", now());
		return true;
	}

	public synchronized List<Map<String, String>> smsRecycleList(String json) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> sms : sentBy(parse(json), true)) {
			rows.add(row("sms_id", sms.get("id"), "title", sms.get("title"), "receive_name", sms.get("receive_name"),
					"del_time", sms.get("del_time")));
		}
		return page(rows, parse(json), "startPageNo", "pageNum");
	}

	public synchronized String getsmsRecycleTotalNumber(String json) {
		return sentBy(parse(json), true).size() + "";
	}

	// ---- quota

	public synchronized Map<String, String> getSenderSmsLimitNumber(String json) {
		int[] quota = quota((String) parse(json).get("user_id"));
		Map<String, String> map = row("availableNumber", quota[0] + "", "usedNumber", quota[1] + "");
		map.put("lastNumber", (quota[0] - quota[1]) + "");
		return map;
	}

	public synchronized boolean isReply() {
		return reply;
	}

	public synchronized Map<String, Integer> getSignAndMessageLength() {
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("signLength", sign.length());
		map.put("sms_length", smsLength);
		return map;
	}

	// ---- scheduled SMS

	public synchronized void saveScheduledSms(String json) {
		Map<String, String> sms = record(json);
		sms.put("state", "false");
		scheduled.add(sms);
	}

	/** send_time keeps the time at characters 13 to 32 ("scheduled at " is 13 long). */
	public synchronized List<Map<String, String>> getScheduledSmsList(String json) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> sms : select(scheduled, "send_id", parse(json).get("sendUserId"))) {
			rows.add(row("id", sms.get("id"), "title", sms.get("title"), "content", sms.get("smsContent"),
					"receive_name", sms.get("receive_name"), "receive_number", sms.get("scheDulephoneNumber"), "state",
					sms.get("state"), "send_time", "scheduled at " + sms.get("send_time")));
		}
		return page(rows, parse(json), "start", "limit");
	}

	public synchronized String getScheduledSmsTotalNumber(String json) {
		return select(scheduled, "send_id", parse(json).get("sendUserId")).size() + "";
	}

	public synchronized Map<String, String> getScheduleById(String id, String oaType) {
		Map<String, String> sms = find(scheduled, id);
		return sms == null ? null : new HashMap<String, String>(sms);
	}

	public synchronized boolean updateScheduleById(String id, String title, String content, String sendId,
			String phoneNumbers, String receiveName, String recevers, String oaType) {
		Map<String, String> sms = find(scheduled, id);
		if (sms == null || !sms.get("send_id").equals(sendId)) {
			return false;
		}
		sms.putAll(row("title", title, "smsContent", content, "scheDulephoneNumber", phoneNumbers, "receive_name",
				receiveName, "recevers", recevers));
		return true;
	}

	public synchronized boolean deleteScheduleSms(String[] ids, String userId, String oaType) {
		List<String> idList = Arrays.asList(ids);
		boolean deleted = false;
		for (Map<String, String> sms : new ArrayList<Map<String, String>>(scheduled)) {
			if (idList.contains(sms.get("id")) && sms.get("send_id").equals(userId)) {
				deleted = scheduled.remove(sms);
			}
		}
		return deleted;
	}

	// ---- drafts

	public synchronized void saveSmsDraft(String json) {
		Map<String, String> draft = record(json);
		String created = draft.get("create_time");
		draft.put("creat_time", created == null || "".equals(created) ? now() : created);
		drafts.add(draft);
	}

	public synchronized List<Map<String, String>> smsDraftList(String json) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> draft : select(drafts, "sender_id", parse(json).get("send_id"))) {
			rows.add(row("id", draft.get("id"), "smsTitle", draft.get("title"), "receiveName", draft.get("receiver"),
					"creat_time", draft.get("creat_time")));
		}
		return page(rows, parse(json), "startPageNo", "pageNum");
	}

	public synchronized String getsmsDraftTotalNumber(String json) {
		return select(drafts, "sender_id", parse(json).get("send_id")).size() + "";
	}

	public synchronized Map<String, String> editSmsDraft(String id) {
		Map<String, String> draft = find(drafts, id);
		return draft == null ? null : new HashMap<String, String>(draft);
	}

	// ---- replies and the inbox

	/** Remembers a reply key (pushKeys) for the user (userId) who sent it out. */
	public synchronized void saveSeeyonOAkey(String json) {
		JSONObject obj = parse(json);
		replyKeys.put((String) obj.get("pushKeys"), (String) obj.get("userId"));
	}

	/** Plays a phone that replies: the reply waits for receiveAllSMS, and goes to the inbox of the
	 * user whose reply key its first 4 characters are. */
	public synchronized void receive(String phone, String content) {
		Map<String, String> reply = row("id", ++lastId + "", "sendNumber", phone, "smsContent", content, "receveTime",
				now(), "is_finish", "1", "sendUserName", phone);
		for (Map<String, String> sms : sent) {
			List<String> phones = Arrays.asList(split(sms.get("phoneNumber")));
			if (phones.contains(phone)) {
				reply.put("sendUserName", split(sms.get("receive_name"))[phones.indexOf(phone)]);
			}
		}
		if (content.length() >= 4 && replyKeys.containsKey(content.substring(0, 4))) {
			reply.put("receive_id", replyKeys.get(content.substring(0, 4)));
		}
		replies.add(reply);
	}

	/** Every reply not handed out yet, once; a reply handed out counts as finished. */
	public synchronized List<Map<String, String>> receiveAllSMS() {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> reply : replies) {
			if ("1".equals(reply.get("is_finish"))) {
				reply.put("is_finish", "0");
				list.add(row("phoneNumber", reply.get("sendNumber"), "content", reply.get("smsContent")));
			}
		}
		return list;
	}

	public synchronized List<Map<String, String>> getInSMSList(String json) {
		return page(select(replies, "receive_id", parse(json).get("receive_id")), parse(json), "startPageNo", "pageNum");
	}

	/** The 6th argument is the receiver, the 7th the page (from 1), the 8th the page size. */
	public synchronized List<Map<String, String>> getInSMSList(String oaType, String a, String b, String c, String d,
			String receiveId, String pageNo, String pageSize) {
		int size = Integer.parseInt(pageSize);
		JSONObject paging = new JSONObject();
		paging.put("offset", (Integer.parseInt(pageNo) - 1) * size);
		paging.put("size", size);
		return page(select(replies, "receive_id", receiveId), paging, "offset", "size");
	}

	public synchronized String getSmsInBoxTotalNumber(String json) {
		return select(replies, "receive_id", parse(json).get("receive_id")).size() + "";
	}

	// ---- contacts

	public synchronized void addContactType(String contactTypeId, String userId, boolean shared) {
		contactTypes.add(row("contactTypeId", contactTypeId, "userId", userId, "isShare", shared + ""));
	}

	public synchronized void addContact(String contactId, String name, String telMobile, String contactTypeId) {
		contacts.add(row("contactId", contactId, "name", name, "telMobile", telMobile, "contactTypeId", contactTypeId));
	}

	/** The contacts named by id, and those of the groups named (the user's own, or shared ones
	 * when isShare), split by whether they have a mobile number. */
	public synchronized String getContactPhoneNum(String json) {
		JSONObject obj = parse(json);
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Object o : (JSONArray) obj.get("contact")) {
			Map<String, String> contact = find(contacts, "contactId", (String) ((JSONObject) o).get("contactId"));
			if (contact != null) {
				found.add(contact);
			}
		}
		for (Object o : (JSONArray) obj.get("contactType")) {
			JSONObject wanted = (JSONObject) o;
			Map<String, String> type = find(contactTypes, "contactTypeId", (String) wanted.get("contactTypeId"));
			boolean share = Boolean.TRUE.equals(wanted.get("isShare"));
			if (type != null && (share ? "true".equals(type.get("isShare")) : type.get("userId").equals(obj.get("userId")))) {
				found.addAll(select(contacts, "contactTypeId", type.get("contactTypeId")));
			}
		}
		JSONArray hasPhone = new JSONArray();
		JSONArray noPhone = new JSONArray();
		for (Map<String, String> contact : found) {
			JSONObject c = new JSONObject();
			c.put("contactId", contact.get("contactId"));
			c.put("name", contact.get("name"));
			c.put("telMobile", contact.get("telMobile"));
			("".equals(contact.get("telMobile")) ? noPhone : hasPhone).add(c);
		}
		JSONObject result = new JSONObject();
		result.put("hasPhoneNum", hasPhone);
		result.put("noPhoneNum", noPhone);
		return result.toJSONString();
	}

	// ---- helpers

	/** available, used: the recipients of every SMS the user sent. */
	private int[] quota(String userId) {
		int used = 0;
		for (Map<String, String> sms : select(sent, "send_id", userId)) {
			used += split(sms.get("phoneNumber")).length;
		}
		return new int[] { quotaPerUser, used };
	}

	private List<Map<String, String>> sentBy(JSONObject query, boolean deleted) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		String name = (String) query.get("userName");
		for (Map<String, String> sms : select(sent, "send_id", query.get("send_id"))) {
			if (deleted == sms.containsKey("del_time") && (name == null || sms.get("receive_name").contains(name))) {
				list.add(sms);
			}
		}
		return list;
	}

	/** Every key of the JSON object as text, and a new id. */
	private Map<String, String> record(String json) {
		Map<String, String> map = new HashMap<String, String>();
		for (Object e : parse(json).entrySet()) {
			Map.Entry entry = (Map.Entry) e;
			map.put((String) entry.getKey(), String.valueOf(entry.getValue()));
		}
		map.put("id", ++lastId + "");
		return map;
	}

	private static List<Map<String, String>> page(List<Map<String, String>> rows, JSONObject query, String offsetKey,
			String countKey) {
		int offset = Math.min(Integer.parseInt(query.get(offsetKey) + ""), rows.size());
		int count = Integer.parseInt(query.get(countKey) + "");
		return new ArrayList<Map<String, String>>(rows.subList(offset, Math.min(offset + count, rows.size())));
	}

	private static Map<String, String> find(List<Map<String, String>> list, String id) {
		return find(list, "id", id);
	}

	private static Map<String, String> find(List<Map<String, String>> list, String key, String value) {
		List<Map<String, String>> found = select(list, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	private static List<Map<String, String>> select(List<Map<String, String>> list, String key, Object value) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> map : list) {
			if (map.get(key) != null && map.get(key).equals(value)) {
				found.add(map);
			}
		}
		return found;
	}

	private static Map<String, String> row(String... keysAndValues) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	private static String[] split(String list) {
		return list == null || list.length() == 0 ? new String[0] : list.split(",");
	}

	private static JSONObject parse(String json) {
		return (JSONObject) JSONValue.parse(json);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
