/*
 * Reads people and organization units from the platform's organization store and copies selected
 * fields into PerMsg objects. Each method fetches a bean from the application context by name
 * ("orgDao", "orgManager" or "addressBookManager"), loads persistent records and, where business
 * objects are needed, converts them with OrgHelper.poTobo. Single-person lookups fill one PerMsg
 * and resolve department, account, level and post names through the private getters, while list
 * methods build one PerMsg per qualifying member. Exceptions raised inside the try blocks are
 * printed and swallowed, so callers receive null, an empty PerMsg or a partly filled list. No
 * state is kept between calls.
 */
package cn.garranor.util;

import com.seeyon.ctp.common.AppContext;
import com.seeyon.ctp.organization.OrgConstants;
import com.seeyon.ctp.organization.bo.V3xOrgAccount;
import com.seeyon.ctp.organization.bo.V3xOrgDepartment;
import com.seeyon.ctp.organization.bo.V3xOrgEntity;
import com.seeyon.ctp.organization.bo.V3xOrgLevel;
import com.seeyon.ctp.organization.bo.V3xOrgMember;
import com.seeyon.ctp.organization.bo.V3xOrgPost;
import com.seeyon.ctp.organization.dao.OrgDao;
import com.seeyon.ctp.organization.dao.OrgHelper;
import com.seeyon.ctp.organization.manager.OrgManager;
import com.seeyon.ctp.organization.po.OrgMember;
import com.seeyon.v3x.addressbook.domain.AddressBookMember;
import com.seeyon.v3x.addressbook.manager.AddressBookManager;

import java.util.ArrayList;
import java.util.List;

public class GetPerMsgFromV5_A8{
	/**
	 * Builds a PerMsg for the member whose id is uId. uId must parse as a long, because
	 * Long.valueOf runs outside the try. If the member cannot be loaded, every field of the
	 * returned PerMsg stays null.
	 */
	public static PerMsg getPeron(String uId) {
		PerMsg p = new PerMsg();
		long userId = Long.valueOf(uId);
		OrgDao orgDao = (OrgDao) getBean("orgDao");
		V3xOrgMember member = null;
		try {
           // If this DAO call throws, member stays null and the method returns an empty PerMsg.
           member =  (V3xOrgMember)OrgHelper.poTobo(orgDao.getOrgMemberPO(userId));
	     } 
	     catch ( Exception e )
	     {
	         e.printStackTrace();
	     }
	     if(member != null)
			{
				p.userId= uId;
				p.userName=member.getLoginName();
				p.userTruename = member.getName();
				// Appending "" turns the long id into its decimal text, so 123 becomes "123".
				p.userDepid=member.getOrgDepartmentId() + "";
				V3xOrgDepartment vod = getDept(member.getOrgDepartmentId());
				// A department that cannot be loaded yields an empty name instead of null.
				p.userDepName = vod == null ? "" : vod.getName();
				p.userPhone = member.getTelNumber();
				p.companyName = getCompany(member.getOrgAccountId()).getName();
				// companyId is the only field kept as a Long rather than as text.
				p.companyId = member.getOrgAccountId();
				p.oTypeId = member.getOrgLevelId()+ "";
				V3xOrgLevel vol = getOtype(member.getOrgLevelId());
				p.oTypeName = vol == null ? "" : vol.getName();
				p.ocupationId = member.getOrgPostId()+ "";
				V3xOrgPost vop = getOcupation(member.getOrgPostId());
				p.ocupationName = vop == null ? "" : vop.getName();
			}
		return p;
	}
	/**
	 * 获取通讯录信息 
	 *
	 */
	public static PerMsg getAddressBookMember(String uId, String receive_num) {
		PerMsg p = new PerMsg();
		long userId = Long.valueOf(uId);
		AddressBookManager addressBookManager = (AddressBookManager)getBean("addressBookManager");
		// Only contacts created by user uId are searched.
		List<AddressBookMember> addressList = addressBookManager.getMembersByCreatorId(userId);
		
		for(AddressBookMember mem : addressList){
			
			// Passing "X" as receive_num matches nothing and returns an empty PerMsg. Otherwise
			// each contact whose mobile number equals receive_num overwrites the fields, so the
			// last match in list order wins. An empty contact list also gives an empty PerMsg.
			if(!("X".equals(receive_num)) && receive_num.equals(mem.getMobilePhone())){
				p.userId = mem.getId() + "";
				p.userTruename = mem.getName();
				p.userPhone = mem.getMobilePhone();	
			}
			
		}
		return p;
	}

