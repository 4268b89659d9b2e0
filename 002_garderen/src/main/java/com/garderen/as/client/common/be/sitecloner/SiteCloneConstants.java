/*
 * Holds the string keys under which the site-cloning actions read their parameter maps and share
 * state, plus two initializer class names held as strings. The values match the literal keys used
 * by the actions in this package, for example "groupMap", "templateIdRegistry", "ccRegistry" and
 * "ciRegistry". Because the interface extends Serializable, every class implementing it for these
 * constants also becomes serializable.
 */
package com.garderen.as.client.common.be.sitecloner;

import java.io.Serializable;

public abstract interface SiteCloneConstants extends Serializable
{
  /**
   * Fully qualified class names stored as plain strings rather than class references, so they are
   * resolved by name wherever they are used.
   */
  public static final String DEFAULT_INITIALIZER_CLASS_NAME = "com.garderen.as.client.common.be.util.ContentInstanceInitializer";
  public static final String DEFAULT_PRJ_INITIALIZER_CLASS_NAME = "com.garderen.as.client.common.be.util.LogicalPathAssigner";
  /**
   * The key_ prefix marks parameter-map keys. A constant's name does not always equal its value,
   * so code must use the value.
   */
  public static final String key_sourceSiteId = "sourceSiteId";
  public static final String key_sourceSiteName = "sourceSiteName";
  public static final String key_targetSiteName = "targetSiteName";
  public static final String key_targetSiteDescription = "targetSiteDescription";
  public static final String key_targetSiteUrl = "targetSiteUrl";
  public static final String key_cloneTemplatingAssets = "cloneTemplatingAssets";
  public static final String key_targetTemplateProjectId = "targetTemplateProjectId";
  public static final String key_targetTemplateProjectPath = "targetTemplateProjectPath";
  public static final String key_sourceAppInstanceName = "sourceAppInstanceName";
  public static final String key_sourceAppInstanceDeliveryType = "sourceAppInstanceDeliveryType";
  public static final String key_targetAppInstanceName = "targetAppInstanceName";
  public static final String key_targetAppInstanceDeliveryType = "targetAppInstanceDeliveryType";
  /**
   * The sorted variants are distinct keys from their unsorted counterparts and name separate map
   * entries.
   */
  public static final String key_contentTypeMap = "contentTypeMap";
  public static final String key_sortedContentTypeMap = "sortedContentTypeMap";
  public static final String key_copyOptionsMap = "copyOptionsMap";
  public static final String key_SCTFMIdList = "SCTFMIdList";
  public static final String key_templateIdList = "templateIdList";
  public static final String key_cloneCandidateTemplateIdList = "cloneCandidateTemplateIdList";
  public static final String key_templateMap = "templateMap";
  public static final String key_sortedTemplateMap = "sortedTemplateMap";
  public static final String key_contentComponentContainerVCMIdList = "contentComponentContainerVCMIdList";
  public static final String key_contentComponentIdList = "contentComponentIdList";
  public static final String key_regionIdList = "regionIdList";
  public static final String key_rootChannelIdList = "rootChannelIdList";
  public static final String key_channelIdList = "channelIdList";
  public static final String key_pageIdList = "pageIdList";
  public static final String key_ciPageIdList = "ciPageIdList";
  /**
   * The value is "groupMap", not "groupTreeMap". CAUpdateACL reads it as a map from source group
   * name to target group name.
   */
  public static final String key_groupTreeMap = "groupMap";
  public static final String key_ciInitClass = "ciInitClass";
  public static final String key_prjInitClass = "prjInitClass";
  public static final String key_targetSiteId = "targetSiteId";
  public static final String key_targetSiteAppObjectId = "targetSiteAppObjectId";
  public static final String key_targetSite = "targetSite";
  /**
   * The value is "selectedGroups", without the Array suffix.
   */
  public static final String key_selectedGroupsArray = "selectedGroups";
  public static final String key_selectedContentTypeList = "selectedContentTypeList";
  public static final String key_defaultProjectId = "defaultProjectId";
  public static final String key_defaultProjectPath = "defaultProjectPath";
  public static final String key_cloneTemplateList = "cloneTemplateList";
  public static final String key_navItemRegistry = "navItemRegistry";
  public static final String key_siteChannelRegistry = "siteChannelRegistry";
  public static final String key_channelIdRegistry = "channelIdRegistry";
  /**
   * CAUpdateSiteData looks up a source template id here to get the cloned template's id.
   * Page-cloning actions receive the same map.
   */
  public static final String key_templateIdRegistry = "templateIdRegistry";
  public static final String key_regionIdRegistry = "regionIdRegistry";
  public static final String key_containerRegistry = "containerRegistry";
  /**
   * The value is "ctIdsctadIdMap", which differs from the constant name.
   */
  public static final String key_ctIdsctadIdRegistry = "ctIdsctadIdMap";
  public static final String key_ciRegistry = "ciRegistry";
  /**
   * The component-cloning actions check a source component id against this map's keys before
   * cloning, so a component already present is cloned only once.
   */
  public static final String key_ccRegistry = "ccRegistry";
  public static final String key_translationRegistry = "translationRegistry";
  public static final String key_sharedAssetRegistry = "sharedAssetRegistry";
}
