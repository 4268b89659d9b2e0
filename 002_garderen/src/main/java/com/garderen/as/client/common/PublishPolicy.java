package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Locale;

/**
 * A class which describes the publishing use case for a content item.
 * Users may check the value of a publish policy against a pre-defined set of possible values.
 * The PublishPolicy object is also used to determine the default Enlister class name.
 * There are four possible publish policies:
 * <ul>
 *   <li>MANUAL: no default enlister class.</li>
 *   <li>SCHEDULED: uses the ScheduledEnlister by default, and is date-sensitive.</li>
 *   <li>AUTOMATIC: uses the AutomaticEnlister by default, but is <b>not</b> date-sensitive.</li>
 *   <li>CUSTOM: no default enlister class, and is date-sensitive.</li>
 * </ul>
 */
public final class PublishPolicy extends EnumObject implements ITranslatableConst
{

    /**
     * Each *_STR field calls toString() on the instance declared just above it, so every constant
     * must be built before its string, and these groups must stay ahead of the static block.
     */
    public static final int MANUAL_VAL = Integer.parseInt("1");
    public static final PublishPolicy MANUAL = new PublishPolicy(PublishPolicy.MANUAL_VAL);
    public static final String MANUAL_STR = PublishPolicy.MANUAL.toString();
    public static final String DEFAULT_MANUAL_ENLISTER_CLASSNAME = null;

    public static final int SCHEDULED_VAL = Integer.parseInt("2");
    public static final PublishPolicy SCHEDULED = new PublishPolicy(PublishPolicy.SCHEDULED_VAL);
    public static final String SCHEDULED_STR = PublishPolicy.SCHEDULED.toString();
    public static final String DEFAULT_SCHEDULED_ENLISTER_CLASSNAME = ScheduledEnlister.class.getName();

    public static final int AUTOMATIC_VAL = Integer.parseInt("3");
    public static final PublishPolicy AUTOMATIC = new PublishPolicy(PublishPolicy.AUTOMATIC_VAL);
    public static final String AUTOMATIC_STR = PublishPolicy.AUTOMATIC.toString();
    public static final String DEFAULT_AUTOMATIC_ENLISTER_CLASSNAME = AutomaticEnlister.class.getName();

    public static final int CUSTOM_VAL = Integer.parseInt("4");
    public static final PublishPolicy CUSTOM = new PublishPolicy(PublishPolicy.CUSTOM_VAL);
    public static final String CUSTOM_STR = PublishPolicy.CUSTOM.toString();
    public static final String DEFAULT_CUSTOM_ENLISTER_CLASSNAME = null;

    /**
     * Used only as the initial capacity of the lookup maps, one entry per policy.
     */
    protected static final int PROP_COUNT = 4;

    private static HashMap strObjMap = new HashMap(PROP_COUNT);
    private static HashMap valObjMap = new HashMap(PROP_COUNT);
    private static HashMap valDefaultEnlisterClassNameMap = new HashMap(PROP_COUNT);

    static
    {
        // Keys are stored upper-cased so that getInstance(String) can match any letter case.
        strObjMap.put(PublishPolicy.MANUAL_STR.toUpperCase(), PublishPolicy.MANUAL);
        strObjMap.put(PublishPolicy.SCHEDULED_STR.toUpperCase(), PublishPolicy.SCHEDULED);
        strObjMap.put(PublishPolicy.AUTOMATIC_STR.toUpperCase(), PublishPolicy.AUTOMATIC);
        strObjMap.put(PublishPolicy.CUSTOM_STR.toUpperCase(), PublishPolicy.CUSTOM);

        valObjMap.put(new Integer(MANUAL_VAL), MANUAL);
        valObjMap.put(new Integer(SCHEDULED_VAL), SCHEDULED);
        valObjMap.put(new Integer(AUTOMATIC_VAL), AUTOMATIC);
        valObjMap.put(new Integer(CUSTOM_VAL), CUSTOM);

        // MANUAL and CUSTOM both map to null here, so a null default name does not identify a
        // single policy.
        valDefaultEnlisterClassNameMap.put(new Integer(MANUAL_VAL), DEFAULT_MANUAL_ENLISTER_CLASSNAME);
        valDefaultEnlisterClassNameMap.put(new Integer(SCHEDULED_VAL), DEFAULT_SCHEDULED_ENLISTER_CLASSNAME);
        valDefaultEnlisterClassNameMap.put(new Integer(AUTOMATIC_VAL), DEFAULT_AUTOMATIC_ENLISTER_CLASSNAME);
        valDefaultEnlisterClassNameMap.put(new Integer(CUSTOM_VAL), DEFAULT_CUSTOM_ENLISTER_CLASSNAME);
    }

    /**
     * Hidden constructor for PublishPolicy.
     *
     * @param value integer value of the publish policy
     */
    private PublishPolicy(int value)
    {
        super(value);
    }

    /**
     * Resolve the object on de-serialization to ensure that there is only one instance of each
     * publish policy object in the VM.  This should return the same instance returned by getInstance.
     *
     * @return a single instance of the PublishPolicy object
     * @throws java.io.ObjectStreamException
     */
    @Override
    public Object readResolve() throws ObjectStreamException
    {
        // Swaps a deserialized copy for the shared constant with the same value.
        return PublishPolicy.getInstance(getValue());
    }

