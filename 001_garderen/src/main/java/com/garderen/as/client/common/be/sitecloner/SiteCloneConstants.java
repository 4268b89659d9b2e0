/*
 * Defines the string keys under which the site-clone actions store and read values in one
 * parameter map that is passed from step to step, plus two default initializer class names.
 * Classes implement the interface to use the constants without qualification, and because it
 * extends Serializable, every implementer is serializable too. The actions in this package look
 * values up with string literals equal to these constants. Changing a constant's value without
 * changing those literals would split the two apart.
 */
package com.garderen.as.client.common.be.sitecloner;

import java.io.Serializable;

public interface SiteCloneConstants
  extends Serializable
{
  /**
   * Keys for the source and target sites and their app instances. The page-cloning actions read
   * the target site ID and the target app object ID defined further down.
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
   * Content type maps and the copy options map. The content instance clone passes the value stored
   * under copyOptionsMap straight to its concrete action.
   */
  public static final String key_contentTypeMap = "contentTypeMap";
  public static final String key_sortedContentTypeMap = "sortedContentTypeMap";
  public static final String key_copyOptionsMap = "copyOptionsMap";
  public static final String key_SCTFMIdList = "SCTFMIdList";
  public static final String key_templateIdList = "templateIdList";
  public static final String key_cloneCandidateTemplateIdList = "cloneCandidateTemplateIdList";
  public static final String key_templateMap = "templateMap";
  public static final String key_sortedTemplateMap = "sortedTemplateMap";
  public static final String key_regionIdList = "regionIdList";
  public static final String key_nonRootChannelIdList = "nonRootChannelIdList";
  public static final String key_pageIdList = "pageIdList";
  public static final String key_ciPageIdList = "ciPageIdList";
  public static final String key_xiPageIdList = "xiPageIdList";
  /**
   * The value is groupMap, not groupTreeMap, so code that reads this entry by string must use
   * groupMap.
   */
  public static final String key_groupTreeMap = "groupMap";
  public static final String key_prjInitClass = "prjInitClass";
  public static final String key_targetSiteId = "targetSiteId";
  public static final String key_targetSiteAppObjectId = "targetSiteAppObjectId";
  public static final String key_selectedGroupsArray = "selectedGroups";
  public static final String key_selectedContentTypeList = "selectedContentTypeList";
  public static final String key_defaultProjectId = "defaultProjectId";
  public static final String key_defaultProjectPath = "defaultProjectPath";
  public static final String key_cloneTemplateList = "cloneTemplateList";
  /**
   * Registries hold state that all clone actions of one run share. In the code shown, ccRegistry
   * is a Map keyed by ManagedObjectVCMRef and failedAssetRegistry is a Set of rejected component
   * ID strings. translationGroupRegistry is a LinkedHashMap whose insertion order the actions
   * depend on to find the newest group.
   */
  public static final String key_navItemRegistry = "navItemRegistry";
  public static final String key_channelIdRegistry = "channelIdRegistry";
  public static final String key_templateIdRegistry = "templateIdRegistry";
  public static final String key_pageIdRegistry = "pageIdRegistry";
  public static final String key_ciPageIdRegistry = "ciPageIdRegistry";
  public static final String key_xiPageIdRegistry = "xiPageIdRegistry";
  public static final String key_sctfmIdRegistry = "sctfmIdRegistry";
  public static final String key_regionIdRegistry = "regionIdRegistry";
  public static final String key_ciRegistry = "ciRegistry";
  public static final String key_failedAssetRegistry = "failedAssetRegistry";
  public static final String key_ciCopyRegistry = "ciCopyRegistry";
  public static final String key_ccRegistry = "ccRegistry";
  public static final String key_sfRegistry = "sfRegistry";
  public static final String key_chRegistry = "chRegistry";
  public static final String key_siteRegistry = "siteRegistry";
  public static final String key_sharedAssetRegistry = "sharedAssetRegistry";
  public static final String key_translationGroupRegistry = "translationGroupRegistry";
  /**
   * A List of AsLocaleRef; translation group members whose locale is not in it are not cloned.
   */
  public static final String key_siteLocales = "siteLocales";
  public static final String key_targetingRuleRegistry = "targetingRuleRegistry";
  public static final String key_updateMap = "updateMap";
  /**
   * Fully qualified class names are held as strings, so this interface has no compile-time link to
   * those classes.
   */
  public static final String DEFAULT_INITIALIZER_CLASS_NAME = "com.garderen.as.client.common.be.util.ContentInstanceInitializer";
  public static final String DEFAULT_PRJ_INITIALIZER_CLASS_NAME = "com.garderen.as.client.common.be.util.LogicalPathAssigner";
}
