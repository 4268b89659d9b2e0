package com.garderen.as.config.component;

import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.config.component.TASComponent;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;

/**
 This class represents the VignetteManagementConsole portion of the framework configuration in the enterprise manager.
 */
public class VMCComponent extends ASBaseComponent {

  private static final ContextLogger LOGGER = LoggingManager.getContextLogger(VMCComponent.class.getName());  

  private static final String DEFAULT_CONTEXT = "/AppConsole";

  public static final String TYPE_STR = "vmc";

  /**
   * ADVANCED_SEARCH
   */
  public static final String ADVANCED_SEARCH = "ADVANCED_SEARCH";

  public static final String DEFAULT_CONSOLE_HELP = "mgmtconsolehelp";
  /**
   * CONSOLE_HELP
   */
  public static final String CONSOLE_HELP = "CONSOLE_HELP";

  /**
   * Built from DEFAULT_CONTEXT, giving "/AppConsole/common/styles/vmc.css".
   */
  public static final String DEFAULT_CONSOLE_CSS = DEFAULT_CONTEXT + "/common/styles/vmc.css";
  /**
   * CONSOLE_CSS
   */
  public static final String CONSOLE_CSS = "CONSOLE_CSS";

  /**
   * HPD_ENABLED - Use full personalized start page. Default is false
   */
  public static final String HPD_ENABLED = "HPD_ENABLED";

  /**
   * isHPDEnabled compares against TRUE_STRING, so only lowercase "true" turns it on.
   */
  public static final String DEFAULT_HPD_ENABLED = "false";

  /**
   * Same value as DEFAULT_CONTEXT but a separate constant, so changing one does not change the
   * other.
   */
  public static final String DEFAULT_ROLE_BASED_HOME_PAGE_CONTEXT = "/AppConsole";
  /**
   * ROLE_BASED_HOME_PAGE_CONTEXT
   */
  public static final String ROLE_BASED_HOME_PAGE_CONTEXT = "ROLE_BASED_HOME_PAGE_CONTEXT";

  public static final String DEFAULT_ROLE_BASED_HOME_PAGE_PATH = "/secure/defaultHomePage.jsp";
  /**
   * ROLE_BASED_HOME_PAGE_PATH
   */
  public static final String ROLE_BASED_HOME_PAGE_PATH = "ROLE_BASED_HOME_PAGE_PATH";

  /**
   * isShowSystemProject compares against "1", so "0" means off.
   */
  public static final String DEFAULT_SHOW_SYSTEM_PROJECT = "0";

  /**
   * SHOW_SYSTEM_PROJECT
   */
  public static final String SHOW_SYSTEM_PROJECT = "SHOW_SYSTEM_PROJECT";

  /**
   * The number of minutes to cache the menubar data in VMC
   */
  public static final String MENUBAR_CACHE_TIMEOUT = "MENUBAR_CACHE_TIMEOUT";

  /**
   * Minutes. Read with Integer.decode in getMenubarCacheTimeout.
   */
  public static final String DEFAULT_MENUBAR_CACHE_TIMEOUT = "10";

  public static final String SESSION_TIMEOUT = "SESSION_TIMEOUT";

  /**
   * Used as the fallback when SESSION_TIMEOUT is missing or not a decimal integer.
   */
  public static final int DEFAULT_SESSION_TIMEOUT = 20; // 20 minutes

  public static final String URL_VALIDATION_REGEX = "URL_VALIDATION_REGEX";

  public static final String TRUE_STRING = "true";

  public static final String FALSE_STRING = "false";

  public static final boolean DEFAULT_PERSONALIZED_HOME_PAGE_ENABLED = false;

  /**
   * Matches any string without line breaks, since "." does not match a newline by default.
   */
  public static final String DEFAULT_URL_VALIDATION_REGEX = ".*";

  public static final String DEFAULT_OBJ_INIT_REG_CLASSNAME = "com.garderen.as.common.util.clone.ObjectInitializerRegistry";
  
  // non editable file extensions
  public static final String NON_EDITABLE_FILE_EXTENSIONS = "NON_EDITABLE_FILE_EXTENSIONS";

