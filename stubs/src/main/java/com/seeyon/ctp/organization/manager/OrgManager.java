/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.organization.manager;

import com.seeyon.ctp.organization.OrgConstants.UnitType;
import com.seeyon.ctp.organization.bo.V3xOrgDepartment;
import com.seeyon.ctp.organization.bo.V3xOrgMember;
import com.seeyon.ctp.organization.dao.OrgDao;
import com.seeyon.ctp.organization.dao.OrgHelper;
import com.seeyon.ctp.organization.po.OrgMember;
import com.seeyon.ctp.organization.po.OrgTeam;
import com.seeyon.ctp.organization.po.OrgUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Organisation queries over an OrgDao, and the administrators: each has one role. */
public class OrgManager {
	public static final String ACCOUNT_ADMIN = "account";
	public static final String AUDIT_ADMIN = "audit";
	public static final String GROUP_ADMIN = "group";
	public static final String SYSTEM_ADMIN = "system";

	private final OrgDao orgDao;
	private final Map<Long, String> adminRoles = new HashMap<Long, String>();

	public OrgManager(OrgDao orgDao) {
		this.orgDao = orgDao;
	}

	public void setAdministrator(long memberId, String role) {
		adminRoles.put(memberId, role);
	}

	/** An administrator of the given account. */
	public boolean isAdministratorById(long memberId, long accountId) {
		OrgMember m = orgDao.getOrgMemberPO(memberId);
		return ACCOUNT_ADMIN.equals(adminRoles.get(memberId)) && m != null && m.getOrgAccountId() == accountId;
	}

	public boolean isAuditAdminById(long memberId) {
		return AUDIT_ADMIN.equals(adminRoles.get(memberId));
	}

	public boolean isGroupAdminById(long memberId) {
		return GROUP_ADMIN.equals(adminRoles.get(memberId));
	}

	public boolean isSystemAdminById(long memberId) {
		return SYSTEM_ADMIN.equals(adminRoles.get(memberId));
	}

	/** The department one path level up; null at the top of the departments. */
	public V3xOrgDepartment getParentDepartment(long depId) {
		OrgUnit dep = orgDao.getOrgUnitPO(depId);
		if (dep == null) {
			return null;
		}
		String path = dep.getPath();
		OrgUnit parent = orgDao.getV3xOrgUnitByPath(path.substring(0, Math.max(0, path.length() - 4)));
		if (parent == null || parent.getType() != UnitType.Department) {
			return null;
		}
		return (V3xOrgDepartment) OrgHelper.poTobo(parent);
	}

	public List<V3xOrgMember> getTeamMember(Long teamId) {
		List<V3xOrgMember> list = new ArrayList<V3xOrgMember>();
		OrgTeam team = (OrgTeam) orgDao.getEntity(OrgTeam.class, teamId);
		if (team != null) {
			for (Long id : team.getMemberIds()) {
				list.add((V3xOrgMember) OrgHelper.poTobo(orgDao.getOrgMemberPO(id)));
			}
		}
		return list;
	}
}
