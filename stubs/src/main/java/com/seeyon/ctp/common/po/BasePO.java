/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.common.po;

public abstract class BasePO {
	private Long id;
	private String name;
	private Long orgAccountId;

	protected BasePO(Long id, String name, Long orgAccountId) {
		this.id = id;
		this.name = name;
		this.orgAccountId = orgAccountId;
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
