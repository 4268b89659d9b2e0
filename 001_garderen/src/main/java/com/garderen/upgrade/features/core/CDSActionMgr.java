package com.garderen.upgrade.features.core;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.AutonomyComponent;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.dbms.Dbms;
import com.garderen.http.JSSEConfigInfo;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.sql.db.DBType;
import com.garderen.rms.common.sql.db.SimpleDBTypeMapper;
import com.garderen.upgrade.UpgradeActionMgrBase;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.MsgObject;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Action manager for the CDS upgrade.
 */
public class CDSActionMgr extends UpgradeActionMgrBase {
    private static final ContextLogger cat = LoggingManager.getContextLogger(CDSActionMgr.class.getName());
    private static final String WIZARD_NAME = "/com/garderen/upgrade/features/core/wizard/upgradecds.xml";

    // input property names
    public static final String CDS_ID = "CdsId";
    public static final String STAGE_ID = "StageId";

    private VersionInfo mFromVersion = null;
    private CDSComponent mCDSComponent;
    private Map<String, String> mCheckedAgents = new HashMap<String, String>();
    private boolean mMgmtStage = false;


    ActionMgrBase[] mContainedMgrs = null;

    /**
     * Creates a db environment on a new connection.
     *
     * @param driverClass db driver class
     * @param driverURL   db driver URL
     * @param driverProps db properties
     * @return db environment for database access
     * @throws com.garderen.config.client.common.ConfigException
     *          configuration exception
     */
    protected static Environ getEnv(String driverClass, String driverURL, Properties driverProps) throws ConfigException {

        // The connection opened here belongs to the returned Environ. Callers release it with
        // cleanup. Any failure, including driver loading, closes it and is wrapped in a
        // ConfigException.
        Environ env = null;
        Connection conn = null;
        try {
            conn = JDBCOps.getConnection(driverClass, driverURL, driverProps);
            env = new Environ();
            env.initOther(conn);
        } catch (Exception e) {
            JDBCOps.closeIgnoreFailure(conn);
            throw new ConfigException("Could not initialize db environment.", e);
        }
        return env;
    }

    protected static void cleanup(Environ env) {
        // Accepts null so it can be called from a finally block whether or not getEnv succeeded.
        // Close errors are only logged.
        if (env == null) {
            return;
        }
        try {
            JDBCOps.closeIgnoreFailure(env.getConnection());
        } catch (SQLException e) {
            cat.debug("Error while closing db Connection");
        }
    }

    /**
     * Checks if CDS is already upgraded. The cached upgrade status is looked
     * up first; if it equals 'NoUpgrade' this method returns true. If the
     * lookup fails, existence of stages to upgrade is checked; their absence
     * implies NoUpgrade. When upgraded, the system property
     * "vignette.upgrade.upgradedCDS" is set.
     *
     * @return true if CDS is already upgraded and false otherwise.
     */
    public boolean isUpgraded() {
        boolean isCDSUpgraded = false;
        try {
            // Only a failed cache lookup falls back to the stage list. A cached status other than
            // NoUpgrade returns false without checking stages, and a failed stage lookup also
            // gives false.
            String upgradeStatus = getUpgradeStatusFromCache();
            // Looking for UpgradeStatus to have value 'NoUpgrade'
            if (UpgradeStatus.NO_UPGRADE.toString().equals(upgradeStatus)) {
                isCDSUpgraded = true;
            }
        } catch (Exception ignored) {
            try {
                if (getStageList().length == 0) {
                    isCDSUpgraded = true;
                }
            } catch (Exception ignore) {
            }
        }
        if (isCDSUpgraded) {
            // This is a JVM-wide side effect that is never cleared here.
            System.setProperty("vignette.upgrade.upgradedCDS", "true");
            return true;
        }
        return false;
    }

    /**
     * Gets the name of action mgr's wizard file.
     *
     * @return the name of wizard file.
     */
    public String getWizardName() {
        return WIZARD_NAME;
    }

