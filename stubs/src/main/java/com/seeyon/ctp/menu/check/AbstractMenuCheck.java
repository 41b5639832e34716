/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.menu.check;

public abstract class AbstractMenuCheck {
	public abstract boolean check(long memberId, long loginAccountId);
}
