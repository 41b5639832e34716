/*
 * Sends SMS notifications through a remote SMS service whose address, OA version and sync flag
 * come from the "#"-separated string returned by MessagesInstall.getAxInfo(). ucSend looks up the
 * sender's profile for the configured version ("1" uses GetPerMsgFromV5_A6, "2" uses
 * GetPerMsgFromV5_A8) and expands the receiver selection through the seven-argument getPersonMsg
 * into "id@@name@@phone" strings. It then reshapes the text for reply keywords and length, and
 * either schedules or sends it through SmsHprose4OA, mapping the outcome to an integer result
 * code. Both getPersonMsg overloads look up teams, departments and persons in the same way. For
 * contacts and contact groups, the three-argument overload asks GetPerMsgFromUC one item at a
 * time, while the seven-argument overload batches them into one JSON request to ContactHprose4OA
 * and turns each reply entry into a PerMsg through converJsonToPer. All methods are static, and
 * the only shared state is the hasConfig switch and the logger.
 */
package cn.garranor.uc;

import cn.garranor.ax.api.ContactHprose4OA;
import cn.garranor.ax.api.SmsHprose4OA;
import cn.garranor.uc.sms.MessagesInstall;
import cn.garranor.util.CommonUtil;
import cn.garranor.util.GetPerMsgFromUC;
import cn.garranor.util.GetPerMsgFromV5_A6;
import cn.garranor.util.GetPerMsgFromV5_A8;
import cn.garranor.util.PerMsg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Holds no instance state, so callers use the static methods directly.
 */
public class UCManager {

    /**
     * Receives the info-level notices for a missing purchase, a bad schedule time format and an
     * insufficient balance; the other diagnostics go to System.out.
     */
    private static Log log = LogFactory.getLog(UCManager.class);

    /**
     * Global switch read by ucSend: when it is false, ucSend returns 2 after the sender lookup but
     * before any recipient or SMS service call.
     */
    public static boolean hasConfig = true;

