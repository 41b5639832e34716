/*
 * Chooses which session reader fills the PerMsg from the second "#"-separated field of
 * MessagesInstall.getAxInfo(). "1" and "2" select different readers, and any other value,
 * including missing info, returns an empty PerMsg.
 */
package cn.garranor.util;

import cn.garranor.uc.sms.MessagesInstall;

import javax.servlet.http.HttpSession;

/**
 * 
 * 根据session获取人员的具体信息
 *
 */
public class GetPersonFromSession {
	
	public static PerMsg getPerson(HttpSession s){
		PerMsg p = new PerMsg();
		
		String info = MessagesInstall.getAxInfo();
		String version = "";
		if (info == null || "".equals(info) || "null".equals(info)) {
			version = "";
		} else {
			String[] str = info.split("#");
			version = str[1];
		}	
		
		if("1".equals(version)){
			p = GetPerMsgFromSessionV5_A6.getPersonBySessionV5(s);
		}else if("2".equals(version)){
			p = GetPerMsgFromSessionV5_A8.getPersonBySessionV5(s);
		}
		
		return p;	
	}
	
}
