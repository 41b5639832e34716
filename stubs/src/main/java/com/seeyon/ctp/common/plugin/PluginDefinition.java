/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.common.plugin;

import java.util.Properties;

public class PluginDefinition {
	private final Properties properties;

	public PluginDefinition(Properties properties) {
		this.properties = properties;
	}

	public String getPluginProperty(String key) {
		return properties.getProperty(key);
	}
}
