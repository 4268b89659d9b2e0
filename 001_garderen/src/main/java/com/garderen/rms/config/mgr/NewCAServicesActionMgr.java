/*
 * Drives a configuration wizard that sets up content analysis services for one stage, working from
 * the stage component the manager was created with. Getter methods derive config IDs and
 * directories from that stage and from the chosen agent, and most of them write their defaults
 * back into the manager's properties so that later steps and templates see the same values. The
 * populate and verify methods fill and check those properties, and getActionStepMgr builds the
 * ordered list of inner step classes that does the work. The steps share state through the
 * manager's properties, the config space and three lazily created sub-managers (deployer, error
 * notification and JDBC).
 */
package com.garderen.rms.config.mgr;

import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.component.VgnAgletComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.ejb.ConfigOps;
import com.garderen.config.client.ejb.ConfigOpsHome;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.csconfig.NewJDBCActionMgr;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.logging.Category;
import com.garderen.logging.config.NewLoggingActionMgr;
import com.garderen.rms.config.component.AEComponent;
import com.garderen.rms.config.message.CommonMsg;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.propdesc.CAServicesCfgPropMsg;
import com.garderen.rms.config.stepdesc.AENodeCfgStepMsg;
import com.garderen.rms.config.stepdesc.AEServerCfgStepMsg;
import com.garderen.rms.config.stepdesc.CAServicesCfgStepMsg;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;
import com.garderen.rms.config.stepdesc.DCServerCfgStepMsg;
import com.garderen.rms.config.stepdesc.SZRNodeCfgStepMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.rms.config.util.DatabaseHelper;
import com.garderen.rms.config.util.FileHelper;
import com.garderen.rms.config.util.VMPHelper;
import com.garderen.util.VersionInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.naming.Context;
import javax.naming.InitialContext;

public class NewCAServicesActionMgr extends ActionMgrBase {
    /**
     * Logger shared by the manager and its inner step classes; most debug calls are guarded by
     * isDebugEnabled so the message strings are only built when debug output is on.
     */
    static Category cat = Category.getInstance(NewCAServicesActionMgr.class.getName());

    // Constants used in the Property Names
    public static final String AGENTCFGID = "AgentId";
    /**
     * Property read by the schema step through ConversionHelper.toBoolean; when it is false the
     * schema step returns OK without touching the database, and populateDeployer copies the same
     * value to the deployer manager.
     */
    public static final String OVERWRITE = "OverwriteExistingTables";
    public static final String DATAMART_TIMEZONE = "DatamartTimeZone";
    public static final String REPORTING_TIMEZONE = "ReportingTimeZone";
    public static final String MASTER_FLAG = "MasterFlag";
    /**
     * Driver property key that StepCreateDatamartResource strips out of the JDBC driver properties
     * when the database type is the exact string "ORACLE".
     */
    public static final String V8COMPATIBLE = "oracle.jdbc.V8Compatible";
    public static final String USE_FETCH_SIZE_WITH_LONG_COLUMN = "useFetchSizeWithLongColumn";

    /**
     * Separator between entries of the JDBC driver properties string; the key-stripping code in
     * StepCreateDatamartResource searches for it after the V8Compatible key.
     */
    public static final String SEPARATOR = "|";

    /**
     * Cached on first use from the AgentId property as it stands then; setting AgentId again
     * afterwards does not replace this component, so the agent must be chosen before any directory
     * or context getter runs.
     */
    private CSAgentComponent mAgentComponent = null;
    private NewCADeployerActionMgr mNewCADeployerActionMgr = null;
    private NewErrorNotifyActionMgr mNewErrorNotifyActionMgr = null;
    private NewJDBCActionMgr mNewJDBCActionMgr = null;
    private JDBCComponent mJDBCComponent = null;
    /**
     * Shared formatter for the StartDate property; it is made non-lenient in the constructor so
     * that parsing rejects out-of-range fields.
     */
    private DateFormat mDateFormat = new SimpleDateFormat("MM/dd/yyyy");

    /**
     * Non-lenient parsing makes verifyStartDate fail on a value such as month 13 instead of
     * rolling it over into the next year.
     */
    public NewCAServicesActionMgr() {
        mDateFormat.setLenient(false);
    }

    // Retreive the Agent Component used while processing this wizard
    public CSAgentComponent getAgentComponent() throws ConfigException {
        // The agent ID read here comes from the AgentId property; if it is unset when this first
        // runs, the cached component is built from that value and stays in use for the rest of the
        // wizard.
        if (mAgentComponent == null) {
            mAgentComponent = new CSAgentComponent(getAgentId(), getIConfigSpace());
        }

        return mAgentComponent;
    }

    // Retrieve the list of Agent Components that can be used to
    // deploy Content Analysis Services to
    public ListItem[] getAgents() throws ConfigException {
        // Retrieve the list of Agents this installation manages
        String[] agents = getActionMgrEnv().getAgentIds();

        // Now simply allocate an array large enough to hold the
        // labels and corrsponding values
        ListItem[] items = new ListItem[agents.length];

        // Initialize the list items using IDs provided by ActionMgrEnv
        // and provide the agent name and host for the label
        for (int i = 0; i < agents.length; i++) {
            // A throwaway component is built per agent only to read its name and host for the
            // label; the value is the raw agent ID, so a label reads "name on host" while the
            // selection stores the ID.
            CSAgentComponent agent = new CSAgentComponent(agents[i], getIConfigSpace());
            items[i] = new ListItem();
            items[i].setLabel(agent.getName() + " on " + agent.getHost());
            items[i].setValue(agents[i]);
        }

        return items;
    }

    // Retrieve the instance of the NewCADeployerActionMgr
    // used while processing this wizard
    public NewCADeployerActionMgr getNewCADeployerActionMgr() throws ConfigException {
        // Created once and reused, so the deployer properties set in populateDeployer are still
        // there when StepCreateDatamartDeployer later runs this same instance's steps.
        if (mNewCADeployerActionMgr == null) {
            mNewCADeployerActionMgr = new NewCADeployerActionMgr(getActionMgrEnv(), getStageId());
        }

        return mNewCADeployerActionMgr;
    }

    // Retreive the instance of the NewErrorNotifyActionMgr
    // used while processing this wizard
    public NewErrorNotifyActionMgr getNewErrorNotifyActionMgr() throws ConfigException {
        if (mNewErrorNotifyActionMgr == null) {
            // The error notification manager is rooted at the CAServices config ID (parent ID plus
            // "/caservices") rather than at the stage itself.
            mNewErrorNotifyActionMgr = new NewErrorNotifyActionMgr(getActionMgrEnv(), getCAServicesId());
        }

        return mNewErrorNotifyActionMgr;
    }

