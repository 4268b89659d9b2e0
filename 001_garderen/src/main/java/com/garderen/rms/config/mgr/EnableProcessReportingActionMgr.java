package com.garderen.rms.config.mgr;

import com.garderen.cms.config.component.CMSComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.Category;
import com.garderen.rms.config.component.AEComponent;
import com.garderen.rms.config.component.AETypeComponent;
import com.garderen.rms.config.component.AETypesComponent;
import com.garderen.rms.config.message.AEMsg;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;
import com.garderen.rms.config.stepdesc.EnableReportPackagesCfgStepMsg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Action Mgr to enable process reporting. Does the following steps:
 * 
 * 1. Updates the following CMS variables: WfEventListenerClassnames
 * Add 'com.garderen.cms.server.wf.WfEventDBLogger'.
 * WfCheckPointPurgeAudit set to false. 2. Updates REPORT_HIERARCHY_URL 3.
 * Update Process type(s) to "enabled". If anything changed, push all of the
 * config files.
 * 
 * 
 */
public class EnableProcessReportingActionMgr extends ActionMgrBase {

	/**
	 * Caches this class's own Class object only to create the logging category below.
	 */
	static Class enableProcessReportingActionMgrClass;

	// logging category
	private static final Category mLog = Category
			.getInstance(enableProcessReportingActionMgrClass == null ? (enableProcessReportingActionMgrClass = classForName("com.garderen.rms.config.mgr.EnableProcessReportingActionMgr"))
					: enableProcessReportingActionMgrClass);

	/**
	 * Fully-qualified classname of the event logger that must be in the
	 * WfEventListeners list.
	 */
	public static final String WF_EVENT_LOGGER_CLASSNAME = "com.garderen.cms.server.wf.WfEventDBLogger";

	// members
	private ArrayList mUpdateList = new ArrayList();
	/**
	 * Set by StepModifyVars and read by StepPushCacheFiles. Both inner steps share this instance,
	 * so the flag carries over only if the modify step runs first.
	 */
	private boolean mbConfigChanged = false;

	/**
	 * Order matters: the push step decides whether to push from the flag the modify step sets.
	 */
	public ActionStepMgr getActionStepMgr() {
		// create a new ActionStepMgr
		ActionStepMgr asm = new ActionStepMgr(ActionStepMgr.STOP_ON_FAILURE);

		// Modify Variables
		asm.addStep(new StepModifyVars());

		// Push the Cache Files
		asm.addStep(new StepPushCacheFiles());

		// return the ActionStepMgr
		return (asm);
	}

	public String getWizardName() {
		return ("/com/garderen/rms/config/wizard/enableprocrpts.xml");
	}

	/**
	 * Get the components that were updated during this action.
	 * 
	 * @return an array of updated components.
	 * 
	 * @see ActionMgrBase#getComponentUpdates()
	 */
	public ComponentUpdate[] getComponentUpdates() {
		// The list may name one component more than once. The CMS component is added once for the
		// listener change and again for the purge change.
		ComponentUpdate[] updates = new ComponentUpdate[mUpdateList.size()];
		updates = (ComponentUpdate[]) mUpdateList.toArray(updates);
		return (updates);
	}

	public ConfigProperty[] getProperties() {
		// This is always empty, so validateProperties has nothing to check and always returns OK.
		return (new ConfigProperty[] {});
	}

	public ConfigStatus validateProperties() {
		return (ConfigStatus.getOK());
	}

	// private helper-methods
	private AEComponent getAEComponent() {
		return ((AEComponent) getConfigComponent());
	}

	// the CMS component is reached through the AE's stage
	private CMSComponent getCMSComponent() throws ConfigException {
		AEComponent aeComp = getAEComponent();
		// Any exception from resolving the stage or CMS component is caught in doStep and returned
		// as an error status.
		return (aeComp.getStageComponent().getCMSComponent());
	}

	// **********************************************************************
	// Step that modifies the CMS, AE and AE type variables.
	class StepModifyVars extends CSActionStep {
		public StepModifyVars() {
			setDescription(EnableReportPackagesCfgStepMsg.getMsgObject(
					getClass().getClassLoader(), "1"));
		}

