/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.organization.bo;

import com.seeyon.ctp.common.po.BasePO;

public class V3xOrgTeam extends V3xOrgEntity {
	public V3xOrgTeam(BasePO po) {
		super(po);
	}
}
