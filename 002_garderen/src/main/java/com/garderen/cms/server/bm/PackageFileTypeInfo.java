/*
 * Gives type information for package files: a fixed JNDI name string for the bean and the
 * PackageFile CMS object type, on top of the file item type info.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSObjectType;

/**
 * Type information for Package file object.
 */
public class PackageFileTypeInfo extends FileItemTypeInfo
{
	public PackageFileTypeInfo() {
	}

	public String getJNDIName() {
		return "vignette.ejb.cms.PackageFile";
	}

	public CMSObjectType getCMSObjectType() {
		return CMSConstants.PackageFile.TYPE;
	}

}
