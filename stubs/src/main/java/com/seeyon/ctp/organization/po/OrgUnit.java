/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.organization.po;

import com.seeyon.ctp.common.po.BasePO;
import com.seeyon.ctp.organization.OrgConstants.UnitType;

/** An account (a group when isGroup) or a department; the path grows by 4 digits a level. */
public class OrgUnit extends BasePO {
	private final UnitType type;
	private final String path;
	private final boolean internal;
	private final boolean group;

	public OrgUnit(Long id, String name, Long orgAccountId, UnitType type, String path, boolean internal, boolean group) {
		super(id, name, orgAccountId);
		this.type = type;
		this.path = path;
		this.internal = internal;
		this.group = group;
	}

	public UnitType getType() {
		return type;
	}

	public String getPath() {
		return path;
	}

	public boolean isInternal() {
		return internal;
	}

	public boolean isGroup() {
		return group;
	}
}
