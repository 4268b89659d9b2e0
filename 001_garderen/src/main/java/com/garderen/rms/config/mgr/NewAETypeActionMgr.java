/*
 * Creates a new configuration component beneath a parent node and then writes its tuning and
 * schedule values into the config space as variables. getActionStepMgr runs two steps in order:
 * StepProcessMyBasicTemplate, which calls processBasicTemplate, and then StepPushCacheFiles.
 * processBasicTemplate fills each blank property from the constructor fields and adds default
 * schedule and tuning entries based on Mode and Group. It then processes the template and copies
 * each entry into a variable. Extra entries are held in pipe-separated buffers until
 * getScheduleProperties or getCustomProperties merges them into the stored property and clears the
 * buffer. When SkipCommit is true, the defaults and the file push are both skipped.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigVarFlag;
import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.Category;
import com.garderen.rms.config.component.AETypeComponent;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.propdesc.AETypeCfgPropMsg;
import com.garderen.rms.config.stepdesc.AETypeCfgStepMsg;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.rms.config.util.VerifyHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Property values live in the base class and are read and written through getPropertyValue and
 * setPropertyValue. The m-prefixed fields are fallbacks, used only when the matching property is
 * null or empty.
 */
public class NewAETypeActionMgr extends ActionMgrBase {
    static Category cat = Category.getInstance(NewAETypeActionMgr.class.getName());

    public static final String NAME = "InstanceName";
    public static final String CLASS_NAME = "ClassName";
    public static final String GROUP = "Group";
    public static final String MODE = "Mode";
    public static final String STARTDATE ="StartDate";
    public static final String ENABLED = "Enabled";
    public static final String HOURLY = "Hourly";
    public static final String DAILY = "Daily";
    public static final String WEEKLY = "Weekly";
    public static final String MONTHLY = "Monthly";
    public static final String QUARTERLY = "Quarterly";
    public static final String YEARLY = "Yearly";
    public static final String PERIODSIZE = "PeriodSize";
    public static final String REMOVABLE = "Removable";
    public static final String PROPERTIES = "Properties";
    public static final String SCHED_PROPERTIES = "ScheduleProperties";
    public static final String SKIPCOMMIT = "SkipCommit";

    /**
     * Canonical spellings of the schedule time keys. setTimeValue matches names against them
     * case-insensitively, and processBasicTemplate fills any that are missing when Mode is
     * Aggregated.
     */
    public static final String[] ANALYSISTYPE_TIME_PROPS = { HOURLY, DAILY, WEEKLY, MONTHLY, QUARTERLY, YEARLY };
    /**
     * Each missing time key is written as "True" because this is true.
     */
    public static final boolean DEFAULT_TIME_PROP = true;
    /**
     * Value used for PeriodSize when Mode is Non-aggregated and no PeriodSize entry exists.
     */
    public static final String DEFAULT_PERIODSIZE = "24";

    /**
     * Resolved lazily by getParentId from the component's own config id when nothing is supplied.
     */
    private String mParentId = null;
    private String mName = null;
    private String mClassName = null;
    private String mGroup = null;
    private String mMode = null;
    private String mStartDate = null;
    private String mRemovable = "True";
    private boolean mEnabled = true;
    /**
     * Both constructors make this non-lenient, so an out-of-range field such as month 13 fails to
     * parse instead of rolling over into the next year.
     */
    private DateFormat mDateFormat = new SimpleDateFormat("MM/dd/yyyy");
    /**
     * Pending tuning entries in "name=value|name=value" form, waiting to be appended to the
     * Properties property by getCustomProperties.
     */
    private String mTuningProperties = "";
    /**
     * Pending schedule entries in the same pipe-separated form, merged into ScheduleProperties by
     * getScheduleProperties.
     */
    private String mScheduleProperties = "";
    private String mSkipCommit = "False";

    /**
     * Leaves the defaults in place: Removable "True", SkipCommit "False", Enabled true, and no
     * parent, so getParentId falls back to the component id.
     */
    public NewAETypeActionMgr() {
        mDateFormat.setLenient(false);
    }

    /**
     * Unlike the no-arg form, this marks the component as not removable and sets SkipCommit to
     * "True". As a result, processBasicTemplate adds no default schedule or tuning entries and
     * StepPushCacheFiles pushes nothing.
     */
    public NewAETypeActionMgr(IActionMgrEnv env, String parentConfigId, String name, String className, String group, String mode, String startDate, String tuningProperties, boolean enabled) {
        super(env);
        mDateFormat.setLenient(false);
        mParentId = parentConfigId;
        mName = name;
        mClassName = className;
        mGroup = group;
        mMode = mode;
        mStartDate = startDate;
        mTuningProperties = tuningProperties;
        mEnabled = enabled;
        mRemovable = "False";
        mSkipCommit = "True";
    }

