/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.util;

public class Strings {
	public static boolean isNotBlank(String s) {
		return s != null && s.trim().length() > 0;
	}
}
