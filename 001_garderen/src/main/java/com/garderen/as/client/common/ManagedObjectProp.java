/*
 * Defines a fixed set of property identifiers for managed objects, each with an int value and a
 * string name, and converts between the int, the string and the shared constant object. The
 * constant fields are created first and a static block then registers each one in three lookup
 * maps keyed by name and by value. The two getInstance methods, toString and readResolve all
 * answer from those maps. The is* tests compare int values only. Static fields and the static
 * block run in textual order, so the constants must stay declared above the block that registers
 * them.
 */
package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * The ManagedObjectProp class is a typesafe enum pattern that defines
 * property ids that can be retrieved on a ManagedObject.
 */
public class ManagedObjectProp extends EnumObject implements IObjectProp,
    ITranslatableConst
{

    /**
     * Each *_STR name serves as the key in strObjMap and as the value in valStrMap, so toString
     * returns exactly this text and getInstance(String) accepts exactly this text. Renaming a
     * string changes both at once.
     */
    public static final String ACL_STR = "Acl"; //$NON-NLS-1$

    public static final String CREATOR_STR = "Creator"; //$NON-NLS-1$

    public static final String CREATION_TIME_STR = "CreationTime"; //$NON-NLS-1$

    public static final String LAST_MODIFIER_STR = "LastModifier"; //$NON-NLS-1$

    public static final String LAST_MOD_TIME_STR = "LastModTime"; //$NON-NLS-1$

    public static final String LAST_MOD_COMMENT_STR = "LastModComment"; //$NON-NLS-1$

    public static final String LOCK_COUNT_STR = "LockCount"; //$NON-NLS-1$

    public static final String LOCK_OWNER_STR = "LockOwner"; //$NON-NLS-1$

    public static final String LOCK_TIME_STR = "LockTime"; //$NON-NLS-1$

    public static final String PARENT_PROJECT_PATH_STR = "ParentProjectPath"; //$NON-NLS-1$

    /**
     * Alias of PARENT_PROJECT_PATH_STR, so it holds the same text and has no entry of its own in
     * any map; getInstance("ParentProjectPath") serves both names.
     */
    public static final String PROJECT_PATH_STR = PARENT_PROJECT_PATH_STR;

    public static final String PARENT_PROJECT_ID_STR = "ParentProjectId"; //$NON-NLS-1$

    public static final String STATUS_STR = "Status"; //$NON-NLS-1$

    public static final String OBJECT_TYPE_ID_STR = "ObjectTypeId"; //$NON-NLS-1$

    public static final String ID_STR = "Id"; //$NON-NLS-1$

    public static final String CONTENT_MGMT_ID_STR = "ContentMgmtId"; //$NON-NLS-1$

    public static final String CONTENT_MGMT_IDS_STR = "ContentMgmtIds"; //$NON-NLS-1$

    public static final String NAME_STR = "Name"; //$NON-NLS-1$

    public static final String PUBLISH_DATE_STR = "PublishDate"; //$NON-NLS-1$

    public static final String UNPUBLISH_DATE_STR = "UnpublishDate"; //$NON-NLS-1$

    public static final String LAST_PUBLISH_DATE_STR = "LastPublishDate"; //$NON-NLS-1$

    public static final String LAST_UNPUBLISH_DATE_STR = "LastUnpublishDate"; //$NON-NLS-1$

    public static final String LOCALE_STR = "Locale"; //$NON-NLS-1$

    public static final String TRANSLATION_GROUP_ID_STR = "TranslationGroupId"; //$NON-NLS-1$

    public static final String ASSET_EXTERNAL_IDENTIFIER_STR = "AssetExternalIdentifier"; //$NON-NLS-1$

    public static final String ASSET_EXTERNAL_MOD_DATE_STR = "AssetExternalModDate"; //$NON-NLS-1$

    public static final String SHARABLE_TRANSLATION_STR = "SharableTranslation";

    public static final String FURL_NAME_STR = "FurlName";

    public static final String TARGETING_RULE_ID_STR = "TargetingRuleId";

    /**
     * The int values run from 1 to 28 with no gaps. MIN_VAL and MAX_VAL below take the first and
     * last of them, and PROP_COUNT equals MAX_VAL only because numbering starts at 1 and is
     * contiguous. A new property needs the next number, a new MAX_VAL and entries in all three
     * maps.
     */
    public static final int ACL_VAL = 1;

    public static final int CREATOR_VAL = 2;

    public static final int CREATION_TIME_VAL = 3;

    public static final int LAST_MODIFIER_VAL = 4;

    public static final int LAST_MOD_TIME_VAL = 5;

    public static final int LAST_MOD_COMMENT_VAL = 6;

    public static final int LOCK_COUNT_VAL = 7;

    public static final int LOCK_OWNER_VAL = 8;

    public static final int LOCK_TIME_VAL = 9;

    public static final int PARENT_PROJECT_PATH_VAL = 10;

    /**
     * Alias of PARENT_PROJECT_PATH_VAL (10), so the two names never yield two distinct properties.
     */
    public static final int PROJECT_PATH_VAL = PARENT_PROJECT_PATH_VAL;

    public static final int PARENT_PROJECT_ID_VAL = 11;

    public static final int STATUS_VAL = 12;

    public static final int OBJECT_TYPE_ID_VAL = 13;

    public static final int ID_VAL = 14;

    public static final int CONTENT_MGMT_ID_VAL = 15;

    public static final int CONTENT_MGMT_IDS_VAL = 16;

    public static final int NAME_VAL = 17;

    public static final int PUBLISH_DATE_VAL = 18;

    public static final int UNPUBLISH_DATE_VAL = 19;

    public static final int LAST_PUBLISH_DATE_VAL = 20;

    public static final int LAST_UNPUBLISH_DATE_VAL = 21;

    public static final int LOCALE_VAL = 22;

    public static final int TRANSLATION_GROUP_ID_VAL = 23;

    public static final int ASSET_EXTERNAL_IDENTIFIER_VAL = 24;

    public static final int ASSET_EXTERNAL_MOD_DATE_VAL = 25;

    public static final int SHARABLE_TRANSLATION_VAL = 26;

    public static final int FURL_NAME_VAL = 27;

    /**
     * The highest value; MAX_VAL, and through it PROP_COUNT, is taken from this constant.
     */
    public static final int TARGETING_RULE_ID_VAL = 28;

    /**
     * Each constant is built once here with its int value. Because these initializers run before
     * the static block further down, the maps receive these objects rather than null.
     */
    public static final ManagedObjectProp ACL = new ManagedObjectProp(
        ACL_VAL);

    public static final ManagedObjectProp CREATOR = new ManagedObjectProp(
        CREATOR_VAL);

    public static final ManagedObjectProp CREATION_TIME = new ManagedObjectProp(
        CREATION_TIME_VAL);

    public static final ManagedObjectProp LAST_MODIFIER = new ManagedObjectProp(
        LAST_MODIFIER_VAL);

    public static final ManagedObjectProp LAST_MOD_TIME = new ManagedObjectProp(
        LAST_MOD_TIME_VAL);

    public static final ManagedObjectProp LAST_MOD_COMMENT = new ManagedObjectProp(
        LAST_MOD_COMMENT_VAL);

    public static final ManagedObjectProp LOCK_COUNT = new ManagedObjectProp(
        LOCK_COUNT_VAL);

    public static final ManagedObjectProp LOCK_OWNER = new ManagedObjectProp(
        LOCK_OWNER_VAL);

    public static final ManagedObjectProp LOCK_TIME = new ManagedObjectProp(
        LOCK_TIME_VAL);

    public static final ManagedObjectProp PARENT_PROJECT_PATH = new ManagedObjectProp(
        PARENT_PROJECT_PATH_VAL);

    /**
     * The same object as PARENT_PROJECT_PATH, not a second instance, so == and equality tests
     * treat the two names as one property.
     */
    public static final ManagedObjectProp PROJECT_PATH = PARENT_PROJECT_PATH;

    public static final ManagedObjectProp PARENT_PROJECT_ID = new ManagedObjectProp(
        PARENT_PROJECT_ID_VAL);

    public static final ManagedObjectProp STATUS = new ManagedObjectProp(
        STATUS_VAL);

    public static final ManagedObjectProp OBJECT_TYPE_ID = new ManagedObjectProp(
        OBJECT_TYPE_ID_VAL);

    public static final ManagedObjectProp ID = new ManagedObjectProp(ID_VAL);

    public static final ManagedObjectProp CONTENT_MGMT_ID = new ManagedObjectProp(
        CONTENT_MGMT_ID_VAL);

    public static final ManagedObjectProp CONTENT_MGMT_IDS = new ManagedObjectProp(
        CONTENT_MGMT_IDS_VAL);

    public static final ManagedObjectProp NAME = new ManagedObjectProp(
        NAME_VAL);

    public static final ManagedObjectProp PUBLISH_DATE = new ManagedObjectProp(
        PUBLISH_DATE_VAL);

    public static final ManagedObjectProp UNPUBLISH_DATE = new ManagedObjectProp(
        UNPUBLISH_DATE_VAL);

    public static final ManagedObjectProp LAST_PUBLISH_DATE = new ManagedObjectProp(
        LAST_PUBLISH_DATE_VAL);

    public static final ManagedObjectProp LAST_UNPUBLISH_DATE = new ManagedObjectProp(
        LAST_UNPUBLISH_DATE_VAL);

    public static final ManagedObjectProp LOCALE = new ManagedObjectProp(
        LOCALE_VAL);

    public static final ManagedObjectProp TRANSLATION_GROUP_ID = new ManagedObjectProp(
        TRANSLATION_GROUP_ID_VAL);

    public static final ManagedObjectProp ASSET_EXTERNAL_IDENTIFIER = new ManagedObjectProp(
        ASSET_EXTERNAL_IDENTIFIER_VAL);

    public static final ManagedObjectProp ASSET_EXTERNAL_MOD_DATE = new ManagedObjectProp(
        ASSET_EXTERNAL_MOD_DATE_VAL);

    public static final ManagedObjectProp SHARABLE_TRANSLATION = new ManagedObjectProp(
        SHARABLE_TRANSLATION_VAL);

    public static final ManagedObjectProp FURL_NAME = new ManagedObjectProp(
        FURL_NAME_VAL);

    public static final ManagedObjectProp TARGETING_RULE_ID = new ManagedObjectProp(
        TARGETING_RULE_ID_VAL);

    /**
     * Maps a property name to its constant for getInstance(String). The maps are raw HashMaps, so
     * every read casts its result.
     */
    private static HashMap strObjMap = new HashMap(28);

    /**
     * Maps a boxed int value to its constant for getInstance(int) and, through it, readResolve.
     */
    private static HashMap valObjMap = new HashMap(28);

    /**
     * Maps a boxed int value to its name for toString.
     */
    private static HashMap valStrMap = new HashMap(28);

    /**
     * Registers each of the 28 distinct constants in all three maps; the PROJECT_PATH aliases need
     * no separate entries. A constant left out here would still exist as a field, but getInstance
     * would return null for it and a deserialized copy of it would resolve to null.
     */
    static
    {
        strObjMap.put(ACL_STR, ACL);
        strObjMap.put(CREATOR_STR, CREATOR);
        strObjMap.put(CREATION_TIME_STR, CREATION_TIME);
        strObjMap.put(LAST_MODIFIER_STR, LAST_MODIFIER);
        strObjMap.put(LAST_MOD_TIME_STR, LAST_MOD_TIME);
        strObjMap.put(LAST_MOD_COMMENT_STR, LAST_MOD_COMMENT);
        strObjMap.put(LOCK_COUNT_STR, LOCK_COUNT);
        strObjMap.put(LOCK_OWNER_STR, LOCK_OWNER);
        strObjMap.put(LOCK_TIME_STR, LOCK_TIME);
        strObjMap.put(PARENT_PROJECT_PATH_STR, PARENT_PROJECT_PATH);
        strObjMap.put(PARENT_PROJECT_ID_STR, PARENT_PROJECT_ID);
        strObjMap.put(STATUS_STR, STATUS);
        strObjMap.put(OBJECT_TYPE_ID_STR, OBJECT_TYPE_ID);
        strObjMap.put(ID_STR, ID);
        strObjMap.put(CONTENT_MGMT_ID_STR, CONTENT_MGMT_ID);
        strObjMap.put(CONTENT_MGMT_IDS_STR, CONTENT_MGMT_IDS);
        strObjMap.put(NAME_STR, NAME);
        strObjMap.put(PUBLISH_DATE_STR, PUBLISH_DATE);
        strObjMap.put(UNPUBLISH_DATE_STR, UNPUBLISH_DATE);
        strObjMap.put(LAST_PUBLISH_DATE_STR, LAST_PUBLISH_DATE);
        strObjMap.put(LAST_UNPUBLISH_DATE_STR, LAST_UNPUBLISH_DATE);
        strObjMap.put(LOCALE_STR, LOCALE);
        strObjMap.put(TRANSLATION_GROUP_ID_STR, TRANSLATION_GROUP_ID);
        strObjMap
            .put(ASSET_EXTERNAL_IDENTIFIER_STR, ASSET_EXTERNAL_IDENTIFIER);
        strObjMap.put(ASSET_EXTERNAL_MOD_DATE_STR, ASSET_EXTERNAL_MOD_DATE);
        strObjMap.put(SHARABLE_TRANSLATION_STR, SHARABLE_TRANSLATION);
        strObjMap.put(FURL_NAME_STR, FURL_NAME);
        strObjMap.put(TARGETING_RULE_ID_STR, TARGETING_RULE_ID);

        // Integer keys are matched by equals, so a lookup that boxes a fresh Integer with the same
        // int value finds these entries.
        valObjMap.put(new Integer(ACL_VAL), ACL);
        valObjMap.put(new Integer(CREATOR_VAL), CREATOR);
        valObjMap.put(new Integer(CREATION_TIME_VAL), CREATION_TIME);
        valObjMap.put(new Integer(LAST_MODIFIER_VAL), LAST_MODIFIER);
        valObjMap.put(new Integer(LAST_MOD_TIME_VAL), LAST_MOD_TIME);
        valObjMap.put(new Integer(LAST_MOD_COMMENT_VAL), LAST_MOD_COMMENT);
        valObjMap.put(new Integer(LOCK_COUNT_VAL), LOCK_COUNT);
        valObjMap.put(new Integer(LOCK_OWNER_VAL), LOCK_OWNER);
        valObjMap.put(new Integer(LOCK_TIME_VAL), LOCK_TIME);
        valObjMap.put(new Integer(PARENT_PROJECT_PATH_VAL),
            PARENT_PROJECT_PATH);
        valObjMap.put(new Integer(PARENT_PROJECT_ID_VAL), PARENT_PROJECT_ID);
        valObjMap.put(new Integer(STATUS_VAL), STATUS);
        valObjMap.put(new Integer(OBJECT_TYPE_ID_VAL), OBJECT_TYPE_ID);
        valObjMap.put(new Integer(ID_VAL), ID);
        valObjMap.put(new Integer(CONTENT_MGMT_ID_VAL), CONTENT_MGMT_ID);
        valObjMap.put(new Integer(CONTENT_MGMT_IDS_VAL), CONTENT_MGMT_IDS);
        valObjMap.put(new Integer(NAME_VAL), NAME);
        valObjMap.put(new Integer(PUBLISH_DATE_VAL), PUBLISH_DATE);
        valObjMap.put(new Integer(UNPUBLISH_DATE_VAL), UNPUBLISH_DATE);
        valObjMap.put(new Integer(LAST_PUBLISH_DATE_VAL), LAST_PUBLISH_DATE);
        valObjMap.put(new Integer(LAST_UNPUBLISH_DATE_VAL),
            LAST_UNPUBLISH_DATE);
        valObjMap.put(new Integer(LOCALE_VAL), LOCALE);
        valObjMap.put(new Integer(TRANSLATION_GROUP_ID_VAL),
            TRANSLATION_GROUP_ID);
        valObjMap.put(new Integer(ASSET_EXTERNAL_IDENTIFIER_VAL),
            ASSET_EXTERNAL_IDENTIFIER);
        valObjMap.put(new Integer(ASSET_EXTERNAL_MOD_DATE_VAL),
            ASSET_EXTERNAL_MOD_DATE);
        valObjMap.put(new Integer(SHARABLE_TRANSLATION_VAL), SHARABLE_TRANSLATION);
        valObjMap.put(new Integer(FURL_NAME_VAL), FURL_NAME);
        valObjMap.put(new Integer(TARGETING_RULE_ID_VAL), TARGETING_RULE_ID);

        // The names stored here are the same *_STR constants used as keys in strObjMap, so
        // toString followed by getInstance(String) returns the original constant.
        valStrMap.put(new Integer(ACL_VAL), ACL_STR);
        valStrMap.put(new Integer(CREATOR_VAL), CREATOR_STR);
        valStrMap.put(new Integer(CREATION_TIME_VAL), CREATION_TIME_STR);
        valStrMap.put(new Integer(LAST_MODIFIER_VAL), LAST_MODIFIER_STR);
        valStrMap.put(new Integer(LAST_MOD_TIME_VAL), LAST_MOD_TIME_STR);
        valStrMap.put(new Integer(LAST_MOD_COMMENT_VAL), LAST_MOD_COMMENT_STR);
        valStrMap.put(new Integer(LOCK_COUNT_VAL), LOCK_COUNT_STR);
        valStrMap.put(new Integer(LOCK_OWNER_VAL), LOCK_OWNER_STR);
        valStrMap.put(new Integer(LOCK_TIME_VAL), LOCK_TIME_STR);
        valStrMap.put(new Integer(PARENT_PROJECT_PATH_VAL),
            PARENT_PROJECT_PATH_STR);
        valStrMap.put(new Integer(PARENT_PROJECT_ID_VAL),
            PARENT_PROJECT_ID_STR);
        valStrMap.put(new Integer(STATUS_VAL), STATUS_STR);
        valStrMap.put(new Integer(OBJECT_TYPE_ID_VAL), OBJECT_TYPE_ID_STR);
        valStrMap.put(new Integer(ID_VAL), ID_STR);
        valStrMap.put(new Integer(CONTENT_MGMT_ID_VAL), CONTENT_MGMT_ID_STR);
        valStrMap.put(new Integer(CONTENT_MGMT_IDS_VAL), CONTENT_MGMT_IDS_STR);
        valStrMap.put(new Integer(NAME_VAL), NAME_STR);
        valStrMap.put(new Integer(PUBLISH_DATE_VAL), PUBLISH_DATE_STR);
        valStrMap.put(new Integer(UNPUBLISH_DATE_VAL), UNPUBLISH_DATE_STR);
        valStrMap.put(new Integer(LAST_PUBLISH_DATE_VAL),
            LAST_PUBLISH_DATE_STR);
        valStrMap.put(new Integer(LAST_UNPUBLISH_DATE_VAL),
            LAST_UNPUBLISH_DATE_STR);
        valStrMap.put(new Integer(LOCALE_VAL), LOCALE_STR);
        valStrMap.put(new Integer(TRANSLATION_GROUP_ID_VAL),
            TRANSLATION_GROUP_ID_STR);
        valStrMap.put(new Integer(ASSET_EXTERNAL_IDENTIFIER_VAL),
            ASSET_EXTERNAL_IDENTIFIER_STR);
        valStrMap.put(new Integer(ASSET_EXTERNAL_MOD_DATE_VAL),
            ASSET_EXTERNAL_MOD_DATE_STR);
        valStrMap.put(new Integer(SHARABLE_TRANSLATION_VAL),
            SHARABLE_TRANSLATION_STR);
        valStrMap.put(new Integer(FURL_NAME_VAL), FURL_NAME_STR);
        valStrMap.put(new Integer(TARGETING_RULE_ID_VAL), TARGETING_RULE_ID_STR);
    }

    /**
     * Constant indicating the starting property value for the Managed Object
     */
    public final static int MIN_VAL = ACL_VAL;

    /**
     * Constant indicating the ending property value for the Managed Object
     */
    public final static int MAX_VAL = TARGETING_RULE_ID_VAL;

    /**
     * Constant indicating the number of properties for the Managed Object
     */
    protected static final int PROP_COUNT = MAX_VAL;

    /**
     * Constructs an instance of this class; not public so that only the
     * predefined constants exist.
     * 
     * @param value the int value of the enum
     */
    protected ManagedObjectProp(int value)
    {
        // Stores the int value in the superclass, where getValue reads it. Protected access still
        // allows other instances, but only the 28 fields above are registered, so getInstance
        // never returns any other object.
        super(value);
    }

    /**
     * Returns the value of the enum, as an int.
     * 
     * @return the value of the enum, as an int.
     */
    public int getValue()
    {
        // Every is* test, map lookup and readResolve call reads the value through this method.
        return super.getValue();
    }

    /**
     * This function gets the ManagedObjectProp object that corresponds to the
     * value passed.
     * 
     * @param value the int value of the property
     * @return the matching property, or null if there is none
     */
    public static ManagedObjectProp getInstance(int value)
    {
        // Boxes the value and looks it up. Values outside 1 to 28, such as 0 or 29, give null. For
        // example, getInstance(10) returns PARENT_PROJECT_PATH, which is also PROJECT_PATH.
        ManagedObjectProp returnVal = (ManagedObjectProp) valObjMap
            .get(new Integer(value));
        return returnVal;
    }

    /**
     * This function gets the ManagedObjectProp object that corresponds to the
     * string passed.
     * 
     * @param name the string name of the property
     * @return the matching property, or null if there is none
     */
    public static ManagedObjectProp getInstance(String name)
    {
        // An exact, case-sensitive key match: "LockOwner" yields LOCK_OWNER, while "lockowner" or
        // an unknown name yields null. A null name also yields null, because HashMap accepts a
        // null key in get and none is stored.
        ManagedObjectProp returnVal = (ManagedObjectProp) strObjMap.get(name);
        return returnVal;
    }

    /**
     * Return true if this object is ACL.
     * 
     * @return True if this object is ACL.
     */
    public boolean isAcl()
    {
        // Compares int values rather than object identity, so the test holds even for an instance
        // that is not the registered constant.
        return getValue() == ACL_VAL;
    }

    /**
     * Return true if this object is CREATOR.
     * 
     * @return True if this object is CREATOR.
     */
    public boolean isCreator()
    {
        return getValue() == CREATOR_VAL;
    }

    /**
     * Follows the same pattern as the tests above: true only when the stored value equals the
     * matching *_VAL constant.
     */
    public boolean isCreationTime()
    {
        return getValue() == CREATION_TIME_VAL;
    }

    public boolean isLastModifier()
    {
        return getValue() == LAST_MODIFIER_VAL;
    }

    public boolean isLastModTime()
    {
        return getValue() == LAST_MOD_TIME_VAL;
    }

    public boolean isLastModComment()
    {
        return getValue() == LAST_MOD_COMMENT_VAL;
    }

    /**
     * Delegates to isParentProjectPath because PROJECT_PATH and PARENT_PROJECT_PATH share value
     * 10. It is true for both names and equivalent to calling that method.
     */
    public boolean isProjectPath()
    {
        return isParentProjectPath();
    }

    public boolean isParentProjectPath()
    {
        return getValue() == PARENT_PROJECT_PATH_VAL;
    }

    public boolean isParentProjectId()
    {
        return getValue() == PARENT_PROJECT_ID_VAL;
    }

    public boolean isStatus()
    {
        return getValue() == STATUS_VAL;
    }

    /**
     * The lock tests appear here out of numeric order. Their order does not matter, because each
     * one compares against its own constant.
     */
    public boolean isLockCount()
    {
        return getValue() == LOCK_COUNT_VAL;
    }

    public boolean isLockOwner()
    {
        return getValue() == LOCK_OWNER_VAL;
    }

    public boolean isLockTime()
    {
        return getValue() == LOCK_TIME_VAL;
    }

    /**
     * Return true if this object is ID.
     * 
     * @return True if this object is ID.
     */
    public boolean isId()
    {
        return getValue() == ID_VAL;
    }

    /**
     * Checks value 13, the object type id, not ID (14). These are two separate properties despite
     * the similar names.
     */
    public boolean isObjectTypeId()
    {
        return getValue() == OBJECT_TYPE_ID_VAL;
    }

    public boolean isContentMgmtId()
    {
        return getValue() == CONTENT_MGMT_ID_VAL;
    }

    /**
     * Value 16, the plural form, is a separate property from CONTENT_MGMT_ID (15), with its own
     * name "ContentMgmtIds".
     */
    public boolean isContentMgmtIds()
    {
        return getValue() == CONTENT_MGMT_IDS_VAL;
    }

    /**
     * Return true if this object is NAME.
     * 
     * @return True if this object is NAME.
     */
    public boolean isName()
    {
        return getValue() == NAME_VAL;
    }

    public boolean isPublishDate()
    {
        return getValue() == PUBLISH_DATE_VAL;
    }

    public boolean isUnpublishDate()
    {
        return getValue() == UNPUBLISH_DATE_VAL;
    }

    public boolean isLastPublishDate()
    {
        return getValue() == LAST_PUBLISH_DATE_VAL;
    }

    /**
     * The is* methods stop at LAST_UNPUBLISH_DATE. For LOCALE and the later properties, callers
     * compare getValue() with the matching *_VAL constant or compare against the constant itself.
     */
    public boolean isLastUnpublishDate()
    {
        return getValue() == LAST_UNPUBLISH_DATE_VAL;
    }

    /**
     * Returns the string equivalent of this enum.
     * 
     * @return the string equivalent of this enum.
     */
    public String toString()
    {
        // Looks the name up by value. For example, LOCK_OWNER (8) gives "LockOwner", and
        // PROJECT_PATH gives "ParentProjectPath" because it shares value 10. Feeding this string
        // to getInstance(String) returns the same constant.
        String returnVal = (String) valStrMap.get(new Integer(getValue()));
        return returnVal;
    }

    /**
     * Replaces a deserialized instance with the canonical constant of the
     * same value, keeping each constant a singleton.
     */
    public Object readResolve() throws ObjectStreamException
    {
        // Java serialization calls readResolve after reading an object and uses its return value
        // in place of the freshly read copy. Looking the value up in valObjMap returns the
        // registered constant, so == comparisons and alias identity survive a round trip. A value
        // missing from the map would resolve to null.
        return getInstance(getValue());
    }
}
