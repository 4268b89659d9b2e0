package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 *  Defines an enumerated type that captures the source of an alarm.
 */
public final class AlarmSource extends EnumObject implements ITranslatableConst {

    // --------------------------------------------------------------------------
    // public final static
    // --------------------------------------------------------------------------

    /**
     * The SYSTEM source type.
     */
    public static final int      SYSTEM_VAL        = Integer.parseInt("1");

    /**
     * The SYSTEM source instance.
     */
    public static final AlarmSource    SYSTEM              = new AlarmSource(SYSTEM_VAL);

    /**
     * The SYSTEM string value.
     */
    public static final String   SYSTEM_STR         = "System";

    /**
     * The APPLICATION source type.
     */
    public static final int      APPLICATION_VAL   = Integer.parseInt("2");

    /**
     * The APPLICATION source instance.
     */
    public static final AlarmSource    APPLICATION         = new AlarmSource(APPLICATION_VAL);

    /**
     * The APPLICATION string value.
     */
    public static final String   APPLICATION_STR    = "Application";

    /**
     * The PUBLISH source type.
     */
    public static final int      PUBLISH_VAL       = Integer.parseInt("3");

    /**
     * The PUBLISH source instance.
     */
    public static final AlarmSource    PUBLISH             = new AlarmSource(PUBLISH_VAL);

    /**
     * The PUBLISH string value.
     */
    public static final String   PUBLISH_STR        = "Publish";

    /**
     * The ENDPOINT source type.
     */
    public static final int      ENDPOINT_VAL      = Integer.parseInt("4");

    /**
     * The ENDPOINT source instance.
     */
    public static final AlarmSource    ENDPOINT            = new AlarmSource(ENDPOINT_VAL);

    /**
     * The ENDPOINT string value.
     */
    public static final String   ENDPOINT_STR       = "Endpoint";

    /**
     * The JOB source type.
     */
    public static final int      JOB_VAL           = Integer.parseInt("7");

    /**
     * The JOB source instance.
     */
    public static final AlarmSource    JOB                 = new AlarmSource(JOB_VAL);

    /**
     * The JOB string value.
     */
    public static final String   JOB_STR            = "Job";

    /**
     * The RESOURCE source type.
     */
    public static final int      RESOURCE_VAL      = Integer.parseInt("5");

    /**
     * The RESOURCE source instance.
     */
    public static final AlarmSource    RESOURCE           = new AlarmSource(RESOURCE_VAL);

    /**
     * The RESOURCE string value.
     */
    public static final String   RESOURCE_STR       = "Resource";



    /**
     * The AUTOPUBLISH source type.
     */
    public static final int      AUTOPUBLISH_VAL       = Integer.parseInt("6");

    /**
     * The AUTOPUBLISH source instance.
     */
    public static final AlarmSource    AUTOPUBLISH             = new AlarmSource(AUTOPUBLISH_VAL);

    /**
     * The AUTOPUBLISH string value.
     */
    public static final String   AUTOPUBLISH_STR        = "Autopublish";

    /**
     * The SEARCH source type.
     */
    public static final int      SEARCH_VAL        = Integer.parseInt("8");

    /**
     * The SEARCH source instance.
     */
    public static final AlarmSource    SEARCH              = new AlarmSource(SEARCH_VAL);

    /**
     * The SEARCH string value.
     */
    public static final String   SEARCH_STR         = "Search";

    /**
     * The THUMBNAIL source type.
     */
    public static final int      THUMBNAIL_VAL     = Integer.parseInt("9");

    /**
     * The THUMBNAIL source instance.
     */
    public static final AlarmSource    THUMBNAIL           = new AlarmSource(THUMBNAIL_VAL);

    /**
     * The THUMBNAIL string value.
     */
    public static final String   THUMBNAIL_STR      = "Thumbnail";

    /**
     * The ARCHIVE source type.
     */
    public static final int      ARCHIVE_VAL = Integer.parseInt("10");

    /**
     * The ARCHIVE source instance.
     */
    public static final AlarmSource    ARCHIVE           = new AlarmSource(ARCHIVE_VAL);

    /**
     * The ARCHIVE string value.
     */
    public static final String   ARCHIVE_STR = "Archive";
    // --------------------------------------------------------------------------
    // protected final static
    // --------------------------------------------------------------------------

    /**
     * Initial capacity of the lookup maps.
     */
    protected static final int PROP_COUNT = 9;

    // --------------------------------------------------------------------------
    // private static
    // --------------------------------------------------------------------------