	/**
	 * Every lookup in this class obtains its manager or DAO through this call.
	 */
	public static Object getBean(String beanName) {
		return AppContext.getBean(beanName);
	}
	/**
	 * Maps the department business class to its persistence class, loads that entity by depId and
	 * converts it back. Returns null if any step throws.
	 */
	public static V3xOrgDepartment getDept(long depId) {		
		OrgDao orgDao = (OrgDao) getBean("orgDao");
		V3xOrgDepartment member = null;
		try {
           member =  (V3xOrgDepartment)OrgHelper.poTobo(orgDao.getEntity(OrgHelper.boClassTopoClass(V3xOrgDepartment.class),depId));
	     } 
	     catch ( Exception e )
	     {
	         e.printStackTrace();
	     }
		return member;
	}
	/**
	 * Loads the unit record for the account id. Returns null on failure.
	 */
	private static V3xOrgAccount getCompany(long accountId) {
		OrgDao orgDao = (OrgDao) getBean("orgDao");
		V3xOrgAccount member = null;
		try {
			member = (V3xOrgAccount) OrgHelper.poTobo(orgDao.getOrgUnitPO(accountId));
		} 
		catch ( Exception e ) {
			e.printStackTrace();
		}
		return member;
	}
	/**
	 * Its otypeId argument receives a post id; getPeron passes getOrgPostId(). Returns null on
	 * failure.
	 */
	private static V3xOrgPost getOcupation(long otypeId) {		
		OrgDao orgDao = (OrgDao) getBean("orgDao");
		V3xOrgPost member = null;
		try {
           member =  (V3xOrgPost)OrgHelper.poTobo(orgDao.getOrgPostPO(otypeId));
	     } 
	     catch ( Exception e )
	     {
	         e.printStackTrace();
	     }
		return member;
	}
	
	/**
	 * Loads the level record by id. Returns null on failure.
	 */
	private static V3xOrgLevel getOtype(long otypeId) {		
		OrgDao orgDao = (OrgDao) getBean("orgDao");
		V3xOrgLevel member = null;
		try {
           member =  (V3xOrgLevel)OrgHelper.poTobo(orgDao.getOrgLevelPO(otypeId));
	     } 
	     catch ( Exception e )
	     {
	         e.printStackTrace();
	     }
		return member;
	}
	
	/**
	 * Returns raw persistent member records, not PerMsg objects, for VIRTUAL_ACCOUNT_ID. Returns
	 * null if the query throws.
	 */
	public static List getPersonList() {
		OrgDao orgDao = (OrgDao) getBean("orgDao");
		List PersonList = null;
		try {
			PersonList = orgDao.getAllMemberPOByAccountId(V3xOrgEntity.VIRTUAL_ACCOUNT_ID,null,null,null,null);
	     } 
	     catch ( Exception e )
	     {
	         e.printStackTrace();
	     }
		return PersonList;
	}
	
	
	
	/**
	 * Same pattern as getPersonList, but asks for department units.
	 */
	public static List getDepartmentList() {		
		OrgDao orgDao = (OrgDao) getBean("orgDao");
		List PersonList = null;
		try {
			PersonList = orgDao.getAllUnitPO(OrgConstants.UnitType.Department,V3xOrgEntity.VIRTUAL_ACCOUNT_ID,null,null,null,null,null);
	     } 
	     catch ( Exception e )
	     {
	         e.printStackTrace();
	     }
		return PersonList;
	}
	
	/**
	 * Same pattern as getPersonList, but returns post records.
	 */
	public static List getStationList() {
		OrgDao orgDao = (OrgDao) getBean("orgDao");
		List PersonList = null;
		try {
			PersonList = orgDao.getAllPostPO(V3xOrgEntity.VIRTUAL_ACCOUNT_ID,null,null,null,null);
	     } 
	     catch ( Exception e )
	     {
	         e.printStackTrace();
	     }
		return PersonList;
	}
	
	/**
	 * Same pattern as getPersonList, but returns level records.
	 */
	public static List getOtypeList() {
		OrgDao orgDao = (OrgDao) getBean("orgDao");
		List PersonList = null;
		try {
			PersonList = orgDao.getAllLevelPO(V3xOrgEntity.VIRTUAL_ACCOUNT_ID,null,null,null,null);
	     } 
	     catch ( Exception e )
	     {
	         e.printStackTrace();
	     }
		return PersonList;
	}
	