    /**
     * UC发送接口，发送短信
     *
     * @param sendType       发送代码（如10101），第一位代表短信，第二位代表传真，第三位代表消息，第四位代表电子邮件,5 Q信，第六位备用
     * @param title          短信标题
     * @param sms_content    短信内容
     * @param fax_content    传真内容
     * @param msn_content    消息内容
     * @param qq_content     Q信内容
     * @param email_content  邮件内容
     * @param attchmentIds   邮件附件Id，格式如：11,12,13
     * @param recevers       员工选择的id，name，联系人id，联系人名称，组id，组名称，部门id，部门名称
     *                       格式如：P_35206_刘某,C_35206_刘某,T_字符串id_项目组名字,D_字符串id_部门名字,T_字符串id_产品部,D_字符串id_技术部
     * @param send_time      定时发送时间
     * @param allowReplayFlag 是否允许短信回复 
     * @param allowShowSender 是否显示发送人姓名
     * @param send_id        发送人id
     * @return 发送结果代码
     */
    public static int ucSend(String sendType, String title,
                             String sms_content, String fax_content, String msn_content,
                             String qq_content, String email_content, String attchmentIds,
                             String recevers, String send_time, String log_kind, String allowReplayFlag,
                             String allowShowSender, String send_id,
                             String create_time, String from_type, String task_id, String tunnleId, String secretKey) {
    	// smsip, version and isSyn come from the configuration string, while oaType stays fixed at
    	// "V5" and is forwarded in every JSON payload below.
    	String smsip = "";
    	String oaType = "V5";
    	String version = "";
    	String isSyn = "";
    	try{
    		// The string is split on "#" into host, version and sync flag, so "h:p#2#1" gives
    		// smsip "h:p", version "2" and isSyn "1".
    		String axInfo = MessagesInstall.getAxInfo();
    		// The literal text "null" is treated the same as a missing or empty value and falls
    		// through to the defaults.
    		if(axInfo!=null&&!"".equals(axInfo)&&!"null".equals(axInfo)){
    			smsip = axInfo.split("#")[0];
    			version = axInfo.split("#")[1];
    			isSyn = axInfo.split("#")[2];
    			}else{
    				// The defaults point at port 80 on the local host and select version "2", so
    				// the A8 lookups are used.
    				smsip = "127.0.0.1:80";
    				version = "2";
    				isSyn = "1";
    			}
    	}catch(Exception e){
    		e.printStackTrace();
    		smsip = "127.0.0.1:80";
			isSyn = "1";
    	}
    	// Returns null for any version other than "1" or "2", in which case every profile field
    	// below stays "".
    	PerMsg currentper = getPerById(send_id,version);
    	String accountId = "";
    	String depId = "";
    	String oTypeId = "";
    	String ocupationId = "";
    	String rootAccountId = "";
    	String userLoginName = "";
    	if(currentper!=null){
    	// companyId is turned into text by string concatenation so it can be placed into the JSON
    	// payloads as a string.
    	accountId = (currentper.companyId)+"";
    	depId = currentper.userDepid;
    	oTypeId = currentper.oTypeId;
    	ocupationId = currentper.ocupationId;
    	userLoginName = currentper.userName;
    	}
    	// The department id is widened to "own,parents" using the version's lookup: depId "12"
    	// with a lookup result "3" becomes "12,3". Any other version leaves depId unchanged, and
    	// rootAccountId stays "" in both branches.
    	if("1".equals(version)){
    		// A6
    		rootAccountId = "";
    		depId = depId+","+GetPerMsgFromV5_A6.getParentDepIdByDepId(depId);
    	}else if ("2".equals(version)){
    		// A8
    		rootAccountId = "";
    		depId = depId+","+GetPerMsgFromV5_A8.getParentDepIdByDepId(depId);
    	}
        int countSmsGate = 0;
        String sms_message = sms_content;
        // Starts at 4, the busy code, and is returned unchanged when the first digit of sendType
        // is not "1".
        int reusult = 4;// 系统繁忙
        // This runs only after the sender lookups above, so those lookups happen even for a
        // rejected call. sendType must be non-null and at least five characters long, because the
        // flags below are read by position.
        if (sendType.length() < 5) {
            System.out.println("发送参数sendType错误！");
            return 4;
        }
        // Returns 2 for an unconfigured system, before any recipient expansion or remote call.
        if (!hasConfig) {
            return 2;// 系统没有配置
        }
        //专属通道参数 ap_id
        String apId = "";
        // A key of the form "key@@@apId" is split only for log kind "3" with sendType "10000":
        // "abc@@@77" leaves secretKey "abc" and apId "77". In every other case the key is kept
        // whole.
        String newKey = secretKey;
        if (secretKey.indexOf("@@@") != -1) {
            if ("3".equals(log_kind) && "10000".equals(sendType)) {
                apId = newKey.substring(newKey.indexOf("@@@") + 3);
                secretKey = newKey.substring(0, newKey.indexOf("@@@"));
            }
        }
        // Each of the first five digits of sendType switches one channel, in the order given in
        // the method's Javadoc.
        String is_snedSms = sendType.substring(0, 1);
        String is_senfaxs = sendType.substring(1, 2);
        String is_sendUc = sendType.substring(2, 3);//消息通知
        String is_sendEmail = sendType.substring(3, 4);//OA 邮件
        String is_sendQMail = sendType.substring(4, 5);//微邮 邮件 

        // The empty check comes first, but a null create_time still reaches the second test and is
        // replaced. The generated "yyyy-MM-dd HH:mm:ss" form has three ":" parts, which the
        // schedule comparison below relies on.
        if ("".equals(create_time) || create_time == null) {
            Date now = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            create_time = formatter.format(now);
        }
        if (sms_content != null && !"".equals(sms_content)) {
            // replaceAll takes a regular expression. "\r\n" matches a CRLF pair, which becomes a
            // comma, while "<BR>" and "&nbsp;" are removed.
            sms_content = sms_content.replaceAll("\r\n", ",").replaceAll("<BR>", "").replaceAll("&nbsp;", "");
        }
        if (qq_content != null && !"".equals(qq_content)) {
            qq_content = qq_content.replaceAll(" ", "").replaceAll("\r\n", ",");

        }
        if (msn_content != null && !"".equals(msn_content)) {
            msn_content = msn_content.replaceAll(" ", "").replaceAll("\r\n", ",");
        }

        String is_sms = "2";
        String is_Uc = "2";
        // Only a first digit of "1" enters the SMS path. Because is_sms and is_Uc are both fixed
        // at "2", the condition below is false and the else branch runs.
        if ("1".equals(is_snedSms)) {
            if (!"2".equals(is_sms) && !"2".equals(is_Uc)) {
                reusult = 1;// 对不起，您未购买短信或消息插件
                System.out.println("对不起,您未购买短信插件！");
                log.info("对不起,您未购买短信插件！");
            } else {
                int sendcounts = 0;
                // The list holds three String arrays in a fixed order: index 0 has receivers with
                // a usable phone, index 1 has those without one, and index 2 has both. Every entry
                // has the form "id@@name@@phone".
                List allPersList = getPersonMsg(recevers, send_id, userLoginName,smsip,oaType,isSyn,version);
                String[] recPers = (String[]) allPersList.get(0);
                String[] noPhonePers = (String[]) allPersList.get(1);
                String[] allPers = (String[]) allPersList.get(2);
                // This also covers a version other than "1" or "2", for which getPersonMsg leaves
                // the first array null; 5 means no receiver has a phone number.
                if (recPers == null || recPers.length <= 0) {
                    return 5;
                }
                String SMSSign = "";
                String[] smsMsgs = new String[recPers.length];
                // Whether replies are enabled is asked from the SMS service at smsip. Together
                // with log_kind, it chooses which of the two content-rewriting blocks below runs.
                boolean isSendPush = false;
                    
                    //调用云短信短信回复接口类
                    isSendPush = SmsHprose4OA.getSmsDao(smsip).isReply();
                
                String userName = "";
                       
                // With "1", the sender's real name is appended in brackets. For a version other
                // than "1" or "2", userName stays "" and the text gains "[]".
                if ("1".equals(allowShowSender)) {
                    String phone = "";
                    if("1".equals(version)){
                    	 PerMsg per = GetPerMsgFromV5_A6.getPeron(send_id);
                    	  userName =per.userTruename;
                    	}else if("2".equals(version)){
                    		 PerMsg per = GetPerMsgFromV5_A8.getPeron(send_id);
                    	  userName =per.userTruename;
                    	}                  
                    sms_content = sms_content + "[" + userName + "]";
                }
                System.out.println("----------- isSendPush=" + isSendPush + "   log_kind=" + log_kind);
                // The service reports the signature length and the maximum SMS length; both are
                // used only by the truncation step in the push branch.
                Map<String, Integer> map2 = SmsHprose4OA.getSmsDao(smsip).getSignAndMessageLength();
                int signLength = 0;
                int sms_length = 0;
                // The map holds Integer values, so the comparisons with "" and "null" never match;
                // in practice only a null value leaves the length at 0.
                if (!"".equals(map2.get("signLength")) && !"null".equals(map2.get("signLength")) && map2.get("signLength") != null) {
                    signLength = map2.get("signLength");
                }
                if (!"".equals(map2.get("sms_length")) && !"null".equals(map2.get("sms_length")) && map2.get("sms_length") != null) {
                    sms_length = map2.get("sms_length");
                }
                System.out.println("---signLength:" + signLength + "---sms_length:" + sms_length);
                String pushKeys = "";
                // Reply-push mode applies only when the service allows replies and log_kind is
                // "3". Double quotes are removed first so that the marker searches and key offsets
                // work on the same text that is sent.
                if (isSendPush && "3".equals(log_kind)) {
                    sms_content = sms_content.replaceAll("\"", "");
                    // The key is taken between the instruction marker and the end marker
                    // "+’内容，回复本号码". Here start+7 skips the five-character marker plus two more
                    // characters. The end marker must be present after that point, or substring
                    // throws.
                    if (sms_content.indexOf("回复本号码") != -1 && sms_content.indexOf("回复请编辑") != -1) {
                        int start = sms_content.indexOf("回复请编辑");
                        int end = sms_content.indexOf("+’内容，回复本号码");
                        pushKeys = sms_content.substring(start + 7, end);
                    } else if (sms_content.indexOf("回复本号码") != -1 && sms_content.indexOf("请编辑") != -1) {
                        int start = sms_content.indexOf("请编辑");
                        int end = sms_content.indexOf("+’内容，回复本号码");
                        pushKeys = sms_content.substring(start + 5, end);
                    } else if (sms_content.indexOf("回复请编辑") != -1) {
                        int start = sms_content.indexOf("回复请编辑");
                        pushKeys = sms_content.substring(start + 6, start + 10);
                    }
                    System.out.println("***pushKey:" + pushKeys);
                    // The extracted key is registered with the SMS service together with the
                    // sender's login name, id, OA type and sync flag, so that replies carrying the
                    // key can be matched. The fixed "seeyonOA" field is sent with its name as its
                    // value.
                    JSONObject pushKeyObj = new JSONObject();
                    pushKeyObj.put("pushKeys", pushKeys);
                    pushKeyObj.put("userLoginName", userLoginName);
                    pushKeyObj.put("userId", send_id);
                    pushKeyObj.put("seeyonOA", "seeyonOA");
                    pushKeyObj.put("sysType", oaType);
                    pushKeyObj.put("isSyn", isSyn);
                    //调用微短信的接口将关键字保存
                    SmsHprose4OA.getSmsDao(smsip).saveSeeyonOAkey(pushKeyObj.toJSONString());

                    int x = 0;
                    // Over-long text is shortened in the middle so that the reply instruction
                    // (str1, from "请编辑" to the end) survives intact. When no marker is found, str1
                    // is "" and only the head is kept.
                    if (sms_content.length() > sms_length) {
                        int y = 0;
                        String str1 = "";
                        if (sms_content.indexOf("请编辑") != -1) {
                            y = sms_content.indexOf("请编辑");
                            str1 = sms_content.substring(y);
                        } else if (sms_content.indexOf("回复请编辑") != -1) {
                            y = sms_content.indexOf("回复请编辑");
                            str1 = sms_content.substring(y);
                        }
                        int w = str1.length();

                        // For example, sms_length 70, signLength 6 and a 20-character tail give q
                        // = 44, so the first 39 characters plus "..." plus the tail make a
                        // 62-character text. q must be at least 5, or substring throws.
                        int q = sms_length - signLength - w;
                        String str2 = sms_content.substring(0, q - 5);
                        sms_content = str2 + "..." + str1;

                    }
                }
                // This runs when replies are off, or when log_kind is "2" even if replies are on.
                // It strips quotes and all spaces and then cuts the text just before the reply
                // instruction, so no keyword request is sent. With replies on and any other
                // log_kind, neither block rewrites the text.
                if (!isSendPush || "2".equals(log_kind)) {
                    sms_content = sms_content.replaceAll("\"", "").replaceAll(" ", "");
                    if (sms_content.indexOf("回复本号码") != -1 && sms_content.indexOf("回复请编辑") != -1) {
                        sms_content = sms_content.substring(0, sms_content.indexOf("回复请编辑"));
                    } else if (sms_content.indexOf("回复本号码") != -1 && sms_content.indexOf("请编辑") != -1) {
                        sms_content = sms_content.substring(0, sms_content.indexOf("请编辑"));
                    } else if (sms_content.indexOf("回复请编辑") != -1) {
                        sms_content = sms_content.substring(0, sms_content.indexOf("回复请编辑"));
                    }
                }

                String patchSendSmsContent = sms_content;
                // Every recipient gets the same text; the per-recipient array is filled but only
                // patchSendSmsContent is sent below.
                for (int j = 0; j < smsMsgs.length; j++) {
                    patchSendSmsContent = sms_content;
                    // A title is derived only from an empty one, and only on the first pass, since
                    // later passes see the title already set. Text longer than 125 characters
                    // becomes its first 122 characters plus "...", which is 125 in total. A null
                    // title is left as null.
                    if ("".equals(title)) {
                        if (patchSendSmsContent.length() > 125) {
                            title = patchSendSmsContent.substring(0, 122) + "...";
                        } else {
                            title = patchSendSmsContent;
                        }
                    }

                    smsMsgs[j] = title + "@@" + patchSendSmsContent;
                }
                System.out.println("短信实际发送内容=" + patchSendSmsContent);
                String sendflag = "0";
                int dxcount = 0;
                String content = "";
                String phoneNumber = "";
                // The third "@@" field of each entry is the phone. Entries "5@@A@@p1" and
                // "9@@B@@p2" give "p1,p2".
                for (int i = 0; i < recPers.length; i++) {
                    phoneNumber += recPers[i].split("@@")[2] + ",";
                }
                // Leading and trailing commas are trimmed once each; only the final one comes from
                // the loop.
                if (phoneNumber.startsWith(",")) {
                    phoneNumber = phoneNumber.substring(1);
                }
                if (phoneNumber.endsWith(",")) {
                    phoneNumber = phoneNumber.substring(0, phoneNumber.length() - 1);
                }

                String scheDulephoneNumber = "";
                // The scheduled payload uses the same phones with an "N_" prefix, so the same two
                // entries give "N_p1,N_p2".
                for (int i = 0; i < recPers.length; i++) {
                    scheDulephoneNumber += "N_" + recPers[i].split("@@")[2] + ",";
                }
                if (scheDulephoneNumber.startsWith(",")) {
                    scheDulephoneNumber = scheDulephoneNumber.substring(1);
                }
                if (scheDulephoneNumber.endsWith(",")) {
                    scheDulephoneNumber = scheDulephoneNumber.substring(0, scheDulephoneNumber.length() - 1);
                }

                String receive_name = "";
                // The names use the second "@@" field, in the same order as the phones, so
                // position i in each joined string refers to the same receiver.
                for (int i = 0; i < recPers.length; i++) {
                    receive_name += recPers[i].split("@@")[1] + ",";
                }
                if (receive_name.startsWith(",")) {
                    receive_name = receive_name.substring(1);
                }
                if (receive_name.endsWith(",")) {
                    receive_name = receive_name.substring(0, receive_name.length() - 1);
                }


                String receive_ID = "";
                // The first "@@" field is the receiver id, in the same receiver order.
                for (int i = 0; i < recPers.length; i++) {
                    receive_ID += recPers[i].split("@@")[0] + ",";
                }
                if (receive_ID.startsWith(",")) {
                    receive_ID = receive_ID.substring(1);
                }
                if (receive_ID.endsWith(",")) {
                    receive_ID = receive_ID.substring(0, receive_ID.length() - 1);
                }

                String receive_choose_names = "";
                // These are the display names as chosen by the sender, not the expanded receivers.
                // Each comma-separated item of recevers must have at least three "_" parts, e.g.
                // "P_35206_Name" gives "Name", or the index throws.
                String[] receiveNames = recevers.split(",");
                for (int i = 0; i < receiveNames.length; i++) {
                    receive_choose_names += receiveNames[i].split("_")[2] + ",";
                }

                if (receive_choose_names.startsWith(",")) {
                    receive_choose_names = receive_choose_names.substring(1);
                }
                if (receive_choose_names.endsWith(",")) {
                    receive_choose_names = receive_choose_names.substring(0, receive_choose_names.length() - 1);
                }

                            	                         
	                // The sender's real name is looked up again for the payloads. For a version
	                // other than "1" or "2", it keeps the value set earlier, which may be "".
	                if("1".equals(version)){
	               	 PerMsg per = GetPerMsgFromV5_A6.getPeron(send_id);
	               	  userName =per.userTruename;
	               	}else if("2".equals(version)){
	               		 PerMsg per = GetPerMsgFromV5_A8.getPeron(send_id);
	               	  userName =per.userTruename;
	               	}

                // A non-empty send_time makes this a timed request. An empty or null one takes the
                // immediate path at the end.
                if (!"".equals(send_time) && send_time != null) {
                    String c_time = "";
                    String s_time = "";
                    // Both timestamps are reduced to digit strings of the same precision before
                    // they are compared. A minute-precision send_time "yyyy-MM-dd HH:mm" is
                    // compared with create_time cut at its last ":", giving two 12-digit
                    // yyyyMMddHHmm numbers. Any other pair of formats returns 6.
                    if (create_time.split(":").length == 3 && send_time.split(":").length == 2) {
                        c_time = create_time.substring(0, create_time.lastIndexOf(":")).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
                        s_time = send_time.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
                    } else if (create_time.split(":").length == 3 && send_time.split(":").length == 3) {
                        c_time = create_time.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
                        s_time = send_time.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
                    } else {
                        System.out.println("定时发送时间格式不正确！");
                        log.info("定时发送时间格式不正确！");
                        return 6;// 定时发送时间格式不正确
                    }
                    // Any character other than "-", " " or ":" left in either string makes
                    // Long.valueOf throw NumberFormatException. That exception is not caught here
                    // and leaves ucSend.
                    long cTime = Long.valueOf(c_time);
                    long sTime = Long.valueOf(s_time);
                    long nowtime = sTime - cTime;
                    // Only a send time strictly later than the creation time is scheduled. The
                    // same minute, or an earlier one, is sent at once.
                    if (nowtime > 0) {//大于  则是定时发送
                        // Seconds are appended so the scheduled time carries a full time of day.
                        send_time = send_time + ":00";
                        try {
                            JSONObject scheduledObj = new JSONObject();
                            scheduledObj.put("oaType", oaType);
                        	scheduledObj.put("title", title);
                            scheduledObj.put("receive_name", receive_name);
                            scheduledObj.put("scheDulephoneNumber", scheDulephoneNumber);
                            scheduledObj.put("send_id", send_id);
                            scheduledObj.put("userName", userName);
                            scheduledObj.put("smsContent", patchSendSmsContent);
                            scheduledObj.put("send_time", send_time);
                            scheduledObj.put("recevers", recevers);
                            scheduledObj.put("allowReplayFlag", allowReplayFlag);
                            
                         	scheduledObj.put("rootAccountId", rootAccountId);
                    		scheduledObj.put("accountId", accountId);
                    		scheduledObj.put("depId", depId);
                    		scheduledObj.put("oTypeId", oTypeId);
                    		scheduledObj.put("ocupationId", ocupationId);
                    		scheduledObj.put("userLoginName", userLoginName);
                    		scheduledObj.put("isSyn", isSyn);
                    		
                            // The scheduled request carries the "N_"-prefixed phone list rather
                            // than the plain one. Storing it yields 7, and any exception yields 8.
                            SmsHprose4OA.getSmsDao(smsip).saveScheduledSms(scheduledObj.toJSONString());
                            reusult = 7;
                        } catch (Exception e) {
                            e.printStackTrace();
                            reusult = 8;// 定时发送失败,请检查网络连接
                        }
                    } else if (nowtime <= 0) {//不定时
                        // An immediate send is used when the requested time is not in the future.
                        try {
                        	JSONObject smsParam = new JSONObject();
                        	smsParam.put("isSyn", isSyn);
                        	smsParam.put("oaType", oaType);
                            smsParam.put("title", title);
                            smsParam.put("phoneNumber", phoneNumber);
                            smsParam.put("receive_name", receive_name);
                            smsParam.put("send_id", send_id);
                            smsParam.put("userName", userName);
                            smsParam.put("smsContent", patchSendSmsContent);
                            smsParam.put("allowReplayFlag", allowReplayFlag);
                            smsParam.put("receive_choose_names", receive_choose_names);
                        	
                    		smsParam.put("rootAccountId", rootAccountId);
                    		smsParam.put("accountId", accountId);
                    		smsParam.put("depId", depId);
                    		smsParam.put("oTypeId", oTypeId);
                    		smsParam.put("ocupationId", ocupationId);
                    		smsParam.put("userLoginName", userLoginName);
                    		smsParam.put("log_kind", log_kind);
                    		
                    		// The service's int result is mapped as follows: 1 gives 3 (sent), 2
                    		// gives 0 (insufficient balance), and anything else or an exception
                    		// gives 4.
                    		int result = SmsHprose4OA.getSmsDao(smsip).sendSMS(smsParam.toJSONString());
                            sendflag = result + "";
                            if ("1".equals(sendflag)) {
                                reusult = 3;
                            } else if ("2".equals(sendflag)) {
                                reusult = 0;
                                System.out.println("您此次发送短信操作的余额不足！");
                                log.info("您此次发送短信操作的余额不足！");
                            } else {
                                reusult = 4;
                            }
                        } catch (Exception e) {
                            reusult = 4;
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Without a send time, the same payload as the immediate timed case is built
                    // and sent, and the service result is mapped the same way.
                    try {
                    	JSONObject smsParam = new JSONObject();
                    	smsParam.put("isSyn", isSyn);
                    	smsParam.put("oaType", oaType);
                        smsParam.put("title", title);
                        smsParam.put("phoneNumber", phoneNumber);
                        smsParam.put("receive_name", receive_name);
                        smsParam.put("send_id", send_id);
                        smsParam.put("userName", userName);
                        smsParam.put("smsContent", patchSendSmsContent);
                        smsParam.put("allowReplayFlag", allowReplayFlag);
                        smsParam.put("receive_choose_names", receive_choose_names);
                    	
                		smsParam.put("rootAccountId", rootAccountId);
                		smsParam.put("accountId", accountId);
                		smsParam.put("depId", depId);
                		smsParam.put("oTypeId", oTypeId);
                		smsParam.put("ocupationId", ocupationId);
                		smsParam.put("userLoginName", userLoginName);
                		smsParam.put("log_kind", log_kind);
                        
                		int result = 0;
                		 result = SmsHprose4OA.getSmsDao(smsip).sendSMS(smsParam.toJSONString());
                        sendflag = result + "";
                        System.out.println("sendflag=" + sendflag);
                        if ("1".equals(sendflag)) {
                            reusult = 3;
                        } else if ("2".equals(sendflag)) {
                            reusult = 0;
                            System.out.println("您此次发送短信操作的余额不足！");
                            log.info("您此次发送短信操作的余额不足！");
                        } else {
                            reusult = 4;
                        }
                    } catch (Exception e) {

                        reusult = 4;
                        e.printStackTrace();
                    }
                }

            }
        }

        // Possible results are 0 (insufficient balance), 2 (not configured), 3 (sent), 4 (busy,
        // bad sendType or send failure), 5 (no reachable receiver), 6 (bad time format), 7
        // (scheduled) and 8 (scheduling failed).
        return reusult;
    }
    
    /**
     * 根据当前人员id以及oa的版本，获得封装好的发送人的实体类
     * @param userId
     * @param version1
     * @return
     */
    public static PerMsg getPerById(String userId,String version1){
    	// For any version other than "1" or "2", null is returned.
    	PerMsg per = null;
    	if("1".equals(version1)){
    	 per =  GetPerMsgFromV5_A6.getPeron(userId);
    	}else if("2".equals(version1)){
    	 per =  GetPerMsgFromV5_A8.getPeron(userId);
    	}
    	return per;
    }
    

    /**
     * 获得收信人的姓名、号码的数据
     *
     * @param recevers  需要解析的收信人数据
     * @param send_id   当前用户的id
     * @param version   oa的版本
     * @return 封装完毕的收信人数据
     */
    public static List getPersonMsg(String recevers, String send_id, String version) {
        // In this overload the receivers are separated by ",", and each item is "prefix_id_name".
        // Contacts and contact groups are resolved locally through GetPerMsgFromUC rather than
        // through the remote contact service.
        List list = new ArrayList();
        String[] perMsgs = recevers.split(",");
        String[] newPers = null;
        String[] noPhonePers=null;
        String[] allPers=null;
        List allPersList = new ArrayList();
        List noPhonePersList = new ArrayList();
        String uId = "";
        String uName = "";
        String uPhone = "";
        // The version-"1" branch reads people from GetPerMsgFromV5_A6. For a version other than
        // "1" or "2", nothing is resolved and the result holds three null arrays.
        if("1".equals(version)){
	        for (int i = 0; i < perMsgs.length; i++) {
	            if ("T".equals(perMsgs[i].split("_")[0]))//团队
	            {
	                List personList = GetPerMsgFromV5_A6.getAllPersonByTeamId(perMsgs[i].split("_")[1]);
	                for (int x = 0; x < personList.size(); x++) {
	                    PerMsg per = (PerMsg) personList.get(x);
	                    // The null test sits before the length test, so a null phone is filed as
	                    // unreachable instead of throwing. Any phone shorter than 11 characters
	                    // counts as missing.
	                    if("".equals(per.userPhone)||per.userPhone==null||per.userPhone.length() < 11){
	              	  noPhonePersList.add(per);
	              	 System.out.println("接收者:" + per.userTruename
	               	        + "没有设置手机号码或者设置了错误的手机号码!");
	              	  }else{
	                    list.add(per);
	                }
	            }
	            }
	            if ("D".equals(perMsgs[i].split("_")[0]))//部门
	            {
	                List personList = GetPerMsgFromV5_A6.getAllPersonByDepId(perMsgs[i].split("_")[1]);
	                for (int x = 0; x < personList.size(); x++) {
	                    PerMsg per = (PerMsg) personList.get(x);
	                    if("".equals(per.userPhone)||per.userPhone==null||per.userPhone.length() < 11){
	               	  noPhonePersList.add(per);
	               	 System.out.println("接收者:" + per.userTruename
	                	        + "没有设置手机号码或者设置了错误的手机号码!");
	               	  }else{
	                     list.add(per);
	                 }
	                }

	            }
	            // A single person is read by the id in the second "_" field; the lookup must
	            // return a PerMsg, since its phone is read at once.
	            if ("P".equals(perMsgs[i].split("_")[0]))//人员
	            {
	                uId = perMsgs[i].split("_")[1];
	                PerMsg per = GetPerMsgFromV5_A6.getPeron(uId);
	                if("".equals(per.userPhone)||per.userPhone==null||per.userPhone.length() < 11){
	            	  noPhonePersList.add(per);
	            	 System.out.println("接收者:" + per.userTruename
	            	        + "没有设置手机号码或者设置了错误的手机号码!");
	            	  }else{
	                     list.add(per);
	                 }
	            }
	            if ("C".equals(perMsgs[i].split("_")[0]))//联系人
	            {
	                uId = perMsgs[i].split("_")[1];
	                PerMsg per = GetPerMsgFromUC.getPeron(uId);
	                if("".equals(per.userPhone)||per.userPhone==null||per.userPhone.length() < 11){
	             	  noPhonePersList.add(per);
	             	 System.out.println("接收者:" + per.userTruename
	              	        + "没有设置手机号码或者设置了错误的手机号码!");
	              	  }else{
	                    list.add(per);
	                }

	            }
	            // "X" selects a contact group of the sender and "S" a shared one. The id must be
	            // numeric for Integer.parseInt. No de-duplication is done, so a person reached
	            // through two selections appears twice.
	            if ("X".equals(perMsgs[i].split("_")[0]) || "S".equals(perMsgs[i].split("_")[0]))//联系人组
	            {
	                uId = perMsgs[i].split("_")[1];
	                boolean isShare = false;
	                if ("S".equals(perMsgs[i].split("_")[0])) isShare = true;
	                List contactlist = GetPerMsgFromUC.getContactByConactTypeId(Integer.parseInt(uId), isShare, send_id);
	                for (int j = 0; j < contactlist.size(); j++) {
	                    PerMsg per = (PerMsg) contactlist.get(j);
	                    if("".equals(per.userPhone)||per.userPhone==null||per.userPhone.length() < 11){
	               	  noPhonePersList.add(per);
	               	 System.out.println("接收者:" + per.userTruename
	                	        + "没有设置手机号码或者设置了错误的手机号码!");
	               	  }else{
	                     list.add(per);
	                 }
	                }
	            }
	        }
	        // Receivers with phones fill the front of allPers, and those without follow from index
	        // list.size(), so allPers keeps the same order as the first two arrays joined.
	        newPers = new String[list.size()];
	        noPhonePers = new String[noPhonePersList.size()];
	        allPers = new String[list.size()+noPhonePersList.size()];
	        for (int j = 0; j < list.size(); j++) {
	            PerMsg per = (PerMsg) list.get(j);
	            newPers[j] = per.userId + "@@" + per.userTruename + "@@" + per.userPhone;
	            allPers[j] = per.userId + "@@" + per.userTruename + "@@" + per.userPhone;
	        }
	        // A missing phone is written as a single space. This is because String.split drops
	        // trailing empty strings: "7@@A@@".split("@@") has only two elements, while "7@@A@@ "
	        // keeps the third one that callers index.
	        String userPhone = " ";
	        for(int j=0;j<noPhonePersList.size();j++){
	       	 PerMsg per = (PerMsg) noPhonePersList.get(j);
	       	 userPhone = " ";
	       	 if(per.userPhone!=null&&!"".equals(per.userPhone)){
	       		userPhone = per.userPhone;
	       	 }
	       	 noPhonePers[j] = per.userId + "@@" + per.userTruename + "@@" + userPhone;
	       	 allPers[list.size()+j] = per.userId + "@@" + per.userTruename + "@@" + userPhone;
	        }
        }else if("2".equals(version)){
        	// The version-"2" branch repeats the same classification using GetPerMsgFromV5_A8 for
        	// teams, departments and persons.
        	for (int i = 0; i < perMsgs.length; i++) {
	            if ("T".equals(perMsgs[i].split("_")[0]))//团队
	            {
	                List personList = GetPerMsgFromV5_A8.getAllPersonByTeamId(perMsgs[i].split("_")[1]);
	                for (int x = 0; x < personList.size(); x++) {
	                    PerMsg per = (PerMsg) personList.get(x);
	                    if("".equals(per.userPhone)||per.userPhone==null||per.userPhone.length() < 11){
	                  	  noPhonePersList.add(per);
	                  	 System.out.println("接收者:" + per.userTruename
	                   	        + "没有设置手机号码或者设置了错误的手机号码!");
	                  	  }else{
	                        list.add(per);
	                    }
	                }
	            }
	            if ("D".equals(perMsgs[i].split("_")[0]))//部门
	            {
	                List personList = GetPerMsgFromV5_A8.getAllPersonByDepId(perMsgs[i].split("_")[1]);
	                for (int y = 0; y < personList.size(); y++) {
	                    PerMsg per = (PerMsg) personList.get(y);
	                    if("".equals(per.userPhone)||per.userPhone==null||per.userPhone.length() < 11){
	                   	  noPhonePersList.add(per);
	                   	 System.out.println("接收者:" + per.userTruename
	                    	        + "没有设置手机号码或者设置了错误的手机号码!");
	                   	  }else{
	                         list.add(per);
	                     }
	                }

	            }
	            if ("P".equals(perMsgs[i].split("_")[0]))//人员
	            {
	                uId = perMsgs[i].split("_")[1];
	                PerMsg per = GetPerMsgFromV5_A8.getPeron(uId);
	                if("".equals(per.userPhone)||per.userPhone==null||per.userPhone.length() < 11){
	                	  noPhonePersList.add(per);
	                	 System.out.println("接收者:" + per.userTruename
	                	        + "没有设置手机号码或者设置了错误的手机号码!");
	                	  }else{
	                        list.add(per);
	                    }
	            }
	            if ("C".equals(perMsgs[i].split("_")[0]))//联系人
	            {
	                uId = perMsgs[i].split("_")[1];
	                PerMsg per = GetPerMsgFromUC.getPeron(uId);
	                if("".equals(per.userPhone)||per.userPhone==null||per.userPhone.length() < 11){
	                 	  noPhonePersList.add(per);
	                 	 System.out.println("接收者:" + per.userTruename
	                  	        + "没有设置手机号码或者设置了错误的手机号码!");
	                  	  }else{
	                    list.add(per);
	                }

	            }
	            if ("X".equals(perMsgs[i].split("_")[0]) || "S".equals(perMsgs[i].split("_")[0]))//联系人组
	            {
	                uId = perMsgs[i].split("_")[1];
	                boolean isShare = false;
	                if ("S".equals(perMsgs[i].split("_")[0])) isShare = true;
	                List contactlist = GetPerMsgFromUC.getContactByConactTypeId(Integer.parseInt(uId), isShare, send_id);
	                for (int j = 0; j < contactlist.size(); j++) {
	                    PerMsg per = (PerMsg) contactlist.get(j);
	                    if("".equals(per.userPhone)||per.userPhone==null||per.userPhone.length() < 11){
	                 	  noPhonePersList.add(per);
	                 	 System.out.println("接收者:" + per.userTruename
	                  	        + "没有设置手机号码或者设置了错误的手机号码!");
	                  	  }else{
	                        list.add(per);
	                    }
	                }
	            }
	        }
	        
	        newPers = new String[list.size()];
	        noPhonePers = new String[noPhonePersList.size()];
	        allPers = new String[list.size()+noPhonePersList.size()];
	        for (int j = 0; j < list.size(); j++) {
	        	 PerMsg per = (PerMsg) list.get(j);
	             newPers[j] = per.userId + "@@" + per.userTruename + "@@" + per.userPhone;
	             allPers[j] = per.userId + "@@" + per.userTruename + "@@" + per.userPhone;
	        }
	        String userPhone = " ";
	        for(int j=0;j<noPhonePersList.size();j++){
	       	 PerMsg per = (PerMsg) noPhonePersList.get(j);
	       	 userPhone = " ";
	       	 if(per.userPhone!=null&&!"".equals(per.userPhone)){
	       		userPhone = per.userPhone;
	       	 }
	       	 noPhonePers[j] = per.userId + "@@" + per.userTruename + "@@" + userPhone;
	       	allPers[list.size()+j] = per.userId + "@@" + per.userTruename + "@@" + userPhone;
	        }
        }
        
        // The three arrays are returned in positions 0, 1 and 2, which is the order ucSend reads
        // them back.
        allPersList.add(0, newPers);
        allPersList.add(1, noPhonePers);
        allPersList.add(2, allPers);
        return allPersList;
    }


    /**
     * 判断该用户是否有权限使用uc消息通知，当前始终允许使用
     *
     * @param create_by 当前用户id
     * @return 0:允许
     */
    public static int isAllowedUseUC(int create_by) {
        // Returns 0, the allowed code, whatever create_by is.
        int isAllo = 0;
        return isAllo;
    }
    
//将联系人JSON封装为人员信息
    public static PerMsg converJsonToPer(JSONObject contact){
    	// The contact JSON must carry "name", "contactId" and "telMobile" as strings for these
    	// casts.
    	String name = (String)contact.get("name");
    	String id = (String)contact.get("contactId");
    	String tel = "";
    	// The phone is CommonUtil.filterNull's result, or "" when that result is "". No
    	// 11-character rule is applied here, because the contact service has already split
    	// contacts into those with and those without a phone.
    	if("".equals(CommonUtil.filterNull((String)contact.get("telMobile")))){
    	tel = "";
    	}else{
    	tel = CommonUtil.filterNull((String)contact.get("telMobile"));
    	}
    	PerMsg p = new PerMsg();
    	p.userId=id;
    	p.userTruename = name;
    	p.userPhone = tel;
    	// An empty phone only prints a warning; the PerMsg is still returned, and the caller
    	// decides which list it goes into.
    	if("".equals(CommonUtil.filterNull(tel))){
        	  System.out.println("接收者:" + p.userTruename
        	  + "没有设置手机号码或者设置了错误的手机号码!");
        	  }
    	return p;
    }
    //获得收信人信息已经封装
    public static List getPersonMsg(String recevers, String send_id, String userName,String smsip,String oaType,String isSyn,String version){
    	 // In this overload the receivers are separated by ";". It adds "B" address-book members,
    	 // and sends all contact and contact-group items in one request to the contact service at
    	 // smsip instead of looking them up one by one.
    	 List list = new ArrayList();
         String[] perMsgs = recevers.split(";");
         String[] newPers = null;
         String[] noPhonePers=null;
         String[] allPers=null;
         List allPersList = new ArrayList();
         List noPhonePersList = new ArrayList();
         String uId = "";
         String uName = "";
         String uPhone = "";
         JSONObject json = new JSONObject();
         JSONArray contactArray = new JSONArray();
         JSONArray contactTypeArray = new JSONArray();
         if("1".equals(version)){
	         for (int i = 0; i < perMsgs.length; i++) {
	             if ("T".equals(perMsgs[i].split("_")[0]))//团队
	             {
	                 List personList = GetPerMsgFromV5_A6.getAllPersonByTeamId(perMsgs[i].split("_")[1]);
	                 for (int x = 0; x < personList.size(); x++) {
	                     PerMsg per = (PerMsg) personList.get(x);
	                     if("".equals(per.userPhone)||per.userPhone==null||per.userPhone.length() < 11){
	                   	  noPhonePersList.add(per);
	                   	 System.out.println("接收者:" + per.userTruename
	                    	        + "没有设置手机号码或者设置了错误的手机号码!");
	                   	  }else{
	                         list.add(per);
	                     }
	                 }
	             }
	             if ("D".equals(perMsgs[i].split("_")[0]))//部门
	             {
	                 List personList = GetPerMsgFromV5_A6.getAllPersonByDepId(perMsgs[i].split("_")[1]);
	                 for (int x = 0; x < personList.size(); x++) {
	                     PerMsg per = (PerMsg) personList.get(x);
	                     if("".equals(per.userPhone)||per.userPhone==null||per.userPhone.length() < 11){
	                    	  noPhonePersList.add(per);
	                    	 System.out.println("接收者:" + per.userTruename
	                     	        + "没有设置手机号码或者设置了错误的手机号码!");
	                    	  }else{
	                          list.add(per);
	                      }
	                 }

	             }
	             if ("P".equals(perMsgs[i].split("_")[0]))//人员
	             {
	                 uId = perMsgs[i].split("_")[1];
	                 PerMsg per = GetPerMsgFromV5_A6.getPeron(uId);
	                 if("".equals(per.userPhone)||per.userPhone==null||per.userPhone.length() < 11){
	                	  noPhonePersList.add(per);
	                	 System.out.println("接收者:" + per.userTruename
	                	        + "没有设置手机号码或者设置了错误的手机号码!");
	                	  }else{
	                        list.add(per);
	                    }
	             }
	             // An address-book member is identified by the third "_" field together with the
	             // sender's id, so a "B" item needs at least three parts.
	             if ("B".equals(perMsgs[i].split("_")[0]))//通讯录人员
	             {
	                 String receive_num = perMsgs[i].split("_")[2];
	                 PerMsg per = GetPerMsgFromV5_A6.getAddressBookMember(send_id, receive_num);
	                 if("".equals(per.userPhone)||per.userPhone==null||per.userPhone.length() < 11){
	                	  noPhonePersList.add(per);
	                	 System.out.println("接收者:" + per.userTruename
	                	        + "没有设置手机号码或者设置了错误的手机号码!");
	                	  }else{
	                        list.add(per);
	                    }
	             }
	             
	             // Contacts are not looked up here; their ids are only collected for the batched
	             // remote request below.
	             if ("C".equals(perMsgs[i].split("_")[0]))//联系人
	             {
	            	 JSONObject contact = new JSONObject();
	            	 contact.put("contactId", perMsgs[i].split("_")[1]);
	            	 contactArray.add(contact);
	             }
	             // Contact groups are collected with a share flag that is true for "S" and false
	             // for "X"; the id is sent as text, not parsed.
	             if ("X".equals(perMsgs[i].split("_")[0]) || "S".equals(perMsgs[i].split("_")[0]))//联系人组
	             {
	                 uId = perMsgs[i].split("_")[1];
	                 boolean isShare = false;
	                 if ("S".equals(perMsgs[i].split("_")[0])) isShare = true;
	                 JSONObject contactType = new JSONObject();
	            	 contactType.put("contactTypeId", perMsgs[i].split("_")[1]);
	            	 contactType.put("isShare", isShare);
	            	 contactTypeArray.add(contactType);
	             }
	         }
	         // The request carries both arrays, even when empty, together with the OA type, the
	         // sender's login name, the sync flag and the sender id.
	         json.put("contact", contactArray);
	         json.put("contactType", contactTypeArray);
	         json.put("sysType", oaType);
	         json.put("userName", userName);
	         json.put("isSyn", isSyn);
	         json.put("userId", send_id);
	         // The remote service decides, for each collected contact or group member, whether a
	         // phone is present.
	         String returntr = ContactHprose4OA.getContactDao(smsip).getContactPhoneNum(json.toJSONString());
	         // A reply that is not a JSON object makes this line or the next throw, and the
	         // exception leaves the method.
	         JSONObject resultObj = (JSONObject) JSONValue.parse(returntr);
	         JSONArray contactList = (JSONArray)resultObj.get("hasPhoneNum");
	         JSONArray noPhoneContactList = (JSONArray)resultObj.get("noPhoneNum");
	         // A missing "hasPhoneNum" or "noPhoneNum" array is treated as empty. Contacts are
	         // appended after the locally resolved people, so they come last in each list.
	         if(contactList!=null){
	         for(int m=0;m<contactList.size();m++){
	        	 JSONObject contact = (JSONObject)contactList.get(m);
	        	 PerMsg hasPhoneContact = converJsonToPer(contact);
	        	 list.add(hasPhoneContact);
	         }
	        }
	         if(noPhoneContactList!=null){
	          for(int m=0;m<noPhoneContactList.size();m++){
		        	 JSONObject contact = (JSONObject)noPhoneContactList.get(m);
		        	 PerMsg noPhoneContact = converJsonToPer(contact);
		        	 noPhonePersList.add(noPhoneContact);
		    }
	          }
	         // The arrays are built as in the other overload, with phone holders first and a
	         // single space standing in for a missing phone so that split("@@") keeps three
	         // fields.
	         newPers = new String[list.size()];
	         noPhonePers = new String[noPhonePersList.size()];
	         allPers = new String[list.size()+noPhonePersList.size()];
	         for (int j = 0; j < list.size(); j++) {
	             PerMsg per = (PerMsg) list.get(j);
	             newPers[j] = per.userId + "@@" + per.userTruename + "@@" + per.userPhone;
	             allPers[j] = per.userId + "@@" + per.userTruename + "@@" + per.userPhone;
	         }
	         String userPhone = " ";
	         for(int j=0;j<noPhonePersList.size();j++){
	        	 PerMsg per = (PerMsg) noPhonePersList.get(j);
	        	 userPhone = " ";
	        	 if(per.userPhone!=null&&!"".equals(per.userPhone)){
	        		userPhone = per.userPhone;
	        	 }
	        	 noPhonePers[j] = per.userId + "@@" + per.userTruename + "@@" + userPhone;
	        	 allPers[list.size()+j] = per.userId + "@@" + per.userTruename + "@@" + userPhone;
	         }
         }else if("2".equals(version)){
	         // The version-"2" branch repeats the same parsing with GetPerMsgFromV5_A8 for teams,
	         // departments, persons and address-book members.
	         for (int i = 0; i < perMsgs.length; i++) {
	             if ("T".equals(perMsgs[i].split("_")[0]))//团队
	             {
	                 List personList = GetPerMsgFromV5_A8.getAllPersonByTeamId(perMsgs[i].split("_")[1]);
	                 for (int x = 0; x < personList.size(); x++) {
	                     PerMsg per = (PerMsg) personList.get(x);
	                     if("".equals(per.userPhone)||per.userPhone==null||per.userPhone.length() < 11){
	                   	  noPhonePersList.add(per);
	                   	 System.out.println("接收者:" + per.userTruename
	                    	        + "没有设置手机号码或者设置了错误的手机号码!");
	                   	  }else{
	                         list.add(per);
	                     }
	                 }
	             }
	             if ("D".equals(perMsgs[i].split("_")[0]))//部门
	             {
	                 List personList = GetPerMsgFromV5_A8.getAllPersonByDepId(perMsgs[i].split("_")[1]);
	                 for (int y = 0; y < personList.size(); y++) {
	                     PerMsg per = (PerMsg) personList.get(y);
	                     if("".equals(per.userPhone)||per.userPhone==null||per.userPhone.length() < 11){
	                    	  noPhonePersList.add(per);
	                    	 System.out.println("接收者:" + per.userTruename
	                     	        + "没有设置手机号码或者设置了错误的手机号码!");
	                    	  }else{
	                          list.add(per);
	                      }
	                 }

	             }
	             if ("P".equals(perMsgs[i].split("_")[0]))//人员
	             {
	                 uId = perMsgs[i].split("_")[1];
	                 PerMsg per = GetPerMsgFromV5_A8.getPeron(uId);
	                 if("".equals(per.userPhone)||per.userPhone==null||per.userPhone.length() < 11){
	                	  noPhonePersList.add(per);
	                	 System.out.println("接收者:" + per.userTruename
	                	        + "没有设置手机号码或者设置了错误的手机号码!");
	                	  }else{
	                        list.add(per);
	                    }
	             }
	             if ("B".equals(perMsgs[i].split("_")[0]))//通讯录人员
	             {
	                 String receive_num = perMsgs[i].split("_")[2];
	                 PerMsg per = GetPerMsgFromV5_A8.getAddressBookMember(send_id, receive_num);
	                 if("".equals(per.userPhone)||per.userPhone==null||per.userPhone.length() < 11){
	                	  noPhonePersList.add(per);
	                	 System.out.println("接收者:" + per.userTruename
	                	        + "没有设置手机号码或者设置了错误的手机号码!");
	                	  }else{
	                        list.add(per);
	                    }
	             }
	             if ("C".equals(perMsgs[i].split("_")[0]))//联系人
	             {
	            	 JSONObject contact = new JSONObject();
	            	 contact.put("contactId", perMsgs[i].split("_")[1]);
	            	 contactArray.add(contact);
	             }
	             if ("X".equals(perMsgs[i].split("_")[0]) || "S".equals(perMsgs[i].split("_")[0]))//联系人组
	             {
	                 uId = perMsgs[i].split("_")[1];
	                 boolean isShare = false;
	                 if ("S".equals(perMsgs[i].split("_")[0])) isShare = true;
	                 JSONObject contactType = new JSONObject();
	            	 contactType.put("contactTypeId", perMsgs[i].split("_")[1]);
	            	 contactType.put("isShare", isShare);
	            	 contactTypeArray.add(contactType);
	             }
	         }
	         // Both arrays are created above, so this block runs even when no "C", "X" or "S" item
	         // was given, and the remote call is made with empty arrays.
	         if(contactArray!=null||contactTypeArray!=null){
	         json.put("contact", contactArray);
	         json.put("contactType", contactTypeArray);
	         json.put("sysType", oaType);
	         json.put("userName", userName);
	         json.put("isSyn", isSyn);
	         json.put("userId", send_id);
	         String returntr = ContactHprose4OA.getContactDao(smsip).getContactPhoneNum(json.toJSONString());
	         JSONObject resultObj = (JSONObject) JSONValue.parse(returntr);
	         JSONArray contactList = (JSONArray)resultObj.get("hasPhoneNum");
	         JSONArray noPhoneContactList = (JSONArray)resultObj.get("noPhoneNum");
	         if(contactList!=null){
	         for(int m=0;m<contactList.size();m++){
	        	 JSONObject contact = (JSONObject)contactList.get(m);
	        	 PerMsg hasPhoneContact = converJsonToPer(contact);
	        	 list.add(hasPhoneContact);
	         }
	         }
	         if(noPhoneContactList!=null){
	          for(int m=0;m<noPhoneContactList.size();m++){
		        	 JSONObject contact = (JSONObject)noPhoneContactList.get(m);
		        	 PerMsg noPhoneContact = converJsonToPer(contact);
		        	 noPhonePersList.add(noPhoneContact);
		    }
	          }
	         }
	         // The arrays are assembled the same way as in the version-"1" branch, so ucSend can
	         // read both versions identically.
	         newPers = new String[list.size()];
	         noPhonePers = new String[noPhonePersList.size()];
	         allPers = new String[list.size()+noPhonePersList.size()];
	         for (int j = 0; j < list.size(); j++) {
	             PerMsg per = (PerMsg) list.get(j);
	             newPers[j] = per.userId + "@@" + per.userTruename + "@@" + per.userPhone;
	             allPers[j] = per.userId + "@@" + per.userTruename + "@@" + per.userPhone;
	         }
	        String userPhone = " ";
	         for(int j=0;j<noPhonePersList.size();j++){
	        	 PerMsg per = (PerMsg) noPhonePersList.get(j);
	        	 userPhone = " ";
	        	 if(per.userPhone!=null&&!"".equals(per.userPhone)){
	        		userPhone = per.userPhone;
	        	 }
	        	noPhonePers[j] = per.userId + "@@" + per.userTruename + "@@" + userPhone;
	        	allPers[list.size()+j] = per.userId + "@@" + per.userTruename + "@@" + userPhone;
	         }
         }
         
         // The arrays are returned in positions 0, 1 and 2; for a version other than "1" or "2"
         // all three are null, which ucSend turns into result 5.
         allPersList.add(0, newPers);
         allPersList.add(1, noPhonePers);
         allPersList.add(2, allPers);
         return allPersList;
    }
}
