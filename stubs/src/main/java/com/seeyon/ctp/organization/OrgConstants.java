/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.organization;

public class OrgConstants {
	public enum UnitType {
		Account, Department
	}
}
