/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.common.authenticate.domain;

public class User {
	private final long id;

	public User(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}
}
