/*
 * Defines a closed set of 87 shared ObjectTypeProp instances, each holding one integer code from 1
 * to 87, and converts between that code, a fixed string key and the instance. Field initializers
 * create every instance first. The static block then fills three HashMaps, so getInstance by
 * number, getInstance by string and toString all read from tables built once when the class loads.
 * No method here changes those tables afterwards. The constructor is protected, so code normally
 * takes instances from the public constants or from getInstance. readResolve sends a deserialized
 * copy back through the code lookup, so the shared instance takes its place.
 */
package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Enum for the properties of an object type.
 */

public class ObjectTypeProp extends EnumObject implements IObjectProp, ITranslatableConst {

   /**
    * String representations for the enum properties
    */
   public static final String ID_STR = "Id";
   /**
    * Each _STR constant is the exact key that getInstance(String) accepts and that toString
    * returns for the matching property. HashMap lookups use String.equals, so changing a spelling
    * here changes which external strings resolve. Any text already stored with the old spelling
    * would then come back as null.
    */
   public static final String NAME_STR = "Name";
   public static final String DISPLAY_NAME_STR = "DisplayName";
   public static final String DESCRIPTION_STR = "Description";
   public static final String DATA_SOURCE_LABEL_STR = "DataSourceLabel";
   public static final String WORKFLOW_CREATE_ID_STR = "WorkflowCreateId";
   public static final String WORKFLOW_EDIT_ID_STR = "WorkflowEditId";
   public static final String ICON_PATH_STR = "IconPath";
   /**
    * The strings are spelled independently of the constant names. A caller must pass the string
    * value, such as "DefLogicalPath", not the field name DEF_LOGICAL_PATH_STR.
    */
   public static final String DEF_LOGICAL_PATH_STR = "DefLogicalPath";
   public static final String USER_APPL_URL_STR = "UserApplUrl";
   public static final String JAVA_CLASS_NAME_STR = "JavaClassName";
   public static final String SITE_AFFINITY_STR = "SiteAffinity";
   public static final String ELIGIBILITIES_CLASS_NAME_STR = "EligibilitiesClassName";
   public static final String VERSION_STR = "Version";
   public static final String EDITOR_STYLE_STR = "EditorStyle";
   /**
    * The small and large icon paths are separate properties with their own strings and codes (16
    * and 17), distinct from ICON_PATH_STR with code 8. A lookup of one never returns another.
    */
   public static final String SMALL_ICON_PATH_STR = "SmallIconPath";
   public static final String LARGE_ICON_PATH_STR = "LargeIconPath";
   public static final String DEFAULT_THUMBNAIL_PATH_STR = "DefaultThumbnailPath";
   public static final String WRAPPER_SPEC_STR = "WrapperSpec";
   public static final String WORKFLOW_TRANSLATE_ID_STR = "WorkflowTranslateId";
   /**
    * These strings keep mixed casing such as "MlcOptions" and "MlSetFolder".
    * getInstance("MLCOPTIONS") therefore returns null, because the match is case-sensitive.
    */
   public static final String MLC_OPTIONS_STR = "MlcOptions";
   public static final String ML_SET_FOLDER_STR = "MlSetFolder";
   public static final String ML_CUST_FLDR_CLS_NAME_STR = "MlCustFldrClsName";
   public static final String ML_SHARE_CHANNELS_STR = "MlShareChannels";
   public static final String ML_SHARE_CATEGORIES_STR = "MlShareCategories";
   public static final String ML_SHARE_SCHEDULES_STR = "MlShareSchedules";
   public static final String TARGETABLE_STR = "Targetable";
   /**
    * "PersistenceType" is a different key from "AttrDefPersistenceType" further down. The two
    * resolve to different instances (codes 28 and 74), so the prefix cannot be dropped when
    * building a lookup string.
    */
   public static final String PERSISTENCE_TYPE_STR = "PersistenceType";
   public static final String CHANGE_DATE_STR = "ChangeDate";
   public static final String CHANGE_PENDING_STR = "ChangePending";
   /**
    * From here the strings carry group prefixes: Relation, then AttrDef, Reference and Key. Every
    * string in the class is distinct, so no put into strObjMap overwrites an earlier one.
    */
   public static final String RELATION_ID_STR = "RelationId";
   public static final String RELATION_PARENT_OBJECT_TYPE_ID_STR = "RelationParentObjectTypeId";
   public static final String RELATION_PARENT_RELATION_ID_STR = "RelationParentRelationId";
   public static final String RELATION_NAME_STR = "RelationName";
   /**
    * "RelationDisplayName" and "RelationName" differ from the unprefixed "DisplayName" and "Name".
    * Each pair maps to two separate instances.
    */
   public static final String RELATION_DISPLAY_NAME_STR = "RelationDisplayName";
   public static final String RELATION_DB_SCHEMA_STR = "RelationDbSchema";
   public static final String RELATION_MINIMUM_STR = "RelationMinimum";
   public static final String RELATION_MAXIMUM_STR = "RelationMaximum";
   public static final String RELATION_BEAN_PROPERTY_NAME_STR = "RelationBeanPropertyName";
   public static final String RELATION_SUPPRESS_BEAN_PROPERTY_STR = "RelationSuppressBeanProperty";
   /**
    * The AttrDef group is the largest, running from code 41 through 74.
    */
   public static final String ATTR_DEF_ID_STR = "AttrDefId";
   public static final String ATTR_DEF_PARENT_RELATION_ID_STR = "AttrDefParentRelationId";
   public static final String ATTR_DEF_REF_ATTR_DEF_STR = "AttrDefRefAttrDef";
   public static final String ATTR_DEF_NAME_STR = "AttrDefName";
   public static final String ATTR_DEF_DISPLAY_NAME_STR = "AttrDefDisplayName";
   public static final String ATTR_DEF_REQUIRED_STR = "AttrDefRequired";
   public static final String ATTR_DEF_AUTO_GEN_STR = "AttrDefAutoGen";
   public static final String ATTR_DEF_WF_REQUIRED_STR = "AttrDefWfRequired";
   public static final String ATTR_DEF_COLUMN_SOURCE_STR = "AttrDefColumnSource";
   public static final String ATTR_DEF_WIDGET_NAME_STR = "AttrDefWidgetName";
   public static final String ATTR_DEF_WIDGET_DATA_STR = "AttrDefWidgetData";
   public static final String ATTR_DEF_HELP_TEXT_STR = "AttrDefHelpText";
   public static final String ATTR_DEF_USER_COMMENT_STR = "AttrDefUserComment";
   public static final String ATTR_DEF_LANGUAGE_STR = "AttrDefLanguage";
   public static final String ATTR_DEF_ORDERING_STR = "AttrDefOrdering";
   public static final String ATTR_DEF_DATA_TYPE_STR = "AttrDefDataType";
   public static final String ATTR_DEF_EXTENSIBLE_ORDINAL_STR = "AttrDefExtensibleOrdinal";
   public static final String ATTR_DEF_KEY_FIELD_STR = "AttrDefKeyField";
   public static final String ATTR_DEF_SEARCHABLE_STR = "AttrDefSearchable";
   public static final String ATTR_DEF_SUMMARY_STR = "AttrDefSummary";
   public static final String ATTR_DEF_VISIBLE_STR = "AttrDefVisible";
   public static final String ATTR_DEF_DEFAULT_LABEL_STR = "AttrDefDefaultLabel";
   public static final String ATTR_DEF_ORDER_BY_STR = "AttrDefOrderBy";
   public static final String ATTR_DEF_ATTRIBUTE_TYPE_STR = "AttrDefAttributeType";
   public static final String ATTR_DEF_BEAN_PROPERTY_NAME_STR = "AttrDefBeanPropertyName";
   public static final String ATTR_DEF_SUPPRESS_BEAN_PROPERTY_STR = "AttrDefSuppressBeanProperty";
   public static final String ATTR_DEF_GROUP_SPLIT_STR = "AttrDefGroupSplit";
   public static final String ATTR_DEF_GROUP_NAME_STR = "AttrDefGroupName";
   /**
    * The string is "AttrDefToolTip" with a capital T, although the constant names spell TOOLTIP.
    * Lookups must use the string as written here.
    */
   public static final String ATTR_DEF_TOOLTIP_STR = "AttrDefToolTip";
   public static final String ATTR_DEF_FILTERABLE_STR = "AttrDefFilterable";
   public static final String ATTR_DEF_SHARABLE_STR = "AttrDefSharable";
   public static final String ATTR_DEF_TRANSLATABLE_STR = "AttrDefTranslatable";
   /**
    * Likewise the string is "AttrDefMetaKey" while the constant names use METAKEY.
    * getInstance("AttrDefMetakey") returns null.
    */
   public static final String ATTR_DEF_METAKEY_STR = "AttrDefMetaKey";
   public static final String ATTR_DEF_PERSISTENCE_TYPE_STR = "AttrDefPersistenceType";
   /**
    * The Reference group covers codes 75 through 83. Its type entry is spelled
    * "ReferenceReferenceType", with the word repeated, and that is the only string that resolves
    * to it.
    */
   public static final String REFERENCE_ID_STR = "ReferenceId";
   public static final String REFERENCE_PARENT_RELATION_ID_STR = "ReferenceParentRelationId";
   public static final String REFERENCE_MANAGED_OBJECT_REF_ID_STR = "ReferenceManagedObjectRefId";
   public static final String REFERENCE_REFERENCE_TYPE_STR = "ReferenceReferenceType";
   public static final String REFERENCE_SNAPSHOT_POLICY_STR = "ReferenceSnapshotPolicy";
   public static final String REFERENCE_DEMOTION_POLICY_STR = "ReferenceDemotionPolicy";
   public static final String REFERENCE_PROMOTION_POLICY_STR = "ReferencePromotionPolicy";
   public static final String REFERENCE_DELETION_POLICY_STR = "ReferenceDeletionPolicy";
   public static final String REFERENCE_EXPORT_POLICY_STR = "ReferenceExportPolicy";
   /**
    * The Key group holds the last four properties, codes 84 through 87.
    */
   public static final String KEY_ID_STR = "KeyId";
   public static final String KEY_PARENT_REFERENCE_ID_STR = "KeyParentReferenceId";
   /**
    * "KeyAttrDefName" is separate from "AttrDefName". The first resolves to code 86 and the second
    * to code 44.
    */
   public static final String KEY_ATTR_DEF_NAME_STR = "KeyAttrDefName";
   /**
    * This is the last string constant. A new property needs a string here, a new _VAL, a
    * PROP_COUNT increase, an instance, and one put in each of the three map sections of the static
    * block. Otherwise getInstance or toString returns null for it.
    */
   public static final String KEY_SEQUENCE_STR = "KeySequence";