    /**
     * Value to object map.
     */
    private static HashMap   valObjMap         = new HashMap(PROP_COUNT);

    /**
     * Value to string map.
     */
    private static HashMap   valStrMap         = new HashMap(PROP_COUNT);

    /**
     * String to object map.
     */
    private static HashMap   strObjMap         = new HashMap(PROP_COUNT);

    /**
     * Static block to initialize maps.
     */
    static {
        // register the static AlarmSource objects in the lookup maps
        valObjMap.put(new Integer(SYSTEM_VAL), SYSTEM);
        // Every instance must be registered in all three maps. A missing valObjMap entry makes
        // getInstance(int) and readResolve throw. A missing valStrMap entry makes toString return
        // null. Values must be unique, since a duplicate would overwrite the earlier entry.
        valObjMap.put(new Integer(APPLICATION_VAL), APPLICATION);
        valObjMap.put(new Integer(PUBLISH_VAL), PUBLISH);
        valObjMap.put(new Integer(ENDPOINT_VAL), ENDPOINT);
        valObjMap.put(new Integer(JOB_VAL), JOB);
        valObjMap.put(new Integer(RESOURCE_VAL), RESOURCE);
        valObjMap.put(new Integer(AUTOPUBLISH_VAL), AUTOPUBLISH);
        valObjMap.put(new Integer(SEARCH_VAL), SEARCH);
        valObjMap.put(new Integer(THUMBNAIL_VAL), THUMBNAIL);
        valObjMap.put(new Integer(ARCHIVE_VAL), ARCHIVE);
        // toString reads the display name from here, for example 3 gives "Publish".
        valStrMap.put(new Integer(SYSTEM_VAL), SYSTEM_STR);
        valStrMap.put(new Integer(APPLICATION_VAL), APPLICATION_STR);
        valStrMap.put(new Integer(PUBLISH_VAL), PUBLISH_STR);
        valStrMap.put(new Integer(ENDPOINT_VAL), ENDPOINT_STR);
        valStrMap.put(new Integer(JOB_VAL), JOB_STR);
        valStrMap.put(new Integer(RESOURCE_VAL), RESOURCE_STR);
        valStrMap.put(new Integer(AUTOPUBLISH_VAL), AUTOPUBLISH_STR);
        valStrMap.put(new Integer(SEARCH_VAL), SEARCH_STR);
        valStrMap.put(new Integer(THUMBNAIL_VAL), THUMBNAIL_STR);
        valStrMap.put(new Integer(ARCHIVE_VAL), ARCHIVE_STR);
        // Keys are upper-cased here and in getInstance(String), so "publish", "Publish" and
        // "PUBLISH" all resolve to PUBLISH.
        strObjMap.put(SYSTEM_STR.toUpperCase(), SYSTEM);
        strObjMap.put(APPLICATION_STR.toUpperCase(), APPLICATION);
        strObjMap.put(PUBLISH_STR.toUpperCase(), PUBLISH);
        strObjMap.put(ENDPOINT_STR.toUpperCase(), ENDPOINT);
        strObjMap.put(JOB_STR.toUpperCase(), JOB);
        strObjMap.put(RESOURCE_STR.toUpperCase(), RESOURCE);
        strObjMap.put(AUTOPUBLISH_STR.toUpperCase(), AUTOPUBLISH);
        strObjMap.put(SEARCH_STR.toUpperCase(), SEARCH);
        strObjMap.put(THUMBNAIL_STR.toUpperCase(), THUMBNAIL);
        strObjMap.put(ARCHIVE_STR.toUpperCase(), ARCHIVE);
    }

    // --------------------------------------------------------------------------
    // private methods
    // --------------------------------------------------------------------------

    /**
     *  Private constructor. Defined as private so only
     *  instances of defined alarm sources are created.
     */
    private AlarmSource(int val)  {
        // Only the constants above are created. getRootSource compares with == and depends on
        // this, and readResolve keeps it true after deserialization.
        super(val);
    }

    // --------------------------------------------------------------------------
    // public static methods
    // --------------------------------------------------------------------------

