/*
 * Reads people and organisation units from the platform's organisation store and copies them into
 * PerMsg objects. Most lookups fetch orgDao or another manager through getBean and convert
 * persistence objects with OrgHelper.poTobo. They swallow exceptions by printing the stack trace
 * and returning null, an empty PerMsg or a partial list. getPeron and getPeronByTrueName resolve
 * department, level and post names through getDept, getOtype and getOcupation.
 * getParentDepIdByDepId trims the chain that getParentDepId builds by walking up the department
 * tree.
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

public class GetPerMsgFromV5_A6 {
	public static PerMsg getPeron(String uId){
		PerMsg p = new PerMsg();	
		// uId must be a decimal long: Long.valueOf throws NumberFormatException before the try, so
		// a bad id reaches the caller.
		long userId = Long.valueOf(uId);
		
		OrgDao orgDao = (OrgDao) GetPerMsgFromV5_A6.getBean("orgDao");
	    V3xOrgMember member = null;
	    try {
	      member = (V3xOrgMember)OrgHelper.poTobo(orgDao.getOrgMemberPO(userId));		     
	      
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }
	    
	    // When the member lookup throws, member stays null and the caller gets a PerMsg with no
	    // fields set.
	    if(member!=null){
		    	p.userId = uId;  
		    	p.userName = member.getLoginName();
		    	p.userTruename = member.getName();
		    	p.userDepid = member.getOrgDepartmentId()+""; //传过来的是Id
		    	// The account name is read without a null check; department, level and post fall
		    	// back to an empty name.
		    	V3xOrgDepartment vod = getDept(member.getOrgDepartmentId());
		    	p.userDepName = vod==null?"":vod.getName();//dep name
		    	p.userPhone = member.getTelNumber();//mobile
		    	p.companyName = getCompany(member.getOrgAccountId()).getName(); //companyName
		    	p.companyId = member.getOrgAccountId();
		    	p.oTypeId = member.getOrgLevelId()+""; //传过来的是id
		    	V3xOrgLevel vol = getOtype(member.getOrgLevelId());
		    	p.oTypeName = vol==null?"":vol.getName(); //otypeName
		    	p.ocupationId = member.getOrgPostId()+""; //传过来的是Id
		    	V3xOrgPost vop = getOcupation(member.getOrgPostId());
		    	p.ocupationName = vop==null?"":vop.getName(); //Ocupation Name

	    }
		return p;
	}
	
	public static PerMsg getAddressBookMember(String uId,String receive_num){
		PerMsg p = new PerMsg();
		
		long userId = Long.valueOf(uId);
		AddressBookManager addressBookManager = (AddressBookManager)GetPerMsgFromV5_A6.getBean("addressBookManager");
		List<AddressBookMember> addressList = addressBookManager.getMembersByCreatorId(userId);
		
		// Copies the address-book entry, among those created by user uId, whose mobile number
		// equals receive_num. When several entries match, the last one wins. A receive_num of "X"
		// matches nothing, so the PerMsg stays empty.
		for(AddressBookMember mem:addressList){
			if(!"X".equals(receive_num)&&receive_num.equals(mem.getMobilePhone())){
				p.userId = mem.getId()+"";
				p.userTruename = mem.getName();
				p.userPhone = mem.getMobilePhone();
			}
		}
		return p;
	}
	
	/**
	 * Every helper here fetches its DAO or manager through this lookup, so the names orgDao,
	 * orgManager and addressBookManager must resolve in AppContext.
	 */
	public static Object getBean(String beanName){
		return AppContext.getBean(beanName);
	}
	
	/**
	 * Returns null when the load throws; getPeron and getPeronByTrueName turn that null into an
	 * empty department name.
	 */
	public static V3xOrgDepartment getDept(long depId){
		OrgDao orgDao = (OrgDao) getBean("orgDao");
	    V3xOrgDepartment member = null;
	    try {
	      member = (V3xOrgDepartment)OrgHelper.poTobo(orgDao.getEntity(OrgHelper.boClassTopoClass(V3xOrgDepartment.class), depId));	      
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }
	    return member;
	}
	
	private static V3xOrgAccount getCompany(long accountId) {
		OrgDao orgDao = (OrgDao) getBean("orgDao");
	    V3xOrgAccount member = null;
	    try {
	      member = (V3xOrgAccount)OrgHelper.poTobo(orgDao.getOrgUnitPO(accountId));		      
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }
	    return member;
	}	

	private static V3xOrgPost getOcupation(long otypeId) {
		OrgDao orgDao = (OrgDao) getBean("orgDao");
	    V3xOrgPost member = null;
	    try {
	      member = (V3xOrgPost)OrgHelper.poTobo(orgDao.getOrgPostPO(otypeId));		      
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }
	    return member;
	}
	
	private static V3xOrgLevel getOtype(long otypeId) {
		OrgDao orgDao = (OrgDao) getBean("orgDao");
	    V3xOrgLevel member = null;
	    try {
	      member = (V3xOrgLevel)OrgHelper.poTobo(orgDao.getOrgLevelPO(otypeId));		      
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }
	    return member;
	}
	
	/**
	 * The four list helpers query under V3xOrgEntity.VIRTUAL_ACCOUNT_ID with the remaining filters
	 * null. They return the raw persistence objects, or null if the query throws.
	 */
	public static List getPersonList(){
		OrgDao orgDao = (OrgDao) getBean("orgDao");
		List PersonList = null;
		try{
			PersonList = orgDao.getAllMemberPOByAccountId(V3xOrgEntity.VIRTUAL_ACCOUNT_ID, null, null, null, null);
		}catch(Exception e){
			e.printStackTrace();
		}
		return PersonList;
	}

	public static List getDepartmentList(){
		OrgDao orgDao = (OrgDao) getBean("orgDao");
		List PersonList = null;
		try{
			PersonList = orgDao.getAllUnitPO(OrgConstants.UnitType.Department, V3xOrgEntity.VIRTUAL_ACCOUNT_ID, null, null, null, null, null);
		}catch(Exception e){
			e.printStackTrace();
		}
		return PersonList;
	}

	public static List getStationList(){
		OrgDao orgDao = (OrgDao) getBean("orgDao");
		List PersonList = null;
		try{
			PersonList = orgDao.getAllPostPO(V3xOrgEntity.VIRTUAL_ACCOUNT_ID, null, null, null, null);
		}catch(Exception e){
			e.printStackTrace();
		}
		return PersonList;
	}
     
	public static List getOtypeList(){
		OrgDao orgDao = (OrgDao) getBean("orgDao");
		List PersonList = null;
		try{
			PersonList = orgDao.getAllLevelPO(V3xOrgEntity.VIRTUAL_ACCOUNT_ID, null, null, null, null);
		}catch(Exception e){
			e.printStackTrace();
		}
		return PersonList;
	}
	
	
    
	public static PerMsg getPeronByTrueName(String trueName){
		PerMsg p = new PerMsg();	
		
		OrgDao orgDao = (OrgDao) getBean("orgDao");
	    V3xOrgMember member = null;
	    List per = null;
	    try {
	      // Members are filtered on the NAME field with trueName. When several match, each
	      // overwrites p in turn, so the returned PerMsg describes the last one.
	      per = orgDao.getAllMemberPOByAccountId(V3xOrgEntity.VIRTUAL_ACCOUNT_ID,1,null,null,"NAME",trueName,null);	      
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }
	    
	    if(per!=null){
	    	for(int i=0;i<per.size();i++){
	    		member = (V3xOrgMember) OrgHelper.poTobo((OrgMember) per.get(i));
	    		if(member!= null){
	    			p.userId = member.getId()+"";  
	    			p.userName = member.getLoginName();
	    			p.userTruename = member.getName();
	    			p.userDepid = member.getOrgDepartmentId()+"";
	    			V3xOrgDepartment vod = GetPerMsgFromV5_A6.getDept(member.getOrgDepartmentId());
	    			p.userDepName = vod==null?"":vod.getName();
	    			p.userPhone = member.getTelNumber();
	    			p.companyName = GetPerMsgFromV5_A6.getCompany(member.getOrgAccountId()).getName();
	    			p.oTypeId = member.getOrgLevelId()+"";
	    			V3xOrgLevel vol = GetPerMsgFromV5_A6.getOtype(member.getOrgLevelId());
	    			p.oTypeName = vol==null?"":vol.getName();
	    			p.ocupationId = member.getOrgPostId()+"";
	    			V3xOrgPost vop = GetPerMsgFromV5_A6.getOcupation(member.getOrgPostId());
	    			p.ocupationName = vop==null?"":vop.getName();
	    		}
	    	}
	    }
	    
		return p;
	}
	
	/**
	 * 根据部门查人员
	 * @param depId
	 * @return
	 */
	public static PerMsg getDeppartment(String depId){
		long dId = Long.valueOf(depId);
		OrgDao orgDao = (OrgDao) getBean("orgDao");
	    V3xOrgMember member = null;
	    PerMsg p = new PerMsg();
	    try {
	    	// Only members with a non-empty name are copied, and each overwrites p, so the result
	    	// holds the last such member or an empty PerMsg. An exception stops the loop and keeps
	    	// whatever was copied so far.
	    	List allMemberByDepId = orgDao.getAllMemberPOByDepartmentId(dId, true, 1, null, null, null, null, null);
	    	for(int i=0;i<allMemberByDepId.size();i++){
	    		member = (V3xOrgMember) OrgHelper.poTobo((OrgMember) allMemberByDepId.get(i));
	    		if(member!=null&&(!"".equals(member.getName())&&member.getName()!=null)){
	    			p.userId = member.getId()+"";
	    			p.userName = member.getLoginName();
	    			p.userTruename = member.getName();
	    			p.userDepid = member.getOrgDepartmentId()+"";
	    			p.userDepName = GetPerMsgFromV5_A6.getDept(member.getOrgDepartmentId()).getName();
	    			// Appending "" turns a null telephone number into the text "null".
	    			p.userPhone = member.getTelNumber()+"";
	    		}
	    	}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return p;
	}
	
	 public static String getRootAccountId(){
		  OrgDao orgDao = (OrgDao) getBean("orgDao");
		  System.out.println("======orgDao===="+(orgDao!= null));
		  V3xOrgAccount rootAccount = null;
		    try {
		    	// Looks up the same path a second time only to print whether it is missing.
		    	System.out.println("===orgDao.getV3xOrgUnitByPath(0000)====="+(orgDao.getV3xOrgUnitByPath("0000") == null));
		    	rootAccount = (V3xOrgAccount)OrgHelper.poTobo(orgDao.getV3xOrgUnitByPath("0000"));
		    }
		    catch (Exception e) {
		      e.printStackTrace();
		    }
		    // Falls back to "0" when the unit at path "0000" cannot be loaded; otherwise the
		    // result is that unit's getOrgAccountId value.
		    Long rootAccountId = (long)0;
		    if(rootAccount!=null){
		    	rootAccountId = rootAccount.getOrgAccountId();
		    }
		    String result = rootAccountId+"";
		    return result;
	  }
      
	 // The parent ids of a department, nearest first: getParentDepId without the department itself
	 public static String getParentDepIdByDepId(String depId){
	         if(depId==null||"".equals(depId)){
	        	 return "";
	         }
	         // Example: getParentDepId("5") returns "5,3,1", substring(1) leaves ",3,1" and
	         // removing the leading comma gives "3,1". A single department with no distinct parent
	         // yields "".
	         return new GetPerMsgFromV5_A6().getParentDepId(depId).substring(depId.length()).replaceFirst("^,", "");
	      }
	
	 // Walks up the department tree and returns dep_Id followed by its ancestor ids, comma-separated
	 public String getParentDepId(String dep_Id){
		 String dep_Id_return = dep_Id;
		 // dep_Id must be numeric; Long.valueOf throws before the try, so a bad id reaches the
		 // caller.
		 long dep_sun = Long.valueOf(dep_Id);
		 long dep_farther = 0;
		 try {
			  OrgManager orgManager = (OrgManager) getBean("orgManager");
			  while(true){
			      try {
			          dep_farther = orgManager.getParentDepartment(dep_sun).getId();
			          // The walk ends when a department's parent is itself. Example: 5 has parent
			          // 3, 3 has parent 1, 1 has parent 1, which gives "5,3,1".
			          if(dep_farther==dep_sun){
			       	   return dep_Id_return;
			          }
                      dep_Id_return+=","+dep_farther;
					
				 } catch (Exception e) {
					// After at least one step, dep_sun already equals the previous dep_farther, so
					// an exception at that point returns the chain gathered so far.
					if(dep_farther==dep_sun){
						return dep_Id_return;
					}
					e.printStackTrace();
				}
				 // Moves one level up; the next pass asks for the parent of the parent just
				 // appended.
				 dep_sun = dep_farther;
			  }
	      } catch (Exception e1) {

		    e1.printStackTrace();
 	     }
	       		
		return dep_Id_return;
	 }
	 
	 
	 
	 public static List getAllPersonByDepId(String depId){
			List list = new ArrayList();
			 
		    OrgDao orgDao = (OrgDao) getBean("orgDao");
		    OrgMember member = null;
		    try {
		      long dId = Long.valueOf(depId);
		      List allMemberByDepId = orgDao.getAllMemberPOByDepartmentId(dId, true, 1, null, null, null, null, null);
		      for(int i=0;i<allMemberByDepId.size();i++){
		    	  PerMsg p = new PerMsg();
		    	  member = (OrgMember ) allMemberByDepId.get(i);
		    	  // Only members with a non-empty ExtAttr1 are listed, and ExtAttr1 (not the
		    	  // telephone field) is copied into userPhone. An exception midway returns the
		    	  // members collected so far.
		    	  if(!"".equals(member.getExtAttr1())&&member.getExtAttr1()!=null){
				    	p.userId = member.getId()+"";
				    	p.userTruename = member.getName();
				    	p.userDepid = member.getOrgDepartmentId()+"";
				    	p.userDepName = GetPerMsgFromV5_A6.getDept(member.getOrgDepartmentId()).getName();
				    	p.userPhone = member.getExtAttr1()+"";
				    	list.add(p);
		    	  }
		    		  
		      }
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return list;
	 }
	 
public static List getAllPersonByTeamId(String teamId){
	// Team lookups are handled by GetPerMsgFromV5_A8.getAllPersonByTeamId.
	return GetPerMsgFromV5_A8.getAllPersonByTeamId(teamId);
}
	 
}