   /** 
    * Unique integer values for the enum properties
    */

   public static final int ID_VAL = 1;
   /**
    * Codes run without gaps from 1 (ID_VAL) to 87. No property uses 0, so getInstance(0) returns
    * null.
    */
   public static final int NAME_VAL = 2;
   public static final int DISPLAY_NAME_VAL = 3;
   public static final int DESCRIPTION_VAL = 4;
   public static final int DATA_SOURCE_LABEL_VAL = 5;
   public static final int WORKFLOW_CREATE_ID_VAL = 6;
   public static final int WORKFLOW_EDIT_ID_VAL = 7;
   public static final int ICON_PATH_VAL = 8;
   public static final int DEF_LOGICAL_PATH_VAL = 9;
   public static final int USER_APPL_URL_VAL = 10;
   public static final int JAVA_CLASS_NAME_VAL = 11;
   public static final int SITE_AFFINITY_VAL = 12;
   public static final int ELIGIBILITIES_CLASS_NAME_VAL = 13;
   public static final int VERSION_VAL = 14;
   public static final int EDITOR_STYLE_VAL = 15;
   public static final int SMALL_ICON_PATH_VAL = 16;
   public static final int LARGE_ICON_PATH_VAL = 17;
   public static final int DEFAULT_THUMBNAIL_PATH_VAL = 18;
   public static final int WRAPPER_SPEC_VAL = 19;
   public static final int WORKFLOW_TRANSLATE_ID_VAL = 20;
   public static final int MLC_OPTIONS_VAL = 21;
   public static final int ML_SET_FOLDER_VAL = 22;
   public static final int ML_CUST_FLDR_CLS_NAME_VAL = 23;
   public static final int ML_SHARE_CHANNELS_VAL = 24;
   public static final int ML_SHARE_CATEGORIES_VAL = 25;
   public static final int ML_SHARE_SCHEDULES_VAL = 26;
   public static final int TARGETABLE_VAL = 27;
   /**
    * PERSISTENCE_TYPE_VAL is 28 and ATTR_DEF_PERSISTENCE_TYPE_VAL is 74. Codes follow the
    * declaration order of the strings, not any shared meaning between similar names.
    */
   public static final int PERSISTENCE_TYPE_VAL = 28;
   public static final int CHANGE_DATE_VAL = 29;
   public static final int CHANGE_PENDING_VAL = 30;
   /**
    * RELATION_ID_VAL is 31, so the thirty properties without a group prefix occupy 1 to 30. The
    * relation group takes the ten codes 31 to 40.
    */
   public static final int RELATION_ID_VAL = 31;
   public static final int RELATION_PARENT_OBJECT_TYPE_ID_VAL = 32;
   public static final int RELATION_PARENT_RELATION_ID_VAL = 33;
   public static final int RELATION_NAME_VAL = 34;
   public static final int RELATION_DISPLAY_NAME_VAL = 35;
   public static final int RELATION_DB_SCHEMA_VAL = 36;
   public static final int RELATION_MINIMUM_VAL = 37;
   public static final int RELATION_MAXIMUM_VAL = 38;
   public static final int RELATION_BEAN_PROPERTY_NAME_VAL = 39;
   public static final int RELATION_SUPPRESS_BEAN_PROPERTY_VAL = 40;
   /**
    * The AttrDef codes span 41 to 74, thirty-four values in all, in the same order as their string
    * constants.
    */
   public static final int ATTR_DEF_ID_VAL = 41;
   public static final int ATTR_DEF_PARENT_RELATION_ID_VAL = 42;
   public static final int ATTR_DEF_REF_ATTR_DEF_VAL = 43;
   public static final int ATTR_DEF_NAME_VAL = 44;
   public static final int ATTR_DEF_DISPLAY_NAME_VAL = 45;
   public static final int ATTR_DEF_REQUIRED_VAL = 46;
   public static final int ATTR_DEF_AUTO_GEN_VAL = 47;
   public static final int ATTR_DEF_WF_REQUIRED_VAL = 48;
   public static final int ATTR_DEF_COLUMN_SOURCE_VAL = 49;
   public static final int ATTR_DEF_WIDGET_NAME_VAL = 50;
   public static final int ATTR_DEF_WIDGET_DATA_VAL = 51;
   public static final int ATTR_DEF_HELP_TEXT_VAL = 52;
   public static final int ATTR_DEF_USER_COMMENT_VAL = 53;
   public static final int ATTR_DEF_LANGUAGE_VAL = 54;
   public static final int ATTR_DEF_ORDERING_VAL = 55;
   public static final int ATTR_DEF_DATA_TYPE_VAL = 56;
   public static final int ATTR_DEF_EXTENSIBLE_ORDINAL_VAL = 57;
   public static final int ATTR_DEF_KEY_FIELD_VAL = 58;
   public static final int ATTR_DEF_SEARCHABLE_VAL = 59;
   public static final int ATTR_DEF_SUMMARY_VAL = 60;
   public static final int ATTR_DEF_VISIBLE_VAL = 61;
   public static final int ATTR_DEF_DEFAULT_LABEL_VAL = 62;
   public static final int ATTR_DEF_ORDER_BY_VAL = 63;
   public static final int ATTR_DEF_ATTRIBUTE_TYPE_VAL = 64;
   public static final int ATTR_DEF_BEAN_PROPERTY_NAME_VAL = 65;
   public static final int ATTR_DEF_SUPPRESS_BEAN_PROPERTY_VAL = 66;
   public static final int ATTR_DEF_GROUP_SPLIT_VAL = 67;
   public static final int ATTR_DEF_GROUP_NAME_VAL = 68;
   /**
    * ATTR_DEF_TOOLTIP_VAL is 69. Through valStrMap, toString on this instance returns
    * "AttrDefToolTip".
    */
   public static final int ATTR_DEF_TOOLTIP_VAL = 69;
   public static final int ATTR_DEF_FILTERABLE_VAL = 70;
   public static final int ATTR_DEF_SHARABLE_VAL = 71;
   public static final int ATTR_DEF_TRANSLATABLE_VAL = 72;
   public static final int ATTR_DEF_METAKEY_VAL = 73;
   public static final int ATTR_DEF_PERSISTENCE_TYPE_VAL = 74;
   /**
    * The Reference codes span 75 to 83, nine values.
    */
   public static final int REFERENCE_ID_VAL = 75;
   public static final int REFERENCE_PARENT_RELATION_ID_VAL = 76;
   public static final int REFERENCE_MANAGED_OBJECT_REF_ID_VAL = 77;
   public static final int REFERENCE_REFERENCE_TYPE_VAL = 78;
   public static final int REFERENCE_SNAPSHOT_POLICY_VAL = 79;
   public static final int REFERENCE_DEMOTION_POLICY_VAL = 80;
   public static final int REFERENCE_PROMOTION_POLICY_VAL = 81;
   public static final int REFERENCE_DELETION_POLICY_VAL = 82;
   public static final int REFERENCE_EXPORT_POLICY_VAL = 83;
   /**
    * The Key codes span 84 to 87.
    */
   public static final int KEY_ID_VAL = 84;
   public static final int KEY_PARENT_REFERENCE_ID_VAL = 85;
   public static final int KEY_ATTR_DEF_NAME_VAL = 86;
   /**
    * KEY_SEQUENCE_VAL is the highest code and equals PROP_COUNT. A new property would take 88, and
    * PROP_COUNT should grow with it, because that count also sizes the three maps.
    */
   public static final int KEY_SEQUENCE_VAL = 87;

