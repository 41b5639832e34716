/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.organization.bo;

import com.seeyon.ctp.organization.po.OrgUnit;

public class V3xOrgAccount extends V3xOrgUnit {
	private final boolean group;

	public V3xOrgAccount(OrgUnit po) {
		super(po);
		this.group = po.isGroup();
	}

	public Boolean getIsGroup() {
		return group;
	}

	public boolean isGroup() {
		return group;
	}
}