	/**
	 * Looks members up by the "NAME" column with trueName. Each match overwrites p, so with
	 * several matches the last one's data is returned, and with none the PerMsg stays empty.
	 * Unlike getPeron, companyId is left null here.
	 */
	public static PerMsg getPeronByTrueName(String trueName) {
		PerMsg p = new PerMsg();
		OrgDao orgDao = (OrgDao) getBean("orgDao");
		V3xOrgMember member = null;
		List per = null;
		try {
           	per = orgDao.getAllMemberPOByAccountId(V3xOrgEntity.VIRTUAL_ACCOUNT_ID, 1, null , null ,"NAME", trueName,null);
	     } 
	     catch ( Exception e )
	     {
	         e.printStackTrace();
	     }
	     if(per != null)
	    	 {for(int i = 0; i < per.size(); i++)
	    	 {
	    		 member = (V3xOrgMember) OrgHelper.poTobo((OrgMember) per.get(i));
			if(member != null)
			{
				p.userId= member.getId()+"";
				p.userName=member.getLoginName();
				p.userTruename = member.getName();
				p.userDepid=member.getOrgDepartmentId()+"";
				V3xOrgDepartment vod = getDept(member.getOrgDepartmentId());
				p.userDepName = vod == null ? "" : vod.getName();
				p.userPhone = member.getTelNumber();
				p.companyName = getCompany(member.getOrgAccountId()).getName();
				p.oTypeId = member.getOrgLevelId() + "";
				V3xOrgLevel vol = getOtype(member.getOrgLevelId());
				p.oTypeName = vol == null ? "" : vol.getName();
				p.ocupationId = member.getOrgPostId() + "";
				V3xOrgPost vop = getOcupation(member.getOrgPostId());
				p.ocupationName = vop == null ? "" : vop.getName();
			}
	    	 }}
		return p;
	}
	
	/**
	 * Returns one member of the department, not the department itself: the last member in query
	 * order whose name is non-empty. An exception part-way through stops the loop and returns
	 * whatever was filled so far.
	 */
	public static PerMsg getDeppartment(String depId) {		
		long dId = Long.valueOf(depId);
		OrgDao orgDao = (OrgDao) getBean("orgDao");
		V3xOrgMember member = null;
		PerMsg p = new PerMsg();
		try {
			List allMemberByDepId = orgDao.getAllMemberPOByDepartmentId(dId,true,1, null,null,null,null,null);
			for(int i=0;i<allMemberByDepId.size();i++)
				{
		           member =  (V3xOrgMember) OrgHelper.poTobo((OrgMember) allMemberByDepId.get(i));
		           // Members with a null or empty name are skipped.
		           if(member!=null && ( !"".equals(member.getName()) && member.getName()!=null )){
					p.userId= member.getId()+"";
					p.userName=member.getLoginName();
					p.userTruename = member.getName();
					p.userDepid=member.getOrgDepartmentId()+"";
					p.userDepName = getDept(member.getOrgDepartmentId()).getName();
					// Appending "" turns a null telephone into the text "null".
					p.userPhone = member.getTelNumber()+"";
		           }
			}
	     } 
	     catch ( Exception e )
	     {
	         e.printStackTrace();
	     }
		return p;
	}
	/**
	 * Finds the unit at path "0000" and returns its account id as text. If the unit is not found
	 * or the lookup fails, the result is "0".
	 */
	public static String getRootAccountId() {
		OrgDao orgDao = (OrgDao) getBean("orgDao");
		System.out.println("======orgDao===="+(orgDao!=null));
		V3xOrgAccount rootAccount = null;
		try {
			// Runs the same path lookup an extra time, only to print whether it found anything.
			System.out.println("===orgDao.getV3xOrgUnitByPath(0000)====="+(orgDao.getV3xOrgUnitByPath("0000")==null));
			rootAccount = (V3xOrgAccount)OrgHelper.poTobo(orgDao.getV3xOrgUnitByPath("0000"));
		     }
		     catch (Exception e ){
		         e.printStackTrace();
		     }
		     Long rootAccountId=0L;
		     if(rootAccount!=null){
		    	 rootAccountId=rootAccount.getOrgAccountId();
		     }
		     String result = rootAccountId+"";
		return result;
	}

