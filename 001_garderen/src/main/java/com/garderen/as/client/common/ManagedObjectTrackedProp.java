/*
 * Defines a fixed set of 43 tracked-property constants, each an instance of this class carrying a
 * unique int code from 1 to 43 and paired with a string name. A static block fills three lookup
 * tables once the constants exist: name to constant, code to constant, and code to name. The two
 * getInstance methods hand back the shared constants from these tables, and toString turns an
 * instance's code back into its name. readResolve also maps by code, so a deserialized copy is
 * swapped for the shared constant with the same code. Because every lookup hands out the same
 * objects, callers can compare instances with == as well as equals.
 */
package com.garderen.as.client.common;

/**
 * @see com.garderen.util.EnumObject
 * Tracked Property Type.
 */
public class ManagedObjectTrackedProp extends com.garderen.util.EnumObject implements ITrackedProp   {

    /**
     * External names of the properties. Each one is a key in strObjMap and a value in valStrMap,
     * so getInstance(String) accepts it and toString returns it. Renaming one changes both the
     * accepted input and the printed form. Matching uses String.equals, so it is exact and
     * case-sensitive.
     */
    public static final String VCM_ID_STR = "VcmId";
    public static final String OBJECT_TYPE_STR = "ObjectType";
    public static final String MAP_DATA_STR = "MapData";
    public static final String META_DATA_STR = "MetaData";
    public static final String ATTRIBUTE_STR = "Attribute";
    public static final String KEY_INT_1_STR = "KeyInt1";
    public static final String KEY_INT_2_STR = "KeyInt2";
    public static final String KEY_STRING_1_STR = "KeyString1";
    public static final String KEY_STRING_2_STR = "KeyString2";
    public static final String ATTRIBUTE_DEFINITION_1_STR = "AttributeDefinition1";
    public static final String ATTRIBUTE_DEFINITION_2_STR = "AttributeDefinition2";
    public static final String NAME_STR = "Name";
    public static final String APPROVAL_STATUS_STR = "ApprovalStatus";
    public static final String LOGICAL_PATH_STR = "LogicalPath";
    public static final String PROJECT_PATH_STR = "ProjectPath";
    public static final String APPSVCS_MOD_COUNT_STR = "AppsvcsModCount";
    public static final String CREATOR_STR = "Creator";
    public static final String CREATION_TIME_STR = "CreationTime";
    public static final String LAST_MODIFIER_STR = "LastModifier";
    public static final String LAST_MOD_TIME_STR = "LastModTime";
    public static final String DESCRIPTION_STR = "Description";
    public static final String LOCK_COUNT_STR = "LockCount";
    public static final String LOCK_OWNER_STR = "LockOwner";
    public static final String LOCK_TIME_STR = "LockTime";
    public static final String ACL_STR = "Acl";
    public static final String AUTHORIZED_GROUPS_STR = "AuthorizedGroups";
    public static final String PUBLISH_DATE_STR = "PublishDate";
    public static final String UNPUBLISH_DATE_STR = "UnpublishDate";
    public static final String TASK_ID_STR = "TaskId";
    public static final String TAXONOMY_ASSOCIATIONS_STR = "TaxonomyAssociations";
    public static final String OUT_OF_BOX_VALUE_STR = "OutOfBoxValue";
    public static final String INHERITANCE_LEVEL_STR = "InheritanceLevel";
    public static final String EXTERNAL_DATA_STR = "ExternalData";
    public static final String LAST_PUBLISH_DATE_STR = "LastPublishDate";
    public static final String LAST_UNPUBLISH_DATE_STR = "LastUnpublishDate";
    public static final String ADHOC_REFERENCES_STR = "AdhocReferences";
    public static final String LOCALE_STR = "Locale";
    public static final String TRANSLATION_GROUP_ID_STR = "TranslationGroupId";
    public static final String ASSET_EXTERNAL_IDENTIFIER_STR = "AssetExternalIdentifier";
    public static final String ASSET_EXTERNAL_MOD_DATE_STR = "AssetExternalModDate";
    public static final String SHARABLE_TRANSLATION_STR = "SharableTranslation";
    public static final String FURL_NAME_STR = "FurlName";
    public static final String TARGETING_RULE_ID_STR = "TargetingRuleId";
    
    
    /**
     * Numeric codes run from 1 to 43 with no gaps and no repeats. Each is passed to the
     * constructor and used as a key in valObjMap and valStrMap. If two constants shared a code,
     * the later put would overwrite the earlier one. Lookups by that code would then return only
     * the second constant, and toString would print the second name for both.
     */
    public static final int VCM_ID_VAL = 1;
    public static final int OBJECT_TYPE_VAL = 2;
    public static final int MAP_DATA_VAL = 3;
    public static final int META_DATA_VAL = 4;
    public static final int ATTRIBUTE_VAL = 5;
    public static final int KEY_INT_1_VAL = 6;
    public static final int KEY_INT_2_VAL = 7;
    public static final int KEY_STRING_1_VAL = 8;
    public static final int KEY_STRING_2_VAL = 9;
    public static final int ATTRIBUTE_DEFINITION_1_VAL = 10;
    public static final int ATTRIBUTE_DEFINITION_2_VAL = 11;
    public static final int NAME_VAL = 12;
    public static final int APPROVAL_STATUS_VAL = 13;
    public static final int LOGICAL_PATH_VAL = 14;
    public static final int PROJECT_PATH_VAL = 15;
    public static final int APPSVCS_MOD_COUNT_VAL = 16;
    public static final int CREATOR_VAL = 17;
    public static final int CREATION_TIME_VAL = 18;
    public static final int LAST_MODIFIER_VAL = 19;
    public static final int LAST_MOD_TIME_VAL = 20;
    public static final int DESCRIPTION_VAL = 21;
    public static final int LOCK_COUNT_VAL = 22;
    public static final int LOCK_OWNER_VAL = 23;
    public static final int LOCK_TIME_VAL = 24;
    public static final int ACL_VAL = 25;
    public static final int AUTHORIZED_GROUPS_VAL = 26;
    public static final int PUBLISH_DATE_VAL = 27;
    public static final int UNPUBLISH_DATE_VAL = 28;
    public static final int TASK_ID_VAL = 29;
    public static final int TAXONOMY_ASSOCIATIONS_VAL = 30;
    public static final int OUT_OF_BOX_VALUE_VAL = 31;
    public static final int INHERITANCE_LEVEL_VAL = 32;
    public static final int EXTERNAL_DATA_VAL = 33;
    public static final int LAST_PUBLISH_DATE_VAL = 34;
    public static final int LAST_UNPUBLISH_DATE_VAL = 35;
    public static final int ADHOC_REFERENCES_VAL = 36;
    public static final int LOCALE_VAL = 37;
    public static final int TRANSLATION_GROUP_ID_VAL = 38;
    public static final int ASSET_EXTERNAL_IDENTIFIER_VAL = 39;
    public static final int ASSET_EXTERNAL_MOD_DATE_VAL = 40;
    public static final int SHARABLE_TRANSLATION_VAL = 41;
    public static final int FURL_NAME_VAL = 42;
    public static final int TARGETING_RULE_ID_VAL = 43;
    

