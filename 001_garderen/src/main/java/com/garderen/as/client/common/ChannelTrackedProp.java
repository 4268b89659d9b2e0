/*
 * Defines a closed set of 22 tracked channel properties, each a single shared instance that pairs
 * an int value with a string name. Three static maps, filled once in the static block, link name
 * to instance, value to instance and value to name. The two getInstance lookups and toString read
 * those maps, and readResolve uses the value lookup so that a deserialized property becomes the
 * shared constant again. Adding a property means adding its string, its value, its instance and
 * one entry in each of the three maps.
 */
package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * An enum style object of channel properties that are tracked.
 */

public class ChannelTrackedProp extends EnumObject implements ITrackedProp
{
    /**
     * These names are the keys that getInstance(String) matches and the text that toString
     * returns, so each must be unique, and renaming one changes both the lookup and the printed
     * form.
     */
    public static final String NAME_STR = "Name";

    public static final String DESCRIPTION_STR = "Description";

    public static final String PARENT_CHANNEL_STR = "ParentChannel";

    public static final String SITE_REF_STR = "SiteRef";

    public static final String ACTIVE_STR = "Active";

    public static final String ORDER_AS_SIBLING_STR = "OrderAsSibling";

    public static final String PAGE_REF_STR = "PageRef";

    public static final String CONTENT_ASSOCIATIONS_STR = "ContentAssociations";

    public static final String CONTENT_ASSOCIATION_ID_STR = "ContentAssociationId";

    public static final String CONTENT_REF_STR = "ContentRef";

    public static final String WRAPPER_SPEC_STR = "WrapperSpec";

    public static final String DESCRIPTOR_STR = "Descriptor";

    public static final String LOCALIZED_DATA_STR = "LocalizedData";

    /**
     * The string differs from the constant's name ("LocalizedLocale", not "LocalizedDataLocale"),
     * so name lookups and toString output must use this exact text.
     */
    public static final String LOCALIZED_DATA_LOCALE_STR = "LocalizedLocale";

    public static final String LOCALIZED_DATA_ACTIVE_STR = "LocalizedActive";

    public static final String LOCALIZED_DATA_NAME_STR = "LocalizedName";

    public static final String LOCALIZED_DATA_FURL_NAME_STR = "LocalizedFurlName";

    public static final String LOCALIZED_DATA_DESCRIPTOR_STR = "LocalizedDescriptor";

    public static final String HIDE_MISSING_LOCALES_STR = "HideMissingLocales";

    public static final String HIDE_MISSING_FORMATS_STR = "HideMissingFormats";

    public static final String INACTIVE_FORMAT_ASSOC_DATA_STR = "InactiveFormatData";

    public static final String INACTIVE_FORMAT_ASSOC_DATA_FORMATID_STR = "InactiveFormatId";

    /**
     * Values run from 1 to 22 with no gaps. A duplicate would overwrite the earlier map entries,
     * so getInstance(int), toString and readResolve would all resolve to the later property.
     */
    public static final int NAME_VAL = 1;

    public static final int DESCRIPTION_VAL = 2;

    public static final int PARENT_CHANNEL_VAL = 3;

    public static final int SITE_REF_VAL = 4;

    public static final int ACTIVE_VAL = 5;

    public static final int ORDER_AS_SIBLING_VAL = 6;

    public static final int PAGE_REF_VAL = 7;

    public static final int CONTENT_ASSOCIATIONS_VAL = 8;

    public static final int CONTENT_ASSOCIATION_ID_VAL = 9;

    public static final int CONTENT_REF_VAL = 10;

    public static final int WRAPPER_SPEC_VAL = 11;

    public static final int DESCRIPTOR_VAL = 12;

    public static final int LOCALIZED_DATA_VAL = 13;

    public static final int LOCALIZED_DATA_LOCALE_VAL = 14;

    public static final int LOCALIZED_DATA_ACTIVE_VAL = 15;

    public static final int LOCALIZED_DATA_NAME_VAL = 16;

    public static final int LOCALIZED_DATA_FURL_NAME_VAL = 17;

    public static final int LOCALIZED_DATA_DESCRIPTOR_VAL = 18;

    public static final int HIDE_MISSING_LOCALES_VAL = 19;

    public static final int HIDE_MISSING_FORMATS_VAL = 20;

    public static final int INACTIVE_FORMAT_ASSOC_DATA_VAL = 21;

    public static final int INACTIVE_FORMAT_ASSOC_DATA_FORMATID_VAL = 22;

    /**
     * These are the canonical instances that the maps hold. Code can compare properties with ==
     * only because readResolve maps deserialized copies back onto these objects.
     */
    public static final ChannelTrackedProp NAME =new ChannelTrackedProp(NAME_VAL);