    /**
     * Matches the name case-insensitively and buffers it under the canonical spelling. For
     * example, ("daily", false) appends "Daily=False". A name that matches none of the six keys is
     * silently ignored.
     */
    public void setTimeValue(String time, boolean value) throws ConfigException {
        for (int idxTime = 0; idxTime < ANALYSISTYPE_TIME_PROPS.length; idxTime++) {
            if (ANALYSISTYPE_TIME_PROPS[idxTime].equalsIgnoreCase(time)) {
                setScheduleProperty(ANALYSISTYPE_TIME_PROPS[idxTime], value ? "True" : "False");
            }
        }
    }

    /**
     * Entries are only ever appended, never replaced. If a name repeats, the later entry wins once
     * the string is read back through Properties.load.
     */
    public void setTuningProperty(String name, String value) {
        if (mTuningProperties.length() > 0) {
            mTuningProperties += "|";
        }
        mTuningProperties += name + "=" + value;
    }

    /**
     * Same append rule as setTuningProperty; the entry stays buffered until getScheduleProperties
     * is next called.
     */
    public void setScheduleProperty(String name, String value) {
        if (mScheduleProperties.length() > 0) {
            mScheduleProperties += "|";
        }
        mScheduleProperties += name + "=" + value;
    }

    /**
     * Caches the component id the first time so later calls and getConfigId see the same parent.
     */
    public String getParentId() throws ConfigException {
        if ((mParentId == null) || (mParentId.length() == 0)) {
            mParentId = getConfigComponent().getConfigId();
        }
        return mParentId;
    }

    /**
     * A stored value wins. When the property is blank, mName is copied into it so later reads and
     * the template see the same name.
     */
    public String getName() throws ConfigException {
        String value = getPropertyValue(NAME);
        if ((value == null) || (value.length() == 0)) {
            value = mName;
            setPropertyValue(NAME, value);
        }
        return value;
    }

    /**
     * Appends the pending buffer to the stored value, adding a '|' only if one is not already
     * there. For example, stored "Daily=True" plus pending "PeriodSize=24" becomes
     * "Daily=True|PeriodSize=24". The buffer is cleared so a second call does not append it twice.
     * With nothing pending, the stored value is returned unchanged, null included.
     */
    public String getScheduleProperties() throws ConfigException {
        String value = getPropertyValue(SCHED_PROPERTIES);

        if (mScheduleProperties.length() > 0) {
            if ((value == null) || (value.length() == 0)) {
                value = mScheduleProperties;
            } else {
                if (!value.endsWith("|")) {
                    value += "|";
                }
                value += mScheduleProperties;
            }
            mScheduleProperties = "";
            setPropertyValue(SCHED_PROPERTIES, value);
        }

        return value;
    }

    /**
     * Mirrors getScheduleProperties for the tuning buffer and the Properties property, including
     * the '|' joining rule and clearing of the buffer.
     */
    public String getCustomProperties() throws ConfigException {
        String value = getPropertyValue(PROPERTIES);

        if (mTuningProperties.length() > 0) {
            if ((value == null) || (value.length() == 0)) {
                value = mTuningProperties;
            } else {
                if (!value.endsWith("|")) {
                    value += "|";
                }
                value += mTuningProperties;
            }
            mTuningProperties = "";
            setPropertyValue(PROPERTIES, value);
        }

        return value;
    }

    /**
     * Persists the constructor's default the first time so that both steps read the same flag
     * afterward.
     */
    public boolean getSkipCommit() throws ConfigException {
        String skipCommit = getPropertyValue(SKIPCOMMIT);
        if ((skipCommit == null) || (skipCommit.length() == 0)) {
            skipCommit = mSkipCommit;
            setPropertyValue(SKIPCOMMIT, skipCommit);
        }
        return ConversionHelper.toBoolean(skipCommit);
    }

    public String getConfigId() throws ConfigException {
        // The name is lower-cased with spaces turned into underscores. For example, parent "p" and
        // name "My Type" give "p/my_type".
        return getParentId() + "/" + getName().replace(' ', '_').toLowerCase();
    }

