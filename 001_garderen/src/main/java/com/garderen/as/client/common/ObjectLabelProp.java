package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Provides a type that defines a list of properties for an <code>ObjectLabel</code>.
 *
 * <code>ObjectLabelProp</code>s are retrieved via one of the provided factory methods
 * (<code>getInstance(int)</code> or
 * <code>getInstance(java.lang.String)</code>).
 *
 * @see ObjectLabel
 */
public class ObjectLabelProp extends EnumObject implements IObjectProp, ITranslatableConst 
{
	private static final long serialVersionUID = 1L;

    /** A type that defines the object label ID property */
    public static final String OBJECT_LABEL_ID_STR = "ObjectLabelId";
    /** A type that defines the object label name property */
    public static final String NAME_STR = "Name";
    /** A type that defines the object label parent ID property */
    public static final String PARENT_LABEL_ID_STR = "ParentLabelId";
    /** A type that defines the object label domain ID property */
    public static final String DOMAIN_LABEL_ID_STR = "DomainLabelId";
    /** A type that defines the object label description property */
    public static final String DESCRIPTION_STR = "Description";
    /** A type that defines the object label publishable property */
    public static final String PUBLISHABLE_STR = "Publishable";
    /** A type that defines the object label member data member ID property */
    public static final String MEMBER_DATA_ID_STR = "MemberId";
    /** A type that defines the object label member data member count property */
    public static final String MEMBER_DATA_COUNT_STR = "MemberCount";
    /** A type that defines the object label property data property */
    public static final String PROPERTY_DATA_STR = "PropertyData";
    /** A type that defines the object label property data name property */
    public static final String PROPERTY_DATA_NAME_STR = "PropertyName";
    /** A type that defines the object label property data value property */
    public static final String PROPERTY_DATA_VALUE_STR = "PropertyValue";
    /** A type that defines the object label localized data locale property */
    public static final String LOCALIZED_DATA_LOCALE_STR = "LocalizedLocale";
    /** A type that defines the object label localized data name property */
    public static final String LOCALIZED_DATA_NAME_STR = "LocalizedName";
    /** A type that defines the object label aspect data name property */
    public static final String ASPECT_DATA_NAME_STR = "AspectName";

    /**
     * Values 1 to 14 must stay unique. They are the keys of valObjMap and valStrMap and the value
     * that readResolve resolves after deserialization.
     */
    public static final int OBJECT_LABEL_ID_VAL = 1;
    public static final int NAME_VAL = 2;
    public static final int PARENT_LABEL_ID_VAL = 3;
    public static final int DOMAIN_LABEL_ID_VAL = 4;
    public static final int DESCRIPTION_VAL = 5;
    public static final int PUBLISHABLE_VAL = 6;
    public static final int MEMBER_DATA_ID_VAL = 7;
    public static final int MEMBER_DATA_COUNT_VAL = 8;
    public static final int PROPERTY_DATA_VAL = 9;
    public static final int PROPERTY_DATA_NAME_VAL = 10;
    public static final int PROPERTY_DATA_VALUE_VAL = 11;
    public static final int LOCALIZED_DATA_LOCALE_VAL = 12;
    public static final int LOCALIZED_DATA_NAME_VAL = 13;
    public static final int ASPECT_DATA_NAME_VAL = 14;

    /**
     * Used only as the initial capacity of the three maps. It matches the fourteen properties, but
     * nothing checks that it stays in step with them.
     */
    protected static final int PROP_COUNT = 14;