    public static final ChannelTrackedProp DESCRIPTION =new ChannelTrackedProp(DESCRIPTION_VAL);

    public static final ChannelTrackedProp PARENT_CHANNEL =new ChannelTrackedProp(PARENT_CHANNEL_VAL);

    public static final ChannelTrackedProp SITE_REF =new ChannelTrackedProp(SITE_REF_VAL);

    public static final ChannelTrackedProp ACTIVE =new ChannelTrackedProp(ACTIVE_VAL);

    public static final ChannelTrackedProp ORDER_AS_SIBLING =new ChannelTrackedProp(ORDER_AS_SIBLING_VAL);

    public static final ChannelTrackedProp PAGE_REF =new ChannelTrackedProp(PAGE_REF_VAL);

    public static final ChannelTrackedProp CONTENT_ASSOCIATIONS =new ChannelTrackedProp(CONTENT_ASSOCIATIONS_VAL);

    public static final ChannelTrackedProp CONTENT_ASSOCIATION_ID =new ChannelTrackedProp(CONTENT_ASSOCIATION_ID_VAL);

    public static final ChannelTrackedProp CONTENT_REF =new ChannelTrackedProp(CONTENT_REF_VAL);

    public static final ChannelTrackedProp WRAPPER_SPEC =new ChannelTrackedProp(WRAPPER_SPEC_VAL);

    public static final ChannelTrackedProp DESCRIPTOR =new ChannelTrackedProp(DESCRIPTOR_VAL);

    public static final ChannelTrackedProp LOCALIZED_DATA =new ChannelTrackedProp(LOCALIZED_DATA_VAL);

    public static final ChannelTrackedProp LOCALIZED_DATA_LOCALE =new ChannelTrackedProp(LOCALIZED_DATA_LOCALE_VAL);

    public static final ChannelTrackedProp LOCALIZED_DATA_ACTIVE =new ChannelTrackedProp(LOCALIZED_DATA_ACTIVE_VAL);

    public static final ChannelTrackedProp LOCALIZED_DATA_NAME =new ChannelTrackedProp(LOCALIZED_DATA_NAME_VAL);

    public static final ChannelTrackedProp LOCALIZED_DATA_FURL_NAME =new ChannelTrackedProp(LOCALIZED_DATA_FURL_NAME_VAL);

    public static final ChannelTrackedProp LOCALIZED_DATA_DESCRIPTOR =new ChannelTrackedProp(LOCALIZED_DATA_DESCRIPTOR_VAL);

    public static final ChannelTrackedProp HIDE_MISSING_LOCALES =new ChannelTrackedProp(HIDE_MISSING_LOCALES_VAL);

    public static final ChannelTrackedProp HIDE_MISSING_FORMATS =new ChannelTrackedProp(HIDE_MISSING_FORMATS_VAL);

    public static final ChannelTrackedProp INACTIVE_FORMAT_ASSOC_DATA =new ChannelTrackedProp(INACTIVE_FORMAT_ASSOC_DATA_VAL);

    public static final ChannelTrackedProp INACTIVE_FORMAT_ASSOC_DATA_FORMATID =new ChannelTrackedProp(INACTIVE_FORMAT_ASSOC_DATA_FORMATID_VAL);

    /**
     * This count is used only as the initial capacity of the three maps, so a wrong count affects
     * sizing but not lookups. With the default load factor, a capacity of 22 rounds up to 32
     * buckets with a resize threshold of 24, so the 22 entries fit without a resize.
     */
    protected static final int PROP_COUNT = 22;

    /**
     * Maps each string name to its instance and serves getInstance(String).
     */
    private static HashMap strObjMap = new HashMap(PROP_COUNT);

    /**
     * Maps each boxed int value to its instance and serves getInstance(int) and readResolve.
     */
    private static HashMap valObjMap = new HashMap(PROP_COUNT);

    /**
     * Maps each boxed int value to its string name and serves toString.
     */
    private static HashMap valStrMap = new HashMap(PROP_COUNT);

