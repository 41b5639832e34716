/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.organization.po;

import com.seeyon.ctp.common.po.BasePO;

public class OrgPost extends BasePO {
	public OrgPost(Long id, String name, Long orgAccountId) {
		super(id, name, orgAccountId);
	}
}
