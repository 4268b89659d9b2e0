package com.garderen.as.client.javabean.globallink;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.javabean.TranslationActionOptions;

/**
 * Extends from TranslationActionOptions
 */
public class GlobalLinkTranslationActionOptions extends TranslationActionOptions
{
	// Serializable ID
	private static final long serialVersionUID = -757387188329594944L;

	/**
	 * Name constant only; CONTENT_TYPE_REF is built from the GUID below, not from this name.
	 */
	public static final String CONTENT_TYPE_NAME = "VgnGlobalLinkTranslationActionOptions";

	/**
	 * CONTENT_TYPE_REF is created from this GUID when the class is initialized, so changing it
	 * changes which content type every user of that reference points to.
	 */
	private static final String CONTENT_TYPE_GUID = "ee78fdf32db80510VgnVCM100000ab38140a____";

	/**
	 * The ContentType reference for the GlobalLink translation action options.
	 */
	public static final ContentTypeRef CONTENT_TYPE_REF = new ContentTypeRef(CONTENT_TYPE_GUID);

	/**
	 * Element field - Due date.
	 */
	public static final String DUE_DATE = "dueDate";

	/**
	 * Element field - Project code.
	 */
	public static final String PROJECT_CODE = "projectCode";

	/**
	 * Element field - Prefix.
	 */
	public static final String SUBMISSION_PREFIX = "submissionPrefix";

}
