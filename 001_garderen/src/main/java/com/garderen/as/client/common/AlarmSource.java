package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Fixed set of alarm sources. Each int value has exactly one shared instance, which can be found
 * by value or by name (case-insensitive). The sources form two groups, rooted at SYSTEM and
 * PUBLISH.
 */
public final class AlarmSource extends EnumObject
                               implements ITranslatableConst
{
    /** SYSTEM (value: "1") */
    public static final int         SYSTEM_VAL   = Integer.parseInt("1");
    public static final AlarmSource SYSTEM       = new AlarmSource(SYSTEM_VAL);

    public static final String SYSTEM_STR = "System";

    /** APPLICATION (value: "2") */
    public static final int         APPLICATION_VAL   = Integer.parseInt("2");
    public static final AlarmSource APPLICATION       = new AlarmSource(APPLICATION_VAL);

    public static final String APPLICATION_STR = "Application";

    /** PUBLISH (value: "3") */
    public static final int         PUBLISH_VAL   = Integer.parseInt("3");
    public static final AlarmSource PUBLISH       = new AlarmSource(PUBLISH_VAL);

    public static final String PUBLISH_STR = "Publish";

    /** ENDPOINT (value: "4") */
    public static final int         ENDPOINT_VAL   = Integer.parseInt("4");
    public static final AlarmSource ENDPOINT       = new AlarmSource(ENDPOINT_VAL);

    public static final String ENDPOINT_STR = "Endpoint";

    /** JOB (value: "7") */
    public static final int         JOB_VAL   = Integer.parseInt("7");
    /**
     * JOB is declared before RESOURCE but has the value 7. Declaration order does not matter,
     * because every lookup goes through the maps, which are keyed by value.
     */
    public static final AlarmSource JOB       = new AlarmSource(JOB_VAL);

    public static final String JOB_STR = "Job";

    /** RESOURCE (value: "5") */
    public static final int         RESOURCE_VAL   = Integer.parseInt("5");
    public static final AlarmSource RESOURCE       = new AlarmSource(RESOURCE_VAL);

    public static final String RESOURCE_STR = "Resource";

    /** AUTOPUBLISH (value: "6") */
    public static final int         AUTOPUBLISH_VAL   = Integer.parseInt("6");
    public static final AlarmSource AUTOPUBLISH       = new AlarmSource(AUTOPUBLISH_VAL);

    public static final String AUTOPUBLISH_STR = "Autopublish";

    /** SEARCH (value: "8") */
    public static final int         SEARCH_VAL   = Integer.parseInt("8");
    public static final AlarmSource SEARCH       = new AlarmSource(SEARCH_VAL);

    public static final String SEARCH_STR = "Search";

    /** THUMBNAIL (value: "9") */
    public static final int         THUMBNAIL_VAL   = Integer.parseInt("9");
    public static final AlarmSource THUMBNAIL       = new AlarmSource(THUMBNAIL_VAL);

    public static final String THUMBNAIL_STR = "Thumbnail";

    /** ARCHIVE (value: "10") */
    public static final int         ARCHIVE_VAL   = Integer.parseInt("10");
    public static final AlarmSource ARCHIVE       = new AlarmSource(ARCHIVE_VAL);

    public static final String ARCHIVE_STR = "Archive";

    /** SEGMENT (value: "11") */
    public static final int         SEGMENT_VAL   = Integer.parseInt("11");
    public static final AlarmSource SEGMENT       = new AlarmSource(SEGMENT_VAL);

    public static final String SEGMENT_STR = "Segment";

    /** EVENT_AUDIT (value: "12") */
    public static final int         EVENT_AUDIT_VAL   = Integer.parseInt("12");
    public static final AlarmSource EVENT_AUDIT       = new AlarmSource(EVENT_AUDIT_VAL);

    public static final String EVENT_AUDIT_STR = "EventAudit";

    /** UPDATE (value: "13") */
    public static final int         UPDATE_VAL   = Integer.parseInt("13");
    public static final AlarmSource UPDATE       = new AlarmSource(UPDATE_VAL);

    /**
     * The name string for UPDATE is "Patch". So toString() returns "Patch", getInstance("patch")
     * returns UPDATE, and getInstance("Update") throws.
     */
    public static final String UPDATE_STR = "Patch";


    /** Number of properties */
    protected static final int PROP_COUNT = 13;


    /**
     * PROP_COUNT only sizes these maps. A new source needs an entry in all three maps and, if it
     * is not a root, a branch in getRootSource().
     */
    private static final HashMap<Integer, AlarmSource> valObjMap = new
            HashMap<Integer, AlarmSource>(PROP_COUNT);
    private static final HashMap<Integer, String> valStrMap = new
            HashMap<Integer, String>(PROP_COUNT);
    private static final HashMap<String, AlarmSource> strObjMap = new
            HashMap<String, AlarmSource>(PROP_COUNT);

    static {
        // This block must stay below the constants. Static initializers run in source order, so if
        // it ran earlier the maps would be filled with nulls.
        valObjMap.put(SYSTEM_VAL, SYSTEM);
        valObjMap.put(APPLICATION_VAL, APPLICATION);
        valObjMap.put(PUBLISH_VAL, PUBLISH);
        valObjMap.put(ENDPOINT_VAL, ENDPOINT);
        valObjMap.put(JOB_VAL, JOB);
        valObjMap.put(RESOURCE_VAL, RESOURCE);
        valObjMap.put(AUTOPUBLISH_VAL, AUTOPUBLISH);
        valObjMap.put(SEARCH_VAL, SEARCH);
        valObjMap.put(THUMBNAIL_VAL, THUMBNAIL);
        valObjMap.put(ARCHIVE_VAL, ARCHIVE);
        valObjMap.put(SEGMENT_VAL, SEGMENT);
        valObjMap.put(EVENT_AUDIT_VAL, EVENT_AUDIT);
        valObjMap.put(UPDATE_VAL, UPDATE);

        valStrMap.put(SYSTEM_VAL, SYSTEM_STR);
        valStrMap.put(APPLICATION_VAL, APPLICATION_STR);
        valStrMap.put(PUBLISH_VAL, PUBLISH_STR);
        valStrMap.put(ENDPOINT_VAL, ENDPOINT_STR);
        valStrMap.put(JOB_VAL, JOB_STR);
        valStrMap.put(RESOURCE_VAL, RESOURCE_STR);
        valStrMap.put(AUTOPUBLISH_VAL, AUTOPUBLISH_STR);
        valStrMap.put(SEARCH_VAL, SEARCH_STR);
        valStrMap.put(THUMBNAIL_VAL, THUMBNAIL_STR);
        valStrMap.put(ARCHIVE_VAL, ARCHIVE_STR);
        valStrMap.put(SEGMENT_VAL, SEGMENT_STR);
        valStrMap.put(EVENT_AUDIT_VAL, EVENT_AUDIT_STR);
        valStrMap.put(UPDATE_VAL, UPDATE_STR);

        // Keys are stored upper-cased, and getInstance(String) upper-cases its argument the same
        // way, so "JOB", "job" and "Job" all find JOB.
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
        strObjMap.put(SEGMENT_STR.toUpperCase(), SEGMENT);
        strObjMap.put(EVENT_AUDIT_STR.toUpperCase(), EVENT_AUDIT);
        strObjMap.put(UPDATE_STR.toUpperCase(), UPDATE);
    }

    /**
     * The constructor is private, so the constants above are the only instances. The == checks in
     * getRootSource() depend on this.
     */
    private AlarmSource(int value)
    {
        super(value);
    }

    /**
     *  Override the object input stream version to return AlarmSource
     *  predefined constants when instantiating from serialized data.
     *  See javadoc for ObjectInputStream.readResolve()
     */
    public Object readResolve() throws ObjectStreamException
    {
        // Replaces a deserialized copy with the shared constant of the same value, so identity
        // checks still hold after serialization. An unknown value throws from getInstance.
        return getInstance(getValue());
    }

    /**
     *  Factory method used to retrieve AlarmSource instance with specified
     *  value.
     *
     *  @param val Value of the instance to retrieve
     *
     *  @return AlarmSource instance with specified value
     */
    public static AlarmSource getInstance(int val)
        throws VgnIllegalArgumentException
    {
        AlarmSource returnVal = valObjMap.get(val);
        if (returnVal == null) {
            // An unmatched value, for example 14, raises message "42" with the value as its
            // parameter.
            MsgObject mo = VgnUtilMsg.getMsgObject("42",
                                           String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
        }
        return returnVal;
    }

    /**
     *  Factory method used to retrieve AlarmSource instance with specified
     *  name (case-insensitive).
     *
     *  @param val Name of the instance to retrieve
     *
     *  @return AlarmSource instance with specified name
     */
    public static AlarmSource getInstance(String val)
        throws VgnIllegalArgumentException
    {
        // A null name fails on toUpperCase() before the lookup.
        AlarmSource returnVal = strObjMap.get(val.toUpperCase());
        if (returnVal == null) {
            MsgObject mo =
                 VgnUtilMsg.getMsgObject("42", val);
            throw new VgnIllegalArgumentException(mo);
        }
        return returnVal;
    }

    /**
     * returns a short 1-word name
     */
    public String toString()
    {
        // Every instance is one of the mapped constants, so this never returns null.
        return valStrMap.get(getValue());
    }

    /**
     * returns the translatable message for this source
     */
    public MsgObject toMsgObject()
    {
        return toMsgObject (this);
    }

    /**
     * returns the translatable message for the given source, keyed by
     * its value
     */
    public static MsgObject toMsgObject (AlarmSource alarmSource)
    {
        // The message key is the value in decimal, e.g. JOB gives "7". This must match the
        // constants in AlarmSourceMsg.
        return AlarmSourceMsg.getMsgObject
                (Integer.toString(alarmSource.getValue()));
    }

    /**
     * returns the root source.
     *   System is the root for Application, Search, Thumbnail, Archive,
     *   Segment, EventAudit and Patch.
     *   Publish is the root for Endpoint, Job, Resource and Autopublish.
     * Root sources are their own root.
     */
    public AlarmSource getRootSource()
    {
        // The identity comparisons are valid only because each value has a single instance; see
        // readResolve.
        if (this == APPLICATION)
        {
            return SYSTEM;
        }
        if (this == ENDPOINT)
        {
            return PUBLISH;
        }
        if (this == JOB)
        {
            return PUBLISH;
        }
        if (this == RESOURCE)
        {
            return PUBLISH;
        }
        if (this == AUTOPUBLISH)
        {
            return PUBLISH;
        }
        if (this == SEARCH)
        {
            return SYSTEM;
        }
        if (this == THUMBNAIL)
        {
            return SYSTEM;
        }
        if (this == ARCHIVE)
        {
            return SYSTEM;
        }
        if (this == SEGMENT)
        {
            return SYSTEM;
        }
        if (this == EVENT_AUDIT)
        {
            return SYSTEM;
        }
        if (this == UPDATE)
        {
            return SYSTEM;
        }
        
        // if we got this far, we're already a root:
        return this;
    }
    
    /**
     * return a list of all root elements
     */
    public static AlarmSource[] getRootSources ()
    {
        // A new array is built on each call, so a caller may change it without affecting others.
        return new AlarmSource[]{SYSTEM, PUBLISH};
    }
    
    /**
     * returns true if this instance of Source is a the passed in instance
     * or if this instances root Source is the passed in Source (i.e.
     * Publish/Resource is a Publish)
     */
    public boolean isa (AlarmSource that)
    {
        // Looks only one level up. RESOURCE.isa(PUBLISH) is true, PUBLISH.isa(RESOURCE) is false,
        // and any isa(null) is false.
        return (that != null) && 
                (this.equals(that) || this.getRootSource().equals(that));
    }
}
