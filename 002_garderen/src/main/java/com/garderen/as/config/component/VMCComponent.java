/*
 * Represents the "vmc" configuration node and acts as the hub from which console settings and
 * related components are reached. Most getters return a named variable through getVariableValue.
 * The boolean and int getters parse that text, and the two timeout getters fall back to built-in
 * defaults when the value is absent or malformed. Related nodes are found either by relation
 * queries on the config space or through getParentComponentId, and each is wrapped in a new
 * component sharing this config space. Host, port and cluster address come from the CSComponent
 * for the config space and are null when it cannot be read.
 */
package com.garderen.as.config.component;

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
import java.util.Enumeration;
import java.util.Vector;

public class VMCComponent extends ASBaseComponent {

    private static final ContextLogger LOGGER = LoggingManager
            .getContextLogger(VMCComponent.class.getName());

    private static final String DEFAULT_CONTEXT = "/AppConsole";

    // Component type string
    public static final String TYPE_STR = "vmc";

    /**
     * Constants come in pairs of a variable name and a DEFAULT_ value; the plain string getters
     * below return getVariableValue's result directly and do not themselves substitute the
     * DEFAULT_ constants.
     */
    public static final String DEFAULT_ADVANCED_SEARCH = "/searchsp/secure/advSearch.jsp";
    public static final String ADVANCED_SEARCH = "ADVANCED_SEARCH";

    public static final String DEFAULT_CONSOLE_HELP = "/help";
    public static final String CONSOLE_HELP = "CONSOLE_HELP";

    public static final String DEFAULT_CONSOLE_CSS = "/AppConsole/common/styles/vmc.css";
    public static final String CONSOLE_CSS = "CONSOLE_CSS";

    public static final String DEFAULT_EWEBEDITPRO_CONTEXT = "/ewebeditpro";
    public static final String EWEBEDITPRO_CONTEXT = "EWEBEDITPRO_CONTEXT";

    public static final String DEFAULT_EWEBEDITPRO_CONFIG_LOCATION = "/ewebeditpro/config.xml";
    public static final String EWEBEDITPRO_CONFIG_LOCATION = "EWEBEDITPRO_CONFIG_LOCATION";

    public static final String DEFAULT_EDITLIVEJAVA_CONTEXT = "/editLiveJava";
    public static final String EDITLIVEJAVA_CONTEXT = "EDITLIVEJAVA_CONTEXT";
    
    public static final String HPD_ENABLED = "HPD_ENABLED";
    public static final String DEFAULT_HPD_ENABLED = "false";

    public static final String DEFAULT_EDITLIVEJAVA_CONFIG_LOCATION = "/editLiveJava/vign-elj-config.xml";
    public static final String EDITLIVEJAVA_CONFIG_LOCATION = "EDITLIVEJAVA_CONFIG_LOCATION";

    public static final String DEFAULT_ROLE_BASED_HOME_PAGE_CONTEXT = "/AppConsole";
    public static final String ROLE_BASED_HOME_PAGE_CONTEXT = "ROLE_BASED_HOME_PAGE_CONTEXT";

    public static final String DEFAULT_ROLE_BASED_HOME_PAGE_PATH = "/secure/defaultHomePage.jsp";
    public static final String ROLE_BASED_HOME_PAGE_PATH = "ROLE_BASED_HOME_PAGE_PATH";

    /**
     * SHOW_SYSTEM_PROJECT is a "0"/"1" flag, while HPD_ENABLED and PRESERVE_PUBLISHED_FURL_NAMES
     * hold "true"/"false", so each boolean getter parses its own format.
     */
    public static final String DEFAULT_SHOW_SYSTEM_PROJECT = "0";
    public static final String SHOW_SYSTEM_PROJECT = "SHOW_SYSTEM_PROJECT";

