/*
 * Defines the configuration component manager for the "as" component: it builds a tree of MODIFY
 * actions in groups, decides per component which action ids are disabled or hidden, and maps each
 * leaf action id to the class name of the action manager that runs it. The disabled and hidden
 * lists are worked out fresh on every call from the live component state: production or not, which
 * resources are deployed, and which features are already configured. RemoveASActionMgr runs a
 * one-step removal that takes out the deployment agent, drops the database tables, deletes the
 * related resource nodes and the component itself, then commits. Two nested managers define the
 * "as.preview" container and its "as.preview.instance" sub-components, which have no actions.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.MultiInstanceComponent;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.TypeSpecificationRegistryComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigOpsLocal;
import com.garderen.config.client.common.IConfigOpsRemote;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.wmm.util.WMMUtil;

import java.util.ArrayList;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Each leaf action id constant below is handled in three places: a sub-action builder creates the
 * action, getDisabledActionIds or getHiddenActionIds may exclude it, and getActionMgrClassname
 * maps it to its action manager.
 */
public class ASCompMgr extends ComponentMgrBase {
    /**
     * Leaf action ids; getActionMgrClassname compares them with equals, so each value must stay
     * unique among all ids this class hands out.
     */
    public static final String INSTALL_EXTENSION_MODULE_ACTION = "INSTALL_EXTENSION_MODULE_ACTION";
    public static final String UNINSTALL_EXTENSION_MODULE_ACTION = "UNINSTALL_EXTENSION_MODULE_ACTION";
    public static final String INSTALL_MULTIPLE_APPINSTANCE_MODULE_ACTION = "INSTALL_MULTIPLE_APPINSTANCE_MODULE_ACTION";
    public static final String INSTALL_SAMPLE_APPINSTANCE_MODULE_ACTION = "INSTALL_SAMPLE_APPINSTANCE_MODULE_ACTION";
    public static final String INSTALL_SPLIT_DATABASE_ACTION = "INSTALL_SPLIT_DATABASE_ACTION";
    public static final String UNINSTALL_SPLIT_DATABASE_ACTION = "UNINSTALL_SPLIT_DATABASE_ACTION";
    public static final String CONFIGURE_SEARCH = "CONFIGURE_SEARCH";
    public static final String UNCONFIGURE_SEARCH = "UNCONFIGURE_SEARCH";
    /**
     * Group id given to the archive group, which getHiddenActionIds hides on every non-production
     * stage.
     */
    public static final String ARCHIVE_ACTIONS = "ARCHIVE_ACTIONS";
    public static final String CONFIGURE_ARCHIVE = "CONFIGURE_ARCHIVE";
    public static final String UNCONFIGURE_ARCHIVE = "UNCONFIGURE_ARCHIVE";
    
    public static final String CONFIGURE_CCE = "CONFIGURE_CCE";
    public static final String UNCONFIGURE_CCE = "UNCONFIGURE_CCE";
    public static final String CONFIGURE_WMM = "CONFIGURE_WMM";
    public static final String UNCONFIGURE_WMM = "UNCONFIGURE_WMM";
    /**
     * Group id rather than a leaf action; getHiddenActionIds hides the whole external content
     * sources group on production stages, and getActionMgrClassname returns null for it.
     */
    public static final String EXTERNAL_CONTENT_SOURCES_MODULE_ACTION = "EXTERNAL_CONTENT_SOURCES_MODULE_ACTION";
    public static final String CONFIGURE_EXTERNAL_CONTENT_SOURCES = "CONFIGURE_EXTERNAL_CONTENT_SOURCES";
    public static final String REMOVE_EXTERNAL_CONTENT_SOURCES = "REMOVE_EXTERNAL_CONTENT_SOURCES";

   // VCA
    public static final String CONFIGURE_VCA_COMPONENTS = "CONFIGURE_VCA_COMPONENTS";
    public static final String UNCONFIGURE_VCA_COMPONENTS = "UNCONFIGURE_VCA_COMPONENTS";
    
    /**
     * Preview instance name that getDisabledActionIds looks up; when it exists on a non-production
     * stage, the sample instance install is disabled.
     */
    public static final String EMBEDDED_SAMPLE_PREVIEW_INSTANCE = "VgnPreviewServer";
    /**
     * Shared static flag; getActionMgrClassname clears it on every call and sets it only for the
     * sample action, so it reflects only the most recent lookup and tells that lookup apart from
     * the multiple-instance lookup, since both return the same manager class.
     */
    public static boolean isSamplePreviewInstance = false;

    /**
     * Component type name; getAppSvcsComponent searches related nodes using this same "as" type.
     */
    public String getName() {
        return "as";
    }

    public String getLabel() {
        return "Application Services ";
    }
    
