/*
 * Gives type information for package manifests: a fixed JNDI name string for the bean and the
 * PackageManifest CMS object type, on top of the project item type info.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSObjectType;

/**
 * Type information for Package manifest object.
 */
public class PackageManifestTypeInfo extends ProjectItemTypeInfo
{
	public PackageManifestTypeInfo() {
	}

	public String getJNDIName() {
		return "vignette.ejb.cms.PackageManifest";
	}

	public CMSObjectType getCMSObjectType() {
		return CMSConstants.PackageManifest.TYPE;
	}

}
