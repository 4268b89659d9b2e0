/*
 * Upgrades the VMC configuration in one config space transaction. It adds three variables when
 * they are absent and removes ADVANCED_SEARCH. It moves the PDF mime type and the global task
 * editor URI off their old defaults, strips the EditLive widgets and their variables, and deletes
 * the Service Provider Framework component if present. All edits go through a single
 * IConfigSpaceCS handle and are committed together at the end of doStep; undo reverts through a
 * new handle. Values that differ from the recognised old defaults are left alone.
 */
package com.garderen.upgrade.features.core.v167;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.MimeTypeComponent;
import com.garderen.as.config.component.SPFComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.config.component.WorkflowUIComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.util.VersionInfo;

public class ConfigSpaceActionMgr extends ContentMgmtActionMgr {

    /**
	 *  Logger for this class
	 */
	private static final ContextLogger LOGGER = LoggingManager.getContextLogger(ConfigSpaceActionMgr.class.getName());

    public ConfigSpaceActionMgr() {
    }

    public ActionStepMgr getActionStepMgr() {
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
        mgr.addStep(new UpgradeConfigSpace());
        return mgr;
    }

    class UpgradeConfigSpace extends ActionStep {

    	UpgradeConfigSpace() {
    		super(1);
    		// The description is message 320 with the full version string from
    		// VersionInfo.getInstance.
    		setDescription(ConfigMsg.getMsgObject("320", VersionInfo.getInstance().getFullVersion()));
    	}

    	public ConfigStatus doStep() {
    		ConfigStatus status = ConfigStatus.getOK();
    		IConfigSpaceCS configSpaceCS = null;
    		try {
    			configSpaceCS = getIConfigSpace();
    			VMCComponent vmcComp = new VMCComponent(getVMCCfgId(), configSpaceCS);
    			// createVariable only adds keys that do not exist yet, so existing values survive.
    			// New keys start as an empty string or "false".
    			createVariable(vmcComp, "RESTRICTED_STATIC_FILE_EXTENSIONS", "");
    			createVariable(vmcComp, "REPLACE_STATIC_FILE_IF_SAME_NAME", "false");
    			createVariable(vmcComp, "OPEN_PREVIEW_IN_TAB", "false");

    			// Remove the unwanted (out-of-the-box) variables
    			if (variableExists(vmcComp, "ADVANCED_SEARCH")) {
    				if (LOGGER.isDebugEnabled()) {
    					LOGGER.debug("Removing ADVANCED_SEARCH config variable");
    				}
    				vmcComp.removeVariable("ADVANCED_SEARCH");
    			}

    			// Update the mimetype for pdf
    			MimeTypeComponent mimeTypeComponent = vmcComp.getMimeTypeComponent();

    			// Update the default mime type for PDF 
    			String pdfMimeTypeValue = mimeTypeComponent.getVariableValue("PDF");
    			// The null check comes first, so a missing PDF entry is skipped. Only the exact
    			// value application/pdf is replaced with DEFAULT_MIMETYPE_PDF; any other value,
    			// such as a custom type, is kept.
    			if (pdfMimeTypeValue != null && pdfMimeTypeValue.equals("application/pdf")) {
    				if (LOGGER.isDebugEnabled()) {
    					LOGGER.debug("Updating PDF mime type default value to " + MimeTypeComponent.DEFAULT_MIMETYPE_PDF);
    				}
    				mimeTypeComponent.setVariableValue("PDF", MimeTypeComponent.DEFAULT_MIMETYPE_PDF);
    			}
    			else {
    				if (LOGGER.isDebugEnabled()) {
    					LOGGER.debug("Skipped Updating PDF mime type default value as it has custom value");
    				}
    			}

    			// Update the GLOBAL_TASK_EDITOR_URI
    			WorkflowUIComponent wfUiComponent = vmcComp.getWorkflowUIComponent();
    			// Only the exact old default /task/editor/default is rewritten; any other value is
    			// treated as customised and kept.
    			if (wfUiComponent.getGlobalTaskEditorUri().equals("/task/editor/default")) {
    				if (LOGGER.isDebugEnabled()) {
    					LOGGER.debug("Updating GLOBAL_TASK_EDITOR_URI config variable to /content/#/workspace/task");
    				}
    				wfUiComponent.setVariableValue("GLOBAL_TASK_EDITOR_URI", "/content/#/workspace/task");
    			}
    			else {
    				if (LOGGER.isDebugEnabled()) {
    					LOGGER.debug("Skipped Updating GLOBAL_TASK_EDITOR_URI config variable since it uses non-default value");
    				}
    			}

    			// Widget removal uses the same handle, so its deletions become part of the commit
    			// below.
    			removeEditLiveWidgetData(configSpaceCS);
    			
    			// remove the Service Provider Framework component if present
    			if(configSpaceCS.getNode(getSPFId()).hasNodePath()) {
    				SPFComponent sp = new SPFComponent(getSPFId(), configSpaceCS);
    				if (LOGGER.isDebugEnabled()) {
    					LOGGER.debug("Removing the Service Provider Framework Component" + sp.getConfigId());
    				}
    				sp.delete();
    			}
    			
    			// Nothing above is persisted until this commit, and its returned status becomes
    			// the step's result. A ConfigException anywhere earlier skips the commit and
    			// yields an error status.
    			status = configSpaceCS.commit(true);
    		} catch (ConfigException ex) {
    			LOGGER.error("Error occurred while upgrading config space", ex);
    			status = ConfigStatus.createError(ex);
    		} finally {
    			// The handle is removed on every path; cleanup errors are ignored so they cannot
    			// change the status.
    			if(null != configSpaceCS) {
    				try {
    					configSpaceCS.remove();
    				} catch(Exception ignore) {

    				}
    			}
    		}
    		return status;
    	}