  /**
   * Comma-separated, lowercase, without leading dots.
   */
  public static final String DEFAULT_NON_EDITABLE_FILE_EXTENSIONS = "3g2,3gp,aif,aiff,asf,avi,bmp,doc,docx,flv,gif,jfif,jif,jpe,jpeg,jpg,m1v,m2a,m2v,m3u,m4a,mid,midi,mjpg,moov,mov,movie,"
      + "mp2,mp3,mp4,mpa,mpe,mpeg,mpg,mpga,ogg,ogv,pdf,png,pps,ppt,pptx,qt,ra,ram,rm,swc,swf,tif,tiff,viv,vivo,vsd,vss,wav,webm,wmv,xls,xlsx";

  // max editable file size in KB
  public static final String EDITABLE_FILE_MAX_KB_SIZE = "EDITABLE_FILE_MAX_KB_SIZE";

  /**
   * Kilobytes, per the key's comment: 256 KB is 262144 bytes.
   */
  public static final String DEFAULT_EDITABLE_FILE_MAX_KB_SIZE = "256";
  
  public static final String DEFAULT_ENABLE_CATEGORIES_UI = FALSE_STRING;

  /** Flag to notify whether the Category UI should be enabled or not. */
  public static final String ENABLE_CATEGORIES_UI = "ENABLE_CATEGORIES_UI";
  
  /** Flag to specify whether or not to use preserve the rendered URLs once they have been published.*/
  public static final String DEFAULT_PRESERVE_PUBLISHED_FURL_NAMES = TRUE_STRING;
  
  /** Flag to specify whether or not to use preserve the rendered URLs once they have been published.*/
  public static final String PRESERVE_PUBLISHED_FURL_NAMES = "PRESERVE_PUBLISHED_FURL_NAMES";

  // default publish status level of overview pane
  public static final String DEFAULT_OVERVIEW_PUBLISH_STATUS_LEVEL = "3";

  // publish status level of overview pane
  public static final String OVERVIEW_PUBLISH_STATUS_LEVEL = "OVERVIEW_PUBLISH_STATUS_LEVEL";
  /**
   * OPEN_PREVIEW_IN_TAB
   */
  public static final String OPEN_PREVIEW_IN_TAB = "OPEN_PREVIEW_IN_TAB";
  /**
   * REPLACE_STATIC_FILE_IF_SAME_NAME
   */
  public static final String REPLACE_STATIC_FILE_IF_SAME_NAME = "REPLACE_STATIC_FILE_IF_SAME_NAME";
  
  /**
   * RESTRICTED_STATIC_FILE_EXTENSIONS
   * The list of file extensions not allowed to be uploaded to the server
   */
  public static final String RESTRICTED_STATIC_FILE_EXTENSIONS = "RESTRICTED_STATIC_FILE_EXTENSIONS";
  
  /**
   * Constructor
   */
  public VMCComponent(String configId, IConfigSpaceCS configSpace) {
    super(configId, TYPE_STR, configSpace, "vmc.");
  }

  /**
   * Return a dynamic label for the Enterprise Manager UI.
   */
  @Override
  public MsgObject getLabelMsgObj() {
    return ConfigComponentMsg.getMsgObject("1");
  }

  /**
   * Get the String value for a particular Variable corresponding to the value component in
   * ConfigSpace If this is applied to a foundation value that value is returned.
   * 
   * @param varName
   *          the name of the value to retrieve
   * @return the String representation of the Value
   */
  @Override
  public String getVariableValue(String varName) throws ConfigException {
    return super.getVariableValue(varName);
  }

  public String getAdvancedSearch() throws ConfigException {
    return getVariableValue(ADVANCED_SEARCH);
  }

  public String getOpenPreviewInTab() throws ConfigException {
    return getVariableValue(OPEN_PREVIEW_IN_TAB);
  }

  public boolean isReplaceStaticFileIfSameName() throws ConfigException {
    // Boolean.valueOf ignores case, so "TRUE" counts. Null or any other text gives false.
    return Boolean.valueOf(getVariableValue(REPLACE_STATIC_FILE_IF_SAME_NAME)).booleanValue();
  }

  public String getConsoleHelp() throws ConfigException {
    return getVariableValue(CONSOLE_HELP);
  }

  public String getConsoleCSS() throws ConfigException {
    return getVariableValue(CONSOLE_CSS);
  }

  public String getRoleBasedHomePageContext() throws ConfigException {
    return getVariableValue(ROLE_BASED_HOME_PAGE_CONTEXT);
  }

  public String getRoleBasedHomePagePath() throws ConfigException {
    return getVariableValue(ROLE_BASED_HOME_PAGE_PATH);
  }

