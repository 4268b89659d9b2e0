/*
 * Defines a fixed, enum-like set of 66 property identifiers for object types. Each identifier is a
 * shared instance built from a small integer id and paired with a string name. During class
 * initialization every id is entered into three static HashMaps: name to instance, id to instance,
 * and id to name. The two getInstance methods read the first two maps, toString reads the third,
 * and readResolve sends deserialized copies back to the registered instance with the same id. The
 * maps are written only in the static block, so a new property becomes findable only once its
 * name, id and instance are added to all three maps there.
 */
package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * The class for properties that can be tracked for object type changes.
 */
public class ObjectTypeTrackedProp extends EnumObject implements ITrackedProp
{
    // Properties of object types that can be tracked

    public static final String XML_NAME_STR = "XmlName";
    /**
     * These strings are the external names of the properties and are the keys of strObjMap.
     * Lookups match them exactly and case-sensitively: getInstance("DisplayName") finds
     * DISPLAY_NAME, but "displayname" returns null. Two constants with the same text would collide
     * in strObjMap, and the later put would silently replace the earlier instance.
     */
    public static final String DISPLAY_NAME_STR = "DisplayName";
    public static final String DESCRIPTION_STR = "Description";
    public static final String DATA_SOURCE_STR = "DataSource";
    public static final String CREATE_WORKFLOW_STR = "CreateWorkflow";
    public static final String UPDATE_WORKFLOW_STR = "UpdateWorkflow";
    public static final String ICON_PATH_STR = "IconPath";
    public static final String DEFAULT_LOGICAL_PATH_STR = "DefaultLogicalPath";
    public static final String USER_APPLICATION_URL_STR = "UserApplicationUrl";
    public static final String JAVA_CLASS_NAME_STR = "JavaClassName";
    public static final String ELIGIBILITIES_CLASS_NAME_STR = "EligibilitiesClassName";
    public static final String SITE_AFFINITY_STR = "SiteAffinity";

    /**
     * Names of the relation-level properties, paired one-to-one with the ids 13 to 21 below. Each
     * also appears as a value in valStrMap, so toString returns exactly these texts.
     */
    public static final String RELATIONS_STR = "Relations";
    public static final String RELATION_ATTRIBUTES_STR = "RelationAttributes";
    public static final String RELATION_REFERENCES_STR = "RelationReferences";
    public static final String RELATION_PARENT_RELATION_STR = "RelationParentRelation";
    public static final String RELATION_XML_NAME_STR = "RelationXmlName";
    public static final String RELATION_DISPLAY_NAME_STR = "RelationDisplayName";
    public static final String RELATION_DB_SCHEMA_STR = "RelationDbSchema";
    public static final String RELATION_MINIMUM_ROWS_STR = "RelationMinimumRows";
    public static final String RELATION_MAXIMUM_ROWS_STR = "RelationMaximumRows";

    /**
     * Names of the attribute-level properties, paired with ids 22 to 43. Because a name is looked
     * up exactly as spelled here, callers should pass these constants rather than retyped
     * literals, or the lookup returns null.
     */
    public static final String ATTRIBUTE_REFERENCED_ATTRIBUTE_STR = "AttributeReferencedAttribute";
    public static final String ATTRIBUTE_XML_NAME_STR = "AttributeXmlName";
    public static final String ATTRIBUTE_DISPLAY_NAME_STR = "AttributeDisplayName";
    public static final String ATTRIBUTE_COLUMN_SOURCE_STR = "AttributeColumnSource";
    public static final String ATTRIBUTE_WIDGET_DATA_STR = "AttributeWidgetData";
    public static final String ATTRIBUTE_HELP_TEXT_STR = "AttributeHelpText";
    public static final String ATTRIBUTE_COMMENT_STR = "AttributeComment";
    public static final String ATTRIBUTE_LANGUAGE_STR = "AttributeLanguage";
    public static final String ATTRIBUTE_ORDERING_STR = "AttributeOdering";
    public static final String ATTRIBUTE_EXTENSIBLE_ORDINAL_STR = "AttributeExtensibleOrdinal";
    public static final String ATTRIBUTE_REQUIRED_STR = "AttributeRequired";
    public static final String ATTRIBUTE_AUTO_GEN_STR = "AttributeAutoGen";
    public static final String ATTRIBUTE_WORKFLOW_REQUIRED_STR = "AttributeWorkflowRequired";
    public static final String ATTRIBUTE_DATA_TYPE_STR = "AttributeDataType";
    public static final String ATTRIBUTE_WIDGET_NAME_STR = "AttributeWidgetName";
    public static final String ATTRIBUTE_KEY_STR = "AttributeKey";
    public static final String ATTRIBUTE_SEARCHABLE_STR = "AttributeSearchable";
    public static final String ATTRIBUTE_SUMMARY_STR = "AttributeSummary";
    public static final String ATTRIBUTE_VISIBLE_STR = "AttributeVisible";
    public static final String ATTRIBUTE_DEFAULT_LABEL_STR = "AttributeDefaultLabel";
    public static final String ATTRIBUTE_ORDER_BY_STR = "AttributeOrderBy";
    public static final String ATTRIBUTE_ATTRIBUTE_TYPE_STR = "AttributeAttributeType";

    /**
     * Names of the reference-level properties, paired with ids 44 to 51.
     */
    public static final String REFERENCE_KEYS_STR = "ReferenceKeys";
    public static final String REFERENCE_REFERENCED_CONTENT_TYPE_STR = "ReferenceReferencedContentType";
    public static final String REFERENCE_REFERENCE_TYPE_STR = "ReferenceReferenceType";
    public static final String REFERENCE_SNAPSHOT_POLICY_STR = "ReferenceSnapshotPolicy";
    public static final String REFERENCE_DEMOTION_POLICY_STR = "ReferenceDemotionPolicy";
    public static final String REFERENCE_PROMOTION_POLICY_STR = "ReferencePromotionPolicy";
    public static final String REFERENCE_DELETION_POLICY_STR = "ReferenceDeletionPolicy";
    public static final String REFERENCE_EXPORT_POLICY_STR = "ReferenceExportPolicy";

    /**
     * Names of the key properties, paired with ids 52 and 53.
     */
    public static final String KEY_ATTRIBUTE_NAME_STR = "KeyAttributeName";
    public static final String KEY_SEQUENCE_STR = "KeySequence";


    /**
     * Unlike its attribute neighbours, the text for ATTRIBUTE_BEAN_PROPERTY_NAME carries no
     * "Attribute" prefix. So getInstance("BeanPropertyName") returns that instance, and its
     * toString yields "BeanPropertyName".
     */
    public static final String ATTRIBUTE_BEAN_PROPERTY_NAME_STR = "BeanPropertyName";
    public static final String ATTRIBUTE_SUPPRESS_BEAN_PROPERTY_STR = "SuppressBeanProperty";
    public static final String EDITOR_STYLE_STR = "EditorStyle";

    /**
     * The relation bean-property texts keep the "Relation" prefix. This keeps them distinct from
     * "BeanPropertyName" and "SuppressBeanProperty" above, so neither pair overwrites the other in
     * strObjMap.
     */
    public static final String RELATION_BEAN_PROPERTY_NAME_STR = "RelationBeanPropertyName";
    public static final String RELATION_SUPPRESS_BEAN_PROPERTY_STR = "RelationSuppressBeanProperty";

