package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Enumerated properties of an object type that can be used when querying
 * object types.
 */
public class ObjectTypeProp extends EnumObject implements IObjectProp, ITranslatableConst
{

    // Public & protected members

    public static final String NAME_STR = "Name";
    public static final String DISPLAY_NAME_STR = "DisplayName";
    public static final int NAME_VAL = 1;
    public static final int DISPLAY_NAME_VAL = 2;
    /**
     * Initial capacity of the three lookup maps. Raise it when a property is added.
     */
    protected static final int PROP_COUNT = 2;

    /**
     * Static initializers run in textual order, so these constants and the maps exist before the
     * static block below fills the maps.
     */
    public static final ObjectTypeProp NAME = new ObjectTypeProp(NAME_VAL);
    public static final ObjectTypeProp DISPLAY_NAME = new ObjectTypeProp(DISPLAY_NAME_VAL);

    private static HashMap strObjMap = new HashMap(PROP_COUNT);
    private static HashMap valObjMap = new HashMap(PROP_COUNT);
    private static HashMap valStrMap = new HashMap(PROP_COUNT);

    /**
     * Every constant needs an entry in all three maps. Without one, getInstance returns null for
     * it and its toString returns null.
     */
    static
    {
        strObjMap.put(NAME_STR, NAME);
        strObjMap.put(DISPLAY_NAME_STR, DISPLAY_NAME);
        
        valObjMap.put(new Integer(NAME_VAL), NAME);
        valObjMap.put(new Integer(DISPLAY_NAME_VAL), DISPLAY_NAME);

        valStrMap.put(new Integer(NAME_VAL), NAME_STR);
        valStrMap.put(new Integer(DISPLAY_NAME_VAL), DISPLAY_NAME_STR);
    }

    /**
     * This function returns a reference to the ObjectTypeProp instance
     * specified by the integer value.
     * @param v the integer representation of the object type property
     * @return the ObjectTypeProp instance corresponding to the integer value,
     * or null if the given value is unknown
     */
    public static ObjectTypeProp getInstance(int v)
    {
        // Returns null for any value other than NAME_VAL or DISPLAY_NAME_VAL.
        return (ObjectTypeProp)valObjMap.get(new Integer(v));
    }

    /**
     * This function returns a reference to the ObjectTypeProp instance
     * specified by the String value.
     * @param str the string representation of the object type property
     * @return the ObjectTypeProp instance corresponding to the string value,
     * or null if the given value is unknown
     */
    public static ObjectTypeProp getInstance(String str)
    {
        return (ObjectTypeProp)strObjMap.get(str);
    }

    /**
     * Returns an integer value representation of this enumerated object type property
     *
     * @return an integer value
     */
    public int getValue()
    {
        return super.getValue();
    }

    /** Returns a string representation of this enumerated object type property */
    public String toString()
    {
        return (String)valStrMap.get(new Integer(getValue()));
    }

    // Protected constructors

    /**
     * Protected constructor for ObjectTypeProp
     *
     * @param v an integer value
     */
    protected ObjectTypeProp(int v)
    {
        super(v);
    }

    /**
     * Replaces a deserialized copy with the shared constant, so == comparisons still hold after
     * serialization. An unknown value resolves to null.
     */
    public Object readResolve() throws ObjectStreamException
    {
        return ObjectTypeProp.getInstance(this.getValue());
    }

}