    public static final String MENUBAR_CACHE_TIMEOUT = "MENUBAR_CACHE_TIMEOUT";
    public static final String DEFAULT_MENUBAR_CACHE_TIMEOUT = "10";
    
    public static final String SESSION_TIMEOUT = "SESSION_TIMEOUT";
    public static final int DEFAULT_SESSION_TIMEOUT = 20;
    public static final String TRUE_STRING = "true";
    public static final String FALSE_STRING = "false";
    public static final boolean DEFAULT_PERSONALIZED_HOME_PAGE_ENABLED = false;

    /**
     * Fixes the type to "vmc" with prefix "vmc."; SPFComponent.getVMCComponent builds instances
     * from ids it finds by this TYPE_STR.
     */
    public VMCComponent(String configId, IConfigSpaceCS configSpace) {
        super(configId, TYPE_STR, configSpace, "vmc.");
    }

    @Override
    public MsgObject getLabelMsgObj() {
        return ConfigComponentMsg.getMsgObject("1");
    }

    @Override
    public String getVariableValue(String varName) throws ConfigException {
        return super.getVariableValue(varName);
    }

    public String getAdvancedSearch() throws ConfigException {
        return getVariableValue(ADVANCED_SEARCH);
    }

    public String getConsoleHelp() throws ConfigException {
        return getVariableValue(CONSOLE_HELP);
    }

    public String getConsoleCSS() throws ConfigException {
        return getVariableValue(CONSOLE_CSS);
    }

    /**
     * @return String, location of the ewebeditpro config file.
     * 
     * @throws ConfigException
     */
    public String getEWebEditProConfigLocation() throws ConfigException {
        return getVariableValue(EWEBEDITPRO_CONFIG_LOCATION);
    }

    /**
     * @return String, location of the editLiveJava config file.
     * 
     * @throws ConfigException
     */
    public String getEditLiveJavaConfigLocation() throws ConfigException {
        return getVariableValue(EDITLIVEJAVA_CONFIG_LOCATION);
    }

    /**
     * @return String, context to be used for ewebeditpro.
     * 
     * @throws ConfigException
     */
    public String getEWebEditProContext() throws ConfigException {
        return getVariableValue(EWEBEDITPRO_CONTEXT);
    }

    /**
     * @return String, context to be used for editLiveJava.
     * 
     * @throws ConfigException
     */
    public String getEditLiveJavaContext() throws ConfigException {
        return getVariableValue(EDITLIVEJAVA_CONTEXT);
    }


    public String getRoleBasedHomePageContext() throws ConfigException {
        return getVariableValue(ROLE_BASED_HOME_PAGE_CONTEXT);
    }

    public String getRoleBasedHomePagePath() throws ConfigException {
        return getVariableValue(ROLE_BASED_HOME_PAGE_PATH);
    }
    
    public boolean isShowSystemProject() throws ConfigException {
    	// the flag is stored as an int value, "1" means enabled
    	String flag = getVariableValue(SHOW_SYSTEM_PROJECT);
    	// Only the exact text "1" enables the flag; "0", "true" or " 1" all give false.
    	return flag.equals("1");
    }     
    
    public boolean isHPDEnabled() throws ConfigException {
    	// Calling equals on the constant makes a null value give false instead of an exception;
    	// the match is case-sensitive, so "TRUE" also gives false.
    	return TRUE_STRING.equals(getVariableValue(HPD_ENABLED));
    }
    