    /**
     * Names for the two icon-size paths, paired with ids 59 and 60.
     */
    public static final String SMALL_ICON_PATH_STR = "SmallIconPath";
    public static final String LARGE_ICON_PATH_STR = "LargeIconPath";

    /**
     * Attribute group and display names, paired with ids 61 to 64.
     */
    public static final String ATTRIBUTE_GROUP_SPLIT_STR = "AttributeGroupSplit";
    public static final String ATTRIBUTE_GROUP_NAME_STR = "AttributeGroupName";
    public static final String ATTRIBUTE_TOOL_TIP_STR = "AttributeToolTip";
    public static final String ATTRIBUTE_FILTERABLE_STR = "AttributeFilterable";

    /**
     * The last two names, paired with the highest ids, 65 and 66.
     */
    public static final String WRAPPER_SPEC_STR = "WrapperSpec";
    public static final String DEFAULT_THUMBNAIL_PATH_STR = "DefaultThumbnailPath";

    // PROPERTY IDS (ENUM VALUES)
    public static final int XML_NAME_VAL = 1;
    /**
     * Ids run from 1 to 66 with no gaps or repeats, and each one keys both valObjMap and
     * valStrMap. A repeated id would make the later put replace the earlier entry, leaving one
     * instance unreachable by id and naming both with the same text. No id is 0, so 0 never
     * resolves to an instance.
     */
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

    /**
     * Relation ids 13 to 21, nine values, directly after the twelve top-level ids.
     */
    public static final int RELATIONS_VAL = 13;
    public static final int RELATION_ATTRIBUTES_VAL = 14;
    public static final int RELATION_REFERENCES_VAL = 15;
    public static final int RELATION_PARENT_RELATION_VAL = 16;
    public static final int RELATION_XML_NAME_VAL = 17;
    public static final int RELATION_DISPLAY_NAME_VAL = 18;
    public static final int RELATION_DB_SCHEMA_VAL = 19;
    public static final int RELATION_MINIMUM_ROWS_VAL = 20;
    public static final int RELATION_MAXIMUM_ROWS_VAL = 21;

    /**
     * Attribute ids 22 to 43, twenty-two values, one for each attribute name string above.
     */
    public static final int ATTRIBUTE_REFERENCED_ATTRIBUTE_VAL = 22;
    public static final int ATTRIBUTE_XML_NAME_VAL = 23;
    public static final int ATTRIBUTE_DISPLAY_NAME_VAL = 24;
    public static final int ATTRIBUTE_COLUMN_SOURCE_VAL = 25;
    public static final int ATTRIBUTE_WIDGET_DATA_VAL = 26;
    public static final int ATTRIBUTE_HELP_TEXT_VAL = 27;
    public static final int ATTRIBUTE_COMMENT_VAL = 28;
    public static final int ATTRIBUTE_LANGUAGE_VAL = 29;
    public static final int ATTRIBUTE_ORDERING_VAL = 30;
    public static final int ATTRIBUTE_EXTENSIBLE_ORDINAL_VAL = 31;
    public static final int ATTRIBUTE_REQUIRED_VAL = 32;
    public static final int ATTRIBUTE_AUTO_GEN_VAL = 33;
    public static final int ATTRIBUTE_WORKFLOW_REQUIRED_VAL = 34;
    public static final int ATTRIBUTE_DATA_TYPE_VAL = 35;
    public static final int ATTRIBUTE_WIDGET_NAME_VAL = 36;
    public static final int ATTRIBUTE_KEY_VAL = 37;
    public static final int ATTRIBUTE_SEARCHABLE_VAL = 38;
    public static final int ATTRIBUTE_SUMMARY_VAL = 39;
    public static final int ATTRIBUTE_VISIBLE_VAL = 40;
    public static final int ATTRIBUTE_DEFAULT_LABEL_VAL = 41;
    public static final int ATTRIBUTE_ORDER_BY_VAL = 42;
    public static final int ATTRIBUTE_ATTRIBUTE_TYPE_VAL = 43;

    /**
     * Reference ids 44 to 51.
     */
    public static final int REFERENCE_KEYS_VAL = 44;
    public static final int REFERENCE_REFERENCED_CONTENT_TYPE_VAL = 45;
    public static final int REFERENCE_REFERENCE_TYPE_VAL = 46;
    public static final int REFERENCE_SNAPSHOT_POLICY_VAL = 47;
    public static final int REFERENCE_DEMOTION_POLICY_VAL = 48;
    public static final int REFERENCE_PROMOTION_POLICY_VAL = 49;
    public static final int REFERENCE_DELETION_POLICY_VAL = 50;
    public static final int REFERENCE_EXPORT_POLICY_VAL = 51;

    /**
     * Key ids 52 and 53.
     */
    public static final int KEY_ATTRIBUTE_NAME_VAL = 52;
    public static final int KEY_SEQUENCE_VAL = 53;


    /**
     * Ids 54 to 56, for the attribute bean-property names and the editor style.
     */
    public static final int ATTRIBUTE_BEAN_PROPERTY_NAME_VAL = 54;
    public static final int ATTRIBUTE_SUPPRESS_BEAN_PROPERTY_VAL = 55;
    public static final int EDITOR_STYLE_VAL = 56;

    /**
     * Ids 57 and 58, for the relation bean-property names.
     */
    public static final int RELATION_BEAN_PROPERTY_NAME_VAL = 57;
    public static final int RELATION_SUPPRESS_BEAN_PROPERTY_VAL =58;

    /**
     * Icon-size ids 59 and 60.
     */
    public static final int SMALL_ICON_PATH_VAL = 59;
    public static final int LARGE_ICON_PATH_VAL = 60;
    /**
     * Ids 61 to 66 finish the sequence. 66, the highest id, is also the value PROP_COUNT holds.
     */
    public static final int ATTRIBUTE_GROUP_SPLIT_VAL=61;
    public static final int ATTRIBUTE_GROUP_NAME_VAL=62;
    public static final int ATTRIBUTE_TOOL_TIP_VAL=63;
    public static final int ATTRIBUTE_FILTERABLE_VAL=64;
    public static final int WRAPPER_SPEC_VAL=65;
    public static final int DEFAULT_THUMBNAIL_PATH_VAL=66;