    	private void removeEditLiveWidgetData(IConfigSpaceCS configSpaceCS) throws ConfigException {
			String[] removableVariables = {"EDITLIVEJAVA_CONFIG_LOCATION", "EDITLIVEJAVA_CONTEXT" };			
			VMCComponent vmcComp = new VMCComponent(getVMCCfgId(), configSpaceCS);
			// Both widget arrays are read once, before any deletion.
			WidgetComponent[] sysExtWidgetComp = vmcComp.getWidgetContainerComponent().getSysExtWidgetComponents();
			WidgetComponent[] sysWidgetComp = vmcComp.getWidgetContainerComponent().getSystemWidgetComponents();
			
			// The expected EditLive widget ids are the container's id plus a fixed suffix, one
			// under /system and one under /ext.
			String vcmEditliveConfigId = vmcComp.getWidgetContainerComponent().getConfigId() + "/system/widget-editLiveJ";
			String wcmEditliveConfigId = vmcComp.getWidgetContainerComponent().getConfigId() + "/ext/widget-CCEEditLiv";
			// Ids are compared ignoring case. The first match is deleted and the loop breaks, so
			// at most one system widget is removed.
			for (WidgetComponent aSysWidgetComp : sysWidgetComp) {
				if (aSysWidgetComp.getConfigId().equalsIgnoreCase(vcmEditliveConfigId)) {
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("Editlive system widget was configured.");
						LOGGER.debug("Deleting Editlive widget from System Widgets list.");
					}
					vmcComp.getWidgetContainerComponent().delete(vcmEditliveConfigId);
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("Success: Deleted Editlive widget from System Widgets list");
					}
					break;
				}
			}
			
			// The same search runs over the system extension widgets with the /ext id, again
			// deleting at most one.
			for (WidgetComponent aSysExtWidgetComp : sysExtWidgetComp) {
				if (aSysExtWidgetComp.getConfigId().equalsIgnoreCase(wcmEditliveConfigId)) {
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("Editlive system extension widget was configured.");
						LOGGER.debug("Deleting Editlive CCE widget from System Extension Widgets list.");
					}
					vmcComp.getWidgetContainerComponent().delete(wcmEditliveConfigId);
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("Success: Deleted Editlive CCE widget from System Extension Widgets list");
					}
					break;
				}
			}

  		   // Both EditLive variables are removed without an existence check, whether or not either
  		   // widget was found.
  		   for (String removableVariable : removableVariables) {
  		   		if (LOGGER.isDebugEnabled()) {
  		   			LOGGER.debug("Removing the Editlive widget variable " + removableVariable);
  		   		}

  		   		vmcComp.removeVariable(removableVariable);
  		   }
		}

		/**
		 * Adds key with value only when getVariable reports a null value for it; an existing key
		 * keeps its current value.
		 */
		private void createVariable(VMCComponent vmcComp, String key, String value) throws ConfigException {
    		if (LOGGER.isDebugEnabled()) {
    			LOGGER.debug("Creating the variable " + key + " if it is does not exists");
    		}
    		if (vmcComp.getVariable(key).isNull()) {
    			vmcComp.createVariable(key, value);
    		}
    	}

    	/**
    	 * Undo reverts the config space through a new handle and releases it in finally. A
    	 * ConfigException from revert becomes an error status.
    	 */
    	public ConfigStatus undoStep() {
    		IConfigSpaceCS configSpaceCS = null;
    		try {
    			configSpaceCS = getIConfigSpace();
    			configSpaceCS.revert();
    			return ConfigStatus.getOK();
    		} catch (ConfigException ce) {
    			return ConfigStatus.createError(ce);
    		} finally {
    			if(null != configSpaceCS) {
    				try {
    					configSpaceCS.remove();
    				} catch(Exception ignore) {

    				}
    			}
    		}
    	}
    }
}
