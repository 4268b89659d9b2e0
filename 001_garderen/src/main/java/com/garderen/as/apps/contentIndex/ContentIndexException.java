/*
 * A checked exception that carries the message object given at construction, for callers to read
 * back.
 */
package com.garderen.as.apps.contentIndex;

import com.garderen.util.MsgObject;

public class ContentIndexException extends Exception {
	private MsgObject msgObject = null;

	public ContentIndexException(MsgObject messageObj) {
		msgObject = messageObj;
	}

	public MsgObject getMsgObject() {
		return msgObject;
	}
}
