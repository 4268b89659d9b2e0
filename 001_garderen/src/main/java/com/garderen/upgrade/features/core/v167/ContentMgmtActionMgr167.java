/*
 * Upgrades content management to the 1670 level in two steps that run in order under a
 * rollback-on-failure step manager. The first step upgrades each content data store of the
 * management stage by running a CDSActionMgr that contains a CDSActionMgr167 and a DAActionMgr,
 * all given the same stage and CDS ids. The second step walks every object type's relations and
 * attribute definitions and rewrites TinyMCE widget data that exactly matches the old
 * configuration block. It commits the changed types and then synchronizes them. Types whose widget
 * data could not be rewritten are collected and reported as a warning.
 */
package com.garderen.upgrade.features.core.v167;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.WCMTinyMCEUpgradeUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.apps.upgrade.UpgradeMsg;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.upgrade.features.core.DAActionMgr;
import com.garderen.upgrade.features.core.UpgradeUtil;
import com.garderen.util.VersionInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class ContentMgmtActionMgr167 extends ContentMgmtActionMgr {

	private static final ContextLogger LOGGER = LoggingManager.getContextLogger(ContentMgmtActionMgr167.class.getName());

	public ActionStepMgr getActionStepMgr() {
		// Steps run in the order added, so the stage upgrade finishes before any widget data is
		// touched; both undo steps return OK, so neither step reverses its own work.
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		mgr.addStep(new UpgradeMgmtStage());
		mgr.addStep(new UpgradeTinyMCEWidgets());
		return mgr;
	}

	
	private class UpgradeMgmtStage extends ActionStep {
		private UpgradeMgmtStage() {
            super(1);
            setDescription(UpgradeMsg.getMsgObject("53", VersionInfo.getInstance1670().getFullVersion()));
        }
		
		public ConfigStatus doStep() {
			IConfigSpaceCS configSpaceCS = null;

			try {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Upgrading the Management Stage.");
				}

				// The config space obtained here is released in the finally block, whether the
				// step returns normally, returns early or throws.
				configSpaceCS = getIConfigSpace();
				CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
				CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
				StageComponent stageComp = getMgmtStageComponent(cmsComp);
				String[] cdsIds = stageComp.getCDSIds();

				// A stage with no CDS ids does no work and falls through to OK.
				if (cdsIds.length > 0) {
					String stageId = stageComp.getConfigId();
					for (String cdsId : cdsIds) {
						// Upgrade Content Data Store
						CDSActionMgr cdsMgr = new CDSActionMgr();
						cdsMgr.setAppServerClient(getAppServerClient());
						cdsMgr.setActionMgrEnv(getActionMgrEnv());

						// Upgrade Deployment Agent
						DAActionMgr daMgr167 = new DAActionMgr();
						daMgr167.setAppServerClient(getAppServerClient());
						daMgr167.setActionMgrEnv(getActionMgrEnv());
						daMgr167.setPropertyValue("StageId", stageId);
						daMgr167.setPropertyValue("CdsId", cdsId);

						CDSActionMgr167 cdsMgr167 = new CDSActionMgr167();
						cdsMgr167.setAppServerClient(getAppServerClient());
						cdsMgr167.setActionMgrEnv(getActionMgrEnv());
						cdsMgr167.setPropertyValue("StageId", stageId);
						cdsMgr167.setPropertyValue("CdsId", cdsId);

						// Contained managers are passed in this array order: the 1670 CDS manager
						// first, then the deployment agent manager.
						cdsMgr.setContainedActionMgrs(new ActionMgrBase[] {
								cdsMgr167, daMgr167 });
						cdsMgr.setPropertyValue("StageId", stageId);
						cdsMgr.setPropertyValue("CdsId", cdsId);

						ConfigStatus status = cdsMgr.getActionStepMgr(
								configSpaceCS).doAction();
						// The first failing store stops the loop and its status is returned;
						// stores upgraded earlier in the loop are not reverted.
						if (status.isError()) {
							return status;
						}
					}
				}
			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			} finally {
				if (null != configSpaceCS) {
					try {
						// A failure while releasing the config space is swallowed so it cannot
						// replace the status the step already produced.
						configSpaceCS.remove();
					} catch (Exception ignore) {
						// Ignore
					}
				}
			}

			return ConfigStatus.getOK();
		}
		public ConfigStatus undoStep() {
			
			return ConfigStatus.getOK();
        }
	}

	private class UpgradeTinyMCEWidgets extends ActionStep {
		/**
		 * Names are kept sorted and each appears once, so the warning lists each object type a
		 * single time in alphabetical order.
		 */
		private SortedSet<String> manualUpdateRequiredSet = new TreeSet<String>();

		private UpgradeTinyMCEWidgets() {
			super(1);
            setDescription(UpgradeMsg.getMsgObject("108"));
        }
        public ConfigStatus doStep() {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug ("Updating widget data for TinyMCE widgets that use old 4.x properties.");
			}

            try {
            	// Check the TinyMCE widgets of every object type
            	transformForTypes(ObjectType.findAll().asList());
            	// The step returns OK only when no type was flagged; converted types alone never
            	// produce a warning.
            	if (manualUpdateRequiredSet.isEmpty()) {
            		return ConfigStatus.getOK();
            	} else {
                	// Joins the names with a separator that is empty before the first name; for
                	// example {"Article", "News"} becomes "Article, News". The 32 chars per name
                	// only sets the initial capacity.
                	StringBuilder otList = new StringBuilder(manualUpdateRequiredSet.size() * 32);
            		String separator = "";
                	for (String otName : manualUpdateRequiredSet) {
                		otList.append(separator).append(otName);
                		if (separator.isEmpty()) {
                			separator = ", ";
                		}
                	}
                	return ConfigStatus.createWarning(UpgradeMsg.getMsgObject("69", otList.toString()));
            	}
            }
            catch (Exception e) {
    			LOGGER.error(
    					"Exception while Updating widget data for TinyMCE widgets that use old 4.x properties.", e);
    			return ConfigStatus.createError(e);
            }
        }

        /**
         * Per type, two flags track whether any widget was rewritten and whether any widget needs
         * manual work; a type can set both when it has several TinyMCE widgets. Types with null
         * data or a null relation collection are skipped.
         */
        private void transformForTypes(List objectTypes) throws Exception {
        	ArrayList<ManagedObjectVCMRef> syncObjectList = new ArrayList<ManagedObjectVCMRef>();
        	for (Object o : objectTypes) {
        		ObjectType objType = (ObjectType) o;
        		ObjectTypeData typeData = objType.getData();
        		if (typeData == null) {
        			continue;
        		}
        		// Determine if widget data is transformed
        		boolean widgetDataTransformed = false;
        		boolean manualWidgetDataUpdateRequired = false;
        		Collection relationDataCollection = typeData.getRelationCollection();
        		if (relationDataCollection == null) {
        			continue;
        		}
    			for (Object relationDataObject : relationDataCollection) {
        			RelationData relationData = (RelationData) relationDataObject;
        			Collection attrDefDataCollection = relationData.getAttributeDefinitionCollection();
        			if (attrDefDataCollection == null) {
        				continue;
        			}
        			for (Object attrDefDataObject : attrDefDataCollection) {
        				AttributeDefinitionData attrDefData = (AttributeDefinitionData) attrDefDataObject;
        				String widgetName = attrDefData.getWidgetName();
        				// Only widgets that WCMTinyMCEUpgradeUtil recognizes as TinyMCE are
        				// examined, and a null widget name is skipped.
        				if ((widgetName != null) && WCMTinyMCEUpgradeUtil.isWidgetType(widgetName)) {
        					String widgetData = attrDefData.getWidgetData();
        					if ((widgetData != null)
        							&& (!WCMTinyMCEUpgradeUtil.containsParameter(widgetData, "tinyMCEConfig", "theme:\"silver\","))) {
            					// Rewrites only when tinyMCEConfig equals the stock modern-theme
            					// block exactly. The replacement switches the theme to silver and
            					// turns toolbar1's comma-separated buttons into space-separated
            					// ones. Any other value, such as a customized config, falls to the
            					// else branch.
            					if (WCMTinyMCEUpgradeUtil.containsParameter(widgetData, "tinyMCEConfig", "{\n\ttheme:\"modern\",\n\tplugins:[\"inlinelinksmedia\",\"advlist autolink code lists link image charmap print preview anchor\",\"insertdatetime media table contextmenu paste\"],\n\ttoolbar1:\"bold,italic,underline,strikethrough, alignleft, aligncenter, alignright, alignjustify,bullist,numlist,outdent,indent,blockquote\",\n\ttoolbar2:inlineLinksMediaCommandArray.toString(),\n\tconvert_urls:false,\n\textended_valid_elements:\"script[src|type|language],img[*],a[*]\"\n}")) {
            						String newWidgetData = WCMTinyMCEUpgradeUtil.modifyWidgetData(widgetData, "tinyMCEConfig", "{\n\ttheme:\"silver\",\n\tplugins:[\"inlinelinksmedia\",\"advlist autolink code lists link image charmap print preview anchor\",\"insertdatetime media table contextmenu paste\"],\n\ttoolbar1:\"bold italic underline strikethrough  alignleft  aligncenter  alignright  alignjustify bullist numlist outdent indent blockquote\",\n\ttoolbar2:inlineLinksMediaCommandArray.toString(),\n\tconvert_urls:false,\n\textended_valid_elements:\"script[src|type|language],img[*],a[*]\"\n}");
        							attrDefData.setWidgetData(newWidgetData);
        							widgetDataTransformed = true;
            					} else {
            						manualWidgetDataUpdateRequired = true;
            					}
        				     }
        				}
        			}
        		}
        		if (manualWidgetDataUpdateRequired) {
        			manualUpdateRequiredSet.add(objType.getName());
        		}
        		// Only types with at least one rewritten widget are committed and queued for
        		// synchronization.
        		if (widgetDataTransformed) {
        			objType.setStructuralChangesAllowed(true);
        			objType.setResetStatusAfterCommit(false);
                    objType.commit();
                    // Content-management ids are collected so that synchronization runs once,
                    // after every type has been committed.
                    syncObjectList.add(objType.getContentManagementId());
        		}
        	}
        	synchronizeObjects(syncObjectList);
        }
        
    	private void synchronizeObjects (ArrayList<ManagedObjectVCMRef> syncObjectList) throws Exception{

    		// Returns before opening any database environment when no type changed.
    		if (syncObjectList.isEmpty()){
    			if (LOGGER.isDebugEnabled()) {
    				LOGGER.debug ("Nothing to synchronize");
    			}
    			return;
    		}
    		Environ env = null;

    		try {
    			// The environment comes from the "AppSvcs Resource" JDBC component of the
    			// management app services. Its connection is closed in the finally block.
    			env = (Environ) UpgradeUtil.getEnv((JDBCComponent)getMgmtAppSvcsComponent().getJDBCComponent("AppSvcs Resource").getRealComp());
        		// Object types are reloaded by their content-management ids, and null entries in
        		// the result are skipped.
        		List objectTypesList =  ObjectType.findByContentManagementIds(syncObjectList.toArray(new ManagedObjectVCMRef[syncObjectList.size()])).asList();

        		for (Object object : objectTypesList) {
        			ObjectType objType = (ObjectType) object;
        			if (objType != null) {
        				synchronize(env, (ObjectTypeRef) objType.getManagedObjectRef(), false, false);
        				if (LOGGER.isDebugEnabled()) {
        					LOGGER.debug ("Synchronized the object type " + objType.getData().getDisplayName());
        				}
        			}
        		}
    		} catch (Exception ex) {
    			LOGGER.error("Exception while Synchronizing the object types", ex);
    			// Logged and rethrown so that doStep reports the failure as an error status.
    			throw ex;
    		} finally {
    			if (env != null){
    				try{
    					env.closeConnection();
    				}catch(Exception ignore){}
    			}
    		}
    	}
        
        public ConfigStatus undoStep() {
			return ConfigStatus.getOK();
        }
	}
}
