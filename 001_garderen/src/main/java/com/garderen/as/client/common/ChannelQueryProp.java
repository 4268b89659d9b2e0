package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * This class is a strongly typed Java construct that allows the user to 
 * specify which property they will be referring to in their method call. 
 * It is only used inside of patterns to determine which property will be used in the query
 * @see ChannelProp
 */

public class ChannelQueryProp extends  EnumObject implements IObjectProp, ITranslatableConst
{

    /**
     * The only property: string key "ContentAssociation" with value 1.
     */
    public final static String CONTENT_ASSOCIATION_STR = "ContentAssociation";
    public final static int CONTENT_ASSOCIATION_VAL = 1;

    /**
     * Count of the properties
     */
     protected static final int PROP_COUNT = 1;

    /**
     * Must stay above the static block, which stores this instance in all three maps.
     */
    public static final ChannelQueryProp CONTENT_ASSOCIATION = new ChannelQueryProp(CONTENT_ASSOCIATION_VAL);


    // A Map used for maping from String to EnumObject
    private static HashMap strObjMap = new HashMap(PROP_COUNT);

    // A Map used for maping from Int to EnumObject
    private static HashMap valObjMap = new HashMap(PROP_COUNT);

    // A Map used for maping from int to String
    private static HashMap valStrMap = new HashMap(PROP_COUNT);
    static
    {
        strObjMap.put(CONTENT_ASSOCIATION_STR, CONTENT_ASSOCIATION);

        valObjMap.put(new Integer(CONTENT_ASSOCIATION_VAL), CONTENT_ASSOCIATION);

        valStrMap.put(new Integer(CONTENT_ASSOCIATION_VAL), CONTENT_ASSOCIATION_STR);

    }

    /**
     * Creates an instance of the ChannelQueryProp with the passed value.
     * Note use the static instances above not this constructor.
     * @param value - The value used to uniquely identify this instance.
     * @see ChannelQueryProp#CONTENT_ASSOCIATION
     */
    protected ChannelQueryProp(int value)
    {
        super(value);
    }

    /**
     * Gets the value of the property.
     * @see ChannelQueryProp#CONTENT_ASSOCIATION
     *
     * @return the value of the property
     */
    public int getValue()
    {
        return super.getValue();
    }

    /**
     * Returns an instance of ChannelQueryProp with the specified value.
     * @param value - The value used to uniquely identify the instance.
     * @return ChannelQueryProp - the instance of ChannelQueryProp
     * @see ChannelQueryProp#CONTENT_ASSOCIATION
     */
    public static ChannelQueryProp getInstance(int value)
    {
        // Any value other than 1 returns null.
        ChannelQueryProp returnVal = (ChannelQueryProp)valObjMap.get(new Integer(value));

        return returnVal;
    }

    /**
     * Returns an instance of ChannelQueryProp with the specified string value.
     * @param name - The value used to uniquely identify the instance.  This value should be
     *            ChannelQueryProp.CONTENT_ASSOCIATION_STR;
     *
     * @return ChannelQueryProp - The instance of ChannelQueryProp
     */
    public static ChannelQueryProp getInstance(String name)
    {
        // Matching is exact and case-sensitive. Anything but "ContentAssociation", including null,
        // returns null.
        ChannelQueryProp returnVal = (ChannelQueryProp)strObjMap.get(name);
        return returnVal;
    }

       /**
     * Tests whether the value of this object is equal to the
     * value of 'CONTENT_ASSOCIATION'.
     * @return true if this is the content association property, else false
     */
    public boolean isContentInstanceAssociation()
    {
        // Tests the CONTENT_ASSOCIATION value. Compares ints, so any instance with value 1 passes.
        return (this.getValue() == this.CONTENT_ASSOCIATION_VAL);
    }

	/**
	 * Provides the string value of this enumeration.
	 * @return the ChannelQueryProp value
	 */

    public String      toString()
    {
        String returnVal = (String)valStrMap.get(new Integer(getValue()));
        return returnVal;
    }

    /**
     * Implemented for internal use.
     */
    public Object readResolve() throws ObjectStreamException
    {
        // Deserialization hook. It swaps the object read for the shared CONTENT_ASSOCIATION so
        // identity checks hold; an unknown value yields null.
        return getInstance(getValue());
    }
}
