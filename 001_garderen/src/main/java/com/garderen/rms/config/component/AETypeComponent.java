package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.rms.config.message.AETypeMsg;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.util.MsgObject;

/**
 * Component class for a caservices.catype component.
 *
 */
public class AETypeComponent extends NamedComponent
{
    //-------------------------------------------------------------------------
    // Static fields.
    //-------------------------------------------------------------------------

    // Type string hierarchy.
    public static final String ROOT_STR = "catype";
    /**
     * Resolves to "caservices.catype", the type given to the base class and searched for by
     * AETypesComponent.
     */
    public static final String TYPE_STR = "caservices." + ROOT_STR;

    public static final String GUID_STR = "{57BB0D34-89C1-42ea-B587-D5CDAFF93D1A}";

    // Config space templates.
    public static final String NEW_WIZARD = "/com/garderen/rms/config/wizard/new" + ROOT_STR + ".xml";
    /**
     * Built from ROOT_STR, e.g. "/com/garderen/rms/config/template/catype_cfg.xml"; changing
     * ROOT_STR moves both resource paths.
     */
    public static final String BASIC_TEMPLATE = "/com/garderen/rms/config/template/" + ROOT_STR + "_cfg.xml";

    public static final String VARDESC = "com/garderen/rms/config/vardesc/AETypeCfgVar";

    // This are the variables as they are defined in the vardesc file (and config file)
    public static final String CLASS_NAME = "CLASS_NAME";
    public static final String GROUP = "GROUP";
    public static final String MODE = "MODE";
    public static final String STARTDATE = "STARTDATE";
    public static final String ENABLED = "ENABLED";
    public static final String REMOVABLE = "REMOVABLE";

    public static final String SITE = "SITE";
    public static final String DELIVERY = "DELIVERY";
    public static final String SEGMENT = "SEGMENT";
    public static final String TAXONOMY = "TAXONOMY";

    // Value used to indicate no dimension requested.
    public static final String DEFAULT_DIMENSION = "-1";

    // Constant values for Group Variable.
    public static final String GROUP_DELIVERY = "Delivery";
    public static final String GROUP_PROCESS = "Process";

    // Constant values for Mode Variable.
    public static final String MODE_AGGR = "Aggregated";
    public static final String MODE_NOAGGR = "Non-aggregated";

    // Legacy name of Clickstream analysis type.
    public static final String LEGACY_CLICKSTREAM_ANALYSISTYPE_NAME = "Clickstream";

    // For constructing default values for the CATypes.
    public static final String[] ANALYSISTYPE_NAMES = {
        "Site", "Impression",
        "Page", "Referral",
        "FullPath", "Temporal",
        "Http", "Segment",
        "Process", "ProcessInstance"
    };

    /**
     * The ANALYSISTYPE_* arrays are parallel. Index i of each describes ANALYSISTYPE_NAMES[i], and
     * all have 10 entries. Adding, removing or reordering a type means editing every array and the
     * rows of both matrices together. Class names are not derived from the names: "Http" maps to
     * HTTPStatus.
     */
    public static final String[] ANALYSISTYPE_CLASSNAMES = {
        "com.garderen.rms.ae.analysis.Site",
        "com.garderen.rms.ae.analysis.Impression",
        "com.garderen.rms.ae.analysis.Page",
        "com.garderen.rms.ae.analysis.Referral",
        "com.garderen.rms.ae.analysis.FullPath",
        "com.garderen.rms.ae.analysis.Temporal",
        "com.garderen.rms.ae.analysis.HTTPStatus",
        "com.garderen.rms.ae.analysis.Segment",
        "com.garderen.rms.ae.analysis.Process",
        "com.garderen.rms.ae.analysis.ProcessInstance"
    };

    /**
     * Indexes 0-7 fall in the Delivery group, 8 and 9 (Process, ProcessInstance) in the Process
     * group.
     */
    public static final String[] ANALYSISTYPE_GROUPS = {
        GROUP_DELIVERY, GROUP_DELIVERY, GROUP_DELIVERY, GROUP_DELIVERY,
        GROUP_DELIVERY, GROUP_DELIVERY, GROUP_DELIVERY, GROUP_DELIVERY,
        GROUP_PROCESS, GROUP_PROCESS
    };

