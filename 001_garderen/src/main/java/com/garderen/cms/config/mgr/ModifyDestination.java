/*
 * ModifyDestination is a wizard-driven action manager that moves a deployment type's default
 * destination to another resource alias. It lists the aliases available for the content type's
 * default handler resource type as choices. On a config-space pass it replaces the physical
 * association from the managed component to the old destination with one to the chosen alias.
 * setDeploymentType must be called before doConfigSpaceOperations, because the current destination
 * is read from that deployment type on first use, and init supplies the content type id used by
 * the list lookup. A swap raises a restart flag, which makes getComponentUpdates report one update
 * for the managed component.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.RegContentTypeComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ModifyDestination extends ActionMgrBase
                implements IHandlerConfig {
        /**
         * Used only through log, so nothing is written unless debug output is enabled for this
         * class.
         */
        static ContextLogger cat = LoggingManager.getContextLogger(ModifyDestination.class.getName());
        
        // Wizard name.
        public static String WIZARD_NAME = "/com/garderen/cms/config/wizard/modifydefdestination.xml";
        /**
         * Property key under which the wizard's chosen destination is read back in
         * doConfigSpaceOperations.
         */
        public static final String EPMAPPINGID = "EPMappingID";
        /**
         * Parent id of the content type component, filled lazily by getVctdId and kept for later
         * calls.
         */
        private String mVctdId;
        /**
         * Set once an association has been swapped and never cleared, so later getComponentUpdates
         * calls keep reporting the update.
         */
        private boolean mRestartNeeded = false;
        /**
         * Content type config id from init; read only when getContentTypeComponent first builds
         * its component, so changing it afterwards has no effect.
         */
        private String mParentId = null;
        private ContentTypeComponent mContentTypeComponent = null;
        /**
         * Config id of the destination currently linked; null until fetchExistingValues runs, then
         * kept in step with each swap.
         */
        private String mOldDestination = null;
        /**
         * Deployment type config id; if it is still null on the first config-space pass,
         * fetchExistingValues throws and the pass returns an error status.
         */
        private String mDTCfgId;
        
        public void init(String contentTypeCfgId) {
            mParentId = contentTypeCfgId;
        }
    
        public void setDeploymentType(String cfgid) throws ConfigException
        {
            mDTCfgId = cfgid;
        }
        
        /**
         * Exposes a single property, the new destination id, which the wizard fills from the list
         * built by getEPMappingListValues.
         */
        public ConfigProperty[] getProperties()
        {
            ArrayList list = new ArrayList();
            ConfigProperty prop = new ConfigProperty(EPMAPPINGID,
                    "New default deployment destination resouce alias id");
            list.add(prop);
            
            ConfigProperty propArray[] = new ConfigProperty[list.size()];
            propArray = (ConfigProperty[]) list.toArray(propArray);
            return propArray;
        }
        
        public String getWizardName()
        {
            return WIZARD_NAME;
        }
        
        public void setHandlerCfgId(String cfgid) throws ConfigException
        {
        }
        
        public void setHandlerPreference(String value) throws ConfigException
        {
        }
        /**
         * Performs no local operations; always returns null.
         */
        public ConfigStatus doLocalOperations()
        {
            ConfigStatus status = null;
            return status;
        }
        
        /**
         * Perform operations in the Configuration Space. Returns the status of
         * the operation with regard to the Configuration Server.
         */
        public ConfigStatus doConfigSpaceOperations()
        {
            try {
                // The current destination is read on the first call and updated after each swap,
                // so later calls compare against the current link.
                if (mOldDestination == null)
                {
                    fetchExistingValues();
                }
                
                // A null value means nothing was chosen, and the pass then returns OK without
                // touching any association.
                String newEPId = getPropertyValue(EPMAPPINGID);
                log("Newly selected ep mappin cfg id: " + newEPId);
                // Example: old destination "A" and chosen "B" deletes A, links B and records B, so
                // a repeat call with "B" does nothing. If the fetched destination is null the swap
                // never happens, and the next call fetches again.
                if (newEPId != null && mOldDestination != null && !mOldDestination.equals(newEPId))
                {
                    String myid = getConfigComponent().getConfigId();
                    log("Removing the earlier logical association from "+ myid + " to " + mOldDestination);
                    // The old link is removed before the new one is created, so only the chosen
                    // destination remains linked; if the delete throws, the create is skipped and
                    // the stored destination and restart flag stay unchanged.
                    getIConfigSpace().deleteAssociation(myid, mOldDestination, ConfigRelation.PHYSICAL_ASSOCIATION);
                    
                    log("Creating new logical association from " + myid + " to " + newEPId);
                    getIConfigSpace().createAssociation(myid,newEPId, ConfigRelation.PHYSICAL_ASSOCIATION);
                    mOldDestination = newEPId;
                    mRestartNeeded = true;
                }
            } catch (Exception ex) {
                // Every failure, including a missing deployment type id or a failed delete or
                // create, becomes an error status under message key 309 instead of propagating.
                return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("309"), ex);
            }            
            return ConfigStatus.getOK();
        }      
        
        public ConfigStatus validateProperties()
        {
            return ConfigStatus.getOK();
        }

        public ActionStepMgr getActionStepMgr()
        {
            return null;
        }
        
        /**
         * Returns null rather than an empty array when no swap has happened.
         */
        public ComponentUpdate[] getComponentUpdates() {
            if (isRestartNeeded()) {
                ComponentUpdate [] updates = new ComponentUpdate[1];
                log("Sending CHANGED_RECURSE component update");
                updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(),
                        2);
                return updates;
            }
            else {
                log("Sending no component update");
                return null;
            }
        }
        
        public boolean isRestartNeeded()
        {
            return mRestartNeeded;
        }
        
        
        /**
         * Reads the current destination from the deployment type's default subtype; the result may
         * be null, which leaves the next pass to fetch again.
         */
        private void fetchExistingValues() throws ConfigException
        {
            if (mDTCfgId == null)
                throw new ConfigException("Deployment Type Id not set");
            DeploymentTypeComponent dcomp = new DeploymentTypeComponent(mDTCfgId, DeploymentTypeComponent.DEFAULT_SUBTYPE_STR, getIConfigSpace());
            mOldDestination = dcomp.getEPMappingConfigId();
        }
        
        private String getVctdId() {
            if (mVctdId == null) {
                ContentTypeComponent comp = getContentTypeComponent();
                mVctdId = comp.getParentId();
            }
            return mVctdId;
        }
        
        private ContentTypeComponent getContentTypeComponent() {
            if (mContentTypeComponent == null) {
                mContentTypeComponent = new ContentTypeComponent(mParentId, getIConfigSpace());
            }
            return mContentTypeComponent;
        }
        
        /**
         * Only the debug call is guarded; callers still build the message string each time.
         */
        public static void log(String message) {
            if (cat.isDebugEnabled()) {
                cat.debug( message);
            }
        }
        
        /**
         * Builds the destination choices by following the registry from the content type to its
         * default handler's resource type, then collecting named resources of that type.
         */
        public ListItem[] getEPMappingListValues() throws ConfigException
        {
            ListItem[] epList = new ListItem[0];
            // This lookup sits outside the try, so its failures propagate unwrapped, while later
            // failures are wrapped below.
            String contentTypeName = getContentTypeComponent().getContentTypeName();
            String resourceTypeNodeName = null;
            try {
                DAComponent vctdComp = new DAComponent(getVctdId(),
                        getIConfigSpace());
                
                // Registry entry path is the registry config id, a slash, then the content type
                // name, so "reg" and "Docs" give "reg/Docs".
                String iaid = vctdComp.getContentTypeRegistryCfgId() + "/" + contentTypeName;
                RegContentTypeComponent regCt = new RegContentTypeComponent(iaid, getIConfigSpace());
                RegHandlerComponent regH = regCt.getRegHandlerComponent(RegHandlerComponent.HANDLER_TYPE_DEFAULT);
                RegResourceTypeComponent resourceType = regH.getRegResourceTypeComponent();            
                resourceTypeNodeName = resourceType.getResourceTypeName();
                
                //Resources are collected from the stage, CDS and own sections in this order;
                //a later resource with the same name overrides an earlier one.
                String resources[] = new String[3];
		        resources[0] = vctdComp.getCDSComponent().getStageComponent().getResourcesCfgId() + "/" + resourceTypeNodeName;
                resources[1] = vctdComp.getCDSComponent().getResourcesCfgId() + "/" + resourceTypeNodeName;                
		        resources[2] = vctdComp.getResourcesCfgId() + "/" + resourceTypeNodeName;
                // Maps resource name to config path; being a HashMap, the order of the returned
                // list is unspecified.
                Map resourceIdTable = new HashMap();
                for (int i = 0; i < resources.length; i++){
                    String resourceId =  resources[i];
                    
                    //If there are no resources of that type we can skip this.
                    ConfigNode node = getIConfigSpace().getNode(resourceId);
                    // A section with no node for this resource type is skipped, so any of the
                    // three may be absent.
                    if (node != null && !node.isNull())
                    {
                        String mappingIds[] = getIConfigSpace().getNodePathsRelatedTo(
                                resourceId,
                                ResourceComponent.TYPE_STR, 
                                ConfigRelation.PHYSICAL_INCLUSION,
                                true);
                        for (int j=0; j < mappingIds.length; j++){
                            ConfigVariable var = getIConfigSpace().getVariable(
                                mappingIds[j] + "/" + ResourceComponent.RESOURCE_NAME ,
                                true);
                            // Resources without a name are skipped. When stage and own sections
                            // both hold "web", the own section's path is put last and wins.
                            if ( var != null && ! var.isNull()) {
                                String name = var.getRunValue();
                                String value =  mappingIds[j];
                                resourceIdTable.put(name, value);
                            }
                        }
                    }
                }
                
                // This exception is thrown inside the try, so the catch below wraps it and callers
                // see the querying message with this one as its cause.
                if ( resourceIdTable.size() == 0) {
                    throw new ConfigException("No resources defined for resource type " + resourceTypeNodeName + ". You must first create a resource for this resource type.");
                } else {
                    epList = new ListItem[resourceIdTable.size()];
                    int j = 0;
                    Iterator i = resourceIdTable.entrySet().iterator();
                    while (i.hasNext()){
                        epList[j] = new ListItem();
                        Map.Entry entry = (Map.Entry) i.next();
                        epList[j].setLabel((String) entry.getKey());
                        epList[j].setValue((String) entry.getValue());
                        j++;
                    }
                }
            } catch (Exception ex) {
                throw new ConfigException("Exception querying config server for existing resources for resource type " + resourceTypeNodeName,ex);
            }
            if (epList.length == 0 ){
                throw new ConfigException("There are no resource aliases created. You must first create an resource alias for " + resourceTypeNodeName + " using New Resource Alias task.");
            }
            return epList;
        }
    }
