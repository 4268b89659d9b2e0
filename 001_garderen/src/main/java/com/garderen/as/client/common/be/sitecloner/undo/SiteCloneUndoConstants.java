package com.garderen.as.client.common.be.sitecloner.undo;

/**
 * Parameter map keys used by the site clone undo controllers.
 */
public interface SiteCloneUndoConstants {
	/**
	 * Each key selects the ids for one undo controller. The value stored under a key must be a
	 * Collection of id strings.
	 */
	String key_componentIds = "componentIds";
	String key_regionIds = "regionIds";
	String key_ciPageIds = "ciPageIds";
	String key_xiPageIds = "xiPageIds";
	String key_pageIds = "pageIds";
	String key_templateIds = "templateIds";
	String key_sctfmIds = "sctfmIds";
	String key_ciIds = "ciIds";
	String key_sfIds = "sfIds";
	String key_channelIds = "channelIds";
}
