/*
 * Ties the ServiceOptions-based ActionOptions type to one fixed content type GUID, which is
 * wrapped once into a shared ContentTypeRef.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ref.ContentTypeRef;

public class ActionOptions extends ServiceOptions {

	private static final long serialVersionUID = 558303345584125558L;

	/**
	 * The ActionOptions content type name.
	 */
	public static final String CONTENT_TYPE_NAME = "VgnActionOptions";

	/**
	 * Need an Id for Managed object
	 */
	private static final String CONTENT_TYPE_GUID = "cf0933a8e2b9f410VgnVCM100000ab38140a____";

	/**
	 * Created once when the class loads, so every caller gets this same instance.
	 */
	public static final ContentTypeRef CONTENT_TYPE_REF = new ContentTypeRef(
			CONTENT_TYPE_GUID);

	public static final String AUTOPRUNE = "autoPrune";

}
