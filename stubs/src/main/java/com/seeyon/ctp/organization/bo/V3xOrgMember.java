/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.organization.bo;

import com.seeyon.ctp.organization.po.OrgMember;

/** The member's mobile number (the PO's extAttr1) is given as getTelNumber. */
public class V3xOrgMember extends V3xOrgEntity {
	private final OrgMember po;

	public V3xOrgMember(OrgMember po) {
		super(po);
		this.po = po;
	}

	public String getLoginName() {
		return po.getLoginName();
	}

	public String getTelNumber() {
		return po.getExtAttr1();
	}

	public String getEmailAddress() {
		return po.getEmailAddress();
	}

	public Long getOrgDepartmentId() {
		return po.getOrgDepartmentId();
	}

	public Long getOrgLevelId() {
		return po.getOrgLevelId();
	}

	public Long getOrgPostId() {
		return po.getOrgPostId();
	}
}
