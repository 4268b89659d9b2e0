package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * This class is a strongly typed Java construct that allows the user to 
 * specify which property they will be referring to in their method call.  It can also
 * be used inside of patterns to determine which property will be used in the query.
 */
public class ChannelProp extends  EnumObject implements IObjectProp, ITranslatableConst {

    /**
     * Each string key pairs with the int value of the same name below. The pairing exists only in
     * the three maps filled by the static block, so a new property needs entries in all three or
     * its lookups return null.
     */
    public final static String NAME_STR = "Name";
    public final static String DESCRIPTION_STR = "Description";
    public final static String ACTIVE_STR = "Active";

    public final static String PARENT_CHANNEL_REF_STR = "ParentChannelRef";
    public final static String ORDER_AS_SIBLING_STR = "OrderAsSibling";
    public final static String PAGE_REF_STR = "PageRef";
    public final static String SITE_REF_STR = "SiteRef";
    public final static String WRAPPER_SPEC_STR = "WrapperSpec";
    public final static String HIDE_MISSING_LOCALES_STR = "HideMissingLocales";
    public final static String HIDE_MISSING_FORMATS_STR = "HideMissingFormats";
    public final static String DESCRIPTOR_STR = "Descriptor";
    public final static String LOCALIZED_DATA_LOCALE_STR	= "LocalizedLocale";
    public final static String LOCALIZED_DATA_ACTIVE_STR	= "LocalizedActive";
    public final static String LOCALIZED_DATA_NAME_STR		= "LocalizedName";
    public final static String LOCALIZED_DATA_FURL_NAME_STR	= "LocalizedFurlName";
    public final static String LOCALIZED_DATA_DESCRIPTOR_STR	= "LocalizedDescriptor";
    
    /**
     * The string key of the inactive format id property.
     */
    public static final String INACTIVE_FORMAT_DATA_FORMATID_STR = "FormatId";


    /**
     * Values must be unique because they key valObjMap and valStrMap; a duplicate would make the
     * later put replace the earlier instance. The numbering does not follow the order of the
     * string keys above, e.g. DESCRIPTOR is 9 while HIDE_MISSING_LOCALES is 15.
     */
    public final static int NAME_VAL = 1;
    public final static int DESCRIPTION_VAL = 2;
    public final static int ACTIVE_VAL = 3;

    public final static int PARENT_CHANNEL_REF_VAL = 4;
    public final static int ORDER_AS_SIBLING_VAL = 5;
    public final static int PAGE_REF_VAL = 6;
    public final static int SITE_REF_VAL = 7;
    public final static int WRAPPER_SPEC_VAL = 8;
    public final static int DESCRIPTOR_VAL = 9;
    public final static int LOCALIZED_DATA_LOCALE_VAL       = 10;
    public final static int LOCALIZED_DATA_ACTIVE_VAL       = 11;
    public final static int LOCALIZED_DATA_NAME_VAL         = 12;
    public final static int LOCALIZED_DATA_FURL_NAME_VAL    = 13;
    public final static int LOCALIZED_DATA_DESCRIPTOR_VAL   = 14;
    public final static int HIDE_MISSING_LOCALES_VAL		= 15;
    public final static int HIDE_MISSING_FORMATS_VAL		= 16;

    /**
     * The value of the inactive format id property.
     */
    public static final int INACTIVE_FORMAT_DATA_FORMATID_VAL = 17;
    
    /**
    * Count of the properties
    */
    protected static final int PROP_COUNT = 17;

    /**
     * These shared instances are the ones the lookups return. One made with the protected
     * constructor and an equal value is a different object.
     */
    public static final ChannelProp NAME = new ChannelProp(NAME_VAL);
    public static final ChannelProp DESCRIPTION = new ChannelProp(DESCRIPTION_VAL);
    public static final ChannelProp ACTIVE = new ChannelProp(ACTIVE_VAL);