    /**
     * Each constant is created once, during class initialization, and stored in the lookup maps.
     * These are the objects returned by getInstance and readResolve. The constructor is protected,
     * so these shared instances are not the only possible ones. Objects built elsewhere with new
     * are not the same instances as the ones in the maps.
     */
    public static final ManagedObjectTrackedProp VCM_ID = new ManagedObjectTrackedProp(VCM_ID_VAL);
    public static final ManagedObjectTrackedProp OBJECT_TYPE = new ManagedObjectTrackedProp(OBJECT_TYPE_VAL);
    public static final ManagedObjectTrackedProp MAP_DATA = new ManagedObjectTrackedProp(MAP_DATA_VAL);
    public static final ManagedObjectTrackedProp META_DATA = new ManagedObjectTrackedProp(META_DATA_VAL);
    public static final ManagedObjectTrackedProp ATTRIBUTE = new ManagedObjectTrackedProp(ATTRIBUTE_VAL);
    public static final ManagedObjectTrackedProp KEY_INT_1 = new ManagedObjectTrackedProp(KEY_INT_1_VAL);
    public static final ManagedObjectTrackedProp KEY_INT_2 = new ManagedObjectTrackedProp(KEY_INT_2_VAL);
    public static final ManagedObjectTrackedProp KEY_STRING_1 = new ManagedObjectTrackedProp(KEY_STRING_1_VAL);
    public static final ManagedObjectTrackedProp KEY_STRING_2 = new ManagedObjectTrackedProp(KEY_STRING_2_VAL);
    public static final ManagedObjectTrackedProp ATTRIBUTE_DEFINITION_1 = new ManagedObjectTrackedProp(ATTRIBUTE_DEFINITION_1_VAL);
    public static final ManagedObjectTrackedProp ATTRIBUTE_DEFINITION_2 = new ManagedObjectTrackedProp(ATTRIBUTE_DEFINITION_2_VAL);
    public static final ManagedObjectTrackedProp NAME = new ManagedObjectTrackedProp(NAME_VAL);
    public static final ManagedObjectTrackedProp APPROVAL_STATUS = new ManagedObjectTrackedProp(APPROVAL_STATUS_VAL);
    public static final ManagedObjectTrackedProp LOGICAL_PATH = new ManagedObjectTrackedProp(LOGICAL_PATH_VAL);
    public static final ManagedObjectTrackedProp PROJECT_PATH = new ManagedObjectTrackedProp(PROJECT_PATH_VAL);
    public static final ManagedObjectTrackedProp APPSVCS_MOD_COUNT = new ManagedObjectTrackedProp(APPSVCS_MOD_COUNT_VAL);
    public static final ManagedObjectTrackedProp CREATOR = new ManagedObjectTrackedProp(CREATOR_VAL);
    public static final ManagedObjectTrackedProp CREATION_TIME = new ManagedObjectTrackedProp(CREATION_TIME_VAL);
    public static final ManagedObjectTrackedProp LAST_MODIFIER = new ManagedObjectTrackedProp(LAST_MODIFIER_VAL);
    public static final ManagedObjectTrackedProp LAST_MOD_TIME = new ManagedObjectTrackedProp(LAST_MOD_TIME_VAL);
    public static final ManagedObjectTrackedProp DESCRIPTION = new ManagedObjectTrackedProp(DESCRIPTION_VAL);
    public static final ManagedObjectTrackedProp LOCK_COUNT = new ManagedObjectTrackedProp(LOCK_COUNT_VAL);
    public static final ManagedObjectTrackedProp LOCK_OWNER = new ManagedObjectTrackedProp(LOCK_OWNER_VAL);
    public static final ManagedObjectTrackedProp LOCK_TIME = new ManagedObjectTrackedProp(LOCK_TIME_VAL);
    public static final ManagedObjectTrackedProp ACL = new ManagedObjectTrackedProp(ACL_VAL);
    public static final ManagedObjectTrackedProp AUTHORIZED_GROUPS = new ManagedObjectTrackedProp(AUTHORIZED_GROUPS_VAL);
    public static final ManagedObjectTrackedProp PUBLISH_DATE = new ManagedObjectTrackedProp(PUBLISH_DATE_VAL);
    public static final ManagedObjectTrackedProp UNPUBLISH_DATE = new ManagedObjectTrackedProp(UNPUBLISH_DATE_VAL);
    public static final ManagedObjectTrackedProp TASK_ID = new ManagedObjectTrackedProp(TASK_ID_VAL);
    public static final ManagedObjectTrackedProp TAXONOMY_ASSOCIATIONS = new ManagedObjectTrackedProp(TAXONOMY_ASSOCIATIONS_VAL);
    public static final ManagedObjectTrackedProp OUT_OF_BOX_VALUE = new ManagedObjectTrackedProp(OUT_OF_BOX_VALUE_VAL);
    public static final ManagedObjectTrackedProp INHERITANCE_LEVEL = new ManagedObjectTrackedProp(INHERITANCE_LEVEL_VAL);
    public static final ManagedObjectTrackedProp EXTERNAL_DATA = new ManagedObjectTrackedProp(EXTERNAL_DATA_VAL);
    public static final ManagedObjectTrackedProp LAST_PUBLISH_DATE = new ManagedObjectTrackedProp(LAST_PUBLISH_DATE_VAL);
    public static final ManagedObjectTrackedProp LAST_UNPUBLISH_DATE = new ManagedObjectTrackedProp(LAST_UNPUBLISH_DATE_VAL);
    public static final ManagedObjectTrackedProp ADHOC_REFERENCES = new ManagedObjectTrackedProp(ADHOC_REFERENCES_VAL);
    public static final ManagedObjectTrackedProp LOCALE = new ManagedObjectTrackedProp(LOCALE_VAL);
    public static final ManagedObjectTrackedProp TRANSLATION_GROUP_ID = new ManagedObjectTrackedProp(TRANSLATION_GROUP_ID_VAL);
    public static final ManagedObjectTrackedProp ASSET_EXTERNAL_IDENTIFIER = new ManagedObjectTrackedProp(
            ASSET_EXTERNAL_IDENTIFIER_VAL);
    public static final ManagedObjectTrackedProp ASSET_EXTERNAL_MOD_DATE = new ManagedObjectTrackedProp(ASSET_EXTERNAL_MOD_DATE_VAL);
    public static final ManagedObjectTrackedProp SHARABLE_TRANSLATION = new ManagedObjectTrackedProp(SHARABLE_TRANSLATION_VAL);
    public static final ManagedObjectTrackedProp FURL_NAME = new ManagedObjectTrackedProp(FURL_NAME_VAL);
    public static final ManagedObjectTrackedProp TARGETING_RULE_ID = new ManagedObjectTrackedProp(TARGETING_RULE_ID_VAL);
    
