/*
 * Defines a fixed set of 17 property constants for SiteContentType objects, each pairing an
 * integer code with a string name. Three static maps are filled once at class load, so callers can
 * turn a code or a name back into the shared constant and print a constant's name. Because the
 * constructor is protected and readResolve looks the constant up again by code, each code maps to
 * one shared instance per class loader, even after deserialization. Callers can therefore compare
 * these constants with == as well as equals.
 */
package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * This class is OBJECT PROPERTIES which represent property variables in
 * SiteContentType AS objects.
 */
public class SiteContentTypeProp extends EnumObject implements IObjectProp, ITranslatableConst {
    /**
     * String names for the site-level properties. These exact strings are the keys of strObjMap
     * and the values of valStrMap, so getInstance(String) and toString both depend on them.
     * Lookups are case-sensitive.
     */
    static public final String ID_STR = "Id";
    static public final String SITE_ID_STR = "SiteId";
    static public final String SITE_DESCRIPTOR_ID_STR = "SiteDescriptorId";
    static public final String SITE_LOCALE_DESCRIPTOR_ID_STR = "SiteLocaleDescriptorId";
    static public final String CHANNEL_DESCRIPTOR_ID_STR = "ChannelDescriptorId";
    static public final String CHANNEL_LOCALE_DESCRIPTOR_ID_STR = "ChannelLocaleDescriptorId";

    /**
     * Names for the content type association properties, which are prefixed Ct.
     */
    static public final String CT_ASSOC_ID_STR = "CtAssocId";
    static public final String CT_ASSOC_SITE_CONTENT_TYPE_ID_STR = "CtAssocSiteContentTypeId";
    static public final String CT_ASSOC_CONTENT_TYPE_ID_STR = "CtAssocContentTypeId";
    static public final String CT_ASSOC_PAGE_ID_STR = "CtAssocPageId";

    /**
     * Names for the display view association properties, which are prefixed Dv. The constant named
     * with MULTIITEMITEM holds the string "DvAssocMultiItemDisplayViewId".
     */
    static public final String DV_ASSOC_ID_STR = "DvAssocId";
    static public final String DV_ASSOC_SITE_CONTENT_TYPE_ID_STR = "DvAssocSiteContentTypeId";
    static public final String DV_ASSOC_PROVIDER_NAME_STR = "DvAssocProviderName";
    static public final String DV_ASSOC_PROVIDER_CONTENT_TYPE_STR = "DvAssocProviderContentType";
    static public final String DV_ASSOC_MULTIITEM_STR = "DvAssocMultiItem";
    static public final String DV_ASSOC_SINGLEITEM_DISPLAYVIEW_ID_STR = "DvAssocSingleItemDisplayViewId";
    static public final String DV_ASSOC_MULTIITEMITEM_DISPLAYVIEW_ID_STR = "DvAssocMultiItemDisplayViewId";