    /**
     * This block runs after the instance and map field initializers above because static
     * initialization follows textual order, so every constant and map is non-null by the time it
     * runs. Leaving a property out of valStrMap makes its toString return null, and leaving it out
     * of valObjMap makes readResolve return null for it.
     */
    static
    {
        strObjMap.put(NAME_STR,NAME);
        strObjMap.put(DESCRIPTION_STR,DESCRIPTION);
        strObjMap.put(PARENT_CHANNEL_STR,PARENT_CHANNEL);
        strObjMap.put(SITE_REF_STR,SITE_REF);
        strObjMap.put(ACTIVE_STR,ACTIVE);
        strObjMap.put(ORDER_AS_SIBLING_STR,ORDER_AS_SIBLING);
        strObjMap.put(PAGE_REF_STR,PAGE_REF);
        strObjMap.put(CONTENT_ASSOCIATIONS_STR,CONTENT_ASSOCIATIONS);
        strObjMap.put(CONTENT_ASSOCIATION_ID_STR,CONTENT_ASSOCIATION_ID);
        strObjMap.put(CONTENT_REF_STR,CONTENT_REF);
        strObjMap.put(WRAPPER_SPEC_STR,WRAPPER_SPEC);
        strObjMap.put(DESCRIPTOR_STR,DESCRIPTOR);
        strObjMap.put(LOCALIZED_DATA_STR,LOCALIZED_DATA);
        strObjMap.put(LOCALIZED_DATA_LOCALE_STR,LOCALIZED_DATA_LOCALE);
        strObjMap.put(LOCALIZED_DATA_ACTIVE_STR,LOCALIZED_DATA_ACTIVE);
        strObjMap.put(LOCALIZED_DATA_NAME_STR,LOCALIZED_DATA_NAME);
        strObjMap.put(LOCALIZED_DATA_FURL_NAME_STR,LOCALIZED_DATA_FURL_NAME);
        strObjMap.put(LOCALIZED_DATA_DESCRIPTOR_STR,LOCALIZED_DATA_DESCRIPTOR);
        strObjMap.put(HIDE_MISSING_LOCALES_STR,HIDE_MISSING_LOCALES);
        strObjMap.put(HIDE_MISSING_FORMATS_STR,HIDE_MISSING_FORMATS);
        strObjMap.put(INACTIVE_FORMAT_ASSOC_DATA_STR,INACTIVE_FORMAT_ASSOC_DATA);
        strObjMap.put(INACTIVE_FORMAT_ASSOC_DATA_FORMATID_STR,INACTIVE_FORMAT_ASSOC_DATA_FORMATID);
        // The keys are boxed as new Integer objects, and lookups box again. They still match
        // because HashMap compares keys with Integer.equals, not by identity.
        valObjMap.put(new Integer(NAME_VAL),NAME);
        valObjMap.put(new Integer(DESCRIPTION_VAL),DESCRIPTION);
        valObjMap.put(new Integer(PARENT_CHANNEL_VAL),PARENT_CHANNEL);
        valObjMap.put(new Integer(SITE_REF_VAL),SITE_REF);
        valObjMap.put(new Integer(ACTIVE_VAL),ACTIVE);
        valObjMap.put(new Integer(ORDER_AS_SIBLING_VAL),ORDER_AS_SIBLING);
        valObjMap.put(new Integer(PAGE_REF_VAL),PAGE_REF);
        valObjMap.put(new Integer(CONTENT_ASSOCIATIONS_VAL),CONTENT_ASSOCIATIONS);
        valObjMap.put(new Integer(CONTENT_ASSOCIATION_ID_VAL),CONTENT_ASSOCIATION_ID);
        valObjMap.put(new Integer(CONTENT_REF_VAL),CONTENT_REF);
        valObjMap.put(new Integer(WRAPPER_SPEC_VAL),WRAPPER_SPEC);
        valObjMap.put(new Integer(DESCRIPTOR_VAL),DESCRIPTOR);
        valObjMap.put(new Integer(LOCALIZED_DATA_VAL),LOCALIZED_DATA);
        valObjMap.put(new Integer(LOCALIZED_DATA_LOCALE_VAL),LOCALIZED_DATA_LOCALE);
        valObjMap.put(new Integer(LOCALIZED_DATA_ACTIVE_VAL),LOCALIZED_DATA_ACTIVE);
        valObjMap.put(new Integer(LOCALIZED_DATA_NAME_VAL),LOCALIZED_DATA_NAME);
        valObjMap.put(new Integer(LOCALIZED_DATA_FURL_NAME_VAL),LOCALIZED_DATA_FURL_NAME);
        valObjMap.put(new Integer(LOCALIZED_DATA_DESCRIPTOR_VAL),LOCALIZED_DATA_DESCRIPTOR);
        valObjMap.put(new Integer(HIDE_MISSING_LOCALES_VAL),HIDE_MISSING_LOCALES);
        valObjMap.put(new Integer(HIDE_MISSING_FORMATS_VAL),HIDE_MISSING_FORMATS);
        valObjMap.put(new Integer(INACTIVE_FORMAT_ASSOC_DATA_VAL),INACTIVE_FORMAT_ASSOC_DATA);
        valObjMap.put(new Integer(INACTIVE_FORMAT_ASSOC_DATA_FORMATID_VAL),INACTIVE_FORMAT_ASSOC_DATA_FORMATID);
        valStrMap.put(new Integer(NAME_VAL),NAME_STR);
        valStrMap.put(new Integer(DESCRIPTION_VAL),DESCRIPTION_STR);
        valStrMap.put(new Integer(PARENT_CHANNEL_VAL),PARENT_CHANNEL_STR);
        valStrMap.put(new Integer(SITE_REF_VAL),SITE_REF_STR);
        valStrMap.put(new Integer(ACTIVE_VAL),ACTIVE_STR);
        valStrMap.put(new Integer(ORDER_AS_SIBLING_VAL),ORDER_AS_SIBLING_STR);
        valStrMap.put(new Integer(PAGE_REF_VAL),PAGE_REF_STR);
        valStrMap.put(new Integer(CONTENT_ASSOCIATIONS_VAL),CONTENT_ASSOCIATIONS_STR);
        valStrMap.put(new Integer(CONTENT_ASSOCIATION_ID_VAL),CONTENT_ASSOCIATION_ID_STR);
        valStrMap.put(new Integer(CONTENT_REF_VAL),CONTENT_REF_STR);
        valStrMap.put(new Integer(WRAPPER_SPEC_VAL),WRAPPER_SPEC_STR);
        valStrMap.put(new Integer(DESCRIPTOR_VAL),DESCRIPTOR_STR);
        valStrMap.put(new Integer(LOCALIZED_DATA_VAL),LOCALIZED_DATA_STR);
        valStrMap.put(new Integer(LOCALIZED_DATA_LOCALE_VAL),LOCALIZED_DATA_LOCALE_STR);
        valStrMap.put(new Integer(LOCALIZED_DATA_ACTIVE_VAL),LOCALIZED_DATA_ACTIVE_STR);
        valStrMap.put(new Integer(LOCALIZED_DATA_NAME_VAL),LOCALIZED_DATA_NAME_STR);
        valStrMap.put(new Integer(LOCALIZED_DATA_FURL_NAME_VAL),LOCALIZED_DATA_FURL_NAME_STR);
        valStrMap.put(new Integer(LOCALIZED_DATA_DESCRIPTOR_VAL),LOCALIZED_DATA_DESCRIPTOR_STR);
        valStrMap.put(new Integer(HIDE_MISSING_LOCALES_VAL),HIDE_MISSING_LOCALES_STR);
        valStrMap.put(new Integer(HIDE_MISSING_FORMATS_VAL),HIDE_MISSING_FORMATS_STR);
        valStrMap.put(new Integer(INACTIVE_FORMAT_ASSOC_DATA_VAL),INACTIVE_FORMAT_ASSOC_DATA_STR);
        valStrMap.put(new Integer(INACTIVE_FORMAT_ASSOC_DATA_FORMATID_VAL),INACTIVE_FORMAT_ASSOC_DATA_FORMATID_STR);
    }

