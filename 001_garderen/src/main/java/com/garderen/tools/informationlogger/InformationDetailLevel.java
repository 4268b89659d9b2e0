package com.garderen.tools.informationlogger;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * This class helps you to determine the amount of detail that displays when
 * generating property information. It contains three constant values:
 * <code>BASIC</code>, <code>DETAIL</code>, and <code>ALL</code>. The three
 * values are also available in the static list
 * <code>INFORMATIONDETAILLEVELS</code>.
 */
public final class InformationDetailLevel implements Comparable, Serializable
{

    /**
     * Detail Level = Basic.
     */
    public static final InformationDetailLevel BASIC = new InformationDetailLevel("BASIC");

    /**
     * Detail Level = Detail.
     */
    public static final InformationDetailLevel DETAIL = new InformationDetailLevel("DETAIL");

    /**
     * Detail Level = ALL.
     */
    public static final InformationDetailLevel ALL = new InformationDetailLevel("ALL");

    private static final InformationDetailLevel[] INFDETLEVEL_ARRAY = new InformationDetailLevel [] {
                                InformationDetailLevel.BASIC,
                                InformationDetailLevel.DETAIL,
                                InformationDetailLevel.ALL
                              };

    /**
     * List of Detail Level = BASIC, DETAIL, ALL.
     */
    public static final List INFORMATIONDETAILLEVELS =
                
                Collections.unmodifiableList(Arrays.asList(INFDETLEVEL_ARRAY));

   /**
    * Records the number of enum value created.
    */
    private static int count = 0;

    private final String name;

    private final int number;

    /**
     * Private constructor.
     * 
     * @param nm value of the type of information.
     */
    private InformationDetailLevel(String nm)
    {
        name = nm;
        number = ++count;
    }

    /**
     * @return the detail level described by this enum value.
     */
    public String getName()
    {
        return name;
    }

    /**
     * @return the sequential number auto-assigned to this enum value.
     */
    public int getNumber()
    {
        return number;
    }

    /**
     * Get a string representation of this enum value.
     * 
     * @return the detail level described by this enum value.
     */
    @Override
    public String toString()
    {
        return name;
    }

    /**
     * This value object auto-assigns an order, so it is natural.
     * 
     * @param o value of the object.
     */
    @Override
    public int compareTo(Object o)
    {
        return getNumber() - ((InformationDetailLevel) o).getNumber();
    }

    /**
     * A deserialized value is replaced by the shared constant of the same name.
     */
    private Object readResolve()
    {
        for (int i = 0; i < INFDETLEVEL_ARRAY.length; i++)
        {
            if (INFDETLEVEL_ARRAY[i].name.equals(name))
            {
                return INFDETLEVEL_ARRAY[i];
            }
        }
        return this;
    }
}
