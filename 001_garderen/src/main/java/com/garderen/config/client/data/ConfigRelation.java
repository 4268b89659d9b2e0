/*
 * Closed set of six relation kinds between configuration nodes, each a single shared instance made
 * by the private constructor. Every kind has an integer code from 1 to 6 and a lower-case name.
 * getInstance maps either form to the instance and throws IllegalArgumentException for anything
 * else, and toString maps back to the name. readResolve keeps deserialized values identical to
 * these constants.
 */
package com.garderen.config.client.data;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;

/**
 * The configuration node relation types:<P>
 *
 * <UL>
 *   <LI><CODE>PHYSICAL_INCLUSION</CODE>
 *   <LI><CODE>PHYSICAL_ASSOCIATION</CODE>
 *   <LI><CODE>LOGICAL_INCLUSION</CODE>
 *   <LI><CODE>LOGICAL_ASSOCIATION</CODE>
 *   <LI><CODE>ALL</CODE>
 *   <LI><CODE>PHYSICAL_ASSOCIATION_INCLUDEALL</CODE>
 * </UL>
 */
public final class ConfigRelation
    extends EnumObject
    implements ITranslatableConst
{
    /**
     * Equals the number of kinds defined below.
     */
    public static final int FLAG_COUNT = 6;

    /**
     * Codes run without gaps from 1; getInstance(int) rejects 0 and anything above 6.
     */
    public static final int PHYSICAL_INCLUSION_VAL  = 1;
    public static final int PHYSICAL_ASSOCIATION_VAL = 2;
    public static final int LOGICAL_INCLUSION_VAL = 3;
    public static final int LOGICAL_ASSOCIATION_VAL = 4;
    public static final int ALL_VAL = 5;
    public static final int PHYSICAL_ASSOCIATION_INCLUDEALL_VAL = 6;

    /**
     * These are the exact strings getInstance(String) accepts and toString returns.
     */
    public static final String PHYSICAL_INCLUSION_STR="physical_inclusion";
    public static final String PHYSICAL_ASSOCIATION_STR="physical_association";
    public static final String LOGICAL_INCLUSION_STR="logical_inclusion";
    public static final String LOGICAL_ASSOCIATION_STR="logical_association";
    public static final String ALL_STR="all";
    public static final String PHYSICAL_ASSOCIATION_INCLUDEALL_STR="physical_association_includeall";

    /**
     * Built from the codes above, which the switch statements also use.
     */
    public static final ConfigRelation PHYSICAL_INCLUSION = new ConfigRelation(PHYSICAL_INCLUSION_VAL);
    public static final ConfigRelation PHYSICAL_ASSOCIATION = new ConfigRelation(PHYSICAL_ASSOCIATION_VAL);
    public static final ConfigRelation LOGICAL_INCLUSION = new ConfigRelation(LOGICAL_INCLUSION_VAL);
    public static final ConfigRelation LOGICAL_ASSOCIATION = new ConfigRelation(LOGICAL_ASSOCIATION_VAL);
    public static final ConfigRelation ALL = new ConfigRelation(ALL_VAL);
    public static final ConfigRelation PHYSICAL_ASSOCIATION_INCLUDEALL = new ConfigRelation(PHYSICAL_ASSOCIATION_INCLUDEALL_VAL);

    /**
     * Example: 2 gives PHYSICAL_ASSOCIATION, whose toString is physical_association, while 7
     * throws with the message Invalid value: 7.
     */
    public static ConfigRelation getInstance(int val)
        throws IllegalArgumentException
    {
        switch(val)
        {
            case PHYSICAL_INCLUSION_VAL:
                return PHYSICAL_INCLUSION;
            case PHYSICAL_ASSOCIATION_VAL:
                return PHYSICAL_ASSOCIATION;
            case LOGICAL_INCLUSION_VAL:
                return LOGICAL_INCLUSION;
            case LOGICAL_ASSOCIATION_VAL:
                return LOGICAL_ASSOCIATION;
            case ALL_VAL:
                return ALL;
            case PHYSICAL_ASSOCIATION_INCLUDEALL_VAL:
                return PHYSICAL_ASSOCIATION_INCLUDEALL;
            default:
                throw new IllegalArgumentException("Invalid value: " + val);
        }
    }

    /**
     * Comparison is case-sensitive with no trimming, so ALL in upper case, or all with a leading
     * space, is rejected. A null argument throws NullPointerException at the first equals.
     */
    public static ConfigRelation getInstance(String str)
        throws IllegalArgumentException
    {
        if (str.equals(PHYSICAL_INCLUSION_STR))
            return PHYSICAL_INCLUSION;
        else if(str.equals(PHYSICAL_ASSOCIATION_STR))
            return PHYSICAL_ASSOCIATION;
        else if(str.equals(LOGICAL_INCLUSION_STR))
            return LOGICAL_INCLUSION;
        else if(str.equals(LOGICAL_ASSOCIATION_STR))
            return LOGICAL_ASSOCIATION;
        else if(str.equals(ALL_STR))
            return ALL;
        else if(str.equals(PHYSICAL_ASSOCIATION_INCLUDEALL_STR))
            return PHYSICAL_ASSOCIATION_INCLUDEALL;
        else
            throw new IllegalArgumentException("Invalid value: " + str);
    }

    /**
     * Private, so the six constants are the only instances.
     */
    private ConfigRelation(int val)
    {
        super(val);
    }

    /**
     * Maps the stored integer back to its constant so that == comparisons still hold after
     * deserialization.
     */
    public Object readResolve()
        throws ObjectStreamException
    {
        return getInstance(_val);
    }

    /**
     * Inverse of getInstance(String): for each of the six constants r, getInstance(r.toString())
     * returns r.
     */
    public String toString()
    {
        switch(_val)
        {
            case PHYSICAL_INCLUSION_VAL:
                return PHYSICAL_INCLUSION_STR;
            case PHYSICAL_ASSOCIATION_VAL:
                return PHYSICAL_ASSOCIATION_STR;
            case LOGICAL_INCLUSION_VAL:
                return LOGICAL_INCLUSION_STR;
            case LOGICAL_ASSOCIATION_VAL:
                return LOGICAL_ASSOCIATION_STR;
            case ALL_VAL:
                return ALL_STR;
            case PHYSICAL_ASSOCIATION_INCLUDEALL_VAL:
                return PHYSICAL_ASSOCIATION_INCLUDEALL_STR;
            default:
                throw new IllegalArgumentException("Invalid value: " + _val);
        }
    }
}
