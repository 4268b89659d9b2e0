/*
 * Implements a serializable type-safe enumeration with two fixed instances, CRITERION (0) and
 * INTERACTION (1), plus a name-keyed lookup table that valueOf and enumerate read. The public
 * constructor together with setStringValue lets a blank instance take on the fields of a named
 * constant.
 */
package com.garderen.as.client.common;

import java.io.Serializable;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class PopulatedByEnum
    implements Serializable
{
    public static final int CRITERION_TYPE = 0;
    public static final PopulatedByEnum CRITERION = new PopulatedByEnum(CRITERION_TYPE, "CRITERION");
    public static final int INTERACTION_TYPE = 1;
    public static final PopulatedByEnum INTERACTION = new PopulatedByEnum(INTERACTION_TYPE, "INTERACTION");
    private int type = -1;
    private String stringValue = null;
    /**
     * Must stay declared after both constants: static fields initialize in textual order, so
     * moving this above them would store null values in the table.
     */
    private static Map<String, PopulatedByEnum> _memberTable = init();

    /**
     * Leaves type at -1 and stringValue null until setStringValue is called.
     */
    public PopulatedByEnum()
    {
    }

    private PopulatedByEnum(int _type, String _stringValue)
    {
        type = _type;
        stringValue = _stringValue;
    }

    /**
     * Iteration order follows the HashMap, not the declared order of the constants.
     */
    public static Enumeration<PopulatedByEnum> enumerate()
    {
        return Collections.enumeration(_memberTable.values());
    }

    public String getStringValue()
    {
        return stringValue;
    }

    public int getType()
    {
        return type;
    }

    public void setStringValue(String value)
    {
        // Throws IllegalArgumentException for a null or unknown name; otherwise copies the
        // constant's fields, so this object matches it by value but remains a separate instance.
        PopulatedByEnum objType = valueOf(value);
        type = objType.type;
        stringValue = objType.stringValue;
    }

    private static Map<String, PopulatedByEnum> init()
    {
        Map<String, PopulatedByEnum> members = new HashMap<String, PopulatedByEnum>(2);
        members.put("CRITERION", CRITERION);
        members.put("INTERACTION", INTERACTION);
        return members;
    }

    public String toString()
    {
        return stringValue;
    }

    public static PopulatedByEnum valueOf(String string)
    {
        // Return an enumerated object from a string representation. Matching is
        // exact and case-sensitive, so trim any leading and trailing whitespace.
        //
        // returns
        //   The corresponding object
        //
        // throws
        //   IllegalArgumentException  - if the string does not represent a
        //   valid type

        PopulatedByEnum obj = null;
        // Trimming lets " CRITERION " resolve to CRITERION, while "criterion" still fails because
        // the map lookup is case-sensitive.
        if (string != null)
            obj = _memberTable.get(string.trim());
        if (obj == null)
        {
            String err = "'" + string + "' is not a valid PopulatedByEnum";
            throw new IllegalArgumentException(err);
        } else
        {
            return obj;
        }
    }
}
