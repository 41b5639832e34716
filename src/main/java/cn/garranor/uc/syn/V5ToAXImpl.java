/*
 * Reads organisation data through the platform's OrgDao bean and flattens each entity into a
 * HashMap of strings under fixed keys, serving the V5ToAX remote contract. Member lists are built
 * per account taken from getAllCompanyForV5, so the oatype setting that filters accounts there
 * also decides whose members are returned. getDept and getCompany resolve a member's department
 * and account by id. Exceptions are printed, and whatever was collected so far is returned, never
 * null.
 */
package cn.garranor.uc.syn;

import cn.garranor.uc.sms.MessagesInstall;

import com.seeyon.ctp.common.AppContext;
import com.seeyon.ctp.common.po.BasePO;
import com.seeyon.ctp.organization.OrgConstants;
import com.seeyon.ctp.organization.bo.V3xOrgAccount;
import com.seeyon.ctp.organization.bo.V3xOrgDepartment;
import com.seeyon.ctp.organization.bo.V3xOrgEntity;
import com.seeyon.ctp.organization.bo.V3xOrgLevel;
import com.seeyon.ctp.organization.bo.V3xOrgMember;
import com.seeyon.ctp.organization.bo.V3xOrgPost;
import com.seeyon.ctp.organization.bo.V3xOrgTeam;
import com.seeyon.ctp.organization.dao.OrgDao;
import com.seeyon.ctp.organization.dao.OrgHelper;
import com.seeyon.ctp.organization.po.OrgLevel;
import com.seeyon.ctp.organization.po.OrgMember;
import com.seeyon.ctp.organization.po.OrgPost;
import com.seeyon.ctp.organization.po.OrgTeam;
import com.seeyon.ctp.organization.po.OrgUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V5ToAXImpl implements V5ToAX{
	/**
	 * Collects members account by account, passing true as the second argument of
	 * getAllMemberPOByAccountId and parsing each account map's id as a long. The try sits inside
	 * the account loop, so a failure drops only the rest of that account and the next one is still
	 * read.
	 */
	public List<Map<String, String>> getAllpersonForV5(){
		V3xOrgMember member = null;
		List<OrgMember> list1 = new ArrayList<OrgMember>();
		OrgDao orgDao  = (OrgDao)V5ToAXImpl.getBean("orgDao");
		List<Map<String,String>> list = new ArrayList<Map<String,String>>();
		List<Map<String,String>> listCompanys = getAllCompanyForV5();
		for(int c =0;c<listCompanys.size();c++){
		try
		{
			list1 = (List<OrgMember>)orgDao.getAllMemberPOByAccountId(Long.parseLong(listCompanys.get(c).get("id")), true, null, null, null);
			
			
			if (list1 != null) {
				for(int i=0;i<list1.size();i++){
					Map<String,String> map = new HashMap<String,String>();
					member = (V3xOrgMember)OrgHelper.poTobo(list1.get(i));
					map.put("userid",member.getId()+"" );
					map.put("uname", member.getLoginName());
					map.put("name", member.getName());
					map.put("phone", member.getTelNumber());
					map.put("email", member.getEmailAddress());
					map.put("depId", member.getOrgDepartmentId()+"");
					System.out.println("--------------------start---------------------");
					// Only debug output; the map is built the same way for every member.
					if("-1".equals(member.getOrgDepartmentId()+"")){
						System.out.println("-1-1-1-1=======" +member.getName()+"="+member.getOrgDepartmentId());
					}
					System.out.println("======="+member.getName()+"="+member.getOrgDepartmentId());
					System.out.println("-------------------end----------------------");
					V3xOrgDepartment dept = getDept(member.getOrgDepartmentId());
					// getDept returns null when the lookup throws, which leaves depname empty.
					map.put("depname", dept==null?"":dept.getName());
					map.put("company", getCompany(member.getOrgAccountId()).getName());
					map.put("levelId", member.getOrgLevelId()+"");
					map.put("ocupationId", member.getOrgPostId()+"");
					list.add(map);
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();;
		}
		}
		return list;
	}
	
	
	 /**
	  * Looks the bean up by name in the platform's AppContext; every method here fetches orgDao
	  * this way on each call.
	  */
	 public static Object getBean(String beanName) {
	        return AppContext.getBean(beanName);
	 }
	
	 /**
	  * Maps the department business class to its persistent class, loads the row by id and
	  * converts it back; any exception yields null.
	  */
	 public static V3xOrgDepartment getDept(long depId){	
	    	 OrgDao orgDao  = (OrgDao)V5ToAXImpl.getBean("orgDao");
	    	 V3xOrgDepartment member = null;
	     	try
			{
				member = (V3xOrgDepartment)OrgHelper.poTobo(orgDao.getEntity(OrgHelper.boClassTopoClass(V3xOrgDepartment.class), depId));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return member;
	     }
	 /**
	  * Loads the account unit by id and converts it to its business object; any exception yields
	  * null.
	  */
	 private static V3xOrgAccount getCompany(long accountId){
		   	 OrgDao orgDao  = (OrgDao)V5ToAXImpl.getBean("orgDao");
		   	 V3xOrgAccount member = null;
		    	try
				{
					member = (V3xOrgAccount)OrgHelper.poTobo(orgDao.getOrgUnitPO(accountId));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				return member;
	 }
	
	/**
	 * Departments are fetched twice, first with the fourth argument true and then with false, and
	 * both results are appended to one list in that order.
	 */
	public List<Map<String, String>> getAllDepartmentForV5(){	    	   	    	 
	    	 OrgDao orgDao  = (OrgDao)V5ToAXImpl.getBean("orgDao");
	    	 V3xOrgDepartment member = null;
	    	 List<OrgUnit> list1 = new ArrayList<OrgUnit>();
	    	 List<Map<String,String>> list = new ArrayList<Map<String,String>>();
	     	try
			{
	     		list1 = (List<OrgUnit>)orgDao.getAllUnitPO(OrgConstants.UnitType.Department, V3xOrgEntity.VIRTUAL_ACCOUNT_ID, null, true, null, null, null);
				if (list1 != null) {
					for(int i=0;i<list1.size();i++){
							Map<String,String> map = new HashMap<String,String>();
							member = (V3xOrgDepartment)OrgHelper.poTobo(list1.get(i));
							map.put("id",member.getId()+"" );
							map.put("name", member.getName());
							// parentId and parentPath both carry getParentPath(), so parentId
							// holds a path string, not an id.
							map.put("parentId", member.getParentPath());
							map.put("path", member.getPath());
							map.put("parentPath", member.getParentPath());
							map.put("unit_Id", member.getOrgAccountId()+"");
							list.add(map);
					}
				}
				list1 = (List<OrgUnit>)orgDao.getAllUnitPO(OrgConstants.UnitType.Department, V3xOrgEntity.VIRTUAL_ACCOUNT_ID, null, false, null, null, null);
				if (list1 != null) {
					for(int i=0;i<list1.size();i++){
							Map<String,String> map = new HashMap<String,String>();
							member = (V3xOrgDepartment)OrgHelper.poTobo(list1.get(i));
							map.put("id",member.getId()+"" );
							map.put("name", member.getName());
							map.put("parentId", member.getParentPath());
							map.put("path", member.getPath());
							map.put("parentPath", member.getParentPath());
							map.put("unit_Id", member.getOrgAccountId()+"");
							list.add(map);
					}
				    return list;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();;
			}
	    	return list;
	     }
	 /**
	  * Flattens every level into id and name; a null result or an exception gives an empty list.
	  */
	 public List<Map<String, String>> getAllOtypeForV5(){
	    	 OrgDao orgDao  = (OrgDao)V5ToAXImpl.getBean("orgDao");
	    	 V3xOrgLevel member = null;
	    	 List<OrgLevel> list1 = new ArrayList<OrgLevel>();
	    	 List<Map<String,String>> list = new ArrayList<Map<String,String>>();
	     	try
			{
	     		list1 = (List<OrgLevel>)orgDao.getAllLevelPO(null, null, null, null,null);
				if (list1 != null) {
					for(int i=0;i<list1.size();i++){
						Map<String,String> map = new HashMap<String,String>();
						member = (V3xOrgLevel)OrgHelper.poTobo(list1.get(i));
						map.put("id",member.getId()+"" );
						map.put("name", member.getName());
						list.add(map);
					}
				    return list;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();;
			}
	     	return list;
	    	
	     }
	 /**
	  * Flattens every post into id and name.
	  */
	 public List<Map<String, String>> getAllOcupationForV5(){
    	 OrgDao orgDao  = (OrgDao)V5ToAXImpl.getBean("orgDao");
    	 V3xOrgPost member = null;
    	 List<OrgPost> list1 = new ArrayList<OrgPost>();
    	 List<Map<String,String>> list = new ArrayList<Map<String,String>>();
     	try
		{
     		if (list1 != null) {
	     		list1 = (List<OrgPost>)orgDao.getAllPostPO(null, null, null, null, null);
	     			for(int i=0;i<list1.size();i++){
						Map<String,String> map = new HashMap<String,String>();
						member = (V3xOrgPost)OrgHelper.poTobo(list1.get(i));
						map.put("id",member.getId()+"" );
						map.put("name", member.getName());
						list.add(map);
					}
			    return list;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();;
		}
     	return list;
    	
     }
	 
	 /**
	  * Flattens every team into id and name; each entry is cast to BasePO before conversion.
	  */
	 public List<Map<String, String>> getAllTeamForV5(){
    	 OrgDao orgDao  = (OrgDao)V5ToAXImpl.getBean("orgDao");
    	 V3xOrgTeam member = null;
    	 List<OrgTeam> list1 = new ArrayList<OrgTeam>();
    	 List<Map<String,String>> list = new ArrayList<Map<String,String>>();
     	try
		{
     		list1 = (List<OrgTeam>)orgDao.getAllTeamPO(null, null, null, null, null, null);
			if (list1 != null) {
				for(int i=0;i<list1.size();i++){
						Map<String,String> map = new HashMap<String,String>();
						member = (V3xOrgTeam)OrgHelper.poTobo((BasePO)list1.get(i));
						map.put("id",member.getId()+"" );
						map.put("name", member.getName());
						list.add(map);
				}
			    return list;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();;
		}
     	return list;
    	
     }
	 
	 
	 /**
	  * oatype is the fifth #-separated field of MessagesInstall.getAxInfo(), and defaults to 1
	  * when that string is empty.
	  */
	 public List<Map<String, String>> getAllCompanyForV5(){
		 String axInfo = MessagesInstall.getAxInfo();
		 String oatype="";
		 if(axInfo!=null && !"".equals(axInfo) && !"null".equals(axInfo))
	    	{
	    		oatype=axInfo.split("#")[4];
	    	}
		 else
		 {
			 oatype="1";
		 }
    	 OrgDao orgDao  = (OrgDao)V5ToAXImpl.getBean("orgDao");
    	 V3xOrgAccount member = null;
    	 List<OrgUnit> list1 = new ArrayList<OrgUnit>();
    	 List<Map<String,String>> list = new ArrayList<Map<String,String>>();
     	try
		{
     		// Accounts are read with the fourth argument true; the branch below then chooses which
     		// of them to keep.
     		list1 = (List<OrgUnit>)orgDao.getAllUnitPO(OrgConstants.UnitType.Account, V3xOrgEntity.VIRTUAL_ACCOUNT_ID, null, true, null, null, null);
     		if (list1 != null) {
     			// With oatype 1, group accounts are left out and company is true only for the
     			// account whose path is 00000001; for example, accounts at paths 00000001 and
     			// 00000002 give true and false.
     			if("1".equals(oatype)){
     				for(int i=0;i<list1.size();i++){
    					Map<String,String> map = new HashMap<String,String>();
    					member = (V3xOrgAccount)OrgHelper.poTobo(list1.get(i));
    					if(!member.getIsGroup()){
    						if("00000001".equals(member.getPath())){
    							map.put("company", "true");
    						}else{
	    						map.put("company", "false");
    						}
	    						map.put("id",member.getId()+"" );
	    						map.put("name", member.getName());
	    						map.put("path", member.getPath());
	    						map.put("parentPath", member.getParentPath());
	    						list.add(map);
    					}
    				}
    			  return list;
    			}			
     			else{
     				// Any other oatype keeps every account, including the group one, and company
     				// marks which account is the group.
     				for(int i=0;i<list1.size();i++){
    					Map<String,String> map = new HashMap<String,String>();
    					member = (V3xOrgAccount)OrgHelper.poTobo(list1.get(i));
						if(member.isGroup()){
							map.put("company", "true");
						}else{
    						map.put("company", "false");
						}
    						map.put("id",member.getId()+"" );
    						map.put("name", member.getName());
    						map.put("path", member.getPath());
    						map.put("parentPath", member.getParentPath());
    						list.add(map);
    					
    				}
    			    return list;
    			}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();;
		}
     	return list;
    	
     }
	 
	 /**
	  * Same per-account walk and map keys as getAllpersonForV5, but with false passed as the
	  * second argument of getAllMemberPOByAccountId and without the debug output.
	  */
	 public List<Map<String, String>> getAllOutpersonForV5(){
	    	OrgDao orgDao  = (OrgDao)V5ToAXImpl.getBean("orgDao");
			V3xOrgMember member = null;
		    List<OrgMember> list1 = new ArrayList<OrgMember>();
		    List<Map<String,String>> list = new ArrayList<Map<String,String>>();
			List<Map<String,String>> listCompanys = getAllCompanyForV5();
			for(int c =0;c<listCompanys.size();c++){
			try
			{
				list1=(List<OrgMember>)orgDao.getAllMemberPOByAccountId(Long.parseLong(listCompanys.get(c).get("id")), false, null, null, null);
				
				if (list1 != null) {
					for(int i=0;i<list1.size();i++){
						Map<String,String> map = new HashMap<String,String>();
						member = (V3xOrgMember)OrgHelper.poTobo(list1.get(i));
						map.put("userid",member.getId()+"" );
						map.put("uname", member.getLoginName());
						map.put("name", member.getName());
						map.put("phone", member.getTelNumber());
						map.put("email", member.getEmailAddress());
						map.put("depId", member.getOrgDepartmentId()+"");
						V3xOrgDepartment dept = getDept(member.getOrgDepartmentId());
						map.put("depname", dept==null?"":dept.getName());
						map.put("company", getCompany(member.getOrgAccountId()).getName());
						map.put("levelId", member.getOrgLevelId()+"");
						map.put("ocupationId", member.getOrgPostId()+"");
						list.add(map);
					}
				}
			}
			catch(Exception e){
				e.printStackTrace();;
			}
			}
			return list;
		}
	 /**
	  * Always returns a new empty list.
	  */
	 public List<Map<String, String>> getAllContactsForV5(){
	    	List<Map<String,String>> list = new ArrayList<Map<String,String>>();
			return list;
		}
}