		public ConfigStatus doStep() {
			try {
				ConfigStatus status = ConfigStatus.getOK();
				String classNames;
				String separator;
				CMSComponent cmsComp = getCMSComponent();

				// ------------------------------------------------------
				// Part 1: Modify WfEventListenerClassnames
				classNames = cmsComp.getWfEventListenerClassnames();
				// A missing listener list is treated as empty, so the logger becomes the only
				// entry.
				if (classNames != null) {
					classNames = classNames.trim();
				} else {
					classNames = "";
				}

				// only proceed if the logging classname is not already
				// in the list
				if (classNames.indexOf(WF_EVENT_LOGGER_CLASSNAME) == -1) {
					// Presence is a substring test, so any longer name containing the logger
					// classname counts as already present. A comma is added only when the list is
					// non-empty: "a.B" becomes "a.B,com.garderen.cms.server.wf.WfEventDBLogger",
					// and "" becomes the logger name alone.
					separator = (classNames.length() > 0 ? "," : "");
					// add the logging classname to the list
					classNames += separator + WF_EVENT_LOGGER_CLASSNAME;
					// update the component
					cmsComp
							.setVariableValue(CMSComponent.WF_EVENT_LISTENER_CLASSNAMES,
									classNames);
					// Remember to add to the update list
					mUpdateList.add(new ComponentUpdate(cmsComp.getConfigId(),
							ComponentUpdate.CHANGED));
					// The CMS component can be added to the update list again in Part 2.
					mbConfigChanged = true;
				}

				// ------------------------------------------------------
				// Part 2: Modify WfCheckPointPurgeAudit
				String purge = cmsComp.getWfCheckPointPurgeAudit();
				if (purge != null) {
					purge = purge.trim();
				} else {
					purge = "";
				}

				// Any value except "false" (case ignored, after trimming) is overwritten,
				// including a missing or empty one.
				if (!purge.equalsIgnoreCase("false")) {
					// set value to false
					cmsComp.setVariableValue(
							CMSComponent.WF_CHECKPOINT_PURGE_AUDIT, "false");
					// track updates
					mUpdateList
							.add(new ComponentUpdate(cmsComp.getConfigId(),
									ComponentUpdate.CHANGED));
					mbConfigChanged = true;
				}

				// ------------------------------------------------------
				// Part 3: Modify REPORT_HIERARCHY_URL
				AEComponent aeComp = getAEComponent();
				String hrchyUrl = aeComp.getReportHierarchyURL();
				// A missing URL becomes "", which fails the prefix test and so gets the default
				// below.
				if (hrchyUrl != null) {
					hrchyUrl = hrchyUrl.trim();
				} else {
					hrchyUrl = "";
				}

				// determine if a change is requested
				boolean bNeedsChange = false;

				// only allow simple change of tacking on the proc file
				// if expected base url is there
				if (hrchyUrl.startsWith("/reporting/xml/hierarchy/hierarchy.jsp?")) {
					// This is a substring test, so a URL that already names proc.xml anywhere is
					// left unchanged.
					if (hrchyUrl.indexOf("hierarchy=proc.xml") == -1) {
						// reuse a trailing '&' if one is already there
						separator = "";
						// For example, "/reporting/xml/hierarchy/hierarchy.jsp?hierarchy=cont.xml"
						// becomes "...hierarchy=cont.xml&hierarchy=proc.xml". A URL already ending
						// in "&" gets no second "&".
						if (!hrchyUrl.endsWith("&")) {
							separator = "&";
						}
						// add new value
						hrchyUrl += separator + "hierarchy=proc.xml";
						bNeedsChange = true;
					}
				} else {
					// otherwise replace with the default setting
					hrchyUrl = "/reporting/xml/hierarchy/"
							+ "hierarchy.jsp?hierarchy=cont.xml&hierarchy=proc.xml";
					// Any URL with a different base is replaced outright, and its other parameters
					// are dropped.
					bNeedsChange = true;
				}

				// update REPORT_HIERARCHY_URL string var
				if (bNeedsChange) {
					aeComp.setVariableValue("REPORT_HIERARCHY_URL", hrchyUrl);
					// track component updates
					mUpdateList.add(new ComponentUpdate(aeComp.getConfigId(),
							ComponentUpdate.CHANGED));
					mbConfigChanged = true;
				}

				// ------------------------------------------------------
				// Part 4: AEType Components changes
				// enable each disabled process type and set its start date
				// to the current date
				String startDate = new SimpleDateFormat("MM/dd/yyyy")
						.format(new Date());
				// The start date is today's date formatted as month/day/year in the default time
				// zone. It is computed once, so every type enabled in this run gets the same date.
				AETypesComponent typesComp = aeComp.getAEServerComponent()
						.getAETypesComponent();
				AETypeComponent[] typeComps;
				typeComps = typesComp
						.getAETypeComponentsByGroup("Process");
				for (int i = 0; i < typeComps.length; i++) {
					// Only disabled Process-group types are changed; already enabled types keep
					// their start date.
					if (false == typeComps[i].getEnabled()) {
						typeComps[i].setVariableValue("ENABLED", "True");
						typeComps[i].setVariableValue("STARTDATE", startDate);

						// track updates
						mUpdateList.add(new ComponentUpdate(typeComps[i]
								.getConfigId(), ComponentUpdate.CHANGED));
						mbConfigChanged = true;
					}
				}

				// done, return status
				return (status);

			} catch (Exception ex) {
				// An exception partway through leaves the earlier variable changes, update-list
				// entries and flag in place, and only the error status is returned.
				return (ConfigStatus.createError(ex));
			}
		}
	}

	// ***************************************************************************
	// Step that pushes all config files if anything changed.
	class StepPushCacheFiles extends LocalActionStep {
		public StepPushCacheFiles() {
			setDescription(CommonCfgStepMsg.getMsgObject(getClass()
					.getClassLoader(), "8"));
		}

		public ConfigStatus doStep() {
			boolean bOk = true;
			try {
				// When nothing changed, the push is skipped entirely.
				if (mbConfigChanged) {
					if (mLog.isDebugEnabled()) {
						mLog.debug("Pushing All CAS Config Files");
					}
					// A false result leads to the error status below, not an exception.
					bOk = pushAllConfigFiles();
				} else {
					if (mLog.isDebugEnabled()) {
						mLog
								.debug("Skipping the Config File Push since nothing changed");
					}
				}

				// report the outcome of the push
				ConfigStatus status = null;
				// Message 63 reports a successful push, 64 a failed push, and 65 that nothing
				// changed.
				if (mbConfigChanged) {
					if (bOk) {
						status = new ConfigStatus(ConfigStatusCode.INFO,
								AEMsg.getMsgObject(getClass().getClassLoader(),
										"63"));
					} else {
						status = new ConfigStatus(ConfigStatusCode.ERROR,
								AEMsg.getMsgObject(getClass().getClassLoader(),
										"64"));
					}
				} else {
					status = new ConfigStatus(ConfigStatusCode.INFO, AEMsg
							.getMsgObject(getClass().getClassLoader(), "65"));
				}
				return (status);
			} catch (Exception ex) {
				return (ConfigStatus.createError(ex));
			}
		}
	}
    /**
     * Turns a missing class into an Error, so the static initializer above fails class loading
     * instead of leaving the category unset.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