    /**
     * Builds the eight top-level groups, each filled by one of the sub-action builders below;
     * display names are message objects resolved through this class's class loader.
     */
    public ConfigAction[] getActions() {               
        ConfigAction[] actions = new ConfigAction[8];
        actions[0] = new ConfigAction();
        // Only groups 0, 3 and 7 get an id, so these are the only groups that can be named as a
        // whole; ARCHIVE_ACTIONS and EXTERNAL_CONTENT_SOURCES_MODULE_ACTION are the group ids that
        // getHiddenActionIds returns.
        actions[0].setId(ARCHIVE_ACTIONS);
        actions[0].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "449"));
        actions[0].setSubActions(getArchiveActions());
        actions[1] = new ConfigAction();
        actions[1].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "262"));
        actions[1].setSubActions(getCCESubActions());
        
        actions[2] = new ConfigAction();
        actions[2].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "260"));
        actions[2].setSubActions(getExtModuleActions());
        
        actions[3] = new ConfigAction();
        actions[3].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "426"));
        actions[3].setId(EXTERNAL_CONTENT_SOURCES_MODULE_ACTION);
        actions[3].setSubActions(getExternalContentSourceActions());
       
        actions[4] = new ConfigAction();
        actions[4].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "255"));
        actions[4].setSubActions(getSearchActions());
        
        actions[5] = new ConfigAction();
        actions[5].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "431"));
        actions[5].setSubActions(getVcaActions());
        
        actions[6] = new ConfigAction();
        actions[6].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "261"));      
        actions[6].setSubActions(getSplitDBSubActions());
        
        
        actions[7] = new ConfigAction();
        actions[7].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "412"));
        // The id is the same literal as the group's message key.
        actions[7].setId("412");
        actions[7].setSubActions(getWMMSubActions());
        
         return actions;
    }
    
    /**
     * Each builder returns a new array of MODIFY leaves on every call, so callers may change the
     * result without affecting later calls.
     */
    public ConfigAction[] getSearchActions() {
        ConfigAction[] actions = new ConfigAction[2];
        
        actions[0] = new ConfigAction();
        actions[0].setId(CONFIGURE_SEARCH);
        actions[0].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "234"));
        actions[0].setType(ConfigActionType.MODIFY);
      
        actions[1] = new ConfigAction();
        actions[1].setId(UNCONFIGURE_SEARCH);
        actions[1].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "254"));
        actions[1].setType(ConfigActionType.MODIFY);
              
       return actions;
    }
    
    public ConfigAction[] getArchiveActions() {
        ConfigAction[] actions = new ConfigAction[2];
        
        actions[0] = new ConfigAction();
        actions[0].setId(CONFIGURE_ARCHIVE);
        actions[0].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "447"));
        actions[0].setType(ConfigActionType.MODIFY);
      
        actions[1] = new ConfigAction();
        actions[1].setId(UNCONFIGURE_ARCHIVE);
        actions[1].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "448"));
        actions[1].setType(ConfigActionType.MODIFY);
              
       return actions;
    }
    
    /**
     * The sample and multiple instance leaves both map to InstallMultiAppInstanceMgr;
     * isSamplePreviewInstance is what tells them apart.
     */
    public ConfigAction[] getExtModuleActions() {
        ConfigAction[] actions = new ConfigAction[4];
       
       
        actions[0] = new ConfigAction();
        actions[0].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "263"));
        actions[0].setId(INSTALL_EXTENSION_MODULE_ACTION);
        actions[0].setType(ConfigActionType.MODIFY);
        
        actions[1] = new ConfigAction();
        actions[1].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "264"));
        actions[1].setId(INSTALL_SAMPLE_APPINSTANCE_MODULE_ACTION);
        actions[1].setType(ConfigActionType.MODIFY);
        
        actions[2] = new ConfigAction();
        actions[2].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "265"));
        actions[2].setId(INSTALL_MULTIPLE_APPINSTANCE_MODULE_ACTION);
        actions[2].setType(ConfigActionType.MODIFY);
         
        actions[3] = new ConfigAction();
        actions[3].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "266"));
        actions[3].setId(UNINSTALL_EXTENSION_MODULE_ACTION);
        actions[3].setType(ConfigActionType.MODIFY);
        
      return actions;
    }
    
    /**
     * The split database leaves are disabled when the matching action manager's getResourceNames
     * returns no names for the CDS.
     */
    public ConfigAction[] getSplitDBSubActions() {
         ConfigAction[] actions = new ConfigAction[2];
         actions[0] = new ConfigAction();
        actions[0].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "267"));
        actions[0].setId(INSTALL_SPLIT_DATABASE_ACTION);
        actions[0].setType(ConfigActionType.MODIFY);
        actions[1] = new ConfigAction();
        actions[1].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "268"));
        actions[1].setId(UNINSTALL_SPLIT_DATABASE_ACTION);
        actions[1].setType(ConfigActionType.MODIFY);
        
         return actions;
    }
  
    public ConfigAction[] getCCESubActions() {
         ConfigAction[] actions = new ConfigAction[2];
         
         //Configure CCE
         actions[0] = new ConfigAction();
         actions[0].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "269"));
         actions[0].setId(CONFIGURE_CCE);
         actions[0].setType(ConfigActionType.MODIFY);
         
         // Un-configure CCE
         actions[1] = new ConfigAction();
         actions[1].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "270"));
         actions[1].setId(UNCONFIGURE_CCE);
         actions[1].setType(ConfigActionType.MODIFY);

         return actions;
    }
    
    /**
     * CONFIGURE_WMM and UNCONFIGURE_WMM map to InstallWMMActionMgr and UninstallWMMActionMgr in
     * getActionMgrClassname.
     */
    public ConfigAction[] getWMMSubActions() {
         ConfigAction[] actions = new ConfigAction[2];
         
         // Configure WMM
         actions[0] = new ConfigAction();
         actions[0].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "413"));
         actions[0].setId(CONFIGURE_WMM);
         actions[0].setType(ConfigActionType.MODIFY);
         
         // Un-configure WMM
         actions[1] = new ConfigAction();
         actions[1].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "414"));
         actions[1].setId(UNCONFIGURE_WMM);
         actions[1].setType(ConfigActionType.MODIFY);

         return actions;
    }
    
    /**
     * Returns true when the stage component under the CDS holds a generic resource with this fixed
     * name. Exceptions from the lookups propagate to the caller.
     */
    public boolean isExternalContentSourcesConfigured(AppSvcsComponent asComp) 
                                                      throws ConfigException {        
       //First check if external content sources are deployed to CDS.
        CDSComponent cdsComponent = asComp.getCDSComponent();
        StageComponent stageComponent = cdsComponent.getStageComponent();
        GenericResourceComponent ecsComponent = 
            (GenericResourceComponent)stageComponent.getResource(GenericResourceComponent.NODE_NAME,
                    "VgnExtExternalContentSources");
        return (!(ecsComponent == null));
    }
    
    /**
     * Same stage lookup as isExternalContentSourcesConfigured, but for a different fixed resource
     * name, and any exception is caught and reported as not configured, so this method never
     * throws even though it declares ConfigException.
     */
    public boolean isSocialComponentsConfigured(AppSvcsComponent asComp) 
                                                      throws ConfigException {
        boolean configured = false;
        try {
        //First check if social component is deployed to CDS.       
        CDSComponent cdsComponent = asComp.getCDSComponent();
        StageComponent stageComponent = cdsComponent.getStageComponent();
        GenericResourceComponent comp = 
            (GenericResourceComponent)stageComponent.getResource(GenericResourceComponent.NODE_NAME,
                    "VgnExtSocialCommunities");
        configured = (comp != null)  ? true : false;
        }catch(Exception e) {
            configured = false;
        }
        return configured;
        
    }
    
    /**
     * Which of these two leaves is enabled depends on isExternalContentSourcesConfigured.
     */
    public ConfigAction[] getExternalContentSourceActions() {
        ConfigAction[] actions = new ConfigAction[2];
        
        actions[0] = new ConfigAction();
        actions[0].setId(CONFIGURE_EXTERNAL_CONTENT_SOURCES);
        actions[0].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "427"));
        actions[0].setType(ConfigActionType.MODIFY);
      
        actions[1] = new ConfigAction();
        actions[1].setId(REMOVE_EXTERNAL_CONTENT_SOURCES);
        actions[1].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "428"));
        actions[1].setType(ConfigActionType.MODIFY);
              
       return actions;
    }
    
    /**
     * These VCA leaves depend on isSocialComponentsConfigured, not on a VCA-specific check.
     */
    public ConfigAction[] getVcaActions() {
        ConfigAction[] actions = new ConfigAction[2];
        
        actions[0] = new ConfigAction();
        actions[0].setId(CONFIGURE_VCA_COMPONENTS);
        actions[0].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "432"));
        actions[0].setType(ConfigActionType.MODIFY);
      
        actions[1] = new ConfigAction();
        actions[1].setId(UNCONFIGURE_VCA_COMPONENTS);
        actions[1].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(), "433"));
        actions[1].setType(ConfigActionType.MODIFY);
              
       return actions;
    }

    /**
     * Collects the ids of actions that cannot run now. The usual pattern is: when a feature is
     * already configured, its configure id is disabled, and when it is not, its unconfigure id is
     * disabled. The same id can be added more than once. For example, on a production stage
     * without the templating resource, the sample and multiple instance ids are added at the
     * templating check and again in the production block, so they appear twice in the result.
     */
    public String[] getDisabledActionIds(ConfigComponent component) {
        ArrayList actionIdList = new ArrayList();

        try {
            AppSvcsComponent asComp = (AppSvcsComponent)component;
            CDSComponent cdsComp = asComp.getCDSComponent();
            StageComponent stageComp = cdsComp.getStageComponent();
            // The stage type decides which of the two blocks below runs, the non-production one or
            // the production one; the archive check near the end applies only to production.
            boolean isProductionStage = stageComp.isProductionStage();
                      
            //Check for install extension module                  
            GenericResourceComponent resComp = 
                (GenericResourceComponent)cdsComp.getResource(GenericResourceComponent.NODE_NAME,
                                                              "VgnExtTemplating Resource");            
            // When the templating resource is present, installing the extension module is always
            // disabled. Outside production, the sample instance install is also disabled once the
            // embedded sample preview instance exists.
            if (resComp != null) {
                //install_ext_module is enabled only for Managed as in Non-prod
                actionIdList.add(INSTALL_EXTENSION_MODULE_ACTION);                
                if ( !isProductionStage) {
                    Object comp = asComp.getPreviewInstanceComponent(EMBEDDED_SAMPLE_PREVIEW_INSTANCE);
                    if (comp != null) {
                        actionIdList.add(INSTALL_SAMPLE_APPINSTANCE_MODULE_ACTION);
                    }
                }                                  
            } else {
                    // Without the templating resource, every extension action except the install
                    // is disabled: sample install, multiple install and uninstall.
                    actionIdList.add(INSTALL_SAMPLE_APPINSTANCE_MODULE_ACTION);
                    actionIdList.add(INSTALL_MULTIPLE_APPINSTANCE_MODULE_ACTION);
                    actionIdList.add(UNINSTALL_EXTENSION_MODULE_ACTION);                             
            }
            
            // A configured state disables the configure action; an unconfigured state disables the
            // remove action.
            if (isExternalContentSourcesConfigured(asComp)) {
                actionIdList.add(CONFIGURE_EXTERNAL_CONTENT_SOURCES);
            } else {
                actionIdList.add(REMOVE_EXTERNAL_CONTENT_SOURCES);
            }
            
            // Since isSocialComponentsConfigured treats any error as not configured, a failed
            // lookup disables the VCA unconfigure action.
            if (isSocialComponentsConfigured(asComp)) {
                actionIdList.add(CONFIGURE_VCA_COMPONENTS);
            } else {
                actionIdList.add(UNCONFIGURE_VCA_COMPONENTS);
            }
            
            //Disable CCE and WMM for Production stage.
            if (!isProductionStage) {
                // On a non-production stage, the WMM state is checked without a CDS argument. The
                // production block uses the per-CDS overload instead.
                if (WMMUtil.isWMMConfigured()) {
                    actionIdList.add(CONFIGURE_WMM);
                } else {
                    actionIdList.add(UNCONFIGURE_WMM);
                }
            
                // Uninstalling the extension module is disabled once more than one preview
                // instance is configured.
                if(asComp.isMultiplePreviewInstanceConfigured()) {
                    actionIdList.add(UNINSTALL_EXTENSION_MODULE_ACTION);
                }
              
                //Disable install_ext_module for all but the management cds.
                String mgmtCdsName = ConfigMsg.getMsgObject("11").localize();
                if (!cdsComp.getName().equalsIgnoreCase(mgmtCdsName)) {
                    actionIdList.add(INSTALL_EXTENSION_MODULE_ACTION);
                    actionIdList.add(UNINSTALL_EXTENSION_MODULE_ACTION);
                }
                
                //Check for CCE               
                VMCComponent vmcComp = asComp.getVMCComponent();
                // Finds the "Static File" type specification in the external type specification
                // registry. The CCE decision below depends on whether it exists and whether the
                // templating resource was found.
                TypeSpecificationRegistryComponent tsrComp = vmcComp.getTypeSpecificationRegistryComponent();
                TypeSpecificationRegistryComponent.ExtTSRContainerComponent extTSRContainer = tsrComp.getExtTSRContainerComponent();
                TypeSpecificationComponent tsCompSF = 
                    extTSRContainer.getTypeSpecificationComponent("Static File");
                // With the templating resource, the state comes from verifyCCEValue on the type
                // specification's XML, and a missing specification counts as not configured.
                // Without the templating resource, the specification simply existing counts as
                // configured.
                if (resComp != null) {
                    if (tsCompSF != null) {
                        ConfigureCCEActionMgr cceImpl = new ConfigureCCEActionMgr();       
                        boolean cceExists = cceImpl.verifyCCEValue(tsCompSF.getXML());
                        if (cceExists) {                    
                           actionIdList.add(CONFIGURE_CCE);
                        } else {
                          actionIdList.add(UNCONFIGURE_CCE);
                        }
                      } else {
                        actionIdList.add(UNCONFIGURE_CCE);
                      } 
                    } else { 
                   if ( tsCompSF != null) {
                      actionIdList.add(CONFIGURE_CCE);
                   } else {
                      actionIdList.add(UNCONFIGURE_CCE);
                    }          
                }
            }
            
            // Production-only restrictions. They are added on top of the checks above, and in this
            // path no CCE or WMM checks were made before.
            if(isProductionStage) {
                // The DA component is fetched only to test whether it exists; a ConfigException
                // from the lookup disables the extension module install.
                try {
                    DAComponent dacomp = asComp.getDAComponent();
                } 
                catch(ConfigException ce){
                    actionIdList.add(INSTALL_EXTENSION_MODULE_ACTION);
                }
                // The split database install is disabled on production when the install manager
                // finds no resource names for this CDS. The uninstall check below applies on every
                // stage.
                String[] templateArray = InstallSplitDBActionMgr.getResourceNames(cdsComp);               
                if(templateArray.length == 0) {
                    actionIdList.add(INSTALL_SPLIT_DATABASE_ACTION);                    
                } 
                
                // Both CCE actions are always disabled on production.
                actionIdList.add(CONFIGURE_CCE);
                actionIdList.add(UNCONFIGURE_CCE);
                // When WMM is configured anywhere, this CDS's own WMM state decides which action
                // to disable; when it is configured nowhere, both are disabled.
                if (WMMUtil.isWMMConfigured()) {
                    if (WMMUtil.isWMMConfigured(cdsComp)) {
                        actionIdList.add(CONFIGURE_WMM);
                    } else {
                       actionIdList.add(UNCONFIGURE_WMM);
                    }                                                          
                } else {
                    actionIdList.add(CONFIGURE_WMM);
                    actionIdList.add(UNCONFIGURE_WMM);
                }
                 
                // The sample and multiple instance installs are always disabled on production;
                // getHiddenActionIds also hides them there.
                actionIdList.add(INSTALL_SAMPLE_APPINSTANCE_MODULE_ACTION);
                actionIdList.add(INSTALL_MULTIPLE_APPINSTANCE_MODULE_ACTION);
                
            }
            String[] templateArray = UninstallSplitDBActionMgr.getResourceNames(cdsComp);                      
            if(templateArray.length == 0) {
                actionIdList.add(UNINSTALL_SPLIT_DATABASE_ACTION);
            }
            // Search follows the configured/unconfigured pattern on every stage.
            if(!asComp.isSearchConfigured()) {
                actionIdList.add(UNCONFIGURE_SEARCH);
            }else {
                actionIdList.add(CONFIGURE_SEARCH);
            }
            
            // Archive state is checked only on production. Outside production the whole archive
            // group is hidden by getHiddenActionIds.
            if(isProductionStage) {
                if(!asComp.isArchiveConfigured()) {
                    actionIdList.add(UNCONFIGURE_ARCHIVE);
                } else {
                    actionIdList.add(CONFIGURE_ARCHIVE);
                }
            }                    
        } catch(Exception e) {
        }
        // This point is reached both normally and after any exception in the checks above, which
        // is caught silently. In that case only the ids added before the failure are returned, so
        // the actions that later checks would have disabled stay enabled.
        String[] actionIdArray = new String[actionIdList.size()];
        actionIdArray = (String[])actionIdList.toArray(actionIdArray);
        return actionIdArray;
    }

    /**
     * Returns ids of actions or groups that are not shown at all. The rules depend only on the
     * stage type and the CDS name, and any exception leaves the list built so far.
     */
    public String[] getHiddenActionIds(ConfigComponent component) {
        ArrayList actionIdList = new ArrayList();

        try {
            AppSvcsComponent asComp = (AppSvcsComponent)component;
            CDSComponent cds = asComp.getCDSComponent();
            // On a non-production stage the CDS name is compared with message "11" using
            // case-sensitive equals, unlike the equalsIgnoreCase used in getDisabledActionIds.
            if (!cds.getStageComponent().isProductionStage()) {
                // Allow delete only in Managed CDS
                // note, may need to change to something else; use the label as for now.
                String mgmtCDS = ConfigMsg.getMsgObject("11").localize();
                // On the CDS whose name matches, FDELETE_ACTIONID is hidden. On every other
                // non-production CDS, the sample and multiple instance installs are hidden
                // instead.
                if (cds.getName().equals(mgmtCDS)) {
                   actionIdList.add(FDELETE_ACTIONID);
                } else {                    
                     actionIdList.add(INSTALL_MULTIPLE_APPINSTANCE_MODULE_ACTION);                
                     actionIdList.add(INSTALL_SAMPLE_APPINSTANCE_MODULE_ACTION);                     
                }                
                // Hides the archive group id, which covers both CONFIGURE_ARCHIVE and
                // UNCONFIGURE_ARCHIVE.
                actionIdList.add(ARCHIVE_ACTIONS);   
            } else {
                // On production, the instance installs and the whole external content sources
                // group are hidden.
                actionIdList.add(INSTALL_MULTIPLE_APPINSTANCE_MODULE_ACTION);                           
                actionIdList.add(INSTALL_SAMPLE_APPINSTANCE_MODULE_ACTION);                     
                actionIdList.add(EXTERNAL_CONTENT_SOURCES_MODULE_ACTION);               
            }
        } catch(Exception e) {
        }
        String[] actionIdArray = new String[actionIdList.size()];
        actionIdArray = (String[])actionIdList.toArray(actionIdArray);
        return actionIdArray;
    }

    /**
     * Maps a leaf action id to the fully qualified name of the class that runs it. actionId must
     * not be null, because equals is called on it. Group ids and unknown ids return null.
     */
    public String getActionMgrClassname(String actionId) {
        // Cleared first, so the flag is true after this call only if the id was the sample
        // instance action.
        isSamplePreviewInstance = false;
        if (actionId.equals(INSTALL_EXTENSION_MODULE_ACTION)) {
            return InstallExtModuleActionMgr.class.getName();
        }
        if(actionId.equals(UNINSTALL_EXTENSION_MODULE_ACTION)) {
            return UninstallExtModuleActionMgr.class.getName();
        }
        if (actionId.equals(INSTALL_MULTIPLE_APPINSTANCE_MODULE_ACTION)) {
            return InstallMultiAppInstanceMgr.class.getName();
        }
        if (actionId.equals(INSTALL_SAMPLE_APPINSTANCE_MODULE_ACTION)) {
            // Same manager as the multiple-instance action; the static flag set here is the only
            // thing that marks the sample variant.
            isSamplePreviewInstance = true;
            return InstallMultiAppInstanceMgr.class.getName();
        }
        if(actionId.equals(CONFIGURE_SEARCH)) {
            return ConfigureSearchActionMgr.class.getName();
        }
        
        if (actionId.equals(UNCONFIGURE_SEARCH)) {
            return UnConfigureSearchActionMgr.class.getName();
        }
        if (actionId.equals(INSTALL_SPLIT_DATABASE_ACTION)) {
            return InstallSplitDBActionMgr.class.getName();
        } 
        if (actionId.equals(UNINSTALL_SPLIT_DATABASE_ACTION)) {
            return UninstallSplitDBActionMgr.class.getName();
        }
        if (actionId.equals(CONFIGURE_CCE)) {
            return ConfigureCCEActionMgr.class.getName();
        }
        if (actionId.equals(UNCONFIGURE_CCE)) {
            return UnconfigureCCEActionMgr.class.getName();
        }
        if (actionId.equals(CONFIGURE_WMM)) {
            return InstallWMMActionMgr.class.getName();
        }
        
        if (actionId.equals(UNCONFIGURE_WMM)) {
            return UninstallWMMActionMgr.class.getName();
        }
        if (actionId.equals(CONFIGURE_EXTERNAL_CONTENT_SOURCES)) {
            return ConfigureExternalContentSourcesActionMgr.class.getName();
        } 
        if (actionId.equals(REMOVE_EXTERNAL_CONTENT_SOURCES)) {
            return RemoveExternalContentSourcesActionMgr.class.getName();
        }
        if (actionId.equals(CONFIGURE_VCA_COMPONENTS)) {
            return ConfigureVcaActionMgr.class.getName();
        } 
        if (actionId.equals(UNCONFIGURE_VCA_COMPONENTS)) {
            return UnconfigureVcaActionMgr.class.getName();
        }
        if (actionId.equals(CONFIGURE_ARCHIVE)) {
            return ConfigureArchiveActionMgr.class.getName();
        }
         if (actionId.equals(UNCONFIGURE_ARCHIVE)) {
            return UnConfigureArchiveActionMgr.class.getName();
        }
        
        
        return null;
    }

    /**
     * Creates a new AppSvcsComponent for the given name in this manager's config space on every
     * call; nothing is cached.
     */
    public ConfigComponent getComponent(String name) {
        return new AppSvcsComponent(name, getIConfigSpace());
    }
    
    /**
     * Returning true here is paired with the FDELETE_ACTIONID rule in getHiddenActionIds.
     */
    @Override
    public boolean needForceDeleteAction() {
        return true;
    }

    /**
     * Action manager for removing the component. It has no properties and always validates as OK,
     * uses a fixed wizard descriptor, and runs a single local step. It expects its config
     * component to be a CDSComponent.
     */
    public static class RemoveASActionMgr extends ActionMgrBase {
        ContextLogger cat = LoggingManager.getContextLogger(RemoveASActionMgr.class.getName());

        public ConfigProperty[] getProperties() {
            return new ConfigProperty[0];
        }

        public String getWizardName() {
            return "/com/garderen/as/config/wizard/removeas.xml";
        }

        public ConfigStatus validateProperties() {
            return ConfigStatus.getOK();
        }

        /**
         * The step manager is sized for one step, and exactly one step is added.
         */
        public ActionStepMgr getActionStepMgr() {
            ActionStepMgr mgr = new ActionStepMgr(1);
            mgr.addStep(new RemoveASActionStep());
            return mgr;
        }

        /**
         * Reports a single update for the config component's id. If reading the id throws, the
         * exception is ignored and the array is still returned with its one slot null.
         */
        public ComponentUpdate[] getComponentUpdates() {
            ComponentUpdate[] updates = null;
            try {
                updates = new ComponentUpdate[1];
                updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(),
                                                 1);
            }
            catch (Exception ex){
            }
            return updates;
        }

        private static class ConfigOpsBeanHelper {
            @EJB
            private IConfigOpsLocal _opsLocal;

            public IConfigOps getBean() throws NamingException {
                if (_opsLocal != null) {
                    return _opsLocal;
                }
                else {
                    // return the remote version
                    return (IConfigOpsRemote) (new InitialContext()).lookup(IConfigOpsRemote.JNDI);
                }
            }
        }
 
        /**
         * An inner class, so its step reaches the enclosing action manager's logger, config space
         * and helpers through RemoveASActionMgr.this.
         */
        class RemoveASActionStep extends LocalActionStep {
            public RemoveASActionStep() {
                setDescription(ConfigMsg.getMsgObject("148"));
            }
            
            /**
             * Steps in order: verify the agent state, remove the DA agent, drop the delivery
             * tables, delete the JDBC resource node, delete the CDS generic resource when
             * HAS_DATASOURCE is "TRUE", delete the component, then commit once. Successes and
             * failures of the agent and table steps are gathered in two text buffers rather than
             * stopping the removal.
             */
            public ConfigStatus doStep() {
                IConfigOps ops = null;
                ConfigActionResult result = null;
                StringBuffer mSuccessList = new StringBuffer();
                StringBuffer mFailedList = new StringBuffer();
                
                try {
                    // Stops before any change when areAgentsActive reports an error, so nothing is
                    // deleted while the endpoint is not offline.
                    ConfigStatus status = RemoveASActionMgr.this.areAgentsActive();
                    if (status.isError()) {
                        return status;
                    }
        
                    //Get AppSvcs comp                       
                    IConfigSpaceCS cSpace = RemoveASActionMgr.this.getIConfigSpace();
                    // Throws when the CDS has no related "as" node; the Throwable handler turns
                    // that into an error status.
                    AppSvcsComponent appsvcsComp = RemoveASActionMgr.this.getAppSvcsComponent();
                    
                    //Remove CDA agent
                    DAComponent danode = appsvcsComp.getDAComponent();
                    DAServicesComponent dacomp = danode.getDAServicesComponent();
                    // With no DA services component there is no agent and no ops bean, and the
                    // agent and table steps are skipped.
                    CSAgentComponent agentComp = dacomp != null ? dacomp.getConfigAgent() : null;
                    JDBCComponent jdbc = null;
                
                    // The ops bean is obtained only here; the finally block removes it only when
                    // it was obtained.
                    if (dacomp != null) {
                        ops = new ConfigOpsBeanHelper().getBean();               

                        ConfigProperty[] sfprops = new ConfigProperty[0];
                        RemoveASActionMgr.this.cat.debug("Removing " + dacomp.getConfigId());

                        String daLabel = dacomp.getLabel();
                        //Get jdbcnode
                        ConfigComponent jdbcComp = danode.getResource(RegResourceTypeComponent.DB_RESOURCETYPE,"AppSvcs Resource" );
                                        
                        // The agent removal and the database cleanup both depend on the DA node
                        // holding a JDBC resource named "AppSvcs Resource". Without it, jdbc stays
                        // null and only the later deletions run.
                        if (jdbcComp != null && (jdbcComp instanceof JDBCComponent)) {
                            jdbc = (JDBCComponent)jdbcComp;
                            RemoveASActionMgr.this.cat.debug("Obtaining db info from " + jdbcComp.getConfigId());
                                            
                            //Remove da agent                                           
                            result = ops.doBatchAction(
                                    dacomp.getConfigId(), "REMOVE_CDA_AGENT",
                                    null, sfprops, true);
                            
                            // A failed agent removal is recorded but does not stop the step; the
                            // table cleanup and the deletions still run.
                            if ( result.getConfigStatus().isError() ) {
                                RemoveASActionMgr.this.cat.debug("Failed to remove  Deployment Agent ");
                                mFailedList.append("\nFailed to remove : ");
                                mFailedList.append(result.getConfigStatus().getMessage());
                            } 
                            else {
                                mSuccessList.append("\n Successfully removed ");
                                mSuccessList.append(daLabel);
                            }                                
                        }                           
                    }
                
                    //Cleanup database
                    if ( jdbc != null) {
                        if(RemoveASActionMgr.this.cat.isDebugEnabled()) {
                            RemoveASActionMgr.this.cat.debug("Performing uninstallDeliveryTables:");
                        }
                            
                        // Delivery tables are dropped first, then the metadata tables, using the
                        // driver class, URL and properties read from the JDBC component. A failure
                        // in either one is logged and recorded, and the removal goes on.
                        try {                 
                            agentComp.getAgentContext().getJDBCOps().uninstallDeliveryTables(jdbc.getDriverClass(), 
                                    jdbc.getDriverURL(),jdbc.getDriverProperties() );
                            agentComp.getAgentContext().getJDBCOps().uninstallDeliveryMetadataTables(jdbc.getDriverClass(), 
                                jdbc.getDriverURL(),jdbc.getDriverProperties() );                                   
                            mSuccessList.append("\n Succesfully dropped appsvcs tables");
                        }
                    catch (Exception ex ){
                        RemoveASActionMgr.this.cat.debug("Failed to drop appsvcs tables ", ex);   
                        mFailedList.append("\nFailed to drop appsvcs tables");
                        mFailedList.append(ex.getMessage());
            }

                // The label is read before the delete. The node deleted is the JDBC component's
                // parent, opened as a resource-type component, not the JDBC node itself.
                String dbLabel = jdbc.getLabel();
                        ConfigComponent resourcecomp = new ConfigComponent(jdbc.getParentId(), ResourceComponent.TYPE_STR,
                                                                   cSpace);
                        resourcecomp.delete();
                        mSuccessList.append("\n Successfully removed ");
                        mSuccessList.append(dbLabel);
                    }
                    // HAS_DATASOURCE is stored under the component's config id. It is checked
                    // against the exact run value "TRUE", so any other value, or a null variable,
                    // skips the CDS resource deletion.
                    ConfigVariable var = cSpace.getVariable(appsvcsComp.getConfigId() + "/" +
                                      "HAS_DATASOURCE", true);
                // Deletes the parent node of the CDS-level generic resource named "AppSvcs
                // Resource", in the same way as the JDBC resource above.
                if (  var!= null && !var.isNull() && var.getRunValue().equals("TRUE")) {
                CDSComponent cdscomp = RemoveASActionMgr.this.getCDSComponent();
                ConfigComponent comp = cdscomp.getResource(GenericResourceComponent.NODE_NAME, "AppSvcs Resource");
                    if ( comp != null && comp instanceof  GenericResourceComponent ) {                                   
                        GenericResourceComponent gcomp = (GenericResourceComponent)comp;                                    
                        ConfigComponent resourcecomp = new ConfigComponent(comp.getParentId(), ResourceComponent.TYPE_STR,
                                                                           cSpace);
                        String resourceLabel = gcomp.getLabel();
                        resourcecomp.delete();
                        mSuccessList.append("\n Successfully removed ");
                        mSuccessList.append(resourceLabel);   
                    }
                }                
                //Remove AppSvcsComp     
                appsvcsComp.delete();            
                // All deletions above are committed by this single call, after the component
                // itself has been deleted.
                cSpace.commit(true);
                // Even when nothing failed, the step ends with a WARNING status; its message "149"
                // carries the failure lines followed by the success lines.
                return new ConfigStatus(ConfigStatusCode.WARNING,
                                        ConfigMsg.getMsgObject("149", mFailedList.toString() + 
                                                               mSuccessList.toString())); 
                }catch(Throwable ex) {
                    // Any Throwable, including one from getAppSvcsComponent or the commit, becomes
                    // an error status built from the exception.
                    return ConfigStatus.createError(ConfigException.getOne(this, ex));
                } finally {
                    // Releases the ops bean on every path once it has been obtained; an error
                    // during removal is ignored so that it cannot replace the step's result.
                    if (ops != null) {
                        try { 
                            ops.remove();
                         } catch (Exception ignore) {}
                    }
                }
       } // Method
    } // Class

        /**
         * Looks up nodes of type "as" related to the CDS by logical inclusion. Message "151" is
         * thrown when there are none, and only the first path is used when there are several.
         */
        private AppSvcsComponent getAppSvcsComponent() throws ConfigException {
            CDSComponent cds = (CDSComponent)getConfigComponent();
            String[] appsvcs =
                 getIConfigSpace().getNodePathsRelatedTo(cds.getConfigId(), "as",
                                                    ConfigRelation.LOGICAL_INCLUSION, true);
            if (appsvcs.length < 1) {
                throw new ConfigException(ConfigMsg.getMsgObject("151"));
            }

            // only the first related node is used
            return new AppSvcsComponent(appsvcs[0], getIConfigSpace());
        }

         /**
          * Assumes the action's config component is a CDSComponent; otherwise the cast fails.
          */
         private CDSComponent getCDSComponent() {
             return (CDSComponent)getConfigComponent();
         }

        /**
         * Returns OK when there is no DA services component. Otherwise the agent must answer a
         * ping, and CMSAgent must report the endpoint, identified by the DA component's name and
         * agent config id, as offline. An online endpoint gives error message "244".
         */
        public ConfigStatus areAgentsActive() {
            ConfigStatus status = ConfigStatus.getOK();
            try {
                DAComponent daComp = getAppSvcsComponent().getDAComponent();
                DAServicesComponent daSvcsComp = daComp.getDAServicesComponent();
                if(daSvcsComp == null) {
                    return status;
                }
                
                CSAgentComponent agentComp = daSvcsComp.getConfigAgent();
                // A ping error is returned as it stands, before the endpoint check.
                status = agentComp.getAgentContext().pingAgent();
                if ( status.isError() ) {
                    return status;
                }
                CMSAgent cmsAgent = new CMSAgent();
                EPInfoBundle epInfo = new EPInfoBundle();  
                epInfo.setEPName(daComp.getName());
                epInfo.setEPCfgId(daComp.getVgnAgentConfigId());
                boolean bOffline = cmsAgent.isEPOffline(epInfo);
                if(bOffline) {
                    return status;
                }
                else {
                    return ConfigStatus.createError(ConfigMsg.getMsgObject("244"));
                }

            } catch (Throwable ex) {
                if (cat.isDebugEnabled()) {
                    cat.debug(ex);
                }
                // Any Throwable during the checks is logged at debug level and returned as an
                // error with message "149" and the exception message.
                return ConfigStatus.createError(ConfigMsg.getMsgObject("149",
                                                                       ex.getMessage()));
            }
        }
        
    } // Action manager

    /**
     * Manager for the "as.preview" container component; it has no actions, and
     * getActionMgrClassname returns null for every id.
     */
    public static class MultiInstanceCompMgr extends ComponentMgrBase {
        public String getName() {
            return "as.preview";
        }

        public String getLabel() {
            return "Preview";
        }

        public ConfigAction[] getActions() {
            return new ConfigAction[0];
        }

        public String getActionMgrClassname(String actionId) {
            return null;
        }

        public ConfigComponent getComponent(String name) {
            return new MultiInstanceComponent.MultiInstanceContainerComponent(name, getIConfigSpace());
        }

        public boolean isContainer() {
            return true;
        }
    } // Component manager

    /**
     * Manager for "as.preview.instance" sub-components, built as MultiInstanceComponent. It
     * defines no regular actions but requests the force-delete action.
     */
    public static class PreviewInstanceCompMgr extends ComponentMgrBase {
        public String getName() {
            return "as.preview.instance";
        }

        public String getLabel() {
            return "Preview Instance";
        }

        public ConfigAction[] getActions() {
            return new ConfigAction[0];
        }

        public String getActionMgrClassname(String actionId) {
            return null;

        }

        public ConfigComponent getComponent(String name) {
            return new MultiInstanceComponent(name, getIConfigSpace());
        }

        public boolean isSubComponent() {
            return true;
        }
        
        public boolean needForceDeleteAction() {
            return true;
        }        
    } // Component Manager
} // Comp Manager