    /**
     * Each code is the previous one plus one, so the codes run densely from 1 upward in
     * declaration order. For example, DV_ASSOC_PROVIDER_NAME_VAL is 13 and
     * DV_ASSOC_MULTIITEM_DISPLAYVIEW_ID_VAL is 17. A new property inserted in the middle of the
     * chain shifts every later code.
     */
    static public final int ID_VAL = 1;
    static public final int SITE_ID_VAL = ID_VAL + 1;
    static public final int SITE_DESCRIPTOR_ID_VAL = SITE_ID_VAL + 1;
    static public final int SITE_LOCALE_DESCRIPTOR_ID_VAL = SITE_DESCRIPTOR_ID_VAL + 1;
    static public final int CHANNEL_DESCRIPTOR_ID_VAL = SITE_LOCALE_DESCRIPTOR_ID_VAL + 1;
    static public final int CHANNEL_LOCALE_DESCRIPTOR_ID_VAL = CHANNEL_DESCRIPTOR_ID_VAL + 1;
    static public final int CT_ASSOC_ID_VAL = CHANNEL_LOCALE_DESCRIPTOR_ID_VAL + 1;
    static public final int CT_ASSOC_SITE_CONTENT_TYPE_ID_VAL = CT_ASSOC_ID_VAL + 1;
    static public final int CT_ASSOC_CONTENT_TYPE_ID_VAL = CT_ASSOC_SITE_CONTENT_TYPE_ID_VAL + 1;
    static public final int CT_ASSOC_PAGE_ID_VAL = CT_ASSOC_CONTENT_TYPE_ID_VAL + 1;
    static public final int DV_ASSOC_ID_VAL = CT_ASSOC_PAGE_ID_VAL + 1;
    static public final int DV_ASSOC_SITE_CONTENT_TYPE_ID_VAL = DV_ASSOC_ID_VAL + 1;
    static public final int DV_ASSOC_PROVIDER_NAME_VAL = DV_ASSOC_SITE_CONTENT_TYPE_ID_VAL + 1;
    static public final int DV_ASSOC_PROVIDER_CONTENT_TYPE_VAL = DV_ASSOC_PROVIDER_NAME_VAL + 1;
    static public final int DV_ASSOC_MULTIITEM_VAL = DV_ASSOC_PROVIDER_CONTENT_TYPE_VAL + 1;
    static public final int DV_ASSOC_SINGLEITEM_DISPLAYVIEW_ID_VAL = DV_ASSOC_MULTIITEM_VAL + 1;
    static public final int DV_ASSOC_MULTIITEM_DISPLAYVIEW_ID_VAL = DV_ASSOC_SINGLEITEM_DISPLAYVIEW_ID_VAL + 1;

    /**
     * Equals the last code, which is 17, because the codes start at 1 with no gaps. It is only
     * used here as the initial capacity of the three lookup maps.
     */
    protected static final int PROP_COUNT = DV_ASSOC_MULTIITEM_DISPLAYVIEW_ID_VAL;

    /**
     * Prop of ID object property.
     */
    public static final SiteContentTypeProp ID = new SiteContentTypeProp(ID_VAL);

    /**
     * Prop of SITE_ID object property.
     */
    public static final SiteContentTypeProp SITE_ID = new SiteContentTypeProp(SITE_ID_VAL);

    /**
     * Prop of SITE_DESCRIPTOR_ID object property.
     */
    public static final SiteContentTypeProp SITE_DESCRIPTOR_ID = new SiteContentTypeProp(SITE_DESCRIPTOR_ID_VAL);

    /**
     * Prop of SITE_LOCALE_DESCRIPTOR_ID object property.
     */
    public static final SiteContentTypeProp SITE_LOCALE_DESCRIPTOR_ID = new SiteContentTypeProp(SITE_LOCALE_DESCRIPTOR_ID_VAL);

    /**
     * Prop of CHANNEL_DESCRIPTOR_ID object property.
     */
    public static final SiteContentTypeProp CHANNEL_DESCRIPTOR_ID = new SiteContentTypeProp(CHANNEL_DESCRIPTOR_ID_VAL);

    /**
     * Prop of CHANNEL_LOCALE_DESCRIPTOR_ID object property.
     */
    public static final SiteContentTypeProp CHANNEL_LOCALE_DESCRIPTOR_ID = new SiteContentTypeProp(CHANNEL_LOCALE_DESCRIPTOR_ID_VAL);

    /**
     * Prop of CT_ASSOC_ID object property.
     */
    public static final SiteContentTypeProp CT_ASSOC_ID = new SiteContentTypeProp(CT_ASSOC_ID_VAL);

    /**
     * Prop of CT_ASSOC_SITE_CONTENT_TYPE_ID object property.
     */
    public static final SiteContentTypeProp CT_ASSOC_SITE_CONTENT_TYPE_ID = new SiteContentTypeProp(CT_ASSOC_SITE_CONTENT_TYPE_ID_VAL);

    /**
     * Prop of CT_ASSOC_CONTENT_TYPE_ID object property.
     */
    public static final SiteContentTypeProp CT_ASSOC_CONTENT_TYPE_ID = new SiteContentTypeProp(CT_ASSOC_CONTENT_TYPE_ID_VAL);

