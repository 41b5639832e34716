/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.common.plugin;

import javax.servlet.ServletContextEvent;

import org.apache.log4j.Logger;

public interface PluginInitializer {
	boolean isAllowStartup(PluginDefinition pd, Logger log);

	void initialized(ServletContextEvent e);
}