    /**
     * Get all configured environment/stage components
     */
    public StageComponent[] getStageComponents() throws ConfigException {

        // Stages are reached indirectly: this node, then its CMS component, then the product's
        // content delivery services, whose config id anchors the stage query; a failure at any
        // step propagates as ConfigException.
        CMSComponent cmsComp = getCMSComponent();
        CMSProduct.ContentDeliverySvcs cdSvcs = cmsComp.getCMSProduct()
                .getCDServices();

        String[] stageIds = getIConfigSpace().getNodePathsRelatedTo(
                cdSvcs.getConfigId(), StageComponent.TYPE_STR,
                ConfigRelation.LOGICAL_INCLUSION, true);

        ArrayList list = new ArrayList();
        // Unlike getCMSComponent, which keeps only the first match, every returned path becomes a
        // StageComponent, in the order the config space gives them; no paths yields an empty
        // array.
        for (int i = 0; i < stageIds.length; i++) {
            StageComponent stageComp = new StageComponent(stageIds[i],
                    getIConfigSpace());
            list.add(stageComp);
        }

        // The pre-sized array lets toArray fill it in place; the cast is needed because the list
        // is raw.
        StageComponent[] stageComps = new StageComponent[list.size()];
        stageComps = (StageComponent[]) list.toArray(stageComps);
        return stageComps;
    }

    /**
     * Get all configured environment/stage names
     */
    public String[] getStageNames() throws ConfigException {
        return getStageNames(false);
    }

    /**
     * Get all configured environment/stage names
     */
    public String[] getStageNames(boolean filterMgmtStage) throws ConfigException {

        StageComponent[] stageComps = getStageComponents();
        String[] stageNames = new String[0];

        // The management stage is matched by its localized name
        if (filterMgmtStage) {
            // The comparison with this text is exact and case-sensitive, so only a stage name
            // identical to the localized string is dropped.
            String mgmtStageName = ConfigMsg.getMsgObject(
                    "11").localize();
            String n = "";
            Vector v = new Vector();
            int cnt = 0;
            // First pass counts and collects kept names, and every matching stage is dropped, not
            // just the first. Example: stages A, M, B, where M equals the localized name, give cnt
            // 2 and the vector [A, B].
            for (int i = 0; i < stageComps.length; i++) {
                n = stageComps[i].getStageName();
                if (!n.equals(mgmtStageName)) {
                    cnt++;
                    v.add(n);
                }
            }

            // The second pass copies the vector into an exact-size array, reusing cnt as the write
            // index, so the order follows getStageComponents.
            stageNames = new String[cnt];
            Enumeration e = v.elements();
            cnt = 0;
            while (e.hasMoreElements()) {
                stageNames[cnt] = (String) e.nextElement();
                cnt++;
            }
        } else {

            stageNames = new String[stageComps.length];
            for (int i = 0; i < stageComps.length; i++) {
                stageNames[i] = stageComps[i].getStageName();
            }
        }

        return stageNames;
    }

    /**
     * Get CMSComponent of this VMCComponent
     */
    public CMSComponent getCMSComponent() throws ConfigException {
        // A missing config space and a missing content-management-services node both raise
        // NOT_FOUND, differing only in message key ("18" versus "24").
        if (getIConfigSpace() == null) {
            MsgObject mo = ConfigComponentMsg
                    .getMsgObject("18");
            throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
        } else {
            String parent[] = getIConfigSpace()
                    .getNodePathsRelatedFrom(getConfigId(),
                            "vcm.cm.svcs",
                            ConfigRelation.LOGICAL_INCLUSION, true);

            if (parent.length < 1) {
                MsgObject mo = ConfigComponentMsg
                        .getMsgObject("24");
                throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
            } else {
                // Only the first related "vcm.cm.svcs" path is used, and the CMS component is
                // taken from that services node rather than looked up from this node directly.
                CMSProduct.ContentMgmtSvcs cmComp = new CMSProduct.ContentMgmtSvcs(parent[0],
                        getIConfigSpace());
                return cmComp.getCMSComponent();
            }
        }
    }

    /**
     * This helper and the similar ones below resolve a related node id through
     * getParentComponentId with a literal type string and a message key, then wrap it in a new
     * component on the same config space.
     */
    public PublishingComponent getPublishingComponent() throws ConfigException {
    	String parentId = getParentComponentId ("vmc.publishing", "47");
        return new PublishingComponent(parentId, getIConfigSpace());
    }