    // Singleton Properties
    public static final ObjectTypeTrackedProp XML_NAME
        = new ObjectTypeTrackedProp(XML_NAME_VAL);
    /**
     * Java runs static initializers in textual order, so every singleton is built before the map
     * fields further down are assigned. The constructor only passes the id to EnumObject and never
     * touches the maps, which are still null at this point. Registering an instance from inside
     * the constructor would therefore fail here.
     */
    public static final ObjectTypeTrackedProp DISPLAY_NAME
        = new ObjectTypeTrackedProp(DISPLAY_NAME_VAL);
    public static final ObjectTypeTrackedProp DESCRIPTION
        = new ObjectTypeTrackedProp(DESCRIPTION_VAL);
    public static final ObjectTypeTrackedProp DATA_SOURCE
        = new ObjectTypeTrackedProp(DATA_SOURCE_VAL);
    public static final ObjectTypeTrackedProp CREATE_WORKFLOW
        = new ObjectTypeTrackedProp(CREATE_WORKFLOW_VAL);
    public static final ObjectTypeTrackedProp UPDATE_WORKFLOW
        = new ObjectTypeTrackedProp(UPDATE_WORKFLOW_VAL);
    public static final ObjectTypeTrackedProp ICON_PATH
        = new ObjectTypeTrackedProp(ICON_PATH_VAL);
    public static final ObjectTypeTrackedProp DEFAULT_LOGICAL_PATH
        = new ObjectTypeTrackedProp(DEFAULT_LOGICAL_PATH_VAL);
    public static final ObjectTypeTrackedProp USER_APPLICATION_URL
        = new ObjectTypeTrackedProp(USER_APPLICATION_URL_VAL);
    public static final ObjectTypeTrackedProp JAVA_CLASS_NAME
        = new ObjectTypeTrackedProp(JAVA_CLASS_NAME_VAL);
    public static final ObjectTypeTrackedProp ELIGIBILITIES_CLASS_NAME
        = new ObjectTypeTrackedProp(ELIGIBILITIES_CLASS_NAME_VAL);
    /**
     * WRAPPER_SPEC is declared among the top-level properties even though its id is 65.
     * Declaration order does not affect lookups, because every map is keyed by id or name, not by
     * position.
     */
    public static final ObjectTypeTrackedProp WRAPPER_SPEC
        = new ObjectTypeTrackedProp(WRAPPER_SPEC_VAL);
    /**
     * SITE_AFFINITY, id 12, is the last top-level property by id.
     */
    public static final ObjectTypeTrackedProp SITE_AFFINITY =
        new ObjectTypeTrackedProp(SITE_AFFINITY_VAL);

    /**
     * One relation singleton for each id from 13 to 21. Each is later entered in both strObjMap
     * and valObjMap, so either kind of lookup returns this same reference.
     */
    public static final ObjectTypeTrackedProp RELATIONS
        = new ObjectTypeTrackedProp(RELATIONS_VAL);
    public static final ObjectTypeTrackedProp RELATION_ATTRIBUTES
        = new ObjectTypeTrackedProp(RELATION_ATTRIBUTES_VAL);
    public static final ObjectTypeTrackedProp RELATION_REFERENCES
        = new ObjectTypeTrackedProp(RELATION_REFERENCES_VAL);
    public static final ObjectTypeTrackedProp RELATION_PARENT_RELATION
        = new ObjectTypeTrackedProp(RELATION_PARENT_RELATION_VAL);
    public static final ObjectTypeTrackedProp RELATION_XML_NAME
        = new ObjectTypeTrackedProp(RELATION_XML_NAME_VAL);
    public static final ObjectTypeTrackedProp RELATION_DISPLAY_NAME
        = new ObjectTypeTrackedProp(RELATION_DISPLAY_NAME_VAL);
    public static final ObjectTypeTrackedProp RELATION_DB_SCHEMA
        = new ObjectTypeTrackedProp(RELATION_DB_SCHEMA_VAL);
    public static final ObjectTypeTrackedProp RELATION_MINIMUM_ROWS
        = new ObjectTypeTrackedProp(RELATION_MINIMUM_ROWS_VAL);
    public static final ObjectTypeTrackedProp RELATION_MAXIMUM_ROWS
        = new ObjectTypeTrackedProp(RELATION_MAXIMUM_ROWS_VAL);