    /**
     * Instances built through this constructor are not added to any map. A subclass instance
     * created here is therefore unreachable through getInstance, and on deserialization it
     * resolves to whichever registered constant shares its value, or to null.
     */
    protected ChannelTrackedProp(int value)
    {
        super(value);
    }

    public int getValue()
    {
        // This delegates to EnumObject, which stores the int passed to the constructor. All three
        // map lookups in this class key on this number.
        return super.getValue();
    }

    /**
     * Boxes the value and reads valObjMap. For example, 5 yields ACTIVE, while 0 or 23 has no
     * entry and yields null rather than throwing.
     */
    public static ChannelTrackedProp getInstance(int value)
    {
        ChannelTrackedProp returnVal=(ChannelTrackedProp)valObjMap.get(new Integer(value));

        return(returnVal);
    }

    /**
     * The match is exact and case-sensitive through String.equals, so "Active" yields ACTIVE but
     * "active" yields null. A null name also yields null, because HashMap accepts null keys and
     * none is stored.
     */
    public static ChannelTrackedProp getInstance(String name)
    {
        ChannelTrackedProp returnVal=(ChannelTrackedProp)strObjMap.get(name);

        return(returnVal);
    }

    /**
     * Maps this instance's value back to its string name. For example, PAGE_REF has value 7, which
     * valStrMap maps to "PageRef", so the name round-trips through getInstance(String).
     */
    public String toString()
    {
        String returnVal=(String)valStrMap.get(new Integer(this.getValue()));

        return(returnVal);
    }

    /**
     * Java serialization calls this after reading an object, and the object returned replaces the
     * one that was read. Looking up the stored value returns the canonical constant, so identity
     * checks keep working after a round trip. A value with no registered constant would resolve to
     * null.
     */
    public Object readResolve()
        throws ObjectStreamException 
    {
        return(ChannelTrackedProp.getInstance(this.getValue()));
    }

}
