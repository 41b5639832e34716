/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.organization.bo;

import com.seeyon.ctp.organization.po.OrgUnit;

/** What an account and a department share: the path and the parent's path (4 digits shorter). */
public abstract class V3xOrgUnit extends V3xOrgEntity {
	private final String path;

	protected V3xOrgUnit(OrgUnit po) {
		super(po);
		this.path = po.getPath();
	}

	public String getPath() {
		return path;
	}

	public String getParentPath() {
		return path.length() > 4 ? path.substring(0, path.length() - 4) : "";
	}
}
