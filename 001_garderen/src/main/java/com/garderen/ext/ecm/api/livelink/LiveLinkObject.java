package com.garderen.ext.ecm.api.livelink;

/**
 * The kinds of Content Server (LiveLink) object.
 */
public class LiveLinkObject {

	public enum Type {
		LL_FOLDER, LL_DOCUMENT
	}
}
