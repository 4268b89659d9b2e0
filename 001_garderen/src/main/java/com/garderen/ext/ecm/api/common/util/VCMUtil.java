package com.garderen.ext.ecm.api.common.util;

import com.garderen.as.client.javabean.IPagingList;

import java.util.List;

/**
 * Links imported objects of an external repository to the content made from them. The look-ups
 * by source identifier and by static file name are stand-ins: the attributes the ECM content
 * creation service stores them under are not part of this program, so they fail.
 */
public final class VCMUtil {

	private VCMUtil() {
	}

	/**
	 * The identifier of an external object across repositories, "repositoryId:objectId"; null
	 * when either part is empty.
	 */
	public static String getUniqueId(String repoId, String objectId) {
		if (Helpers.isNullOrEmpty(repoId) || Helpers.isNullOrEmpty(objectId)) {
			return null;
		}
		return repoId + ":" + objectId;
	}

	/**
	 * The content management ids of the content of the given type made from the external object.
	 */
	public static List<String> validateItemForImport(String contentTypeName, String uniqueId, String implementationType) {
		throw new IllegalStateException("ECM content service not available: cannot look up " + contentTypeName
				+ " content of " + uniqueId);
	}

	/**
	 * The static files that bear the given name.
	 */
	public static IPagingList getStaticFilesWithName(String name) {
		throw new IllegalStateException("ECM content service not available: cannot look up static files named " + name);
	}
}