  public boolean isShowSystemProject() throws ConfigException {
    // Only the exact string "1" turns this on. "true" or "yes" read as off, matching the "0"
    // default.
    return getVariableValue(SHOW_SYSTEM_PROJECT).equals("1");
  }

  public boolean isHPDEnabled() throws ConfigException {
    // Constant-first and case-sensitive: only lowercase "true" enables this. "TRUE" or an unset
    // value gives false.
    return TRUE_STRING.equals(getVariableValue(HPD_ENABLED));
  }

  public String getUrlValidationRegex() throws ConfigException {
    return getVariableValue(URL_VALIDATION_REGEX);
  }

  /**
   * Get all of the stage components associated with this vmc component.
   * 
   * @return StageComponent[] representing the stage components
   * @exception ConfigException
   */
  public StageComponent[] getStageComponents() throws ConfigException {

    // get the content management component
    CMSComponent cmsComp = this.getCMSComponent();
    // get the CD Services component
    CMSProduct.ContentDeliverySvcs cdSvcs = cmsComp.getCMSProduct().getCDServices();
    // get all of the stage components
    String[] stageIds = getIConfigSpace().getNodePathsRelatedTo(cdSvcs.getConfigId(), StageComponent.TYPE_STR,
        ConfigRelation.LOGICAL_INCLUSION, true);
    // Sized to the id count, with one component per id in the order returned. No stages gives an
    // empty array.
    List<StageComponent> list = new ArrayList<StageComponent>(stageIds.length);
    // build all of the stages
    for (String stageId : stageIds) {
      StageComponent stageComp = new StageComponent(stageId, getIConfigSpace());
      list.add(stageComp);
    }
    return list.toArray(new StageComponent[list.size()]);
  }

  /**
   * Return all of the available stage names This method returns all stage names (include management stage)
   * 
   * @return String[] the String names of all of the available stages
   * @exception ConfigException
   */
  public String[] getStageNames() throws ConfigException {
    // Passing false keeps the management stage in the result.
    return getStageNames(false);
  }

  /**
   * Return all of the available stage names This method returns all stage names (include management stage) for
   * framework configuration.
   * 
   * @return String[] the String names of all of the available stages
   * @exception ConfigException
   */
  public String[] getStageNames(boolean filterMgmtStage) throws ConfigException {

    StageComponent[] stageComps = getStageComponents();
    String[] stageNames;
    /* Optionally leave out the management stage */
    if (filterMgmtStage) {

      // The management stage is recognized by its localized name. A stage whose name differs from
      // this message text is not filtered out.
      String mgmtStageName = ConfigMsg.getMsgObject("11").localize();

      List<String> v = new ArrayList<String>();

      for (StageComponent stageComp : stageComps) {

        String n = stageComp.getStageName();

        if (!n.equals(mgmtStageName)) {
          v.add(n);
        }
      }

      // Filtered names keep the order of getStageComponents.
      stageNames = v.toArray(new String[v.size()]);
    } else {
      // populate the array with stageNames
      stageNames = new String[stageComps.length];
      for (int i = 0; i < stageComps.length; i++) {
        stageNames[i] = stageComps[i].getStageName();
      }
    }
    return stageNames;
  }

  /**
   * Get the ContentManagementComponent for the parent component
   * 
   * @return the component for which this object is a child
   * @exception ConfigException
   */
  public CMSComponent getCMSComponent() throws ConfigException {
    
  
    // Checked first because both lookups below go through the config space. A missing one is
    // reported as NOT_FOUND.
    if (getIConfigSpace() == null) {
      MsgObject mo = ConfigComponentMsg.getMsgObject("18");
      throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
    }
    String[] parent = getIConfigSpace().getNodePathsRelatedFrom(getConfigId(), "vcm.cm.svcs",
        ConfigRelation.LOGICAL_INCLUSION, true);
    // If no related "vcm.cm.svcs" node exists, this is NOT_FOUND. If several exist, only the first
    // is used.
    if (parent.length < 1) {
      MsgObject mo = ConfigComponentMsg.getMsgObject("24");
      throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
    }
    CMSProduct.ContentMgmtSvcs cmComp = new CMSProduct.ContentMgmtSvcs(parent[0], getIConfigSpace());
    return cmComp.getCMSComponent();
  }

