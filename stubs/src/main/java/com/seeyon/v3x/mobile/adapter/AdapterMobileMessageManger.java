/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.v3x.mobile.adapter;

import com.seeyon.v3x.mobile.message.domain.MobileReciver;

import java.util.Collection;
import java.util.List;

public interface AdapterMobileMessageManger {
	String getName();

	boolean isAvailability();

	boolean isSupportQueueSend();

	boolean isSupportRecive();

	List<MobileReciver> recive();

	boolean sendMessage(Long messageId, String srcPhone, String destPhone, String content);

	boolean sendMessage(Long messageId, String srcPhone, Collection<String> destPhone, String content);
}