    // Retrieve the instance of the NewJDBCActionMgr
    // used while processing this wizard
    public NewJDBCActionMgr getNewJDBCActionMgr() throws ConfigException {
        if (mNewJDBCActionMgr == null) {
            // Built from the agent component's context, so the AgentId property must already be
            // set; the single instance is shared by getContainedActionMgrs and by
            // StepCreateDatamartResource, which reads its property values.
            mNewJDBCActionMgr = new NewJDBCActionMgr(getActionMgrEnv(),
                                                     getAgentComponent().getAgentContext(),
                                                     "/some/bogus/id/since/it/is/not/used",
                                                     false,
                                                     true,
                                                     true,
                                                     true,
                                                     null);
        }

        return mNewJDBCActionMgr;
    }

    // Retrieve the list of available Time Zones
    // Strip out 3 character IDs
    public ListItem[] getTimeZones() throws ConfigException {
        // A TreeMap keyed by ID both sorts the entries alphabetically by ID and collapses any
        // repeated ID into one entry.
        TreeMap tm = new TreeMap();
        int i = 0;

        // Retrieve the list of all Time Zone IDs and
        // add the ID and Display Name to a TreeMap
        String[] ids = TimeZone.getAvailableIDs();
        for (i = 0; i < ids.length; i++) {
            // IDs of exactly three characters are skipped; a three-letter ID is left out while an
            // ID such as "America/New_York" stays, because only the string length is tested.
            if (ids[i].length() != 3) {
                tm.put(ids[i], TimeZone.getTimeZone(ids[i]).getDisplayName());
            }
        }

        // Now simply allocate an array large enough to hold the
        // labels and corrsponding values
        ListItem[] items = new ListItem[tm.size()];

        // Initialize the list items using the ID as the value and
        // the ID followed by the Display Name for the label
        Iterator it = tm.entrySet().iterator();
        // The counter is reset because it was last used as the loop index over all available IDs;
        // the items array is sized from the filtered map, not from that count.
        i = 0;
        while (it.hasNext()) {
            Map.Entry me = (Map.Entry) it.next();
            items[i] = new ListItem();
            items[i].setLabel((String) me.getKey() + " (" + (String) me.getValue() + ")");
            items[i].setValue((String) me.getKey());
            i++;
        }

        return items;
    }

    // Retrieve the configuration ID of the Parent Component
    // using which the Action Manager was created
    public String getParentId() throws ConfigException {
        // The parent is the component the manager was created with; getStageId returns this same
        // value and getCAServicesId builds on it.
        return getConfigComponent().getConfigId();
    }

    // Retrieve the Agent Configuration ID
    public String getAgentId() throws ConfigException {
        // Returns whatever the wizard stored under AgentId; an unset value flows into
        // getAgentComponent and from there into every agent-based path.
        return getPropertyValue(AGENTCFGID);
    }

    // Retrieve the Hierarchy URL depending on the type of the stage
    public String getHierarchyURL() throws ConfigException {
        // Production stages point the hierarchy at cont.xml and all other stages at proc.xml; if
        // the stage lookup fails, isProductionStage answers false and proc.xml is returned.
        if (isProductionStage()) {
            return "/reporting/xml/hierarchy/hierarchy.jsp?hierarchy=cont.xml";
        }
        else {
            return "/reporting/xml/hierarchy/hierarchy.jsp?hierarchy=proc.xml";
        }
    }

    // Retrieve the Active Configuration Agent Identifier
    public String getActiveConfigAgentId() {
        // Any failure while reading the property is swallowed and reported as null instead of
        // being thrown.
        try {
            return getAgentId();
        } catch (Exception ex) {
        }

        return null;
    }

    // Retrieve the Database Resource Type ID
    public String getDBResourceTypeId() throws ConfigException {
        // Builds "<product config ID>/<resource type node name>/<database resource type>", which
        // StepCreateDatamartResource passes as the ResourceTypeCfgId of the new Datamart resource.
        return getStageComponent().getCMSComponent().getCMSProduct().getConfigId()
               + "/" + RegResourceTypeComponent.NODE_NAME + "/" + RegResourceTypeComponent.DB_RESOURCETYPE;
    }

    // Retreive the Config ID of the CAServicesComponent configuration node
    public String getCAServicesId() throws ConfigException {
        // With a parent ID of "/p" this yields "/p/caservices"; the same string is the relative
        // directory under the agent's working directory and the target of most batch actions.
        return getParentId() + "/" + "caservices";
    }

    // Retrieve the Config ID of the Stage
    public String getStageId() throws ConfigException {
        return getParentId();
    }

    // Retrieve the Stage Component using which the ActionMgr was created
    public StageComponent getStageComponent() throws ConfigException {
        // The cast assumes the manager was created on a stage component; any other component type
        // makes this throw ClassCastException, which isProductionStage turns into false.
        return (StageComponent) getConfigComponent();
    }

    // Check if the stage with which the Action Manager was created
    // is defined as a Production Stage or not
    public boolean isProductionStage() {
        try {
            // Every exception, including a failed cast or lookup, is swallowed and the stage is
            // then treated as non-production, which leaves out the four production-only steps.
            return(getStageComponent().isProductionStage());
        }
        catch (Exception ex) {}

        return false;
    }

    // Retreive the Configuration ID of the Management Application Server
    public String getMgmtASConfigId() throws ConfigException {
        CMSProduct.ContentMgmtSvcs cmSvcs = getStageComponent().getCMSComponent().getCMSProduct().getCMServices();

        // Looks up vmc nodes logically included under the content management services node; the
        // following check requires exactly one.
        String[] vmcIds = getIConfigSpace().getNodePathsRelatedTo(cmSvcs.getConfigId(),
                                                                  "vmc",
                                                                  ConfigRelation.LOGICAL_INCLUSION,
                                                                  true);

        // Zero matches and more than one match are both errors; the method never picks one of
        // several candidates.
        if (vmcIds.length != 1) {
            throw new ConfigException(ExceptionMsg.getMsgObject("1", "vmc"));
        }

        // From the single vmc node, follows physical associations to "as" nodes and again demands
        // exactly one result.
        String[] asIds = getIConfigSpace().getNodePathsRelatedFrom(vmcIds[0],
                                                                   "as",
                                                                   ConfigRelation.PHYSICAL_ASSOCIATION,
                                                                   true);

        // Same rule as for the vmc lookup: any count other than one throws instead of returning a
        // guess.
        if (asIds.length != 1) {
            throw new ConfigException(ExceptionMsg.getMsgObject("1", "as"));
        }

        return asIds[0];
    }

    // Retreive the Configuration ID of the Datamart Node
    public String getDatamartConfigId() throws ConfigException {
        return getJDBCComponent().getParentId();
    }

    // Retrieve the Datamart Database Definition
    public JDBCComponent getJDBCComponent() throws ConfigException {
        if (mJDBCComponent == null) {
            // Finds the stage's database resource named "Datamart", which
            // StepCreateDatamartResource creates; once found it is cached, so later changes to
            // that resource are not re-read through this manager.
            mJDBCComponent = (JDBCComponent) getStageComponent().getResource(RegResourceTypeComponent.DB_RESOURCETYPE,
                                                                             "Datamart");
        }
        return mJDBCComponent;
    }