    /**
     * Return a PublishPolicy object with the specified integer representation value.
     *
     * @param val integer value of the publish policy.
     * @return a singleton instance of the corresponding PublishPolicy object
     * @throws com.garderen.util.VgnIllegalArgumentException ensures that the specified constant exists
     */
    public static PublishPolicy getInstance(int val)
    throws VgnIllegalArgumentException
    {
        // Any value other than 1 to 4 is not in the map and ends in VgnIllegalArgumentException.
        PublishPolicy returnVal = (PublishPolicy) valObjMap.get(new Integer(val));

        if (null == returnVal)
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
        }

        return returnVal;
    }

    /**
     * Return a PublishPolicy object with the specified string representation value.
     *
     * @param val string value of the publish policy.
     * @return a singleton instance of the corresponding PublishPolicy object
     * @throws com.garderen.util.VgnIllegalArgumentException ensures that the specified constant exists
     */
    public static PublishPolicy getInstance(String val)
    throws VgnIllegalArgumentException
    {
        // Lookup ignores case, so "manual" and "MANUAL" give the same instance; a null argument
        // throws NullPointerException here.
        PublishPolicy returnVal = (PublishPolicy) strObjMap.get(val.toUpperCase());

        if (null == returnVal)
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("42", val);
            throw new VgnIllegalArgumentException(mo);
        }

        return returnVal;
    }

    /**
     * Return a PublishPolicy object according to the specified EnlisterClassName value.
     *
     * @param enlisterClassName The enlister to check against to determine the publish policy
     * @return a singleton instance of the corresponding PublishPolicy object
     */
    public static PublishPolicy getInstanceByEnlisterClassName(String enlisterClassName)
    {
        // Null means MANUAL and any unrecognised name means CUSTOM. CUSTOM's own default name is
        // null, so passing it back here gives MANUAL, not CUSTOM.
        if (enlisterClassName == null)
            return PublishPolicy.MANUAL;
        else if (enlisterClassName.equals(PublishPolicy.DEFAULT_SCHEDULED_ENLISTER_CLASSNAME))
            return PublishPolicy.SCHEDULED;
        else if (enlisterClassName.equals(PublishPolicy.DEFAULT_AUTOMATIC_ENLISTER_CLASSNAME))
            return PublishPolicy.AUTOMATIC;
        else
            return PublishPolicy.CUSTOM;
    }

    /**
     * This method is to return the default enlister class name corresponding to a publish policy.
     *
     * @return String the default enlister class name
     */
    public String getDefaultEnlisterClassName()
    {
        // Returns null for MANUAL and CUSTOM.
        return (String) valDefaultEnlisterClassNameMap.get(new Integer(getValue()));
    }

    public boolean isManual()
    {
        return this.equals(MANUAL);
    }

    public boolean isScheduled()
    {
        return this.equals(SCHEDULED);
    }

    public boolean isAutomatic()
    {
        return this.equals(AUTOMATIC);
    }

    public boolean isCustom()
    {
        return this.equals(CUSTOM);
    }

    public MsgObject toMsgObject()
    {
        return PublishPolicyMsg.getMsgObject(Integer.toString(getValue()));
    }

    @Override
    public String toString()
    {
        // Fixed to Locale.US so the text matches the upper-cased keys in strObjMap, whatever the
        // default locale.
        return toMsgObject().localize(Locale.US);
    }

    /**
     * Determines whether a publication request will result in a query to identify qualifying items.  Applies to SCHEDULED and AUTOMATIC.
     */
    public boolean isSingleStage()
    {
        // True only for SCHEDULED and AUTOMATIC.
        return (this.equals(PublishPolicy.SCHEDULED) || this.equals(PublishPolicy.AUTOMATIC));
    }

    /**
     * Determines whether publication requests will be submitted automatically.  Applies to SCHEDULED, AUTOMATIC, and CUSTOM.
     */
    public boolean isAutoPublish()
    {
        // True for every policy except MANUAL.
        return (this.equals(PublishPolicy.SCHEDULED) || this.equals(PublishPolicy.AUTOMATIC) || this.equals(PublishPolicy.CUSTOM));
    }

    /**
     * Determines whether an object's effective date time and expiry date time are taken into account by the automatic Enlister.
     * Applies to SCHEDULED, CUSTOM.
     */
    public boolean isDateSensitive()
    {
        // AUTOMATIC is left out, so its items publish without regard to effective or expiry dates.
        return (this.equals(PublishPolicy.SCHEDULED) || this.equals(PublishPolicy.CUSTOM));
    }

    /**
     * Starts as MANUAL. This is a separate object from the shared constants, and setId can change
     * its value later.
     */
    public PublishPolicy()
    {
        super(MANUAL_VAL);
    }

    public String getId()
    {
        return toString();
    }

    public void setId(String id)
    {
        // Accepts the same case-insensitive names as getInstance(String). An unknown id throws
        // before _val is touched.
        PublishPolicy policy = getInstance(id);
        _val = policy.getValue();
    }

    public static PublishPolicy valueOf(String val) throws VgnIllegalArgumentException
    {
        return getInstance(val);
    }

}