    public ConfigStatus populateStartDate() {
        try {
            // Writes the current date in MM/dd/yyyy form.
            setPropertyValue(STARTDATE, mDateFormat.format(new Date()));
            return ConfigStatus.getOK();
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }

    public ConfigStatus verifyStartDate() {
        try {
            // Parsing and then re-formatting both rejects malformed text and normalizes it, so a
            // month written as 1 is stored back as 01. A missing value makes parse throw, and that
            // becomes an error status.
            setPropertyValue(STARTDATE, mDateFormat.format(mDateFormat.parse(getPropertyValue(STARTDATE))));
            return ConfigStatus.getOK();
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }

    public ConfigStatus verifyName() {
        try {
            VerifyHelper.verifyInstanceName(getName());
            // The name must pass the format check and must not collide with an existing, non-null
            // node at the id it would produce.
            ConfigNode node = getIConfigSpace().getNode(getConfigId());
            if ((node != null) && (!node.isNull())) {
                throw new ConfigException(ExceptionMsg.getMsgObject(this.getClass().getClassLoader(), "7", "Instance Name"));
            }
            return ConfigStatus.getOK();
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }

    public ConfigStatus verifyTuningProperties() {
        try {
            // Only checks that the stored string loads as Properties; the parsed result is
            // discarded.
            loadProperties(getPropertyValue(PROPERTIES));

            return ConfigStatus.getOK();
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }

    /**
     * Returns an empty Properties for null or empty input.
     */
    private Properties loadProperties(String propStr) throws IOException {
        Properties propObj = new Properties();

        if (propStr != null && propStr.length() > 0) {
            // entries in the string are separated by '|'
            propObj.load(new ByteArrayInputStream(propStr.replace('|', '\n').getBytes()));
        }

        return propObj;
    }

    /**
     * Group and Mode are given fixed options, and processBasicTemplate compares against those same
     * strings case-insensitively to choose its defaults.
     */
    public ConfigProperty[] getProperties() {
        ArrayList list = new ArrayList();
        ConfigProperty prop = null;

        String[] booleanOptions = { "True", "False" };

        prop = new ConfigProperty(NAME);
        prop.setDescription(AETypeCfgPropMsg.getMsgObject(this.getClass().getClassLoader(), "1"));
        list.add(prop);

        prop = new ConfigProperty(CLASS_NAME);
        prop.setDescription(AETypeCfgPropMsg.getMsgObject(this.getClass().getClassLoader(), "2"));
        list.add(prop);

        String[] groupOptions = { "Delivery", "Process" };
        prop = new ConfigProperty(GROUP);
        prop.setDescription(AETypeCfgPropMsg.getMsgObject(this.getClass().getClassLoader(), "14"));
        prop.setOptions(groupOptions);
        list.add(prop);

        String[] modeOptions = { "Aggregated", "Non-aggregated" };
        prop = new ConfigProperty(MODE);
        prop.setDescription(AETypeCfgPropMsg.getMsgObject(this.getClass().getClassLoader(), "15"));
        prop.setOptions(modeOptions);
        list.add(prop);

        prop = new ConfigProperty(STARTDATE);
        prop.setDescription(AETypeCfgPropMsg.getMsgObject(this.getClass().getClassLoader(), "3"));
        list.add(prop);

        prop = new ConfigProperty(ENABLED);
        prop.setDescription(AETypeCfgPropMsg.getMsgObject(this.getClass().getClassLoader(), "4"));
        prop.setOptions(booleanOptions);
        list.add(prop);

        prop = new ConfigProperty(REMOVABLE);
        prop.setDescription(AETypeCfgPropMsg.getMsgObject(this.getClass().getClassLoader(), "11"));
        prop.setOptions(booleanOptions);
        list.add(prop);

        prop = new ConfigProperty(PROPERTIES);
        prop.setDescription(AETypeCfgPropMsg.getMsgObject(this.getClass().getClassLoader(), "12"));
        list.add(prop);

        prop = new ConfigProperty(SCHED_PROPERTIES);
        prop.setDescription(AETypeCfgPropMsg.getMsgObject(this.getClass().getClassLoader(), "16"));
        list.add(prop);

        prop = new ConfigProperty(SKIPCOMMIT);
        prop.setDescription(AETypeCfgPropMsg.getMsgObject(this.getClass().getClassLoader(), "13"));
        list.add(prop);

        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[])list.toArray(propArray);
        return propArray;
    }

    public String getWizardName() {
        // Resource path of the wizard definition used to collect these properties.
        return "/com/garderen/rms/config/wizard/newcatype.xml";
    }

    public String[] getTemplateNames() {
        ArrayList list = new ArrayList();

        // Same template path that processBasicTemplate processes.
        list.add("/com/garderen/rms/config/template/catype_cfg.xml");

        String[] templates = new String[list.size()];
        templates = (String[])list.toArray(templates);
        return templates;
    }

    /**
     * Checks run in a fixed order: name, then start date, then tuning. The first non-OK status is
     * returned and the remaining checks are skipped.
     */
    public ConfigStatus validateProperties() {
        try {
            ConfigStatus status = ConfigStatus.getOK();
            status = verifyName();
            if (status.getConfigStatusCode() == ConfigStatusCode.OK) {
                status = verifyStartDate();
                if (status.getConfigStatusCode() == ConfigStatusCode.OK) {
                    status = verifyTuningProperties();
                }
            }
            return status;
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }

    public ActionStepMgr getActionStepMgr() {
        // Built with ROLLBACK_ON_FAILURE. StepProcessMyBasicTemplate supplies an undoStep that
        // reverts the config space, while StepPushCacheFiles defines none.
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
        mgr.addStep(new StepProcessMyBasicTemplate());
        mgr.addStep(new StepPushCacheFiles());
        return mgr;
    }

    /**
     * Reports one CREATED update for the derived config id, or null if deriving the id throws.
     */
    public ComponentUpdate[] getComponentUpdates() {
        try {
            ComponentUpdate[] updates = new ComponentUpdate[1];
            updates[0] = new ComponentUpdate(getConfigId(), ComponentUpdate.CREATED);
            return updates;
        } catch (Exception ex) {
            // sink errors
        }
        return null;
    }

    public ConfigStatus processBasicTemplate() {
        try {
            // Called for its side effect: a blank Name property gets mName stored.
            String value = getName();

            value = getPropertyValue(CLASS_NAME);
            if ((value == null) || (value.length() == 0)) {
                setPropertyValue(CLASS_NAME, mClassName);
            }

            value = getPropertyValue(STARTDATE);
            if ((value == null) || (value.length() == 0)) {
                setPropertyValue(STARTDATE, mStartDate);
            }

            value = getPropertyValue(ENABLED);
            if ((value == null) || (value.length() == 0)) {
                setPropertyValue(ENABLED, mEnabled ? "True" : "False");
            }

            value = getPropertyValue(REMOVABLE);
            if ((value == null) || (value.length() == 0)) {
                setPropertyValue(REMOVABLE, mRemovable);
            }

            String mode = getPropertyValue(MODE);
            if ((mode == null) || (mode.length() == 0)) {
                setPropertyValue(MODE, mMode);
            }

            // getScheduleProperties merges and clears any entries buffered by setTimeValue first,
            // so they count as already present when defaults are chosen below.
            if (!getSkipCommit()) {
                Properties props = loadProperties(getScheduleProperties());

                // Any missing time key is set to True. For example, a stored "Daily=False" gains
                // Hourly, Weekly, Monthly, Quarterly and Yearly, each True, while Daily stays
                // False.
                if (mode.equalsIgnoreCase("Aggregated")) {
                    for (int idxTime = 0; idxTime < ANALYSISTYPE_TIME_PROPS.length; idxTime++) {
                        value = props.getProperty(ANALYSISTYPE_TIME_PROPS[idxTime]);
                        if ((value == null) || (value.length() == 0)) {
                            setScheduleProperty(ANALYSISTYPE_TIME_PROPS[idxTime], DEFAULT_TIME_PROP ? "True" : "False");
                        }
                    }
                }
                else if (mode.equalsIgnoreCase("Non-aggregated")) {
                    value = props.getProperty(PERIODSIZE);
                    if ((value == null) || (value.length() == 0)) {
                        // Defaults added at this point sit in the cleared buffer until
                        // getScheduleProperties is called again after template processing.
                        setScheduleProperty(PERIODSIZE, DEFAULT_PERIODSIZE);
                    }
                }
            }

            String group = getPropertyValue(GROUP);
            if ((group == null) || (group.length() == 0)) {
                setPropertyValue(GROUP, mGroup);
            }

            if (!getSkipCommit()) {
                // Delivery types get MAX_<dimension>_<time>=-1 for every dimension and time pair
                // that has no tuning entry already given.
                if (group.equalsIgnoreCase("Delivery")) {
                    // Missing entries are buffered through setTuningProperty and reach the
                    // Properties property only at the later getCustomProperties call. That adds
                    // one entry for each absent dimension and time pair.
                    Properties tuning = loadProperties(getCustomProperties());
                    for (int idxDimension = 0; idxDimension < AETypeComponent.ANALYSISTYPE_DIMENSIONS.length; idxDimension++) {
                        for (int idxTime = 0; idxTime < AETypeComponent.ANALYSISTYPE_TIMES.length; idxTime++) {
                            String tuningName = "MAX_" + AETypeComponent.ANALYSISTYPE_DIMENSIONS[idxDimension] + "_" + AETypeComponent.ANALYSISTYPE_TIMES[idxTime];
                            value = tuning.getProperty(tuningName);
                            if ((value == null) || (value.length() == 0)) {
                                setTuningProperty(tuningName, "-1");
                            }
                        }
                    }
                }
            }
            ConfigStatus status = ConfigStatus.getOK();
            // Processes the template with this manager as its source. A non-OK status skips both
            // variable-writing blocks and is returned as it is.
            status = getTemplateOps().processTemplate("/com/garderen/rms/config/template/catype_cfg.xml", this).getConfigStatus();

            if (status.getConfigStatusCode() == ConfigStatusCode.OK) {
                // This call also stores the merged tuning string, defaults included. Each entry
                // becomes an upper-cased variable under <configId>/catypetuning, with an empty
                // default and a flag marking that a restart is needed.
                Properties props = loadProperties(getCustomProperties());
                for (Enumeration e = props.propertyNames(); e.hasMoreElements(); ) {
                    String varName = (String)e.nextElement();
                    String varValue = props.getProperty(varName);
                    String configId = getConfigId() + "/" + "catypetuning";
                    varName = varName.toUpperCase();
                    ConfigVarFlags varFlags = new ConfigVarFlags();
                    varFlags.set(ConfigVarFlag.RESTARTNEEDED);
                    ConfigVariable cfgVar = new ConfigVariable();
                    cfgVar.setNodePath(configId);
                    cfgVar.setName(varName);
                    cfgVar.setDefaultValue("");
                    cfgVar.setConfigValue(varValue);
                    cfgVar.setFlags(varFlags);
                    getIConfigSpace().setVariable(cfgVar);
                }
            }
            if (status.getConfigStatusCode() == ConfigStatusCode.OK) {
                // Schedule entries go under <configId>/catypeschedule in the same way, except that
                // the default value is set equal to the configured value.
                Properties props = loadProperties(getScheduleProperties());
                for (Enumeration e = props.propertyNames(); e.hasMoreElements(); ) {
                    String varName = (String)e.nextElement();
                    String varValue = props.getProperty(varName);
                    String configId = getConfigId() + "/" + "catypeschedule";
                    varName = varName.toUpperCase();
                    ConfigVarFlags varFlags = new ConfigVarFlags();
                    varFlags.set(ConfigVarFlag.RESTARTNEEDED);
                    ConfigVariable cfgVar = new ConfigVariable();
                    cfgVar.setNodePath(configId);
                    cfgVar.setName(varName);
                    cfgVar.setDefaultValue(varValue);
                    cfgVar.setConfigValue(varValue);
                    cfgVar.setFlags(varFlags);
                    getIConfigSpace().setVariable(cfgVar);
                }
            }

            return status;
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }

    /**
     * doStep builds the component through processBasicTemplate, and undoStep reverts the whole
     * config space, not only the changes made by this step.
     */
    class StepProcessMyBasicTemplate extends CSActionStep {
        public StepProcessMyBasicTemplate() {
            setDescription(AETypeCfgStepMsg.getMsgObject(this.getClass().getClassLoader(), "1"));
        }
        public ConfigStatus doStep() {
            try {
                if (cat.isDebugEnabled()) {
                    cat.debug("Processing My Basic Template: " + NewAETypeActionMgr.this.getConfigId());
                }
                return NewAETypeActionMgr.this.processBasicTemplate();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
        public ConfigStatus undoStep() {
            try {
                NewAETypeActionMgr.this.getIConfigSpace().revert();
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
    }

    /**
     * Pushes every config file only when SkipCommit is false, and returns OK in either case, so
     * with SkipCommit true nothing is pushed.
     */
    class StepPushCacheFiles extends LocalActionStep {
        public StepPushCacheFiles() {
        setDescription(CommonCfgStepMsg.getMsgObject(this.getClass().getClassLoader(), "8"));
        }
        public ConfigStatus doStep() {
            try {
                if (!NewAETypeActionMgr.this.getSkipCommit()) {
                    if (cat.isDebugEnabled()) {
                        cat.debug("Pushing All Config Files: " + NewAETypeActionMgr.this.getConfigId());
                    }
                    NewAETypeActionMgr.this.pushAllConfigFiles();
                }
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }
    }
}