    /**
     * Prop of CT_ASSOC_PAGE_ID object property.
     */
    public static final SiteContentTypeProp CT_ASSOC_PAGE_ID = new SiteContentTypeProp(CT_ASSOC_PAGE_ID_VAL);

    /**
     * Prop of DV_ASSOC_ID object property.
     */
    public static final SiteContentTypeProp DV_ASSOC_ID = new SiteContentTypeProp(DV_ASSOC_ID_VAL);

    /**
     * Prop of DV_ASSOC_SITE_CONTENT_TYPE_ID object property.
     */
    public static final SiteContentTypeProp DV_ASSOC_SITE_CONTENT_TYPE_ID = new SiteContentTypeProp(DV_ASSOC_SITE_CONTENT_TYPE_ID_VAL);

    /**
     * Prop of DV_ASSOC_PROVIDER_NAME object property.
     */
    public static final SiteContentTypeProp DV_ASSOC_PROVIDER_NAME = new SiteContentTypeProp(DV_ASSOC_PROVIDER_NAME_VAL);

    /**
     * Prop of DV_ASSOC_PROVIDER_CONTENT_TYPE object property.
     */
    public static final SiteContentTypeProp DV_ASSOC_PROVIDER_CONTENT_TYPE = new SiteContentTypeProp(DV_ASSOC_PROVIDER_CONTENT_TYPE_VAL);

    /**
     * Prop of DV_ASSOC_MULTIITEM object property.
     */
    public static final SiteContentTypeProp DV_ASSOC_MULTIITEM = new SiteContentTypeProp(DV_ASSOC_MULTIITEM_VAL);

    /**
     * Prop of DV_ASSOC_SINGLEITEM_DISPLAYVIEW_ID object property.
     */
    public static final SiteContentTypeProp DV_ASSOC_SINGLEITEM_DISPLAYVIEW_ID = new SiteContentTypeProp(DV_ASSOC_SINGLEITEM_DISPLAYVIEW_ID_VAL);

    /**
     * Prop of DV_ASSOC_MULTIITEMITEM_DISPLAYVIEW_ID object property.
     */
    public static final SiteContentTypeProp DV_ASSOC_MULTIITEMITEM_DISPLAYVIEW_ID = new SiteContentTypeProp(DV_ASSOC_MULTIITEM_DISPLAYVIEW_ID_VAL);

    /**
     * Maps each property name string to its shared constant. getInstance(String) reads from it.
     */
    private static HashMap<String, SiteContentTypeProp> strObjMap = new HashMap<String, SiteContentTypeProp>(PROP_COUNT);

    /**
     * Maps each integer code to its shared constant. getInstance(int) and readResolve read from
     * it.
     */
    private static HashMap<Integer, SiteContentTypeProp> valObjMap = new HashMap<Integer, SiteContentTypeProp>(PROP_COUNT);

