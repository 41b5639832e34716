/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.organization.bo;

import com.seeyon.ctp.organization.po.OrgUnit;

public class V3xOrgDepartment extends V3xOrgUnit {
	public V3xOrgDepartment(OrgUnit po) {
		super(po);
	}
}