    public static final ChannelProp PARENT_CHANNEL_REF = new ChannelProp(PARENT_CHANNEL_REF_VAL);
    public static final ChannelProp ORDER_AS_SIBLING = new ChannelProp(ORDER_AS_SIBLING_VAL);
    public static final ChannelProp PAGE_REF = new ChannelProp(PAGE_REF_VAL);
    public static final ChannelProp SITE_REF = new ChannelProp(SITE_REF_VAL);
    public static final ChannelProp WRAPPER_SPEC = new ChannelProp(WRAPPER_SPEC_VAL) ;
    public static final ChannelProp DESCRIPTOR = new ChannelProp(DESCRIPTOR_VAL);
    public static final ChannelProp LOCALIZED_DATA_LOCALE           = new ChannelProp(LOCALIZED_DATA_LOCALE_VAL);
    public static final ChannelProp LOCALIZED_DATA_ACTIVE           = new ChannelProp(LOCALIZED_DATA_ACTIVE_VAL);
    public static final ChannelProp LOCALIZED_DATA_NAME             = new ChannelProp(LOCALIZED_DATA_NAME_VAL);
    public static final ChannelProp LOCALIZED_DATA_FURL_NAME        = new ChannelProp(LOCALIZED_DATA_FURL_NAME_VAL);
    public static final ChannelProp LOCALIZED_DATA_DESCRIPTOR       = new ChannelProp(LOCALIZED_DATA_DESCRIPTOR_VAL);
    public static final ChannelProp HIDE_MISSING_LOCALES			= new ChannelProp(HIDE_MISSING_LOCALES_VAL);
    public static final ChannelProp HIDE_MISSING_FORMATS			= new ChannelProp(HIDE_MISSING_FORMATS_VAL);
    
    /**
     * The inactive format id property.
     */
    public static final ChannelProp INACTIVE_FORMAT_DATA_FORMATID = new ChannelProp(INACTIVE_FORMAT_DATA_FORMATID_VAL);
    
    // A Map used for maping from String to EnumObject
    private static HashMap strObjMap = new HashMap(PROP_COUNT);

    // A Map used for maping from Int to EnumObject
    private static HashMap valObjMap = new HashMap(PROP_COUNT);

    // A Map used for maping from int to String
    private static HashMap valStrMap = new HashMap(PROP_COUNT);
    /**
     * Static initializers run in textual order, so this block must stay below the instances and
     * the map fields it uses.
     */
    static
    {
        // Keys are case-sensitive: "Name" finds NAME, "name" finds nothing.
        strObjMap.put(NAME_STR, NAME);
        strObjMap.put(DESCRIPTION_STR, DESCRIPTION);
        strObjMap.put(ACTIVE_STR, ACTIVE);

        strObjMap.put(PARENT_CHANNEL_REF_STR, PARENT_CHANNEL_REF);

        strObjMap.put(ORDER_AS_SIBLING_STR, ORDER_AS_SIBLING);
        strObjMap.put(PAGE_REF_STR, PAGE_REF);
        strObjMap.put(SITE_REF_STR, SITE_REF);
        strObjMap.put(WRAPPER_SPEC_STR, WRAPPER_SPEC);
        strObjMap.put(HIDE_MISSING_LOCALES_STR,  HIDE_MISSING_LOCALES);
        strObjMap.put(HIDE_MISSING_FORMATS_STR,  HIDE_MISSING_FORMATS);
        strObjMap.put(DESCRIPTOR_STR, DESCRIPTOR);
        strObjMap.put(LOCALIZED_DATA_LOCALE_STR,    LOCALIZED_DATA_LOCALE);
        strObjMap.put(LOCALIZED_DATA_ACTIVE_STR,    LOCALIZED_DATA_ACTIVE);
        strObjMap.put(LOCALIZED_DATA_NAME_STR,      LOCALIZED_DATA_NAME);
        strObjMap.put(LOCALIZED_DATA_FURL_NAME_STR, LOCALIZED_DATA_FURL_NAME);
        strObjMap.put(LOCALIZED_DATA_DESCRIPTOR_STR,LOCALIZED_DATA_DESCRIPTOR);
        strObjMap.put(INACTIVE_FORMAT_DATA_FORMATID_STR,INACTIVE_FORMAT_DATA_FORMATID);


        // Keys are boxed Integer objects. Lookups box the int the same way, and HashMap compares
        // keys by equals, so value 1 finds NAME.
        valObjMap.put(new Integer(NAME_VAL), NAME);
        valObjMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION);
        valObjMap.put(new Integer(ACTIVE_VAL), ACTIVE);
        valObjMap.put(new Integer(PARENT_CHANNEL_REF_VAL), PARENT_CHANNEL_REF);