    /**
     * Maps each integer code to its name string, and toString reads from it.
     */
    private static HashMap<Integer, String> valStrMap = new HashMap<Integer, String>(PROP_COUNT);
    static {
        // This block runs after the constants above have been created, because static initializers
        // run in textual order. If it were placed before them, the maps would hold null values.
        strObjMap.put(ID_STR, ID);
        strObjMap.put(SITE_ID_STR, SITE_ID);
        strObjMap.put(SITE_DESCRIPTOR_ID_STR, SITE_DESCRIPTOR_ID);
        strObjMap.put(SITE_LOCALE_DESCRIPTOR_ID_STR, SITE_LOCALE_DESCRIPTOR_ID);
        strObjMap.put(CHANNEL_DESCRIPTOR_ID_STR, CHANNEL_DESCRIPTOR_ID);
        strObjMap.put(CHANNEL_LOCALE_DESCRIPTOR_ID_STR, CHANNEL_LOCALE_DESCRIPTOR_ID);
        strObjMap.put(CT_ASSOC_ID_STR, CT_ASSOC_ID);
        strObjMap.put(CT_ASSOC_SITE_CONTENT_TYPE_ID_STR, CT_ASSOC_SITE_CONTENT_TYPE_ID);
        strObjMap.put(CT_ASSOC_CONTENT_TYPE_ID_STR, CT_ASSOC_CONTENT_TYPE_ID);
        strObjMap.put(CT_ASSOC_PAGE_ID_STR, CT_ASSOC_PAGE_ID);
        strObjMap.put(DV_ASSOC_ID_STR, DV_ASSOC_ID);
        strObjMap.put(DV_ASSOC_SITE_CONTENT_TYPE_ID_STR, DV_ASSOC_SITE_CONTENT_TYPE_ID);
        strObjMap.put(DV_ASSOC_PROVIDER_NAME_STR, DV_ASSOC_PROVIDER_NAME);
        strObjMap.put(DV_ASSOC_PROVIDER_CONTENT_TYPE_STR, DV_ASSOC_PROVIDER_CONTENT_TYPE);
        strObjMap.put(DV_ASSOC_MULTIITEM_STR, DV_ASSOC_MULTIITEM);
        strObjMap.put(DV_ASSOC_SINGLEITEM_DISPLAYVIEW_ID_STR, DV_ASSOC_SINGLEITEM_DISPLAYVIEW_ID);
        strObjMap.put(DV_ASSOC_MULTIITEMITEM_DISPLAYVIEW_ID_STR, DV_ASSOC_MULTIITEMITEM_DISPLAYVIEW_ID);

        valObjMap.put(ID_VAL, ID);
        valObjMap.put(SITE_ID_VAL, SITE_ID);
        valObjMap.put(SITE_DESCRIPTOR_ID_VAL, SITE_DESCRIPTOR_ID);
        valObjMap.put(SITE_LOCALE_DESCRIPTOR_ID_VAL, SITE_LOCALE_DESCRIPTOR_ID);
        valObjMap.put(CHANNEL_DESCRIPTOR_ID_VAL, CHANNEL_DESCRIPTOR_ID);
        valObjMap.put(CHANNEL_LOCALE_DESCRIPTOR_ID_VAL, CHANNEL_LOCALE_DESCRIPTOR_ID);
        valObjMap.put(CT_ASSOC_ID_VAL, CT_ASSOC_ID);
        valObjMap.put(CT_ASSOC_SITE_CONTENT_TYPE_ID_VAL, CT_ASSOC_SITE_CONTENT_TYPE_ID);
        valObjMap.put(CT_ASSOC_CONTENT_TYPE_ID_VAL, CT_ASSOC_CONTENT_TYPE_ID);
        valObjMap.put(CT_ASSOC_PAGE_ID_VAL, CT_ASSOC_PAGE_ID);
        valObjMap.put(DV_ASSOC_ID_VAL, DV_ASSOC_ID);
        valObjMap.put(DV_ASSOC_SITE_CONTENT_TYPE_ID_VAL, DV_ASSOC_SITE_CONTENT_TYPE_ID);
        valObjMap.put(DV_ASSOC_PROVIDER_NAME_VAL, DV_ASSOC_PROVIDER_NAME);
        valObjMap.put(DV_ASSOC_PROVIDER_CONTENT_TYPE_VAL, DV_ASSOC_PROVIDER_CONTENT_TYPE);
        valObjMap.put(DV_ASSOC_MULTIITEM_VAL, DV_ASSOC_MULTIITEM);
        valObjMap.put(DV_ASSOC_SINGLEITEM_DISPLAYVIEW_ID_VAL, DV_ASSOC_SINGLEITEM_DISPLAYVIEW_ID);
        // The key here is DV_ASSOC_MULTIITEM_DISPLAYVIEW_ID_VAL and the value is the constant
        // spelled DV_ASSOC_MULTIITEMITEM_DISPLAYVIEW_ID. Both refer to code 17.
        valObjMap.put(DV_ASSOC_MULTIITEM_DISPLAYVIEW_ID_VAL, DV_ASSOC_MULTIITEMITEM_DISPLAYVIEW_ID);

        valStrMap.put(ID_VAL, ID_STR);
        valStrMap.put(SITE_ID_VAL, SITE_ID_STR);
        valStrMap.put(SITE_DESCRIPTOR_ID_VAL, SITE_DESCRIPTOR_ID_STR);
        valStrMap.put(SITE_LOCALE_DESCRIPTOR_ID_VAL, SITE_LOCALE_DESCRIPTOR_ID_STR);
        valStrMap.put(CHANNEL_DESCRIPTOR_ID_VAL, CHANNEL_DESCRIPTOR_ID_STR);
        valStrMap.put(CHANNEL_LOCALE_DESCRIPTOR_ID_VAL, CHANNEL_LOCALE_DESCRIPTOR_ID_STR);
        valStrMap.put(CT_ASSOC_ID_VAL, CT_ASSOC_ID_STR);
        valStrMap.put(CT_ASSOC_SITE_CONTENT_TYPE_ID_VAL, CT_ASSOC_SITE_CONTENT_TYPE_ID_STR);
        valStrMap.put(CT_ASSOC_CONTENT_TYPE_ID_VAL, CT_ASSOC_CONTENT_TYPE_ID_STR);
        valStrMap.put(CT_ASSOC_PAGE_ID_VAL, CT_ASSOC_PAGE_ID_STR);
        valStrMap.put(DV_ASSOC_ID_VAL, DV_ASSOC_ID_STR);
        valStrMap.put(DV_ASSOC_SITE_CONTENT_TYPE_ID_VAL, DV_ASSOC_SITE_CONTENT_TYPE_ID_STR);
        valStrMap.put(DV_ASSOC_PROVIDER_NAME_VAL, DV_ASSOC_PROVIDER_NAME_STR);
        valStrMap.put(DV_ASSOC_PROVIDER_CONTENT_TYPE_VAL, DV_ASSOC_PROVIDER_CONTENT_TYPE_STR);
        valStrMap.put(DV_ASSOC_MULTIITEM_VAL, DV_ASSOC_MULTIITEM_STR);
        valStrMap.put(DV_ASSOC_SINGLEITEM_DISPLAYVIEW_ID_VAL, DV_ASSOC_SINGLEITEM_DISPLAYVIEW_ID_STR);
        valStrMap.put(DV_ASSOC_MULTIITEM_DISPLAYVIEW_ID_VAL, DV_ASSOC_MULTIITEMITEM_DISPLAYVIEW_ID_STR);
    }

