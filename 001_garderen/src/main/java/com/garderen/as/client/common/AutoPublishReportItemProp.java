/*
 * Defines the fixed set of 19 AutoPublishReportItem properties as shared constants; the
 * where-clause and query classes pass them into WhereTerm and addOrderBy. Each constant carries an
 * int value, and the static initializer fills three lookup maps: name to constant, value to
 * constant, and value to name. The getInstance overloads and toString answer from those maps only,
 * so a new property needs a _STR name, a _VAL number, a constant and an entry in all three maps,
 * kept in step. Static fields initialize in textual order, so the constants and maps must exist
 * before the static block fills them.
 */
package com.garderen.as.client.common;

import java.util.HashMap;

public class AutoPublishReportItemProp extends com.garderen.util.EnumObject implements com.garderen.util.IObjectProp, com.garderen.translate.ITranslatableConst
{


    /**
     * Public names of the properties; the static block repeats them as literals rather than using
     * these fields, so a renamed property must be changed in both places.
     */
    public static final String ITEM_ID_STR = "ItemId";
    public static final String ITEM_NAME_STR = "ItemName";
    public static final String ITEM_OBJECT_TYPE_ID_STR = "ItemObjectTypeId";
    public static final String ITEM_OBJECT_TYPE_DISPLAY_NAME_STR = "ItemObjectTypeDisplayName";
    public static final String ITEM_APPROVAL_STATUS_STR = "ItemApprovalStatus";
    public static final String ITEM_PUBLISH_DATE_STR = "ItemPublishDate";
    public static final String ITEM_UNPUBLISH_DATE_STR = "ItemUnpublishDate";
    public static final String ITEM_ENLISTER_STR = "ItemEnlister";
    public static final String ITEM_AUTO_PUBLISH_STATUS_STR = "ItemAutoPublishStatus";
    public static final String AUTO_PUBLISHER_ID_STR = "AutoPublisherId";
    public static final String SITE_ID_STR = "SiteId";
    public static final String SITE_NAME_STR = "SiteName";
    public static final String STAGE_NAME_STR = "StageName";
    public static final String AUTO_PUBLISH_ITEM_ID_STR = "AutoPublishItemId";
    public static final String AUTO_PUBLISH_TIME_STR = "AutoPublishTime";
    public static final String AUTO_PUBLISH_JOB_TYPE_STR = "AutoPublishJobType";
    public static final String AUTO_PUBLISH_JOB_ID_STR = "AutoPublishJobId";
    public static final String ITEM_LAST_PUBLISH_DATE_STR = "ItemLastPublishDate";
    public static final String ITEM_LAST_UNPUBLISH_DATE_STR = "ItemLastUnpublishDate";
    /**
     * Values 1 to 19 must equal the constructor arguments and the map keys below; getInstance(int)
     * and toString only resolve values that were put into the maps.
     */
    public static final int ITEM_ID_VAL = 1;
    public static final int ITEM_NAME_VAL = 2;
    public static final int ITEM_OBJECT_TYPE_ID_VAL = 3;
    public static final int ITEM_OBJECT_TYPE_DISPLAY_NAME_VAL = 4;
    public static final int ITEM_APPROVAL_STATUS_VAL = 5;
    public static final int ITEM_PUBLISH_DATE_VAL = 6;
    public static final int ITEM_UNPUBLISH_DATE_VAL = 7;
    public static final int ITEM_ENLISTER_VAL = 8;
    public static final int ITEM_AUTO_PUBLISH_STATUS_VAL = 9;
    public static final int AUTO_PUBLISHER_ID_VAL = 10;
    public static final int SITE_ID_VAL = 11;
    public static final int SITE_NAME_VAL = 12;
    public static final int STAGE_NAME_VAL = 13;
    public static final int AUTO_PUBLISH_ITEM_ID_VAL = 14;
    public static final int AUTO_PUBLISH_TIME_VAL = 15;
    public static final int AUTO_PUBLISH_JOB_TYPE_VAL = 16;
    public static final int AUTO_PUBLISH_JOB_ID_VAL = 17;
    public static final int ITEM_LAST_PUBLISH_DATE_VAL = 18;
    public static final int ITEM_LAST_UNPUBLISH_DATE_VAL = 19;
    /**
     * Equals the number of constants and the capacity passed to each map.
     */
    private static final int PROP_COUNT = 19;
    /**
     * Because the constructor is private, these 19 objects are the only instances, so callers can
     * compare properties with ==.
     */
    public static final AutoPublishReportItemProp ITEM_ID = new AutoPublishReportItemProp(1);
    public static final AutoPublishReportItemProp ITEM_NAME = new AutoPublishReportItemProp(2);
    public static final AutoPublishReportItemProp ITEM_OBJECT_TYPE_ID = new AutoPublishReportItemProp(3);
    public static final AutoPublishReportItemProp ITEM_OBJECT_TYPE_DISPLAY_NAME = new AutoPublishReportItemProp(4);
    public static final AutoPublishReportItemProp ITEM_APPROVAL_STATUS = new AutoPublishReportItemProp(5);
    public static final AutoPublishReportItemProp ITEM_PUBLISH_DATE = new AutoPublishReportItemProp(6);
    public static final AutoPublishReportItemProp ITEM_UNPUBLISH_DATE = new AutoPublishReportItemProp(7);
    public static final AutoPublishReportItemProp ITEM_ENLISTER = new AutoPublishReportItemProp(8);
    public static final AutoPublishReportItemProp ITEM_AUTO_PUBLISH_STATUS = new AutoPublishReportItemProp(9);
    public static final AutoPublishReportItemProp AUTO_PUBLISHER_ID = new AutoPublishReportItemProp(10);
    public static final AutoPublishReportItemProp SITE_ID = new AutoPublishReportItemProp(11);
    public static final AutoPublishReportItemProp SITE_NAME = new AutoPublishReportItemProp(12);
    public static final AutoPublishReportItemProp STAGE_NAME = new AutoPublishReportItemProp(13);
    public static final AutoPublishReportItemProp AUTO_PUBLISH_ITEM_ID = new AutoPublishReportItemProp(14);
    public static final AutoPublishReportItemProp AUTO_PUBLISH_TIME = new AutoPublishReportItemProp(15);
    public static final AutoPublishReportItemProp AUTO_PUBLISH_JOB_TYPE = new AutoPublishReportItemProp(16);
    public static final AutoPublishReportItemProp AUTO_PUBLISH_JOB_ID = new AutoPublishReportItemProp(17);
    public static final AutoPublishReportItemProp ITEM_LAST_PUBLISH_DATE = new AutoPublishReportItemProp(18);
    public static final AutoPublishReportItemProp ITEM_LAST_UNPUBLISH_DATE = new AutoPublishReportItemProp(19);
    /**
     * A requested capacity of 19 is rounded up to a table of 32, which holds 19 entries at the
     * default load factor without resizing; these fields are declared before the static block so
     * they are not null when it runs.
     */
    private static HashMap strObjMap = new HashMap(19);
    private static HashMap valObjMap = new HashMap(19);
    private static HashMap valStrMap = new HashMap(19);