    /**
     * Only ProcessInstance (index 9) is non-aggregated.
     */
    public static final String[] ANALYSISTYPE_MODES = {
        MODE_AGGR, MODE_AGGR, MODE_AGGR, MODE_AGGR, MODE_AGGR,
        MODE_AGGR, MODE_AGGR, MODE_AGGR, MODE_AGGR, MODE_NOAGGR
    };

    /**
     * Enabled by default only for Site, Impression and Segment (indexes 0, 1 and 7).
     */
    public static final boolean[] ANALYSISTYPE_ENABLED = {
        true, true, false, false, false, false, false, true, false, false
    };

    /**
     * Each entry is a list of KEY=VALUE pairs separated by "|"; an empty string means no
     * properties. Index 5 (Temporal) repeats the FullPath set and adds MAX_DISTANCE, NUM_PASSES
     * and MAX_PAGE_SEQUENCE.
     */
    public static final String[] ANALYSISTYPE_PROPERTIES = {
        "",
        "",
        "",
        "",
        "MIN_SESSION_LENGTH=2|MAX_SESSION_LENGTH=100|MIN_OCCURANCES=2", // FullPath
        "MIN_SESSION_LENGTH=2|MAX_SESSION_LENGTH=100|MIN_OCCURANCES=2|MAX_DISTANCE=25|NUM_PASSES=1|MAX_PAGE_SEQUENCE=-1",
        "",
        "",
        "",
        ""
    };

    /**
     * Column order of ANALYSISTYPE_DIMENSIONS_ENABLED; every row there has four entries in this
     * order.
     */
    public static final String[] ANALYSISTYPE_DIMENSIONS = {
        SITE, DELIVERY, SEGMENT, TAXONOMY
    };

    /**
     * Rows follow ANALYSISTYPE_NAMES order and columns follow ANALYSISTYPE_DIMENSIONS. So [1][3]
     * is Impression with TAXONOMY, the only type enabling TAXONOMY. Process and ProcessInstance
     * enable no dimension.
     */
    public static final boolean[][] ANALYSISTYPE_DIMENSIONS_ENABLED = {
        /*SITE      DELIVERY SEGMENT  TAXONOMY */
        { true,     true,    true,    false }, // Site
        { true,     true,    true,    true },  // Impression
        { true,     true,    true,    false }, // Page
        { true,     true,    true,    false }, // Referral
        { false,    true,    true,    false }, // FullPath
        { false,    true,    true,    false }, // Temporal
        { true,     false,   false,   false }, // HTTPStatus
        { false,    false,   true,    false }, // Segment
        { false,    false,   false,   false }, // Process
        { false,    false,   false,   false }  // ProcessInstance
    };

    /**
     * These strings equal the schedule variable names AETypeScheduleComponent.HOURLY to YEARLY, in
     * the same order.
     */
    public static final String[] ANALYSISTYPE_TIMES = {
        "HOURLY", "DAILY", "WEEKLY",
        "MONTHLY", "QUARTERLY", "YEARLY"
    };

    /**
     * Row i belongs to ANALYSISTYPE_NAMES[i] and columns follow ANALYSISTYPE_TIMES. Only Segment
     * enables YEARLY, and ProcessInstance enables no period at all.
     */
    public static final boolean[][] ANALYSISTYPE_TIMES_ENABLED = {
    /*     HOURLY  DAILY   WEEKLY  MONTHLY QUARTERLY YEARLY  */
        { true,   true,   true,   true,   true,     false }, // Site
        { true,   true,   true,   true,   true,     false }, // Impression
        { false,  true,   true,   true,   true,     false }, // Page
        { false,  true,   true,   true,   true,     false }, // Referral
        { false,  false,  true,   true,   false,    false }, // FullPath
        { false,  true,   true,   true,   false,    false }, // Temporal
        { true,   true,   true,   true,   true,     false }, // HTTPStatus
        { true,   true,   true,   true,   true,     true  }, // Segment
        { false,  true,   true,   true,   true,     false }, // Process
        { false,  false,  false,  false,  false,    false }  // ProcessInstance
    };

