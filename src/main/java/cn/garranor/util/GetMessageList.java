/*
 * Reads paged SMS mailbox views (sent, sent detail, inbox, inbox detail, scheduled, recycle bin,
 * drafts) from the SMS service returned by SmsHprose4OA.getSmsDao and turns each page into a text
 * response, and passes edit, delete, draft-save and quota calls through to the same service. The
 * constructor fixes the service address, the version used for person lookups and the sync flag,
 * and every later call reads those three fields. Each list method builds a JSON filter, fetches
 * one page of rows, calls a matching count method for the total, then appends one escaped JSON
 * object per row by string concatenation.
 */
package cn.garranor.util;

import cn.garranor.ax.api.SmsHprose4OA;
import cn.garranor.uc.UCManager;
import cn.garranor.uc.sms.MessagesInstall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.simple.JSONObject;

public class GetMessageList {
	/**
	 * Sent to the service as "oaType" in some filters and as "sysType" in others, depending on the
	 * call.
	 */
	public String oaType = "V5";
	/**
	 * Service address handed to every SmsHprose4OA.getSmsDao call; set once by the constructor.
	 */
	public String smsip = "";
	/**
	 * "1" selects GetPerMsgFromV5_A6 and "2" selects GetPerMsgFromV5_A8 for person lookups; any
	 * other value skips the lookup, so names stay empty and getPerById returns null.
	 */
	public String version = "";

	/**
	 * Copied unchanged into the "isSyn" key of every filter object sent to the service.
	 */
	public String isSyn = "";

	private static Log log = LogFactory.getLog(GetMessageList.class);

	/**
	 * Escapes a value for use inside a JSON string literal; String.valueOf turns a null value into
	 * the four letters null rather than failing.
	 */
	private static String jsonText(Object value) {
		return JSONObject.escape(String.valueOf(value));
	}