    /**
     * The constructor is protected, so only this class and its subclasses can create instances.
     * The integer code is passed on to EnumObject.
     */
    protected SiteContentTypeProp(int val)
    {
    	super(val);
    }

    public int getValue()
    {
        return super.getValue();
    }

    /**
     * Returns the registered constant for a code. Any code outside 1 to 17 finds no entry and
     * returns null. For example, getInstance(13) returns DV_ASSOC_PROVIDER_NAME.
     */
    static public SiteContentTypeProp getInstance(int val) 
    {
        return valObjMap.get(new Integer(val));
    }

    /**
     * Returns the constant whose name matches exactly. An unknown name or null returns null. For
     * example, "DvAssocMultiItem" yields DV_ASSOC_MULTIITEM, but "dvassocmultiitem" yields null.
     */
    static public SiteContentTypeProp getInstance(String str) 
    {
        return strObjMap.get(str);
    }

    /**
     * Returns the name registered for this constant's code. For example, SITE_ID prints as
     * "SiteId".
     */
    public String toString() 
    {
        return valStrMap.get(new Integer(getValue()));
    }

    /**
     * Returns the object being represented by this literal.
     *
     * @return the object being represented by this literal
     * @throws java.io.ObjectStreamException if an exception is thrown
     */
    public Object readResolve() throws ObjectStreamException
    {
        // Swaps a freshly deserialized copy for the constant registered under the same code, so ==
        // comparisons against the static fields still hold after serialization.
        return SiteContentTypeProp.getInstance(getValue());
    }
}
