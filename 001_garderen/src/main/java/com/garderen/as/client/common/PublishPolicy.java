/*
 * Defines the four publish policies (Manual, Scheduled, Automatic, Custom) as shared instances
 * keyed by int value. Each policy has a display name and a default enlister class name. Lookup
 * maps filled in the static block turn an int, a case-insensitive name or an enlister class name
 * back into a policy. Predicates group the policies by behaviour, and toMsgObject passes the int
 * value to PublishPolicyMsg as a message key.
 */
package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

/**
 * The <code>PublishPolicy</code> object defines for which MOs the
 * application server will perform a publish.
 *
 */
public final class PublishPolicy extends EnumObject implements ITranslatableConst {

    public static final int MANUAL_VAL = Integer.parseInt("1");

    public static final PublishPolicy MANUAL = new PublishPolicy(MANUAL_VAL);

    public static final String MANUAL_STR = "Manual";

    /**
     * Manual and Custom have no default enlister, so their map entries hold null and
     * getDefaultEnlisterClassName returns null for both.
     */
    public static final String DEFAULT_MANUAL_ENLISTER_CLASSNAME = null;

    public static final int SCHEDULED_VAL = Integer.parseInt("2");

    public static final PublishPolicy SCHEDULED = new PublishPolicy(SCHEDULED_VAL);

    public static final String SCHEDULED_STR = "Scheduled";

    public static final String DEFAULT_SCHEDULED_ENLISTER_CLASSNAME = ScheduledEnlister.class.getName();

    public static final int AUTOMATIC_VAL = Integer.parseInt("3");

    public static final PublishPolicy AUTOMATIC = new PublishPolicy(AUTOMATIC_VAL);

    public static final String AUTOMATIC_STR = "Automatic";

    public static final String DEFAULT_AUTOMATIC_ENLISTER_CLASSNAME = AutomaticEnlister.class.getName();

    public static final int CUSTOM_VAL = Integer.parseInt("4");

    public static final PublishPolicy CUSTOM = new PublishPolicy(CUSTOM_VAL);

    public static final String CUSTOM_STR = "Custom";

    public static final String DEFAULT_CUSTOM_ENLISTER_CLASSNAME = null;

    protected static final int PROP_COUNT = 4;

    private static HashMap strObjMap = new HashMap(PROP_COUNT);

    private static HashMap valObjMap = new HashMap(PROP_COUNT);

    private static HashMap valDefaultEnlisterClassNameMap = new HashMap(PROP_COUNT);

    private static Map<Integer, String> valStrMap = new HashMap<Integer, String>(PROP_COUNT);
    static {
        // Name keys are upper-cased here and getInstance(String) upper-cases its input, so lookup
        // ignores case: "scheduled" and "SCHEDULED" both give SCHEDULED.
        strObjMap.put(MANUAL_STR.toUpperCase(), MANUAL);
        strObjMap.put(SCHEDULED_STR.toUpperCase(), SCHEDULED);
        strObjMap.put(AUTOMATIC_STR.toUpperCase(), AUTOMATIC);
        strObjMap.put(CUSTOM_STR.toUpperCase(), CUSTOM);
        valObjMap.put(new Integer(MANUAL_VAL), MANUAL);
        valObjMap.put(new Integer(SCHEDULED_VAL), SCHEDULED);
        valObjMap.put(new Integer(AUTOMATIC_VAL), AUTOMATIC);
        valObjMap.put(new Integer(CUSTOM_VAL), CUSTOM);
        valDefaultEnlisterClassNameMap.put(new Integer(MANUAL_VAL), DEFAULT_MANUAL_ENLISTER_CLASSNAME);
        valDefaultEnlisterClassNameMap.put(new Integer(SCHEDULED_VAL), DEFAULT_SCHEDULED_ENLISTER_CLASSNAME);
        valDefaultEnlisterClassNameMap.put(new Integer(AUTOMATIC_VAL), DEFAULT_AUTOMATIC_ENLISTER_CLASSNAME);
        valDefaultEnlisterClassNameMap.put(new Integer(CUSTOM_VAL), DEFAULT_CUSTOM_ENLISTER_CLASSNAME);

        valStrMap.put(MANUAL_VAL, MANUAL_STR);
        valStrMap.put(SCHEDULED_VAL, SCHEDULED_STR);
        valStrMap.put(AUTOMATIC_VAL, AUTOMATIC_STR);
        valStrMap.put(CUSTOM_VAL, CUSTOM_STR);
    }