    /**
     * Each constant must also be registered in all three maps below. Otherwise getInstance,
     * toString and readResolve return null for it.
     */
    public static final ObjectLabelProp OBJECT_LABEL_ID = new ObjectLabelProp(OBJECT_LABEL_ID_VAL);
    public static final ObjectLabelProp NAME = new ObjectLabelProp(NAME_VAL);
    public static final ObjectLabelProp PARENT_LABEL_ID = new ObjectLabelProp(PARENT_LABEL_ID_VAL);
    public static final ObjectLabelProp DOMAIN_LABEL_ID = new ObjectLabelProp(DOMAIN_LABEL_ID_VAL);
    public static final ObjectLabelProp DESCRIPTION = new ObjectLabelProp(DESCRIPTION_VAL);
    public static final ObjectLabelProp PUBLISHABLE = new ObjectLabelProp(PUBLISHABLE_VAL);
    public static final ObjectLabelProp MEMBER_DATA_ID = new ObjectLabelProp(MEMBER_DATA_ID_VAL);
    public static final ObjectLabelProp MEMBER_DATA_COUNT = new ObjectLabelProp(MEMBER_DATA_COUNT_VAL);
    public static final ObjectLabelProp PROPERTY_DATA = new ObjectLabelProp(PROPERTY_DATA_VAL);
    public static final ObjectLabelProp PROPERTY_DATA_NAME = new ObjectLabelProp(PROPERTY_DATA_NAME_VAL);
    public static final ObjectLabelProp PROPERTY_DATA_VALUE = new ObjectLabelProp(PROPERTY_DATA_VALUE_VAL);
    public static final ObjectLabelProp LOCALIZED_DATA_LOCALE = new ObjectLabelProp(LOCALIZED_DATA_LOCALE_VAL);
    public static final ObjectLabelProp LOCALIZED_DATA_NAME = new ObjectLabelProp(LOCALIZED_DATA_NAME_VAL);
    public static final ObjectLabelProp ASPECT_DATA_NAME = new ObjectLabelProp(ASPECT_DATA_NAME_VAL);

    /**
     * These maps are declared after the constants and before the static block that fills them.
     * That order must be kept, or the puts would run against null maps.
     */
    private static HashMap<String, ObjectLabelProp> strObjMap = new HashMap<String, ObjectLabelProp>(PROP_COUNT);
    private static HashMap<Integer, ObjectLabelProp> valObjMap = new HashMap<Integer, ObjectLabelProp>(PROP_COUNT);
    private static HashMap<Integer, String> valStrMap = new HashMap<Integer, String>(PROP_COUNT);

