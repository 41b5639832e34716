/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.organization.po;

import com.seeyon.ctp.common.po.BasePO;

import java.util.List;

public class OrgTeam extends BasePO {
	private final List<Long> memberIds;

	public OrgTeam(Long id, String name, Long orgAccountId, List<Long> memberIds) {
		super(id, name, orgAccountId);
		this.memberIds = memberIds;
	}

	public List<Long> getMemberIds() {
		return memberIds;
	}
}
