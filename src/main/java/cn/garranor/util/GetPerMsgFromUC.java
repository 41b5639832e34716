/*
 * Fetches contacts from a remote contact service and turns them into PerMsg objects. getPeron and
 * getContactByConactTypeId each build a one-element filter array and leave the other array empty.
 * Both pass the two arrays to getContactPhoneNum, which sends one JSON request and converts the
 * reply's hasPhoneNum and noPhoneNum arrays through UCManager.converJsonToPer.
 */
package cn.garranor.util;

import cn.garranor.ax.api.ContactHprose4OA;
import cn.garranor.uc.UCManager;
import cn.garranor.uc.sms.MessagesInstall;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class GetPerMsgFromUC {
		/**
		 * The contact uId from the remote contact service; a PerMsg with no fields set when it is not
		 * found.
		 */
		public static PerMsg getPeron(String uId){
			PerMsg p = new PerMsg();
			JSONObject contact = new JSONObject();
			contact.put("contactId", uId);
			JSONArray contactArray = new JSONArray();
			contactArray.add(contact);
			List list = getContactPhoneNum(contactArray, new JSONArray(), "");
			if(list.size()>0){
				// Only the first converted contact is kept, so a match with a phone number wins
				// over one without.
				p = (PerMsg) list.get(0);
			}
			return p;
		}

		public static List getContactByConactTypeId(int ConactTypeId,boolean IsShare,String send_id){
			JSONObject contactType = new JSONObject();
			// The type id is sent as a string, and send_id goes out as the request's userId.
			contactType.put("contactTypeId", ConactTypeId+"");
			contactType.put("isShare", IsShare);
			JSONArray contactTypeArray = new JSONArray();
			contactTypeArray.add(contactType);
			return getContactPhoneNum(new JSONArray(), contactTypeArray, send_id);
	}

		// The contacts with a phone, then those without, as UCManager's getPersonMsg asks for them
		private static List getContactPhoneNum(JSONArray contactArray, JSONArray contactTypeArray, String send_id){
			// getAxInfo() must hold at least three '#'-separated parts: part 0 selects the contact
			// service and part 2 is sent as isSyn.
			String[] axInfo = MessagesInstall.getAxInfo().split("#");
			JSONObject json = new JSONObject();
			json.put("contact", contactArray);
			json.put("contactType", contactTypeArray);
			json.put("sysType", "V5");
			json.put("isSyn", axInfo[2]);
			json.put("userId", send_id);
			String returntr = ContactHprose4OA.getContactDao(axInfo[0]).getContactPhoneNum(json.toJSONString());
			JSONObject resultObj = (JSONObject) JSONValue.parse(returntr);
			List list = new ArrayList();
			for(String key : new String[]{"hasPhoneNum", "noPhoneNum"}){
				JSONArray contactList = (JSONArray) resultObj.get(key);
				// A reply without one of the two keys gives a null array, which the loop condition
				// skips instead of failing.
				for(int m=0;contactList!=null&&m<contactList.size();m++){
					list.add(UCManager.converJsonToPer((JSONObject) contactList.get(m)));
				}
			}
			return list;
		}
}