   /**
    * The number of enum properties referenced in this class.
    */
   protected static final int PROP_COUNT = 87;

   /**
    * Generated objects for the enum properties
    */

   public static final ObjectTypeProp ID = new ObjectTypeProp(ID_VAL);
   /**
    * Instances are created here, before the three map fields are initialized, because static
    * fields initialize in textual order. The constructor therefore must not touch the maps: they
    * are still null while these lines run, and registering from the constructor would throw a
    * NullPointerException during class loading.
    */
   public static final ObjectTypeProp NAME = new ObjectTypeProp(NAME_VAL);
   public static final ObjectTypeProp DISPLAY_NAME = new ObjectTypeProp(DISPLAY_NAME_VAL);
   public static final ObjectTypeProp DESCRIPTION = new ObjectTypeProp(DESCRIPTION_VAL);
   public static final ObjectTypeProp DATA_SOURCE_LABEL = new ObjectTypeProp(DATA_SOURCE_LABEL_VAL);
   public static final ObjectTypeProp WORKFLOW_CREATE_ID = new ObjectTypeProp(WORKFLOW_CREATE_ID_VAL);
   public static final ObjectTypeProp WORKFLOW_EDIT_ID = new ObjectTypeProp(WORKFLOW_EDIT_ID_VAL);
   public static final ObjectTypeProp ICON_PATH = new ObjectTypeProp(ICON_PATH_VAL);
   public static final ObjectTypeProp DEF_LOGICAL_PATH = new ObjectTypeProp(DEF_LOGICAL_PATH_VAL);
   public static final ObjectTypeProp USER_APPL_URL = new ObjectTypeProp(USER_APPL_URL_VAL);
   public static final ObjectTypeProp JAVA_CLASS_NAME = new ObjectTypeProp(JAVA_CLASS_NAME_VAL);
   public static final ObjectTypeProp SITE_AFFINITY = new ObjectTypeProp(SITE_AFFINITY_VAL);
   public static final ObjectTypeProp ELIGIBILITIES_CLASS_NAME = new ObjectTypeProp(ELIGIBILITIES_CLASS_NAME_VAL);
   public static final ObjectTypeProp VERSION = new ObjectTypeProp(VERSION_VAL);
   public static final ObjectTypeProp EDITOR_STYLE = new ObjectTypeProp(EDITOR_STYLE_VAL);
   public static final ObjectTypeProp SMALL_ICON_PATH = new ObjectTypeProp(SMALL_ICON_PATH_VAL);
   public static final ObjectTypeProp LARGE_ICON_PATH = new ObjectTypeProp(LARGE_ICON_PATH_VAL);
   public static final ObjectTypeProp DEFAULT_THUMBNAIL_PATH = new ObjectTypeProp(DEFAULT_THUMBNAIL_PATH_VAL);
   public static final ObjectTypeProp WRAPPER_SPEC = new ObjectTypeProp(WRAPPER_SPEC_VAL);
   public static final ObjectTypeProp WORKFLOW_TRANSLATE_ID = new ObjectTypeProp(WORKFLOW_TRANSLATE_ID_VAL);
   public static final ObjectTypeProp MLC_OPTIONS = new ObjectTypeProp(MLC_OPTIONS_VAL);
   public static final ObjectTypeProp ML_SET_FOLDER = new ObjectTypeProp(ML_SET_FOLDER_VAL);
   public static final ObjectTypeProp ML_CUST_FLDR_CLS_NAME = new ObjectTypeProp(ML_CUST_FLDR_CLS_NAME_VAL);
   public static final ObjectTypeProp ML_SHARE_CHANNELS = new ObjectTypeProp(ML_SHARE_CHANNELS_VAL);
   public static final ObjectTypeProp ML_SHARE_CATEGORIES = new ObjectTypeProp(ML_SHARE_CATEGORIES_VAL);
   public static final ObjectTypeProp ML_SHARE_SCHEDULES = new ObjectTypeProp(ML_SHARE_SCHEDULES_VAL);
   public static final ObjectTypeProp TARGETABLE = new ObjectTypeProp(TARGETABLE_VAL);
   public static final ObjectTypeProp PERSISTENCE_TYPE = new ObjectTypeProp(PERSISTENCE_TYPE_VAL);
   public static final ObjectTypeProp CHANGE_DATE = new ObjectTypeProp(CHANGE_DATE_VAL);
   public static final ObjectTypeProp CHANGE_PENDING = new ObjectTypeProp(CHANGE_PENDING_VAL);
   /**
    * Relation instances start here. Each field receives its own object, so identity comparison
    * with == tells properties apart.
    */
   public static final ObjectTypeProp RELATION_ID = new ObjectTypeProp(RELATION_ID_VAL);
   public static final ObjectTypeProp RELATION_PARENT_OBJECT_TYPE_ID = new ObjectTypeProp(RELATION_PARENT_OBJECT_TYPE_ID_VAL);
   public static final ObjectTypeProp RELATION_PARENT_RELATION_ID = new ObjectTypeProp(RELATION_PARENT_RELATION_ID_VAL);
   public static final ObjectTypeProp RELATION_NAME = new ObjectTypeProp(RELATION_NAME_VAL);
   public static final ObjectTypeProp RELATION_DISPLAY_NAME = new ObjectTypeProp(RELATION_DISPLAY_NAME_VAL);
   public static final ObjectTypeProp RELATION_DB_SCHEMA = new ObjectTypeProp(RELATION_DB_SCHEMA_VAL);
   public static final ObjectTypeProp RELATION_MINIMUM = new ObjectTypeProp(RELATION_MINIMUM_VAL);
   public static final ObjectTypeProp RELATION_MAXIMUM = new ObjectTypeProp(RELATION_MAXIMUM_VAL);
   public static final ObjectTypeProp RELATION_BEAN_PROPERTY_NAME = new ObjectTypeProp(RELATION_BEAN_PROPERTY_NAME_VAL);
   public static final ObjectTypeProp RELATION_SUPPRESS_BEAN_PROPERTY = new ObjectTypeProp(RELATION_SUPPRESS_BEAN_PROPERTY_VAL);
   /**
    * The AttrDef instances follow, one per code from 41 to 74.
    */
   public static final ObjectTypeProp ATTR_DEF_ID = new ObjectTypeProp(ATTR_DEF_ID_VAL);
   public static final ObjectTypeProp ATTR_DEF_PARENT_RELATION_ID = new ObjectTypeProp(ATTR_DEF_PARENT_RELATION_ID_VAL);
   public static final ObjectTypeProp ATTR_DEF_REF_ATTR_DEF = new ObjectTypeProp(ATTR_DEF_REF_ATTR_DEF_VAL);
   public static final ObjectTypeProp ATTR_DEF_NAME = new ObjectTypeProp(ATTR_DEF_NAME_VAL);
   public static final ObjectTypeProp ATTR_DEF_DISPLAY_NAME = new ObjectTypeProp(ATTR_DEF_DISPLAY_NAME_VAL);
   public static final ObjectTypeProp ATTR_DEF_REQUIRED = new ObjectTypeProp(ATTR_DEF_REQUIRED_VAL);
   public static final ObjectTypeProp ATTR_DEF_AUTO_GEN = new ObjectTypeProp(ATTR_DEF_AUTO_GEN_VAL);
   public static final ObjectTypeProp ATTR_DEF_WF_REQUIRED = new ObjectTypeProp(ATTR_DEF_WF_REQUIRED_VAL);
   public static final ObjectTypeProp ATTR_DEF_COLUMN_SOURCE = new ObjectTypeProp(ATTR_DEF_COLUMN_SOURCE_VAL);
   public static final ObjectTypeProp ATTR_DEF_WIDGET_NAME = new ObjectTypeProp(ATTR_DEF_WIDGET_NAME_VAL);
   public static final ObjectTypeProp ATTR_DEF_WIDGET_DATA = new ObjectTypeProp(ATTR_DEF_WIDGET_DATA_VAL);
   public static final ObjectTypeProp ATTR_DEF_HELP_TEXT = new ObjectTypeProp(ATTR_DEF_HELP_TEXT_VAL);
   public static final ObjectTypeProp ATTR_DEF_USER_COMMENT = new ObjectTypeProp(ATTR_DEF_USER_COMMENT_VAL);
   public static final ObjectTypeProp ATTR_DEF_LANGUAGE = new ObjectTypeProp(ATTR_DEF_LANGUAGE_VAL);
   public static final ObjectTypeProp ATTR_DEF_ORDERING = new ObjectTypeProp(ATTR_DEF_ORDERING_VAL);
   public static final ObjectTypeProp ATTR_DEF_DATA_TYPE = new ObjectTypeProp(ATTR_DEF_DATA_TYPE_VAL);
   public static final ObjectTypeProp ATTR_DEF_EXTENSIBLE_ORDINAL = new ObjectTypeProp(ATTR_DEF_EXTENSIBLE_ORDINAL_VAL);
   public static final ObjectTypeProp ATTR_DEF_KEY_FIELD = new ObjectTypeProp(ATTR_DEF_KEY_FIELD_VAL);
   public static final ObjectTypeProp ATTR_DEF_SEARCHABLE = new ObjectTypeProp(ATTR_DEF_SEARCHABLE_VAL);
   public static final ObjectTypeProp ATTR_DEF_SUMMARY = new ObjectTypeProp(ATTR_DEF_SUMMARY_VAL);
   public static final ObjectTypeProp ATTR_DEF_VISIBLE = new ObjectTypeProp(ATTR_DEF_VISIBLE_VAL);
   public static final ObjectTypeProp ATTR_DEF_DEFAULT_LABEL = new ObjectTypeProp(ATTR_DEF_DEFAULT_LABEL_VAL);
   public static final ObjectTypeProp ATTR_DEF_ORDER_BY = new ObjectTypeProp(ATTR_DEF_ORDER_BY_VAL);
   public static final ObjectTypeProp ATTR_DEF_ATTRIBUTE_TYPE = new ObjectTypeProp(ATTR_DEF_ATTRIBUTE_TYPE_VAL);
   public static final ObjectTypeProp ATTR_DEF_BEAN_PROPERTY_NAME = new ObjectTypeProp(ATTR_DEF_BEAN_PROPERTY_NAME_VAL);
   public static final ObjectTypeProp ATTR_DEF_SUPPRESS_BEAN_PROPERTY = new ObjectTypeProp(ATTR_DEF_SUPPRESS_BEAN_PROPERTY_VAL);
   public static final ObjectTypeProp ATTR_DEF_GROUP_SPLIT = new ObjectTypeProp(ATTR_DEF_GROUP_SPLIT_VAL);
   public static final ObjectTypeProp ATTR_DEF_GROUP_NAME = new ObjectTypeProp(ATTR_DEF_GROUP_NAME_VAL);
   public static final ObjectTypeProp ATTR_DEF_TOOLTIP = new ObjectTypeProp(ATTR_DEF_TOOLTIP_VAL);
   public static final ObjectTypeProp ATTR_DEF_FILTERABLE = new ObjectTypeProp(ATTR_DEF_FILTERABLE_VAL);
   public static final ObjectTypeProp ATTR_DEF_SHARABLE = new ObjectTypeProp(ATTR_DEF_SHARABLE_VAL);
   public static final ObjectTypeProp ATTR_DEF_TRANSLATABLE = new ObjectTypeProp(ATTR_DEF_TRANSLATABLE_VAL);
   public static final ObjectTypeProp ATTR_DEF_METAKEY = new ObjectTypeProp(ATTR_DEF_METAKEY_VAL);
   public static final ObjectTypeProp ATTR_DEF_PERSISTENCE_TYPE = new ObjectTypeProp(ATTR_DEF_PERSISTENCE_TYPE_VAL);
   /**
    * The Reference instances take codes 75 to 83.
    */
   public static final ObjectTypeProp REFERENCE_ID = new ObjectTypeProp(REFERENCE_ID_VAL);
   public static final ObjectTypeProp REFERENCE_PARENT_RELATION_ID = new ObjectTypeProp(REFERENCE_PARENT_RELATION_ID_VAL);
   public static final ObjectTypeProp REFERENCE_MANAGED_OBJECT_REF_ID = new ObjectTypeProp(REFERENCE_MANAGED_OBJECT_REF_ID_VAL);
   public static final ObjectTypeProp REFERENCE_REFERENCE_TYPE = new ObjectTypeProp(REFERENCE_REFERENCE_TYPE_VAL);
   public static final ObjectTypeProp REFERENCE_SNAPSHOT_POLICY = new ObjectTypeProp(REFERENCE_SNAPSHOT_POLICY_VAL);
   public static final ObjectTypeProp REFERENCE_DEMOTION_POLICY = new ObjectTypeProp(REFERENCE_DEMOTION_POLICY_VAL);
   public static final ObjectTypeProp REFERENCE_PROMOTION_POLICY = new ObjectTypeProp(REFERENCE_PROMOTION_POLICY_VAL);
   public static final ObjectTypeProp REFERENCE_DELETION_POLICY = new ObjectTypeProp(REFERENCE_DELETION_POLICY_VAL);
   public static final ObjectTypeProp REFERENCE_EXPORT_POLICY = new ObjectTypeProp(REFERENCE_EXPORT_POLICY_VAL);
   /**
    * The Key instances take the last codes, 84 to 87.
    */
   public static final ObjectTypeProp KEY_ID = new ObjectTypeProp(KEY_ID_VAL);
   public static final ObjectTypeProp KEY_PARENT_REFERENCE_ID = new ObjectTypeProp(KEY_PARENT_REFERENCE_ID_VAL);
   public static final ObjectTypeProp KEY_ATTR_DEF_NAME = new ObjectTypeProp(KEY_ATTR_DEF_NAME_VAL);
   /**
    * This is the last instance. Because field initializers finish before the static block below
    * runs, every constant exists by then, so none of the puts stores a null value.
    */
   public static final ObjectTypeProp KEY_SEQUENCE = new ObjectTypeProp(KEY_SEQUENCE_VAL);
   
