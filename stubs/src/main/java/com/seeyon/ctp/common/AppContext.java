/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.common;

import java.util.HashMap;
import java.util.Map;

public class AppContext {
	private static final Map<String, Object> beans = new HashMap<String, Object>();

	public static Object getBean(String name) {
		return beans.get(name);
	}

	public static void putBean(String name, Object bean) {
		beans.put(name, bean);
	}
}
