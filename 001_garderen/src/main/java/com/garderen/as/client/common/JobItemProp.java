/*
 * Defines eighteen job item properties as singleton objects, each carrying an int value and a
 * string name, for use wherever an IObjectProp is expected, such as the sort methods of
 * JobItemDBQuery. Three static maps, filled once when the class loads, translate between value,
 * name and instance. getInstance looks up an instance by int or by string, toString looks up the
 * name, and readResolve swaps a deserialized copy for the matching singleton. Because of that
 * swap, instances can be compared with ==.
 */
package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

public class JobItemProp extends EnumObject
    implements IObjectProp, ITranslatableConst
{

    /**
     * These names are the map keys and the toString output; the static block repeats them as
     * literals, so a rename must change both places.
     */
    public static final String JOB_ID_STR = "JobId";
    public static final String JOB_STAGE_ID_STR = "JobStageId";
    public static final String ITEM_ID_STR = "ItemId";
    public static final String ITEM_ORDER_STR = "ItemOrder";
    public static final String ITEM_NAME_STR = "ItemName";
    public static final String ITEM_OBJECT_TYPE_ID_STR = "ItemObjectTypeId";
    public static final String ITEM_OBJECT_TYPE_XML_NAME_STR = "ItemObjectTypeXmlName";
    public static final String ITEM_OBJECT_TYPE_DISPLAY_NAME_STR = "ItemObjectTypeDisplayName";
    public static final String REFERRER_ID_STR = "ReferrerId";
    public static final String REFERRER_NAME_STR = "ReferrerName";
    public static final String REFERRER_OBJECT_TYPE_ID_STR = "ReferrerObjectTypeId";
    public static final String REFERRER_OBJECT_TYPE_XML_NAME_STR = "ReferrerObjectTypeXmlName";
    public static final String REFERRER_OBJECT_TYPE_DISPLAY_NAME_STR = "ReferrerObjectTypeDisplayName";
    public static final String PRIMARY_ID_STR = "PrimaryId";
    public static final String PRIMARY_NAME_STR = "PrimaryName";
    public static final String PRIMARY_OBJECT_TYPE_ID_STR = "PrimaryObjectTypeId";
    public static final String PRIMARY_OBJECT_TYPE_XML_NAME_STR = "PrimaryObjectTypeXmlName";
    public static final String PRIMARY_OBJECT_TYPE_DISPLAY_NAME_STR = "PrimaryObjectTypeDisplayName";
    /**
     * The values run from 1 to 18, and each matches the number passed to the constant of the same
     * name below; getInstance(int) and readResolve depend on that match.
     */
    public static final int JOB_ID_VAL = 1;
    public static final int JOB_STAGE_ID_VAL = 2;
    public static final int ITEM_ID_VAL = 3;
    public static final int ITEM_ORDER_VAL = 4;
    public static final int ITEM_NAME_VAL = 5;
    public static final int ITEM_OBJECT_TYPE_ID_VAL = 6;
    public static final int ITEM_OBJECT_TYPE_XML_NAME_VAL = 7;
    public static final int ITEM_OBJECT_TYPE_DISPLAY_NAME_VAL = 8;
    public static final int REFERRER_ID_VAL = 9;
    public static final int REFERRER_NAME_VAL = 10;
    public static final int REFERRER_OBJECT_TYPE_ID_VAL = 11;
    public static final int REFERRER_OBJECT_TYPE_XML_NAME_VAL = 12;
    public static final int REFERRER_OBJECT_TYPE_DISPLAY_NAME_VAL = 13;
    public static final int PRIMARY_ID_VAL = 14;
    public static final int PRIMARY_NAME_VAL = 15;
    public static final int PRIMARY_OBJECT_TYPE_ID_VAL = 16;
    public static final int PRIMARY_OBJECT_TYPE_XML_NAME_VAL = 17;
    public static final int PRIMARY_OBJECT_TYPE_DISPLAY_NAME_VAL = 18;
    /**
     * Equals both the number of constants and the highest value.
     */
    private static final int PROP_COUNT = 18;
    /**
     * Static fields initialize in text order, so these eighteen instances exist before the maps
     * below are created and filled.
     */
    public static final JobItemProp JOB_ID = new JobItemProp(1);
    public static final JobItemProp JOB_STAGE_ID = new JobItemProp(2);
    public static final JobItemProp ITEM_ID = new JobItemProp(3);
    public static final JobItemProp ITEM_ORDER = new JobItemProp(4);
    public static final JobItemProp ITEM_NAME = new JobItemProp(5);
    public static final JobItemProp ITEM_OBJECT_TYPE_ID = new JobItemProp(6);
    public static final JobItemProp ITEM_OBJECT_TYPE_XML_NAME = new JobItemProp(7);
    public static final JobItemProp ITEM_OBJECT_TYPE_DISPLAY_NAME = new JobItemProp(8);
    public static final JobItemProp REFERRER_ID = new JobItemProp(9);
    public static final JobItemProp REFERRER_NAME = new JobItemProp(10);
    public static final JobItemProp REFERRER_OBJECT_TYPE_ID = new JobItemProp(11);
    public static final JobItemProp REFERRER_OBJECT_TYPE_XML_NAME = new JobItemProp(12);
    public static final JobItemProp REFERRER_OBJECT_TYPE_DISPLAY_NAME = new JobItemProp(13);
    public static final JobItemProp PRIMARY_ID = new JobItemProp(14);
    public static final JobItemProp PRIMARY_NAME = new JobItemProp(15);
    public static final JobItemProp PRIMARY_OBJECT_TYPE_ID = new JobItemProp(16);
    public static final JobItemProp PRIMARY_OBJECT_TYPE_XML_NAME = new JobItemProp(17);
    public static final JobItemProp PRIMARY_OBJECT_TYPE_DISPLAY_NAME = new JobItemProp(18);
    /**
     * An initial capacity of 18 makes HashMap allocate 32 buckets with a resize threshold of 24,
     * so loading eighteen entries never resizes. The map fields must stay above the static block:
     * if the block came first it would call put on a null map and class loading would fail.
     */
    private static Map<String, JobItemProp> strObjMap = new HashMap<String, JobItemProp>(18);
    private static Map<Integer, JobItemProp> valObjMap = new HashMap<Integer, JobItemProp>(18);
    private static Map<Integer, String> valStrMap = new HashMap<Integer, String>(18);

    /**
     * The constructor is private, so the eighteen constants are the only instances apart from
     * deserialized copies, which readResolve replaces.
     */
    private JobItemProp(int value)
    {
        super(value);
    }

    /**
     * Returns the base class value unchanged; getInstance, toString and readResolve all key their
     * lookups on it.
     */
    public int getValue()
    {
        return super.getValue();
    }

    /**
     * The value is autoboxed to an Integer key; anything outside 1 to 18 returns null, so callers
     * must check. For example, getInstance(9) returns REFERRER_ID.
     */
    public static JobItemProp getInstance(int value)
    {
        return valObjMap.get(value);
    }

    /**
     * Keys are exact and case-sensitive, so "referrerId" returns null while "ReferrerId" returns
     * REFERRER_ID; a null name also returns null because no entry has a null key.
     */
    public static JobItemProp getInstance(String name)
    {
        return strObjMap.get(name);
    }

    /**
     * The name is looked up by value rather than stored, so REFERRER_ID prints as ReferrerId.
     */
    public String toString()
    {
        return valStrMap.get(getValue());
    }

    /**
     * Deserialization creates a new object, and returning the singleton for its value keeps ==
     * comparisons working afterwards; a value with no map entry resolves to null.
     */
    public Object readResolve() throws ObjectStreamException
    {
        return getInstance(getValue());
    }

    /**
     * Fills all three maps with the same eighteen value, name and instance triples; a new constant
     * needs an entry in each map, or lookups for it return null.
     */
    static 
    {
        strObjMap.put("JobId", JOB_ID);
        strObjMap.put("JobStageId", JOB_STAGE_ID);
        strObjMap.put("ItemId", ITEM_ID);
        strObjMap.put("ItemOrder", ITEM_ORDER);
        strObjMap.put("ItemName", ITEM_NAME);
        strObjMap.put("ItemObjectTypeId", ITEM_OBJECT_TYPE_ID);
        strObjMap.put("ItemObjectTypeXmlName", ITEM_OBJECT_TYPE_XML_NAME);
        strObjMap.put("ItemObjectTypeDisplayName", ITEM_OBJECT_TYPE_DISPLAY_NAME);
        strObjMap.put("ReferrerId", REFERRER_ID);
        strObjMap.put("ReferrerName", REFERRER_NAME);
        strObjMap.put("ReferrerObjectTypeId", REFERRER_OBJECT_TYPE_ID);
        strObjMap.put("ReferrerObjectTypeXmlName", REFERRER_OBJECT_TYPE_XML_NAME);
        strObjMap.put("ReferrerObjectTypeDisplayName", REFERRER_OBJECT_TYPE_DISPLAY_NAME);
        strObjMap.put("PrimaryId", PRIMARY_ID);
        strObjMap.put("PrimaryName", PRIMARY_NAME);
        strObjMap.put("PrimaryObjectTypeId", PRIMARY_OBJECT_TYPE_ID);
        strObjMap.put("PrimaryObjectTypeXmlName", PRIMARY_OBJECT_TYPE_XML_NAME);
        strObjMap.put("PrimaryObjectTypeDisplayName", PRIMARY_OBJECT_TYPE_DISPLAY_NAME);
        valObjMap.put(1, JOB_ID);
        valObjMap.put(2, JOB_STAGE_ID);
        valObjMap.put(3, ITEM_ID);
        valObjMap.put(4, ITEM_ORDER);
        valObjMap.put(5, ITEM_NAME);
        valObjMap.put(6, ITEM_OBJECT_TYPE_ID);
        valObjMap.put(7, ITEM_OBJECT_TYPE_XML_NAME);
        valObjMap.put(8, ITEM_OBJECT_TYPE_DISPLAY_NAME);
        valObjMap.put(9, REFERRER_ID);
        valObjMap.put(10, REFERRER_NAME);
        valObjMap.put(11, REFERRER_OBJECT_TYPE_ID);
        valObjMap.put(12, REFERRER_OBJECT_TYPE_XML_NAME);
        valObjMap.put(13, REFERRER_OBJECT_TYPE_DISPLAY_NAME);
        valObjMap.put(14, PRIMARY_ID);
        valObjMap.put(15, PRIMARY_NAME);
        valObjMap.put(16, PRIMARY_OBJECT_TYPE_ID);
        valObjMap.put(17, PRIMARY_OBJECT_TYPE_XML_NAME);
        valObjMap.put(18, PRIMARY_OBJECT_TYPE_DISPLAY_NAME);
        // This map must agree with strObjMap so that getInstance(p.toString()) returns p for every
        // constant p.
        valStrMap.put(1, "JobId");
        valStrMap.put(2, "JobStageId");
        valStrMap.put(3, "ItemId");
        valStrMap.put(4, "ItemOrder");
        valStrMap.put(5, "ItemName");
        valStrMap.put(6, "ItemObjectTypeId");
        valStrMap.put(7, "ItemObjectTypeXmlName");
        valStrMap.put(8, "ItemObjectTypeDisplayName");
        valStrMap.put(9, "ReferrerId");
        valStrMap.put(10, "ReferrerName");
        valStrMap.put(11, "ReferrerObjectTypeId");
        valStrMap.put(12, "ReferrerObjectTypeXmlName");
        valStrMap.put(13, "ReferrerObjectTypeDisplayName");
        valStrMap.put(14, "PrimaryId");
        valStrMap.put(15, "PrimaryName");
        valStrMap.put(16, "PrimaryObjectTypeId");
        valStrMap.put(17, "PrimaryObjectTypeXmlName");
        valStrMap.put(18, "PrimaryObjectTypeDisplayName");
    }
}