    static {
        // Name lookup for getInstance(String): "SiteId" yields SITE_ID. Keys are case-sensitive,
        // so "siteid" yields null.
        strObjMap.put("ItemId", ITEM_ID);
        strObjMap.put("ItemName", ITEM_NAME);
        strObjMap.put("ItemObjectTypeId", ITEM_OBJECT_TYPE_ID);
        strObjMap.put("ItemObjectTypeDisplayName", ITEM_OBJECT_TYPE_DISPLAY_NAME);
        strObjMap.put("ItemApprovalStatus", ITEM_APPROVAL_STATUS);
        strObjMap.put("ItemPublishDate", ITEM_PUBLISH_DATE);
        strObjMap.put("ItemUnpublishDate", ITEM_UNPUBLISH_DATE);
        strObjMap.put("ItemEnlister", ITEM_ENLISTER);
        strObjMap.put("ItemAutoPublishStatus", ITEM_AUTO_PUBLISH_STATUS);
        strObjMap.put("AutoPublisherId", AUTO_PUBLISHER_ID);
        strObjMap.put("SiteId", SITE_ID);
        strObjMap.put("SiteName", SITE_NAME);
        strObjMap.put("StageName", STAGE_NAME);

        strObjMap.put("AutoPublishItemId", AUTO_PUBLISH_ITEM_ID);
        strObjMap.put("AutoPublishTime", AUTO_PUBLISH_TIME);
        strObjMap.put("AutoPublishJobType", AUTO_PUBLISH_JOB_TYPE);
        strObjMap.put("AutoPublishJobId", AUTO_PUBLISH_JOB_ID);

        strObjMap.put("ItemLastPublishDate", ITEM_LAST_PUBLISH_DATE);
        strObjMap.put("ItemLastUnpublishDate", ITEM_LAST_UNPUBLISH_DATE);

        // Integer keys compare by value, so getInstance(11) finds SITE_ID even though it builds a
        // new Integer for the lookup.
        valObjMap.put(new Integer(1), ITEM_ID);
        valObjMap.put(new Integer(2), ITEM_NAME);
        valObjMap.put(new Integer(3), ITEM_OBJECT_TYPE_ID);
        valObjMap.put(new Integer(4), ITEM_OBJECT_TYPE_DISPLAY_NAME);
        valObjMap.put(new Integer(5), ITEM_APPROVAL_STATUS);
        valObjMap.put(new Integer(6), ITEM_PUBLISH_DATE);
        valObjMap.put(new Integer(7), ITEM_UNPUBLISH_DATE);
        valObjMap.put(new Integer(8), ITEM_ENLISTER);
        valObjMap.put(new Integer(9), ITEM_AUTO_PUBLISH_STATUS);
        valObjMap.put(new Integer(10), AUTO_PUBLISHER_ID);
        valObjMap.put(new Integer(11), SITE_ID);
        valObjMap.put(new Integer(12), SITE_NAME);
        valObjMap.put(new Integer(13), STAGE_NAME);

        valObjMap.put(new Integer(14), AUTO_PUBLISH_ITEM_ID);
        valObjMap.put(new Integer(15), AUTO_PUBLISH_TIME);
        valObjMap.put(new Integer(16), AUTO_PUBLISH_JOB_TYPE);
        valObjMap.put(new Integer(17), AUTO_PUBLISH_JOB_ID);

        valObjMap.put(new Integer(18), ITEM_LAST_PUBLISH_DATE);
        valObjMap.put(new Integer(19), ITEM_LAST_UNPUBLISH_DATE);
        // Reverse table used by toString; each entry must match the strObjMap key of the same
        // constant.
        valStrMap.put(new Integer(1), "ItemId");
        valStrMap.put(new Integer(2), "ItemName");
        valStrMap.put(new Integer(3), "ItemObjectTypeId");
        valStrMap.put(new Integer(4), "ItemObjectTypeDisplayName");
        valStrMap.put(new Integer(5), "ItemApprovalStatus");
        valStrMap.put(new Integer(6), "ItemPublishDate");
        valStrMap.put(new Integer(7), "ItemUnpublishDate");
        valStrMap.put(new Integer(8), "ItemEnlister");
        valStrMap.put(new Integer(9), "ItemAutoPublishStatus");
        valStrMap.put(new Integer(10), "AutoPublisherId");
        valStrMap.put(new Integer(11), "SiteId");
        valStrMap.put(new Integer(12), "SiteName");
        valStrMap.put(new Integer(13), "StageName");

        valStrMap.put(new Integer(14), "AutoPublishItemId");
        valStrMap.put(new Integer(15), "AutoPublishTime");
        valStrMap.put(new Integer(16), "AutoPublishJobType");
        valStrMap.put(new Integer(17), "AutoPublishJobId");

        valStrMap.put(new Integer(18), "ItemLastPublishDate");
        valStrMap.put(new Integer(19), "ItemLastUnpublishDate");
    }



