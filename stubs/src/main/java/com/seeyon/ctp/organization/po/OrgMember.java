/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.organization.po;

import com.seeyon.ctp.common.po.BasePO;

/** extAttr1 holds the member's mobile number. */
public class OrgMember extends BasePO {
	private final String loginName;
	private final Long orgDepartmentId;
	private final Long orgLevelId;
	private final Long orgPostId;
	private final String extAttr1;
	private final String emailAddress;
	private final boolean internal;

	public OrgMember(Long id, String name, Long orgAccountId, String loginName, Long orgDepartmentId, Long orgLevelId,
			Long orgPostId, String extAttr1, String emailAddress, boolean internal) {
		super(id, name, orgAccountId);
		this.loginName = loginName;
		this.orgDepartmentId = orgDepartmentId;
		this.orgLevelId = orgLevelId;
		this.orgPostId = orgPostId;
		this.extAttr1 = extAttr1;
		this.emailAddress = emailAddress;
		this.internal = internal;
	}

	public String getLoginName() {
		return loginName;
	}

	public Long getOrgDepartmentId() {
		return orgDepartmentId;
	}

	public Long getOrgLevelId() {
		return orgLevelId;
	}

	public Long getOrgPostId() {
		return orgPostId;
	}

	public String getExtAttr1() {
		return extAttr1;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public boolean isInternal() {
		return internal;
	}
}