        valObjMap.put(new Integer(ORDER_AS_SIBLING_VAL), ORDER_AS_SIBLING);
        valObjMap.put(new Integer(PAGE_REF_VAL), PAGE_REF);
        valObjMap.put(new Integer(SITE_REF_VAL), SITE_REF);
        valObjMap.put(new Integer(WRAPPER_SPEC_VAL), WRAPPER_SPEC);
        valObjMap.put(new Integer(HIDE_MISSING_LOCALES_VAL),  HIDE_MISSING_LOCALES);
        valObjMap.put(new Integer(HIDE_MISSING_FORMATS_VAL),  HIDE_MISSING_FORMATS);
        valObjMap.put(new Integer(DESCRIPTOR_VAL), DESCRIPTOR);
        valObjMap.put(new Integer(LOCALIZED_DATA_LOCALE_VAL),       LOCALIZED_DATA_LOCALE);
        valObjMap.put(new Integer(LOCALIZED_DATA_ACTIVE_VAL),       LOCALIZED_DATA_ACTIVE);
        valObjMap.put(new Integer(LOCALIZED_DATA_NAME_VAL),         LOCALIZED_DATA_NAME);
        valObjMap.put(new Integer(LOCALIZED_DATA_FURL_NAME_VAL),    LOCALIZED_DATA_FURL_NAME);
        valObjMap.put(new Integer(LOCALIZED_DATA_DESCRIPTOR_VAL),   LOCALIZED_DATA_DESCRIPTOR);
        valObjMap.put(new Integer(INACTIVE_FORMAT_DATA_FORMATID_VAL),INACTIVE_FORMAT_DATA_FORMATID);