    public MimeTypeComponent getMimeTypeComponent() throws ConfigException {
    	String parentId = getParentComponentId ("vmc.mimetype", "60");
        return new MimeTypeComponent(parentId, getIConfigSpace());
    }

    public WorkflowUIComponent getWorkflowUIComponent() throws ConfigException {
    	String parentId = getParentComponentId ("vmc.workflow", "75");
        return new WorkflowUIComponent(parentId, getIConfigSpace());
    }

    /**
     * Get the SPFComponent of this VMCComponent.
     */
    public SPFComponent getSPFComponent() throws ConfigException {
    	String parentId = getParentComponentId (SPFComponent.TYPE_STR, "43");
        return new SPFComponent(parentId, getIConfigSpace());
    }

    /**
     * Get the ServiceProviderRegistryComponent of this VMCComponent's SPF component.
     */
    public ServiceProviderRegistryComponent getServiceProviderRegistryComponent()
    throws ConfigException {
        // Builds a fresh SPFComponent and then asks it for the registry, so a missing SPF node
        // fails before the registry is searched.
        return getSPFComponent().getServiceProviderRegistryComponent();
    }

    /**
     * Get the TypeSpecificationRegistryComponent of this VMCComponent's SPF component.
     */
    public TypeSpecificationRegistryComponent getTypeSpecificationRegistryComponent()
    throws ConfigException {
        return getSPFComponent().getTypeSpecificationRegistryComponent();
    }

    /**
     * Get the ViewTemplateRegistryComponent of this VMCComponent's SPF component.
     */
    public ViewTemplateRegistryComponent getViewTemplateRegistryComponent()
    throws ConfigException {
        return getSPFComponent().getViewTemplateRegistryComponent();
    }

    /**
     * Get the WidgetContainerComponent of this VMCComponent.
     */
    public WidgetContainerComponent getWidgetContainerComponent()
    throws ConfigException {
    	String parentId = getParentComponentId ("vmc.wc", "35");
        return new WidgetContainerComponent(parentId, getIConfigSpace());
    }

    /**
     * Retrieves the buffering time out for the menubar.
     */
    public int getMenubarCacheTimeout() {
        try {
            // Integer.decode accepts decimal, hex and octal text: "10" gives 10, "0x1E" gives 30
            // and "010" gives 8.
            return Integer.decode(getVariableValue(MENUBAR_CACHE_TIMEOUT))
                    .intValue();
        } catch (NumberFormatException nfe) {
            // This catch must come before the general Exception catch because
            // NumberFormatException is its subclass; malformed text returns the default 10.
            if (LOGGER.isInfoEnabled()) {
                LOGGER
                        .info(ConfigComponentMsg
                                .getMsgObject(
                                        "56",
                                        DEFAULT_MENUBAR_CACHE_TIMEOUT));
            }
            return Integer.decode(DEFAULT_MENUBAR_CACHE_TIMEOUT).intValue();
        } catch (Exception e) {
            // Any other failure also yields 10, for example a ConfigException, or a null value,
            // for which decode throws NullPointerException; it is logged under a different message
            // key.
            if (LOGGER.isInfoEnabled()) {
                LOGGER
                        .info(ConfigComponentMsg
                                .getMsgObject(
                                        "55",
                                        DEFAULT_MENUBAR_CACHE_TIMEOUT));
            }
            return Integer.decode(DEFAULT_MENUBAR_CACHE_TIMEOUT).intValue();
        }
    }

    public String getVCMHost(){
    	String host = null;
    	try {
			// A ConfigException while finding the CSComponent or reading its host leaves the null
			// default, so callers must handle null.
			host = CSComponent.getCSComponent(getIConfigSpace()).getHost();
		} catch (ConfigException ce) {
			//default is null
		}
    	return host;
    }
    
