/*
 * Holds the keys shared by the site removal actions' parameter maps. VADetachContentComponent
 * implements this interface so it can use these names unqualified, for example when reading the
 * list of containers it may detach from. Every field is an interface constant and therefore
 * implicitly public, static and final.
 */
package com.garderen.as.client.common.be.siteremover;

import java.io.Serializable;

/**
 * Constants interface for site removal operations.
 */
public interface SiteRemoveConstants extends Serializable{


	public static final String key_siteIdList = "siteIdList";

	public static final String key_siteAppObjectIdList = "siteAppObjectIdList";
	
	public static final String key_rootChannelIdMapList = "rootChannelIdMapList";
	
	public static final String key_channelIdMapList = "channelIdMapList";
	
	public static final String key_pageIdMapList = "pageIdMapList";
	
	public static final String key_ciPageIdMapList = "ciPageIdMapList";
	
	public static final String key_SCTFMIdMapList = "SCTFMIdMapList";
	
	public static final String key_templateIdMapList = "templateIdMapList";
	
	public static final String key_contentItemIdMapList = "contentItemIdMapList";
	
	public static final String key_contentComponentIdList = "contentComponentIdList";

	public static final String key_regionIdList = "regionIdList";

	/**
	 * Names the list of parent VCM references that VADetachContentComponent checks each referrer
	 * against; a component is detached only from parents in this list.
	 */
	public static final String key_contentComponentParentVCMIdList = "contentComponentParentVCMIdList";

	public static final String key_regionParentVCMIdList = "regionParentVCMIdList";
	
	public static final String key_siteClonerId = "siteClonerId";
	public static final String key_removeContent = "removeContent";
	public static final String key_removeTemplates = "removeTemplates";
	
}