    /**
     * Get all properties.
     *
     * @return property array
     */
    public ConfigProperty[] getProperties() {
        ArrayList<ConfigProperty> list = new ArrayList<ConfigProperty>();
        // Properties are listed in the order CDS_ID, then STAGE_ID.
        ConfigProperty prop = new ConfigProperty(CDS_ID, "Config Id of the CDS");
        list.add(prop);
        prop = new ConfigProperty(STAGE_ID, "Stage Id of the CDS");
        list.add(prop);
        return list.toArray(new ConfigProperty[list.size()]);
    }

    /**
     * The same as getIncludedActionMgrs.
     *
     * @return an array containing sub Mgrs.
     * @throws com.garderen.config.client.common.ConfigException
     *          configuration exception
     */
    public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
        return getIncludedActionMgrs();
    }

    /**
     * Retrieves the steps from the embedded actionsManagers and places them in
     * this ArrayList. This can't be called until all properties are set on this
     * object.
     *
     * @param configSpaceCS the configspace to use to gather stuff
     * @return ActionStepMgr
     */
    public ActionStepMgr getActionStepMgr(IConfigSpaceCS configSpaceCS) {
        // gather the existing version for use during migration steps.
        try {
            // The source version is cached before any step runs. On failure it is only logged,
            // mFromVersion stays null, and a later getFromVersion call tries again.
            getFromVersion(configSpaceCS);
        } catch (ConfigException ex) {
            cat.debug("Unable to determine the version we are upgrading from:" + ex.getMessage());
        }

        // Step order matters. Agent checks come first and log template second, then the included
        // managers' steps in their given order. The commit step is always last, so the CDS version
        // is only bumped and committed after every other step has run.
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
        // A management stage has no agent check, and in UpgradeCommitStep it gets no commit
        // either.
        if (!isMgmtStage(configSpaceCS)) {
            mgr.addStep(new UpgradeCheckAgents());
        }
        mgr.addStep(new UpgradeLogTemplate());
        if (hasIncludedMgrs()) {
            ArrayList includedActionSteps = getIncludedActionSteps();
            for (Object includedActionStep : includedActionSteps) {
                ActionStep step = (ActionStep) includedActionStep;
                mgr.addStep(step);
            }
        }
        mgr.addStep(new UpgradeCommitStep());
        return mgr;
    }

    /**
     * Retrieves the steps from the embedded actionsManagers and places them in
     * this ArrayList. This can't be called until all properties are set on this
     * object.
     *
     * @return ActionStepMgr
     */
    public ActionStepMgr getActionStepMgr() {
        IConfigSpaceCS configSpaceCS = null;
        try {
            configSpaceCS = getIConfigSpace();
            // The config space is removed once the steps are built. Each step gets its own config
            // space when it runs.
            return getActionStepMgr(configSpaceCS);
        } finally {
            if (null != configSpaceCS) {
                try {
                    configSpaceCS.remove();
                } catch (Exception ignore) {
                }
            }
        }
    }

    public ListItem[] getStageList() throws ConfigException {
        IConfigSpaceCS configSpaceCS = null;
        try {
            configSpaceCS = getIConfigSpace();
            CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
            CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
            String toVersion = VersionInfo.getInstance().getShortVersion();
            ArrayList<ListItem> list = new ArrayList<ListItem>();
            String[] stageIds = cmsComp.getStageIds();
            for (String stageId : stageIds) {
                StageComponent stage = new StageComponent(stageId, configSpaceCS);
                // Only production stages are listed. A stage appears once if any of its CDSs has a
                // short version other than the current one; a stage with no CDSs is never listed.
                if (stage.isProductionStage()) {
                    boolean bStageAdded = false;
                    ListItem item = new ListItem();
                    item.setLabel(stage.getLabel());
                    item.setValue(stage.getConfigId());
                    String[] cdsIds = stage.getCDSIds();
                    for (int j = 0; !bStageAdded && j < cdsIds.length; j++) {
                        CDSComponent cds = new CDSComponent(cdsIds[j], configSpaceCS);
                        // Versions are compared for inequality, not order, so a CDS at a newer
                        // version is also offered.
                        String fromVersion = VersionInfo.getInstance(cds.getVersion()).getShortVersion();
                        if (!fromVersion.equals(toVersion)) {
                            list.add(item);
                            bStageAdded = true;
                        }
                    }
                }
            }
            return list.toArray(new ListItem[list.size()]);
        } finally {
            if (null != configSpaceCS) {
                try {
                    configSpaceCS.remove();
                } catch (Exception ignore) {
                }
            }
        }
    }

    public ListItem[] getCDSList() throws ConfigException {
        IConfigSpaceCS configSpaceCS = null;
        try {
            configSpaceCS = getIConfigSpace();
            String toVersion = VersionInfo.getInstance().getShortVersion();
            ArrayList<ListItem> list = new ArrayList<ListItem>();
            // STAGE_ID must already be set; the list contains only CDSs of that stage whose
            // version differs from the current one.
            String stageId = getPropertyValue(STAGE_ID);
            StageComponent stage = new StageComponent(stageId, configSpaceCS);
            String[] cdsIds = stage.getCDSIds();
            if (cdsIds.length > 0) {
                for (String cdsId : cdsIds) {
                    CDSComponent cds = new CDSComponent(cdsId, configSpaceCS);
                    String fromVersion = VersionInfo.getInstance(cds.getVersion()).getShortVersion();
                    if (!fromVersion.equals(toVersion)) {
                        ListItem item = new ListItem();
                        item.setLabel(cds.getLabel());
                        item.setValue(cds.getConfigId());
                        list.add(item);
                    }
                }
            }
            return list.toArray(new ListItem[list.size()]);
        } finally {
            if (null != configSpaceCS) {
                try {
                    configSpaceCS.remove();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Gets CDS property.
     *
     * @return CDS property.
     * @throws ConfigException on error
     */
    public String getCDSId() throws ConfigException {
        return getPropertyValue(CDS_ID);
    }

    /**
     * Gets Stage property.
     *
     * @return Stage property.
     * @throws ConfigException on error
     */
    public String getStageId() throws ConfigException {
        return getPropertyValue(STAGE_ID);
    }

    /**
     * Gets the nodepath to the AS.
     *
     * @return String
     * @throws ConfigException on error
     */
    public String getASCfgId() throws ConfigException {
        // Worked example: a CDS id "cds1" gives "cds1/as".
        return getCDSId() + "/" + "as";
    }

    /**
     * Sets the ActionMgrsBase array.
     *
     * @param actionMgrs ActionMgrBase
     */
    public void setContainedActionMgrs(ActionMgrBase[] actionMgrs) {
        mContainedMgrs = actionMgrs;
    }

    /**
     * Calls out to config agent to verify that it is running, and compatible
     * with CS.
     *
     * @param agentId nodepath to agent
     * @return API status describing agent state
     * @throws com.garderen.config.client.common.ConfigException
     *          configuration exception
     */
    public ConfigStatus checkAgent(String agentId) throws ConfigException {
        IConfigSpaceCS configSpaceCS = null;
        try {
            configSpaceCS = getIConfigSpace();
            ConfigStatus status = ConfigStatus.getOK();
            // An agent id that passed is not pinged again by this manager. The id is recorded only
            // after a successful check, so a failed agent is checked again on a repeat call.
            if (mCheckedAgents.get(agentId) == null) {
                String toVersion = VersionInfo.getInstance().getShortVersion();
                CSAgentComponent agent = new CSAgentComponent(agentId, configSpaceCS);
                status = agent.getAgentContext().pingAgent();
                if (status.isOK()) {
                    String fromVersion = VersionInfo.getInstance(agent.getVersion()).getShortVersion();
                    // The agent must be at exactly the current short version. Any difference,
                    // older or newer, is reported as error 199.
                    if (!fromVersion.equals(toVersion)) {
                        status.mergeStatus(ConfigStatus.createError(ConfigMsg.getMsgObject("199", agent.getLabel(), fromVersion, toVersion)));
                    }
                } else {
                    cat.debug("Error when determining if Agents are active: " + status.getMessage());
                    status.mergeStatus(ConfigStatus.createError(ConfigMsg.getMsgObject("156", agent.getLabel())));
                }
                if (!status.isError()) {
                    mCheckedAgents.put(agentId, "");
                }
            }
            return status;
        } finally {
            if (null != configSpaceCS) {
                try {
                    configSpaceCS.remove();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Attempts to get the config agent context for the cds.
     *
     * @return agent context
     * @throws com.garderen.config.client.common.ConfigException
     *          configuration exception
     */
    public IAgentContext getAgentContext() throws ConfigException {
        IConfigSpaceCS configSpaceCS = getIConfigSpace();
        String appsvcsId = getCDSComponent(configSpaceCS).getAppSvcsNodeId();

        AppSvcsComponent appsvcs = new AppSvcsComponent(appsvcsId, configSpaceCS);
        return getAgentContext(appsvcs);
    }

    /**
     * Gets an object that represents the cds component.
     *
     * @return cds component.
     * @throws ConfigException on error
     */
    public CDSComponent getCDSComponent() throws ConfigException {
        // The component is built once from the first non-null CDS_ID and reused. Later changes to
        // CDS_ID are not seen. A null id returns null and is not cached.
        if (mCDSComponent == null) {
            String cdsId = getCDSId();
            if (cdsId == null) {
                return null;
            }
            IConfigSpaceCS configSpaceCS = getIConfigSpace();
            mCDSComponent = new CDSComponent(cdsId, configSpaceCS);
        }
        return mCDSComponent;
    }

    /**
     * Gets an object that represents the cds component.
     *
     * @param configSpaceCS config space
     * @return cds component.
     * @throws ConfigException on error
     */
    public CDSComponent getCDSComponent(IConfigSpaceCS configSpaceCS) throws ConfigException {
        // Unlike getCDSComponent(), this builds a new component on every call, bound to the given
        // config space.
        String cdsId = getCDSId();
        if (cdsId == null) {
            return null;
        }
        return new CDSComponent(cdsId, configSpaceCS);
    }

    /**
     * Gets an object that represents the appsvcs component.
     *
     * @return appsvcs component.
     * @throws ConfigException on error
     */
    public AppSvcsComponent getAppSvcsComponent() throws ConfigException {
        IConfigSpaceCS configSpaceCS = getIConfigSpace();
        return getAppSvcsComponent(getCDSComponent(configSpaceCS));
    }

    /**
     * Gets the autonomy component of the appsvcs component.
     *
     * @return autonomy component.
     * @throws ConfigException on error
     */
    public AutonomyComponent getAutonomyComponent() throws ConfigException {
        return getAppSvcsComponent().getAutonomyComponent();
    }

    /**
     * Gets the app svcs component.
     *
     * @param cdsComp cds component
     * @return app svcs component
     * @throws ConfigException on error
     */
    public AppSvcsComponent getAppSvcsComponent(CDSComponent cdsComp) throws ConfigException {
        IConfigSpaceCS configSpaceCS = cdsComp.getIConfigSpace();
        String[] appsvcsId = configSpaceCS.getNodePathsRelatedTo(cdsComp.getConfigId(),
                "as", ConfigRelation.LOGICAL_INCLUSION, true);
        // Exactly one related "as" path is required; zero or several give null. The result is
        // bound to a new config space from getIConfigSpace(), not to the one of cdsComp.
        if (appsvcsId != null && appsvcsId.length == 1) {
            return new AppSvcsComponent(appsvcsId[0], getIConfigSpace());
        }
        return null;
    }

    /**
     * Gets the version from which this CDS is to be upgraded.
     *
     * @return from version
     * @throws ConfigException on error
     */
    private VersionInfo getFromVersion() throws ConfigException {
        // The first successful lookup fixes the source version for the life of this manager.
        if (mFromVersion == null) {
            mFromVersion = VersionInfo.getInstance(getCDSComponent().getVersion());
        }
        return mFromVersion;
    }

    /**
     * Gets the version from which this CDS is to be upgraded.
     *
     * @return from version
     * @throws ConfigException on error
     */
    private VersionInfo getFromVersion(IConfigSpaceCS configSpaceCS) throws ConfigException {
        if (mFromVersion == null) {
            mFromVersion = VersionInfo.getInstance(getCDSComponent(configSpaceCS).getVersion());
        }
        return mFromVersion;
    }

    /**
     * Returns whether this CDS has an associated application services
     * component.
     *
     * @return true if this CDS has a app svcs comp.
     */
    public boolean hasAppSvcs() {
        boolean bHasAppSvcs = false;
        try {
            // A ConfigException is reported as no application services.
            if (getAppSvcsComponent() != null) {
                bHasAppSvcs = true;
            }
        } catch (ConfigException ignored) {
        }
        return bHasAppSvcs;
    }

    /**
     * Returns whether the selected stage is a management stage.
     *
     * @return true if the stage is not a production stage.
     */
    public boolean isMgmtStage() {
        IConfigSpaceCS configSpaceCS = null;
        try {
            configSpaceCS = getIConfigSpace();
            return isMgmtStage(configSpaceCS);
        } finally {
            if (null != configSpaceCS) {
                try {
                    configSpaceCS.remove();
                } catch (Exception ignore) {
                }
            }
        }
    }

    public boolean isMgmtStage(IConfigSpaceCS configSpaceCS) {
        try {

            // Once mMgmtStage is true it stays true for the life of this manager. A failed stage
            // lookup leaves the earlier value in place.
            StageComponent scomp = new StageComponent(getPropertyValue(STAGE_ID), configSpaceCS);
            if (!scomp.isProductionStage()) {
                mMgmtStage = true;
            }
        } catch (Exception ignored) {
        }
        return mMgmtStage;
    }

    /**
     * Normalize an OS specific path based on the passed agent context.
     *
     * @param context ag ctx
     * @param path    path to convert
     * @return normalized path
     * @throws ConfigException exception on error
     */
    public String normalizePath(IAgentContext context, String path) throws ConfigException {
        return context.getOSInfo().getNormalizedPath(path);
    }


    /**
     * Gets the old installation directory.
     *
     * @param newInstallDir new installation directory
     * @param fromVersion   version upgraded from
     * @return old installation directory
     * @throws com.garderen.config.client.common.ConfigException
     *          configuration exception
     */
    public static String getOldInstallDir(String newInstallDir, VersionInfo fromVersion) throws ConfigException {
        String oldInstallDir = null;
        try {
            File newInstallDirFile = new File(newInstallDir);
            // Worked example: with newInstallDir "/a/b/c", a 7.3.0 source gives "/a/V7/" plus its
            // short version, and any other source gives "/a/b/" plus its dir version. A path with
            // too few parents throws NullPointerException, which is wrapped in a ConfigException.
            if (fromVersion.equals(VersionInfo.getInstance730())) {
                oldInstallDir = newInstallDirFile.getParentFile().getParentFile().getAbsolutePath() + "/V7/" + fromVersion.getShortVersion();
            } else {
                oldInstallDir = newInstallDirFile.getParentFile().getAbsolutePath() + "/" + fromVersion.getDirVersion();
            }
        } catch (Exception e) {
            throw new ConfigException(e);
        }
        return oldInstallDir;
    }

    public JDBCComponent getMgmtJDBCComponent() throws ConfigException {
        return getCMSComponent().getJDBCComponent();
    }

    /**
     * Returns true if Delivery Extensions Modules are installed.
     *
     * @return true Delivery Extensions Modules installed
     */
    public boolean isExtModulesInstalled() {
        try {
            // Any failure, including a missing CDS or stage, reports the modules as not installed.
            CDSComponent cdsComp = getCDSComponent();
            StageComponent stageComp = cdsComp.getStageComponent();
            return (stageComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource") != null
                    || cdsComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource") != null);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks if all config agents associated with da servers are up and running.
     */
    class UpgradeCheckAgents extends ActionStep {

        /**
         * Constructor.
         */
        UpgradeCheckAgents() {
            super(1);
            setDescription(ConfigMsg.getMsgObject("161"));
        }

        /**
         * Checks if all the config agents are up and running.
         *
         * @return status
         */
        public ConfigStatus doStep() {
            ConfigStatus status = ConfigStatus.getOK();
            IConfigSpaceCS configSpaceCS = null;
            try {
                configSpaceCS = getIConfigSpace();
                CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
                // HTTP protocols are set up from the CS JSSE settings only if nobody has done so,
                // before any agent is pinged.
                if (!HttpClientHelper.isInitialized()) {
                    HttpClientHelper.initProtocols(new JSSEConfigInfo(csComp.getJSSEComponent()));
                }
                cat.debug("Validating Config Agents associated with Deployment Agent components");
                CDSComponent cds = getCDSComponent(configSpaceCS);
                String[] daIds = cds.getDAIds();
                for (String daId : daIds) {
                    DAServicesComponent dsComp = new DAServicesComponent(daId, configSpaceCS);
                    CSAgentComponent[] agents = dsComp.getConfigAgents();
                    for (CSAgentComponent agent : agents) {
                        // Statuses are merged rather than returned on first failure, so every
                        // agent of every DA is checked and reported.
                        status.mergeStatus(checkAgent(agent.getConfigId()));
                    }
                }
                return status.isError() ? status : status;
            } catch (Throwable ex) {
                if (cat.isDebugEnabled())
                    cat.debug(ex);
                return ConfigStatus.createError(ConfigMsg.getMsgObject("149", ex.getMessage()));
            } finally {
                if (null != configSpaceCS) {
                    try {
                        configSpaceCS.remove();
                    } catch (Exception ignore) {
                    }
                }
            }
        }
    }

    
    class UpgradeCommitStep extends LocalActionStep {
        private boolean committedCS = false;

        UpgradeCommitStep() {
            setDescription(ConfigMsg.getMsgObject("133"));
        }

        public ConfigStatus doStep() {
            IConfigSpaceCS configSpaceCS = null;
            try {
                configSpaceCS = getIConfigSpace();
                // The artificial failure is raised before anything is changed, so it exercises the
                // undo path with an untouched config space.
                if(isUpgradeTrojanFailureStepEnabled()) {
                    return ConfigStatus.createError(new Exception(
                            "Artificial upgrade failure detected in vgnupgrade.xml"));
                }
                CDSComponent cdscomp = getCDSComponent(configSpaceCS);
                cat.debug("Upgrading the version number for the CDS");
                // The new version is written first, so the getStageList call below no longer sees
                // this CDS as needing an upgrade.
                cdscomp.setVariableValue(CDSComponent.VERSION, VersionInfo.getInstance().getShortVersion());
                if (!isMgmtStage(configSpaceCS)) {
                    // NO_UPGRADE is recorded only when no production stage has a CDS left at
                    // another version; isUpgraded reads this value back.
                    if (getStageList().length == 0) {
                        if (cat.isDebugEnabled()) {
                            cat.debug("Setting UPGRADE_STATUS to " + UpgradeStatus.NO_UPGRADE.toString());
                        }
                        setUpgradeStatus(UpgradeStatus.NO_UPGRADE.toString());
                    }
                    cat.debug("Committing config space changes for the CDS");
                    configSpaceCS.commit(true);
                    // Set only after commit succeeds; undoStep uses it to tell a real rollback
                    // from one that comes too late.
                    committedCS = true;
                }
            } catch (Exception e) {
                return ConfigStatus.createError(e);
            } finally {
                if (null != configSpaceCS) {
                    try {
                        configSpaceCS.remove();
                    } catch (Exception ignore) {
                    }
                }
            }
            // Success is reported as INFO message 341, not as plain OK.
            return new ConfigStatus(ConfigStatusCode.INFO, ConfigMsg.getMsgObject("341"));
        }

        public ConfigStatus undoStep() {
            IConfigSpaceCS configSpaceCS = null;
            try {
                configSpaceCS = getIConfigSpace();
                // Revert errors are ignored, so undo always returns a status.
                configSpaceCS.revert();
            } catch (ConfigException ignored) {
            } finally {
                if (null != configSpaceCS) {
                    try {
                        configSpaceCS.remove();
                    } catch (Exception ignore) {
                    }
                }
            }
            // After a commit, the revert cannot take the changes back, so warning 228 is logged
            // and returned instead of OK.
            if (committedCS) {
                MsgObject msgObject = ConfigMsg.getMsgObject("228");
                cat.info(msgObject);
                return ConfigStatus.createWarning(msgObject);
            } else {
                return ConfigStatus.getOK();
            }
        }
    }

   /**
     * Gets action mgrs included in current.
     *
     * @return actionMgrBase[]
     */
    public ActionMgrBase[] getIncludedActionMgrs() {
        return mContainedMgrs;
    }

    /**
     * Returns whether action mgrs are included in current.
     *
     * @return true if included action mgrs are set
     */
    public boolean hasIncludedMgrs() {
        if (mContainedMgrs != null) {
            return true;
        }
        return false;
    }


    /**
     * this method will return the list of optional upgrade modules steps
     *
     * @return the action steps of all included action mgrs
     */
    public ArrayList getIncludedActionSteps() {
        ActionMgrBase[] mgrs = getIncludedActionMgrs();
        ArrayList steps = new ArrayList();
        // The caller must check hasIncludedMgrs first, because a null array fails here.
        for (ActionMgrBase mgr : mgrs) {

            try {
                // Each included manager gets this manager's stage and CDS ids before its steps are
                // built. A failure to copy them is only logged, and that manager's steps are still
                // added.
                mgr.setPropertyValue(STAGE_ID, this.getPropertyValue(STAGE_ID));
                mgr.setPropertyValue(CDS_ID, this.getPropertyValue(CDS_ID));
            } catch (ConfigException e) {
                StringWriter s = new StringWriter();
                e.printStackTrace(new PrintWriter(s));
                cat.debug(s.toString());

            }
            ArrayList dasteps = mgr.getActionStepMgr().getActionSteps();
            for (Object dastep : dasteps) {
                ActionStep step = (ActionStep) dastep;
                steps.add(step);
            }
        }
        return steps;
    }

    /**
     * Backs up DA scripts by copying each file, except earlier backups whose
     * name contains ".pre", to a file with the backup extension appended.
     */
    public void backUpDAScripts(String daScriptDir, String mBackupFileExt, IFileOps fops) throws ConfigException {

        String[] files = fops.getFilesForDirectory(daScriptDir);
        for (String file : files) {
            String fileName = daScriptDir + "/" + file;
            // The test runs on the file name only. Any earlier ".pre..." backup is skipped.
            if (file.contains(".pre")) {
                continue;
            }
            fops.copyFile(fileName,
                    fileName + mBackupFileExt, Boolean.TRUE, Boolean.TRUE);
        }
    }

     /**
     * Get a CSComponent object for the current config space.
     * @return CSComponent
     */
    protected CSComponent getCSComponent() {
        IConfigSpaceCS configSpaceCS = getIConfigSpace();
        return CSComponent.getCSComponent(configSpaceCS);
    }

    /**
     * Returns the CMSComponent.
     * @return CMSComponent
     * @throws ConfigException on error
     */
    protected CMSComponent getCMSComponent() throws ConfigException {
        return getCSComponent().getCMSProduct().getCMSComponent();
    }

    /**
     * Returns the CSAgent component.
     * @return CSAgentComponent
     * @throws ConfigException on error
     */
    protected CSAgentComponent getCSAgentComponent() throws ConfigException {
        return getCMSComponent().getCSAgent();
    }

    /**
     * Alters the default and nullability of a column unless the database
     * already matches them.
     */
    public static void alter81DB2Column(Connection conn, Dbms dbms, String tableName, String columnName, String columnDef, boolean isNullable, String defaultValue)
            throws SQLException, Exception {
        // The column is left alone when it already has the wanted default and nullability, so this
        // can be run again after a partial upgrade without issuing the ALTER twice.
        if (!checkIfDefaultAndNullableEqual(conn, tableName, columnName, isNullable, defaultValue)) {
            cat.debug("ALTER TABLE.COLUMN " + tableName + "." + columnName + " - Modify Default and Nullable.");
            dbms.alterColumn(conn, tableName, columnName, columnDef, isNullable, defaultValue);
        } else {
            cat.debug("ALTER TABLE.COLUMN " + tableName + "." + columnName + " - Modify Default and Nullable - Skipping as DB level changes are already done.");
        }

    }

    /**
     * Checks if the db Default & Nullable of a table column matches with the
     * expectation.
     *
     * @return true if both default and nullable match
     * @throws Exception on error
     */
    public static boolean checkIfDefaultAndNullableEqual(Connection conn, String tableName, String columnName,
                                                         boolean columnNullable, String columnDefault) throws Exception {
        // PostgreSQL folds unquoted identifiers to lower case, while the other databases handled
        // here store them in upper case, so the names are folded to match the catalog before the
        // metadata lookup.
        if (SimpleDBTypeMapper.getDBType(conn).equals(DBType.POSTGRESQL)) {
            tableName = tableName.toLowerCase();
            columnName = columnName.toLowerCase();
        } else {
            tableName = tableName.toUpperCase();
            columnName = columnName.toUpperCase();
        }
        DatabaseMetaData metadata = conn.getMetaData();
        // The schema pattern is the connected user name, so only columns in that user's schema are
        // found. If no row comes back, the result is false and the caller runs the ALTER.
        ResultSet resultSet = metadata.getColumns(null, metadata.getUserName(), tableName, columnName);
        boolean matches = false;
        try {
            // Only the first matching row is inspected.
            if (resultSet.next()) {
                String dbColumnDefault = resultSet.getString("COLUMN_DEF");
                String strDbIsNullbale = resultSet.getString("IS_NULLABLE");
                cat.debug("FROM DB " + metadata.getUserName() + "." + tableName + "." + columnName + " : " + columnDefault + " , "
                        + dbColumnDefault + " : " + columnNullable + " , " + strDbIsNullbale);

                matches = checkDefault(columnDefault, dbColumnDefault) && checkNullable(columnNullable, strDbIsNullbale);

            }
        } finally {
            // The result set is closed even when reading a column throws.
            resultSet.close();
        }
        return matches;
    }

    private static boolean checkDefault(String columnDefault, String dbColumnDefault) {
        boolean sameDefault = false;
        // Two nulls count as equal and one null counts as different. Non-null defaults are
        // compared as exact, case-sensitive strings, with no trimming or quote stripping.
        if (columnDefault == null && dbColumnDefault == null) {
            sameDefault = true;
        } else if (columnDefault != null && dbColumnDefault != null) {
            if (columnDefault.equals(dbColumnDefault)) {
                sameDefault = true;
            } else {
                sameDefault = false;
            }
        } else {
            sameDefault = false;
        }
        return sameDefault;
    }


    private static boolean checkNullable(boolean isNullable, String dbStrIsNullable) {
        boolean sameNullable = false;
        boolean dbIsNullable = false;
        // Only an IS_NULLABLE of "YES", in any case, counts as nullable. "NO", an empty string and
        // null are all treated as not nullable.
        dbIsNullable = (dbStrIsNullable != null && dbStrIsNullable.equalsIgnoreCase("YES")) ? true : false;
        sameNullable = (isNullable == dbIsNullable) ? true : false;
        return sameNullable;
    }

    class UpgradeLogTemplate extends LocalActionStep {

        UpgradeLogTemplate() {
            setDescription(ConfigMsg.getMsgObject("514"));
        }

        public ConfigStatus doStep() {
            IConfigSpaceCS configSpaceCS = null;
            try {
                configSpaceCS = getIConfigSpace();
                CDSComponent cdsComp = getCDSComponent(configSpaceCS);
                // A CDS without application services has no logging component, so it is skipped
                // and the step still returns OK.
                if (cdsComp.isAppSvcs()) {
                    IAgentContext context = getAgentContext();
                    // Worked example: an installation directory "/opt/vgn" gives
                    // "/opt/vgn/adm/logging/vgnlog.xml". The separator is this JVM's
                    // File.separator, not the agent's.
                    String newLogTemplateVarValue = new StringBuilder(context.getOSInfo()
                            .getNormalizedPath(context.getInstallationDirectory())).append(File.separator).
                            append("adm").append(File.separator).append("logging").
                            append(File.separator).append("vgnlog.xml").toString();
                    AppSvcsComponent.getAppSvcsComponent(cdsComp).getLoggingComponent().
                            setVariableValue("LOG_TEMPLATE", newLogTemplateVarValue);
                } else if (cat.isDebugEnabled()) {
                    cat.debug("CDS component with config id : " + cdsComp.getConfigId() +
                            "is not having AppSvcs Component, hence skipping updation of LOG_TEMPLATE" +
                            " config variable value");
                }

            } catch (Throwable ex) {
                if (cat.isDebugEnabled()) {
                    cat.debug(ex);
                }
                return ConfigStatus.createError(ConfigMsg.getMsgObject("515", ex.getMessage()));
            } finally {
                if (null != configSpaceCS) {
                    try {
                        configSpaceCS.remove();
                    } catch (Exception ignore) {
                    }
                }
            }
            return ConfigStatus.getOK();
        }
    }

}