  /**
   * Get the PublishingComponent for this component
   */
  public PublishingComponent getPublishingComponent() throws ConfigException {
    // Each call builds a new component object on the same config space, and none is cached.
    String parentId = getParentComponentId("vmc.publishing", "47");
    return new PublishingComponent(parentId, getIConfigSpace());
  }

  /**
   * Get the MimeTypeComponent for this component
   */
  public MimeTypeComponent getMimeTypeComponent() throws ConfigException {
    String parentId = getParentComponentId("vmc.mimetype", "60");
    return new MimeTypeComponent(parentId, getIConfigSpace());
  }

  /**
   * Get the WorkflowUIComponent for this component
   */
  public WorkflowUIComponent getWorkflowUIComponent() throws ConfigException {
    String parentId = getParentComponentId("vmc.workflow", "75");
    return new WorkflowUIComponent(parentId, getIConfigSpace());
  }

  /**
   * Get the SPF sub component of the VMC
   * 
   * @return the SPF component
   */
  public SPFComponent getSPFComponent() throws ConfigException {
    String parentId = getParentComponentId("vmc.spf", "43");
    return new SPFComponent(parentId, getIConfigSpace());
  }

  /**
   * Get the SPF Service Provider Registry Component
   * 
   * @return
   * @throws ConfigException
   */
  public ServiceProviderRegistryComponent getServiceProviderRegistryComponent() throws ConfigException {
    // Each call goes through getSPFComponent, which builds a fresh SPFComponent.
    return this.getSPFComponent().getServiceProviderRegistryComponent();
  }

  /**
   * Get the SPF Type Specification Registry Component
   * 
   * @return
   * @throws ConfigException
   */
  public TypeSpecificationRegistryComponent getTypeSpecificationRegistryComponent() throws ConfigException {
    return this.getSPFComponent().getTypeSpecificationRegistryComponent();
  }

  /**
   * Get the SPF View Template Registry component
   * 
   * @return
   * @throws ConfigException
   */
  public ViewTemplateRegistryComponent getViewTemplateRegistryComponent() throws ConfigException {
    return this.getSPFComponent().getViewTemplateRegistryComponent();
  }

  /**
   * Get the WidgetContainerComponent for this component
   */
  public WidgetContainerComponent getWidgetContainerComponent() throws ConfigException {
    String parentId = getParentComponentId("vmc.wc", "35");
    return new WidgetContainerComponent(parentId, getIConfigSpace());
  }

  public int getMenubarCacheTimeout() {
    try {
      // Integer.decode also reads hex and octal forms, so "0x1E" yields 30 and "010" yields 8, not
      // 10.
      return Integer.decode(getVariableValue(MENUBAR_CACHE_TIMEOUT)).intValue();
    } catch (NumberFormatException nfe) {
      // Text that is not a number falls back to the default of 10 minutes and is logged only at
      // info level.
      if (LOGGER.isInfoEnabled()) {
        LOGGER.info(ConfigComponentMsg.getMsgObject("56",
            DEFAULT_MENUBAR_CACHE_TIMEOUT));
      }
      return Integer.decode(DEFAULT_MENUBAR_CACHE_TIMEOUT).intValue();
    } catch (Exception e) {
      // Any other failure also yields 10, including a ConfigException or a null value passed to
      // decode. This catch must stay after the NumberFormatException one, because it would
      // otherwise take over that case.
      if (LOGGER.isInfoEnabled()) {
        LOGGER.info(ConfigComponentMsg.getMsgObject("55",
            DEFAULT_MENUBAR_CACHE_TIMEOUT));
      }
      return Integer.decode(DEFAULT_MENUBAR_CACHE_TIMEOUT).intValue();
    }
  }

  /**
   * Get the host of the cluster
   * 
   * @return cluster's host name
   */
  public String getVCMHost() {
    String host = null;
    try {
      // A ConfigException is dropped and null is returned, so callers must handle null. Other
      // exceptions still propagate.
      host = CSComponent.getCSComponent(getIConfigSpace()).getHost();
    } catch (ConfigException ignore) {
    }
    return host;
  }

  /**
   * Get the port of the cluster
   * 
   * @return the port for the cluster
   */
  public String getVCMPort() {
    String port = null;
    try {
      // The int port is returned as text. A ConfigException yields null instead.
      port = Integer.toString(CSComponent.getCSComponent(getIConfigSpace()).getPort());
    } catch (ConfigException ignore) {
    }
    return port;
  }