    // Retrieve the Relative Directory under the Agent's Working Directory
    public String getRelativeDirectory() throws ConfigException {
        return getCAServicesId();
    }

    // Retrieve the Root Configuration Directory
    public String getRootConfigDirectory() throws ConfigException {
        // Working directory plus relative directory, normalised for the agent's operating system;
        // with working directory "/w" and parent "/p" the input is "/w/p/caservices".
        return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(getAgentComponent().getWorkingDirectory() + getRelativeDirectory());
    }

    // Retrieve the Installation Directory
    public String getInstallationDirectory() throws ConfigException {
        return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(getAgentComponent().getInstallationDirectory());
    }

    // Retrieve the directory that holds all the customization files
    public String getCustomizationDirectory() throws ConfigException {
        // With working directory "/w" and parent "/p" this gives "/w/p/caservices/customization";
        // StepCreateDirectories creates it and the copy and schema steps read from it.
        return getAgentComponent().getWorkingDirectory() + getRelativeDirectory() + "/customization";
    }

    // Retrieve the Master Flag
    public String getMasterFlag() throws ConfigException {
        // An empty or missing MasterFlag defaults to "True" unless another stage of the same
        // product already carries an AE component.
        String masterFlag = getPropertyValue(MASTER_FLAG);
        if (masterFlag == null || masterFlag.length() == 0) {
            masterFlag = "True";

            // Collects every stage logically included under the product's CD services node, which
            // can include the current stage.
            String[] stageIds = getIConfigSpace().getNodePathsRelatedTo(
                    getStageComponent().getCMSComponent().getCMSProduct().getCDServices().getConfigId(),
                    StageComponent.TYPE_STR,
                    ConfigRelation.LOGICAL_INCLUSION, true);
            // The scan stops at the first stage whose AEComponent lookup returns non-null; for
            // example, with three stages where only the second has one, masterFlag becomes "False"
            // after two iterations.
            for (int i = 0; i < stageIds.length; i++) {
                StageComponent stageComp = new StageComponent(stageIds[i], getIConfigSpace());
                if (stageComp != null) {
                    // A non-null result is the only condition that turns the flag to "False";
                    // stages without the component leave it at "True".
                    AEComponent casComp = AEComponent.getAEComponent(stageComp);
                    if (casComp != null) {
                        masterFlag = "False";
                        break;
                    }
                }
            }
        }
        // The value is written back even when it was already set, so the flag is fixed after the
        // first call and later calls skip the stage scan.
        setPropertyValue(MASTER_FLAG, masterFlag);

        return masterFlag;
    }

    // Return the version of this codebase.
    public String getVersion() {
        // Reports the running code's full version string taken from VersionInfo, not a value
        // stored in the wizard's properties.
        return VersionInfo.getInstance().getFullVersion();
    }

    // Retrieve the Start Date
    public String getStartDate() throws ConfigException {
        // If no StartDate was entered, today's date in MM/dd/yyyy form, using the JVM default time
        // zone, becomes the value.
        String startDate = getPropertyValue("StartDate");
        if (startDate == null || startDate.length() == 0) {
            startDate = mDateFormat.format(new Date());
        }
        // Writing the default back means repeated calls return the same day even if they span
        // midnight.
        setPropertyValue("StartDate", startDate);
        return startDate;
    }

    // Retrieve the product data directory of this installation
    public String getDataDirectory() throws ConfigException {
        String dataDir = getPropertyValue("DataDirectory");
        if (dataDir == null || dataDir.length() == 0) {
            // Default path is working directory plus relative directory plus "/data", for example
            // "/w/p/caservices/data".
            dataDir = getAgentComponent().getWorkingDirectory() + getRelativeDirectory() + "/data";
        }
        // A user-supplied directory is normalised as well before being stored back, so the
        // property always holds the normalised form after this call.
        dataDir = getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(dataDir);
        setPropertyValue("DataDirectory", dataDir);
        return dataDir;
    }

    // Retrieve the product manifest directory of this installation
    public String getManifestDirectory() throws ConfigException {
        String manifestDir = getPropertyValue("ManifestDirectory");
        if (manifestDir == null || manifestDir.length() == 0) {
            // Same defaulting as the data directory but ending in "/manifest"; the result is also
            // normalised and written back.
            manifestDir = getAgentComponent().getWorkingDirectory() + getRelativeDirectory() + "/manifest";
        }
        manifestDir = getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(manifestDir);
        setPropertyValue("ManifestDirectory", manifestDir);
        return manifestDir;
    }

    // ---------------------------------------------------------------------------
    // Populate Methods
    // These methods provide default values for properties.
    // ---------------------------------------------------------------------------

