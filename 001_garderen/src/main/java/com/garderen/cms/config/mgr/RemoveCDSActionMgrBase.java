/*
 * Removes a CDS component from the configuration space as a two-step wizard action.
 * StepUnregisterCDS delegates to the subclass's unregisterCDS, and StepRemoveCDSConfigSpace runs
 * doConfigSpaceOperations, which deletes the component, commits and sets mRemoved.
 * getComponentUpdates reads mRemoved afterwards. validateProperties goes through isRemovable,
 * which blocks removal while the CDS still lists DA ids. mCDSName is filled by isRemovable or the
 * removal step and read by initEPInfo, while the CDS component and the agent context are fetched
 * lazily and cached.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;

import java.util.ArrayList;

abstract public class RemoveCDSActionMgrBase extends ActionMgrBase {
    /**
     * Used only through log(), so output appears only at debug level.
     */
    static ContextLogger cat = LoggingManager.getContextLogger(RemoveCDSActionMgrBase.class.getName());
    /**
     * Collects removal failures; doConfigSpaceOperations appends here instead of returning an
     * error status.
     */
    public StringBuffer mErrors = new StringBuffer();

    public IAgentContext mAgentContext;
    /**
     * Filled as a side effect of getRemoteAgentContext, together with mAgentContext.
     */
    public String mAgentLogFile = null;

    // Flag for when the config space removal of the CDS is done
    public boolean mRemoved = false;

    /**
     * Null until isRemovable or doConfigSpaceOperations has run; initEPInfo copies whatever value
     * is present.
     */
    public String mCDSName;
    public CDSComponent mCDSComponent = null;
    
    // Gives list of properties the wizard should prompt from user
    public ConfigProperty[] getProperties() {
        // The list is never filled, so a zero-length array is returned and the wizard has no
        // properties to prompt for.
        ArrayList props = new ArrayList();
        ConfigProperty[] propArray = new ConfigProperty[props.size()];
        propArray = (ConfigProperty[]) props.toArray(propArray);
        return propArray;
    }

    public String getWizardName() {
        return "/com/garderen/cms/config/wizard/removecds.xml";
    }

    // REMOVAL MECHANISM
    // 1) (this class) Call unregisterCDS() from StepUnregisterCDS
    // 2) (this class) In StepRemoveCDSConfigSpace, call
    // doConfigSpaceOperations(), remove CDS component
    public ConfigStatus doConfigSpaceOperations() {
        try {

            // The label is captured before deletion so the catch block and initEPInfo can still
            // name the component.
            CDSComponent cdsComp = (CDSComponent)this.getConfigComponent();
            mCDSName = cdsComp.getLabel();

            // The CDS component is deleted and the config space committed.
            cdsComp.delete();
            this.getIConfigSpace().commit(false);

        } catch (Exception ex) {
            mErrors.append("Error removing CDS config space for :" + mCDSName);
            mErrors.append("\n");
            log("Errors during config space removal for " + mCDSName + StringUtil.toStringWithStackTrace(ex));
            log(StringUtil.toStringWithStackTrace(ex));
        }

        // Set and followed by OK even when the catch block ran, so a failure shows up only in
        // mErrors and the debug log.
        mRemoved = true;
        return ConfigStatus.getOK();
    }


    // Removal is only valid when no associated components remain
    public ConfigStatus validateProperties() {
        return isRemovable();
    }

    // Reports the removed component once the config space removal has run
    public ComponentUpdate[] getComponentUpdates() {
        // Before removal this returns null; afterwards it returns one update holding the
        // component's config id and 0.
        ComponentUpdate[] updates = new ComponentUpdate[1];

        if (mRemoved) {
            updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 0);
        } else {
            updates = null;
        }

        return updates;
    }
    
    abstract public ConfigStatus unregisterCDS();

    abstract public ActionStepMgr getActionStepMgr();

    /**
     * Undo does nothing and reports OK, so a rollback cannot re-register the CDS.
     */
    class StepUnregisterCDS extends LocalActionStep {

        public StepUnregisterCDS() {
            super("UnRegistering CDS");
        }

        public ConfigStatus doStep() {
            return unregisterCDS();
        }

        public ConfigStatus undoStep() {
            return ConfigStatus.getOK();
        }

    }

    
    public EPInfoBundle initEPInfo() throws ConfigException {
    	EPInfoBundle epInfo = new EPInfoBundle();
        try {
			log("Initializing EPInfoBundle for CDS");
				
			epInfo.setCDSName(mCDSName);
			epInfo.setCDSCfgId(getCDSComponent().getConfigId());
			log("Done Initializing EPInfoBundle for CDS");
        } catch (ConfigException e) {
            // The caught exception is replaced by a new one carrying the same message object, so
            // its stack trace is not kept.
            throw new ConfigException(e.getMsgObject());
        }
        return epInfo;
    }
    
    public CDSComponent getCDSComponent() throws ConfigException {
        // The first call casts and stores the config component, and later calls return the stored
        // instance.
        if (mCDSComponent == null)
        	mCDSComponent = (CDSComponent) this.getConfigComponent();   

        return mCDSComponent;
    }

    public String getAgentWorkingDirectory() throws ConfigException {
    	return this.getCMSComponent().getCSAgent().getWorkingDirectory();
    }

    public String getTopDirectory() throws ConfigException {
        // Joined with no separator: a working directory of "/work/" and config id "42" give
        // "/work/42", but "/work" would give "/work42".
        return getAgentWorkingDirectory() + this.getCDSComponent().getConfigId();
    }
    

    /**
     * Runs as a CSActionStep, unlike the unregister step, which is a LocalActionStep.
     */
    class StepRemoveCDSConfigSpace extends CSActionStep {

        public StepRemoveCDSConfigSpace() {
            super("Removing CDS Configuration Space");
        }

        public ConfigStatus doStep() {
            return doConfigSpaceOperations();
        }

        public ConfigStatus undoStep() {
            return ConfigStatus.getOK();
        }

    }

    public CMSComponent getCMSComponent() throws ConfigException {
        // Not cached: each call casts the config component again and asks it for its CMS
        // component.
        CDSComponent scomp = (CDSComponent) this.getConfigComponent();
        return scomp.getCMSComponent();
    }

    public IAgentContext getRemoteAgentContext() throws ConfigException {
        if (mAgentContext == null) {
            try {
                CMSComponent ccomp = getCMSComponent();
                CSAgentComponent agentComp = ccomp.getCSAgent();
                LoggingComponent lc = agentComp.getLoggingComponent();
                IAgentContext ctx = agentComp.getAgentContext();
                // Both fields are assigned only after every lookup succeeds, so a failure leaves
                // the context null and the next call tries again.
                mAgentLogFile = lc.getLogDir(ctx);
                mAgentContext = ctx;
            } catch (Exception ex) {
                // Any failure in the lookup chain is wrapped in a ConfigException built from
                // message "200".
                throw new ConfigException(ConfigMgrMsg.getMsgObject("200", ex));
            }
        }

        return mAgentContext;
    }

    public static void log(String message) {
        if (cat.isDebugEnabled()) {
            cat.debug(message);
        }
    }
    
    
    public ConfigStatus isRemovable ( ) {
        try {
            CDSComponent cdsComp = (CDSComponent)getConfigComponent();
            mCDSName = cdsComp.getLabel();

            String das[] = cdsComp.getDAIds();
            // For example, two DA ids give an error with message "149" whose text lists both
            // component labels, each on its own line.
            if (das.length > 0) {
                StringBuffer msg = new StringBuffer();
                msg.append("A configuration component cannot be removed until all instances of associated " +
                        "components have been removed. The following components instances must be removed prior " +
                        "to removing " + mCDSName + ":");
                msg.append("\n");
                for (int i=0;i<das.length;i++) {
                    // Each id is resolved against the current config space only to read its label.
                    DAServicesComponent dscomp = new DAServicesComponent(das[i], this.getIConfigSpace());
                    String label = dscomp.getLabel();
                    msg.append(label);
                    msg.append("\n");
                }
                // Lists the labels of the associated components, one per line
                return ConfigStatus.createError(ConfigMsg.getMsgObject("149", msg.toString()));
            }
            return ConfigStatus.getOK();
        } catch (Exception ex) {
            // Any exception, including a failed cast or lookup, becomes error "390"; mCDSName may
            // still be null if getLabel itself failed.
            return ConfigStatus.createError(ConfigMsg.getMsgObject("390", mCDSName,  ex));
        }
    }
}
