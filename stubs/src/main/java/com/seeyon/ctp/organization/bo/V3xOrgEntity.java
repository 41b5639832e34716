/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.organization.bo;

import com.seeyon.ctp.common.po.BasePO;

public class V3xOrgEntity {
	/** Stands for "every account" in the DAO's queries. */
	public static final Long VIRTUAL_ACCOUNT_ID = -1L;

	private final BasePO po;

	public V3xOrgEntity(BasePO po) {
		this.po = po;
	}

	public Long getId() {
		return po.getId();
	}

	public String getName() {
		return po.getName();
	}

	public Long getOrgAccountId() {
		return po.getOrgAccountId();
	}
}