   /**
    * Maps String values to property objects.
    */
   private static HashMap<String, ObjectTypeProp> strObjMap = new HashMap<String, ObjectTypeProp>(PROP_COUNT);
   /** Maps index values to property objects. */
   private static HashMap<Integer, ObjectTypeProp> valObjMap = new HashMap<Integer, ObjectTypeProp>(PROP_COUNT);
   /** Maps index values to string values. */
   private static HashMap<Integer, String> valStrMap = new HashMap<Integer, String>(PROP_COUNT);
   /**
    * Initializes the string-to-object, value-to-object and value-to-string maps.
    */
   static {
      // Each instance is registered under its string key. getInstance(String) reads only this map,
      // so a property left out here could still be reached by number but not by name. The maps
      // were created with capacity PROP_COUNT, 87. HashMap rounds that up to 128, with a resize
      // threshold of 96 at the default 0.75 load factor, so the 87 puts per map finish without
      // rehashing.
      strObjMap.put(ID_STR, ID);
      strObjMap.put(NAME_STR, NAME);
      strObjMap.put(DISPLAY_NAME_STR, DISPLAY_NAME);
      strObjMap.put(DESCRIPTION_STR, DESCRIPTION);
      strObjMap.put(DATA_SOURCE_LABEL_STR, DATA_SOURCE_LABEL);
      strObjMap.put(WORKFLOW_CREATE_ID_STR, WORKFLOW_CREATE_ID);
      strObjMap.put(WORKFLOW_EDIT_ID_STR, WORKFLOW_EDIT_ID);
      strObjMap.put(ICON_PATH_STR, ICON_PATH);
      strObjMap.put(DEF_LOGICAL_PATH_STR, DEF_LOGICAL_PATH);
      strObjMap.put(USER_APPL_URL_STR, USER_APPL_URL);
      strObjMap.put(JAVA_CLASS_NAME_STR, JAVA_CLASS_NAME);
      strObjMap.put(SITE_AFFINITY_STR, SITE_AFFINITY);
      strObjMap.put(ELIGIBILITIES_CLASS_NAME_STR, ELIGIBILITIES_CLASS_NAME);
      strObjMap.put(VERSION_STR, VERSION);
      strObjMap.put(EDITOR_STYLE_STR, EDITOR_STYLE);
      strObjMap.put(SMALL_ICON_PATH_STR, SMALL_ICON_PATH);
      strObjMap.put(LARGE_ICON_PATH_STR, LARGE_ICON_PATH);
      strObjMap.put(DEFAULT_THUMBNAIL_PATH_STR, DEFAULT_THUMBNAIL_PATH);
      strObjMap.put(WRAPPER_SPEC_STR, WRAPPER_SPEC);
      strObjMap.put(WORKFLOW_TRANSLATE_ID_STR, WORKFLOW_TRANSLATE_ID);
      strObjMap.put(MLC_OPTIONS_STR, MLC_OPTIONS);
      strObjMap.put(ML_SET_FOLDER_STR, ML_SET_FOLDER);
      strObjMap.put(ML_CUST_FLDR_CLS_NAME_STR, ML_CUST_FLDR_CLS_NAME);
      strObjMap.put(ML_SHARE_CHANNELS_STR, ML_SHARE_CHANNELS);
      strObjMap.put(ML_SHARE_CATEGORIES_STR, ML_SHARE_CATEGORIES);
      strObjMap.put(ML_SHARE_SCHEDULES_STR, ML_SHARE_SCHEDULES);
      strObjMap.put(TARGETABLE_STR, TARGETABLE);
      strObjMap.put(PERSISTENCE_TYPE_STR, PERSISTENCE_TYPE);
      strObjMap.put(CHANGE_DATE_STR, CHANGE_DATE);
      strObjMap.put(CHANGE_PENDING_STR, CHANGE_PENDING);
      // Relation entries start here. Their keys carry the Relation prefix, so they cannot collide
      // with the unprefixed "Name" or "DisplayName" registered above.
      strObjMap.put(RELATION_ID_STR, RELATION_ID);
      strObjMap.put(RELATION_PARENT_OBJECT_TYPE_ID_STR, RELATION_PARENT_OBJECT_TYPE_ID);
      strObjMap.put(RELATION_PARENT_RELATION_ID_STR, RELATION_PARENT_RELATION_ID);
      strObjMap.put(RELATION_NAME_STR, RELATION_NAME);
      strObjMap.put(RELATION_DISPLAY_NAME_STR, RELATION_DISPLAY_NAME);
      strObjMap.put(RELATION_DB_SCHEMA_STR, RELATION_DB_SCHEMA);
      strObjMap.put(RELATION_MINIMUM_STR, RELATION_MINIMUM);
      strObjMap.put(RELATION_MAXIMUM_STR, RELATION_MAXIMUM);
      strObjMap.put(RELATION_BEAN_PROPERTY_NAME_STR, RELATION_BEAN_PROPERTY_NAME);
      strObjMap.put(RELATION_SUPPRESS_BEAN_PROPERTY_STR, RELATION_SUPPRESS_BEAN_PROPERTY);
      strObjMap.put(ATTR_DEF_ID_STR, ATTR_DEF_ID);
      strObjMap.put(ATTR_DEF_PARENT_RELATION_ID_STR, ATTR_DEF_PARENT_RELATION_ID);
      strObjMap.put(ATTR_DEF_REF_ATTR_DEF_STR, ATTR_DEF_REF_ATTR_DEF);
      strObjMap.put(ATTR_DEF_NAME_STR, ATTR_DEF_NAME);
      strObjMap.put(ATTR_DEF_DISPLAY_NAME_STR, ATTR_DEF_DISPLAY_NAME);
      strObjMap.put(ATTR_DEF_REQUIRED_STR, ATTR_DEF_REQUIRED);
      strObjMap.put(ATTR_DEF_AUTO_GEN_STR, ATTR_DEF_AUTO_GEN);
      strObjMap.put(ATTR_DEF_WF_REQUIRED_STR, ATTR_DEF_WF_REQUIRED);
      strObjMap.put(ATTR_DEF_COLUMN_SOURCE_STR, ATTR_DEF_COLUMN_SOURCE);
      strObjMap.put(ATTR_DEF_WIDGET_NAME_STR, ATTR_DEF_WIDGET_NAME);
      strObjMap.put(ATTR_DEF_WIDGET_DATA_STR, ATTR_DEF_WIDGET_DATA);
      strObjMap.put(ATTR_DEF_HELP_TEXT_STR, ATTR_DEF_HELP_TEXT);
      strObjMap.put(ATTR_DEF_USER_COMMENT_STR, ATTR_DEF_USER_COMMENT);
      strObjMap.put(ATTR_DEF_LANGUAGE_STR, ATTR_DEF_LANGUAGE);
      strObjMap.put(ATTR_DEF_ORDERING_STR, ATTR_DEF_ORDERING);
      strObjMap.put(ATTR_DEF_DATA_TYPE_STR, ATTR_DEF_DATA_TYPE);
      strObjMap.put(ATTR_DEF_EXTENSIBLE_ORDINAL_STR, ATTR_DEF_EXTENSIBLE_ORDINAL);
      strObjMap.put(ATTR_DEF_KEY_FIELD_STR, ATTR_DEF_KEY_FIELD);
      strObjMap.put(ATTR_DEF_SEARCHABLE_STR, ATTR_DEF_SEARCHABLE);
      strObjMap.put(ATTR_DEF_SUMMARY_STR, ATTR_DEF_SUMMARY);
      strObjMap.put(ATTR_DEF_VISIBLE_STR, ATTR_DEF_VISIBLE);
      strObjMap.put(ATTR_DEF_DEFAULT_LABEL_STR, ATTR_DEF_DEFAULT_LABEL);
      strObjMap.put(ATTR_DEF_ORDER_BY_STR, ATTR_DEF_ORDER_BY);
      strObjMap.put(ATTR_DEF_ATTRIBUTE_TYPE_STR, ATTR_DEF_ATTRIBUTE_TYPE);
      strObjMap.put(ATTR_DEF_BEAN_PROPERTY_NAME_STR, ATTR_DEF_BEAN_PROPERTY_NAME);
      strObjMap.put(ATTR_DEF_SUPPRESS_BEAN_PROPERTY_STR, ATTR_DEF_SUPPRESS_BEAN_PROPERTY);
      strObjMap.put(ATTR_DEF_GROUP_SPLIT_STR, ATTR_DEF_GROUP_SPLIT);
      strObjMap.put(ATTR_DEF_GROUP_NAME_STR, ATTR_DEF_GROUP_NAME);
      strObjMap.put(ATTR_DEF_TOOLTIP_STR, ATTR_DEF_TOOLTIP);
      strObjMap.put(ATTR_DEF_FILTERABLE_STR, ATTR_DEF_FILTERABLE);
      strObjMap.put(ATTR_DEF_SHARABLE_STR, ATTR_DEF_SHARABLE);
      strObjMap.put(ATTR_DEF_TRANSLATABLE_STR, ATTR_DEF_TRANSLATABLE);
      strObjMap.put(ATTR_DEF_METAKEY_STR, ATTR_DEF_METAKEY);
      strObjMap.put(ATTR_DEF_PERSISTENCE_TYPE_STR, ATTR_DEF_PERSISTENCE_TYPE);
      // Reference entries start here, followed by the four Key entries.
      strObjMap.put(REFERENCE_ID_STR, REFERENCE_ID);
      strObjMap.put(REFERENCE_PARENT_RELATION_ID_STR, REFERENCE_PARENT_RELATION_ID);
      strObjMap.put(REFERENCE_MANAGED_OBJECT_REF_ID_STR, REFERENCE_MANAGED_OBJECT_REF_ID);
      strObjMap.put(REFERENCE_REFERENCE_TYPE_STR, REFERENCE_REFERENCE_TYPE);
      strObjMap.put(REFERENCE_SNAPSHOT_POLICY_STR, REFERENCE_SNAPSHOT_POLICY);
      strObjMap.put(REFERENCE_DEMOTION_POLICY_STR, REFERENCE_DEMOTION_POLICY);
      strObjMap.put(REFERENCE_PROMOTION_POLICY_STR, REFERENCE_PROMOTION_POLICY);
      strObjMap.put(REFERENCE_DELETION_POLICY_STR, REFERENCE_DELETION_POLICY);
      strObjMap.put(REFERENCE_EXPORT_POLICY_STR, REFERENCE_EXPORT_POLICY);
      strObjMap.put(KEY_ID_STR, KEY_ID);
      strObjMap.put(KEY_PARENT_REFERENCE_ID_STR, KEY_PARENT_REFERENCE_ID);
      strObjMap.put(KEY_ATTR_DEF_NAME_STR, KEY_ATTR_DEF_NAME);
      // After this put, strObjMap holds 87 entries, one for each string constant.
      strObjMap.put(KEY_SEQUENCE_STR, KEY_SEQUENCE);

      // The int codes are autoboxed to Integer here, and getInstance(int) boxes its argument the
      // same way, so equal ints find the same entry. If a code were duplicated by mistake, the
      // later put would silently replace the earlier instance, and getInstance would return only
      // the later one.
      valObjMap.put(ID_VAL, ID);
      valObjMap.put(NAME_VAL, NAME);
      valObjMap.put(DISPLAY_NAME_VAL, DISPLAY_NAME);
      valObjMap.put(DESCRIPTION_VAL, DESCRIPTION);
      valObjMap.put(DATA_SOURCE_LABEL_VAL, DATA_SOURCE_LABEL);
      valObjMap.put(WORKFLOW_CREATE_ID_VAL, WORKFLOW_CREATE_ID);
      valObjMap.put(WORKFLOW_EDIT_ID_VAL, WORKFLOW_EDIT_ID);
      valObjMap.put(ICON_PATH_VAL, ICON_PATH);
      valObjMap.put(DEF_LOGICAL_PATH_VAL, DEF_LOGICAL_PATH);
      valObjMap.put(USER_APPL_URL_VAL, USER_APPL_URL);
      valObjMap.put(JAVA_CLASS_NAME_VAL, JAVA_CLASS_NAME);
      valObjMap.put(SITE_AFFINITY_VAL, SITE_AFFINITY);
      valObjMap.put(ELIGIBILITIES_CLASS_NAME_VAL, ELIGIBILITIES_CLASS_NAME);
      valObjMap.put(VERSION_VAL, VERSION);
      valObjMap.put(EDITOR_STYLE_VAL, EDITOR_STYLE);
      valObjMap.put(SMALL_ICON_PATH_VAL, SMALL_ICON_PATH);
      valObjMap.put(LARGE_ICON_PATH_VAL, LARGE_ICON_PATH);
      valObjMap.put(DEFAULT_THUMBNAIL_PATH_VAL, DEFAULT_THUMBNAIL_PATH);
      valObjMap.put(WRAPPER_SPEC_VAL, WRAPPER_SPEC);
      valObjMap.put(WORKFLOW_TRANSLATE_ID_VAL, WORKFLOW_TRANSLATE_ID);
      valObjMap.put(MLC_OPTIONS_VAL, MLC_OPTIONS);
      valObjMap.put(ML_SET_FOLDER_VAL, ML_SET_FOLDER);
      valObjMap.put(ML_CUST_FLDR_CLS_NAME_VAL, ML_CUST_FLDR_CLS_NAME);
      valObjMap.put(ML_SHARE_CHANNELS_VAL, ML_SHARE_CHANNELS);
      valObjMap.put(ML_SHARE_CATEGORIES_VAL, ML_SHARE_CATEGORIES);
      valObjMap.put(ML_SHARE_SCHEDULES_VAL, ML_SHARE_SCHEDULES);
      valObjMap.put(TARGETABLE_VAL, TARGETABLE);
      valObjMap.put(PERSISTENCE_TYPE_VAL, PERSISTENCE_TYPE);
      valObjMap.put(CHANGE_DATE_VAL, CHANGE_DATE);
      valObjMap.put(CHANGE_PENDING_VAL, CHANGE_PENDING);
      // The relation codes 31 to 40 are registered starting here.
      valObjMap.put(RELATION_ID_VAL, RELATION_ID);
      valObjMap.put(RELATION_PARENT_OBJECT_TYPE_ID_VAL, RELATION_PARENT_OBJECT_TYPE_ID);
      valObjMap.put(RELATION_PARENT_RELATION_ID_VAL, RELATION_PARENT_RELATION_ID);
      valObjMap.put(RELATION_NAME_VAL, RELATION_NAME);
      valObjMap.put(RELATION_DISPLAY_NAME_VAL, RELATION_DISPLAY_NAME);
      valObjMap.put(RELATION_DB_SCHEMA_VAL, RELATION_DB_SCHEMA);
      valObjMap.put(RELATION_MINIMUM_VAL, RELATION_MINIMUM);
      valObjMap.put(RELATION_MAXIMUM_VAL, RELATION_MAXIMUM);
      valObjMap.put(RELATION_BEAN_PROPERTY_NAME_VAL, RELATION_BEAN_PROPERTY_NAME);
      valObjMap.put(RELATION_SUPPRESS_BEAN_PROPERTY_VAL, RELATION_SUPPRESS_BEAN_PROPERTY);
      // The AttrDef codes 41 to 74 are registered starting here.
      valObjMap.put(ATTR_DEF_ID_VAL, ATTR_DEF_ID);
      valObjMap.put(ATTR_DEF_PARENT_RELATION_ID_VAL, ATTR_DEF_PARENT_RELATION_ID);
      valObjMap.put(ATTR_DEF_REF_ATTR_DEF_VAL, ATTR_DEF_REF_ATTR_DEF);
      valObjMap.put(ATTR_DEF_NAME_VAL, ATTR_DEF_NAME);
      valObjMap.put(ATTR_DEF_DISPLAY_NAME_VAL, ATTR_DEF_DISPLAY_NAME);
      valObjMap.put(ATTR_DEF_REQUIRED_VAL, ATTR_DEF_REQUIRED);
      valObjMap.put(ATTR_DEF_AUTO_GEN_VAL, ATTR_DEF_AUTO_GEN);
      valObjMap.put(ATTR_DEF_WF_REQUIRED_VAL, ATTR_DEF_WF_REQUIRED);
      valObjMap.put(ATTR_DEF_COLUMN_SOURCE_VAL, ATTR_DEF_COLUMN_SOURCE);
      valObjMap.put(ATTR_DEF_WIDGET_NAME_VAL, ATTR_DEF_WIDGET_NAME);
      valObjMap.put(ATTR_DEF_WIDGET_DATA_VAL, ATTR_DEF_WIDGET_DATA);
      valObjMap.put(ATTR_DEF_HELP_TEXT_VAL, ATTR_DEF_HELP_TEXT);
      valObjMap.put(ATTR_DEF_USER_COMMENT_VAL, ATTR_DEF_USER_COMMENT);
      valObjMap.put(ATTR_DEF_LANGUAGE_VAL, ATTR_DEF_LANGUAGE);
      valObjMap.put(ATTR_DEF_ORDERING_VAL, ATTR_DEF_ORDERING);
      valObjMap.put(ATTR_DEF_DATA_TYPE_VAL, ATTR_DEF_DATA_TYPE);
      valObjMap.put(ATTR_DEF_EXTENSIBLE_ORDINAL_VAL, ATTR_DEF_EXTENSIBLE_ORDINAL);
      valObjMap.put(ATTR_DEF_KEY_FIELD_VAL, ATTR_DEF_KEY_FIELD);
      valObjMap.put(ATTR_DEF_SEARCHABLE_VAL, ATTR_DEF_SEARCHABLE);
      valObjMap.put(ATTR_DEF_SUMMARY_VAL, ATTR_DEF_SUMMARY);
      valObjMap.put(ATTR_DEF_VISIBLE_VAL, ATTR_DEF_VISIBLE);
      valObjMap.put(ATTR_DEF_DEFAULT_LABEL_VAL, ATTR_DEF_DEFAULT_LABEL);
      valObjMap.put(ATTR_DEF_ORDER_BY_VAL, ATTR_DEF_ORDER_BY);
      valObjMap.put(ATTR_DEF_ATTRIBUTE_TYPE_VAL, ATTR_DEF_ATTRIBUTE_TYPE);
      valObjMap.put(ATTR_DEF_BEAN_PROPERTY_NAME_VAL, ATTR_DEF_BEAN_PROPERTY_NAME);
      valObjMap.put(ATTR_DEF_SUPPRESS_BEAN_PROPERTY_VAL, ATTR_DEF_SUPPRESS_BEAN_PROPERTY);
      valObjMap.put(ATTR_DEF_GROUP_SPLIT_VAL, ATTR_DEF_GROUP_SPLIT);
      valObjMap.put(ATTR_DEF_GROUP_NAME_VAL, ATTR_DEF_GROUP_NAME);
      valObjMap.put(ATTR_DEF_TOOLTIP_VAL, ATTR_DEF_TOOLTIP);
      valObjMap.put(ATTR_DEF_FILTERABLE_VAL, ATTR_DEF_FILTERABLE);
      valObjMap.put(ATTR_DEF_SHARABLE_VAL, ATTR_DEF_SHARABLE);
      valObjMap.put(ATTR_DEF_TRANSLATABLE_VAL, ATTR_DEF_TRANSLATABLE);
      valObjMap.put(ATTR_DEF_METAKEY_VAL, ATTR_DEF_METAKEY);
      valObjMap.put(ATTR_DEF_PERSISTENCE_TYPE_VAL, ATTR_DEF_PERSISTENCE_TYPE);
      // The Reference and Key codes 75 to 87 are registered starting here.
      valObjMap.put(REFERENCE_ID_VAL, REFERENCE_ID);
      valObjMap.put(REFERENCE_PARENT_RELATION_ID_VAL, REFERENCE_PARENT_RELATION_ID);
      valObjMap.put(REFERENCE_MANAGED_OBJECT_REF_ID_VAL, REFERENCE_MANAGED_OBJECT_REF_ID);
      valObjMap.put(REFERENCE_REFERENCE_TYPE_VAL, REFERENCE_REFERENCE_TYPE);
      valObjMap.put(REFERENCE_SNAPSHOT_POLICY_VAL, REFERENCE_SNAPSHOT_POLICY);
      valObjMap.put(REFERENCE_DEMOTION_POLICY_VAL, REFERENCE_DEMOTION_POLICY);
      valObjMap.put(REFERENCE_PROMOTION_POLICY_VAL, REFERENCE_PROMOTION_POLICY);
      valObjMap.put(REFERENCE_DELETION_POLICY_VAL, REFERENCE_DELETION_POLICY);
      valObjMap.put(REFERENCE_EXPORT_POLICY_VAL, REFERENCE_EXPORT_POLICY);
      valObjMap.put(KEY_ID_VAL, KEY_ID);
      valObjMap.put(KEY_PARENT_REFERENCE_ID_VAL, KEY_PARENT_REFERENCE_ID);
      valObjMap.put(KEY_ATTR_DEF_NAME_VAL, KEY_ATTR_DEF_NAME);
      // After this put, valObjMap holds 87 entries, so getInstance(int) resolves every code from 1
      // to 87 and nothing else.
      valObjMap.put(KEY_SEQUENCE_VAL, KEY_SEQUENCE);

      // valStrMap feeds toString, which looks up the object's own code. If an entry here paired a
      // code with the wrong string, toString would disagree with getInstance(String). As written,
      // getInstance(p.toString()) returns p for all 87 constants.
      valStrMap.put(ID_VAL, ID_STR);
      valStrMap.put(NAME_VAL, NAME_STR);
      valStrMap.put(DISPLAY_NAME_VAL, DISPLAY_NAME_STR);
      valStrMap.put(DESCRIPTION_VAL, DESCRIPTION_STR);
      valStrMap.put(DATA_SOURCE_LABEL_VAL, DATA_SOURCE_LABEL_STR);
      valStrMap.put(WORKFLOW_CREATE_ID_VAL, WORKFLOW_CREATE_ID_STR);
      valStrMap.put(WORKFLOW_EDIT_ID_VAL, WORKFLOW_EDIT_ID_STR);
      valStrMap.put(ICON_PATH_VAL, ICON_PATH_STR);
      valStrMap.put(DEF_LOGICAL_PATH_VAL, DEF_LOGICAL_PATH_STR);
      valStrMap.put(USER_APPL_URL_VAL, USER_APPL_URL_STR);
      valStrMap.put(JAVA_CLASS_NAME_VAL, JAVA_CLASS_NAME_STR);
      valStrMap.put(SITE_AFFINITY_VAL, SITE_AFFINITY_STR);
      valStrMap.put(ELIGIBILITIES_CLASS_NAME_VAL, ELIGIBILITIES_CLASS_NAME_STR);
      valStrMap.put(VERSION_VAL, VERSION_STR);
      valStrMap.put(EDITOR_STYLE_VAL, EDITOR_STYLE_STR);
      valStrMap.put(SMALL_ICON_PATH_VAL, SMALL_ICON_PATH_STR);
      valStrMap.put(LARGE_ICON_PATH_VAL, LARGE_ICON_PATH_STR);
      valStrMap.put(DEFAULT_THUMBNAIL_PATH_VAL, DEFAULT_THUMBNAIL_PATH_STR);
      valStrMap.put(WRAPPER_SPEC_VAL, WRAPPER_SPEC_STR);
      valStrMap.put(WORKFLOW_TRANSLATE_ID_VAL, WORKFLOW_TRANSLATE_ID_STR);
      valStrMap.put(MLC_OPTIONS_VAL, MLC_OPTIONS_STR);
      valStrMap.put(ML_SET_FOLDER_VAL, ML_SET_FOLDER_STR);
      valStrMap.put(ML_CUST_FLDR_CLS_NAME_VAL, ML_CUST_FLDR_CLS_NAME_STR);
      valStrMap.put(ML_SHARE_CHANNELS_VAL, ML_SHARE_CHANNELS_STR);
      valStrMap.put(ML_SHARE_CATEGORIES_VAL, ML_SHARE_CATEGORIES_STR);
      valStrMap.put(ML_SHARE_SCHEDULES_VAL, ML_SHARE_SCHEDULES_STR);
      valStrMap.put(TARGETABLE_VAL, TARGETABLE_STR);
      valStrMap.put(PERSISTENCE_TYPE_VAL, PERSISTENCE_TYPE_STR);
      valStrMap.put(CHANGE_DATE_VAL, CHANGE_DATE_STR);
      valStrMap.put(CHANGE_PENDING_VAL, CHANGE_PENDING_STR);
      // The relation strings are registered against their codes starting here. Example: 31 maps to
      // "RelationId".
      valStrMap.put(RELATION_ID_VAL, RELATION_ID_STR);
      valStrMap.put(RELATION_PARENT_OBJECT_TYPE_ID_VAL, RELATION_PARENT_OBJECT_TYPE_ID_STR);
      valStrMap.put(RELATION_PARENT_RELATION_ID_VAL, RELATION_PARENT_RELATION_ID_STR);
      valStrMap.put(RELATION_NAME_VAL, RELATION_NAME_STR);
      valStrMap.put(RELATION_DISPLAY_NAME_VAL, RELATION_DISPLAY_NAME_STR);
      valStrMap.put(RELATION_DB_SCHEMA_VAL, RELATION_DB_SCHEMA_STR);
      valStrMap.put(RELATION_MINIMUM_VAL, RELATION_MINIMUM_STR);
      valStrMap.put(RELATION_MAXIMUM_VAL, RELATION_MAXIMUM_STR);
      valStrMap.put(RELATION_BEAN_PROPERTY_NAME_VAL, RELATION_BEAN_PROPERTY_NAME_STR);
      valStrMap.put(RELATION_SUPPRESS_BEAN_PROPERTY_VAL, RELATION_SUPPRESS_BEAN_PROPERTY_STR);
      // The AttrDef strings are registered starting here. Example: 41 maps to "AttrDefId", and 69
      // maps to "AttrDefToolTip".
      valStrMap.put(ATTR_DEF_ID_VAL, ATTR_DEF_ID_STR);
      valStrMap.put(ATTR_DEF_PARENT_RELATION_ID_VAL, ATTR_DEF_PARENT_RELATION_ID_STR);
      valStrMap.put(ATTR_DEF_REF_ATTR_DEF_VAL, ATTR_DEF_REF_ATTR_DEF_STR);
      valStrMap.put(ATTR_DEF_NAME_VAL, ATTR_DEF_NAME_STR);
      valStrMap.put(ATTR_DEF_DISPLAY_NAME_VAL, ATTR_DEF_DISPLAY_NAME_STR);
      valStrMap.put(ATTR_DEF_REQUIRED_VAL, ATTR_DEF_REQUIRED_STR);
      valStrMap.put(ATTR_DEF_AUTO_GEN_VAL, ATTR_DEF_AUTO_GEN_STR);
      valStrMap.put(ATTR_DEF_WF_REQUIRED_VAL, ATTR_DEF_WF_REQUIRED_STR);
      valStrMap.put(ATTR_DEF_COLUMN_SOURCE_VAL, ATTR_DEF_COLUMN_SOURCE_STR);
      valStrMap.put(ATTR_DEF_WIDGET_NAME_VAL, ATTR_DEF_WIDGET_NAME_STR);
      valStrMap.put(ATTR_DEF_WIDGET_DATA_VAL, ATTR_DEF_WIDGET_DATA_STR);
      valStrMap.put(ATTR_DEF_HELP_TEXT_VAL, ATTR_DEF_HELP_TEXT_STR);
      valStrMap.put(ATTR_DEF_USER_COMMENT_VAL, ATTR_DEF_USER_COMMENT_STR);
      valStrMap.put(ATTR_DEF_LANGUAGE_VAL, ATTR_DEF_LANGUAGE_STR);
      valStrMap.put(ATTR_DEF_ORDERING_VAL, ATTR_DEF_ORDERING_STR);
      valStrMap.put(ATTR_DEF_DATA_TYPE_VAL, ATTR_DEF_DATA_TYPE_STR);
      valStrMap.put(ATTR_DEF_EXTENSIBLE_ORDINAL_VAL, ATTR_DEF_EXTENSIBLE_ORDINAL_STR);
      valStrMap.put(ATTR_DEF_KEY_FIELD_VAL, ATTR_DEF_KEY_FIELD_STR);
      valStrMap.put(ATTR_DEF_SEARCHABLE_VAL, ATTR_DEF_SEARCHABLE_STR);
      valStrMap.put(ATTR_DEF_SUMMARY_VAL, ATTR_DEF_SUMMARY_STR);
      valStrMap.put(ATTR_DEF_VISIBLE_VAL, ATTR_DEF_VISIBLE_STR);
      valStrMap.put(ATTR_DEF_DEFAULT_LABEL_VAL, ATTR_DEF_DEFAULT_LABEL_STR);
      valStrMap.put(ATTR_DEF_ORDER_BY_VAL, ATTR_DEF_ORDER_BY_STR);
      valStrMap.put(ATTR_DEF_ATTRIBUTE_TYPE_VAL, ATTR_DEF_ATTRIBUTE_TYPE_STR);
      valStrMap.put(ATTR_DEF_BEAN_PROPERTY_NAME_VAL, ATTR_DEF_BEAN_PROPERTY_NAME_STR);
      valStrMap.put(ATTR_DEF_SUPPRESS_BEAN_PROPERTY_VAL, ATTR_DEF_SUPPRESS_BEAN_PROPERTY_STR);
      valStrMap.put(ATTR_DEF_GROUP_SPLIT_VAL, ATTR_DEF_GROUP_SPLIT_STR);
      valStrMap.put(ATTR_DEF_GROUP_NAME_VAL, ATTR_DEF_GROUP_NAME_STR);
      valStrMap.put(ATTR_DEF_TOOLTIP_VAL, ATTR_DEF_TOOLTIP_STR);
      valStrMap.put(ATTR_DEF_FILTERABLE_VAL, ATTR_DEF_FILTERABLE_STR);
      valStrMap.put(ATTR_DEF_SHARABLE_VAL, ATTR_DEF_SHARABLE_STR);
      valStrMap.put(ATTR_DEF_TRANSLATABLE_VAL, ATTR_DEF_TRANSLATABLE_STR);
      valStrMap.put(ATTR_DEF_METAKEY_VAL, ATTR_DEF_METAKEY_STR);
      valStrMap.put(ATTR_DEF_PERSISTENCE_TYPE_VAL, ATTR_DEF_PERSISTENCE_TYPE_STR);
      // The Reference and Key strings are registered starting here. Example: 84 maps to "KeyId".
      valStrMap.put(REFERENCE_ID_VAL, REFERENCE_ID_STR);
      valStrMap.put(REFERENCE_PARENT_RELATION_ID_VAL, REFERENCE_PARENT_RELATION_ID_STR);
      valStrMap.put(REFERENCE_MANAGED_OBJECT_REF_ID_VAL, REFERENCE_MANAGED_OBJECT_REF_ID_STR);
      valStrMap.put(REFERENCE_REFERENCE_TYPE_VAL, REFERENCE_REFERENCE_TYPE_STR);
      valStrMap.put(REFERENCE_SNAPSHOT_POLICY_VAL, REFERENCE_SNAPSHOT_POLICY_STR);
      valStrMap.put(REFERENCE_DEMOTION_POLICY_VAL, REFERENCE_DEMOTION_POLICY_STR);
      valStrMap.put(REFERENCE_PROMOTION_POLICY_VAL, REFERENCE_PROMOTION_POLICY_STR);
      valStrMap.put(REFERENCE_DELETION_POLICY_VAL, REFERENCE_DELETION_POLICY_STR);
      valStrMap.put(REFERENCE_EXPORT_POLICY_VAL, REFERENCE_EXPORT_POLICY_STR);
      valStrMap.put(KEY_ID_VAL, KEY_ID_STR);
      valStrMap.put(KEY_PARENT_REFERENCE_ID_VAL, KEY_PARENT_REFERENCE_ID_STR);
      valStrMap.put(KEY_ATTR_DEF_NAME_VAL, KEY_ATTR_DEF_NAME_STR);
      // This is the last of the 87 code-to-string entries. This line ends the only code in the
      // class that writes to the maps.
      valStrMap.put(KEY_SEQUENCE_VAL, KEY_SEQUENCE_STR);
   }
   /**
    * Constructor method. Hidden to enforce the pattern.
    */
   protected ObjectTypeProp(int value) {
      // Hands the code to EnumObject, whose getValue later returns it for the lookups and for
      // readResolve. Because the constructor is protected, only this package and subclasses can
      // call it. An instance built that way is in no map, so getInstance never returns it.
      super(value);
   }