    /**
     * Passed as the initial capacity of all three maps. HashMap rounds 44 up to a table of 64
     * buckets, which resizes past 48 entries at the default 0.75 load factor. The 43 entries
     * therefore fit without a rehash.
     */
    protected static final int PROP_COUNT = 44;
    /**
     * Maps each name string to its constant and is read by getInstance(String). The field is
     * private and written only in the static block below, so its contents stay fixed after class
     * initialization.
     */
    private static java.util.HashMap strObjMap = new java.util.HashMap(PROP_COUNT);
	/**
	 * Maps a boxed int code to its constant. It is read by getInstance(int), and through it by
	 * readResolve.
	 */
	private static java.util.HashMap valObjMap = new java.util.HashMap(PROP_COUNT);
	/**
	 * Maps a boxed int code to its name string and is read only by toString.
	 */
	private static java.util.HashMap valStrMap = new java.util.HashMap(PROP_COUNT);

    static {
        // Static initializers run in textual order, so the constant fields above already hold
        // their objects when this block runs. If the block were placed before them, every put
        // would store null. Adding a property needs a name, a code, a constant and one put in each
        // of the three maps. A missing put makes the matching lookup return null instead of
        // failing.
        strObjMap.put(VCM_ID_STR, VCM_ID);
        strObjMap.put(OBJECT_TYPE_STR, OBJECT_TYPE);
        strObjMap.put(MAP_DATA_STR, MAP_DATA);
        strObjMap.put(META_DATA_STR, META_DATA);
        strObjMap.put(ATTRIBUTE_STR, ATTRIBUTE);
        strObjMap.put(KEY_INT_1_STR, KEY_INT_1);
        strObjMap.put(KEY_INT_2_STR, KEY_INT_2);
        strObjMap.put(KEY_STRING_1_STR, KEY_STRING_1);
        strObjMap.put(KEY_STRING_2_STR, KEY_STRING_2);
        strObjMap.put(ATTRIBUTE_DEFINITION_1_STR, ATTRIBUTE_DEFINITION_1);
        strObjMap.put(ATTRIBUTE_DEFINITION_2_STR, ATTRIBUTE_DEFINITION_2);
        strObjMap.put(NAME_STR, NAME);
        strObjMap.put(APPROVAL_STATUS_STR, APPROVAL_STATUS);
        strObjMap.put(LOGICAL_PATH_STR, LOGICAL_PATH);
        strObjMap.put(PROJECT_PATH_STR, PROJECT_PATH);
        strObjMap.put(APPSVCS_MOD_COUNT_STR, APPSVCS_MOD_COUNT);
        strObjMap.put(CREATOR_STR, CREATOR);
        strObjMap.put(CREATION_TIME_STR, CREATION_TIME);
        strObjMap.put(LAST_MODIFIER_STR, LAST_MODIFIER);
        strObjMap.put(LAST_MOD_TIME_STR, LAST_MOD_TIME);
        strObjMap.put(DESCRIPTION_STR, DESCRIPTION);
        strObjMap.put(LOCK_COUNT_STR, LOCK_COUNT);
        strObjMap.put(LOCK_OWNER_STR, LOCK_OWNER);
        strObjMap.put(LOCK_TIME_STR, LOCK_TIME);
        strObjMap.put(ACL_STR, ACL);
        strObjMap.put(AUTHORIZED_GROUPS_STR, AUTHORIZED_GROUPS);
        strObjMap.put(PUBLISH_DATE_STR, PUBLISH_DATE);
        strObjMap.put(UNPUBLISH_DATE_STR, UNPUBLISH_DATE);
        strObjMap.put(TASK_ID_STR, TASK_ID);
        strObjMap.put(TAXONOMY_ASSOCIATIONS_STR, TAXONOMY_ASSOCIATIONS);
        strObjMap.put(OUT_OF_BOX_VALUE_STR, OUT_OF_BOX_VALUE);
        strObjMap.put(INHERITANCE_LEVEL_STR, INHERITANCE_LEVEL);
        strObjMap.put(EXTERNAL_DATA_STR, EXTERNAL_DATA);
        strObjMap.put(LAST_PUBLISH_DATE_STR, LAST_PUBLISH_DATE);
        strObjMap.put(LAST_UNPUBLISH_DATE_STR, LAST_UNPUBLISH_DATE);
        strObjMap.put(ADHOC_REFERENCES_STR, ADHOC_REFERENCES);
        strObjMap.put(LOCALE_STR, LOCALE);
        strObjMap.put(TRANSLATION_GROUP_ID_STR, TRANSLATION_GROUP_ID);
        strObjMap.put(ASSET_EXTERNAL_IDENTIFIER_STR, ASSET_EXTERNAL_IDENTIFIER);
        strObjMap.put(ASSET_EXTERNAL_MOD_DATE_STR, ASSET_EXTERNAL_MOD_DATE);
        strObjMap.put(SHARABLE_TRANSLATION_STR, SHARABLE_TRANSLATION);
        strObjMap.put(FURL_NAME_STR, FURL_NAME);
        strObjMap.put(TARGETING_RULE_ID_STR, TARGETING_RULE_ID);
        
        // Codes are boxed into Integer keys. Later lookups box the argument again, and HashMap
        // matches keys by Integer.equals and hashCode, not identity. For example, getInstance(12)
        // builds a new Integer(12), and that finds the entry stored here for NAME.
        valObjMap.put(new Integer(VCM_ID_VAL), VCM_ID);
        valObjMap.put(new Integer(OBJECT_TYPE_VAL), OBJECT_TYPE);
        valObjMap.put(new Integer(MAP_DATA_VAL), MAP_DATA);
        valObjMap.put(new Integer(META_DATA_VAL), META_DATA);
        valObjMap.put(new Integer(ATTRIBUTE_VAL), ATTRIBUTE);
        valObjMap.put(new Integer(KEY_INT_1_VAL), KEY_INT_1);
        valObjMap.put(new Integer(KEY_INT_2_VAL), KEY_INT_2);
        valObjMap.put(new Integer(KEY_STRING_1_VAL), KEY_STRING_1);
        valObjMap.put(new Integer(KEY_STRING_2_VAL), KEY_STRING_2);
        valObjMap.put(new Integer(ATTRIBUTE_DEFINITION_1_VAL), ATTRIBUTE_DEFINITION_1);
        valObjMap.put(new Integer(ATTRIBUTE_DEFINITION_2_VAL), ATTRIBUTE_DEFINITION_2);
        valObjMap.put(new Integer(NAME_VAL), NAME);
        valObjMap.put(new Integer(APPROVAL_STATUS_VAL), APPROVAL_STATUS);
        valObjMap.put(new Integer(LOGICAL_PATH_VAL), LOGICAL_PATH);
        valObjMap.put(new Integer(PROJECT_PATH_VAL), PROJECT_PATH);
        valObjMap.put(new Integer(APPSVCS_MOD_COUNT_VAL), APPSVCS_MOD_COUNT);
        valObjMap.put(new Integer(CREATOR_VAL), CREATOR);
        valObjMap.put(new Integer(CREATION_TIME_VAL), CREATION_TIME);
        valObjMap.put(new Integer(LAST_MODIFIER_VAL), LAST_MODIFIER);
        valObjMap.put(new Integer(LAST_MOD_TIME_VAL), LAST_MOD_TIME);
        valObjMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION);
        valObjMap.put(new Integer(LOCK_COUNT_VAL), LOCK_COUNT);
        valObjMap.put(new Integer(LOCK_OWNER_VAL), LOCK_OWNER);
        valObjMap.put(new Integer(LOCK_TIME_VAL), LOCK_TIME);
        valObjMap.put(new Integer(ACL_VAL), ACL);
        valObjMap.put(new Integer(AUTHORIZED_GROUPS_VAL), AUTHORIZED_GROUPS);
        valObjMap.put(new Integer(PUBLISH_DATE_VAL), PUBLISH_DATE);
        valObjMap.put(new Integer(UNPUBLISH_DATE_VAL), UNPUBLISH_DATE);
        valObjMap.put(new Integer(TASK_ID_VAL), TASK_ID);
        valObjMap.put(new Integer(TAXONOMY_ASSOCIATIONS_VAL), TAXONOMY_ASSOCIATIONS);
        valObjMap.put(new Integer(OUT_OF_BOX_VALUE_VAL), OUT_OF_BOX_VALUE);
        valObjMap.put(new Integer(INHERITANCE_LEVEL_VAL), INHERITANCE_LEVEL);
        valObjMap.put(new Integer(EXTERNAL_DATA_VAL), EXTERNAL_DATA);
        valObjMap.put(new Integer(LAST_PUBLISH_DATE_VAL), LAST_PUBLISH_DATE);
        valObjMap.put(new Integer(LAST_UNPUBLISH_DATE_VAL), LAST_UNPUBLISH_DATE);
        valObjMap.put(new Integer(ADHOC_REFERENCES_VAL), ADHOC_REFERENCES);
        valObjMap.put(new Integer(LOCALE_VAL), LOCALE);
        valObjMap.put(new Integer(TRANSLATION_GROUP_ID_VAL), TRANSLATION_GROUP_ID);
        valObjMap.put(new Integer(ASSET_EXTERNAL_IDENTIFIER_VAL), ASSET_EXTERNAL_IDENTIFIER);
        valObjMap.put(new Integer(ASSET_EXTERNAL_MOD_DATE_VAL), ASSET_EXTERNAL_MOD_DATE);
        valObjMap.put(new Integer(SHARABLE_TRANSLATION_VAL), SHARABLE_TRANSLATION);
        valObjMap.put(new Integer(FURL_NAME_VAL), FURL_NAME);
        valObjMap.put(new Integer(TARGETING_RULE_ID_VAL), TARGETING_RULE_ID);
        
