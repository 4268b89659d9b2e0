/*
 * Defines constants for translation action options: a content type name, a shared reference built
 * from a fixed GUID, and three option key names.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ref.ContentTypeRef;

public class TranslationActionOptions extends ServiceOptions {
	private static final long serialVersionUID = -6197312929099562L;
	public static final String CONTENT_TYPE_NAME = "VgnTranslationActionOptions";
	private static final String CONTENT_TYPE_GUID = "62f8fdf32db80510VgnVCM100000ab38140a____";
	/**
	 * Built once when the class loads, so all callers share this one reference rather than the
	 * private GUID string.
	 */
	public static final ContentTypeRef CONTENT_TYPE_REF = new ContentTypeRef(CONTENT_TYPE_GUID);
	/**
	 * Key names for the option values this type carries.
	 */
	public static final String TOP_LEVEL_ONLY = "topLevelOnly";
	public static final String VERSION_UPDATES = "versionUpdates";
	public static final String INSTRUCTIONS = "instructions";

}