    //-------------------------------------------------------------------------
    // Ctor.
    //-------------------------------------------------------------------------

    public AETypeComponent(String configId, IConfigSpaceCS cfgSpace) {
        super(configId, TYPE_STR, cfgSpace);
    }

    //-------------------------------------------------------------------------
    // delete method.
    //-------------------------------------------------------------------------

    public void delete() throws ConfigException {
        // Delete the AETypeTuningComponent for this AETypeComponent.
        getAETypeTuningComponent().delete();

        // The tuning component is deleted first. If it is missing, duplicated or fails to delete,
        // the ConfigException stops here and this component stays in place.
        super.delete();
    }

    //-------------------------------------------------------------------------
    // Label override.
    //-------------------------------------------------------------------------

    public MsgObject getLabelMsgObj() throws ConfigException {
        return AETypeMsg.getMsgObject(
                getClass().getClassLoader(), "2", getName());
    }

    //-------------------------------------------------------------------------
    // Get methods.
    //-------------------------------------------------------------------------

    public String getClassName() throws ConfigException {
        return getVariableValue(AETypeComponent.CLASS_NAME);
    }

    public String getGroup() throws ConfigException {
        return getVariableValue(AETypeComponent.GROUP);
    }

    public String getMode() throws ConfigException {
        return getVariableValue(AETypeComponent.MODE);
    }

    public String getStartDate() throws ConfigException {
        return getVariableValue(AETypeComponent.STARTDATE);
    }

    public boolean getEnabled() throws ConfigException {
        return ConversionHelper.toBoolean(getVariableValue(AETypeComponent.ENABLED));
    }

    public boolean getRemovable() throws ConfigException {
        return ConversionHelper.toBoolean(getVariableValue(AETypeComponent.REMOVABLE));
    }

    //-------------------------------------------------------------------------
    // Association get methods.
    //-------------------------------------------------------------------------

    public AETypesComponent getAETypesComponent() throws ConfigException {
        // A new wrapper is built from the parent id on every call; nothing is cached.
        return new AETypesComponent(getParentId(), getIConfigSpace());
    }


    //-------------------------------------------------------------------------
    // Inclusion get methods.
    //-------------------------------------------------------------------------

    public AETypeScheduleComponent getAETypeScheduleComponent() throws ConfigException {
        // Exactly one included schedule is required; zero or several both raise ConfigException
        // naming the schedule type.
        String[] ids = getPhysicallyIncludedComponentIds(AETypeScheduleComponent.TYPE_STR);

        // We expect this method to be called on an AETypeComponent that
        // definitely has a schedule associated with it. The fact that there
        // is not a schedule in the config space for this component is an
        // error.
        if (ids.length != 1) {
            throw new ConfigException(ExceptionMsg.
                getMsgObject(getClass().getClassLoader(), "1", AETypeScheduleComponent.TYPE_STR));
        }

        return new AETypeScheduleComponent(ids[0], getIConfigSpace());
    }

    public AETypeTuningComponent getAETypeTuningComponent() throws ConfigException {
        // Exactly one included tuning component is required; zero or several raise
        // ConfigException.
        String[] ids = getPhysicallyIncludedComponentIds(AETypeTuningComponent.TYPE_STR);

        // We expect this method to be called on an AETypeComponent that
        // definitely has a tuning component associated with it. The fact that
        // there is not a tuning component in the config space for this
        // component is an error.
        if (ids.length != 1) {
            throw new ConfigException(ExceptionMsg.
                getMsgObject(getClass().getClassLoader(), "1", AETypeTuningComponent.TYPE_STR));
        }

        return new AETypeTuningComponent(ids[0], getIConfigSpace());
    }
}