        // These puts mirror strObjMap in reverse, going from code to name. For each property they
        // must use the same name string as its strObjMap entry. Otherwise toString would print a
        // name that getInstance(String) does not accept.
        valStrMap.put(new Integer(VCM_ID_VAL), VCM_ID_STR);
        valStrMap.put(new Integer(OBJECT_TYPE_VAL), OBJECT_TYPE_STR);
        valStrMap.put(new Integer(MAP_DATA_VAL), MAP_DATA_STR);
        valStrMap.put(new Integer(META_DATA_VAL), META_DATA_STR);
        valStrMap.put(new Integer(ATTRIBUTE_VAL), ATTRIBUTE_STR);
        valStrMap.put(new Integer(KEY_INT_1_VAL), KEY_INT_1_STR);
        valStrMap.put(new Integer(KEY_INT_2_VAL), KEY_INT_2_STR);
        valStrMap.put(new Integer(KEY_STRING_1_VAL), KEY_STRING_1_STR);
        valStrMap.put(new Integer(KEY_STRING_2_VAL), KEY_STRING_2_STR);
        valStrMap.put(new Integer(ATTRIBUTE_DEFINITION_1_VAL), ATTRIBUTE_DEFINITION_1_STR);
        valStrMap.put(new Integer(ATTRIBUTE_DEFINITION_2_VAL), ATTRIBUTE_DEFINITION_2_STR);
        valStrMap.put(new Integer(NAME_VAL), NAME_STR);
        valStrMap.put(new Integer(APPROVAL_STATUS_VAL), APPROVAL_STATUS_STR);
        valStrMap.put(new Integer(LOGICAL_PATH_VAL), LOGICAL_PATH_STR);
        valStrMap.put(new Integer(PROJECT_PATH_VAL), PROJECT_PATH_STR);
        valStrMap.put(new Integer(APPSVCS_MOD_COUNT_VAL), APPSVCS_MOD_COUNT_STR);
        valStrMap.put(new Integer(CREATOR_VAL), CREATOR_STR);
        valStrMap.put(new Integer(CREATION_TIME_VAL), CREATION_TIME_STR);
        valStrMap.put(new Integer(LAST_MODIFIER_VAL), LAST_MODIFIER_STR);
        valStrMap.put(new Integer(LAST_MOD_TIME_VAL), LAST_MOD_TIME_STR);
        valStrMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION_STR);
        valStrMap.put(new Integer(LOCK_COUNT_VAL), LOCK_COUNT_STR);
        valStrMap.put(new Integer(LOCK_OWNER_VAL), LOCK_OWNER_STR);
        valStrMap.put(new Integer(LOCK_TIME_VAL), LOCK_TIME_STR);
        valStrMap.put(new Integer(ACL_VAL), ACL_STR);
        valStrMap.put(new Integer(AUTHORIZED_GROUPS_VAL), AUTHORIZED_GROUPS_STR);
        valStrMap.put(new Integer(PUBLISH_DATE_VAL), PUBLISH_DATE_STR);
        valStrMap.put(new Integer(UNPUBLISH_DATE_VAL), UNPUBLISH_DATE_STR);
        valStrMap.put(new Integer(TASK_ID_VAL), TASK_ID_STR);
        valStrMap.put(new Integer(TAXONOMY_ASSOCIATIONS_VAL), TAXONOMY_ASSOCIATIONS_STR);
        valStrMap.put(new Integer(OUT_OF_BOX_VALUE_VAL), OUT_OF_BOX_VALUE_STR);
        valStrMap.put(new Integer(INHERITANCE_LEVEL_VAL), INHERITANCE_LEVEL_STR);
        valStrMap.put(new Integer(EXTERNAL_DATA_VAL), EXTERNAL_DATA_STR);
        valStrMap.put(new Integer(LAST_PUBLISH_DATE_VAL), LAST_PUBLISH_DATE_STR);
        valStrMap.put(new Integer(LAST_UNPUBLISH_DATE_VAL), LAST_UNPUBLISH_DATE_STR);
        valStrMap.put(new Integer(ADHOC_REFERENCES_VAL), ADHOC_REFERENCES_STR);
        valStrMap.put(new Integer(LOCALE_VAL), LOCALE_STR);
        valStrMap.put(new Integer(TRANSLATION_GROUP_ID_VAL), TRANSLATION_GROUP_ID_STR);
        valStrMap.put(new Integer(ASSET_EXTERNAL_IDENTIFIER_VAL), ASSET_EXTERNAL_IDENTIFIER_STR);
        valStrMap.put(new Integer(ASSET_EXTERNAL_MOD_DATE_VAL), ASSET_EXTERNAL_MOD_DATE_STR);
        valStrMap.put(new Integer(SHARABLE_TRANSLATION_VAL), SHARABLE_TRANSLATION_STR);
        valStrMap.put(new Integer(FURL_NAME_VAL), FURL_NAME_STR);
        valStrMap.put(new Integer(TARGETING_RULE_ID_VAL), TARGETING_RULE_ID_STR);
        
    }

    /**
     * Passes the code to the superclass constructor. toString and readResolve both look up by
     * getValue(), so they depend on it returning this same code.
     */
    protected ManagedObjectTrackedProp(int value) {
        super(value);
    }

    /**
     * Delegates to the superclass with no change. The three maps are keyed by whatever code this
     * returns.
     */
    public int getValue() {
        return super.getValue();
    }

	/**
	 * Looks up the shared constant for a numeric code. It returns null rather than throwing for
	 * any code without an entry, such as 0, 44 or a negative number. For example, getInstance(37)
	 * returns LOCALE, while getInstance(44) returns null even though PROP_COUNT is 44. Callers
	 * must check for null before using the result.
	 */
	public static ManagedObjectTrackedProp getInstance(int value) {
           	ManagedObjectTrackedProp returnVal =
			(ManagedObjectTrackedProp)valObjMap.get(new Integer(value));
			
		return returnVal;
	}

    /**
     * Looks up the shared constant by exact name, so "LockOwner" gives LOCK_OWNER but "lockowner"
     * gives null. A null argument also gives null, because HashMap allows lookup of a null key and
     * no null key is stored. Unknown names are reported only through the null return.
     */
    public static ManagedObjectTrackedProp getInstance(String str) {
        ManagedObjectTrackedProp returnVal = (ManagedObjectTrackedProp) strObjMap.get(str);
        return returnVal;
    }
    
    /**
     * Returns the name stored for this instance's code. For example, LOCK_OWNER has code 23, and
     * valStrMap maps 23 to "LockOwner". An instance created through the protected constructor with
     * a code outside 1 to 43 has no entry, so this returns null instead of a string.
     */
    public String toString() {
        String returnVal = (String)valStrMap.get(new Integer(getValue()));
        return returnVal;
    }

    /**
     * Replaces a deserialized instance with the shared constant of the same value.
     */
    public Object readResolve() throws java.io.ObjectStreamException {
        // Java serialization calls this after reading an object and uses the returned object in
        // its place. Here it returns the shared constant with the same code, so == comparisons
        // with the static fields still hold after a round trip. If the stream carries a code with
        // no entry in valObjMap, the result of deserialization is null.
        return getInstance(getValue());
    }
}
