package cn.garranor.util;

/**
 * Plain holder; fields stay null unless a lookup sets them.
 */
public class PerMsg {
	//用户id
	public String userId;
	//用户登录名
	public String userName;
	//用户真实姓名
	public String userTruename;
	//用户隶属部门ID
	public String userDepid;
	//用户隶属部门名称
	public String userDepName;
	//用户手机号
	public String userPhone;
	//用户公司名称
	public String companyName;
	//用户等级
	public String oTypeId;
	public String oTypeName;
	//用户岗位
	public String ocupationId;
	public String ocupationName;
	
	/**
	 * Only getPeron fills companyId.
	 */
	public Long companyId;
	
	
}