    /**
     * Attribute singletons for ids 22 to 43. The instance itself holds only its id; the text name
     * is kept in valStrMap.
     */
    public static final ObjectTypeTrackedProp ATTRIBUTE_REFERENCED_ATTRIBUTE
        = new ObjectTypeTrackedProp(ATTRIBUTE_REFERENCED_ATTRIBUTE_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_XML_NAME
        = new ObjectTypeTrackedProp(ATTRIBUTE_XML_NAME_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_DISPLAY_NAME
        = new ObjectTypeTrackedProp(ATTRIBUTE_DISPLAY_NAME_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_COLUMN_SOURCE
        = new ObjectTypeTrackedProp(ATTRIBUTE_COLUMN_SOURCE_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_WIDGET_DATA
        = new ObjectTypeTrackedProp(ATTRIBUTE_WIDGET_DATA_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_HELP_TEXT
        = new ObjectTypeTrackedProp(ATTRIBUTE_HELP_TEXT_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_COMMENT
        = new ObjectTypeTrackedProp(ATTRIBUTE_COMMENT_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_LANGUAGE
        = new ObjectTypeTrackedProp(ATTRIBUTE_LANGUAGE_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_ORDERING
        = new ObjectTypeTrackedProp(ATTRIBUTE_ORDERING_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_EXTENSIBLE_ORDINAL
        = new ObjectTypeTrackedProp(ATTRIBUTE_EXTENSIBLE_ORDINAL_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_REQUIRED
        = new ObjectTypeTrackedProp(ATTRIBUTE_REQUIRED_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_AUTO_GEN
        = new ObjectTypeTrackedProp(ATTRIBUTE_AUTO_GEN_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_WORKFLOW_REQUIRED
        = new ObjectTypeTrackedProp(ATTRIBUTE_WORKFLOW_REQUIRED_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_DATA_TYPE
        = new ObjectTypeTrackedProp(ATTRIBUTE_DATA_TYPE_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_WIDGET_NAME
        = new ObjectTypeTrackedProp(ATTRIBUTE_WIDGET_NAME_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_KEY
        = new ObjectTypeTrackedProp(ATTRIBUTE_KEY_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_SEARCHABLE
        = new ObjectTypeTrackedProp(ATTRIBUTE_SEARCHABLE_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_SUMMARY
        = new ObjectTypeTrackedProp(ATTRIBUTE_SUMMARY_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_VISIBLE
        = new ObjectTypeTrackedProp(ATTRIBUTE_VISIBLE_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_DEFAULT_LABEL
        = new ObjectTypeTrackedProp(ATTRIBUTE_DEFAULT_LABEL_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_ORDER_BY
        = new ObjectTypeTrackedProp(ATTRIBUTE_ORDER_BY_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_ATTRIBUTE_TYPE
        = new ObjectTypeTrackedProp(ATTRIBUTE_ATTRIBUTE_TYPE_VAL);

    /**
     * Reference singletons for ids 44 to 51.
     */
    public static final ObjectTypeTrackedProp REFERENCE_KEYS
        = new ObjectTypeTrackedProp(REFERENCE_KEYS_VAL);
    public static final ObjectTypeTrackedProp REFERENCE_REFERENCED_CONTENT_TYPE
        = new ObjectTypeTrackedProp(REFERENCE_REFERENCED_CONTENT_TYPE_VAL);
    public static final ObjectTypeTrackedProp REFERENCE_REFERENCE_TYPE
        = new ObjectTypeTrackedProp(REFERENCE_REFERENCE_TYPE_VAL);
    public static final ObjectTypeTrackedProp REFERENCE_SNAPSHOT_POLICY
        = new ObjectTypeTrackedProp(REFERENCE_SNAPSHOT_POLICY_VAL);
    public static final ObjectTypeTrackedProp REFERENCE_DEMOTION_POLICY
        = new ObjectTypeTrackedProp(REFERENCE_DEMOTION_POLICY_VAL);
    public static final ObjectTypeTrackedProp REFERENCE_PROMOTION_POLICY
        = new ObjectTypeTrackedProp(REFERENCE_PROMOTION_POLICY_VAL);
    public static final ObjectTypeTrackedProp REFERENCE_DELETION_POLICY
        = new ObjectTypeTrackedProp(REFERENCE_DELETION_POLICY_VAL);
    public static final ObjectTypeTrackedProp REFERENCE_EXPORT_POLICY
        = new ObjectTypeTrackedProp(REFERENCE_EXPORT_POLICY_VAL);

    /**
     * Key singletons for ids 52 and 53.
     */
    public static final ObjectTypeTrackedProp KEY_ATTRIBUTE_NAME
        = new ObjectTypeTrackedProp(KEY_ATTRIBUTE_NAME_VAL);
    public static final ObjectTypeTrackedProp KEY_SEQUENCE
        = new ObjectTypeTrackedProp(KEY_SEQUENCE_VAL);

    /**
     * Singletons for ids 54 to 56.
     */
    public static final ObjectTypeTrackedProp ATTRIBUTE_BEAN_PROPERTY_NAME
        = new ObjectTypeTrackedProp(ATTRIBUTE_BEAN_PROPERTY_NAME_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_SUPPRESS_BEAN_PROPERTY =
        new ObjectTypeTrackedProp(ATTRIBUTE_SUPPRESS_BEAN_PROPERTY_VAL);
    public static final ObjectTypeTrackedProp EDITOR_STYLE
        = new ObjectTypeTrackedProp(EDITOR_STYLE_VAL);

    /**
     * Relation bean-property singletons for ids 57 and 58.
     */
    public static final ObjectTypeTrackedProp RELATION_BEAN_PROPERTY_NAME
            = new ObjectTypeTrackedProp(RELATION_BEAN_PROPERTY_NAME_VAL);
    public static final ObjectTypeTrackedProp RELATION_SUPPRESS_BEAN_PROPERTY =
            new ObjectTypeTrackedProp(RELATION_SUPPRESS_BEAN_PROPERTY_VAL);

    /**
     * Icon-size singletons for ids 59 and 60.
     */
    public static final ObjectTypeTrackedProp SMALL_ICON_PATH =
            new ObjectTypeTrackedProp(SMALL_ICON_PATH_VAL);
    public static final ObjectTypeTrackedProp LARGE_ICON_PATH =
            new ObjectTypeTrackedProp(LARGE_ICON_PATH_VAL);

    /**
     * Attribute group, tool-tip and filterable singletons for ids 61 to 64.
     */
    public static final ObjectTypeTrackedProp ATTRIBUTE_GROUP_SPLIT=
            new ObjectTypeTrackedProp(ATTRIBUTE_GROUP_SPLIT_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_GROUP_NAME=
            new ObjectTypeTrackedProp(ATTRIBUTE_GROUP_NAME_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_TOOL_TIP=
        new ObjectTypeTrackedProp(ATTRIBUTE_TOOL_TIP_VAL);
    public static final ObjectTypeTrackedProp ATTRIBUTE_FILTERABLE=
            new ObjectTypeTrackedProp(ATTRIBUTE_FILTERABLE_VAL);
    /**
     * The last singleton, id 66. Every singleton must be declared above the static block. The
     * block stores these references in two maps, and a field declared below it would still be null
     * when stored, so lookups for it would return null.
     */
    public static final ObjectTypeTrackedProp DEFAULT_THUMBNAIL_PATH =
            new ObjectTypeTrackedProp(DEFAULT_THUMBNAIL_PATH_VAL);

    /**
     * Equals the number of ids, 66. In this class it is used only as the initial capacity of the
     * three maps below, so a mismatch affects rehashing, not lookup results. It is protected, so
     * subclasses can read it.
     */
    protected final static int PROP_COUNT = 66;
    /**
     * Maps each name string to its singleton, for getInstance(String). As a raw HashMap it returns
     * Object, which is why the lookup casts.
     */
    private static HashMap  strObjMap = new HashMap(PROP_COUNT);
    /**
     * Maps each id, boxed as Integer, to its singleton, for getInstance(int) and readResolve.
     * HashMap compares keys with equals, so a different Integer object with the same value finds
     * the entry.
     */
    private static HashMap  valObjMap = new HashMap(PROP_COUNT);
    /**
     * Maps each id to its name text, for toString. Because it is keyed by Integer and not by
     * instance, the lookup does not depend on how EnumObject defines equals or hashCode.
     */
    private static HashMap  valStrMap = new HashMap(PROP_COUNT);

    static {
        //  String to EnumObject
        strObjMap.put(XML_NAME_STR, XML_NAME);
        // The static block runs once, during class initialization, after the singletons and the
        // three map fields above have been assigned. The JVM completes class initialization before
        // other threads can use the class, and no shown code writes these maps afterwards, so
        // every lookup sees all entries. This first group fills the name-to-instance map.
        strObjMap.put(DISPLAY_NAME_STR, DISPLAY_NAME);
        strObjMap.put(DESCRIPTION_STR, DESCRIPTION);
        strObjMap.put(DATA_SOURCE_STR, DATA_SOURCE);
        strObjMap.put(CREATE_WORKFLOW_STR, CREATE_WORKFLOW);
        strObjMap.put(UPDATE_WORKFLOW_STR, UPDATE_WORKFLOW);
        strObjMap.put(ICON_PATH_STR, ICON_PATH);
        strObjMap.put(DEFAULT_LOGICAL_PATH_STR, DEFAULT_LOGICAL_PATH);
        strObjMap.put(USER_APPLICATION_URL_STR, USER_APPLICATION_URL);
        strObjMap.put(JAVA_CLASS_NAME_STR, JAVA_CLASS_NAME);
        strObjMap.put(ELIGIBILITIES_CLASS_NAME_STR, ELIGIBILITIES_CLASS_NAME);
        // WRAPPER_SPEC is entered among the top-level names, matching its declaration position;
        // its key is "WrapperSpec".
        strObjMap.put(WRAPPER_SPEC_STR,WRAPPER_SPEC);
        strObjMap.put(SITE_AFFINITY_STR , SITE_AFFINITY);

        strObjMap.put(RELATIONS_STR, RELATIONS);
        strObjMap.put(RELATION_ATTRIBUTES_STR, RELATION_ATTRIBUTES);
        strObjMap.put(RELATION_REFERENCES_STR, RELATION_REFERENCES);
        strObjMap.put(RELATION_PARENT_RELATION_STR, RELATION_PARENT_RELATION);
        strObjMap.put(RELATION_XML_NAME_STR, RELATION_XML_NAME);
        strObjMap.put(RELATION_DISPLAY_NAME_STR, RELATION_DISPLAY_NAME);
        strObjMap.put(RELATION_DB_SCHEMA_STR, RELATION_DB_SCHEMA);
        strObjMap.put(RELATION_MINIMUM_ROWS_STR, RELATION_MINIMUM_ROWS);
        strObjMap.put(RELATION_MAXIMUM_ROWS_STR, RELATION_MAXIMUM_ROWS);

        strObjMap.put(ATTRIBUTE_REFERENCED_ATTRIBUTE_STR,
                        ATTRIBUTE_REFERENCED_ATTRIBUTE);
        strObjMap.put(ATTRIBUTE_XML_NAME_STR, ATTRIBUTE_XML_NAME);
        strObjMap.put(ATTRIBUTE_DISPLAY_NAME_STR, ATTRIBUTE_DISPLAY_NAME);
        strObjMap.put(ATTRIBUTE_COLUMN_SOURCE_STR, ATTRIBUTE_COLUMN_SOURCE);
        strObjMap.put(ATTRIBUTE_WIDGET_DATA_STR, ATTRIBUTE_WIDGET_DATA);
        strObjMap.put(ATTRIBUTE_HELP_TEXT_STR, ATTRIBUTE_HELP_TEXT);
        strObjMap.put(ATTRIBUTE_COMMENT_STR, ATTRIBUTE_COMMENT);
        strObjMap.put(ATTRIBUTE_LANGUAGE_STR, ATTRIBUTE_LANGUAGE);
        strObjMap.put(ATTRIBUTE_ORDERING_STR, ATTRIBUTE_ORDERING);
        strObjMap.put(ATTRIBUTE_EXTENSIBLE_ORDINAL_STR,
                          ATTRIBUTE_EXTENSIBLE_ORDINAL);
        strObjMap.put(ATTRIBUTE_REQUIRED_STR, ATTRIBUTE_REQUIRED);
        strObjMap.put(ATTRIBUTE_AUTO_GEN_STR, ATTRIBUTE_AUTO_GEN);
        strObjMap.put(ATTRIBUTE_WORKFLOW_REQUIRED_STR,
                          ATTRIBUTE_WORKFLOW_REQUIRED);
        strObjMap.put(ATTRIBUTE_DATA_TYPE_STR, ATTRIBUTE_DATA_TYPE);
        strObjMap.put(ATTRIBUTE_WIDGET_NAME_STR, ATTRIBUTE_WIDGET_NAME);
        strObjMap.put(ATTRIBUTE_KEY_STR, ATTRIBUTE_KEY);
        strObjMap.put(ATTRIBUTE_SEARCHABLE_STR, ATTRIBUTE_SEARCHABLE);
        strObjMap.put(ATTRIBUTE_SUMMARY_STR, ATTRIBUTE_SUMMARY);
        strObjMap.put(ATTRIBUTE_VISIBLE_STR, ATTRIBUTE_VISIBLE);
        strObjMap.put(ATTRIBUTE_DEFAULT_LABEL_STR, ATTRIBUTE_DEFAULT_LABEL);
        strObjMap.put(ATTRIBUTE_ORDER_BY_STR, ATTRIBUTE_ORDER_BY);
        strObjMap.put(ATTRIBUTE_ATTRIBUTE_TYPE_STR, ATTRIBUTE_ATTRIBUTE_TYPE);

        strObjMap.put(REFERENCE_KEYS_STR, REFERENCE_KEYS);
        strObjMap.put(REFERENCE_REFERENCED_CONTENT_TYPE_STR,
                          REFERENCE_REFERENCED_CONTENT_TYPE);
        strObjMap.put(REFERENCE_REFERENCE_TYPE_STR, REFERENCE_REFERENCE_TYPE);
        strObjMap.put(REFERENCE_SNAPSHOT_POLICY_STR,
                          REFERENCE_SNAPSHOT_POLICY);
        strObjMap.put(REFERENCE_DEMOTION_POLICY_STR,
                          REFERENCE_DEMOTION_POLICY);
        strObjMap.put(REFERENCE_PROMOTION_POLICY_STR,
                          REFERENCE_PROMOTION_POLICY);
        strObjMap.put(REFERENCE_DELETION_POLICY_STR,
                          REFERENCE_DELETION_POLICY);
        strObjMap.put(REFERENCE_EXPORT_POLICY_STR,
                          REFERENCE_EXPORT_POLICY);

        strObjMap.put(KEY_ATTRIBUTE_NAME_STR, KEY_ATTRIBUTE_NAME);
        strObjMap.put(KEY_SEQUENCE_STR, KEY_SEQUENCE);

        // These keys are "BeanPropertyName", "SuppressBeanProperty" and "EditorStyle", the texts
        // getInstance(String) must receive to return these three instances.
        strObjMap.put(ATTRIBUTE_BEAN_PROPERTY_NAME_STR,ATTRIBUTE_BEAN_PROPERTY_NAME);
        strObjMap.put(ATTRIBUTE_SUPPRESS_BEAN_PROPERTY_STR,ATTRIBUTE_SUPPRESS_BEAN_PROPERTY);
        strObjMap.put(EDITOR_STYLE_STR,EDITOR_STYLE);

        strObjMap.put(RELATION_BEAN_PROPERTY_NAME_STR,RELATION_BEAN_PROPERTY_NAME);
        strObjMap.put(RELATION_SUPPRESS_BEAN_PROPERTY_STR,RELATION_SUPPRESS_BEAN_PROPERTY);

        strObjMap.put(SMALL_ICON_PATH_STR, SMALL_ICON_PATH);
        strObjMap.put(LARGE_ICON_PATH_STR, LARGE_ICON_PATH);
        strObjMap.put(ATTRIBUTE_GROUP_SPLIT_STR,ATTRIBUTE_GROUP_SPLIT);
        strObjMap.put(ATTRIBUTE_GROUP_NAME_STR,ATTRIBUTE_GROUP_NAME);
        strObjMap.put(ATTRIBUTE_TOOL_TIP_STR,ATTRIBUTE_TOOL_TIP);
        strObjMap.put(ATTRIBUTE_FILTERABLE_STR,ATTRIBUTE_FILTERABLE);
        // With this entry strObjMap holds 66 keys, one for each id. Any other string, including
        // null, gets null from getInstance(String).
        strObjMap.put(DEFAULT_THUMBNAIL_PATH_STR, DEFAULT_THUMBNAIL_PATH);
        // Integer to EnumObject

        valObjMap.put(new Integer(XML_NAME_VAL), XML_NAME);
        // These entries map ids to instances. Each key is boxed the same way getInstance(int)
        // boxes its argument, so getInstance(4) finds the entry made here for DATA_SOURCE.
        valObjMap.put(new Integer(DISPLAY_NAME_VAL), DISPLAY_NAME);
        valObjMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION);
        valObjMap.put(new Integer(DATA_SOURCE_VAL), DATA_SOURCE);
        valObjMap.put(new Integer(CREATE_WORKFLOW_VAL), CREATE_WORKFLOW);
        valObjMap.put(new Integer(UPDATE_WORKFLOW_VAL), UPDATE_WORKFLOW);
        valObjMap.put(new Integer(ICON_PATH_VAL), ICON_PATH);
        valObjMap.put(new Integer(DEFAULT_LOGICAL_PATH_VAL),
                    DEFAULT_LOGICAL_PATH);
        valObjMap.put(new Integer(USER_APPLICATION_URL_VAL),
                          USER_APPLICATION_URL);
        valObjMap.put(new Integer(JAVA_CLASS_NAME_VAL), JAVA_CLASS_NAME);
        valObjMap.put(new Integer(ELIGIBILITIES_CLASS_NAME_VAL),
                      ELIGIBILITIES_CLASS_NAME);
        // WRAPPER_SPEC, id 65, is entered here, out of numeric order. HashMap entries have no
        // order, so this changes nothing for lookups.
        valObjMap.put(new Integer(WRAPPER_SPEC_VAL),WRAPPER_SPEC);

        valObjMap.put(new Integer(SITE_AFFINITY_VAL), SITE_AFFINITY);

        valObjMap.put(new Integer(RELATIONS_VAL), RELATIONS);
        valObjMap.put(new Integer(RELATION_ATTRIBUTES_VAL),
                             RELATION_ATTRIBUTES);
        valObjMap.put(new Integer(RELATION_REFERENCES_VAL),
                              RELATION_REFERENCES);
        valObjMap.put(new Integer(RELATION_PARENT_RELATION_VAL),
                              RELATION_PARENT_RELATION);
        valObjMap.put(new Integer(RELATION_XML_NAME_VAL), RELATION_XML_NAME);
        valObjMap.put(new Integer(RELATION_DISPLAY_NAME_VAL),
                              RELATION_DISPLAY_NAME);
        valObjMap.put(new Integer(RELATION_DB_SCHEMA_VAL), RELATION_DB_SCHEMA);
        valObjMap.put(new Integer(RELATION_MINIMUM_ROWS_VAL),
                              RELATION_MINIMUM_ROWS);
        valObjMap.put(new Integer(RELATION_MAXIMUM_ROWS_VAL),
                              RELATION_MAXIMUM_ROWS);

        valObjMap.put(new Integer(ATTRIBUTE_REFERENCED_ATTRIBUTE_VAL),
                        ATTRIBUTE_REFERENCED_ATTRIBUTE);
        valObjMap.put(new Integer(ATTRIBUTE_XML_NAME_VAL), ATTRIBUTE_XML_NAME);
        valObjMap.put(new Integer(ATTRIBUTE_DISPLAY_NAME_VAL),
                          ATTRIBUTE_DISPLAY_NAME);
        valObjMap.put(new Integer(ATTRIBUTE_COLUMN_SOURCE_VAL),
                          ATTRIBUTE_COLUMN_SOURCE);
        valObjMap.put(new Integer(ATTRIBUTE_WIDGET_DATA_VAL),
                          ATTRIBUTE_WIDGET_DATA);
        valObjMap.put(new Integer(ATTRIBUTE_HELP_TEXT_VAL), ATTRIBUTE_HELP_TEXT);
        valObjMap.put(new Integer(ATTRIBUTE_COMMENT_VAL), ATTRIBUTE_COMMENT);
        valObjMap.put(new Integer(ATTRIBUTE_LANGUAGE_VAL), ATTRIBUTE_LANGUAGE);
        valObjMap.put(new Integer(ATTRIBUTE_ORDERING_VAL), ATTRIBUTE_ORDERING);
        valObjMap.put(new Integer(ATTRIBUTE_EXTENSIBLE_ORDINAL_VAL),
                          ATTRIBUTE_EXTENSIBLE_ORDINAL);
        valObjMap.put(new Integer(ATTRIBUTE_REQUIRED_VAL),
                          ATTRIBUTE_REQUIRED);
        valObjMap.put(new Integer(ATTRIBUTE_AUTO_GEN_VAL), ATTRIBUTE_AUTO_GEN);
        valObjMap.put(new Integer(ATTRIBUTE_WORKFLOW_REQUIRED_VAL),
                          ATTRIBUTE_WORKFLOW_REQUIRED);
        valObjMap.put(new Integer(ATTRIBUTE_DATA_TYPE_VAL), ATTRIBUTE_DATA_TYPE);
        valObjMap.put(new Integer(ATTRIBUTE_WIDGET_NAME_VAL),
                          ATTRIBUTE_WIDGET_NAME);
        valObjMap.put(new Integer(ATTRIBUTE_KEY_VAL), ATTRIBUTE_KEY);
        valObjMap.put(new Integer(ATTRIBUTE_SEARCHABLE_VAL),
                          ATTRIBUTE_SEARCHABLE);
        valObjMap.put(new Integer(ATTRIBUTE_SUMMARY_VAL), ATTRIBUTE_SUMMARY);
        valObjMap.put(new Integer(ATTRIBUTE_VISIBLE_VAL), ATTRIBUTE_VISIBLE);
        valObjMap.put(new Integer(ATTRIBUTE_DEFAULT_LABEL_VAL),
                          ATTRIBUTE_DEFAULT_LABEL);
        valObjMap.put(new Integer(ATTRIBUTE_ORDER_BY_VAL), ATTRIBUTE_ORDER_BY);
        valObjMap.put(new Integer(ATTRIBUTE_ATTRIBUTE_TYPE_VAL),
                          ATTRIBUTE_ATTRIBUTE_TYPE);

        valObjMap.put(new Integer(REFERENCE_KEYS_VAL), REFERENCE_KEYS);
        valObjMap.put(new Integer(REFERENCE_REFERENCED_CONTENT_TYPE_VAL),
                          REFERENCE_REFERENCED_CONTENT_TYPE);
        valObjMap.put(new Integer(REFERENCE_REFERENCE_TYPE_VAL),
                          REFERENCE_REFERENCE_TYPE);
        valObjMap.put(new Integer(REFERENCE_SNAPSHOT_POLICY_VAL),
                         REFERENCE_SNAPSHOT_POLICY);
        valObjMap.put(new Integer(REFERENCE_DEMOTION_POLICY_VAL),
                          REFERENCE_DEMOTION_POLICY);
        valObjMap.put(new Integer(REFERENCE_PROMOTION_POLICY_VAL),
                          REFERENCE_PROMOTION_POLICY);
        valObjMap.put(new Integer(REFERENCE_DELETION_POLICY_VAL),
                          REFERENCE_DELETION_POLICY);
        valObjMap.put(new Integer(REFERENCE_EXPORT_POLICY_VAL),
                          REFERENCE_EXPORT_POLICY);

        valObjMap.put(new Integer(KEY_ATTRIBUTE_NAME_VAL), KEY_ATTRIBUTE_NAME);
        valObjMap.put(new Integer(KEY_SEQUENCE_VAL), KEY_SEQUENCE);

        // Ids 54 to 56. These map the bean-property and editor-style instances by id, just as the
        // name map above does by text.
        valObjMap.put(new Integer(ATTRIBUTE_BEAN_PROPERTY_NAME_VAL), ATTRIBUTE_BEAN_PROPERTY_NAME);
        valObjMap.put(new Integer(ATTRIBUTE_SUPPRESS_BEAN_PROPERTY_VAL), ATTRIBUTE_SUPPRESS_BEAN_PROPERTY);
        valObjMap.put(new Integer(EDITOR_STYLE_VAL), EDITOR_STYLE);

        valObjMap.put(new Integer(RELATION_BEAN_PROPERTY_NAME_VAL), RELATION_BEAN_PROPERTY_NAME);
        valObjMap.put(new Integer(RELATION_SUPPRESS_BEAN_PROPERTY_VAL), RELATION_SUPPRESS_BEAN_PROPERTY);

        valObjMap.put(new Integer(SMALL_ICON_PATH_VAL), SMALL_ICON_PATH);
        valObjMap.put(new Integer(LARGE_ICON_PATH_VAL), LARGE_ICON_PATH);

        valObjMap.put(new Integer(ATTRIBUTE_GROUP_SPLIT_VAL), ATTRIBUTE_GROUP_SPLIT);
        valObjMap.put(new Integer(ATTRIBUTE_GROUP_NAME_VAL), ATTRIBUTE_GROUP_NAME);
        valObjMap.put(new Integer(ATTRIBUTE_TOOL_TIP_VAL), ATTRIBUTE_TOOL_TIP);
        valObjMap.put(new Integer(ATTRIBUTE_FILTERABLE_VAL), ATTRIBUTE_FILTERABLE);
        // With id 66 the map covers every id from 1 to 66. getInstance(int) returns null for
        // anything outside that range, such as 0, 67 or a negative value.
        valObjMap.put(new Integer(DEFAULT_THUMBNAIL_PATH_VAL), DEFAULT_THUMBNAIL_PATH);
        //  EnumObject to String
        valStrMap.put(new Integer(XML_NAME_VAL), XML_NAME_STR);
        // These entries map ids to name texts. For example, RELATION_XML_NAME has id 17, so its
        // toString looks up 17 and returns "RelationXmlName".
        valStrMap.put(new Integer(DISPLAY_NAME_VAL), DISPLAY_NAME_STR);
        valStrMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION_STR);
        valStrMap.put(new Integer(DATA_SOURCE_VAL), DATA_SOURCE_STR);
        valStrMap.put(new Integer(CREATE_WORKFLOW_VAL), CREATE_WORKFLOW_STR);
        valStrMap.put(new Integer(UPDATE_WORKFLOW_VAL), UPDATE_WORKFLOW_STR);
        valStrMap.put(new Integer(ICON_PATH_VAL), ICON_PATH_STR);
        valStrMap.put(new Integer(DEFAULT_LOGICAL_PATH_VAL),
                          DEFAULT_LOGICAL_PATH_STR);
        valStrMap.put(new Integer(USER_APPLICATION_URL_VAL),
                          USER_APPLICATION_URL_STR);
        valStrMap.put(new Integer(JAVA_CLASS_NAME_VAL), JAVA_CLASS_NAME_STR);
        valStrMap.put(new Integer(ELIGIBILITIES_CLASS_NAME_VAL),
                          ELIGIBILITIES_CLASS_NAME_STR);
        // WRAPPER_SPEC's text is entered early here as well. Its id, 65, is the key toString uses
        // for it.
        valStrMap.put(new Integer(WRAPPER_SPEC_VAL), WRAPPER_SPEC_STR);

        valStrMap.put(new Integer(SITE_AFFINITY_VAL), SITE_AFFINITY_STR);
        // Relation texts for ids 13 to 21. SITE_AFFINITY's entry just above closes the top-level
        // group.
        valStrMap.put(new Integer(RELATIONS_VAL), RELATIONS_STR);
        valStrMap.put(new Integer(RELATION_ATTRIBUTES_VAL),
                              RELATION_ATTRIBUTES_STR);
        valStrMap.put(new Integer(RELATION_REFERENCES_VAL),
                              RELATION_REFERENCES_STR);
        valStrMap.put(new Integer(RELATION_PARENT_RELATION_VAL),
                              RELATION_PARENT_RELATION_STR);
        valStrMap.put(new Integer(RELATION_XML_NAME_VAL),
                              RELATION_XML_NAME_STR);
        valStrMap.put(new Integer(RELATION_DISPLAY_NAME_VAL),
                              RELATION_DISPLAY_NAME_STR);
        valStrMap.put(new Integer(RELATION_DB_SCHEMA_VAL),
                              RELATION_DB_SCHEMA_STR);
        valStrMap.put(new Integer(RELATION_MINIMUM_ROWS_VAL),
                              RELATION_MINIMUM_ROWS_STR);
        valStrMap.put(new Integer(RELATION_MAXIMUM_ROWS_VAL),
                              RELATION_MAXIMUM_ROWS_STR);

        valStrMap.put(new Integer(ATTRIBUTE_REFERENCED_ATTRIBUTE_VAL),
                          ATTRIBUTE_REFERENCED_ATTRIBUTE_STR);
        valStrMap.put(new Integer(ATTRIBUTE_XML_NAME_VAL),
                          ATTRIBUTE_XML_NAME_STR);
        valStrMap.put(new Integer(ATTRIBUTE_DISPLAY_NAME_VAL),
                          ATTRIBUTE_DISPLAY_NAME_STR);
        valStrMap.put(new Integer(ATTRIBUTE_COLUMN_SOURCE_VAL),
                          ATTRIBUTE_COLUMN_SOURCE_STR);
        valStrMap.put(new Integer(ATTRIBUTE_WIDGET_DATA_VAL),
                          ATTRIBUTE_WIDGET_DATA_STR);
        valStrMap.put(new Integer(ATTRIBUTE_HELP_TEXT_VAL),
                          ATTRIBUTE_HELP_TEXT_STR);
        valStrMap.put(new Integer(ATTRIBUTE_COMMENT_VAL),
                          ATTRIBUTE_COMMENT_STR);
        valStrMap.put(new Integer(ATTRIBUTE_LANGUAGE_VAL),
                          ATTRIBUTE_LANGUAGE_STR);
        valStrMap.put(new Integer(ATTRIBUTE_ORDERING_VAL),
                          ATTRIBUTE_ORDERING_STR);
        valStrMap.put(new Integer(ATTRIBUTE_EXTENSIBLE_ORDINAL_VAL),
                          ATTRIBUTE_EXTENSIBLE_ORDINAL_STR);
        valStrMap.put(new Integer(ATTRIBUTE_REQUIRED_VAL),
                          ATTRIBUTE_REQUIRED_STR);
        valStrMap.put(new Integer(ATTRIBUTE_AUTO_GEN_VAL),
                          ATTRIBUTE_AUTO_GEN_STR);
        valStrMap.put(new Integer(ATTRIBUTE_WORKFLOW_REQUIRED_VAL),
                          ATTRIBUTE_WORKFLOW_REQUIRED_STR);
        valStrMap.put(new Integer(ATTRIBUTE_DATA_TYPE_VAL),
                          ATTRIBUTE_DATA_TYPE_STR);
        valStrMap.put(new Integer(ATTRIBUTE_WIDGET_NAME_VAL),
                          ATTRIBUTE_WIDGET_NAME_STR);
        valStrMap.put(new Integer(ATTRIBUTE_KEY_VAL),
                          ATTRIBUTE_KEY_STR);
        valStrMap.put(new Integer(ATTRIBUTE_SEARCHABLE_VAL),
                          ATTRIBUTE_SEARCHABLE_STR);
        valStrMap.put(new Integer(ATTRIBUTE_SUMMARY_VAL),
                          ATTRIBUTE_SUMMARY_STR);
        valStrMap.put(new Integer(ATTRIBUTE_VISIBLE_VAL),
                          ATTRIBUTE_VISIBLE_STR);
        valStrMap.put(new Integer(ATTRIBUTE_DEFAULT_LABEL_VAL),
                          ATTRIBUTE_DEFAULT_LABEL_STR);
        valStrMap.put(new Integer(ATTRIBUTE_ORDER_BY_VAL),
                          ATTRIBUTE_ORDER_BY_STR);
        valStrMap.put(new Integer(ATTRIBUTE_ATTRIBUTE_TYPE_VAL),
                          ATTRIBUTE_ATTRIBUTE_TYPE_STR);

        valStrMap.put(new Integer(REFERENCE_KEYS_VAL), REFERENCE_KEYS_STR);
        valStrMap.put(new Integer(REFERENCE_REFERENCED_CONTENT_TYPE_VAL),
                          REFERENCE_REFERENCED_CONTENT_TYPE_STR);
        valStrMap.put(new Integer(REFERENCE_REFERENCE_TYPE_VAL),
                          REFERENCE_REFERENCE_TYPE_STR);
        valStrMap.put(new Integer(REFERENCE_SNAPSHOT_POLICY_VAL),
                          REFERENCE_SNAPSHOT_POLICY_STR);
        valStrMap.put(new Integer(REFERENCE_DEMOTION_POLICY_VAL),
                          REFERENCE_DEMOTION_POLICY_STR);
        valStrMap.put(new Integer(REFERENCE_PROMOTION_POLICY_VAL),
                          REFERENCE_PROMOTION_POLICY_STR);
        valStrMap.put(new Integer(REFERENCE_DELETION_POLICY_VAL),
                          REFERENCE_DELETION_POLICY_STR);
        valStrMap.put(new Integer(REFERENCE_EXPORT_POLICY_VAL),
                          REFERENCE_EXPORT_POLICY_STR);

        valStrMap.put(new Integer(KEY_ATTRIBUTE_NAME_VAL),
                          KEY_ATTRIBUTE_NAME_STR);
        valStrMap.put(new Integer(KEY_SEQUENCE_VAL),
                          KEY_SEQUENCE_STR);

        valStrMap.put(new Integer(ATTRIBUTE_BEAN_PROPERTY_NAME_VAL),
                          ATTRIBUTE_BEAN_PROPERTY_NAME_STR);
        valStrMap.put(new Integer(ATTRIBUTE_SUPPRESS_BEAN_PROPERTY_VAL),
                          ATTRIBUTE_SUPPRESS_BEAN_PROPERTY_STR);
        valStrMap.put(new Integer(EDITOR_STYLE_VAL), EDITOR_STYLE_STR);

        valStrMap.put(new Integer(RELATION_BEAN_PROPERTY_NAME_VAL),
                          RELATION_BEAN_PROPERTY_NAME_STR);
        valStrMap.put(new Integer(RELATION_SUPPRESS_BEAN_PROPERTY_VAL),
                          RELATION_SUPPRESS_BEAN_PROPERTY_STR);
        // The last seven entries, ids 59 to 66. After this, each of the 66 ids appears in all
        // three maps, so every singleton has both a name and an id lookup.
        valStrMap.put(new Integer(SMALL_ICON_PATH_VAL), SMALL_ICON_PATH_STR);
        valStrMap.put(new Integer(LARGE_ICON_PATH_VAL), LARGE_ICON_PATH_STR);
        valStrMap.put(new Integer(ATTRIBUTE_GROUP_SPLIT_VAL), ATTRIBUTE_GROUP_SPLIT_STR);
        valStrMap.put(new Integer(ATTRIBUTE_GROUP_NAME_VAL), ATTRIBUTE_GROUP_NAME_STR);
        valStrMap.put(new Integer(ATTRIBUTE_TOOL_TIP_VAL), ATTRIBUTE_TOOL_TIP_STR);
        valStrMap.put(new Integer(ATTRIBUTE_FILTERABLE_VAL), ATTRIBUTE_FILTERABLE_STR);
        valStrMap.put(new Integer(DEFAULT_THUMBNAIL_PATH_VAL), DEFAULT_THUMBNAIL_PATH_STR);
    }

    /**
     * The constructor is protected, so only this class, its package and subclasses can create
     * instances. It registers nothing in the maps. An instance built with an id outside 1 to 66 is
     * unknown to getInstance, gets null from toString, and turns into null when read back by
     * readResolve.
     */
    protected ObjectTypeTrackedProp(int value)
    {
        // Hands the id to EnumObject. getValue reads it back from there, and every lookup in this
        // class depends on that value.
        super(value);
    }

    /**
     * Gets the integer representation of this property type.
     *
     * @return An integer that represents this property type.
     */
    @Override
    public int getValue()
    {
        // toString and readResolve use the result of this call as a map key. It must be one of the
        // ids 1 to 66 for them to find an entry.
        return super.getValue();
    }

    /**
     * Gets the EnumObject-based representation of this <code>int</code> value.
     *
     * @return The EnumObject instance.
     */
    public static ObjectTypeTrackedProp getInstance(int value)
    {
        // Boxes the id and reads valObjMap. HashMap.get returns null for a missing key, so an
        // unknown id gives null rather than an exception. For example, getInstance(21) returns
        // RELATION_MAXIMUM_ROWS, while getInstance(67) returns null. The cast never fails, because
        // the static block puts only instances of this class into the map.
        return (ObjectTypeTrackedProp)valObjMap.get(new Integer(value));
    }

    /**
     * Gets the EnumObject-based representation of this <code>String</code>
     * value.
     *
     * @return The EnumObject instance.
     */
    public static ObjectTypeTrackedProp getInstance(String name)
    {
        // Matches the name exactly against the strObjMap keys. getInstance("KeySequence") returns
        // KEY_SEQUENCE. A name with different case, extra spaces or null returns null, since no
        // null key is ever stored.
        return (ObjectTypeTrackedProp)strObjMap.get(name);
    }

    /**
     * Gets a string representation of the property type.
     *
     * @return A string representation of the Object.
     */
    @Override
    public String toString()
    {
        // Looks up this instance's id in valStrMap instead of storing the text on the instance.
        // XML_NAME, id 1, returns "XmlName"; an id outside 1 to 66 returns null.
        return (String)valStrMap.get(new Integer(getValue()));
    }

    /**
     * Replaces a deserialized instance with the matching singleton.
     */
    @Override
    public Object readResolve()
        throws ObjectStreamException
    {
        // Java serialization calls readResolve on each freshly deserialized object and hands the
        // caller the returned object instead. This returns the registered singleton with the same
        // id. For example, a deserialized ATTRIBUTE_KEY (id 37) becomes the very object held in
        // the static field, so identity comparisons still hold after a round trip. If the stream
        // carries an id outside 1 to 66, getInstance returns null and the caller receives null.
        return getInstance(getValue());
    }
}
