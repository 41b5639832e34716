/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.organization.bo;

import com.seeyon.ctp.common.po.BasePO;

public class V3xOrgEntity {
	/** Stands for "every account" in the DAO's queries. */
	public static final Long VIRTUAL_ACCOUNT_ID = -1L;

	private final Long id;
	private final String name;
	private final Long orgAccountId;

	public V3xOrgEntity(BasePO po) {
		this.id = po.getId();
		this.name = po.getName();
		this.orgAccountId = po.getOrgAccountId();
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Long getOrgAccountId() {
		return orgAccountId;
	}
}