    // Populate the Deployer Related Properties
    public ConfigStatus populateDeployer() {
        try {
            NewCADeployerActionMgr mgr = getNewCADeployerActionMgr();

            // These properties are set on the deployer manager before it runs its own steps;
            // SkipCommit "True" is passed along with the agent and overwrite settings.
            mgr.setPropertyValue(AGENTCFGID, getAgentId());
            mgr.setPropertyValue("SkipCommit", "True");
            mgr.setPropertyValue(OVERWRITE, this.getPropertyValue(OVERWRITE));

            // A fresh logging manager is used only for its list of property names; each value is
            // then taken from this manager's properties, so logging settings entered in this
            // wizard reach the deployer.
            ConfigProperty[] props = (new NewLoggingActionMgr()).getProperties();
            for (int i = 0; i < props.length; i++) {
                props[i].setValue(getPropertyValue(props[i].getName()));
            }
            mgr.setPropertyValues(props);

            return ConfigStatus.getOK();
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }

    // Populate the Time Zones
    public ConfigStatus populateTimeZones() {
        try {
            // Defaults are applied only when the datamart time zone is empty; if it is already
            // set, the reporting time zone is left unchanged even when it is empty.
            String tz = getPropertyValue(DATAMART_TIMEZONE);
            if (tz == null || tz.length() == 0) {
                tz = TimeZone.getDefault().getID();

                setPropertyValue(DATAMART_TIMEZONE, tz);
                // Both time zones receive the same default, the JVM's default zone ID.
                setPropertyValue(REPORTING_TIMEZONE, tz);
            }
            return ConfigStatus.getOK();
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }

    // Populate the Start Date
    public ConfigStatus populateStartDate() {
        try {
            // Called only for the side effect of storing a default StartDate; the returned string
            // is discarded.
            getStartDate();
            return ConfigStatus.getOK();
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }

    // Populate the Directories
    public ConfigStatus populateDirectories() {
        try {
            // Both getters store their defaults back into the properties, so after this call both
            // directory properties hold normalised paths.
            getDataDirectory();
            getManifestDirectory();

            return ConfigStatus.getOK();
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }

    // ----------------------------------------------------------------------
    // Verify Methods
    // These methods verify values provided by the user. As shown below,
    // they can also create a directory and then verify if the directory
    // got created or not.
    // ----------------------------------------------------------------------

    // Verify the Start Date
    public ConfigStatus verifyStartDate() {
        try {
            // The format-after-parse round trip throws when the stored string is not a real date
            // in MM/dd/yyyy form; the non-lenient formatter rejects values such as month 13.
            mDateFormat.format(mDateFormat.parse(getStartDate()));

            return ConfigStatus.getOK();
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }

    // Verify the product data and manifest directories of this installation
    public ConfigStatus verifyDirectories() {
        try {
            // Check to see if the Product Data directory exists
            if (!FileHelper.verifyIfExists(getAgentComponent().getAgentContext(), getDataDirectory())) {
                // Create the directory
                FileHelper.createDirectory(getAgentComponent().getAgentContext(), getDataDirectory());

                // Now check to see if the Product Data directory exists now
                if (!FileHelper.verifyIfExists(getAgentComponent().getAgentContext(), getDataDirectory())) {
                    // Reached only when creating the directory did not make it appear; the message
                    // carries the normalised path of the data directory.
                    throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(), "4", getDataDirectory()));
                }
            }

            // Check to see if the Product Manifest directory exists
            if (!FileHelper.verifyIfExists(getAgentComponent().getAgentContext(), getManifestDirectory())) {
                // Create the directory
                FileHelper.createDirectory(getAgentComponent().getAgentContext(), getManifestDirectory());

                // Now check to see if the Product Manifest directory exists now
                if (!FileHelper.verifyIfExists(getAgentComponent().getAgentContext(), getManifestDirectory())) {
                    // Same create-then-recheck rule as for the data directory, with the manifest
                    // path in the message.
                    throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(), "4", getManifestDirectory()));
                }
            }

            return ConfigStatus.getOK();
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }

    // ---------------------------------------------------------------------------
    // Get Methods
    // ---------------------------------------------------------------------------

    // Retrieve the property information for this Action Manager
    public ConfigProperty[] getProperties() {
        // Properties are keyed by name, so when two sources define the same name the one added
        // later replaces the earlier entry.
        HashMap map = new HashMap();
        ConfigProperty prop = null;

        // Add our own property values to this list
        prop = new ConfigProperty(AGENTCFGID);
        prop.setDescription(CAServicesCfgPropMsg.getMsgObject(getClass().getClassLoader(), "5"));
        map.put(prop.getName(), prop);

        prop = new ConfigProperty(OVERWRITE);
        prop.setDescription(CAServicesCfgPropMsg.getMsgObject(getClass().getClassLoader(), "1"));
        map.put(prop.getName(), prop);

        prop = new ConfigProperty(DATAMART_TIMEZONE);
        prop.setDescription(CAServicesCfgPropMsg.getMsgObject(getClass().getClassLoader(), "2"));
        map.put(prop.getName(), prop);

        prop = new ConfigProperty(REPORTING_TIMEZONE);
        prop.setDescription(CAServicesCfgPropMsg.getMsgObject(getClass().getClassLoader(), "3"));
        map.put(prop.getName(), prop);

        prop = new ConfigProperty(MASTER_FLAG);
        prop.setDescription(CAServicesCfgPropMsg.getMsgObject(getClass().getClassLoader(), "4"));
        map.put(prop.getName(), prop);

        // Retrieve the properties of the related Action Managers and add to this list
        ConfigProperty[] props = null;
        int i = 0;

        // Fresh sub-manager instances are built only to read their property definitions, so their
        // descriptions and defaults come from those classes rather than from the live
        // sub-managers.
        props = (new NewCADeployerActionMgr()).getProperties();
        for (i = 0; i < props.length; i++) {
            map.put(props[i].getName(), props[i]);
        }

        props = (new NewErrorNotifyActionMgr()).getProperties();
        for (i = 0; i < props.length; i++) {
            map.put(props[i].getName(), props[i]);
        }

        props = (new NewJDBCActionMgr()).getProperties();
        for (i = 0; i < props.length; i++) {
            map.put(props[i].getName(), props[i]);
        }

        props = (new NewAEServerActionMgr()).getProperties();
        for (i = 0; i < props.length; i++) {
            map.put(props[i].getName(), props[i]);
        }

        props = (new NewAENodeActionMgr()).getProperties();
        for (i = 0; i < props.length; i++) {
            map.put(props[i].getName(), props[i]);
        }

        props = (new NewDCServerActionMgr()).getProperties();
        for (i = 0; i < props.length; i++) {
            map.put(props[i].getName(), props[i]);
        }

        props = (new NewSZRNodeActionMgr()).getProperties();
        for (i = 0; i < props.length; i++) {
            map.put(props[i].getName(), props[i]);
        }

        props = (new NewLoggingActionMgr()).getProperties();
        for (i = 0; i < props.length; i++) {
            map.put(props[i].getName(), props[i]);
        }

        // HttpPort is dropped after all merges, so no contained manager can reintroduce it into
        // this wizard's property list.
        map.remove("HttpPort");

        // Retrieve the list of properties from the Map
        Collection col = map.values();

        // The result follows HashMap iteration order, so callers get no defined ordering of the
        // properties.
        ConfigProperty[] propArray = new ConfigProperty[col.size()];
        propArray = (ConfigProperty[]) col.toArray(propArray);

        return propArray;
    }

    // Retrieve the top level wizard used to create the action manager described by this object
    public String getWizardName() {
        return "/com/garderen/rms/config/wizard/newcaservices.xml";
    }

    // Retrieve the names of top level component templates used by this action manager
    public String[] getTemplateNames() {
        // Both template paths are listed even though processBasicTemplate processes the second
        // only for production stages.
        ArrayList list = new ArrayList();

        list.add("/com/garderen/rms/config/template/caservices_cfg.xml");
        list.add("/com/garderen/rms/config/template/catopsites_cfg.xml");

        String[] templates = new String[list.size()];
        templates = (String[]) list.toArray(templates);

        return templates;
    }

    // Validate the directories and, if they are fine, the start date
    public ConfigStatus validateProperties() {
        try {
            // Directories are checked first; the start date is checked only when that result is
            // exactly OK, so a WARNING from verifyDirectories is returned without checking the
            // date.
            ConfigStatus status = ConfigStatus.getOK();
            status = verifyDirectories();
            if (status.getConfigStatusCode() == ConfigStatusCode.OK) {
                status = verifyStartDate();
            }

            return status;
        }
        catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }

    // ---------------------------------------------------------------------------
    // Action Step Related Methods
    // ---------------------------------------------------------------------------

    // Build the list of Action Steps performed by this Action Manager
    public ActionStepMgr getActionStepMgr() {
        // Read once, so all four production-only steps are included or left out together for this
        // list.
        boolean isProductionStage = isProductionStage();
        // Built in rollback-on-failure mode; the steps that define undoStep mostly revert the
        // config space.
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

        // Runs first because later steps look up the stage resource named "Datamart" through
        // getJDBCComponent, which this step creates.
        mgr.addStep(new StepCreateDatamartResource());
        // Processing the basic template also runs populateDeployer, so the deployer manager is
        // configured before StepCreateDatamartDeployer runs in production.
        mgr.addStep(new StepProcessMyTemplate());
        mgr.addStep(new StepProcessErrorNotifyTemplate());
        if (isProductionStage) {
            mgr.addStep(new StepCreateDatamartDeployer());
        }
        // Directory creation precedes the copy and schema steps, which expand archives into and
        // read scripts from the customization directory.
        mgr.addStep(new StepCreateDirectories());
        mgr.addStep(new StepCopyCustomizationFiles());
        mgr.addStep(new StepCreateDatamartSchema());
        mgr.addStep(new StepCreateAEServer());
        mgr.addStep(new StepCreateAENode());
        if (isProductionStage) {
            mgr.addStep(new StepCreateDCServer());
            mgr.addStep(new StepCreateSZRNode());
        }
        // Config files are pushed after all creation steps, and only in production is the
        // deployment agent started afterwards; a non-production stage runs nine steps and a
        // production stage thirteen.
        mgr.addStep(new StepPushCacheFiles());
        if (isProductionStage) {
            mgr.addStep(new StepStartDeploymentAgent());
        }

        return mgr;
    }

    // Retrieve the Action Managers this Action Manager uses
    public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
        // All three entries come from the lazy getters, so they are the same instances the steps
        // use; the deployer getter is included even for non-production stages.
        ActionMgrBase[] containedMgrs = new ActionMgrBase[3];

        containedMgrs[0] = getNewCADeployerActionMgr();
        containedMgrs[1] = getNewErrorNotifyActionMgr();
        containedMgrs[2] = getNewJDBCActionMgr();

        return containedMgrs;
    }

    // Retrieve the components affected by this Action Manager
    public ComponentUpdate[] getComponentUpdates() {
        try {
            // The CAServices node is reported as created and the parent stage as changed.
            ComponentUpdate[] updates = new ComponentUpdate[2];
            updates[0] = new ComponentUpdate(getCAServicesId(), ComponentUpdate.CREATED);
            updates[1] = new ComponentUpdate(getParentId(), ComponentUpdate.CHANGED);
            return updates;
        } catch (Exception ex) {
            // Any failure while building the IDs yields null rather than an empty array.
            return null;
        }
    }

    // Process the templates associated with this Action Manager
    private ConfigStatus processBasicTemplate() {
        try {
            // The populate calls run first so that their defaults are stored as properties before
            // the template is processed.
            populateTimeZones();
            populateStartDate();
            populateDirectories();
            populateDeployer();
            getMasterFlag();

            // Set on this manager before the template is processed, in the same way
            // populateDeployer sets it on the deployer manager.
            setPropertyValue("SkipCommit", "True");

            // The first template's error is returned at once; the second template is attempted
            // only when the first did not fail.
            ConfigStatus status = getTemplateOps().processTemplate("/com/garderen/rms/config/template/caservices_cfg.xml", this).getConfigStatus();
            if (status.isError()) {
                return status;
            }

            // For non-production stages the first template's status is returned as the result.
            if (isProductionStage()) {
                status = getTemplateOps().processTemplate("/com/garderen/rms/config/template/catopsites_cfg.xml", this).getConfigStatus();
            }

            return status;
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }

    // Find the HTTP component included by one of the DA's aglets
    public HTTPComponent getHTTPComponent(DAComponent daComp) throws ConfigException {
        // Returns the HTTP component of the first aglet whose included "common.http" config ID is
        // non-empty, or null when no aglet has one.
        VgnAgletComponent[] vgnAglets = daComp.getVgnAgentComponent().getVgnAgletComponents();
        for(int i = 0; i < vgnAglets.length; i++) {
            String cfgId = vgnAglets[i].getIncludedComponentConfigID("common.http");
            if(cfgId != null && cfgId.length() > 0) {
                if (cat.isDebugEnabled()) {
                    cat.debug("ConfigId for HTTPComponent "  + cfgId);
                }
                HTTPComponent httpComp = new HTTPComponent(cfgId, getIConfigSpace());

                return httpComp;
            }
        }

        return null;
    }

    // Step to start the Datamart Deployment Agent

    class StepStartDeploymentAgent extends LocalActionStep {
        /**
         * The description comes from a message bundle loaded through this step class's class
         * loader, as with the other steps.
         */
        public StepStartDeploymentAgent() {
            setDescription(CAServicesCfgStepMsg.getMsgObject(getClass().getClassLoader(), "13"));
        }

        public ConfigStatus doStep() {
            try
            {
                if (cat.isDebugEnabled()) {
                  cat.debug("Starting Datamart Deployment Agent");
                }

                // Get the CDS Ids from the Stage.
                String[] cdsIds = getStageComponent().getCDSIds();

                // Every CDS of the stage is visited, and within it every DA; only DA services
                // named "Datamart" are acted on.
                for (int i = 0; i < cdsIds.length; i++)
                {
                        CDSComponent cdsComponent = new CDSComponent(cdsIds[i],getIConfigSpace());

                        // Get DA Ids
                        String [] daIds = cdsComponent.getDAIds();

                        for (int j = 0; j < daIds.length; j++) {

                            // Get the DAServicesComponent from the DA configId.
                            DAServicesComponent daSvcComp = new DAServicesComponent(daIds[j], getIConfigSpace());

                            // The name match ignores case, so "datamart" and "DATAMART" are both
                            // handled.
                            if (!daSvcComp.getName().equalsIgnoreCase("Datamart")) continue;

                            // The agent process for the DA is started before its endpoint is
                            // registered and pinged.
                            VMPHelper.startProcess(getAgentComponent().getAgentContext(),
                                                   daSvcComp.getVgnAgentComponent().getVMPComponent(),
                                                   CommonMsg.getMsgObject(getClass().getClassLoader(), "49", daSvcComp.getLabel()), null);

                            if (cat.isDebugEnabled()) {
                              cat.debug("Deployment Agent Started");
                            }

                          // The endpoint is registered under the DA's name with the agent
                          // component's config ID as its configuration ID.
                          String vgnAgentId = daSvcComp.getVgnAgentComponent().getConfigId();
                          if (cat.isDebugEnabled()) {
                              cat.debug ("Going to check if Endpoint is reachable from the VCM");
                          }
                          ConfigStatus status1 = ConfigStatus.getOK();
                          EPInfoBundle epInfo = new EPInfoBundle();
                          CMSAgent cmsAgent = new CMSAgent();
                          epInfo.setEPName(daSvcComp.getName());
                          epInfo.setEPCfgId(vgnAgentId);

                          HTTPComponent httpComp = getHTTPComponent(daSvcComp.getDAComponent());
                          // Port and SSL flag come from the HTTP component found by
                          // getHTTPComponent, and the protocol becomes "https" only when SSL is
                          // enabled on it.
                          Integer port = new Integer(httpComp.getPort());
                          boolean enableSSL = httpComp.getEnableSSL();
                          String protocol = "http";
                          if (enableSSL) {
                            protocol = "https";
                          }
                          Map params = new HashMap();
                          // The host is taken from the DA's config agent, while port and protocol
                          // come from its HTTP component.
                          params.put("HOST",  daSvcComp.getConfigAgent().getHost());
                          params.put("PORT",  port.toString());
                          params.put("PROTOCOL", protocol);
                          params.put("EPCLASSNAME", "com.garderen.cms.deployment.epproxy.daproxy.DAProxy");

                          epInfo.setParams(params);
                          if (cat.isDebugEnabled()) {
                                cat.debug ("Calling setEPInitParams");
                          }
                          // A failure to set the init params returns an error at once, so DAs
                          // later in the loop are not processed.
                          status1 = cmsAgent.setEPInitParams(epInfo);
                          if (status1.isError()) {
                                return ConfigStatus.createError(status1.getMessageObject());
                          }
                          // Up to five pings, each after a two-second sleep, for at most about ten
                          // seconds of waiting; the loop ends early on the first successful ping.
                          for(int k=0; k<5; k++) {
                          Thread.sleep(2000);
                          if (cat.isDebugEnabled()) {
                                cat.debug ("pinging endpoint "+k+"th time");
                          }
                          // Exceptions thrown by pingEP are caught and count as a failed attempt.
                          boolean bAlive = false;
                          try {
                                bAlive = cmsAgent.pingEP(epInfo);
                                if(bAlive)
                                {
                                    cat.debug ("endpoint alive");
                                    break;
                                }
                          } catch (Throwable th) {
                          }
                          }
                          if (cat.isDebugEnabled()) {
                                cat.debug ("Restart EndPoint after adding all " +
                                           "subscriptions for DA -" + daSvcComp.getName());
                          }
                          // The restart runs whether or not any ping succeeded; an error here
                          // stops processing of the remaining DAs.
                          status1 = cmsAgent.restartEP(epInfo);
                          if (status1.isError()) {
                                return ConfigStatus.createError(status1.getMessageObject());
                          }

                        }
                }
                    // Reached only when every matching DA was started, registered and restarted
                    // without an error status.
                    return ConfigStatus.getOK();
            }
            catch (Exception ex) {
              return ConfigStatus.createError(ex);
            }
        }

     }

    /**
     * Pushes all config files as one step, with no override of undoStep.
     */
    class StepPushCacheFiles extends LocalActionStep {
        public StepPushCacheFiles () {
            setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "8"));
        }

        public ConfigStatus doStep() {
            try
            {
                if (cat.isDebugEnabled()) {
                  cat.debug("Pushing All Config Files");
                }

                // Push all the config files
                pushAllConfigFiles();

                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
    }

    /**
     * Creates the sessionizer through a batch action on the CAServices node; added only for
     * production stages.
     */
    class StepCreateSZRNode extends LocalActionStep {
        public StepCreateSZRNode() {
            setDescription(SZRNodeCfgStepMsg.getMsgObject(getClass().getClassLoader(), "1"));
        }

        public ConfigStatus doStep() {
            ConfigOps ops = null;

            try {
                if (cat.isDebugEnabled()) {
                    cat.debug ("Creating Sessionizer");
                }

                // The ConfigOps bean home is found through JNDI under its fully qualified
                // interface name, the same lookup the other batch-action steps use.
                Context ctx = new InitialContext();
                ConfigOpsHome home = (ConfigOpsHome) ctx.lookup("com.garderen.config.client.ejb.ConfigOps");

                ArrayList list = null;
                ConfigProperty props[] = null;
                ConfigProperty propArray[] = null;
                ConfigActionResult result = null;

                // A bean instance is created per step run and released in the finally block.
                ops = home.create();
                list = new ArrayList();

                // Only the names come from getProperties; each value is read again from this
                // manager through getProperty, so the batch action receives the current wizard
                // values.
                props = getProperties();
                for (int i = 0; i < props.length; i++) {
                    list.add(getProperty(props[i].getName()));
                }
                propArray = new ConfigProperty[list.size()];
                propArray = (ConfigProperty[]) list.toArray(propArray);

                // Runs the CREATE_SESSIONIZER action on the CAServices node with the full property
                // set; an error status is passed back unchanged.
                result = ops.doBatchAction(getCAServicesId(),
                                           "CREATE_SESSIONIZER",
                                           null,
                                           propArray,
                                           true);

                if(result.getConfigStatus().isError()) {
                    return result.getConfigStatus();
                }
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            } finally {
                // The bean is released on both success and failure, and errors during removal are
                // ignored so they cannot replace the step's result.
                if (ops != null) {
                    try {
                        ops.remove();
                    } catch (Exception ex) {
                    }
                }
            }
        }

        /**
         * Undo reverts pending changes in the config space; it does not remove anything already
         * committed.
         */
        public ConfigStatus undoStep() {
            try {
                getIConfigSpace().revert();
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
    }

    /**
     * Creates the collector through a batch action on the CAServices node; added only for
     * production stages.
     */
    class StepCreateDCServer extends LocalActionStep {
        public StepCreateDCServer() {
            setDescription(DCServerCfgStepMsg.getMsgObject(getClass().getClassLoader(), "1"));
        }

        public ConfigStatus doStep() {
            ConfigOps ops = null;

            try {
                if (cat.isDebugEnabled()) {
                    cat.debug ("Creating Data Collector Server");
                }

                Context ctx = new InitialContext();
                ConfigOpsHome home = (ConfigOpsHome) ctx.lookup("com.garderen.config.client.ejb.ConfigOps");

                ArrayList list = null;
                ConfigProperty props[] = null;
                ConfigProperty propArray[] = null;
                ConfigActionResult result = null;

                ops = home.create();
                list = new ArrayList();

                props = getProperties();
                for (int i = 0; i < props.length; i++) {
                    list.add(getProperty(props[i].getName()));
                }
                propArray = new ConfigProperty[list.size()];
                propArray = (ConfigProperty[]) list.toArray(propArray);

                // Same property collection as the sessionizer step, with the CREATE_COLLECTOR
                // action on the CAServices node.
                result = ops.doBatchAction(getCAServicesId(),
                                           "CREATE_COLLECTOR",
                                           null,
                                           propArray,
                                           true);

                if(result.getConfigStatus().isError()) {
                    return result.getConfigStatus();
                }
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            } finally {
                if (ops != null) {
                    try {
                        ops.remove();
                    } catch (Exception ex) {
                    }
                }
            }
        }

        public ConfigStatus undoStep() {
            try {
                getIConfigSpace().revert();
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
    }

    /**
     * Runs after the analysis server step, because it addresses the nodes component under that
     * server.
     */
    class StepCreateAENode extends LocalActionStep {
        public StepCreateAENode() {
            setDescription(AENodeCfgStepMsg.getMsgObject(getClass().getClassLoader(), "1"));
        }

        public ConfigStatus doStep() {
            ConfigOps ops = null;

            try {
                if (cat.isDebugEnabled()) {
                    cat.debug ("Creating Analysis Node");
                }

                Context ctx = new InitialContext();
                ConfigOpsHome home = (ConfigOpsHome) ctx.lookup("com.garderen.config.client.ejb.ConfigOps");

                ArrayList list = null;
                ConfigProperty props[] = null;
                ConfigProperty propArray[] = null;
                ConfigActionResult result = null;

                ops = home.create();
                list = new ArrayList();

                props = getProperties();
                for (int i = 0; i < props.length; i++) {
                    list.add(getProperty(props[i].getName()));
                }
                propArray = new ConfigProperty[list.size()];
                propArray = (ConfigProperty[]) list.toArray(propArray);

                // The target is the nodes component under the AE server of the CAServices node; if
                // the server step has not run, this lookup is where the step fails.
                result = ops.doBatchAction(
                    (new AEComponent(getCAServicesId(), getIConfigSpace())).getAEServerComponent().getAENodesComponent().getConfigId(),
                    "CREATE",
                    null,
                    propArray,
                    true);

                if(result.getConfigStatus().isError()) {
                    return result.getConfigStatus();
                }
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            } finally {
                if (ops != null) {
                    try {
                        ops.remove();
                    } catch (Exception ex) {
                    }
                }
            }
        }

        public ConfigStatus undoStep() {
            try {
                getIConfigSpace().revert();
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
    }

    /**
     * Creates the analysis server that the node step then builds on.
     */
    class StepCreateAEServer extends LocalActionStep {
        public StepCreateAEServer() {
            setDescription(AEServerCfgStepMsg.getMsgObject(getClass().getClassLoader(), "1"));
        }

        public ConfigStatus doStep() {
            ConfigOps ops = null;

            try {
                if (cat.isDebugEnabled()) {
                    cat.debug ("Creating Analysis Server");
                }

                Context ctx = new InitialContext();
                ConfigOpsHome home = (ConfigOpsHome) ctx.lookup("com.garderen.config.client.ejb.ConfigOps");

                ArrayList list = null;
                ConfigProperty props[] = null;
                ConfigProperty propArray[] = null;
                ConfigActionResult result = null;

                ops = home.create();
                list = new ArrayList();

                props = getProperties();
                for (int i = 0; i < props.length; i++) {
                    list.add(getProperty(props[i].getName()));
                }
                propArray = new ConfigProperty[list.size()];
                propArray = (ConfigProperty[]) list.toArray(propArray);

                // The CREATE_ANALYSISMGR action runs on the CAServices node and creates the server
                // that StepCreateAENode addresses.
                result = ops.doBatchAction(getCAServicesId(),
                                           "CREATE_ANALYSISMGR",
                                           null,
                                           propArray,
                                           true);

                if(result.getConfigStatus().isError()) {
                    return result.getConfigStatus();
                }
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            } finally {
                if (ops != null) {
                    try {
                        ops.remove();
                    } catch (Exception ex) {
                    }
                }
            }
        }

        public ConfigStatus undoStep() {
            try {
                getIConfigSpace().revert();
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
    }

    // Create the Datamart Schema
    class StepCreateDatamartSchema extends LocalActionStep {
        /**
         * Runs after the customization files are expanded, since the schema helper is given the
         * customization directory.
         */
        public StepCreateDatamartSchema() {
            setDescription(CAServicesCfgStepMsg.getMsgObject(getClass().getClassLoader(), "3"));
        }

        public ConfigStatus doStep() {
            try
            {
                // When the flag is false, or when toBoolean reads the property as false, the step
                // returns OK without touching the database.
                if (!ConversionHelper.toBoolean(getPropertyValue(OVERWRITE))) {
                    if (cat.isDebugEnabled()) {
                       cat.debug("Skipping Datamart creation at user request");
                    }
                    return ConfigStatus.getOK();
                }

                if (cat.isDebugEnabled()) {
                    cat.debug("Preparing DataMart");
                }

                // Connection details come from the Datamart JDBC resource created by the first
                // step, and the production flag is passed through to the helper.
                ConfigStatus status = DatabaseHelper.createDatamart(getAgentComponent().getAgentContext(),
                                                                    getJDBCComponent().getDriverClass(),
                                                                    getJDBCComponent().getDriverURL(),
                                                                    getJDBCComponent().getDriverProperties(),
                                                                    getCustomizationDirectory(),
                                                                    isProductionStage());
                // OK and WARNING both lead to a commit; an error status is returned without
                // committing.
                if (status.getConfigStatusCode() == ConfigStatusCode.OK ||
                    status.getConfigStatusCode() == ConfigStatusCode.WARNING) {
                    getIConfigSpace().commit(true);
                }

                return status;
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }

        public ConfigStatus undoStep() {
            try {
                getIConfigSpace().revert();
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
    }

    // Copy the required files to the customization directory.
    class StepCopyCustomizationFiles extends LocalActionStep {
        /**
         * Expands the database-specific script archive chosen from the Datamart resource's
         * database type into the customization directory.
         */
        public StepCopyCustomizationFiles() {
            setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "16"));
        }

        public ConfigStatus doStep() {
            try
            {
                if (cat.isDebugEnabled()) {
                    cat.debug("Copying Customization Files");
                }

                // A null type and an empty type raise different messages, so a missing value can
                // be told apart from a blank one.
                String dbType = getJDBCComponent().getDatabaseType();
                if (dbType == null) {
                    throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(), "5", "JDBC Driver Type"));
                }
                else if (dbType.length() == 0) {
                    throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(), "6", "JDBC Driver Type"));
                }
                String archive = null;
                // Matching ignores case, so "db2" selects the same archive as "DB2"; any type
                // outside the four names fails.
                if (dbType.equalsIgnoreCase("DB2")) {
                    archive = "vgnrmscommondb2.zip";
                }
                else if (dbType.equalsIgnoreCase("ORACLE")) {
                    archive = "vgnrmscommonoracle.zip";
                }
                else if (dbType.equalsIgnoreCase("SQLSERVER")) {
                    archive = "vgnrmscommonmssql.zip";
                }
                else if (dbType.equalsIgnoreCase("SYBASE")) {
                    archive = "vgnrmscommonsybase.zip";
                }
                else {
                    // Types outside the four recognised names stop the step with an error instead
                    // of falling back to a default archive.
                    throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(), "22", "JDBC Driver Type"));
                }

                // The archive path is the installation directory plus "/adm/sqlscripts/" and the
                // chosen file name, expanded into the customization directory.
                FileHelper.expandArchive(
                    getAgentComponent().getAgentContext(),
                    getCustomizationDirectory(),
                    getInstallationDirectory() + "/adm/sqlscripts" + "/" + archive,
                    new Boolean(true));

                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
    }

    // Create the Datamart Deployer
    class StepCreateDatamartDeployer extends LocalActionStep {
        /**
         * Added only for production stages and runs after the basic template step, which
         * configured the deployer manager.
         */
        public StepCreateDatamartDeployer() {
            setDescription(CAServicesCfgStepMsg.getMsgObject(getClass().getClassLoader(), "4"));
        }

        public ConfigStatus doStep() {
            try
            {
                // Runs the deployer manager's complete step list as a single step of this manager
                // and returns its overall status.
                return getNewCADeployerActionMgr().getActionStepMgr().doAction();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }

        public ConfigStatus undoStep() {
            try {
                getIConfigSpace().revert();
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
    }

    // Create the Datamart JDBC Resource
    class StepCreateDatamartResource extends CSActionStep {
        /**
         * Creates the stage resource named "Datamart" whose JDBC settings later steps read back
         * through getJDBCComponent.
         */
        public StepCreateDatamartResource() {
            setDescription(CAServicesCfgStepMsg.getMsgObject(getClass().getClassLoader(), "2"));
        }

        public ConfigStatus doStep() {
            ConfigOps ops = null;

            try {
                if (cat.isDebugEnabled()) {
                    cat.debug ("Processing JDBC Template");
                }

                // The ConfigOps home is looked up in the same way as in the other batch-action
                // steps.
                Context ctx = new InitialContext();
                ConfigOpsHome home = (ConfigOpsHome) ctx.lookup("com.garderen.config.client.ejb.ConfigOps");

                ArrayList list = new ArrayList();
                ConfigProperty prop = null;
                ConfigProperty props[] = null;
                ConfigProperty propArray[] = null;
                ConfigActionResult result = null;

                ops = home.create();

                // The resource type ID and the fixed name "Datamart" are passed first, ahead of
                // the JDBC manager's properties.
                prop = new ConfigProperty("ResourceTypeCfgId");
                prop.setValue(getDBResourceTypeId());
                list.add(prop);

                prop = new ConfigProperty("ResourceName");
                prop.setValue("Datamart");
                list.add(prop);

                // Each JDBC property is given its current value from the shared JDBC manager
                // before being added to the batch.
                props = getNewJDBCActionMgr().getProperties();
                for (int i = 0; i < props.length; i++) {
                    props[i].setValue(getNewJDBCActionMgr().getPropertyValue(props[i].getName()));
                    if (props[i].getName().equals("JDBCDriverProperties")) {
                       // The key is removed only when the database type equals "ORACLE" exactly,
                       // case included.
                       String databaseType = getNewJDBCActionMgr().getPropertyValue("DatabaseType");
                       if (databaseType != null && databaseType.length() > 0 && databaseType.equals("ORACLE")) {
                           String driverProp = props[i].getValue();
                           int index = driverProp.indexOf(V8COMPATIBLE);
                           // Only the V8Compatible entry and one separator are cut; driver
                           // properties listed after it are kept. For example,
                           // "a=1|oracle.jdbc.V8Compatible=true|b=2" has the key at index 4 and
                           // becomes "a=1|b=2".
                           if (index != -1) {
                               // Drop the V8 compatibility setting and the separator before it
                               String driverPropValue = driverProp.substring(0, Math.max(index-1, 0));
                               // When the key is first, such as
                               // "oracle.jdbc.V8Compatible=true|b=2", the prefix is empty and the
                               // text after the separator is kept, giving "b=2".
                               int end = driverProp.indexOf(SEPARATOR, index);
                               if (end != -1) {
                                   // When a separator follows the key and the key was not first,
                                   // the remainder keeps its leading separator so it joins the
                                   // prefix correctly.
                                   driverPropValue += (index > 0) ? driverProp.substring(end) : driverProp.substring(end + 1);
                               }
                               // When no separator follows the key, only the prefix remains, so
                               // "a=1|oracle.jdbc.V8Compatible=true" becomes "a=1".
                               props[i].setValue(driverPropValue);
                           }
                       }
                    }
                    list.add(props[i]);
                }
                propArray = new ConfigProperty[list.size()];
                propArray = (ConfigProperty[]) list.toArray(propArray);

                // The mapping is added to the stage's resources node, and its status is returned
                // whatever it is.
                result = ops.doBatchAction(getStageComponent().getResourcesCfgId(),
                                           "ADD_EP_MAPPING",
                                           null,
                                           propArray,
                                           true);

                return result.getConfigStatus();

            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            } finally {
                if (ops != null) {
                    try {
                        ops.remove();
                    } catch (Exception ex) {
                    }
                }
            }
        }

        public ConfigStatus undoStep() {
            try {
                getIConfigSpace().revert();
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
    }

    // Create Directories
    class StepCreateDirectories extends LocalActionStep {
        /**
         * Creates only the customization directory; the data and manifest directories are created
         * by verifyDirectories during validation.
         */
        public StepCreateDirectories() {
            setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "7"));
        }

        public ConfigStatus doStep() {
            try
            {
                if (cat.isDebugEnabled()) {
                    cat.debug("Creating Directories");
                }

                // Create the customization directory
                FileHelper.createDirectory(getAgentComponent().getAgentContext(), getCustomizationDirectory());

                // Returns OK after the directory call; the step itself does not check that the
                // directory now exists.
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }

        // Try to remove the customization, data and manifest directories;
        // failures are ignored
        public ConfigStatus undoStep() {
            try {
                if (cat.isDebugEnabled()) {
                    cat.debug("Removing Directories");
                }

                // Each removal runs in order; an exception from any one skips the rest, and the
                // step still returns OK.
                FileHelper.removeDirectory(getAgentComponent().getAgentContext(), getCustomizationDirectory());
                FileHelper.removeDirectory(getAgentComponent().getAgentContext(), getDataDirectory());
                FileHelper.removeDirectory(getAgentComponent().getAgentContext(), getManifestDirectory());
            } catch (Exception ex) {
            }
            return ConfigStatus.getOK();
        }
    }

    // Process the templates associated with Error Notification Action Manager
    class StepProcessErrorNotifyTemplate extends CSActionStep {
        /**
         * Processes the error notification manager's templates, which target the CAServices node.
         */
        public StepProcessErrorNotifyTemplate() {
            setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "6"));
        }

        public ConfigStatus doStep() {
            try {
                if (cat.isDebugEnabled()) {
                    cat.debug("Processing Error Notification Template");
                }
                // The error notification manager is the lazily created instance built on the
                // CAServices config ID.
                return getNewErrorNotifyActionMgr().processTemplates();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }

        public ConfigStatus undoStep() {
            try {
                getIConfigSpace().revert();
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
    }

    // Process My [Basic] Template
    class StepProcessMyTemplate extends CSActionStep {
        /**
         * Second step of the list; it fills defaults and processes the CAServices templates before
         * any resources that depend on them are created.
         */
        public StepProcessMyTemplate() {
            setDescription(CAServicesCfgStepMsg.getMsgObject(getClass().getClassLoader(), "1"));
        }

        public ConfigStatus doStep() {
            try {
                if (cat.isDebugEnabled()) {
                    cat.debug("Processing My Basic Template");
                }

                // Delegates to processBasicTemplate, which populates the defaults, processes the
                // main template and, for production stages, the second template.
                return processBasicTemplate();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }

        public ConfigStatus undoStep() {
            try {
                getIConfigSpace().revert();
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
    }
}