	/**
	 * The parent ids of a department, nearest first: getParentDepId without the department itself.
	 */
	public static String getParentDepIdByDepId(String depId) {
		// Null or empty input short-circuits to "", without calling the organization manager.
		if (depId == null || "".equals(depId)) {
			return "";
		}
		// getParentDepId("12") returning "12,8,3" loses its first two characters to become ",8,3",
		// and the leading comma is then stripped to give "8,3". A department with no parents
		// yields "12", which becomes "". A new instance is needed because getParentDepId is an
		// instance method.
		return new GetPerMsgFromV5_A8().getParentDepId(depId).substring(depId.length()).replaceFirst("^,", "");
	}
	/**
	 * 按部门Id查找该部门所有的父级以逗号隔开
	 */
	public String getParentDepId(String dep_Id) {
		// Parsed outside the try, so a non-numeric dep_Id throws to the caller.
		long dep_sun =Long.valueOf(dep_Id);
		long dep_farther=0;
		String dep_Id_return = dep_Id;
		OrgManager orgManager;
		try {
			orgManager = (OrgManager)getBean("orgManager");
		
			// Climbs one level per pass, appending each parent id. The climb stops when a
			// department's parent is itself, which marks the top.
			for(;;){
				try{
				dep_farther = orgManager.getParentDepartment(dep_sun).getId();
				if(dep_farther==dep_sun) break;
				else dep_Id_return += "," + dep_farther;
				}
				catch(Exception e){
					// Once at least one parent has been found, dep_farther already equals dep_sun
					// at this point, so a failing lookup ends the climb and keeps the ids gathered
					// so far.
					if(dep_farther==dep_sun) break;
					e.printStackTrace();
				}
				// The parent becomes the department whose parent is asked for next.
				dep_sun=dep_farther;
			}
		
			
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return dep_Id_return;
	}
	
	/**
	 * Works on raw member records without poTobo. Only members whose ExtAttr1 is non-empty are
	 * kept, and that attribute is used as their phone number. An exception returns the entries
	 * collected so far.
	 */
	public static List getAllPersonByDepId(String depId) {
		List list = new ArrayList();
		OrgDao orgDao = (OrgDao) getBean("orgDao");
		OrgMember member = null;
		try {
			long dId = Long.valueOf(depId);
			List allMemberByDepId = orgDao.getAllMemberPOByDepartmentId(dId,true,1, null,null,null,null,null);
			for(int i=0;i<allMemberByDepId.size();i++)
         	{
				PerMsg p = new PerMsg();
		           member = (OrgMember)allMemberByDepId.get(i);
		           // The empty branch skips members that have no ExtAttr1 value.
		           if("".equals(member.getExtAttr1()) || member.getExtAttr1()==null ){
		           }else{
		        	   p.userId = member.getId()+"";
		        	   p.userTruename = member.getName();
		        	   p.userDepid = member.getOrgDepartmentId()+"";
		        	   p.userDepName = getDept(member.getOrgDepartmentId()).getName();
		        	   p.userPhone = member.getExtAttr1()+"";
		        	   list.add(p);
		           }
		        
         	}
	     } 
	     catch ( Exception e )
	     {
	         e.printStackTrace();
	     }
		return list;
	}
	
	/**
	 * Returns members of the team who have a non-empty telephone number. Because Long.valueOf runs
	 * inside the try, a non-numeric teamId prints the error and returns an empty list.
	 */
	public static List getAllPersonByTeamId(String teamId) {
		List list = new ArrayList();
		OrgManager orgManager = (OrgManager)getBean("orgManager");
		try{
			System.out.println("======teamId====="+teamId);
			List allMemberByTeamId = orgManager.getTeamMember(Long.valueOf(teamId));
			for(int i=0;i<allMemberByTeamId.size();i++)
         	{
				PerMsg p = new PerMsg();
				V3xOrgMember member = (V3xOrgMember)allMemberByTeamId.get(i);
				if("".equals(member.getTelNumber()) || member.getTelNumber()==null ){
		        	   continue;
		        }else{
		        	p.userId = member.getId()+"";
					p.userName=member.getLoginName();
					p.userTruename = member.getName();
					p.userDepid=member.getOrgDepartmentId()+"";
					V3xOrgDepartment vod = getDept(member.getOrgDepartmentId());
					p.userDepName = vod == null ? "" : vod.getName();
					p.userPhone = member.getTelNumber()+"";
					list.add(p);
		        }
         	}
		} catch (Exception e){
			e.printStackTrace();
		}
		return list;
	}
}
