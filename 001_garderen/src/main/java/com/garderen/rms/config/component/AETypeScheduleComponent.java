/*
 * Reads the schedule settings of one analysis type from the config space: one on/off flag per
 * reporting interval, plus a numeric period size. Each getter fetches its variable by name and
 * converts it on every call, with nothing cached. The owning AETypeComponent reaches this
 * component through its single included schedule, and getAETypeComponent walks back to that owner
 * through the parent id.
 */
package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.message.AETypeScheduleMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.util.MsgObject;

/**
 * Component class for a caservices.catypeschedule component.
 *
 */
public class AETypeScheduleComponent extends ConfigComponent
{
    //-------------------------------------------------------------------------
    // Static fields.
    //-------------------------------------------------------------------------

    // Type string hierarchy.
    public static final String ROOT_STR = "catypeschedule";
    public static final String TYPE_STR = "caservices." + ROOT_STR;

    public static final String GUID_STR = "{A87643B6-AEB3-4064-98B1-344EE81FFF39}";

    public static final String VARDESC = "com/garderen/rms/config/vardesc/AETypeScheduleCfgVar";

    /**
     * These six names and their order match AETypeComponent.ANALYSISTYPE_TIMES, so the columns of
     * a row in ANALYSISTYPE_TIMES_ENABLED line up with these flags one for one.
     */
    public static final String HOURLY = "HOURLY";
    public static final String DAILY = "DAILY";
    public static final String WEEKLY = "WEEKLY";
    public static final String MONTHLY = "MONTHLY";
    public static final String QUARTERLY = "QUARTERLY";
    public static final String YEARLY = "YEARLY";
    public static final String PERIODSIZE = "PERIODSIZE";

    //-------------------------------------------------------------------------
    // Ctor.
    //-------------------------------------------------------------------------

    public AETypeScheduleComponent(String configId, IConfigSpaceCS cfgSpace) {
        super(configId, TYPE_STR, cfgSpace);
    }

    //-------------------------------------------------------------------------
    // Label override.
    //-------------------------------------------------------------------------

    public MsgObject getLabelMsgObj() throws ConfigException {
        return AETypeScheduleMsg.getMsgObject(
                getClass().getClassLoader(), "1");
    }

    //-------------------------------------------------------------------------
    // Get methods.
    //-------------------------------------------------------------------------

    public boolean getHourly() throws ConfigException {
        // The six flag getters share one pattern: each call reads the stored string fresh and
        // converts it with ConversionHelper.toBoolean. A change made in the config space therefore
        // shows on the next call.
        return ConversionHelper.toBoolean(getVariableValue(HOURLY));
    }

    public boolean getDaily() throws ConfigException {
        return ConversionHelper.toBoolean(getVariableValue(DAILY));
    }

    public boolean getWeekly() throws ConfigException {
        return ConversionHelper.toBoolean(getVariableValue(WEEKLY));
    }

    public boolean getMonthly() throws ConfigException {
        return ConversionHelper.toBoolean(getVariableValue(MONTHLY));
    }

    public boolean getQuarterly() throws ConfigException {
        return ConversionHelper.toBoolean(getVariableValue(QUARTERLY));
    }

    public boolean getYearly() throws ConfigException {
        return ConversionHelper.toBoolean(getVariableValue(YEARLY));
    }

    public int getPeriodSize() throws ConfigException {
        // Only the bare variable name goes to toInteger as its second argument. The tuning getters
        // instead prefix it with the config id.
        return ConversionHelper.toInteger(getVariableValue(PERIODSIZE), PERIODSIZE);
    }

    public AETypeComponent getAETypeComponent() throws ConfigException {
        // A schedule's parent is taken to be its analysis type. Each call builds a new wrapper, so
        // two results should not be compared by identity.
        return new AETypeComponent(getParentId(), getIConfigSpace());
    }
}