    /**
     * Passes the value to EnumObject, which getValue reads back for every lookup.
     */
    private AutoPublishReportItemProp(int value)
    {
        super(value);
    }


    /**
     * Returns the enumeration value (int).
     */
    public int getValue()
    {
        return super.getValue();
    }


    /** Returns the AutoPublishReportItemProp of the int value. */
    public static AutoPublishReportItemProp getInstance(int value)
    {
        // A value with no entry, such as 0 or 20, returns null rather than throwing.
        return (AutoPublishReportItemProp) valObjMap.get(new Integer(value));
    }


    /** Returns the AutoPublishReportItemProp of the String value. */
    public static AutoPublishReportItemProp getInstance(String value)
    {
        // Unknown or null names return null, so callers must check the result before use.
        return (AutoPublishReportItemProp) strObjMap.get(value);
    }


    /**
     * Returns the name of the AutoPublishReportItemProp object.
     */
    public String toString()
    {
        // Looks the name up by value; ITEM_LAST_PUBLISH_DATE has value 18 and so prints
        // "ItemLastPublishDate".
        return (String) valStrMap.get(new Integer(getValue()));
    }


    /**
     * On deserialization returns the shared constant with the same value, so a read-back copy is
     * replaced by the canonical instance and == comparisons keep working.
     */
    public Object readResolve() throws java.io.ObjectStreamException
    {
        return getInstance(getValue());
    }

}