        valStrMap.put(new Integer(NAME_VAL), NAME_STR);
        valStrMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION_STR);
        valStrMap.put(new Integer(ACTIVE_VAL), ACTIVE_STR);

        valStrMap.put(new Integer(PARENT_CHANNEL_REF_VAL), PARENT_CHANNEL_REF_STR);

        valStrMap.put(new Integer(ORDER_AS_SIBLING_VAL), ORDER_AS_SIBLING_STR);
        valStrMap.put(new Integer(PAGE_REF_VAL), PAGE_REF_STR);
        valStrMap.put(new Integer(SITE_REF_VAL), SITE_REF_STR);
        valStrMap.put(new Integer(WRAPPER_SPEC_VAL), WRAPPER_SPEC_STR);
        valStrMap.put(new Integer(DESCRIPTOR_VAL), DESCRIPTOR_STR);
        valStrMap.put(new Integer(LOCALIZED_DATA_LOCALE_VAL),       LOCALIZED_DATA_LOCALE_STR);
        valStrMap.put(new Integer(LOCALIZED_DATA_ACTIVE_VAL),       LOCALIZED_DATA_ACTIVE_STR);
        valStrMap.put(new Integer(LOCALIZED_DATA_NAME_VAL),         LOCALIZED_DATA_NAME_STR);
        valStrMap.put(new Integer(LOCALIZED_DATA_FURL_NAME_VAL),    LOCALIZED_DATA_FURL_NAME_STR);
        valStrMap.put(new Integer(LOCALIZED_DATA_DESCRIPTOR_VAL),   LOCALIZED_DATA_DESCRIPTOR_STR);
        valStrMap.put(new Integer(HIDE_MISSING_LOCALES_VAL),   HIDE_MISSING_LOCALES_STR);
        valStrMap.put(new Integer(HIDE_MISSING_FORMATS_VAL),   HIDE_MISSING_FORMATS_STR);
        valStrMap.put(new Integer(INACTIVE_FORMAT_DATA_FORMATID_VAL),   INACTIVE_FORMAT_DATA_FORMATID_STR);
           
    }

    /**
     * Creates an instance of the ChannelProp with the passed value.
     * Note use the static instances above not this constructor.
     * @param value - The value used to uniquely identify this instance.
     * @see ChannelProp#NAME
     * @see ChannelProp#DESCRIPTION
     * @see ChannelProp#ACTIVE
     * @see ChannelProp#PARENT_CHANNEL_REF
     * @see ChannelProp#PARENT_CHANNEL_REF_VAL
     * @see ChannelProp#ORDER_AS_SIBLING
     * @see ChannelProp#PAGE_REF
     * @see ChannelProp#SITE_REF     
     * @see ChannelProp#WRAPPER_SPEC
     * @see ChannelProp#DESCRIPTOR
     * @see ChannelProp#LOCALIZED_DATA_LOCALE
     * @see ChannelProp#LOCALIZED_DATA_ACTIVE 
     * @see ChannelProp#LOCALIZED_DATA_NAME
     * @see ChannelProp#LOCALIZED_DATA_FURL_NAME
     * @see ChannelProp#LOCALIZED_DATA_DESCRIPTOR
     * @see ChannelProp#HIDE_MISSING_LOCALES
     * @see ChannelProp#HIDE_MISSING_FORMATS
     * 
     */
    protected ChannelProp(int value)
    {
        // Nothing here registers the new instance in the maps. getInstance still returns the
        // shared constant for its value, and toString works only if the value already has an
        // entry.
        super(value);
    }

    /**
     * Gets the value of the property.
     * @see ChannelProp#NAME
     * @see ChannelProp#DESCRIPTION
     * @see ChannelProp#ACTIVE
     * @see ChannelProp#PARENT_CHANNEL_REF
     * @see ChannelProp#PARENT_CHANNEL_REF_VAL
     * @see ChannelProp#ORDER_AS_SIBLING
     * @see ChannelProp#PAGE_REF
     * @see ChannelProp#SITE_REF     
     * @see ChannelProp#WRAPPER_SPEC
     * @see ChannelProp#DESCRIPTOR
     * @see ChannelProp#LOCALIZED_DATA_LOCALE
     * @see ChannelProp#LOCALIZED_DATA_ACTIVE
     * @see ChannelProp#LOCALIZED_DATA_NAME
     * @see ChannelProp#LOCALIZED_DATA_FURL_NAME
     * @see ChannelProp#LOCALIZED_DATA_DESCRIPTOR     
     * @see ChannelProp#HIDE_MISSING_LOCALES
     * @see ChannelProp#HIDE_MISSING_FORMATS
     *
     * @return the value of the property
     */
    public int getValue()
    {
        return super.getValue();
    }

    /**
     * Returns an instance of ChannelProp with the specified value.
     * @param value - The value used to uniquely identify the instance.
     * @return ChannelProp - the instance of ChannelProp
     * @see ChannelProp#NAME
     * @see ChannelProp#DESCRIPTION
     * @see ChannelProp#ACTIVE
     * @see ChannelProp#PARENT_CHANNEL_REF
     * @see ChannelProp#PARENT_CHANNEL_REF_VAL
     * @see ChannelProp#ORDER_AS_SIBLING
     * @see ChannelProp#PAGE_REF
     * @see ChannelProp#SITE_REF     
     * @see ChannelProp#WRAPPER_SPEC
     * @see ChannelProp#DESCRIPTOR
     * @see ChannelProp#LOCALIZED_DATA_LOCALE
     * @see ChannelProp#LOCALIZED_DATA_ACTIVE
     * @see ChannelProp#LOCALIZED_DATA_NAME
     * @see ChannelProp#LOCALIZED_DATA_FURL_NAME
     * @see ChannelProp#LOCALIZED_DATA_DESCRIPTOR     
     * @see ChannelProp#HIDE_MISSING_LOCALES
     * @see ChannelProp#HIDE_MISSING_FORMATS
     */
    public static ChannelProp getInstance(int value)
    {
        // Returns null for a value with no entry, such as 0 or 18, rather than throwing.
        ChannelProp returnVal = (ChannelProp)valObjMap.get(new Integer(value));
        return returnVal;
    }

    /**
     * Returns an instance of ChannelProp with the specified string value.
     * @param name - The value used to uniquely identify the instance.  This value should be
     *            one of the following: <BR>
     *                 ChannelProp.NAME_STR<BR>
     *                 ChannelProp.DESCRIPTION_STR<BR>
     *                 ChannelProp.ACTIVE_STR<BR>
     *                 ChannelProp.PARENT_CHANNEL_REF_STR<BR>
     *                 ChannelProp.ORDER_AS_SIBLING_STR<BR>
     *                 ChannelProp.PAGE_REF_STR<BR>
     *                 ChannelProp.SITE_REF_STR<BR>
     *                 ChannelProp.WRAPPER_SPEC_STR<BR>
     *                 ChannelProp.DESCRIPTOR_STR<BR>
     *                 ChannelProp.LOCALIZED_DATA_LOCALE_STR<BR>
     *                 ChannelProp.LOCALIZED_DATA_ACTIVE_STR<BR>
     *                 ChannelProp.LOCALIZED_DATA_NAME_STR<BR>
     *                 ChannelProp.LOCALIZED_DATA_FURL_NAME_STR<BR>
     *                 ChannelProp.LOCALIZED_DATA_DESCRIPTOR_STR<BR>
     *                 ChannelProp.HIDE_MISSING_LOCALES_STR<BR>
     *                 ChannelProp.HIDE_MISSING_FORMATS_STR<BR>
     *                 ChannelProp.INACTIVE_FORMAT_DATA_FORMATID_STR<BR>
     * @return ChannelProp - The instance of ChannelProp
     */
    public static ChannelProp getInstance(String name)
    {
        // Returns null for a null name or any string not among the keys above.
        ChannelProp returnVal = (ChannelProp)strObjMap.get(name);
        return returnVal;
    }

    /**
     * Tests whether the value of this object is equal to the
     * value of 'NAME'.
     * @return true if the name values are equal, else false
     */
    public boolean isName()
    {
        // Compares int values, so any ChannelProp carrying NAME_VAL passes, not only the shared
        // NAME instance. Reading the static constant through this makes no difference to the
        // result.
        return (this.getValue() == this.NAME_VAL);
    }

    /**
     * Tests whether the value of this object is equal to the
     * value of 'DESCRIPTION'.
     * @return true if the description values are equal, else false
     */
    public boolean isDescription()
    {
        return (this.getValue() == this.DESCRIPTION_VAL);
    }

    /**
     * Tests whether the value of this object is equal to the
     * value of 'ACTIVE'.
     * @return true if the activ value of the property is equal, else false
     */
    public boolean isActive()
    {
        return (this.getValue() == this.ACTIVE_VAL);
    }


    /**
     * Tests whether a value of this object is equal to the
     * value of 'PARENT_CHANNEL_REF'.
     * @return true if the parent channel ref property is equal, else false
     */
    public boolean isParentChannelRef()
    {
        return (this.getValue() == this.PARENT_CHANNEL_REF_VAL);
    }


    /**
     * Tests whether the value of this object is equal to the
     * value of 'ORDER_AS_SIBLING'.
     * @return true if the orderAsSibling property is equal, else false
     */
    public boolean isOrderAsSibling()
    {
        return (this.getValue() == this.ORDER_AS_SIBLING_VAL);
    }

    /**
     * Tests whether the value of this object is equal to the
     * value of 'PAGE_REF'.
     * @return true if the pageRef property is equal, else false
     */
    public boolean isPageRef()
    {
        return (this.getValue() == this.PAGE_REF_VAL);
    }

    /**
     * Tests whether the value of this object is equal to the
     * value of 'SITE_REF'.
     * @return true if the SiteRef property is equal, else false
     */
    public boolean isSite()
    {
        // True for the SITE_REF value only.
        return (this.getValue() == this.SITE_REF_VAL);
    }


	/**
	 * Provides the string value of this enumeration.
	 * @return the ChannelProp value
	 */

    public String      toString()
    {
        // Returns null when the value has no entry in valStrMap.
        String returnVal = (String)valStrMap.get(new Integer(getValue()));
        return returnVal;
    }

    /**
     * Implemented for internal use.
     */
    public Object readResolve() throws ObjectStreamException
    {
        // Java serialization calls this hook after reading an instance. Returning the shared
        // instance for the value keeps identity comparisons working on deserialized objects. A
        // value with no entry gives null.
        return getInstance(getValue());
    }

}