    public String getVCMPort(){
    	String port = null;
    	try {
			// The int port becomes decimal text, e.g. 8080 gives "8080"; failures return null, as
			// for the host.
			port = Integer.toString(CSComponent.getCSComponent(getIConfigSpace()).getPort());
		} catch (ConfigException ce) {
			//default is null
		}
    	return port;
    }

    
    public int getSessionTimeout(){
  	  int timeout = DEFAULT_SESSION_TIMEOUT;
  	  try{
  		  try{      		  
  			  // parseInt accepts only decimal, unlike the menubar timeout: "30" gives 30, while
  			  // "0x1E" or null throws NumberFormatException and leaves 20.
  			  timeout = Integer.parseInt(getVariableValue(SESSION_TIMEOUT));
  		  }
  		  catch (ConfigException ce){
  			  // A missing or unreadable variable keeps the default and logs it, with the
  			  // exception, at info level.
  			  if(LOGGER.isInfoEnabled()){
  				  LOGGER.info(ConfigComponentMsg.getMsgObject("77",String.valueOf(DEFAULT_SESSION_TIMEOUT)),ce);
  			  }
  		  }
  		  catch (NumberFormatException nfe){
  			  LOGGER.info(ConfigComponentMsg.getMsgObject("78",String.valueOf(DEFAULT_SESSION_TIMEOUT)),nfe);
  		  }
  	  }
  	  catch (Throwable e){
  		  //fall back to the current timeout
  	  }
  	  
  	  // timeout changes only after parseInt succeeds, so the result is the parsed value or 20;
  	  // values such as "-5" pass through unchecked. The outer Throwable catch means nothing
  	  // escapes this method.
  	  return timeout;
     } 
 
   /**
    * Retrieves the TASComponent for this deployment
    */
    public TASComponent getTASComponent()  throws ConfigException{
        // Unlike the host, port and cluster-address getters, this lets a ConfigException reach the
        // caller instead of returning null.
        return CSComponent.getCSComponent(getIConfigSpace()).getTASComponent();
    }

    public String getClusterAddress(){
    	String clusterAddress = null;
    	try {
			clusterAddress = CSComponent.getCSComponent(getIConfigSpace()).getClusterAddress();
		} catch (ConfigException ce) {
			//default is null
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

  /** Flag to specify whether or not to use preserve the rendered URLs once they have been published.*/
  public static final String DEFAULT_PRESERVE_PUBLISHED_FURL_NAMES = TRUE_STRING;

  /** Flag to specify whether or not to use preserve the rendered URLs once they have been published.*/
  public static final String PRESERVE_PUBLISHED_FURL_NAMES = "PRESERVE_PUBLISHED_FURL_NAMES";

  /**
   * Getter the flag that notifies whether published URL names are preserved or not.
   */
  public boolean getPreservePublishedFurlNames() throws ConfigException {
    String value = getVariableValue(PRESERVE_PUBLISHED_FURL_NAMES);
    // An unset or empty value means true; otherwise Boolean.valueOf is true only for "true" in any
    // letter case, so "TRUE" gives true while "yes" or "1" give false, and the Boolean is
    // auto-unboxed.
    if (value == null || value.length() == 0)
      value = DEFAULT_PRESERVE_PUBLISHED_FURL_NAMES;
    return Boolean.valueOf(value);
  }

  /**
   * RESTRICTED_STATIC_FILE_EXTENSIONS
   * The list of file extensions not allowed to be uploaded to the server
   */
  public static final String RESTRICTED_STATIC_FILE_EXTENSIONS = "RESTRICTED_STATIC_FILE_EXTENSIONS";

  /**
   * @return Restricted File Extensions
   * @throws ConfigException Thrown on exceptions.
   */
  public String getRestrictedStaticFileExtensions() throws ConfigException {
    // Returns the raw variable text with no default substituted and no splitting into individual
    // extensions.
    return getVariableValue(RESTRICTED_STATIC_FILE_EXTENSIONS);
  }
}