    static
    {
    	// Name keys are exact and case-sensitive, so getInstance("name") does not find NAME.
    	strObjMap.put(OBJECT_LABEL_ID_STR, OBJECT_LABEL_ID);
    	strObjMap.put(NAME_STR, NAME);
    	strObjMap.put(PARENT_LABEL_ID_STR, PARENT_LABEL_ID);
    	strObjMap.put(DOMAIN_LABEL_ID_STR, DOMAIN_LABEL_ID);
    	strObjMap.put(DESCRIPTION_STR, DESCRIPTION);
    	strObjMap.put(PUBLISHABLE_STR, PUBLISHABLE);
    	strObjMap.put(MEMBER_DATA_ID_STR, MEMBER_DATA_ID);
    	strObjMap.put(MEMBER_DATA_COUNT_STR, MEMBER_DATA_COUNT);
    	strObjMap.put(PROPERTY_DATA_STR, PROPERTY_DATA);
    	strObjMap.put(PROPERTY_DATA_NAME_STR, PROPERTY_DATA_NAME);
    	strObjMap.put(PROPERTY_DATA_VALUE_STR, PROPERTY_DATA_VALUE);
    	strObjMap.put(LOCALIZED_DATA_LOCALE_STR, LOCALIZED_DATA_LOCALE);
    	strObjMap.put(LOCALIZED_DATA_NAME_STR, LOCALIZED_DATA_NAME);
        strObjMap.put(ASPECT_DATA_NAME_STR, ASPECT_DATA_NAME);

        valObjMap.put(OBJECT_LABEL_ID_VAL, OBJECT_LABEL_ID);
        valObjMap.put(NAME_VAL, NAME);
        valObjMap.put(PARENT_LABEL_ID_VAL, PARENT_LABEL_ID);
        valObjMap.put(DOMAIN_LABEL_ID_VAL, DOMAIN_LABEL_ID);
        valObjMap.put(DESCRIPTION_VAL, DESCRIPTION);
        valObjMap.put(PUBLISHABLE_VAL, PUBLISHABLE);
        valObjMap.put(MEMBER_DATA_ID_VAL, MEMBER_DATA_ID);
        valObjMap.put(MEMBER_DATA_COUNT_VAL, MEMBER_DATA_COUNT);
        valObjMap.put(PROPERTY_DATA_VAL, PROPERTY_DATA);
        valObjMap.put(PROPERTY_DATA_NAME_VAL, PROPERTY_DATA_NAME);
        valObjMap.put(PROPERTY_DATA_VALUE_VAL, PROPERTY_DATA_VALUE);
        valObjMap.put(LOCALIZED_DATA_LOCALE_VAL, LOCALIZED_DATA_LOCALE);
        valObjMap.put(LOCALIZED_DATA_NAME_VAL, LOCALIZED_DATA_NAME);
        valObjMap.put(ASPECT_DATA_NAME_VAL, ASPECT_DATA_NAME);

        valStrMap.put(OBJECT_LABEL_ID_VAL, OBJECT_LABEL_ID_STR);
        valStrMap.put(NAME_VAL, NAME_STR);
        valStrMap.put(PARENT_LABEL_ID_VAL, PARENT_LABEL_ID_STR);
        valStrMap.put(DOMAIN_LABEL_ID_VAL, DOMAIN_LABEL_ID_STR);
        valStrMap.put(DESCRIPTION_VAL, DESCRIPTION_STR);
        valStrMap.put(PUBLISHABLE_VAL, PUBLISHABLE_STR);
        valStrMap.put(MEMBER_DATA_ID_VAL, MEMBER_DATA_ID_STR);
        valStrMap.put(MEMBER_DATA_COUNT_VAL, MEMBER_DATA_COUNT_STR);
        valStrMap.put(PROPERTY_DATA_VAL, PROPERTY_DATA_STR);
        valStrMap.put(PROPERTY_DATA_NAME_VAL, PROPERTY_DATA_NAME_STR);
        valStrMap.put(PROPERTY_DATA_VALUE_VAL, PROPERTY_DATA_VALUE_STR);
        valStrMap.put(LOCALIZED_DATA_LOCALE_VAL, LOCALIZED_DATA_LOCALE_STR);
        valStrMap.put(LOCALIZED_DATA_NAME_VAL, LOCALIZED_DATA_NAME_STR);
        valStrMap.put(ASPECT_DATA_NAME_VAL, ASPECT_DATA_NAME_STR);
    }

    // Constructor
    protected ObjectLabelProp(int value)
    {
        // Protected so subclasses can construct further values. Their values are not in these maps
        // unless registered, so lookups and toString return null for them.
        super(value);
    }

    // Object Label Property Access
    /**
     * Retrieves the int value associated with the current
     * ObjectLabelProp.
     */
    public int getValue()
    {
        return super.getValue();
    }

    /**
     * Finds the current ObjectLabelProp object associated
     * with a supplied, integer value, or null if there is none.
     */
    public static ObjectLabelProp getInstance(int value)
    {
        // An unknown value yields null rather than an exception, unlike
        // ObjectLabelDomain.getInstance(int).
        ObjectLabelProp obj = valObjMap.get(Integer
                .valueOf(value));

        return obj;
    }

    /**
     * Finds the current ObjectLabelProp object associated
     * with this supplied name, or null if there is none.
     */
    public static ObjectLabelProp getInstance(java.lang.String name)
    {
        // A null or unknown name yields null.
        ObjectLabelProp obj = strObjMap.get(name);

        return obj;
    }

    /**
     * This method returns a name string for this ObjectLabelProp. For
     * example, for a OBJECT_LABEL_ID ObjectLabelProp,
     * this method returns "ObjectLabelId".
     */
    public String toString()
    {
        // Returns null for any value without an entry in valStrMap.
        return valStrMap.get(Integer.valueOf(getValue()));

    }

    /*
     * Support deserialization or copy by implementing readResolve()
     */
    public Object readResolve() throws ObjectStreamException
    {
        // Returns the shared constant, so deserialized properties match by identity. An
        // unregistered value resolves to null.
        return getInstance(getValue());
    }
}
