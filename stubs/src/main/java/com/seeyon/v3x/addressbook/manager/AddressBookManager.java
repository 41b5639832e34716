/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.v3x.addressbook.manager;

import com.seeyon.v3x.addressbook.domain.AddressBookMember;

import java.util.ArrayList;
import java.util.List;

public class AddressBookManager {
	private final List<AddressBookMember> members = new ArrayList<AddressBookMember>();

	public void addMember(AddressBookMember member) {
		members.add(member);
	}

	public List<AddressBookMember> getMembersByCreatorId(long creatorId) {
		List<AddressBookMember> list = new ArrayList<AddressBookMember>();
		for (AddressBookMember m : members) {
			if (m.getCreatorId() == creatorId) {
				list.add(m);
			}
		}
		return list;
	}
}
