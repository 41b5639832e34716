/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.v3x.addressbook.domain;

public class AddressBookMember {
	private final long id;
	private final long creatorId;
	private final String name;
	private final String mobilePhone;

	public AddressBookMember(long id, long creatorId, String name, String mobilePhone) {
		this.id = id;
		this.creatorId = creatorId;
		this.name = name;
		this.mobilePhone = mobilePhone;
	}

	public long getId() {
		return id;
	}

	public long getCreatorId() {
		return creatorId;
	}

	public String getName() {
		return name;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}
}
