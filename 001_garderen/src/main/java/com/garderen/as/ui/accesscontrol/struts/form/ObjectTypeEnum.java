/*
 * Object types used by the access-control sheets, for example the MANAGED_OBJECT value that
 * ManagedObjectSecuritySheet reports. Each type converts between an int, a string and one shared
 * instance. getInstance and readResolve always hand back the shared constants, so instances can be
 * compared with ==. Input outside the four types yields null instead of an exception.
 */
package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Closed set of four object types with values 1 to 4, MIN_VAL to MAX_VAL. Each value maps
 * one-to-one to its string form.
 */
public class ObjectTypeEnum extends EnumObject
    implements Serializable
{

    public static final String CMS_PROJECT_ITEM_STR = "CMS_PROJECT_ITEM";
    public static final String MANAGED_OBJECT_STR = "MANAGED_OBJECT";
    public static final String PROJECT_STR = "PROJECT";
    public static final String WFPROCESS_STR = "WFPROCESS";
    public static final int CMS_PROJECT_ITEM_VAL = 1;
    public static final int MANAGED_OBJECT_VAL = 2;
    public static final int PROJECT_VAL = 3;
    public static final int WFPROCESS_VAL = 4;
    public static final int MIN_VAL = 1;
    public static final int MAX_VAL = 4;
    /**
     * Shared instances returned by both getInstance methods and by readResolve.
     */
    public static final ObjectTypeEnum CMS_PROJECT_ITEM = new ObjectTypeEnum(CMS_PROJECT_ITEM_VAL);
    public static final ObjectTypeEnum MANAGED_OBJECT = new ObjectTypeEnum(MANAGED_OBJECT_VAL);
    public static final ObjectTypeEnum PROJECT = new ObjectTypeEnum(PROJECT_VAL);
    public static final ObjectTypeEnum WFPROCESS = new ObjectTypeEnum(WFPROCESS_VAL);

    /**
     * The constructor is protected, so only code in this package or in subclasses can create
     * values beyond the four constants.
     */
    protected ObjectTypeEnum(int v)
    {
        super(v);
    }

    public int getValue()
    {
        return super.getValue();
    }

    /**
     * Maps an int to its constant: 3 gives PROJECT. Any value outside 1 to 4, such as 0 or 5,
     * gives null.
     */
    public static ObjectTypeEnum getInstance(int v)
    {
        ObjectTypeEnum returnVal = null;
        switch (v)
        {
        case CMS_PROJECT_ITEM_VAL:
            returnVal = CMS_PROJECT_ITEM;
            break;

        case MANAGED_OBJECT_VAL:
            returnVal = MANAGED_OBJECT;
            break;

        case PROJECT_VAL:
            returnVal = PROJECT;
            break;

        case WFPROCESS_VAL:
            returnVal = WFPROCESS;
            break;

        default:
            returnVal = null;
            break;
        }
        return returnVal;
    }

    /**
     * Matching is exact and case-sensitive: "PROJECT" gives PROJECT, while "project" gives null. A
     * null argument also gives null, because the literal's equals returns false for null.
     */
    public static ObjectTypeEnum getInstance(String v)
    {
        ObjectTypeEnum returnVal = null;
        if ("CMS_PROJECT_ITEM".equals(v))
            returnVal = CMS_PROJECT_ITEM;
        else
        if ("MANAGED_OBJECT".equals(v))
            returnVal = MANAGED_OBJECT;
        else
        if ("PROJECT".equals(v))
            returnVal = PROJECT;
        else
        if ("WFPROCESS".equals(v))
            returnVal = WFPROCESS;
        else
            returnVal = null;
        return returnVal;
    }

    public boolean isCMSProjectItem()
    {
        return getValue() == CMS_PROJECT_ITEM_VAL;
    }

    public boolean isManagedObject()
    {
        return getValue() == MANAGED_OBJECT_VAL;
    }

    public boolean isProject()
    {
        return getValue() == PROJECT_VAL;
    }

    public boolean isWfProcess()
    {
        return getValue() == WFPROCESS_VAL;
    }

    /**
     * Gives back the same string getInstance(String) accepts, so the two convert cleanly both
     * ways. A value outside 1 to 4 falls through every case and yields null.
     */
    public String toString()
    {
        String returnVal = null;
        switch (getValue())
        {
        case CMS_PROJECT_ITEM_VAL:
            returnVal = "CMS_PROJECT_ITEM";
            break;

        case MANAGED_OBJECT_VAL:
            returnVal = "MANAGED_OBJECT";
            break;

        case PROJECT_VAL:
            returnVal = "PROJECT";
            break;

        case WFPROCESS_VAL:
            returnVal = "WFPROCESS";
            break;
        }
        return returnVal;
    }

    /**
     * Replaces each deserialized copy with the shared constant of the same value, keeping one
     * instance per type; a value outside 1 to 4 resolves to null.
     */
    public Object readResolve()
        throws ObjectStreamException
    {
        return getInstance(getValue());
    }
}
