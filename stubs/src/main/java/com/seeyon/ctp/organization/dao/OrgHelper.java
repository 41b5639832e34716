/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.organization.dao;

import com.seeyon.ctp.common.po.BasePO;
import com.seeyon.ctp.organization.OrgConstants.UnitType;
import com.seeyon.ctp.organization.bo.V3xOrgAccount;
import com.seeyon.ctp.organization.bo.V3xOrgDepartment;
import com.seeyon.ctp.organization.bo.V3xOrgEntity;
import com.seeyon.ctp.organization.bo.V3xOrgLevel;
import com.seeyon.ctp.organization.bo.V3xOrgMember;
import com.seeyon.ctp.organization.bo.V3xOrgPost;
import com.seeyon.ctp.organization.bo.V3xOrgTeam;
import com.seeyon.ctp.organization.po.OrgLevel;
import com.seeyon.ctp.organization.po.OrgMember;
import com.seeyon.ctp.organization.po.OrgPost;
import com.seeyon.ctp.organization.po.OrgTeam;
import com.seeyon.ctp.organization.po.OrgUnit;

public class OrgHelper {
	/** The business object of a persistent one; null for null. */
	public static V3xOrgEntity poTobo(BasePO po) {
		if (po instanceof OrgMember) {
			return new V3xOrgMember((OrgMember) po);
		}
		if (po instanceof OrgUnit) {
			OrgUnit unit = (OrgUnit) po;
			return unit.getType() == UnitType.Account ? new V3xOrgAccount(unit) : new V3xOrgDepartment(unit);
		}
		if (po instanceof OrgLevel) {
			return new V3xOrgLevel(po);
		}
		if (po instanceof OrgPost) {
			return new V3xOrgPost(po);
		}
		if (po instanceof OrgTeam) {
			return new V3xOrgTeam(po);
		}
		return null;
	}

	public static Class boClassTopoClass(Class boClass) {
		if (boClass == V3xOrgMember.class) {
			return OrgMember.class;
		}
		if (boClass == V3xOrgDepartment.class || boClass == V3xOrgAccount.class) {
			return OrgUnit.class;
		}
		if (boClass == V3xOrgLevel.class) {
			return OrgLevel.class;
		}
		if (boClass == V3xOrgPost.class) {
			return OrgPost.class;
		}
		return boClass == V3xOrgTeam.class ? OrgTeam.class : null;
	}
}