    private PublishPolicy(int val) {
        super(val);
    }

    /**
     * Deserialization resolves to the shared constant for the stored value, and it throws if that
     * value is not 1 to 4.
     */
    public Object readResolve() throws ObjectStreamException {
        return getInstance(getValue());
    }

    /**
     * Returns the shared instance for 1 to 4; any other value, such as 0 or 5, throws
     * VgnIllegalArgumentException carrying the rejected value.
     */
    public static PublishPolicy getInstance(int val) throws VgnIllegalArgumentException {

        PublishPolicy returnVal = (PublishPolicy)valObjMap.get(new Integer(val));
        if (returnVal == null) {
            MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
        }
        return returnVal;
    }

    public static PublishPolicy getInstance(String val) throws VgnIllegalArgumentException {

        // A null name throws NullPointerException from toUpperCase before the map is consulted.
        PublishPolicy returnVal = (PublishPolicy)strObjMap.get(val.toUpperCase());
        if (returnVal == null) {
            MsgObject mo = VgnUtilMsg.getMsgObject("42", val);
            throw new VgnIllegalArgumentException(mo);
        }
        return returnVal;
    }

    /**
     * Null gives MANUAL, the scheduled or automatic default class name gives that policy, and any
     * other name gives CUSTOM. Because Manual and Custom both default to null, passing
     * CUSTOM.getDefaultEnlisterClassName() yields MANUAL.
     */
    public static PublishPolicy getInstanceByEnlisterClassName(String enlisterClassName) {
        if (enlisterClassName == null)
            return MANUAL;
        if (enlisterClassName.equals(DEFAULT_SCHEDULED_ENLISTER_CLASSNAME))
            return SCHEDULED;
        if (enlisterClassName.equals(DEFAULT_AUTOMATIC_ENLISTER_CLASSNAME))
            return AUTOMATIC;

        return CUSTOM;
    }


    public String getDefaultEnlisterClassName() {
        return (String)valDefaultEnlisterClassNameMap.get(new Integer(getValue()));
    }


    public boolean isManual() {
        return equals(MANUAL);
    }


    public boolean isScheduled() {
        return equals(SCHEDULED);
    }


    public boolean isAutomatic() {
        return equals(AUTOMATIC);
    }


    public boolean isCustom() {
        return equals(CUSTOM);
    }


    /** Returns the message for this policy. */
    public MsgObject toMsgObject() {
        return PublishPolicyMsg.getMsgObject(Integer.toString(getValue()));
    }

    /**
     * Looks up the display name by value, so 3 gives "Automatic"; getId returns the same text.
     */
    public String toString() {
        return valStrMap.get(getValue());
    }


    /**
     * Scheduled and Automatic are single-stage; Manual and Custom are not.
     */
    public boolean isSingleStage() {
        return (isScheduled() || isAutomatic());
    }


    /**
     * Every policy except Manual publishes automatically.
     */
    public boolean isAutoPublish() {
        return (isScheduled() || isAutomatic() || isCustom());
    }

    /**
     * Scheduled and Custom are date sensitive; Manual and Automatic are not.
     */
    public boolean isDateSensitive() {
        return (isScheduled() || isCustom());
    }

    /**
     * Starts with the Manual value, but it is a separate object from the MANUAL constant.
     */
    public PublishPolicy() {
        super(MANUAL_VAL);
    }

    public String getId() {
        return toString();
    }

    /**
     * Resolves the name case-insensitively and copies that policy's int value into this instance;
     * an unknown name throws and leaves the value unchanged.
     */
    public void setId(String id) {
        PublishPolicy policy = getInstance(id);
        this._val = policy.getValue();
    }

    public static PublishPolicy valueOf(String val) throws VgnIllegalArgumentException {
        return getInstance(val);
    }

}
