/*
 * Defines a closed set of 80 named, numbered identifiers as shared singleton objects, and converts
 * between three forms of each: its string name, its int code and the object itself. Each
 * identifier is built once as a public static final instance. A static initializer then registers
 * it in three hash maps: string to object, int to object, and int to string. getInstance(String)
 * and getInstance(int) read the first two maps, toString reads the third, and readResolve sends a
 * deserialized copy back through getInstance(int) so that each code keeps a single object. In the
 * code shown, the maps are written only during class initialization and only read after that.
 */
package com.garderen.as.client.common;

/**
 * Works as a type-safe enumeration built on EnumObject. Each constant below is the only instance
 * for its code, so callers can compare with == and switch on getValue() against the matching _VAL
 * constant. Implementing ITrackedProp lets these constants be passed wherever that interface is
 * expected. Adding a constant takes four coordinated edits: a _STR name, a _VAL code, an instance
 * built with that same code, and one put into each of the three maps in the static block.
 */
public class ObjectTypeTrackedProp extends com.garderen.util.EnumObject implements com.garderen.as.client.common.ITrackedProp
{
    /**
     * The _STR constants are the exact keys that getInstance(String) accepts and the exact text
     * that toString returns. Matching is case-sensitive and character for character:
     * getInstance("XmlName") yields XML_NAME, but "xmlName" or "XML_NAME" yields null. Editing one
     * of these literals changes the accepted lookup key and the toString output at the same time,
     * because both maps in the static block use the same constant.
     */
    public static final java.lang.String XML_NAME_STR = "XmlName";
    public static final java.lang.String DISPLAY_NAME_STR = "DisplayName";
    public static final java.lang.String DESCRIPTION_STR = "Description";
    public static final java.lang.String DATA_SOURCE_STR = "DataSource";
    /**
     * The workflow names are grouped together here, but their codes are not contiguous.
     * CREATE_WORKFLOW and UPDATE_WORKFLOW are 5 and 6, while TRANSLATE_WORKFLOW is 18. Code that
     * assumes related names have neighbouring numbers will miss entries.
     */
    public static final java.lang.String CREATE_WORKFLOW_STR = "CreateWorkflow";
    public static final java.lang.String UPDATE_WORKFLOW_STR = "UpdateWorkflow";
    public static final java.lang.String TRANSLATE_WORKFLOW_STR = "TranslateWorkflow";
    public static final java.lang.String ICON_PATH_STR = "IconPath";
    public static final java.lang.String DEFAULT_LOGICAL_PATH_STR = "DefaultLogicalPath";
    public static final java.lang.String USER_APPLICATION_URL_STR = "UserApplicationUrl";
    public static final java.lang.String JAVA_CLASS_NAME_STR = "JavaClassName";
    public static final java.lang.String ELIGIBILITIES_CLASS_NAME_STR = "EligibilitiesClassName";
    public static final java.lang.String SITE_AFFINITY_STR = "SiteAffinity";
    public static final java.lang.String EDITOR_STYLE_STR = "EditorStyle";
    public static final java.lang.String SMALL_ICON_PATH_STR = "SmallIconPath";
    public static final java.lang.String LARGE_ICON_PATH_STR = "LargeIconPath";
    public static final java.lang.String WRAPPER_SPEC_STR = "WrapperSpec";
    public static final java.lang.String DEFAULT_THUMBNAIL_PATH_STR = "DefaultThumbnailPath";
    /**
     * The multilingual-related names form one string group, but their codes do not follow this
     * order. MULTILINGUAL is 19, ML_SET_FOLDER through ML_SHARE_SCHEDULES are 20 to 24, and
     * ML_INSTANCE_DEFAULT, declared second here, is 25.
     */
    public static final java.lang.String MULTILINGUAL_STR = "Multilingual";
    public static final java.lang.String ML_INSTANCE_DEFAULT_STR = "MlInstanceDefault";
    public static final java.lang.String ML_SET_FOLDER_STR = "MlSetFolder";
    /**
     * Lookup uses the literal "MlCustomFolderClassName", not the shorter constant name.
     * getInstance("MlCustomFolder") therefore returns null. ML_CUSTOM_FOLDER.toString() returns
     * the longer literal.
     */
    public static final java.lang.String ML_CUSTOM_FOLDER_STR = "MlCustomFolderClassName";
    public static final java.lang.String ML_SHARE_CHANNELS_STR = "MlShareChannels";
    public static final java.lang.String ML_SHARE_CATEGORIES_STR = "MlShareCategories";
    public static final java.lang.String ML_SHARE_SCHEDULES_STR = "MlShareSchedules";
    public static final java.lang.String TARGETABLE_STR = "Targetable";
    public static final java.lang.String PERSISTENCE_TYPE_STR = "PersistenceType";
    /**
     * The names starting with "Relation" (plus RELATIONS itself) map to codes 28 through 38.
     * Attribute names map to 39 to 70, reference names to 71 to 78, and key names to 79 and 80.
     * Each prefix group is one unbroken numeric block.
     */
    public static final java.lang.String RELATIONS_STR = "Relations";
    public static final java.lang.String RELATION_PARENT_RELATION_STR = "RelationParentRelation";
    public static final java.lang.String RELATION_XML_NAME_STR = "RelationXmlName";
    public static final java.lang.String RELATION_DISPLAY_NAME_STR = "RelationDisplayName";
    public static final java.lang.String RELATION_DB_SCHEMA_STR = "RelationDbSchema";
    public static final java.lang.String RELATION_MINIMUM_ROWS_STR = "RelationMinimumRows";
    public static final java.lang.String RELATION_MAXIMUM_ROWS_STR = "RelationMaximumRows";
    public static final java.lang.String RELATION_BEAN_PROPERTY_NAME_STR = "RelationBeanPropertyName";
    public static final java.lang.String RELATION_SUPPRESS_BEAN_PROPERTY_STR = "RelationSuppressBeanProperty";
    public static final java.lang.String RELATION_ATTRIBUTES_STR = "RelationAttributes";
    public static final java.lang.String RELATION_REFERENCES_STR = "RelationReferences";
    public static final java.lang.String ATTRIBUTE_REFERENCED_ATTRIBUTE_STR = "AttributeReferencedAttribute";
    public static final java.lang.String ATTRIBUTE_XML_NAME_STR = "AttributeXmlName";
    public static final java.lang.String ATTRIBUTE_DISPLAY_NAME_STR = "AttributeDisplayName";
    public static final java.lang.String ATTRIBUTE_COLUMN_SOURCE_STR = "AttributeColumnSource";
    public static final java.lang.String ATTRIBUTE_WIDGET_DATA_STR = "AttributeWidgetData";
    public static final java.lang.String ATTRIBUTE_HELP_TEXT_STR = "AttributeHelpText";
    public static final java.lang.String ATTRIBUTE_COMMENT_STR = "AttributeComment";
    public static final java.lang.String ATTRIBUTE_LANGUAGE_STR = "AttributeLanguage";
    /**
     * Matched exactly as written: only "AttributeOdering" resolves to ATTRIBUTE_ORDERING, and
     * ATTRIBUTE_ORDERING.toString() returns that same spelling. Any other spelling passed to
     * getInstance(String) returns null.
     */
    public static final java.lang.String ATTRIBUTE_ORDERING_STR = "AttributeOdering";
    public static final java.lang.String ATTRIBUTE_EXTENSIBLE_ORDINAL_STR = "AttributeExtensibleOrdinal";
    public static final java.lang.String ATTRIBUTE_REQUIRED_STR = "AttributeRequired";
    public static final java.lang.String ATTRIBUTE_AUTO_GEN_STR = "AttributeAutoGen";
    public static final java.lang.String ATTRIBUTE_WORKFLOW_REQUIRED_STR = "AttributeWorkflowRequired";
    public static final java.lang.String ATTRIBUTE_DATA_TYPE_STR = "AttributeDataType";
    public static final java.lang.String ATTRIBUTE_WIDGET_NAME_STR = "AttributeWidgetName";
    public static final java.lang.String ATTRIBUTE_KEY_STR = "AttributeKey";
    public static final java.lang.String ATTRIBUTE_SEARCHABLE_STR = "AttributeSearchable";
    public static final java.lang.String ATTRIBUTE_SUMMARY_STR = "AttributeSummary";
    public static final java.lang.String ATTRIBUTE_VISIBLE_STR = "AttributeVisible";
    public static final java.lang.String ATTRIBUTE_DEFAULT_LABEL_STR = "AttributeDefaultLabel";
    public static final java.lang.String ATTRIBUTE_ORDER_BY_STR = "AttributeOrderBy";
    public static final java.lang.String ATTRIBUTE_ATTRIBUTE_TYPE_STR = "AttributeAttributeType";
    /**
     * Unlike its neighbours, this literal has no "Attribute" prefix: it is "BeanPropertyName",
     * while the relation counterpart is "RelationBeanPropertyName". The two literals must stay
     * different, because strObjMap.put overwrites an existing key. If two _STR values were equal,
     * the later put would win, and the earlier instance could no longer be reached by name.
     */
    public static final java.lang.String ATTRIBUTE_BEAN_PROPERTY_NAME_STR = "BeanPropertyName";
    /**
     * Like the entry above, the literal is "SuppressBeanProperty" without the "Attribute" prefix.
     * Callers must use this form for getInstance(String). It is distinct from
     * "RelationSuppressBeanProperty", so each literal keeps its own strObjMap entry.
     */
    public static final java.lang.String ATTRIBUTE_SUPPRESS_BEAN_PROPERTY_STR = "SuppressBeanProperty";
    public static final java.lang.String ATTRIBUTE_GROUP_SPLIT_STR = "AttributeGroupSplit";
    public static final java.lang.String ATTRIBUTE_GROUP_NAME_STR = "AttributeGroupName";
    public static final java.lang.String ATTRIBUTE_TOOL_TIP_STR = "AttributeToolTip";
    public static final java.lang.String ATTRIBUTE_FILTERABLE_STR = "AttributeFilterable";
    public static final java.lang.String ATTRIBUTE_SHARABLE_STR = "AttributeSharable";
    public static final java.lang.String ATTRIBUTE_TRANSLATABLE_STR = "AttributeTranslatable";
    public static final java.lang.String ATTRIBUTE_METAKEY_STR = "AttributeMetaKey";
    public static final java.lang.String ATTRIBUTE_PERSISTENCE_TYPE_STR = "AttributePersistenceType";
    public static final java.lang.String REFERENCE_REFERENCED_CONTENT_TYPE_STR = "ReferenceReferencedContentType";
    public static final java.lang.String REFERENCE_REFERENCE_TYPE_STR = "ReferenceReferenceType";
    public static final java.lang.String REFERENCE_SNAPSHOT_POLICY_STR = "ReferenceSnapshotPolicy";
    public static final java.lang.String REFERENCE_DEMOTION_POLICY_STR = "ReferenceDemotionPolicy";
    public static final java.lang.String REFERENCE_PROMOTION_POLICY_STR = "ReferencePromotionPolicy";
    public static final java.lang.String REFERENCE_DELETION_POLICY_STR = "ReferenceDeletionPolicy";
    public static final java.lang.String REFERENCE_EXPORT_POLICY_STR = "ReferenceExportPolicy";
    public static final java.lang.String REFERENCE_KEYS_STR = "ReferenceKeys";
    public static final java.lang.String KEY_ATTRIBUTE_NAME_STR = "KeyAttributeName";
    public static final java.lang.String KEY_SEQUENCE_STR = "KeySequence";
    /**
     * The _VAL codes run from 1 to 80 with no gaps or repeats. They are used as Integer keys in
     * valObjMap and valStrMap. A repeated code would let the later put overwrite the earlier one,
     * so one instance would be returned for both codes and the other would become unreachable by
     * number. Each code must also equal the literal passed to that instance's constructor, because
     * the maps are keyed by _VAL while the instance stores the literal.
     */
    public static final int XML_NAME_VAL = 1;
    public static final int DISPLAY_NAME_VAL = 2;
    public static final int DESCRIPTION_VAL = 3;
    public static final int DATA_SOURCE_VAL = 4;
    public static final int CREATE_WORKFLOW_VAL = 5;
    public static final int UPDATE_WORKFLOW_VAL = 6;
    public static final int ICON_PATH_VAL = 7;
    public static final int DEFAULT_LOGICAL_PATH_VAL = 8;
    public static final int USER_APPLICATION_URL_VAL = 9;
    public static final int JAVA_CLASS_NAME_VAL = 10;
    public static final int ELIGIBILITIES_CLASS_NAME_VAL = 11;
    public static final int SITE_AFFINITY_VAL = 12;
    public static final int EDITOR_STYLE_VAL = 13;
    public static final int SMALL_ICON_PATH_VAL = 14;
    public static final int LARGE_ICON_PATH_VAL = 15;
    public static final int WRAPPER_SPEC_VAL = 16;
    public static final int DEFAULT_THUMBNAIL_PATH_VAL = 17;
    /**
     * Numbered 18, so it follows DEFAULT_THUMBNAIL_PATH_VAL (17) here, even though its string and
     * instance sit among the other workflow entries. Only the number matters for lookups:
     * getInstance(18) returns TRANSLATE_WORKFLOW, and that instance's getValue() is 18.
     */
    public static final int TRANSLATE_WORKFLOW_VAL = 18;
    public static final int MULTILINGUAL_VAL = 19;
    public static final int ML_SET_FOLDER_VAL = 20;
    public static final int ML_CUSTOM_FOLDER_VAL = 21;
    public static final int ML_SHARE_CHANNELS_VAL = 22;
    public static final int ML_SHARE_CATEGORIES_VAL = 23;
    public static final int ML_SHARE_SCHEDULES_VAL = 24;
    /**
     * Code 25 comes after the five ML codes 20 to 24, while the ML_INSTANCE_DEFAULT string and
     * instance are declared right after MULTILINGUAL. Declaration order and numeric order differ,
     * and nothing in this class depends on them agreeing.
     */
    public static final int ML_INSTANCE_DEFAULT_VAL = 25;
    public static final int TARGETABLE_VAL = 26;
    public static final int PERSISTENCE_TYPE_VAL = 27;
    /**
     * RELATIONS takes 28, the first code after the general entries 1 to 27. The relation-specific
     * codes then continue from 29 to 38 without a gap.
     */
    public static final int RELATIONS_VAL = 28;
    public static final int RELATION_PARENT_RELATION_VAL = 29;
    public static final int RELATION_XML_NAME_VAL = 30;
    public static final int RELATION_DISPLAY_NAME_VAL = 31;
    public static final int RELATION_DB_SCHEMA_VAL = 32;
    public static final int RELATION_MINIMUM_ROWS_VAL = 33;
    public static final int RELATION_MAXIMUM_ROWS_VAL = 34;
    public static final int RELATION_BEAN_PROPERTY_NAME_VAL = 35;
    public static final int RELATION_SUPPRESS_BEAN_PROPERTY_VAL = 36;
    public static final int RELATION_ATTRIBUTES_VAL = 37;
    public static final int RELATION_REFERENCES_VAL = 38;
    public static final int ATTRIBUTE_REFERENCED_ATTRIBUTE_VAL = 39;
    public static final int ATTRIBUTE_XML_NAME_VAL = 40;
    public static final int ATTRIBUTE_DISPLAY_NAME_VAL = 41;
    public static final int ATTRIBUTE_COLUMN_SOURCE_VAL = 42;
    public static final int ATTRIBUTE_WIDGET_DATA_VAL = 43;
    public static final int ATTRIBUTE_HELP_TEXT_VAL = 44;
    public static final int ATTRIBUTE_COMMENT_VAL = 45;
    public static final int ATTRIBUTE_LANGUAGE_VAL = 46;
    public static final int ATTRIBUTE_ORDERING_VAL = 47;
    public static final int ATTRIBUTE_EXTENSIBLE_ORDINAL_VAL = 48;
    public static final int ATTRIBUTE_REQUIRED_VAL = 49;
    public static final int ATTRIBUTE_AUTO_GEN_VAL = 50;
    public static final int ATTRIBUTE_WORKFLOW_REQUIRED_VAL = 51;
    public static final int ATTRIBUTE_DATA_TYPE_VAL = 52;
    public static final int ATTRIBUTE_WIDGET_NAME_VAL = 53;
    public static final int ATTRIBUTE_KEY_VAL = 54;
    public static final int ATTRIBUTE_SEARCHABLE_VAL = 55;
    public static final int ATTRIBUTE_SUMMARY_VAL = 56;
    public static final int ATTRIBUTE_VISIBLE_VAL = 57;
    public static final int ATTRIBUTE_DEFAULT_LABEL_VAL = 58;
    public static final int ATTRIBUTE_ORDER_BY_VAL = 59;
    public static final int ATTRIBUTE_ATTRIBUTE_TYPE_VAL = 60;
    public static final int ATTRIBUTE_BEAN_PROPERTY_NAME_VAL = 61;
    public static final int ATTRIBUTE_SUPPRESS_BEAN_PROPERTY_VAL = 62;
    public static final int ATTRIBUTE_GROUP_SPLIT_VAL = 63;
    public static final int ATTRIBUTE_GROUP_NAME_VAL = 64;
    public static final int ATTRIBUTE_TOOL_TIP_VAL = 65;
    public static final int ATTRIBUTE_FILTERABLE_VAL = 66;
    public static final int ATTRIBUTE_SHARABLE_VAL = 67;
    public static final int ATTRIBUTE_TRANSLATABLE_VAL = 68;
    public static final int ATTRIBUTE_METAKEY_VAL = 69;
    public static final int ATTRIBUTE_PERSISTENCE_TYPE_VAL = 70;
    /**
     * The reference-prefixed codes occupy 71 to 78. The two key-prefixed codes, 79 and 80, close
     * the range, so 80 is the highest code that getInstance(int) can resolve.
     */
    public static final int REFERENCE_REFERENCED_CONTENT_TYPE_VAL = 71;
    public static final int REFERENCE_REFERENCE_TYPE_VAL = 72;
    public static final int REFERENCE_SNAPSHOT_POLICY_VAL = 73;
    public static final int REFERENCE_DEMOTION_POLICY_VAL = 74;
    public static final int REFERENCE_PROMOTION_POLICY_VAL = 75;
    public static final int REFERENCE_DELETION_POLICY_VAL = 76;
    public static final int REFERENCE_EXPORT_POLICY_VAL = 77;
    public static final int REFERENCE_KEYS_VAL = 78;
    public static final int KEY_ATTRIBUTE_NAME_VAL = 79;
    public static final int KEY_SEQUENCE_VAL = 80;
    /**
     * Each public instance is created exactly once, during class initialization, with an int
     * literal rather than the matching _VAL constant. Because the constructor is protected, code
     * outside this package and its subclasses cannot make more instances. That keeps == comparison
     * meaningful for the 80 constants declared here.
     */
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp XML_NAME = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            1);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp DISPLAY_NAME = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            2);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp DESCRIPTION = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            3);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp DATA_SOURCE = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            4);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp CREATE_WORKFLOW = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            5);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp UPDATE_WORKFLOW = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            6);
    /**
     * Built with 18, matching TRANSLATE_WORKFLOW_VAL, although it is declared between the
     * instances for 6 and 7. If the literal and the _VAL constant ever disagreed,
     * getInstance(TRANSLATE_WORKFLOW_VAL) would return whatever instance valObjMap stored under
     * 18. toString() would look up the literal's code instead.
     */
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp TRANSLATE_WORKFLOW = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            18);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ICON_PATH = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            7);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp DEFAULT_LOGICAL_PATH = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            8);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp USER_APPLICATION_URL = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            9);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp JAVA_CLASS_NAME = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            10);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ELIGIBILITIES_CLASS_NAME = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            11);
    /**
     * Code 16 is declared between the instances for 11 and 12. The maps are keyed by number, so
     * this placement has no effect on lookups. getInstance(16) still returns WRAPPER_SPEC.
     */
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp WRAPPER_SPEC = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            16);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp SITE_AFFINITY = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            12);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp EDITOR_STYLE = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            13);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp SMALL_ICON_PATH = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            14);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp LARGE_ICON_PATH = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            15);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp DEFAULT_THUMBNAIL_PATH = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            17);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp MULTILINGUAL = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            19);
    /**
     * Created with 25, matching ML_INSTANCE_DEFAULT_VAL, although it is declared right after
     * MULTILINGUAL (19) and before ML_SET_FOLDER (20).
     */
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ML_INSTANCE_DEFAULT = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            25);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ML_SET_FOLDER = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            20);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ML_CUSTOM_FOLDER = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            21);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ML_SHARE_CHANNELS = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            22);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ML_SHARE_CATEGORIES = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            23);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ML_SHARE_SCHEDULES = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            24);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp TARGETABLE = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            26);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp PERSISTENCE_TYPE = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            27);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp RELATIONS = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            28);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp RELATION_PARENT_RELATION = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            29);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp RELATION_XML_NAME = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            30);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp RELATION_DISPLAY_NAME = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            31);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp RELATION_DB_SCHEMA = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            32);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp RELATION_MINIMUM_ROWS = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            33);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp RELATION_MAXIMUM_ROWS = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            34);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp RELATION_BEAN_PROPERTY_NAME = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            35);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp RELATION_SUPPRESS_BEAN_PROPERTY = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            36);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp RELATION_ATTRIBUTES = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            37);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp RELATION_REFERENCES = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            38);
    /**
     * This statement and the REFERENCE_REFERENCED_CONTENT_TYPE one below are wrapped differently
     * from their neighbours, but they behave the same: one instance built with its literal code,
     * 39 here.
     */
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_REFERENCED_ATTRIBUTE =
            new com.garderen.as.client.common.ObjectTypeTrackedProp(39);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_XML_NAME = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            40);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_DISPLAY_NAME = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            41);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_COLUMN_SOURCE = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            42);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_WIDGET_DATA = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            43);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_HELP_TEXT = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            44);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_COMMENT = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            45);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_LANGUAGE = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            46);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_ORDERING = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            47);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_EXTENSIBLE_ORDINAL = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            48);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_REQUIRED = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            49);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_AUTO_GEN = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            50);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_WORKFLOW_REQUIRED = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            51);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_DATA_TYPE = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            52);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_WIDGET_NAME = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            53);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_KEY = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            54);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_SEARCHABLE = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            55);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_SUMMARY = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            56);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_VISIBLE = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            57);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_DEFAULT_LABEL = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            58);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_ORDER_BY = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            59);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_ATTRIBUTE_TYPE = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            60);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_BEAN_PROPERTY_NAME = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            61);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_SUPPRESS_BEAN_PROPERTY = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            62);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_GROUP_SPLIT = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            63);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_GROUP_NAME = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            64);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_TOOL_TIP = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            65);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_FILTERABLE = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            66);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_SHARABLE = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            67);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_TRANSLATABLE = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            68);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_METAKEY = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            69);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp ATTRIBUTE_PERSISTENCE_TYPE = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            70);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp REFERENCE_REFERENCED_CONTENT_TYPE =
            new com.garderen.as.client.common.ObjectTypeTrackedProp(71);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp REFERENCE_REFERENCE_TYPE = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            72);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp REFERENCE_SNAPSHOT_POLICY = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            73);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp REFERENCE_DEMOTION_POLICY = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            74);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp REFERENCE_PROMOTION_POLICY = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            75);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp REFERENCE_DELETION_POLICY = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            76);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp REFERENCE_EXPORT_POLICY = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            77);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp REFERENCE_KEYS = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            78);
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp KEY_ATTRIBUTE_NAME = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            79);
    /**
     * KEY_SEQUENCE, built with 80, is the last instance declared. All instance fields are
     * initialized before the map fields and the static block that follow, because Java runs static
     * initializers in textual order.
     */
    public static final com.garderen.as.client.common.ObjectTypeTrackedProp KEY_SEQUENCE = new com.garderen.as.client.common.ObjectTypeTrackedProp(
            80);

    protected static final int PROP_COUNT = 79;

    /**
     * Maps each _STR name to its instance, and getInstance(String) reads it. It is a raw HashMap,
     * so values come back as Object and are cast in getInstance. The constructor argument of 79 is
     * only an initial capacity hint; the map grows as needed to hold all 80 entries.
     */
    private static java.util.HashMap strObjMap = new java.util.HashMap(79);

    /**
     * Maps each code, boxed as an Integer, to its instance. getInstance(int) and readResolve read
     * it. Any code without an entry, such as 0 or 81, produces a null lookup rather than an
     * exception.
     */
    private static java.util.HashMap valObjMap = new java.util.HashMap(79);

    /**
     * Maps each code, boxed as an Integer, to its _STR name, and toString reads it. Together with
     * strObjMap, it makes the name and the object convertible in both directions.
     */
    private static java.util.HashMap valStrMap = new java.util.HashMap(79);

    /**
     * Runs once, when the class is initialized, after all the instance and map fields above have
     * been assigned in textual order. Every put therefore stores a real instance rather than null.
     * The order of the puts within each map does not affect lookups. Each of the three maps ends
     * with 80 entries, one per code.
     */
    static
    {
        // Keys are the _STR constants and values the matching instances, listed in instance
        // declaration order. A new constant needs a put here, or getInstance(String) returns null
        // for its name.
        strObjMap.put(XML_NAME_STR, XML_NAME);
        strObjMap.put(DISPLAY_NAME_STR, DISPLAY_NAME);
        strObjMap.put(DESCRIPTION_STR, DESCRIPTION);
        strObjMap.put(DATA_SOURCE_STR, DATA_SOURCE);
        strObjMap.put(CREATE_WORKFLOW_STR, CREATE_WORKFLOW);
        strObjMap.put(UPDATE_WORKFLOW_STR, UPDATE_WORKFLOW);
        strObjMap.put(TRANSLATE_WORKFLOW_STR, TRANSLATE_WORKFLOW);
        strObjMap.put(ICON_PATH_STR, ICON_PATH);
        strObjMap.put(DEFAULT_LOGICAL_PATH_STR, DEFAULT_LOGICAL_PATH);
        strObjMap.put(USER_APPLICATION_URL_STR, USER_APPLICATION_URL);
        strObjMap.put(JAVA_CLASS_NAME_STR, JAVA_CLASS_NAME);
        strObjMap.put(ELIGIBILITIES_CLASS_NAME_STR, ELIGIBILITIES_CLASS_NAME);
        strObjMap.put(WRAPPER_SPEC_STR, WRAPPER_SPEC);
        strObjMap.put(SITE_AFFINITY_STR, SITE_AFFINITY);
        strObjMap.put(EDITOR_STYLE_STR, EDITOR_STYLE);
        strObjMap.put(SMALL_ICON_PATH_STR, SMALL_ICON_PATH);
        strObjMap.put(LARGE_ICON_PATH_STR, LARGE_ICON_PATH);
        strObjMap.put(DEFAULT_THUMBNAIL_PATH_STR, DEFAULT_THUMBNAIL_PATH);
        strObjMap.put(MULTILINGUAL_STR, MULTILINGUAL);
        strObjMap.put(ML_INSTANCE_DEFAULT_STR, ML_INSTANCE_DEFAULT);
        strObjMap.put(ML_SET_FOLDER_STR, ML_SET_FOLDER);
        strObjMap.put(ML_CUSTOM_FOLDER_STR, ML_CUSTOM_FOLDER);
        strObjMap.put(ML_SHARE_CHANNELS_STR, ML_SHARE_CHANNELS);
        strObjMap.put(ML_SHARE_CATEGORIES_STR, ML_SHARE_CATEGORIES);
        strObjMap.put(ML_SHARE_SCHEDULES_STR, ML_SHARE_SCHEDULES);
        strObjMap.put(TARGETABLE_STR, TARGETABLE);
        strObjMap.put(PERSISTENCE_TYPE_STR, PERSISTENCE_TYPE);
        strObjMap.put(RELATIONS_STR, RELATIONS);
        strObjMap.put(RELATION_PARENT_RELATION_STR, RELATION_PARENT_RELATION);
        strObjMap.put(RELATION_XML_NAME_STR, RELATION_XML_NAME);
        strObjMap.put(RELATION_DISPLAY_NAME_STR, RELATION_DISPLAY_NAME);
        strObjMap.put(RELATION_DB_SCHEMA_STR, RELATION_DB_SCHEMA);
        strObjMap.put(RELATION_MINIMUM_ROWS_STR, RELATION_MINIMUM_ROWS);
        strObjMap.put(RELATION_MAXIMUM_ROWS_STR, RELATION_MAXIMUM_ROWS);
        strObjMap.put(RELATION_BEAN_PROPERTY_NAME_STR, RELATION_BEAN_PROPERTY_NAME);
        strObjMap.put(RELATION_SUPPRESS_BEAN_PROPERTY_STR, RELATION_SUPPRESS_BEAN_PROPERTY);
        strObjMap.put(RELATION_ATTRIBUTES_STR, RELATION_ATTRIBUTES);
        strObjMap.put(RELATION_REFERENCES_STR, RELATION_REFERENCES);
        strObjMap.put(ATTRIBUTE_REFERENCED_ATTRIBUTE_STR, ATTRIBUTE_REFERENCED_ATTRIBUTE);
        strObjMap.put(ATTRIBUTE_XML_NAME_STR, ATTRIBUTE_XML_NAME);
        strObjMap.put(ATTRIBUTE_DISPLAY_NAME_STR, ATTRIBUTE_DISPLAY_NAME);
        strObjMap.put(ATTRIBUTE_COLUMN_SOURCE_STR, ATTRIBUTE_COLUMN_SOURCE);
        strObjMap.put(ATTRIBUTE_WIDGET_DATA_STR, ATTRIBUTE_WIDGET_DATA);
        strObjMap.put(ATTRIBUTE_HELP_TEXT_STR, ATTRIBUTE_HELP_TEXT);
        strObjMap.put(ATTRIBUTE_COMMENT_STR, ATTRIBUTE_COMMENT);
        strObjMap.put(ATTRIBUTE_LANGUAGE_STR, ATTRIBUTE_LANGUAGE);
        strObjMap.put(ATTRIBUTE_ORDERING_STR, ATTRIBUTE_ORDERING);
        strObjMap.put(ATTRIBUTE_EXTENSIBLE_ORDINAL_STR, ATTRIBUTE_EXTENSIBLE_ORDINAL);
        strObjMap.put(ATTRIBUTE_REQUIRED_STR, ATTRIBUTE_REQUIRED);
        strObjMap.put(ATTRIBUTE_AUTO_GEN_STR, ATTRIBUTE_AUTO_GEN);
        strObjMap.put(ATTRIBUTE_WORKFLOW_REQUIRED_STR, ATTRIBUTE_WORKFLOW_REQUIRED);
        strObjMap.put(ATTRIBUTE_DATA_TYPE_STR, ATTRIBUTE_DATA_TYPE);
        strObjMap.put(ATTRIBUTE_WIDGET_NAME_STR, ATTRIBUTE_WIDGET_NAME);
        strObjMap.put(ATTRIBUTE_KEY_STR, ATTRIBUTE_KEY);
        strObjMap.put(ATTRIBUTE_SEARCHABLE_STR, ATTRIBUTE_SEARCHABLE);
        strObjMap.put(ATTRIBUTE_SUMMARY_STR, ATTRIBUTE_SUMMARY);
        strObjMap.put(ATTRIBUTE_VISIBLE_STR, ATTRIBUTE_VISIBLE);
        strObjMap.put(ATTRIBUTE_DEFAULT_LABEL_STR, ATTRIBUTE_DEFAULT_LABEL);
        strObjMap.put(ATTRIBUTE_ORDER_BY_STR, ATTRIBUTE_ORDER_BY);
        strObjMap.put(ATTRIBUTE_ATTRIBUTE_TYPE_STR, ATTRIBUTE_ATTRIBUTE_TYPE);
        strObjMap.put(ATTRIBUTE_BEAN_PROPERTY_NAME_STR, ATTRIBUTE_BEAN_PROPERTY_NAME);
        strObjMap.put(ATTRIBUTE_SUPPRESS_BEAN_PROPERTY_STR, ATTRIBUTE_SUPPRESS_BEAN_PROPERTY);
        strObjMap.put(ATTRIBUTE_GROUP_SPLIT_STR, ATTRIBUTE_GROUP_SPLIT);
        strObjMap.put(ATTRIBUTE_GROUP_NAME_STR, ATTRIBUTE_GROUP_NAME);
        strObjMap.put(ATTRIBUTE_TOOL_TIP_STR, ATTRIBUTE_TOOL_TIP);
        strObjMap.put(ATTRIBUTE_FILTERABLE_STR, ATTRIBUTE_FILTERABLE);
        strObjMap.put(ATTRIBUTE_SHARABLE_STR, ATTRIBUTE_SHARABLE);
        strObjMap.put(ATTRIBUTE_TRANSLATABLE_STR, ATTRIBUTE_TRANSLATABLE);
        strObjMap.put(ATTRIBUTE_METAKEY_STR, ATTRIBUTE_METAKEY);
        strObjMap.put(ATTRIBUTE_PERSISTENCE_TYPE_STR, ATTRIBUTE_PERSISTENCE_TYPE);
        strObjMap.put(REFERENCE_REFERENCED_CONTENT_TYPE_STR, REFERENCE_REFERENCED_CONTENT_TYPE);
        strObjMap.put(REFERENCE_REFERENCE_TYPE_STR, REFERENCE_REFERENCE_TYPE);
        strObjMap.put(REFERENCE_SNAPSHOT_POLICY_STR, REFERENCE_SNAPSHOT_POLICY);
        strObjMap.put(REFERENCE_DEMOTION_POLICY_STR, REFERENCE_DEMOTION_POLICY);
        strObjMap.put(REFERENCE_PROMOTION_POLICY_STR, REFERENCE_PROMOTION_POLICY);
        strObjMap.put(REFERENCE_DELETION_POLICY_STR, REFERENCE_DELETION_POLICY);
        strObjMap.put(REFERENCE_EXPORT_POLICY_STR, REFERENCE_EXPORT_POLICY);
        strObjMap.put(REFERENCE_KEYS_STR, REFERENCE_KEYS);
        strObjMap.put(KEY_ATTRIBUTE_NAME_STR, KEY_ATTRIBUTE_NAME);
        strObjMap.put(KEY_SEQUENCE_STR, KEY_SEQUENCE);
        // Each int code is boxed with new Integer. HashMap compares keys with equals and hashCode,
        // so the separate Integer built in getInstance(int) still finds the entry. For example,
        // getInstance(18) boxes 18, which equals the stored key 18, and returns
        // TRANSLATE_WORKFLOW.
        valObjMap.put(new Integer(XML_NAME_VAL), XML_NAME);
        valObjMap.put(new Integer(DISPLAY_NAME_VAL), DISPLAY_NAME);
        valObjMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION);
        valObjMap.put(new Integer(DATA_SOURCE_VAL), DATA_SOURCE);
        valObjMap.put(new Integer(CREATE_WORKFLOW_VAL), CREATE_WORKFLOW);
        valObjMap.put(new Integer(UPDATE_WORKFLOW_VAL), UPDATE_WORKFLOW);
        valObjMap.put(new Integer(TRANSLATE_WORKFLOW_VAL), TRANSLATE_WORKFLOW);
        valObjMap.put(new Integer(ICON_PATH_VAL), ICON_PATH);
        valObjMap.put(new Integer(DEFAULT_LOGICAL_PATH_VAL), DEFAULT_LOGICAL_PATH);
        valObjMap.put(new Integer(USER_APPLICATION_URL_VAL), USER_APPLICATION_URL);
        valObjMap.put(new Integer(JAVA_CLASS_NAME_VAL), JAVA_CLASS_NAME);
        valObjMap.put(new Integer(ELIGIBILITIES_CLASS_NAME_VAL), ELIGIBILITIES_CLASS_NAME);
        valObjMap.put(new Integer(WRAPPER_SPEC_VAL), WRAPPER_SPEC);
        valObjMap.put(new Integer(SITE_AFFINITY_VAL), SITE_AFFINITY);
        valObjMap.put(new Integer(EDITOR_STYLE_VAL), EDITOR_STYLE);
        valObjMap.put(new Integer(SMALL_ICON_PATH_VAL), SMALL_ICON_PATH);
        valObjMap.put(new Integer(LARGE_ICON_PATH_VAL), LARGE_ICON_PATH);
        valObjMap.put(new Integer(DEFAULT_THUMBNAIL_PATH_VAL), DEFAULT_THUMBNAIL_PATH);
        valObjMap.put(new Integer(MULTILINGUAL_VAL), MULTILINGUAL);
        valObjMap.put(new Integer(ML_INSTANCE_DEFAULT_VAL), ML_INSTANCE_DEFAULT);
        valObjMap.put(new Integer(ML_SET_FOLDER_VAL), ML_SET_FOLDER);
        valObjMap.put(new Integer(ML_CUSTOM_FOLDER_VAL), ML_CUSTOM_FOLDER);
        valObjMap.put(new Integer(ML_SHARE_CHANNELS_VAL), ML_SHARE_CHANNELS);
        valObjMap.put(new Integer(ML_SHARE_CATEGORIES_VAL), ML_SHARE_CATEGORIES);
        valObjMap.put(new Integer(ML_SHARE_SCHEDULES_VAL), ML_SHARE_SCHEDULES);
        valObjMap.put(new Integer(TARGETABLE_VAL), TARGETABLE);
        valObjMap.put(new Integer(PERSISTENCE_TYPE_VAL), PERSISTENCE_TYPE);
        valObjMap.put(new Integer(RELATIONS_VAL), RELATIONS);
        valObjMap.put(new Integer(RELATION_PARENT_RELATION_VAL), RELATION_PARENT_RELATION);
        valObjMap.put(new Integer(RELATION_XML_NAME_VAL), RELATION_XML_NAME);
        valObjMap.put(new Integer(RELATION_DISPLAY_NAME_VAL), RELATION_DISPLAY_NAME);
        valObjMap.put(new Integer(RELATION_DB_SCHEMA_VAL), RELATION_DB_SCHEMA);
        valObjMap.put(new Integer(RELATION_MINIMUM_ROWS_VAL), RELATION_MINIMUM_ROWS);
        valObjMap.put(new Integer(RELATION_MAXIMUM_ROWS_VAL), RELATION_MAXIMUM_ROWS);
        valObjMap.put(new Integer(RELATION_BEAN_PROPERTY_NAME_VAL), RELATION_BEAN_PROPERTY_NAME);
        valObjMap.put(new Integer(RELATION_SUPPRESS_BEAN_PROPERTY_VAL), RELATION_SUPPRESS_BEAN_PROPERTY);
        valObjMap.put(new Integer(RELATION_ATTRIBUTES_VAL), RELATION_ATTRIBUTES);
        valObjMap.put(new Integer(RELATION_REFERENCES_VAL), RELATION_REFERENCES);
        valObjMap.put(new Integer(ATTRIBUTE_REFERENCED_ATTRIBUTE_VAL), ATTRIBUTE_REFERENCED_ATTRIBUTE);
        valObjMap.put(new Integer(ATTRIBUTE_XML_NAME_VAL), ATTRIBUTE_XML_NAME);
        valObjMap.put(new Integer(ATTRIBUTE_DISPLAY_NAME_VAL), ATTRIBUTE_DISPLAY_NAME);
        valObjMap.put(new Integer(ATTRIBUTE_COLUMN_SOURCE_VAL), ATTRIBUTE_COLUMN_SOURCE);
        valObjMap.put(new Integer(ATTRIBUTE_WIDGET_DATA_VAL), ATTRIBUTE_WIDGET_DATA);
        valObjMap.put(new Integer(ATTRIBUTE_HELP_TEXT_VAL), ATTRIBUTE_HELP_TEXT);
        valObjMap.put(new Integer(ATTRIBUTE_COMMENT_VAL), ATTRIBUTE_COMMENT);
        valObjMap.put(new Integer(ATTRIBUTE_LANGUAGE_VAL), ATTRIBUTE_LANGUAGE);
        valObjMap.put(new Integer(ATTRIBUTE_ORDERING_VAL), ATTRIBUTE_ORDERING);
        valObjMap.put(new Integer(ATTRIBUTE_EXTENSIBLE_ORDINAL_VAL), ATTRIBUTE_EXTENSIBLE_ORDINAL);
        valObjMap.put(new Integer(ATTRIBUTE_REQUIRED_VAL), ATTRIBUTE_REQUIRED);
        valObjMap.put(new Integer(ATTRIBUTE_AUTO_GEN_VAL), ATTRIBUTE_AUTO_GEN);
        valObjMap.put(new Integer(ATTRIBUTE_WORKFLOW_REQUIRED_VAL), ATTRIBUTE_WORKFLOW_REQUIRED);
        valObjMap.put(new Integer(ATTRIBUTE_DATA_TYPE_VAL), ATTRIBUTE_DATA_TYPE);
        valObjMap.put(new Integer(ATTRIBUTE_WIDGET_NAME_VAL), ATTRIBUTE_WIDGET_NAME);
        valObjMap.put(new Integer(ATTRIBUTE_KEY_VAL), ATTRIBUTE_KEY);
        valObjMap.put(new Integer(ATTRIBUTE_SEARCHABLE_VAL), ATTRIBUTE_SEARCHABLE);
        valObjMap.put(new Integer(ATTRIBUTE_SUMMARY_VAL), ATTRIBUTE_SUMMARY);
        valObjMap.put(new Integer(ATTRIBUTE_VISIBLE_VAL), ATTRIBUTE_VISIBLE);
        valObjMap.put(new Integer(ATTRIBUTE_DEFAULT_LABEL_VAL), ATTRIBUTE_DEFAULT_LABEL);
        valObjMap.put(new Integer(ATTRIBUTE_ORDER_BY_VAL), ATTRIBUTE_ORDER_BY);
        valObjMap.put(new Integer(ATTRIBUTE_ATTRIBUTE_TYPE_VAL), ATTRIBUTE_ATTRIBUTE_TYPE);
        valObjMap.put(new Integer(ATTRIBUTE_BEAN_PROPERTY_NAME_VAL), ATTRIBUTE_BEAN_PROPERTY_NAME);
        valObjMap.put(new Integer(ATTRIBUTE_SUPPRESS_BEAN_PROPERTY_VAL), ATTRIBUTE_SUPPRESS_BEAN_PROPERTY);
        valObjMap.put(new Integer(ATTRIBUTE_GROUP_SPLIT_VAL), ATTRIBUTE_GROUP_SPLIT);
        valObjMap.put(new Integer(ATTRIBUTE_GROUP_NAME_VAL), ATTRIBUTE_GROUP_NAME);
        valObjMap.put(new Integer(ATTRIBUTE_TOOL_TIP_VAL), ATTRIBUTE_TOOL_TIP);
        valObjMap.put(new Integer(ATTRIBUTE_FILTERABLE_VAL), ATTRIBUTE_FILTERABLE);
        valObjMap.put(new Integer(ATTRIBUTE_SHARABLE_VAL), ATTRIBUTE_SHARABLE);
        valObjMap.put(new Integer(ATTRIBUTE_TRANSLATABLE_VAL), ATTRIBUTE_TRANSLATABLE);
        valObjMap.put(new Integer(ATTRIBUTE_METAKEY_VAL), ATTRIBUTE_METAKEY);
        valObjMap.put(new Integer(ATTRIBUTE_PERSISTENCE_TYPE_VAL), ATTRIBUTE_PERSISTENCE_TYPE);
        valObjMap.put(new Integer(REFERENCE_REFERENCED_CONTENT_TYPE_VAL), REFERENCE_REFERENCED_CONTENT_TYPE);
        valObjMap.put(new Integer(REFERENCE_REFERENCE_TYPE_VAL), REFERENCE_REFERENCE_TYPE);
        valObjMap.put(new Integer(REFERENCE_SNAPSHOT_POLICY_VAL), REFERENCE_SNAPSHOT_POLICY);
        valObjMap.put(new Integer(REFERENCE_DEMOTION_POLICY_VAL), REFERENCE_DEMOTION_POLICY);
        valObjMap.put(new Integer(REFERENCE_PROMOTION_POLICY_VAL), REFERENCE_PROMOTION_POLICY);
        valObjMap.put(new Integer(REFERENCE_DELETION_POLICY_VAL), REFERENCE_DELETION_POLICY);
        valObjMap.put(new Integer(REFERENCE_EXPORT_POLICY_VAL), REFERENCE_EXPORT_POLICY);
        valObjMap.put(new Integer(REFERENCE_KEYS_VAL), REFERENCE_KEYS);
        valObjMap.put(new Integer(KEY_ATTRIBUTE_NAME_VAL), KEY_ATTRIBUTE_NAME);
        // The last valObjMap entry, code 80. A new constant also needs a put here, or
        // getInstance(int) and readResolve return null for its code.
        valObjMap.put(new Integer(KEY_SEQUENCE_VAL), KEY_SEQUENCE);
        // Each code is mapped to the same _STR literal that strObjMap uses as the key for that
        // instance. For every constant declared here, getInstance(c.toString()) returns c:
        // XML_NAME.toString() is "XmlName", and getInstance("XmlName") is XML_NAME.
        valStrMap.put(new Integer(XML_NAME_VAL), XML_NAME_STR);
        valStrMap.put(new Integer(DISPLAY_NAME_VAL), DISPLAY_NAME_STR);
        valStrMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION_STR);
        valStrMap.put(new Integer(DATA_SOURCE_VAL), DATA_SOURCE_STR);
        valStrMap.put(new Integer(CREATE_WORKFLOW_VAL), CREATE_WORKFLOW_STR);
        valStrMap.put(new Integer(UPDATE_WORKFLOW_VAL), UPDATE_WORKFLOW_STR);
        valStrMap.put(new Integer(TRANSLATE_WORKFLOW_VAL), TRANSLATE_WORKFLOW_STR);
        valStrMap.put(new Integer(ICON_PATH_VAL), ICON_PATH_STR);
        valStrMap.put(new Integer(DEFAULT_LOGICAL_PATH_VAL), DEFAULT_LOGICAL_PATH_STR);
        valStrMap.put(new Integer(USER_APPLICATION_URL_VAL), USER_APPLICATION_URL_STR);
        valStrMap.put(new Integer(JAVA_CLASS_NAME_VAL), JAVA_CLASS_NAME_STR);
        valStrMap.put(new Integer(ELIGIBILITIES_CLASS_NAME_VAL), ELIGIBILITIES_CLASS_NAME_STR);
        valStrMap.put(new Integer(WRAPPER_SPEC_VAL), WRAPPER_SPEC_STR);
        valStrMap.put(new Integer(SITE_AFFINITY_VAL), SITE_AFFINITY_STR);
        valStrMap.put(new Integer(EDITOR_STYLE_VAL), EDITOR_STYLE_STR);
        valStrMap.put(new Integer(SMALL_ICON_PATH_VAL), SMALL_ICON_PATH_STR);
        valStrMap.put(new Integer(LARGE_ICON_PATH_VAL), LARGE_ICON_PATH_STR);
        valStrMap.put(new Integer(DEFAULT_THUMBNAIL_PATH_VAL), DEFAULT_THUMBNAIL_PATH_STR);
        valStrMap.put(new Integer(MULTILINGUAL_VAL), MULTILINGUAL_STR);
        valStrMap.put(new Integer(ML_INSTANCE_DEFAULT_VAL), ML_INSTANCE_DEFAULT_STR);
        valStrMap.put(new Integer(ML_SET_FOLDER_VAL), ML_SET_FOLDER_STR);
        valStrMap.put(new Integer(ML_CUSTOM_FOLDER_VAL), ML_CUSTOM_FOLDER_STR);
        valStrMap.put(new Integer(ML_SHARE_CHANNELS_VAL), ML_SHARE_CHANNELS_STR);
        valStrMap.put(new Integer(ML_SHARE_CATEGORIES_VAL), ML_SHARE_CATEGORIES_STR);
        valStrMap.put(new Integer(ML_SHARE_SCHEDULES_VAL), ML_SHARE_SCHEDULES_STR);
        valStrMap.put(new Integer(TARGETABLE_VAL), TARGETABLE_STR);
        valStrMap.put(new Integer(PERSISTENCE_TYPE_VAL), PERSISTENCE_TYPE_STR);
        valStrMap.put(new Integer(RELATIONS_VAL), RELATIONS_STR);
        valStrMap.put(new Integer(RELATION_PARENT_RELATION_VAL), RELATION_PARENT_RELATION_STR);
        valStrMap.put(new Integer(RELATION_XML_NAME_VAL), RELATION_XML_NAME_STR);
        valStrMap.put(new Integer(RELATION_DISPLAY_NAME_VAL), RELATION_DISPLAY_NAME_STR);
        valStrMap.put(new Integer(RELATION_DB_SCHEMA_VAL), RELATION_DB_SCHEMA_STR);
        valStrMap.put(new Integer(RELATION_MINIMUM_ROWS_VAL), RELATION_MINIMUM_ROWS_STR);
        valStrMap.put(new Integer(RELATION_MAXIMUM_ROWS_VAL), RELATION_MAXIMUM_ROWS_STR);
        valStrMap.put(new Integer(RELATION_BEAN_PROPERTY_NAME_VAL), RELATION_BEAN_PROPERTY_NAME_STR);
        valStrMap.put(new Integer(RELATION_SUPPRESS_BEAN_PROPERTY_VAL), RELATION_SUPPRESS_BEAN_PROPERTY_STR);
        valStrMap.put(new Integer(RELATION_ATTRIBUTES_VAL), RELATION_ATTRIBUTES_STR);
        valStrMap.put(new Integer(RELATION_REFERENCES_VAL), RELATION_REFERENCES_STR);
        valStrMap.put(new Integer(ATTRIBUTE_REFERENCED_ATTRIBUTE_VAL), ATTRIBUTE_REFERENCED_ATTRIBUTE_STR);
        valStrMap.put(new Integer(ATTRIBUTE_XML_NAME_VAL), ATTRIBUTE_XML_NAME_STR);
        valStrMap.put(new Integer(ATTRIBUTE_DISPLAY_NAME_VAL), ATTRIBUTE_DISPLAY_NAME_STR);
        valStrMap.put(new Integer(ATTRIBUTE_COLUMN_SOURCE_VAL), ATTRIBUTE_COLUMN_SOURCE_STR);
        valStrMap.put(new Integer(ATTRIBUTE_WIDGET_DATA_VAL), ATTRIBUTE_WIDGET_DATA_STR);
        valStrMap.put(new Integer(ATTRIBUTE_HELP_TEXT_VAL), ATTRIBUTE_HELP_TEXT_STR);
        valStrMap.put(new Integer(ATTRIBUTE_COMMENT_VAL), ATTRIBUTE_COMMENT_STR);
        valStrMap.put(new Integer(ATTRIBUTE_LANGUAGE_VAL), ATTRIBUTE_LANGUAGE_STR);
        valStrMap.put(new Integer(ATTRIBUTE_ORDERING_VAL), ATTRIBUTE_ORDERING_STR);
        valStrMap.put(new Integer(ATTRIBUTE_EXTENSIBLE_ORDINAL_VAL), ATTRIBUTE_EXTENSIBLE_ORDINAL_STR);
        valStrMap.put(new Integer(ATTRIBUTE_REQUIRED_VAL), ATTRIBUTE_REQUIRED_STR);
        valStrMap.put(new Integer(ATTRIBUTE_AUTO_GEN_VAL), ATTRIBUTE_AUTO_GEN_STR);
        valStrMap.put(new Integer(ATTRIBUTE_WORKFLOW_REQUIRED_VAL), ATTRIBUTE_WORKFLOW_REQUIRED_STR);
        valStrMap.put(new Integer(ATTRIBUTE_DATA_TYPE_VAL), ATTRIBUTE_DATA_TYPE_STR);
        valStrMap.put(new Integer(ATTRIBUTE_WIDGET_NAME_VAL), ATTRIBUTE_WIDGET_NAME_STR);
        valStrMap.put(new Integer(ATTRIBUTE_KEY_VAL), ATTRIBUTE_KEY_STR);
        valStrMap.put(new Integer(ATTRIBUTE_SEARCHABLE_VAL), ATTRIBUTE_SEARCHABLE_STR);
        valStrMap.put(new Integer(ATTRIBUTE_SUMMARY_VAL), ATTRIBUTE_SUMMARY_STR);
        valStrMap.put(new Integer(ATTRIBUTE_VISIBLE_VAL), ATTRIBUTE_VISIBLE_STR);
        valStrMap.put(new Integer(ATTRIBUTE_DEFAULT_LABEL_VAL), ATTRIBUTE_DEFAULT_LABEL_STR);
        valStrMap.put(new Integer(ATTRIBUTE_ORDER_BY_VAL), ATTRIBUTE_ORDER_BY_STR);
        valStrMap.put(new Integer(ATTRIBUTE_ATTRIBUTE_TYPE_VAL), ATTRIBUTE_ATTRIBUTE_TYPE_STR);
        valStrMap.put(new Integer(ATTRIBUTE_BEAN_PROPERTY_NAME_VAL), ATTRIBUTE_BEAN_PROPERTY_NAME_STR);
        valStrMap.put(new Integer(ATTRIBUTE_SUPPRESS_BEAN_PROPERTY_VAL), ATTRIBUTE_SUPPRESS_BEAN_PROPERTY_STR);
        valStrMap.put(new Integer(ATTRIBUTE_GROUP_SPLIT_VAL), ATTRIBUTE_GROUP_SPLIT_STR);
        valStrMap.put(new Integer(ATTRIBUTE_GROUP_NAME_VAL), ATTRIBUTE_GROUP_NAME_STR);
        valStrMap.put(new Integer(ATTRIBUTE_TOOL_TIP_VAL), ATTRIBUTE_TOOL_TIP_STR);
        valStrMap.put(new Integer(ATTRIBUTE_FILTERABLE_VAL), ATTRIBUTE_FILTERABLE_STR);
        valStrMap.put(new Integer(ATTRIBUTE_SHARABLE_VAL), ATTRIBUTE_SHARABLE_STR);
        valStrMap.put(new Integer(ATTRIBUTE_TRANSLATABLE_VAL), ATTRIBUTE_TRANSLATABLE_STR);
        valStrMap.put(new Integer(ATTRIBUTE_METAKEY_VAL), ATTRIBUTE_METAKEY_STR);
        valStrMap.put(new Integer(ATTRIBUTE_PERSISTENCE_TYPE_VAL), ATTRIBUTE_PERSISTENCE_TYPE_STR);
        valStrMap.put(new Integer(REFERENCE_REFERENCED_CONTENT_TYPE_VAL), REFERENCE_REFERENCED_CONTENT_TYPE_STR);
        valStrMap.put(new Integer(REFERENCE_REFERENCE_TYPE_VAL), REFERENCE_REFERENCE_TYPE_STR);
        valStrMap.put(new Integer(REFERENCE_SNAPSHOT_POLICY_VAL), REFERENCE_SNAPSHOT_POLICY_STR);
        valStrMap.put(new Integer(REFERENCE_DEMOTION_POLICY_VAL), REFERENCE_DEMOTION_POLICY_STR);
        valStrMap.put(new Integer(REFERENCE_PROMOTION_POLICY_VAL), REFERENCE_PROMOTION_POLICY_STR);
        valStrMap.put(new Integer(REFERENCE_DELETION_POLICY_VAL), REFERENCE_DELETION_POLICY_STR);
        valStrMap.put(new Integer(REFERENCE_EXPORT_POLICY_VAL), REFERENCE_EXPORT_POLICY_STR);
        valStrMap.put(new Integer(REFERENCE_KEYS_VAL), REFERENCE_KEYS_STR);
        valStrMap.put(new Integer(KEY_ATTRIBUTE_NAME_VAL), KEY_ATTRIBUTE_NAME_STR);
        // The last valStrMap entry. A constant whose code has no put here would report null from
        // toString.
        valStrMap.put(new Integer(KEY_SEQUENCE_VAL), KEY_SEQUENCE_STR);
    }

    /**
     * Protected, so only this class, its package and its subclasses can create instances. The
     * value goes to EnumObject, and getValue reads it back from there. The constructor registers
     * nothing in the maps. An instance built elsewhere with a new code would not be found by
     * either getInstance, and its toString would return null unless its code is one of the 80
     * already mapped.
     */
    protected ObjectTypeTrackedProp(int value)
    {
        super(value);
    }

    /**
     * Returns the code stored by EnumObject, which is 1 to 80 for the constants declared here.
     * toString and readResolve both rely on this value to find the matching map entries.
     */
    @Override
    public int getValue()
    {
        return super.getValue();
    }

    /**
     * Resolves a code to its shared instance through valObjMap. Any code outside 1 to 80 returns
     * null, so callers that take codes from outside this class must check for null before use.
     */
    public static com.garderen.as.client.common.ObjectTypeTrackedProp getInstance(int value)
    {
        // Boxes the int so it can be looked up against the Integer keys stored in the static
        // block. The cast is needed because valObjMap is a raw map.
        return (com.garderen.as.client.common.ObjectTypeTrackedProp)valObjMap.get(
                new java.lang.Integer(value));
    }

    /**
     * Resolves a name to its shared instance through strObjMap, with an exact, case-sensitive
     * match. An unknown name returns null. A null name also returns null, because HashMap accepts
     * a null key on get and none was stored.
     */
    public static com.garderen.as.client.common.ObjectTypeTrackedProp getInstance(java.lang.String name)
    {
        return (com.garderen.as.client.common.ObjectTypeTrackedProp)strObjMap.get(name);
    }

    /**
     * Returns the _STR name for this object's code. For example, TRANSLATE_WORKFLOW has code 18,
     * and valStrMap maps 18 to "TranslateWorkflow". The result is null if the code has no entry in
     * valStrMap.
     */
    @Override
    public java.lang.String toString()
    {
        return (java.lang.String)valStrMap.get(new java.lang.Integer(getValue()));
    }

    /**
     * Java serialization calls this after rebuilding an object from a stream. It swaps the rebuilt
     * copy for the instance registered under the same code, so == comparisons against the
     * constants still hold after a round trip. If the stream carries a code with no valObjMap
     * entry, the result is null.
     */
    @Override
    public java.lang.Object readResolve() throws java.io.ObjectStreamException
    {
        // Goes through getInstance(int), so it depends on valObjMap being filled, which class
        // initialization completes before any instance method can run.
        return getInstance(getValue());
    }
}