  /**
   * Get session timeout value in minutes
   * 
   * @return int
   */
  public int getSessionTimeout() {
    // Starts at the default so both catch branches can simply return it.
    int timeout = DEFAULT_SESSION_TIMEOUT;
    try {
      // parseInt reads decimal only, unlike getMenubarCacheTimeout. A null or non-numeric value
      // throws NumberFormatException and leaves the 20-minute default in place.
      timeout = Integer.parseInt(getVariableValue(SESSION_TIMEOUT));
    } catch (ConfigException ce) {
      if (LOGGER.isInfoEnabled()) {
        LOGGER.info(ConfigComponentMsg.getMsgObject("77",
            String.valueOf(DEFAULT_SESSION_TIMEOUT)), ce);
      }
    } catch (NumberFormatException nfe) {
      LOGGER.info(ConfigComponentMsg.getMsgObject("78",
          String.valueOf(DEFAULT_SESSION_TIMEOUT)), nfe);
    }
    return timeout;
  }

  /**
   * Get the TASComponent
   * 
   * @return
   * @throws ConfigException
   */
  public TASComponent getTASComponent() throws ConfigException {
    return CSComponent.getCSComponent(getIConfigSpace()).getTASComponent();
  }

  /**
   * Get the address of the cluster
   * 
   * @return cluster address
   */
  public String getClusterAddress() {
    String clusterAddress = null;
    try {
      // As in getVCMHost, a ConfigException yields null.
      clusterAddress = CSComponent.getCSComponent(getIConfigSpace()).getClusterAddress();
    } catch (ConfigException ignore) {
    }
    return clusterAddress;
  }

  /**
   * Get the MetaKeyComponent for this component
   */
  public MetaKeyComponent getMetaKeyComponent() throws ConfigException {
    String parentId = getParentComponentId("vmc.metakey", "122");
    return new MetaKeyComponent(parentId, getIConfigSpace());
  }
  
  /**
   * Getter the flag that notifies whether the Category UI should be enabled or not.
   * 
   * @return The flag that notifies whether the Category UI should be enabled or not.
   * @throws ConfigException Thrown on exceptions.
   */
  public boolean getEnableCategoriesUI() throws ConfigException {
    // An unset or non-"true" value yields false, which agrees with DEFAULT_ENABLE_CATEGORIES_UI.
    return Boolean.valueOf(getVariableValue(ENABLE_CATEGORIES_UI));
  }

  /**
   * Getter the flag that notifies whether published URL names are preserved or not.
   * 
   * @return The flag that notifies whether published URL names are preserved or not.
   * @throws ConfigException Thrown on exceptions.
   */
  public boolean getPreservePublishedFurlNames() throws ConfigException {
    String value = getVariableValue(PRESERVE_PUBLISHED_FURL_NAMES);
    // Null or empty falls back to true, so URL names are preserved unless a value other than
    // "true" is set explicitly.
    if (StringUtil.isEmpty(value))
      value = DEFAULT_PRESERVE_PUBLISHED_FURL_NAMES;
    
    return Boolean.valueOf(value);
  }

  /**
   * Getter the overview publish status level.
   * 
   * @return The overview publish status level .
   */
  public int getOverviewPublishStatusLevel() {
    // Parsed from the constant so the default is kept in one place, giving 3 here.
    int pubLevel = Integer.parseInt(DEFAULT_OVERVIEW_PUBLISH_STATUS_LEVEL);
    try {
      // A missing or non-numeric value keeps level 3, as in getSessionTimeout.
      pubLevel = Integer.parseInt(getVariableValue(OVERVIEW_PUBLISH_STATUS_LEVEL));
    } catch (ConfigException ce) {
      if (LOGGER.isInfoEnabled()) {
        LOGGER.info(ConfigComponentMsg.getMsgObject("123",
            DEFAULT_OVERVIEW_PUBLISH_STATUS_LEVEL), ce);
      }
    } catch (NumberFormatException nfe) {
      LOGGER.info(ConfigComponentMsg.getMsgObject("124",
          DEFAULT_OVERVIEW_PUBLISH_STATUS_LEVEL), nfe);
    }
    return pubLevel;
  }
  
  /**
   * Getter for restricted file extensions
   * 
   * @return Restricted File Extensions
   * @throws ConfigException Thrown on exceptions.
   */
  public String getRestrictedStaticFileExtensions() throws ConfigException {
    return getVariableValue(RESTRICTED_STATIC_FILE_EXTENSIONS);
  }
}