   /**
    * Returns the value of this object.
    */
   @Override
   public int getValue() {
      // Delegates to EnumObject and adds no logic. The returned code is the key for valObjMap,
      // valStrMap and readResolve, so it must match one of the _VAL constants for those to find
      // anything.
      return super.getValue();
   }

   /**
    * Generic value-based accessor.
    */
   public static ObjectTypeProp getInstance(int value) {
      // Autoboxes value and looks it up in valObjMap. A code outside 1 to 87, including 0 and
      // negatives, returns null rather than throwing, so callers must check the result. Example:
      // getInstance(44) returns ATTR_DEF_NAME, and getInstance(88) returns null.
      return valObjMap.get(value);
   }

   /**
    * Generic string-based accessor.
    */
   public static ObjectTypeProp getInstance(String name) {
      // Matches the string exactly against the string constants. getInstance("AttrDefName")
      // returns ATTR_DEF_NAME, while "attrdefname", an unknown string or null all return null.
      // HashMap accepts a null key, but none is stored, so null produces no exception.
      return strObjMap.get(name);
   }

   /**
    * Returns the property's string key rather than the default object text, via valStrMap on this
    * object's code. Example: DISPLAY_NAME has code 3, so it prints "DisplayName", the same string
    * getInstance(String) accepts.
    */
   @Override
   public String toString() {
      // An instance whose code is in no map, such as one built through the protected constructor
      // with an unused value, prints null.
      return valStrMap.get(getValue());
   }

   /**
    * Java serialization calls readResolve after reading an object and uses the returned object in
    * place of the copy it just read. Returning the shared instance keeps identity checks such as
    * == valid for deserialized values.
    */
   @Override
   public Object readResolve() throws ObjectStreamException {
      // Resolves by code alone, so any other state in the deserialized copy is dropped. A stream
      // carrying a code that valObjMap does not hold resolves to null.
      return getInstance(getValue());
   }
}
