package cn.garranor.util;

/**
 * Both methods return an empty string for any personName, including null.
 */
public class GetContactFromA8 {

	/**
	 * 获取自己的人员下的联系人，目前直接返回空字符串
	 * @param personName
	 * @return
	 * */
	public String getPersonContactList_A8(String personName) {
		return "";
	}

	/**
	 *  获取自己部门下的联系人，目前直接返回空字符串
	 * @param personName
	 * @return
	 * */
	public String getDeptContactList_A8(String personName) {
		return "";
	}
}
