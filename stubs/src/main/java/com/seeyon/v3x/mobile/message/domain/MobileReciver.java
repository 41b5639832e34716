/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.v3x.mobile.message.domain;

public class MobileReciver {
	private String content;
	private String srcPhone;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSrcPhone() {
		return srcPhone;
	}

	public void setSrcPhone(String srcPhone) {
		this.srcPhone = srcPhone;
	}
}
