package cn.garranor.util;

import java.util.List;

public class GetPerMsgFromUC {
		/**
		 * Gives back a PerMsg with no fields set, whatever uId is.
		 */
		public static PerMsg getPeron(String uId){
			PerMsg p = new PerMsg();
			return p;
		}

		public static List getContactByConactTypeId(int ConactTypeId,boolean IsShare,String send_id){
			return null;
	}
}