    /**
     *  Retrieves the instance of AlarmSource corresponding
     *  to the provided alarm source enumeration integer value.
     *
     *  @param  val Alarm source enumeration integer value.
     *
     *  @return AlarmSource instance corresponding to
     *          provided alarm source enumeration value
     */
    public static AlarmSource getInstance(int val) throws VgnIllegalArgumentException  {
        // get instance provided by value
        AlarmSource returnVal = (AlarmSource)valObjMap.get(new Integer(val));
        // An unknown value throws and never returns null, for example getInstance(11).
        if (returnVal == null) {
            MsgObject mo = VgnUtilMsg.getMsgObject("42",String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
        }
        // return instance
        return returnVal;
    }

    /**
     *  Retrieves the instance of AlarmSource corresponding
     *  to the provided alarm source string value. Note: String
     *  is not case sensitive!
     *
     *  @param  val Alarm source string value.
     *
     *  @return AlarmSource instance corresponding to
     *          provided alarm source string value.
     */
    public static AlarmSource getInstance(String val)
        throws VgnIllegalArgumentException  {
        // get instance provided by string
        AlarmSource returnVal = (AlarmSource)strObjMap.get(val.toUpperCase());
        // A null string throws NullPointerException from toUpperCase before the lookup runs. An
        // unknown name throws VgnIllegalArgumentException.
        if (returnVal == null) {
            MsgObject mo = VgnUtilMsg.getMsgObject("42", val);
            throw new VgnIllegalArgumentException(mo);
        }
        // return instance
        return returnVal;
    }

    // --------------------------------------------------------------------------
    // protected/private implementations - abstract EnumObject implementations
    // --------------------------------------------------------------------------

    /**
     * Called by Java serialization system. Returns the
     * canonical instance for the deserialized value.
     */
    public Object readResolve() throws ObjectStreamException {
        // Swaps the deserialized copy for the matching constant. Without it, the == tests in
        // getRootSource would fail for alarms read from a stream.
        return getInstance(getValue());
    }

    /**
     *  Method invoked to get a string representation of this
     *  alarm source.
     *
     *  @return The string representation of the object.
     */
    public String toString() {
        // return the string for the value - map object
        return (String)valStrMap.get(new Integer(getValue()));
    }

    /**
     *  Method to get MsgObject from AlarmSource instance.
     *
     *  @return MsgObject for String value of AlarmSource
     */
    public MsgObject toMsgObject() {
        // invoke static util method for message object creation
        return AlarmSource.toMsgObject(this);
    }

    /**
     *  Static method to get MsgObject from AlarmSource value.
     *
     *  @param   alarmSource AlarmSource being evaluated
     *  @return  MsgObject corresponding to provided
     *           AlarmSource instance
     */
    public static MsgObject toMsgObject(AlarmSource alarmSource) {
        // retrieve MsgObject for AlarmSource integer value
        return AlarmSourceMsg.getMsgObject(Integer.toString(alarmSource.getValue()));
    }

    /**
     *  Checks the source value and returns the root value of that source.
     *  If the source value is a root value, it is simply returned.
     *
     *  @return The AlarmSource.
     */
    public AlarmSource getRootSource() {

        // test values
        if (this == APPLICATION)
            return(SYSTEM);

        // The hierarchy has two levels with roots SYSTEM and PUBLISH. ENDPOINT, JOB, RESOURCE and
        // AUTOPUBLISH map to PUBLISH, while APPLICATION, SEARCH, THUMBNAIL and ARCHIVE map to
        // SYSTEM. A new source not listed here becomes its own root.
        if (this == ENDPOINT) {
            return(PUBLISH);
        }
        else if (this == JOB)
            return(PUBLISH);
        else if (this == RESOURCE)
            return(PUBLISH);
        else if (this == AUTOPUBLISH)
            return(PUBLISH);
        else if (this == SEARCH)
            return(SYSTEM);
        else if (this == THUMBNAIL)
            return(SYSTEM);
        else if (this == ARCHIVE) {
            return(SYSTEM);
        }
        else
            return(this);
    }

    /**
     *  Returns an array of all of the possible root sources.
     *
     *  @return The AlarmSource[] array.
     */
    public static AlarmSource[] getRootSources() {
        // Returns a new array on each call. It must list every root that getRootSource can return.
        return(new AlarmSource[] { SYSTEM, PUBLISH });
    }

    /**
     *  Specifies if the AlarmSource is itself of the specified
     *  source or if it is derived from the source.
     *
     *  @param  that        The AlarmSource to test against.
     *
     *  @return True if the alarm is the specified source.
     */
    public boolean isa(AlarmSource that) {
        // Checks one level only. ENDPOINT.isa(PUBLISH) is true, PUBLISH.isa(ENDPOINT) is false,
        // ENDPOINT.isa(JOB) is false, and a null argument gives false.
        return(
            that != null
            &&
            (this.equals(that)
             ||
             this.getRootSource().equals(that))
        );
    }

}