	public GetMessageList() {
		try {
			String axInfo = MessagesInstall.getAxInfo();
			// The stored setting is read as "address#version#syncFlag", and an empty value or the
			// literal text "null" falls back to the local defaults.
			if(axInfo != null && !"".equals(axInfo) && !"null".equals(axInfo)){
				// Fewer than three '#' parts throws ArrayIndexOutOfBoundsException, which the
				// catch turns into the same defaults, overwriting any part already assigned.
				this.smsip = axInfo.split("#")[0];
				this.version = axInfo.split("#")[1];
				this.isSyn = axInfo.split("#")[2];
			}
			else{
				this.smsip = "127.0.0.1:80";
				this.version = "2";
				this.isSyn = "1";
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.smsip = "127.0.0.1:80";
			this.version = "2";
			this.isSyn = "1";
		}
	}

	/**
	 * 获取某个人的已发短信
	 * @param send_id 发送端ID
	 * @param userName 搜索条件
	 * @param startPageNo
	 * @param pageNum
	 * */
	public String getSendMessageList(String send_id, String userName,
			int startPageNo, int pageNum) {
		JSONObject object = new JSONObject();
		object.put("oaType", oaType); 
		object.put("send_id", send_id); 
		object.put("userName", userName); 
		// The service takes a row offset, not a page number: page 3 with 10 rows per page gives (3
		// - 1) * 10 = 20. The page number itself is echoed back unchanged in the "page" key.
		object.put("startPageNo", ((startPageNo - 1) * pageNum)); 
		object.put("pageNum", pageNum); 
		object.put("isSyn", isSyn); 
		List<Map<String, String>> result = SmsHprose4OA.getSmsDao(smsip)
				.getSmsSendLogList(object.toJSONString());
		// The total comes from a second service call with an empty userName, so it counts all sent
		// messages of send_id, not only those matching the userName filter.
		int pageTotal = getSendMessageNum(send_id);
		// The outer keys rows, page and total are written without quotes; only the per-row keys
		// are quoted.
		String str = "{rows:[";
		for (int i = 0; i < result.size(); i++) {
			Map<String, String> param = result.get(i);
			// Turns dashes into slashes, e.g. yyyy-MM-dd becomes yyyy/MM/dd; a row without
			// sendTime throws NullPointerException.
			String create_time = param.get("sendTime")
					.replace("-", "/");

			str = str + "{" 
					+ "\"smsId\":\"" + jsonText(param.get("id")) + "\"," 
					+ "\"sentTitle\":\"" + jsonText(param.get("smsTitle")
							.replaceAll("\r\n", " ")) + "\"," 
					+ "\"receiveName\":\"" + jsonText(param.get("receiveName")) + "\"," 
					+ "\"sentDate\":\"" + jsonText(create_time) + "\""
					+ "}," ;
		}
		// Each row ends with a comma, so the last one is cut before closing the array; with no
		// rows the text ends in '[' and nothing is cut.
		if (str.endsWith(","))
			str = str.substring(0, str.length() - 1);
		str = str + "]," + "page:" + startPageNo + "," + "total:" + pageTotal
				+ "}";
		return str;
	}

	/**
	 * 根据Id号获取已发短信的详情
	 * @param loginName 暂不用
	 * @param startPageNo
	 * @param pageNum
	 * @param smsId 已发短信ID
	 * */
	public String getSendMessageById(String loginName, int startPageNo,
			int pageNum, String smsId) {

		// Fetches one page of per-recipient detail rows for the sent message smsId; the offset is
		// computed as in getSendMessageList.
		List<Map<String, String>> result = SmsHprose4OA.getSmsDao(smsip)
				.smsOutboxDetailList(smsId + "", (startPageNo - 1) * pageNum, pageNum);

		String totalNum = "";
		totalNum = SmsHprose4OA.getSmsDao(smsip)
				.getsmsOutboxDetailTotaleNum(smsId);
		int pageTotal = 0;
		// A null, empty or "null" count is treated as zero so parseInt only sees real values.
		if (totalNum == null || "null".equals(totalNum) || "".equals(totalNum))
			pageTotal = 0;
		else
			pageTotal = Integer.parseInt(totalNum);
		String str = "{rows:[";
		for (int i = 0; i < result.size(); i++) {
			Map<String, String> param = result.get(i);
			// Only rows whose sendLogId equals smsId are written, so a page can hold fewer rows
			// than pageNum while total still reflects the service count.
			if (smsId.equals(param.get("sendLogId"))) {
				String create_time = param.get("sendTime")
						.replace("-", "/");
				str = str + "{" 
						+ "\"id\":\"" + jsonText(param.get("sendLogId")) + "\","
						+ "\"smsTitle\":\"" + jsonText(param.get("title")
								.replaceAll("\r\n", " ")) + "\"," 
						+ "\"smsReceiver\":\"" + jsonText(param.get("reveiverName")) + "\"," 
						+ "\"smsNum\":\"" + jsonText(param.get("reveiverNumber")) + "\"," 
						+ "\"smsDate\":\"" + jsonText(create_time) + "\"," 
						+ "\"smsState\":\"" + jsonText(param.get("stateDescribe")) + "\"," 
						+ "\"smsContent\":\"" + jsonText(param.get("content")
								.replaceAll("\r\n", " ")) + "\""
						+ "}," ;
			}

		}
		if (str.endsWith(","))
			str = str.substring(0, str.length() - 1);
		str = str + "]," + "page:" + startPageNo + "," + "total:" + pageTotal
				+ "}";
		return str;
	}

	/**
	 * 获取当前人员的定时短信列表
	 * @param sendUserId
	 * @param sendUserName
	 * @param start
	 * @param limit
	 * */
	public String getScheduleMesssageList(String sendUserId,
			String sendUserName, int start, int limit) {

		String str = "{rows:[";

		JSONObject scheduledSearchObj = new JSONObject(); 
		scheduledSearchObj.put("isSyn", isSyn); 
		scheduledSearchObj.put("sysType", oaType); 
		scheduledSearchObj.put("sendUserId", sendUserId); 
		scheduledSearchObj.put("sendUserName", sendUserName); 
		// The name start is a page number here too; it becomes the offset (start - 1) * limit and
		// is echoed back as "page".
		scheduledSearchObj.put("start", ((start - 1) * limit)); 
		scheduledSearchObj.put("limit", limit); 
		List<Map<String, String>> result = SmsHprose4OA.getSmsDao(smsip)
				.getScheduledSmsList(scheduledSearchObj.toJSONString());

		// getScheduleTotalNum returns "0" for an empty or null count, so this conversion only
		// fails if the service returns non-numeric text.
		int pageTotal = new Integer(getScheduleTotalNum(sendUserId,
				sendUserName));

		String res = "未发送";
		for (int i = 0; i < result.size(); i++) {
			Map<String, String> param = result.get(i);
			// Keeps characters 13 through 31 of send_time and then swaps dashes for slashes; a
			// send_time shorter than 32 characters throws StringIndexOutOfBoundsException.
			String create_time = param.get("send_time")
					.substring(13, 32).replace("-", "/");
			// A state of exactly "true" marks the message as sent; any other value, including
			// null, marks it as not sent. res is reset on every row.
			String flag = param.get("state");
			if ("true".equals(flag)) {
				res = "已发送";
			} else {
				res = "未发送";
			}
			str = str
					+ "{" + "\"smsId\":\"" + jsonText(param.get("id")) + "\","
					+  "\"receiveTitle\":\"" + jsonText(param.get("title"))
							+  "\","
					+  "\"smsContent\":\""
							+ jsonText(param.get("content")) + "\"," 
					+ "\"receiver\":\"" + jsonText(param.get("receive_name")) + "\"," 
					+ "\"receive_number\":\"" + jsonText(param.get("receive_number").replace("N_", ""))
					+ "\"," + "\"receiveFinish\":\"" + res + "\","
					+ "\"receiveDate\":\"" + jsonText(create_time) + "\"" + "},";
		}
		if (str.endsWith(","))
			str = str.substring(0, str.length() - 1);
		str = str + "]," + "page:" + start + "," + "total:" + pageTotal + "}";
		return str;
	}

	/**
	 * 获取当前人员的定时短信个数
	 * @param sendUserId
	 * @param sendUserName
	 * */
	public String getScheduleTotalNum(String sendUserId, String sendUserName) {

		JSONObject scheduledSearchObj = new JSONObject(); 
		scheduledSearchObj.put("isSyn", isSyn); 
		scheduledSearchObj.put("sysType", oaType); 
		scheduledSearchObj.put("sendUserId", sendUserId); 
		scheduledSearchObj.put("sendUserName", sendUserName); 
		String num = SmsHprose4OA.getSmsDao(smsip)
				.getScheduledSmsTotalNumber(scheduledSearchObj.toJSONString());
		// The equals calls are made on the literals, so a null num reaches the last check without
		// a NullPointerException and becomes "0".
		if ("".equals(num) || "null".equals(num) || num == null)
			num = "0";

		return num;
	}

	/**
	 * 删除定时短信
	 * @param ids
	 * @param userId
	 * */
	public boolean deleteScheduleSms(String[] ids, String userId) {
		boolean flag = false;

		// Returns whatever the service reports; ids, userId and oaType are passed through
		// unchanged.
		flag = SmsHprose4OA.getSmsDao(smsip)
				.deleteScheduleSms(ids, userId, oaType);

		return flag;
	}

	/**
	 * 根据ID获取定时短信
	 * @param id
	 * */
	public Map<String,String> getScheduleById(int id) {
		Map<String,String> map = new HashMap<String,String>();
		
		// The HashMap created above is replaced by the service result, so the caller gets exactly
		// what getScheduleById on the service returns.
		map = SmsHprose4OA.getSmsDao(smsip).getScheduleById(id + "", oaType);
		
		return map;
	}

	/**
	 * 修改定时短信
	 * @param id
	 * @param title
	 * @param content
	 * @param recPersons 接收人
	 * @param send_id 发送者ID
	 * */
	public boolean updateScheduleById(String id, String title, String content,
			String recPersons, String send_id) {

		boolean flag = false;

		// recPersons is resolved into person entries; element 0 of the returned list is cast to
		// String[], each entry being '@@'-separated fields.
		List per = UCManager.getPersonMsg(recPersons, send_id, "", smsip,
				oaType, isSyn, version);
		String recPers[] = (String[]) per.get(0);
		String scheDulephoneNumber = "";
		for (int i = 0; i < recPers.length; i++) {
			// The third '@@' field of each entry gets an "N_" prefix and a trailing comma, e.g.
			// entries id@@nameA@@numA and id@@nameB@@numB give "N_numA,N_numB," before the trim
			// below. An entry with fewer than three fields throws.
			scheDulephoneNumber = scheDulephoneNumber + "N_"
					+ recPers[i].split("@@")[2] + ",";
		}
		if (scheDulephoneNumber.startsWith(","))
			scheDulephoneNumber = scheDulephoneNumber.substring(1);
		if (scheDulephoneNumber.endsWith(","))
			scheDulephoneNumber = scheDulephoneNumber.substring(0,
					scheDulephoneNumber.length() - 1);

		String receive_name = "";
		// The second '@@' field of each entry gives the receiver names, in the same order as the
		// numbers, so the two comma lists line up position by position.
		for (int i = 0; i < recPers.length; i++) {
			receive_name = receive_name + recPers[i].split("@@")[1] + ",";
		}
		if (receive_name.startsWith(","))
			receive_name = receive_name.substring(1);
		if (receive_name.endsWith(","))
			receive_name = receive_name.substring(0, receive_name.length() - 1);

		// The raw recPersons text is sent alongside the resolved numbers and names.
		flag = SmsHprose4OA.getSmsDao(smsip)
				.updateScheduleById(id, title, content, send_id,
						scheDulephoneNumber, receive_name, recPersons, oaType);

		return flag;
	}

	/**
	 * 获取收件箱的列表
	 * @param receive_id 接受人ID
	 * @param receiveName
	 * @param startPageNo
	 * @param pageNum
	 * */
	public String getReceiveMessageList(String receive_id, String receiveName,
			int startPageNo, int pageNum) {
		String str = "{rows:[";
		String receive_name = "";
		// Looks up the receiver's true name for the sender→receiver column; for a version other
		// than "1" or "2" it stays empty.
		if ("1".equals(version)) {
			PerMsg per = GetPerMsgFromV5_A6.getPeron(receive_id);
			receive_name = per.userTruename;
		} else if ("2".equals(version)) {
			PerMsg per = GetPerMsgFromV5_A8.getPeron(receive_id);
			receive_name = per.userTruename;
		}

		
		JSONObject receiveSmsObj = new JSONObject(); 
		receiveSmsObj.put("oaType", oaType); 
		receiveSmsObj.put("receiveName", receiveName); 
		receiveSmsObj.put("receive_id", receive_id); 
		// Offset and page size are sent as strings here, unlike the other list filters, which send
		// them as numbers.
		receiveSmsObj.put("startPageNo", (startPageNo - 1) * pageNum + ""); 
		receiveSmsObj.put("pageNum", pageNum + ""); 
		receiveSmsObj.put("isSyn", isSyn); 
		List<Map<String, String>> result = SmsHprose4OA.getSmsDao(smsip)
				.getInSMSList(receiveSmsObj.toJSONString()); 
		int pageTotal = getReceiveMessageNum(receive_id);
		for (int i = 0; i < result.size(); i++) {
			Map<String, String> param = result.get(i);
			String is_finish = "";
			// An is_finish of "0" shows as 完成; any other value, including null, shows as 未完成.
			if ("0".equals(param.get("is_finish"))) {
				is_finish = "完成";
			} else {
				is_finish = "未完成";
			}
			String create_time = param.get("receveTime")
					.replace("-", "/");

			// The sender_receiver text is built as sender name, an arrow, then the looked-up
			// receiver name, and is escaped as one string.
			str = str
					+ "{" 
					+ "\"smsId\":\"" + jsonText(param.get("id")) + "\","
					+ "\"receiveTitle\":\"" + jsonText(param.get("smsContent")
							.replaceAll("\n\r", " ")) + "\"," 
					+ "\"sender_receiver\":\""
							+ jsonText(param.get("sendUserName") + "→" + receive_name)
							+ "\"," + "\"receiveFinish\":\"" + is_finish + "\","
					+ "\"receiveDate\":\"" + jsonText(create_time) + "\"" + "},";
		}
		if (str.endsWith(","))
			str = str.substring(0, str.length() - 1);
		str = str + "]," + "page:" + startPageNo + "," + "total:" + pageTotal
				+ "}";
		return str;
	}

	/**
	 * 根据短信ID获取短信详细信息
	 * @param receive_id
	 * @param startPageNo
	 * @param pageNum
	 * @param smsId
	 * */
	public String getReceiveDetail(String receive_id, int startPageNo,
			int pageNum, String smsId) {

		String str = "{rows:[";
		String receive_name = "";
		if ("1".equals(version)) {
			PerMsg per = GetPerMsgFromV5_A6.getPeron(receive_id);
			receive_name = per.userTruename;
		} else if ("2".equals(version)) {
			PerMsg per = GetPerMsgFromV5_A8.getPeron(receive_id);
			receive_name = per.userTruename;
		}

		// This overload takes positional arguments and passes startPageNo and pageNum as given,
		// not converted to an offset; each row is then matched against smsId below.
		List<Map<String, String>> result = SmsHprose4OA.getSmsDao(smsip)
				.getInSMSList(oaType, "", "", "", "", receive_id,(startPageNo + ""), (pageNum + ""));

		for (int i = 0; i < result.size(); i++) {
			Map<String, String> param = result.get(i);
			if (smsId.equals(param.get("id"))) {
				String is_finish = "";
				if ("0".equals(param.get("is_finish"))) {
					is_finish = "完成";
				} else {
					is_finish = "未完成";
				}
				// Writes the slash-formatted time back into the row map that came from the service
				// before reading it again for receiveDate.
				param.put("receveTime", param.get("receveTime").replace("-", "/"));

				str = str + "{" 
						+  "\"smsId\":\"" + jsonText(param.get("id")) + "\"," 
						+ "\"receiveTitle\":\"" + jsonText(param.get("smsContent")
								.replaceAll("\n\r", " ")) + "\"," 
						+ "\"receiveDTitle\":\"" + jsonText(param.get("smsContent")) + "\"," 
						+ "\"sendUser\":\"" + jsonText(param.get("sendUserName")) + "\"," 
						+ "\"sendNumber\":\"" + jsonText(param.get("sendNumber")) + "\","
						+ "\"receiveDate\":\"" + jsonText(param.get("receveTime")) + "\","
						+ "\"receiveDState\":\"" + is_finish + "\","
						+ "\"receiveDContent\":\"" + "还没有字段" 
						+ "\"" + "}," ;
			}
		}
		// The detail response closes with only the rows array, with no page or total keys, unlike
		// the list methods.
		if (str.endsWith(","))
			str = str.substring(0, str.length() - 1) +  "]" + "}";
		else
			str = str +  "]" + "}";
		return str;

	}

	/**
	 * 获取短信回收站列表
	 * @param send_id 发送者ID
	 * @param receive_id 接受人ID
	 * @param startPageNo
	 * @param pageNum
	 * */
	public String getRecycleMessageList(String send_id, String receive_id,
			int startPageNo, int pageNum) {
		JSONObject object = new JSONObject();
		object.put("sysType", oaType); 
		object.put("send_id", send_id);
		// The recycle filter always sends an empty userName, and receive_id is not put into it.
		object.put("userName", ""); 
		object.put("startPageNo", ((startPageNo - 1) * pageNum)); 
		object.put("pageNum", pageNum);
		object.put("isSyn", isSyn); 

		String str = "{rows:[";
		List<Map<String, String>> result = SmsHprose4OA.getSmsDao(smsip)
				.smsRecycleList(object.toJSONString());

		// Counts by send_id only, matching the filter sent for the page.
		int pageTotal = getRecycleMessageNum(send_id);

		for (int i = 0; i < result.size(); i++) {
			Map<String, String> param = result.get(i);
			String create_time = param.get("del_time")
					.replace("-", "/");
			String title = "";
			// A null, empty or "null" title becomes an empty string instead of failing on
			// replaceAll.
			if (param.get("title") != null && !"".equals(param.get("title"))
					&& !"null".equals(param.get("title")))
				title = param.get("title")
						.replaceAll("\n\r", " ");
			String receive_name = "";
			String receiveName = param.get("receive_name");
			// Treated as a list only when it holds at least two underscores and a semicolon; each
			// ';' entry then contributes its third '_' part, e.g. "a_b_nameA;c_d_nameB" gives
			// "nameA,nameB". Anything else is shown as stored, and a null receive_name throws.
			if (receiveName.indexOf("_") != receiveName.lastIndexOf("_")
					&& receiveName.indexOf(";") != -1) {
				String[] receiveNames = receiveName.split(";");
				for (int j = 0; j < receiveNames.length; j++) {
					receive_name = receive_name
							+ receiveNames[j].split("_")[2] + ",";
				}
				if (receive_name.startsWith(","))
					receive_name = receive_name.substring(1);
				if (receive_name.endsWith(","))
					receive_name = receive_name.substring(0,
							receive_name.length() - 1);
			} else {
				receive_name = receiveName;
			}
			str = str + "{" 
					+ "\"smsId\":\"" + jsonText(param.get("sms_id")) + "\"," 
					 + "\"receiveTitle\":\"" + jsonText(title) + "\"," 
					+ "\"receiverName\":\"" + jsonText(receive_name) + "\"," 
					+ "\"delTime\":\"" + jsonText(create_time) + "\"" 
					+ "}," ;
		}
		if (str.endsWith(","))
			str = str.substring(0, str.length() - 1);
		str = str + "],page:" + startPageNo + ",total:" + pageTotal + "}";
		return str;
	}

	/**
	 * 获取草稿箱列表
	 * @param send_id
	 * @param startPageNo
	 * @param pageNum
	 * */
	public String getDraftMessageList(String send_id, int startPageNo,
			int pageNum) {
		String str = "{rows:[";
		String sendName = "";
		String userName = "";
		// Sender true name fills the sender→receiver column and the login name goes into the draft
		// filter; both stay empty for any other version.
		if ("1".equals(version)) {
			PerMsg per = GetPerMsgFromV5_A6.getPeron(send_id);
			sendName = per.userTruename;
			userName = per.userName;
		} else if ("2".equals(version)) {
			PerMsg per = GetPerMsgFromV5_A8.getPeron(send_id);
			sendName = per.userTruename;
			userName = per.userName;
		}

		JSONObject draftParamObj = new JSONObject();
		draftParamObj.put("sysType", oaType); 
		draftParamObj.put("userName", userName); 
		draftParamObj.put("send_id", send_id); 
		draftParamObj.put("isSyn", isSyn); 
		draftParamObj.put("startPageNo", (startPageNo - 1) * pageNum); 
		draftParamObj.put("pageNum", pageNum); 
		List<Map<String, String>> result = SmsHprose4OA.getSmsDao(smsip)
				.smsDraftList(draftParamObj.toJSONString());
		int pageTotal = getdraftMessageNum(send_id);
		for (int i = 0; i < result.size(); i++) {
			Map<String, String> param = result.get(i);
			String create_time = param.get("creat_time")
					.replace("-", "/");

			String receiveNames = param.get("receiveName");
			String receiveName = "";
			if (receiveNames != null && !"".equals(receiveNames)
					&& !"null".equals(receiveNames)) {
				// Three forms are handled: a ';' list of "x_y_name" entries, a single "x_y_name",
				// or a plain name shown as is. An underscore entry with fewer than three parts
				// throws ArrayIndexOutOfBoundsException.
				if (receiveNames.indexOf(";") != -1) {
					String name[] = receiveNames.split(";");
					for (int j = 0; j < name.length; j++) {
						receiveName = receiveName + name[j].split("_")[2]
								+ ",";
					}
				} else if (receiveNames.indexOf("_") != -1) {
					receiveName = receiveNames.split("_")[2];
				} else
					receiveName = receiveNames;
			}
			// Only the ';' branch leaves a trailing comma, which these checks trim.
			if (receiveName.startsWith(","))
				receiveName = receiveName.substring(1);
			if (receiveName.endsWith(","))
				receiveName = receiveName.substring(0,
						receiveName.length() - 1);

			str = str
					+ "{" 
					+ "\"smsId\":\"" + jsonText(param.get("id")) + "\"," 
					+ "\"receiveTitle\":\"" + jsonText(param.get("smsTitle")
							.replaceAll("\n\r", " ")) + "\"," 
					+ "\"sender_receiver\":\""
							+ jsonText(sendName + "→" + receiveName) + "\","
					+ "\"isFinish\":\"" + "未完成" + "\"," 
					+ "\"receiveDate\":\"" + jsonText(create_time) + "\"" 
					+ "}," ;
		}
		if (str.endsWith(","))
			str = str.substring(0, str.length() - 1);
		str = str + "]," + "page:" + startPageNo + "," + "total:" + pageTotal
				+ "}";
		return str;
	}

	/**
	 * 根据短信ID获取草稿箱具体信息
	 * @param smsId
	 * */
	public Map<String, String> getDraftDetail(String smsId) {
		// Returns the service's map for the draft as is, with no conversion or null check.
		Map<String, String> param = SmsHprose4OA.getSmsDao(smsip)
				.editSmsDraft(smsId + "");
		return param;
	}

	/**
	 * 获取已发送短信的个数
	 * @param send_id
	 * */
	public int getSendMessageNum(String send_id) {
		int num = 0;
		JSONObject object = new JSONObject();
		object.put("oaType", oaType); 
		object.put("isSyn", isSyn); 
		object.put("send_id", send_id); 
		object.put("userName", ""); 
		String result = SmsHprose4OA.getSmsDao(smsip).getSmsSendLogTotalNumber(object.toJSONString());
		// The service must return a numeric string; null, empty or other text throws
		// NumberFormatException, with no fallback to zero as in getScheduleTotalNum.
		num = Integer.parseInt(result);
		return num;
	}

	/**
	 * 获取收件箱复合条件短信的个数
	 * @param receive_id
	 * */
	public int getReceiveMessageNum(String receive_id) {
		int num = 0;
		JSONObject object = new JSONObject();
		object.put("oaType", oaType); 
		object.put("receive_id", receive_id); 
		object.put("userName", ""); 
		object.put("isSyn", isSyn); 
		String result = SmsHprose4OA.getSmsDao(smsip).getSmsInBoxTotalNumber(object.toJSONString());
		// Same rule as getSendMessageNum: a non-numeric count throws NumberFormatException.
		num = Integer.parseInt(result);
		return num;
	}

	/**
	 * 获取短信回收站短信的个数
	 * @param send_id
	 * */
	public int getRecycleMessageNum(String send_id) {
		int num = 0;
		JSONObject recycleObject = new JSONObject();
		recycleObject.put("sysType", oaType);
		recycleObject.put("isSyn", isSyn);
		recycleObject.put("send_id", send_id);
		recycleObject.put("userName", "");
		String result = SmsHprose4OA.getSmsDao(smsip).getsmsRecycleTotalNumber(recycleObject.toJSONString());
		// Counts by send_id with an empty userName, the same scope as the page fetched in
		// getRecycleMessageList.
		num = Integer.parseInt(result);
		return num;
	}

	/**
	 * 获取草稿箱短信的个数
	 * @param send_id
	 * */
	public int getdraftMessageNum(String send_id) {
		int num = 0;
		JSONObject draftParamObject = new JSONObject();
		draftParamObject.put("isSyn", isSyn);
		draftParamObject.put("sysType", oaType);
		draftParamObject.put("send_id", send_id);
		draftParamObject.put("userName", "");
		String result = SmsHprose4OA.getSmsDao(smsip).getsmsDraftTotalNumber(draftParamObject.toJSONString());
		// A non-numeric count throws NumberFormatException, which surfaces through
		// getDraftMessageList.
		num = Integer.parseInt(result);
		return num;
	}

	/**
	 * 向草稿箱中添加短信
	 *  @param title
	 * @param sender_id
	 * @param receivers
	 * @param isallowReply
	 * @param content
	 * @param create_time
	 * @param senduserName
	 * @return
	 */
	public boolean addInfoToDraft(String title, String sender_id,
			String receivers, String isallowReply, String content,
			String create_time, String senduserName) {
		boolean flag = false;
		// This overload takes only receivers, sender and version; element 0 of the result holds
		// the '@@'-separated person entries.
		List allPersList = UCManager.getPersonMsg(receivers, sender_id,
				version);
		String recPers[] = (String[]) allPersList.get(0);
		// No resolved receivers means nothing is saved and false is returned.
		if (recPers == null || recPers.length <= 0)
			return false;
		String receive_userId = "";
		for (int i = 0; i < recPers.length; i++) {
			// The first '@@' field of each entry becomes the comma-joined receiver id list, e.g.
			// "id1@@...", "id2@@..." gives "id1,id2".
			receive_userId = receive_userId + recPers[i].split("@@")[0] + ",";
		}
		if (receive_userId.startsWith(","))
			receive_userId = receive_userId.substring(1);
		if (receive_userId.endsWith(","))
			receive_userId = receive_userId.substring(0,
					receive_userId.length() - 1);

		String receiver = "";
		// The raw receivers text loses at most one leading and one trailing comma before being
		// stored next to the resolved ids.
		if (receivers.startsWith(","))
			receiver = receivers.substring(1);
		else
			receiver = receivers;
		if (receiver.endsWith(","))
			receiver = receiver.substring(0, receiver.length() - 1);

		JSONObject draftInfoObj = new JSONObject();
		draftInfoObj.put("isSyn", isSyn);
		draftInfoObj.put("sysType", oaType);
		draftInfoObj.put("sender_id", sender_id);
		draftInfoObj.put("senduserName", senduserName);
		draftInfoObj.put("title", title);
		draftInfoObj.put("receive_userId", receive_userId);
		draftInfoObj.put("receiver", receiver);
		draftInfoObj.put("isallowReply", isallowReply);
		draftInfoObj.put("content", content);
		draftInfoObj.put("create_time", create_time);
		// An empty draft_id is sent with every save.
		draftInfoObj.put("draft_id", "");
		SmsHprose4OA.getSmsDao(smsip).saveSmsDraft(draftInfoObj.toJSONString());
		// true is returned once saveSmsDraft returns without throwing; its return value is not
		// read.
		flag = true;
		return flag;
	}

	/**
	 * 根据人员ID获取人员信息
	 * 
	 * @param userId
	 * @return
	 */
	public PerMsg getPerById(String userId) {
		// Stays null when version is neither "1" nor "2"; getCanSendSmsNum then reports all zeros.
		PerMsg per = null;
		if ("1".equals(version)) {
			per = GetPerMsgFromV5_A6.getPeron(userId);
		} else if ("2".equals(version)) {
			per = GetPerMsgFromV5_A8.getPeron(userId);
		}
		return per;
	}

	/**
	 * 获取用户可用短信额度
	 * @param user_id
	 * @param type
	 * @param havaSenderUserId
	 * */
	public String getCanSendSmsNum(String user_id, String type,
			int havaSenderUserId) {

		int canSend = 0;
		int sends = 0;
		int nums = 0;

		PerMsg per = getPerById(user_id);
		String accountId = "";
		String depId = "";
		String oTypeId = "";
		String ocupationId = "";
		String rootAccountId = "";

		// Without a person record the quota query is skipped and the result is "0,0,0".
		if (per != null) {
			accountId = per.companyId + "";
			depId = per.userDepid;
			oTypeId = per.oTypeId;
			ocupationId = per.ocupationId;
			
			if ("1".equals(version)) {
				// The person's department id and the ids returned for its parent departments are
				// joined with a comma and sent as depId.
				depId = depId + "," + GetPerMsgFromV5_A6.getParentDepIdByDepId(depId);
			} else if ("2".equals(version)) {
				depId = depId + "," + GetPerMsgFromV5_A8.getParentDepIdByDepId(depId);
			}
			
			JSONObject smsLimtParam = new JSONObject();
			smsLimtParam.put("oaType", oaType); 
			smsLimtParam.put("user_id", user_id);
			smsLimtParam.put("depId", depId);
			smsLimtParam.put("oTypeId", oTypeId); 
			smsLimtParam.put("ocupationId", ocupationId); 
			smsLimtParam.put("accountId", accountId); 
			// rootAccountId is always sent as an empty string.
			smsLimtParam.put("rootAccountId", rootAccountId); 
			smsLimtParam.put("isSyn", isSyn); 
			Map<String, String> result = SmsHprose4OA.getSmsDao(smsip).getSenderSmsLimitNumber(smsLimtParam.toJSONString());

			
			String availableNumber = result.get("availableNumber");
			String usedNumber = result.get("usedNumber");
			String lastNumber = result.get("lastNumber");

			// Each quota value is parsed only when present and not "null"; a missing value leaves
			// its counter at zero.
			if (!"".equals(availableNumber) && availableNumber != null
					&& !"null".equals(availableNumber)) {
				nums = Integer.parseInt(availableNumber);
			}

			if (!"".equals(usedNumber) && usedNumber != null
					&& !"null".equals(usedNumber)) {
				sends = Integer.parseInt(usedNumber);
			}
			
			if (!"".equals(lastNumber) && lastNumber != null
					&& !"null".equals(lastNumber)) {
				canSend = Integer.parseInt(lastNumber);
				// A negative remaining count is reported as zero.
				canSend = canSend < 0 ? 0 : canSend ;
			}
			

			// The order is available, remaining, used: availableNumber 100, usedNumber 30 and
			// lastNumber -5 give "100,0,30".
			return nums + "," + canSend + "," + sends;

		} else {
			return nums + "," + canSend + "," + sends;
		}

	}

	/**
	 * 删除短信
	 * @param smsId
	 * @param type
	 * */
	public String delSms(String smsId, String type) {
		String result = "";
		boolean flag = SmsHprose4OA.getSmsDao(smsip).smsDel(type, smsId);
		// The service result is turned into a status code: "0" when the delete reports success,
		// "1" otherwise.
		if (flag) {
			result = "0";
		} else
			result = "1";
		return result;
	}

}
