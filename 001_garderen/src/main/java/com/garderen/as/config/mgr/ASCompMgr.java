/*
 * Manages the "as" configuration component: builds its grouped action menu, works out which
 * actions are disabled or hidden from the stage and the resources already configured, and maps
 * each action id to the action manager class that runs it. Both filter methods walk from the
 * AppSvcsComponent to its CDS and stage components, so ids used in getActions, the filters and
 * getActionMgrClassname must match. RemoveASActionMgr deletes the component in one step: check the
 * agent, remove it, drop tables, delete resource nodes, delete the component, commit. Two nested
 * managers describe preview container and instance nodes, and the static isSamplePreviewInstance
 * flag is rewritten on every getActionMgrClassname call.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.MultiInstanceComponent;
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

import java.util.ArrayList;

public class ASCompMgr extends ComponentMgrBase
{
    /**
     * Action ids are compared with equals in getActionMgrClassname and placed in the disabled and
     * hidden lists, so each must be unique and the same constant must be used in every place that
     * refers to an action.
     */
    public static final String INSTALL_EXTENSION_MODULE_ACTION = "INSTALL_EXTENSION_MODULE_ACTION";
    public static final String UNINSTALL_EXTENSION_MODULE_ACTION = "UNINSTALL_EXTENSION_MODULE_ACTION";
    public static final String INSTALL_MULTIPLE_APPINSTANCE_MODULE_ACTION = "INSTALL_MULTIPLE_APPINSTANCE_MODULE_ACTION";
    public static final String INSTALL_SAMPLE_APPINSTANCE_MODULE_ACTION = "INSTALL_SAMPLE_APPINSTANCE_MODULE_ACTION";
    public static final String INSTALL_SPLIT_DATABASE_ACTION = "INSTALL_SPLIT_DATABASE_ACTION";
    public static final String UNINSTALL_SPLIT_DATABASE_ACTION = "UNINSTALL_SPLIT_DATABASE_ACTION";
    public static final String CONFIGURE_SEARCH = "CONFIGURE_SEARCH";
    public static final String UNCONFIGURE_SEARCH = "UNCONFIGURE_SEARCH";
    public static final String ARCHIVE_ACTIONS = "ARCHIVE_ACTIONS";
    public static final String CONFIGURE_ARCHIVE = "CONFIGURE_ARCHIVE";
    public static final String UNCONFIGURE_ARCHIVE = "UNCONFIGURE_ARCHIVE";
    public static final String CONFIGURE_WMM = "CONFIGURE_WMM";
    public static final String UNCONFIGURE_WMM = "UNCONFIGURE_WMM";
    public static final String EXTERNAL_CONTENT_SOURCES_MODULE_ACTION = "EXTERNAL_CONTENT_SOURCES_MODULE_ACTION";
    public static final String CONFIGURE_EXTERNAL_CONTENT_SOURCES = "CONFIGURE_EXTERNAL_CONTENT_SOURCES";
    public static final String REMOVE_EXTERNAL_CONTENT_SOURCES = "REMOVE_EXTERNAL_CONTENT_SOURCES";
    public static final String CONFIGURE_VCA_COMPONENTS = "CONFIGURE_VCA_COMPONENTS";
    public static final String UNCONFIGURE_VCA_COMPONENTS = "UNCONFIGURE_VCA_COMPONENTS";
    public static final String CONFIGURE_SEGMENT = "CONFIGURE_SEGMENT";
    public static final String CONFIGURE_PROVIDER = "CONFIGURE_PROVIDER";

    /**
     * Name of the preview instance looked up in getDisabledActionIds; on a non-production stage,
     * once an instance of this name exists, installing the sample instance is disabled.
     */
    public static final String EMBEDDED_SAMPLE_PREVIEW_INSTANCE = "VgnPreviewServer";
    /**
     * Public and static, so one value is shared by every manager instance. getActionMgrClassname
     * resets it to false and sets it true only for INSTALL_SAMPLE_APPINSTANCE_MODULE_ACTION. That
     * id and INSTALL_MULTIPLE_APPINSTANCE_MODULE_ACTION resolve to the same class, and this flag
     * is the only value here that records which one was requested, so it reflects only the most
     * recent lookup.
     */
    public static boolean isSamplePreviewInstance = false;

    @Override
    public String getName()
    {
        // The same "as" string is used as the relation name when RemoveASActionMgr looks up the
        // component under a CDS node.
        return "as";
    }

    @Override
    public String getLabel()
    {
        return "Application Services ";
    }

    @Override
    public ConfigAction[] getActions()
    {
        // The array is fixed at eight groups and filled by index, so adding a group means growing
        // the size and adding a new slot. Only groups 0 and 2 get ids, which is what lets
        // getHiddenActionIds hide those whole groups; the other groups can only have their child
        // actions disabled or hidden one by one.
        ConfigAction[] subActions = new ConfigAction[8];

        subActions[0] = new ConfigAction();
        subActions[0].setId(ARCHIVE_ACTIONS);
        // Message text is looked up by key through the class loader of the runtime class, and the
        // same pattern is used for every label below.
        subActions[0].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "449"));
        // The ARCHIVE_ACTIONS id lets getHiddenActionIds hide the whole archive group on
        // non-production stages.
        subActions[0].setSubActions(getArchiveActions());

        subActions[1] = new ConfigAction();
        subActions[1].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "260"));
        // This group has no id, so its four children are controlled only through the disabled and
        // hidden lists.
        subActions[1].setSubActions(getExtModuleActions());

        subActions[2] = new ConfigAction();
        subActions[2].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "426"));
        // With this id, getHiddenActionIds can drop the external content sources group as a whole
        // on the production stage.
        subActions[2].setId(EXTERNAL_CONTENT_SOURCES_MODULE_ACTION);
        subActions[2].setSubActions(getExternalContentSourceActions());

        subActions[3] = new ConfigAction();
        subActions[3].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "255"));
        subActions[3].setSubActions(getSearchActions());

        subActions[4] = new ConfigAction();
        subActions[4].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "467"));
        subActions[4].setSubActions(getSegmentActions());
                
        subActions[5] = new ConfigAction();
        subActions[5].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "497"));
        subActions[5].setSubActions(getProviderActions());
        
        
        subActions[6] = new ConfigAction();
        subActions[6].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "431"));
        subActions[6].setSubActions(getVcaActions());

        subActions[7] = new ConfigAction();
        subActions[7].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "261"));
        subActions[7].setSubActions(getSplitDBSubActions());

        return subActions;
    }
    
    /**
     * A configure and unconfigure pair. Unless an earlier check throws, getDisabledActionIds
     * disables exactly one of them based on isSearchConfigured, so only the applicable entry stays
     * enabled.
     */
    public ConfigAction[] getSearchActions()
    {
        ConfigAction[] result = new ConfigAction[2];
        result[0] = new ConfigAction();
        result[0].setId(CONFIGURE_SEARCH);
        result[0].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "234"));
        result[0].setType(ConfigActionType.MODIFY);
        
        result[1] = new ConfigAction();
        result[1].setId(UNCONFIGURE_SEARCH);
        result[1].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "254"));
        result[1].setType(ConfigActionType.MODIFY);
        return result;
    }
    
    /**
     * On the production stage exactly one of this pair is disabled, based on isArchiveConfigured.
     * On other stages the parent group is hidden.
     */
    public ConfigAction[] getArchiveActions()
    {
        ConfigAction[] result = new ConfigAction[2];
        result[0] = new ConfigAction();
        result[0].setId(CONFIGURE_ARCHIVE);
        result[0].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "447"));
        result[0].setType(ConfigActionType.MODIFY);

        result[1] = new ConfigAction();
        result[1].setId(UNCONFIGURE_ARCHIVE);
        result[1].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "448"));
        result[1].setType(ConfigActionType.MODIFY);
        return result;
    }
    
    /**
     * The sample and multiple install entries both resolve to InstallMultiAppInstanceMgr; they
     * differ only in how getActionMgrClassname sets isSamplePreviewInstance.
     */
    public ConfigAction[] getExtModuleActions()
    {
        ConfigAction[] result = new ConfigAction[4];

        result[0] = new ConfigAction();
        result[0].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "263"));
        result[0].setId(INSTALL_EXTENSION_MODULE_ACTION);
        result[0].setType(ConfigActionType.MODIFY);

        result[1] = new ConfigAction();
        result[1].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "264"));
        result[1].setId(INSTALL_SAMPLE_APPINSTANCE_MODULE_ACTION);
        result[1].setType(ConfigActionType.MODIFY);

        result[2] = new ConfigAction();
        result[2].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "265"));
        result[2].setId(INSTALL_MULTIPLE_APPINSTANCE_MODULE_ACTION);
        result[2].setType(ConfigActionType.MODIFY);

        result[3] = new ConfigAction();
        result[3].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "266"));
        result[3].setId(UNINSTALL_EXTENSION_MODULE_ACTION);
        result[3].setType(ConfigActionType.MODIFY);
        return result;
    }
    
    /**
     * Each entry is enabled only when the matching action manager's getResourceNames returns a
     * non-empty array for the CDS, as checked in getDisabledActionIds.
     */
    public ConfigAction[] getSplitDBSubActions()
    {
        ConfigAction[] result = new ConfigAction[2];
        result[0] = new ConfigAction();
        result[0].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "267"));
        result[0].setId(INSTALL_SPLIT_DATABASE_ACTION);
        result[0].setType(ConfigActionType.MODIFY);

        result[1] = new ConfigAction();
        result[1].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "268"));
        result[1].setId(UNINSTALL_SPLIT_DATABASE_ACTION);
        result[1].setType(ConfigActionType.MODIFY);
        return result;
    }
    
    /**
     * PreviewInstanceCompMgr.getActions builds the same entry, with the same message key and id,
     * for preview instance nodes.
     */
    public ConfigAction[] getSegmentActions()
    {
        ConfigAction[] result = new ConfigAction[1];
        result[0] = new ConfigAction();
        result[0].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "465"));
        result[0].setId(CONFIGURE_SEGMENT);
        result[0].setType(ConfigActionType.MODIFY);
        return result;
    }
    
    /**
     * Also offered on preview instance nodes, where it resolves to the same
     * ConfigureProviderActionMgr class.
     */
    public ConfigAction[] getProviderActions()
    {
        ConfigAction[] result = new ConfigAction[1];
        result[0] = new ConfigAction();
        result[0].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "496"));
        result[0].setId(CONFIGURE_PROVIDER);
        result[0].setType(ConfigActionType.MODIFY);
        return result;
    }
  
    /**
     * The result is true when a generic resource with the given name exists on the stage
     * component. A ConfigException from the lookup is thrown to the caller; in
     * getDisabledActionIds that ends evaluation early.
     */
    public boolean isExternalContentSourcesConfigured(AppSvcsComponent asComp) throws ConfigException
    {
       CDSComponent cdsComponent = asComp.getCDSComponent();
       StageComponent stageComponent = cdsComponent.getStageComponent();
       GenericResourceComponent ecsComponent =
               (GenericResourceComponent) stageComponent.getResource(GenericResourceComponent.NODE_NAME, "VgnExtExternalContentSources");
       return ecsComponent != null;
    }
    
    /**
     * Same lookup as isExternalContentSourcesConfigured but for a different resource name. Any
     * exception, including a ClassCastException if the resource has another type, is caught and
     * reported as false, so in getDisabledActionIds a failed lookup disables
     * UNCONFIGURE_VCA_COMPONENTS.
     */
    public boolean isSocialComponentsConfigured(AppSvcsComponent asComp)throws ConfigException
    {
        boolean configured = false;
        
        try
        {
            CDSComponent cdsComponent = asComp.getCDSComponent();
            StageComponent stageComponent = cdsComponent.getStageComponent();
            GenericResourceComponent comp = (GenericResourceComponent) stageComponent.getResource(GenericResourceComponent.NODE_NAME, "VgnExtSocialCommunities");
            return comp != null;
        }
        catch (Exception e)
        {
            configured = false;
        }
        
        return configured;
    }
    
    public ConfigAction[] getExternalContentSourceActions()
    {
        ConfigAction[] result = new ConfigAction[2];
        result[0] = new ConfigAction();
        result[0].setId(CONFIGURE_EXTERNAL_CONTENT_SOURCES);
        result[0].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "427"));
        result[0].setType(ConfigActionType.MODIFY);
        
        result[1] = new ConfigAction();
        result[1].setId(REMOVE_EXTERNAL_CONTENT_SOURCES);
        result[1].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "428"));
        result[1].setType(ConfigActionType.MODIFY);


        return result;
    } 
    
     public ConfigAction[] getVcaActions()
    {
        ConfigAction[] result = new ConfigAction[2];
        result[0] = new ConfigAction();
        result[0].setId(CONFIGURE_VCA_COMPONENTS);
        result[0].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "432"));
        result[0].setType(ConfigActionType.MODIFY);
        
        result[1] = new ConfigAction();
        result[1].setId(UNCONFIGURE_VCA_COMPONENTS);
        result[1].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "433"));
        result[1].setType(ConfigActionType.MODIFY);

        return result;
    } 

    /*
    ** Overrides ComponentMgr
    */
    public String[] getDisabledActionIds(ConfigComponent component)
    {
        // Ids are gathered from several independent rules, so one id can appear more than once and
        // the list is not deduplicated. All the rules share one try block: an exception stops the
        // rules after it and returns only what was collected so far. For example, on a
        // non-production stage with no templating resource, nothing else configured, a single
        // instance, a CDS other than the management one, and search configured, the list is
        // SAMPLE, MULTIPLE, UNINSTALL_EXTENSION, REMOVE_EXTERNAL_CONTENT_SOURCES,
        // UNCONFIGURE_VCA_COMPONENTS, INSTALL_EXTENSION, UNINSTALL_EXTENSION again, the
        // split-database ids as they apply, and CONFIGURE_SEARCH.
        ArrayList<String> actionIdList = new ArrayList<String>();
        try
        {
            // If the component is not an AppSvcsComponent, the cast throws and the method returns
            // an empty array, leaving every action enabled.
            AppSvcsComponent asComp = (AppSvcsComponent) component;
            CDSComponent cdsComp = asComp.getCDSComponent();
            StageComponent stageComp = cdsComp.getStageComponent();
            boolean isProductionStage = stageComp.isProductionStage();

            // New Preview instance creation is allowed only if "VgnExtTemplating Resource" resource is configured 
            GenericResourceComponent resComp = (GenericResourceComponent) cdsComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource");
            // This resource is looked up on the CDS component, while the external content sources
            // check looks on the stage component.
            if ( resComp != null )
            {
                actionIdList.add(INSTALL_EXTENSION_MODULE_ACTION);
                // The sample install is disabled only when the stage is not production and the
                // instance named EMBEDDED_SAMPLE_PREVIEW_INSTANCE already exists.
                if ( !isProductionStage && (asComp.getPreviewInstanceComponent(EMBEDDED_SAMPLE_PREVIEW_INSTANCE) != null))
                {
                    actionIdList.add(INSTALL_SAMPLE_APPINSTANCE_MODULE_ACTION);
                }
            }
            else
            {
                // Without the templating resource, every preview-instance action and the extension
                // uninstall are disabled, while the extension install is left to the stage rules
                // below.
                actionIdList.add(INSTALL_SAMPLE_APPINSTANCE_MODULE_ACTION);
                actionIdList.add(INSTALL_MULTIPLE_APPINSTANCE_MODULE_ACTION);
                actionIdList.add(UNINSTALL_EXTENSION_MODULE_ACTION);
            }
            
            // Exactly one of the configure and remove pair is disabled, following whether the
            // resource exists.
            if(isExternalContentSourcesConfigured(asComp))
            {
               actionIdList.add(CONFIGURE_EXTERNAL_CONTENT_SOURCES);
            } 
            else 
            {
               actionIdList.add(REMOVE_EXTERNAL_CONTENT_SOURCES);               
            }
            
            // The same one-of-two rule applies to the configure and unconfigure pair for these
            // components.
            if ( isSocialComponentsConfigured(asComp))
            {
                actionIdList.add(CONFIGURE_VCA_COMPONENTS);    
            }
            else
            {
               actionIdList.add(UNCONFIGURE_VCA_COMPONENTS);    
            }
            
            if ( !isProductionStage )
            {
                // Uninstall is disabled while more than one preview instance is configured.
                if (asComp.isMultiplePreviewInstanceConfigured())
                    actionIdList.add(UNINSTALL_EXTENSION_MODULE_ACTION);

                // The CDS name is compared, ignoring case, with the localized text of message key
                // "11".
                String mgmtCdsName = ConfigMsg.getMsgObject("11").localize();
                if (!cdsComp.getName().equalsIgnoreCase(mgmtCdsName))
                {
                    //on preview stage, extension install/uninstall is only allowed on the management CDS
                    actionIdList.add(INSTALL_EXTENSION_MODULE_ACTION);
                    actionIdList.add(UNINSTALL_EXTENSION_MODULE_ACTION);
                }
            }

            // On production, the existence of the DA node is tested by whether getDAComponent
            // throws. Only a ConfigException disables the install here; any other exception type
            // goes to the outer catch and ends evaluation.
            if (isProductionStage)
            {
                try
                {
                    //Extension module installation is permitted only if Deployment Agent exists
                    asComp.getDAComponent();
                }
                catch (ConfigException ce)
                {
                    actionIdList.add(INSTALL_EXTENSION_MODULE_ACTION);
                }

                // A CDS with no assignable resources has the install disabled.
                if (InstallSplitDBActionMgr.getResourceNames(cdsComp).length == 0)
                {
                    //install split db is permitted only if there is an unassigned ds
                    actionIdList.add(INSTALL_SPLIT_DATABASE_ACTION);
                }
                
                //Install multiple production instances is not allowed
                actionIdList.add(INSTALL_SAMPLE_APPINSTANCE_MODULE_ACTION);
                actionIdList.add(INSTALL_MULTIPLE_APPINSTANCE_MODULE_ACTION);
            }

            // This check runs on every stage, after the stage-specific rules.
            if (UninstallSplitDBActionMgr.getResourceNames(cdsComp).length == 0)
            {
                //uninstall split db is permitted only if there is a resource to uninstall
                actionIdList.add(UNINSTALL_SPLIT_DATABASE_ACTION);
            }

            if(!asComp.isSearchConfigured())
            {
                actionIdList.add(UNCONFIGURE_SEARCH);
            }
            else
            {
                actionIdList.add(CONFIGURE_SEARCH);
            }
             
            // Archive actions are evaluated only on production; elsewhere getHiddenActionIds hides
            // the whole archive group.
            if(isProductionStage)
            {
                if(!asComp.isArchiveConfigured())
                {
                    actionIdList.add(UNCONFIGURE_ARCHIVE);
                }
                else
                {
                    actionIdList.add(CONFIGURE_ARCHIVE);
                }
            }
        }
        catch (Exception ne)
        {
        }

        String[] actionIdArray = new String[actionIdList.size()];
        // toArray fills the presized array and returns it, so the array length equals the list
        // size, duplicates included.
        actionIdArray = actionIdList.toArray(actionIdArray);
        return actionIdArray;
    }

    /*
    ** Overrides ComponentMgr
    */
    public String[] getHiddenActionIds(ConfigComponent component)
    {
        // Hidden actions are removed from view entirely, unlike disabled ones. As in
        // getDisabledActionIds, an exception leaves only the ids added before it.
        ArrayList<String> actionIdList = new ArrayList<String>();

        try
        {
            AppSvcsComponent asComp = (AppSvcsComponent) component;
            CDSComponent cds = asComp.getCDSComponent();
            if (!cds.getStageComponent().isProductionStage())
            {                        
                String mgmtCDS = ConfigMsg.getMsgObject("11").localize();
                // Here the management CDS name is compared with equals, so its case must match
                // exactly, whereas getDisabledActionIds ignores case.
                if (cds.getName().equals(mgmtCDS))
                {
                    // FDELETE_ACTIONID is inherited rather than declared here; it is hidden only
                    // on the management CDS of a non-production stage.
                    actionIdList.add(FDELETE_ACTIONID);
                }
                else
                {
                    actionIdList.add(INSTALL_MULTIPLE_APPINSTANCE_MODULE_ACTION);
                    actionIdList.add(INSTALL_SAMPLE_APPINSTANCE_MODULE_ACTION);
                }
                //Archive configuration is only supported on the production stage
                actionIdList.add(ARCHIVE_ACTIONS);
            }
            else
            {
                // On production both preview-instance installs are hidden, and so is the whole
                // external content sources group by its id.
                actionIdList.add(INSTALL_MULTIPLE_APPINSTANCE_MODULE_ACTION);
                actionIdList.add(INSTALL_SAMPLE_APPINSTANCE_MODULE_ACTION);
                actionIdList.add(EXTERNAL_CONTENT_SOURCES_MODULE_ACTION);
            }
        }
        catch (Exception ne)
        {
        }

        String[] actionIdArray = new String[actionIdList.size()];
        actionIdArray = actionIdList.toArray(actionIdArray);
        return actionIdArray;
    }

    public String getActionMgrClassname(String actionId)
    {
        // Resetting first ensures that a sample request made earlier does not stay true for a
        // later, different lookup.
        isSamplePreviewInstance = false;
       
        // Ids are checked in sequence with equals; a null actionId throws, and an unknown id falls
        // through to null.
        if (actionId.equals(INSTALL_EXTENSION_MODULE_ACTION))
            return InstallExtModuleActionMgr.class.getName();
        if (actionId.equals(UNINSTALL_EXTENSION_MODULE_ACTION))
            return UninstallExtModuleActionMgr.class.getName();
        if (actionId.equals(INSTALL_MULTIPLE_APPINSTANCE_MODULE_ACTION))
            return InstallMultiAppInstanceMgr.class.getName();
        if (actionId.equals(INSTALL_SAMPLE_APPINSTANCE_MODULE_ACTION))
        {
            // The flag is set before returning the class name shared with the multiple install.
            isSamplePreviewInstance = true;
            return InstallMultiAppInstanceMgr.class.getName();
         }
        if (actionId.equals(CONFIGURE_SEARCH))
            return ConfigureSearchActionMgr.class.getName();
        if (actionId.equals(UNCONFIGURE_SEARCH))
            return UnConfigureSearchActionMgr.class.getName();
        if (actionId.equals(INSTALL_SPLIT_DATABASE_ACTION))
            return InstallSplitDBActionMgr.class.getName();
        if (actionId.equals(UNINSTALL_SPLIT_DATABASE_ACTION))
            return UninstallSplitDBActionMgr.class.getName();
        if (actionId.equals(CONFIGURE_EXTERNAL_CONTENT_SOURCES))
            return ConfigureExternalContentSourcesActionMgr.class.getName();
        if (actionId.equals(REMOVE_EXTERNAL_CONTENT_SOURCES))
            return RemoveExternalContentSourcesActionMgr.class.getName();
        if (actionId.equals(CONFIGURE_VCA_COMPONENTS))
            return ConfigureVcaActionMgr.class.getName();
        if(actionId.equals(UNCONFIGURE_VCA_COMPONENTS))
            return UnconfigureVcaActionMgr.class.getName();
        if(actionId.equals(CONFIGURE_ARCHIVE))
            return ConfigureArchiveActionMgr.class.getName();
        if(actionId.equals(UNCONFIGURE_ARCHIVE))
            return UnConfigureArchiveActionMgr.class.getName();
        // On this node, segment configuration uses ConfigureSegmentActionMgr;
        // PreviewInstanceCompMgr maps the same id to a different class.
        if ( actionId.equals(CONFIGURE_SEGMENT))
            return ConfigureSegmentActionMgr.class.getName();
        if ( actionId.equals(CONFIGURE_PROVIDER))
            return ConfigureProviderActionMgr.class.getName();
        return null;
    }

    /*
    ** Overrides ComponentMgr
    */
    public ConfigComponent getComponent(String name)
    {
        // Each call builds a new AppSvcsComponent bound to the current config space; nothing is
        // cached.
        return (new AppSvcsComponent(name, getIConfigSpace()));
    }

    @Override
    public boolean needForceDeleteAction()
    {
        return true;
    }

    /**
     * This class implements the delete action.
     */
    public static class RemoveASActionMgr extends ActionMgrBase
    {
        /**
         * Instance logger that the nested step and areAgentsActive use for debug output.
         */
        ContextLogger cat = LoggingManager.getContextLogger(RemoveASActionMgr.class.getName());

        /**
         * Get the properties used to perform the action.
         *
         * @return ConfigProperty[]
         */
        public ConfigProperty[] getProperties()
        {
            // With no properties, validateProperties has nothing to check and returns OK.
            return new ConfigProperty[0];
        }

        /**
         * Get the name of the wizard used to capture input to perform the action.
         *
         * @return String
         */
        public String getWizardName()
        {
            return "/com/garderen/as/config/wizard/removeas.xml";
        }

        /**
         * Validate the properties used to perform the action.
         *
         * @return ConfigStatus
         */
        public ConfigStatus validateProperties()
        {
            return ConfigStatus.getOK();
        }

        public ActionStepMgr getActionStepMgr()
        {
            // The whole removal runs as one step, so it either finishes doStep or returns that
            // step's status.
            ActionStepMgr mgr = new ActionStepMgr(1);
            mgr.addStep(new RemoveASActionStep());
            return mgr;
        }

        /**
         * Get the component updates performed by the action.
         *
         * @return ComponentUpdate[]
         */
        public com.garderen.config.client.common.ComponentUpdate[] getComponentUpdates()
        {
            // Reports a single update against the config id of the component the action runs on,
            // with the value 1. If reading that component throws, the exception is dropped and the
            // one-slot array is returned with its slot unset.
            com.garderen.config.client.common.ComponentUpdate[] updates = null;
            try
            {
                updates = new ComponentUpdate[1];
                ConfigComponent mgmtCDS = getConfigComponent();
                updates[0] = new ComponentUpdate(mgmtCDS.getConfigId(), 1);
            }
            catch (Exception ex)
            {
                //silently eat
            }
            return updates;
        }

        /*
        ** Helper classes and methods
        */
        class RemoveASActionStep extends LocalActionStep
        {
            public RemoveASActionStep()
            {
                // The step description comes from message key "148".
                this.setDescription(ConfigMsg.getMsgObject("148"));
            }

            public ConfigStatus doStep()
            {
                IConfigOps ops = null;
                ConfigActionResult result = null;
                StringBuffer mSuccessList = new StringBuffer();
                StringBuffer mFailedList = new StringBuffer();
                try
                {
                    // Removal proceeds only when areAgentsActive reports no error, which requires
                    // that the agent answers and the EP is offline.
                    ConfigStatus status = areAgentsActive();
                    if ( status.isError() )
                    {
                        return status;
                    }

                    IConfigSpaceCS cSpace = getIConfigSpace();
                    AppSvcsComponent appsvcsComp = getAppSvcsComponent();
                    //If EP is not deleted while uninstalling extension modules,
                    //it would not be possible to delete the JDBCComponent object
                    DAComponent danode = appsvcsComp.getDAComponent();
                    DAServicesComponent dacomp = danode.getDAServicesComponent();
                    // The agent reference is taken before the agent is removed below and is used
                    // again later for the table drops. It is non-null whenever jdbc ends up
                    // non-null, because both depend on dacomp.
                    CSAgentComponent agentComp = dacomp != null ? dacomp.getConfigAgent() : null;
                    JDBCComponent jdbc = null;
                    if (dacomp != null)
                    {
                        //Note : if EP is already deleted, we will skip this logic
                        ops = (IConfigOps) OpsFactory.create(IConfigOps.class, true);
                        ConfigProperty[] sfprops = new ConfigProperty[0];
                        cat.debug("Removing " + dacomp.getConfigId());
                        String daLabel = dacomp.getLabel();
                         
                        // The agent is removed only when a JDBC resource with this name exists on
                        // the DA node; without it, neither agent removal nor the table drops run.
                        ConfigComponent jdbcComp = danode.getResource(RegResourceTypeComponent.DB_RESOURCETYPE, "AppSvcs Resource");
                        if (jdbcComp != null && jdbcComp instanceof JDBCComponent)
                        {
                            jdbc = (JDBCComponent) jdbcComp;
                            cat.debug("Obtaining db info from " + jdbcComp.getConfigId());
                            result = ops.doBatchAction(dacomp.getConfigId(),
                                "REMOVE_CDA_AGENT",
                                null, sfprops, true);
                            // A failed batch action is recorded in the failure text but does not
                            // stop the table drop or the deletions that follow.
                            if ( result.getConfigStatus().isError() )
                            {
                                cat.debug("Failed to remove  Deployment Agent ");
                                                     mFailedList.append("\nFailed to remove : ");
                                                     mFailedList.append(result.getConfigStatus().getMessage());
                            }
                            else
                            {
                                mSuccessList.append("\n Successfully removed ");
                                mSuccessList.append(daLabel);
                            }
                        }
                    }

                    if(jdbc != null)
	        		{
                        if (cat.isDebugEnabled())
                        {
                            cat.debug("Performing uninstallDeliveryTables:");
                        }

                        // Delivery tables are dropped before metadata tables through the agent's
                        // JDBC ops, using the driver settings of the resource. A failure is
                        // recorded and removal continues.
                        try
                        {
                            agentComp.getAgentContext().getJDBCOps().
                                    uninstallDeliveryTables
                                    (jdbc.getDriverClass(),
                                            jdbc.getDriverURL(),
                                            jdbc.getDriverProperties());
                            agentComp.getAgentContext().getJDBCOps().
                                    uninstallDeliveryMetadataTables
                                    (jdbc.getDriverClass(),
                                            jdbc.getDriverURL(),
                                            jdbc.getDriverProperties());
                            mSuccessList.append("\n Succesfully dropped appsvcs tables");
                        }
                        catch (Exception ex)
                        {
                            cat.debug("Failed to drop appsvcs tables ", ex);
                            mFailedList.append("\nFailed to drop appsvcs tables");
                            mFailedList.append(ex.getMessage());
                        }
                                 
                        String dbLabel = jdbc.getLabel();
                        // The node deleted is the parent of the JDBC resource, built as a
                        // resource-type component, not the JDBC node itself.
                        ConfigComponent resourcecomp = new ConfigComponent(jdbc.getParentId(), ResourceComponent.TYPE_STR, cSpace);
                        resourcecomp.delete();
                        mSuccessList.append("\n Successfully removed ");
                        mSuccessList.append(dbLabel);				        
                   }
		        
	        	// The data-source variable is read under the component's config id. Only the exact
	        	// run value "TRUE" triggers deletion of the parent node of the generic resource on
	        	// the CDS.
	        	ConfigVariable var = cSpace.getVariable(appsvcsComp.getConfigId() + "/" + "HAS_DATASOURCE" , true);
				if(var != null && !var.isNull())
				{
                    if(var.getRunValue().equals("TRUE"))
                    {
		        		CDSComponent cdscomp=getCDSComponent();        				
		        		ConfigComponent comp= cdscomp.getResource(GenericResourceComponent.NODE_NAME, "AppSvcs Resource");
		        		if(comp!=null && comp instanceof GenericResourceComponent)
		        		{
		        		    GenericResourceComponent gcomp = (GenericResourceComponent) comp;
	        				ConfigComponent resourcecomp = new ConfigComponent(comp.getParentId(), ResourceComponent.TYPE_STR, cSpace);
	        				String resourceLabel = gcomp.getLabel();
	        				resourcecomp.delete();
	        				mSuccessList.append("\n Successfully removed ");
	        				mSuccessList.append(resourceLabel);
		        			}		        				
		        		}        			
		        	}
			        // The component is deleted and the config space committed even when earlier
			        // steps logged failures; these calls are reached only when no throwable
			        // escaped earlier.
			        appsvcsComp.delete();
			        cSpace.commit(true);
			        // The status is always WARNING, even on full success, and its message puts the
			        // failure text before the success text.
			        return new ConfigStatus(ConfigStatusCode.WARNING, ConfigMsg.getMsgObject("149", mFailedList.toString() + mSuccessList.toString()));
        		}
                catch (Throwable ex)
                {
                    // Any throwable, including errors from delete or commit, becomes an error
                    // status that wraps it.
                    return ConfigStatus.createError(ConfigException.getOne(this, ex));
                }
                finally
                {
                    if ( ops != null )
                    {
                        try
                        {
                            // Errors while releasing ops are ignored so they cannot replace the
                            // status already being returned.
                            ops.remove();
                        }
                        catch (Exception ignore)
                        {}
			        }
        		}
        	}
        }

        private AppSvcsComponent getAppSvcsComponent() throws ConfigException
        {
            // The action runs against a CDS node, so its config component is cast to CDSComponent
            // and the "as" node is found through a logical-inclusion relation. With several
            // matches only the first is used; with none, a ConfigException with message "151" is
            // thrown.
            CDSComponent cds = (CDSComponent) getConfigComponent();
            String[] appsvcs = getIConfigSpace().getNodePathsRelatedTo(
                    cds.getConfigId(),
                    "as",
                    ConfigRelation.LOGICAL_INCLUSION, true);
            if (appsvcs.length < 1)
                throw new com.garderen.config.client.common.ConfigException(ConfigMsg.getMsgObject("151"));

            return new AppSvcsComponent(appsvcs[0], getIConfigSpace());
        }

        private CDSComponent getCDSComponent()
        {
            // Unchecked cast that relies on the action running against a CDS node, as
            // getAppSvcsComponent does.
            return (CDSComponent) getConfigComponent();
        }

        public ConfigStatus areAgentsActive()
        {
            // OK is returned only when there are no DA services, or when the agent answers the
            // ping and the EP is reported offline. If the EP is online, the error uses message
            // "244".
            ConfigStatus status = ConfigStatus.getOK();
            try
            {
                AppSvcsComponent asComp = getAppSvcsComponent();
                // If finding the "as" node or its DA node throws, the catch below turns it into an
                // error status, so removal is blocked. doStep itself checks only for missing DA
                // services.
                DAComponent daComp = asComp.getDAComponent();
                DAServicesComponent daSvcsComp = daComp.getDAServicesComponent();
                if (daSvcsComp == null)
                    return status;  //No DA services, nothing to check

                //The agent must answer and the EP must be offline
                CSAgentComponent agentComp = daSvcsComp.getConfigAgent();
                status = agentComp.getAgentContext().pingAgent();
                if (status.isError())
                    return status;

                CMSAgent cmsAgent = new CMSAgent();
                EPInfoBundle epInfo = new EPInfoBundle();
                epInfo.setEPName(daComp.getName());
                epInfo.setEPCfgId(daComp.getVgnAgentConfigId());
                boolean bOffline = false;
                // The EP is identified by the DA node's name and agent config id before the
                // offline query.
                bOffline = cmsAgent.isEPOffline(epInfo);
                if (bOffline)
                    return status;
                else
                    return ConfigStatus.createError(ConfigMsg.getMsgObject("244"));
            }
            catch (Throwable ex)
            {
                if (cat.isDebugEnabled())
                    cat.debug(ex);
                // Failures are reported with message "149" and the exception message.
                return ConfigStatus.createError(ConfigMsg.getMsgObject("149", ex.getMessage()));
            }
        }
    }
    
    /**
    * This is the component class for multiple preview instance containers.
    * It's only meant for the preview server multiple instance container.
    */
    public static class MultiInstanceCompMgr extends ComponentMgrBase
    {
        public String getName()
        {
            // Type name of the preview container node; as a container it offers no actions of its
            // own.
            return "as.preview";
        }

        public String getLabel()
        {
            return "Preview";
        }
        
        public ConfigAction[] getActions()
        {
            // With no actions, getActionMgrClassname has nothing to resolve and returns null for
            // any id.
            return new ConfigAction[0];
        }
     
        public String getActionMgrClassname(String actionId)
        {
            return null;  
        }

        public ConfigComponent getComponent(String name)
        {
            // Builds the container variant of MultiInstanceComponent, while PreviewInstanceCompMgr
            // builds the plain instance type.
            return new MultiInstanceComponent.MultiInstanceContainerComponent(name, getIConfigSpace());
        }
        
        public boolean isContainer()
        {
            return true;
        }
    }

    /**
     * Manager for a single preview instance node; it is marked as a sub-component, offers force
     * delete, and allows segment and provider configuration only.
     */
    public static class PreviewInstanceCompMgr extends ComponentMgrBase
    {
        public String getName()
        {
            return "as.preview.instance";
        }

        public String getLabel()
        {
            return "Preview Instance";
        }
           
        public ConfigAction[] getActions()
        {
        	// Builds the same message keys and ids as ASCompMgr.getSegmentActions and
        	// getProviderActions, but inline and as a flat pair with no parent group.
        	ConfigAction[] subActions = new ConfigAction[2];
        	
            subActions[0] = new ConfigAction();
            subActions[0].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "465"));
            subActions[0].setId(ASCompMgr.CONFIGURE_SEGMENT);
            subActions[0].setType(ConfigActionType.MODIFY);

            
            subActions[1] = new ConfigAction();
            subActions[1].setName(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "496"));
            subActions[1].setId(ASCompMgr.CONFIGURE_PROVIDER);
            subActions[1].setType(ConfigActionType.MODIFY);

                        
            return subActions;
        }

        public String getActionMgrClassname(String actionId)
        {
        	// Segment configuration on an instance resolves to
        	// ConfigureSegOnPrvwInstNodeActionMgr, while provider configuration shares
        	// ConfigureProviderActionMgr with the parent node. This lookup never touches
        	// isSamplePreviewInstance.
        	if (actionId.equals(CONFIGURE_SEGMENT))
                return ConfigureSegOnPrvwInstNodeActionMgr.class.getName();
            if (actionId.equals(CONFIGURE_PROVIDER))
                return ConfigureProviderActionMgr.class.getName();
            
            return null;
        }

        public ConfigComponent getComponent(String name)
        {
            // Each call builds a new instance component bound to the current config space.
            return new MultiInstanceComponent(name, getIConfigSpace());
        }
        
        public boolean needForceDeleteAction()
        {
            return true;
        }

        public boolean isSubComponent()
        {
            return true;
        }
    }
}
