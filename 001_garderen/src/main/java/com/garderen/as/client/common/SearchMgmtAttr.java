package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Type-safe set of system search attributes. Each constant has an int value from 1 to 33 and a
 * "vcmSys-" string name. The three static maps below translate between the value, the name and the
 * shared instance. A new attribute needs a _STR, a _VAL, a constant and an entry in all three
 * maps. If one map misses it, getInstance or toString returns null for that attribute.
 */
public class SearchMgmtAttr extends EnumObject implements Serializable {
    /**
     * Serialized instances carry this UID, so changing it stops streams written with the current
     * value from deserializing.
     */
    private static final long serialVersionUID = 4808155617966134408L;

    /**
     * name of search attribute for CREATOR.
     */
    public static final String CREATOR_STR = "vcmSys-creator";
    /**
     * name of search attribute for CREATION_TIME.
     */
    public static final String CREATION_TIME_STR = "vcmSys-created";
    /**
     * name of search attribute for LAST_MODIFIER.
     */
    public static final String LAST_MODIFIER_STR = "vcmSys-modifier";
    /**
     * name of search attribute for LAST_MOD_TIME.
     */
    public static final String LAST_MOD_TIME_STR = "vcmSys-modified";
    /**
     * name of search attribute for LAST_MOD_COMMENT.
     */
    public static final String LAST_MOD_COMMENT_STR = "vcmSys-modificationComment";
    /**
     * name of search attribute for LOCK_OWNER.
     */
    public static final String LOCK_OWNER_STR = "vcmSys-lockOwner";
    /**
     * name of search attribute for LOCK_TIME.
     */
    public static final String LOCK_TIME_STR = "vcmSys-lockTime";
    /**
     * name of search attribute for PLACEMENT_PATH.
     */
    public static final String PLACEMENT_PATH_STR = "vcmSys-placementPath";
    /**
     * name of search attribute for SITE.
     */
    public static final String SITE_STR = "vcmSys-site";
    /**
     * name of search attribute for CHANNEL.
     */
    public static final String CHANNEL_STR = "vcmSys-channel";
    /**
     * name of search attribute for TAXONOMY.
     */
    public static final String TAXONOMY_STR = "vcmSys-taxonomy";
    /**
     * name of search attribute for PROJECT.
     */
    public static final String PROJECT_STR = "vcmSys-project";
    /**
     * name of search attribute for STATUS.
     */
    public static final String STATUS_STR = "vcmSys-status";
    /**
     * name of search attribute for PUBLISH_DATE.
     */
    public static final String PUBLISH_DATE_STR = "vcmSys-publishDate";
    /**
     * name of search attribute for UNPUBLISH_DATE.
     */
    public static final String UNPUBLISH_DATE_STR = "vcmSys-unpublishDate";
    /**
     * name of search attribute for NAME.
     */
    public static final String NAME_STR = "vcmSys-title";
    /**
     * name of search attribute for OBJECT_TYPE_DISPLAY_NAME.
     */
    public static final String OBJECT_TYPE_DISPLAY_NAME_STR = "vcmSys-typeName";
    /**
     * name of search attribute for VCM_ID.
     */
    public static final String VCM_ID_STR = "vcmSys-identifier";
    /**
     * name of search attribute for LAST_PUBLISH_DATE.
     */
    public static final String LAST_PUBLISH_DATE_STR = "vcmSys-lastPublishDate";
    /**
     * name of search attribute for LAST_UNPUBLISH_DATE.
     */
    public static final String LAST_UNPUBLISH_DATE_STR = "vcmSys-lastUnpublishDate";
    /**
     * name of search attribute for ASSET_EXTERNAL_IDENTIFIER.
     */
    public static final String ASSET_EXTERNAL_IDENTIFIER_STR = "vcmSys-assetExternalIdentifier";
    /**
     * name of search attribute for ASSET_EXTERNAL_MOD_DATE.
     */
    public static final String ASSET_EXTERNAL_MOD_DATE_STR = "vcmSys-assetExternalModDate";
    /**
     * name of search attribute for LOCALE.
     */
    public static final String LOCALE_STR = "vcmSys-locale";
    /**
     * name of search attribute for LABEL_NAME.
     */
    public static final String LABEL_NAME_STR = "vcmSys-label-name";
    /**
     * name of search attribute for LABEL_DESCRIPTION.
     */
    public static final String LABEL_DESCRIPTION_STR = "vcmSys-label-description";
    /**
     * name of search attribute for LABEL_PARENT_LABEL_ID.
     */
    public static final String LABEL_PARENT_LABEL_ID_STR = "vcmSys-label-parentLabelId";
    /**
     * name of search attribute for LABEL_DOMAIN_LABEL_ID.
     */
    public static final String LABEL_DOMAIN_LABEL_ID_STR = "vcmSys-label-domainLabelId";
    /**
     * name of search attribute for LABEL_MEMBER_IDS.
     */
    public static final String LABEL_MEMBER_IDS_STR = "vcmSys-label-memberIds";
    /**
     * name of search attribute for LABEL_PROPERTY_PREFIX.
     */
    public static final String LABEL_PROPERTY_PREFIX_STR = "vcmSys-label-property-";
    /**
     * constant indicating the label localized name prefix.
     */
    public static final String LABEL_LOCALIZED_NAME_PREFIX_STR = "vcmSys-label-name-";
    /**
     * name of search attribute for LABEL_NAME_MATCH.
     */
    public static final String LABEL_NAME_MATCH_STR = "vcmSys-label-textnge";
    /**
     * constant indicating the label localized name match prefix.
     */
    public static final String LABEL_LOCALIZED_NAME_MATCH_PREFIX_STR = "vcmSys-label-textnge-";

    /**
     * Name of the search attribute for OBJECT_TYPE_FAMILY. Like every other _STR constant it is a
     * key of strObjMap, so it must differ from all of them or one map entry would overwrite
     * another.
     */
    public static final String OBJECT_TYPE_FAMILY_STR = "vcmSys-typeFamily";

    /**
     * value of search attribute for CREATOR.
     */
    public static final int CREATOR_VAL = 1;
    /**
     * value of search attribute for CREATION_TIME.
     */
    public static final int CREATION_TIME_VAL = 2;
    /**
     * value of search attribute for LAST_MODIFIER.
     */
    public static final int LAST_MODIFIER_VAL = 3;
    /**
     * value of search attribute for LAST_MOD_TIME.
     */
    public static final int LAST_MOD_TIME_VAL = 4;
    /**
     * value of search attribute for LAST_MOD_COMMENT.
     */
    public static final int LAST_MOD_COMMENT_VAL = 5;
    /**
     * value of search attribute for LOCK_OWNER.
     */
    public static final int LOCK_OWNER_VAL = 6;
    /**
     * value of search attribute for LOCK_TIME.
     */
    public static final int LOCK_TIME_VAL = 7;
    /**
     * value of search attribute for PLACEMENT_PATH.
     */
    public static final int PLACEMENT_PATH_VAL = 8;
    /**
     * value of search attribute for SITE.
     */
    public static final int SITE_VAL = 9;
    /**
     * value of search attribute for CHANNEL.
     */
    public static final int CHANNEL_VAL = 10;
    /**
     * value of search attribute for TAXONOMY.
     */
    public static final int TAXONOMY_VAL = 11;
    /**
     * value of search attribute for PROJECT.
     */
    public static final int PROJECT_VAL = 12;
    /**
     * value of search attribute for STATUS.
     */
    public static final int STATUS_VAL = 13;
    /**
     * value of search attribute for PUBLISH_DATE.
     */
    public static final int PUBLISH_DATE_VAL = 14;
    /**
     * value of search attribute for UNPUBLISH_DATE.
     */
    public static final int UNPUBLISH_DATE_VAL = 15;
    /**
     * value of search attribute for NAME.
     */
    public static final int NAME_VAL = 16;
    /**
     * value of search attribute for OBJECT_TYPE_DISPLAY_NAME.
     */
    public static final int OBJECT_TYPE_DISPLAY_NAME_VAL = 17;
    /**
     * value of search attribute for VCM_ID.
     */
    public static final int VCM_ID_VAL = 18;
    /**
     * value of search attribute for LAST_PUBLISH_DATE.
     */
    public static final int LAST_PUBLISH_DATE_VAL = 19;
    /**
     * value of search attribute for LAST_UNPUBLISH_DATE.
     */
    public static final int LAST_UNPUBLISH_DATE_VAL = 20;
    /**
     * value of search attribute for ASSET_EXTERNAL_IDENTIFIER.
     */
    public static final int ASSET_EXTERNAL_IDENTIFIER_VAL = 21;
    /**
     * value of search attribute for ASSET_EXTERNAL_MOD_DATE.
     */
    public static final int ASSET_EXTERNAL_MOD_DATE_VAL = 22;
    /**
     * value of search attribute for LOCALE.
     */
    public static final int LOCALE_VAL = 23;
    /**
     * value of search attribute for LABEL_NAME.
     */
    public static final int LABEL_NAME_VAL = 24;
    /**
     * value of search attribute for LABEL_PARENT_LABEL_ID.
     */
    public static final int LABEL_PARENT_LABEL_ID_VAL = 25;
    /**
     * value of search attribute for LABEL_DOMAIN_LABEL_ID.
     */
    public static final int LABEL_DOMAIN_LABEL_ID_VAL = 26;
    /**
     * value of search attribute for LABEL_MEMBER_IDS.
     */
    public static final int LABEL_MEMBER_IDS_VAL = 27;
    /**
     * value of search attribute for LABEL_PROPERTY_PREFIX.
     */
    public static final int LABEL_PROPERTY_PREFIX_VAL = 28;
    /**
     * value of search attribute for the prefix for label localized names.
     */
    public static final int LABEL_LOCALIZED_NAME_PREFIX_VAL = 29;
    /**
     * value of search attribute for LABEL_DESCRIPTION.
     */
    public static final int LABEL_DESCRIPTION_VAL = 30;
    /**
     * value of search attribute for LABEL_NAME_MATCH.
     */
    public static final int LABEL_NAME_MATCH_VAL = 31;
    /**
     * value of search attribute for the prefix for label localized match name.
     */
    public static final int LABEL_LOCALIZED_NAME_MATCH_PREFIX_VAL = 32;
    /**
     * This is the highest value in use and equals PROP_COUNT, so the values run from 1 to 33 with
     * no gaps. getInstance(int) and readResolve look instances up by these values, so renumbering
     * one makes an existing int resolve to a different attribute.
     */
    public static final int OBJECT_TYPE_FAMILY_VAL = 33;

    /**
     * property count.
     */
    protected static final int PROP_COUNT = 33;

    /**
     * object for search attrribute CREATOR.
     */
    public static final SearchMgmtAttr CREATOR = new SearchMgmtAttr(CREATOR_VAL);
    /**
     * object for search attrribute CREATION_TIME.
     */
    public static final SearchMgmtAttr CREATION_TIME = new SearchMgmtAttr(CREATION_TIME_VAL);
    /**
     * object for search attrribute LAST_MODIFIER.
     */
    public static final SearchMgmtAttr LAST_MODIFIER = new SearchMgmtAttr(LAST_MODIFIER_VAL);
    /**
     * object for search attrribute LAST_MOD_TIME.
     */
    public static final SearchMgmtAttr LAST_MOD_TIME = new SearchMgmtAttr(LAST_MOD_TIME_VAL);
    /**
     * object for search attrribute LAST_MOD_COMMENT.
     */
    public static final SearchMgmtAttr LAST_MOD_COMMENT = new SearchMgmtAttr(LAST_MOD_COMMENT_VAL);
    /**
     * object for search attrribute LOCK_OWNER.
     */
    public static final SearchMgmtAttr LOCK_OWNER = new SearchMgmtAttr(LOCK_OWNER_VAL);
    /**
     * object for search attrribute LOCK_TIME.
     */
    public static final SearchMgmtAttr LOCK_TIME = new SearchMgmtAttr(LOCK_TIME_VAL);
    /**
     * object for search attrribute PLACEMENT_PATH.
     */
    public static final SearchMgmtAttr PLACEMENT_PATH = new SearchMgmtAttr(PLACEMENT_PATH_VAL);
    /**
     * object for search attrribute SITE.
     */
    public static final SearchMgmtAttr SITE = new SearchMgmtAttr(SITE_VAL);
    /**
     * object for search attrribute CHANNEL.
     */
    public static final SearchMgmtAttr CHANNEL = new SearchMgmtAttr(CHANNEL_VAL);
    /**
     * object for search attrribute TAXONOMY.
     */
    public static final SearchMgmtAttr TAXONOMY = new SearchMgmtAttr(TAXONOMY_VAL);
    /**
     * object for search attrribute PROJECT.
     */
    public static final SearchMgmtAttr PROJECT = new SearchMgmtAttr(PROJECT_VAL);
    /**
     * object for search attrribute STATUS.
     */
    public static final SearchMgmtAttr STATUS = new SearchMgmtAttr(STATUS_VAL);
    /**
     * object for search attrribute PUBLISH_DATE.
     */
    public static final SearchMgmtAttr PUBLISH_DATE = new SearchMgmtAttr(PUBLISH_DATE_VAL);
    /**
     * object for search attrribute OBJECT_TYPE_DISPLAY_NAME.
     */
    public static final SearchMgmtAttr OBJECT_TYPE_DISPLAY_NAME = new SearchMgmtAttr(OBJECT_TYPE_DISPLAY_NAME_VAL);
    /**
     * object for search attrribute UNPUBLISH_DATE.
     */
    public static final SearchMgmtAttr UNPUBLISH_DATE = new SearchMgmtAttr(UNPUBLISH_DATE_VAL);
    /**
     * object for search attrribute NAME.
     */
    public static final SearchMgmtAttr NAME = new SearchMgmtAttr(NAME_VAL);
    /**
     * object for search attrribute VCM_ID.
     */
    public static final SearchMgmtAttr VCM_ID = new SearchMgmtAttr(VCM_ID_VAL);
    /**
     * object for search attrribute LAST_PUBLISH_DATE.
     */
    public static final SearchMgmtAttr LAST_PUBLISH_DATE = new SearchMgmtAttr(LAST_PUBLISH_DATE_VAL);
    /**
     * object for search attrribute LAST_UNPUBLISH_DATE.
     */
    public static final SearchMgmtAttr LAST_UNPUBLISH_DATE = new SearchMgmtAttr(LAST_UNPUBLISH_DATE_VAL);
    /**
     * object for search attrribute ASSET_EXTERNAL_IDENTIFIER.
     */
    public static final SearchMgmtAttr ASSET_EXTERNAL_IDENTIFIER = new SearchMgmtAttr(ASSET_EXTERNAL_IDENTIFIER_VAL);
    /**
     * object for search attrribute ASSET_EXTERNAL_MOD_DATE.
     */
    public static final SearchMgmtAttr ASSET_EXTERNAL_MOD_DATE = new SearchMgmtAttr(ASSET_EXTERNAL_MOD_DATE_VAL);
    /**
     * object for search attrribute LOCALE.
     */
    public static final SearchMgmtAttr LOCALE = new SearchMgmtAttr(LOCALE_VAL);
    /**
     * object for search attrribute LABEL_NAME.
     */
    public static final SearchMgmtAttr LABEL_NAME = new SearchMgmtAttr(LABEL_NAME_VAL);
    /**
     * object for search attrribute LABEL_PARENT_LABEL_ID.
     */
    public static final SearchMgmtAttr LABEL_PARENT_LABEL_ID = new SearchMgmtAttr(LABEL_PARENT_LABEL_ID_VAL);
    /**
     * object for search attrribute LABEL_DOMAIN_LABEL_ID.
     */
    public static final SearchMgmtAttr LABEL_DOMAIN_LABEL_ID = new SearchMgmtAttr(LABEL_DOMAIN_LABEL_ID_VAL);
    /**
     * object for search attrribute LABEL_MEMBER_IDS.
     */
    public static final SearchMgmtAttr LABEL_MEMBER_IDS = new SearchMgmtAttr(LABEL_MEMBER_IDS_VAL);
    /**
     * object for search attrribute LABEL_PROPERTY_PREFIX.
     */
    public static final SearchMgmtAttr LABEL_PROPERTY_PREFIX = new SearchMgmtAttr(LABEL_PROPERTY_PREFIX_VAL);
    /**
     * object used for search attributes of the form "vcmSys-label-name-".
     */
    public static final SearchMgmtAttr LABEL_LOCALIZED_NAME_PREFIX = new SearchMgmtAttr(LABEL_LOCALIZED_NAME_PREFIX_VAL);
    /**
     * object for search attrribute LABEL_DESCRIPTION.
     */
    public static final SearchMgmtAttr LABEL_DESCRIPTION = new SearchMgmtAttr(LABEL_DESCRIPTION_VAL);
    /**
     * object for search attrribute LABEL_NAME_MATCH.
     */
    public static final SearchMgmtAttr LABEL_NAME_MATCH = new SearchMgmtAttr(LABEL_NAME_MATCH_VAL);
    /**
     * object used for label localized name search attributes of the form "vcmSys-label-textnge-".
     */
    public static final SearchMgmtAttr LABEL_LOCALIZED_NAME_MATCH_PREFIX = new SearchMgmtAttr(LABEL_LOCALIZED_NAME_MATCH_PREFIX_VAL);
    /**
     * object for search attribute OBJECT_TYPE_FAMILY.
     */
    public static final SearchMgmtAttr OBJECT_TYPE_FAMILY = new SearchMgmtAttr(OBJECT_TYPE_FAMILY_VAL);

    /**
     * The maps must be declared after the attribute constants. Static initializers run in source
     * order, so moving the maps and their blocks above the constants would store null for every
     * attribute. A HashMap with initial capacity 33 rounds up to 64 buckets with a resize
     * threshold of 48, so all 33 entries fit without rehashing.
     */
    private static HashMap strObjMap = new HashMap(PROP_COUNT);

    static {
        // The three prefix attributes are stored here under the bare prefix only. Longer names
        // that start with one of those prefixes are resolved by getInstance(String).
        strObjMap.put(CREATOR_STR, SearchMgmtAttr.CREATOR);
        strObjMap.put(CREATION_TIME_STR, SearchMgmtAttr.CREATION_TIME);
        strObjMap.put(LAST_MODIFIER_STR, SearchMgmtAttr.LAST_MODIFIER);
        strObjMap.put(LAST_MOD_TIME_STR, SearchMgmtAttr.LAST_MOD_TIME);
        strObjMap.put(LAST_MOD_COMMENT_STR, SearchMgmtAttr.LAST_MOD_COMMENT);
        strObjMap.put(LOCK_OWNER_STR, SearchMgmtAttr.LOCK_OWNER);
        strObjMap.put(LOCK_TIME_STR, SearchMgmtAttr.LOCK_TIME);
        strObjMap.put(PLACEMENT_PATH_STR, SearchMgmtAttr.PLACEMENT_PATH);
        strObjMap.put(SITE_STR, SearchMgmtAttr.SITE);
        strObjMap.put(CHANNEL_STR, SearchMgmtAttr.CHANNEL);
        strObjMap.put(TAXONOMY_STR, SearchMgmtAttr.TAXONOMY);
        strObjMap.put(PROJECT_STR, SearchMgmtAttr.PROJECT);
        strObjMap.put(STATUS_STR, SearchMgmtAttr.STATUS);
        strObjMap.put(PUBLISH_DATE_STR, SearchMgmtAttr.PUBLISH_DATE);
        strObjMap.put(UNPUBLISH_DATE_STR, SearchMgmtAttr.UNPUBLISH_DATE);
        strObjMap.put(NAME_STR, SearchMgmtAttr.NAME);
        strObjMap.put(OBJECT_TYPE_DISPLAY_NAME_STR, SearchMgmtAttr.OBJECT_TYPE_DISPLAY_NAME);
        strObjMap.put(VCM_ID_STR, SearchMgmtAttr.VCM_ID);
        strObjMap.put(LAST_PUBLISH_DATE_STR, SearchMgmtAttr.LAST_PUBLISH_DATE);
        strObjMap.put(LAST_UNPUBLISH_DATE_STR, SearchMgmtAttr.LAST_UNPUBLISH_DATE);
        strObjMap.put(ASSET_EXTERNAL_IDENTIFIER_STR, SearchMgmtAttr.ASSET_EXTERNAL_IDENTIFIER);
        strObjMap.put(ASSET_EXTERNAL_MOD_DATE_STR, SearchMgmtAttr.ASSET_EXTERNAL_MOD_DATE);
        strObjMap.put(LOCALE_STR, SearchMgmtAttr.LOCALE);
        strObjMap.put(LABEL_NAME_STR, SearchMgmtAttr.LABEL_NAME);
        strObjMap.put(LABEL_PARENT_LABEL_ID_STR, SearchMgmtAttr.LABEL_PARENT_LABEL_ID);
        strObjMap.put(LABEL_DOMAIN_LABEL_ID_STR, SearchMgmtAttr.LABEL_DOMAIN_LABEL_ID);
        strObjMap.put(LABEL_MEMBER_IDS_STR, SearchMgmtAttr.LABEL_MEMBER_IDS);
        strObjMap.put(LABEL_PROPERTY_PREFIX_STR, SearchMgmtAttr.LABEL_PROPERTY_PREFIX);
        strObjMap.put(LABEL_LOCALIZED_NAME_PREFIX_STR, SearchMgmtAttr.LABEL_LOCALIZED_NAME_PREFIX);
        strObjMap.put(LABEL_DESCRIPTION_STR, SearchMgmtAttr.LABEL_DESCRIPTION);
        strObjMap.put(LABEL_NAME_MATCH_STR, SearchMgmtAttr.LABEL_NAME_MATCH);
        strObjMap.put(LABEL_LOCALIZED_NAME_MATCH_PREFIX_STR, SearchMgmtAttr.LABEL_LOCALIZED_NAME_MATCH_PREFIX);
        strObjMap.put(OBJECT_TYPE_FAMILY_STR, SearchMgmtAttr.OBJECT_TYPE_FAMILY);
    }

    /**
     * Maps value to instance, for getInstance(int) and therefore for readResolve.
     */
    private static HashMap valObjMap = new HashMap(PROP_COUNT);

    static {
        valObjMap.put(new Integer(CREATOR_VAL), SearchMgmtAttr.CREATOR);
        valObjMap.put(new Integer(CREATION_TIME_VAL), SearchMgmtAttr.CREATION_TIME);
        valObjMap.put(new Integer(LAST_MODIFIER_VAL), SearchMgmtAttr.LAST_MODIFIER);
        valObjMap.put(new Integer(LAST_MOD_TIME_VAL), SearchMgmtAttr.LAST_MOD_TIME);
        valObjMap.put(new Integer(LAST_MOD_COMMENT_VAL), SearchMgmtAttr.LAST_MOD_COMMENT);
        valObjMap.put(new Integer(LOCK_OWNER_VAL), SearchMgmtAttr.LOCK_OWNER);
        valObjMap.put(new Integer(LOCK_TIME_VAL), SearchMgmtAttr.LOCK_TIME);
        valObjMap.put(new Integer(PLACEMENT_PATH_VAL), SearchMgmtAttr.PLACEMENT_PATH);
        valObjMap.put(new Integer(SITE_VAL), SearchMgmtAttr.SITE);
        valObjMap.put(new Integer(CHANNEL_VAL), SearchMgmtAttr.CHANNEL);
        valObjMap.put(new Integer(TAXONOMY_VAL), SearchMgmtAttr.TAXONOMY);
        valObjMap.put(new Integer(PROJECT_VAL), SearchMgmtAttr.PROJECT);
        valObjMap.put(new Integer(STATUS_VAL), SearchMgmtAttr.STATUS);
        valObjMap.put(new Integer(PUBLISH_DATE_VAL), SearchMgmtAttr.PUBLISH_DATE);
        valObjMap.put(new Integer(UNPUBLISH_DATE_VAL), SearchMgmtAttr.UNPUBLISH_DATE);
        valObjMap.put(new Integer(NAME_VAL), SearchMgmtAttr.NAME);
        valObjMap.put(new Integer(OBJECT_TYPE_DISPLAY_NAME_VAL), SearchMgmtAttr.OBJECT_TYPE_DISPLAY_NAME);
        valObjMap.put(new Integer(VCM_ID_VAL), SearchMgmtAttr.VCM_ID);
        valObjMap.put(new Integer(LAST_PUBLISH_DATE_VAL), SearchMgmtAttr.LAST_PUBLISH_DATE);
        valObjMap.put(new Integer(LAST_UNPUBLISH_DATE_VAL), SearchMgmtAttr.LAST_UNPUBLISH_DATE);
        valObjMap.put(new Integer(ASSET_EXTERNAL_IDENTIFIER_VAL), SearchMgmtAttr.ASSET_EXTERNAL_IDENTIFIER);
        valObjMap.put(new Integer(ASSET_EXTERNAL_MOD_DATE_VAL), SearchMgmtAttr.ASSET_EXTERNAL_MOD_DATE);
        valObjMap.put(new Integer(LOCALE_VAL), SearchMgmtAttr.LOCALE);
        valObjMap.put(new Integer(LABEL_NAME_VAL), SearchMgmtAttr.LABEL_NAME);
        valObjMap.put(new Integer(LABEL_PARENT_LABEL_ID_VAL), SearchMgmtAttr.LABEL_PARENT_LABEL_ID);
        valObjMap.put(new Integer(LABEL_DOMAIN_LABEL_ID_VAL), SearchMgmtAttr.LABEL_DOMAIN_LABEL_ID);
        valObjMap.put(new Integer(LABEL_MEMBER_IDS_VAL), SearchMgmtAttr.LABEL_MEMBER_IDS);
        valObjMap.put(new Integer(LABEL_PROPERTY_PREFIX_VAL), SearchMgmtAttr.LABEL_PROPERTY_PREFIX);
        valObjMap.put(new Integer(LABEL_LOCALIZED_NAME_PREFIX_VAL), SearchMgmtAttr.LABEL_LOCALIZED_NAME_PREFIX);
        valObjMap.put(new Integer(LABEL_DESCRIPTION_VAL), SearchMgmtAttr.LABEL_DESCRIPTION);
        valObjMap.put(new Integer(LABEL_NAME_MATCH_VAL), SearchMgmtAttr.LABEL_NAME_MATCH);
        valObjMap.put(new Integer(LABEL_LOCALIZED_NAME_MATCH_PREFIX_VAL), SearchMgmtAttr.LABEL_LOCALIZED_NAME_MATCH_PREFIX);
        valObjMap.put(new Integer(OBJECT_TYPE_FAMILY_VAL), SearchMgmtAttr.OBJECT_TYPE_FAMILY);
    }

    /**
     * Maps value to name and is read only by toString.
     */
    private static HashMap valStrMap = new HashMap(PROP_COUNT);

    static {
        valStrMap.put(new Integer(CREATOR_VAL), CREATOR_STR);
        valStrMap.put(new Integer(CREATION_TIME_VAL), CREATION_TIME_STR);
        valStrMap.put(new Integer(LAST_MODIFIER_VAL), LAST_MODIFIER_STR);
        valStrMap.put(new Integer(LAST_MOD_TIME_VAL), LAST_MOD_TIME_STR);
        valStrMap.put(new Integer(LAST_MOD_COMMENT_VAL), LAST_MOD_COMMENT_STR);
        valStrMap.put(new Integer(LOCK_OWNER_VAL), LOCK_OWNER_STR);
        valStrMap.put(new Integer(LOCK_TIME_VAL), LOCK_TIME_STR);
        valStrMap.put(new Integer(PLACEMENT_PATH_VAL), PLACEMENT_PATH_STR);
        valStrMap.put(new Integer(SITE_VAL), SITE_STR);
        valStrMap.put(new Integer(CHANNEL_VAL), CHANNEL_STR);
        valStrMap.put(new Integer(TAXONOMY_VAL), TAXONOMY_STR);
        valStrMap.put(new Integer(PROJECT_VAL), PROJECT_STR);
        valStrMap.put(new Integer(STATUS_VAL), STATUS_STR);
        valStrMap.put(new Integer(PUBLISH_DATE_VAL), PUBLISH_DATE_STR);
        valStrMap.put(new Integer(UNPUBLISH_DATE_VAL), UNPUBLISH_DATE_STR);
        valStrMap.put(new Integer(NAME_VAL), NAME_STR);
        valStrMap.put(new Integer(OBJECT_TYPE_DISPLAY_NAME_VAL), OBJECT_TYPE_DISPLAY_NAME_STR);
        valStrMap.put(new Integer(VCM_ID_VAL), VCM_ID_STR);
        valStrMap.put(new Integer(LAST_PUBLISH_DATE_VAL), LAST_PUBLISH_DATE_STR);
        valStrMap.put(new Integer(LAST_UNPUBLISH_DATE_VAL), LAST_UNPUBLISH_DATE_STR);
        valStrMap.put(new Integer(ASSET_EXTERNAL_IDENTIFIER_VAL), ASSET_EXTERNAL_IDENTIFIER_STR);
        valStrMap.put(new Integer(ASSET_EXTERNAL_MOD_DATE_VAL), ASSET_EXTERNAL_MOD_DATE_STR);
        valStrMap.put(new Integer(LOCALE_VAL), LOCALE_STR);
        valStrMap.put(new Integer(LABEL_NAME_VAL), LABEL_NAME_STR);
        valStrMap.put(new Integer(LABEL_PARENT_LABEL_ID_VAL), LABEL_PARENT_LABEL_ID_STR);
        valStrMap.put(new Integer(LABEL_DOMAIN_LABEL_ID_VAL), LABEL_DOMAIN_LABEL_ID_STR);
        valStrMap.put(new Integer(LABEL_MEMBER_IDS_VAL), LABEL_MEMBER_IDS_STR);
        valStrMap.put(new Integer(LABEL_PROPERTY_PREFIX_VAL), LABEL_PROPERTY_PREFIX_STR);
        valStrMap.put(new Integer(LABEL_LOCALIZED_NAME_PREFIX_VAL), LABEL_LOCALIZED_NAME_PREFIX_STR);
        valStrMap.put(new Integer(LABEL_DESCRIPTION_VAL), LABEL_DESCRIPTION_STR);
        valStrMap.put(new Integer(LABEL_NAME_MATCH_VAL), LABEL_NAME_MATCH_STR);
        valStrMap.put(new Integer(LABEL_LOCALIZED_NAME_MATCH_PREFIX_VAL), LABEL_LOCALIZED_NAME_MATCH_PREFIX_STR);
        valStrMap.put(new Integer(OBJECT_TYPE_FAMILY_VAL), OBJECT_TYPE_FAMILY_STR);
    }

    /**
     * Constructor.
     * 
     * @param value
     *            the attribuute value.
     */
    protected SearchMgmtAttr(int value) {
        // The constructor is protected, so subclasses can create further instances. Such instances
        // are never added to the maps, so getInstance never returns them, and toString gives null
        // for them unless it is overridden.
        super(value);
    }

    /**
     * get the attribute value.
     * 
     * @return the attribute value.
     */
    public int getValue() {
        return super.getValue();
    }

    /**
     * Returns the instance of the SearchMgmtAttr object.
     * 
     * @param val
     *            the attribute int value.
     * @return the SearchMgmtAttr object.
     */
    public static SearchMgmtAttr getInstance(int val) {
        // Returns null for any value outside 1 to 33. Otherwise the result is the shared constant,
        // so callers may compare it with ==.
        return (SearchMgmtAttr) valObjMap.get(new Integer(val));
    }

    /**
     * Returns the instance of the SearchMgmtAttr object.
     * 
     * @param val
     *            the attribute String value.
     * @return the SearchMgmtAttr object.
     */
    public static SearchMgmtAttr getInstance(String val) {
        // The exact lookup runs first. So "vcmSys-label-name" yields LABEL_NAME and
        // "vcmSys-label-textnge" yields LABEL_NAME_MATCH; neither has the trailing hyphen, so
        // neither reaches the prefix tests. A null argument finds nothing in the HashMap and skips
        // the prefix tests, so it returns null, as does an unknown name.
        SearchMgmtAttr value = (SearchMgmtAttr) strObjMap.get(val);
        if (value == null && val != null) {
            // A longer name falls back to the prefix it starts with. For example,
            // "vcmSys-label-name-en" yields LABEL_LOCALIZED_NAME_PREFIX and
            // "vcmSys-label-property-color" yields LABEL_PROPERTY_PREFIX. None of the three
            // prefixes starts with another, so the order of the tests does not change the result.
            // The returned constant does not keep the suffix.
            if (val.startsWith(LABEL_LOCALIZED_NAME_PREFIX_STR)) value = LABEL_LOCALIZED_NAME_PREFIX;
            else if (val.startsWith(LABEL_LOCALIZED_NAME_MATCH_PREFIX_STR)) value = LABEL_LOCALIZED_NAME_MATCH_PREFIX;
            else if (val.startsWith(LABEL_PROPERTY_PREFIX_STR)) value = LABEL_PROPERTY_PREFIX;
        }
        return value;
    }

    /**
     * check if the attribute is CREATOR.
     * 
     * @return true, if the attribute is CREATOR.
     */
    public boolean isCreator() {
        // This compares the int value, so it is true for any instance with that value, not only
        // the CREATOR constant. The same holds for the other is methods below. Not every attribute
        // has an is method.
        return (getValue() == CREATOR_VAL);
    }

    /**
     * check if the attribute is CREATION_TIME.
     * 
     * @return true, if the attribute is CREATION_TIME.
     */
    public boolean isCreationTime() {
        return (getValue() == CREATION_TIME_VAL);
    }

    /**
     * check if the attribute is LAST_MODIFIER.
     * 
     * @return true, if the attribute is LAST_MODIFIER.
     */
    public boolean isLastModifier() {
        return (getValue() == LAST_MODIFIER_VAL);
    }

    /**
     * check if the attribute is LAST_MOD_TIME.
     * 
     * @return true, if the attribute is LAST_MOD_TIME.
     */
    public boolean isLastModTime() {
        return (getValue() == LAST_MOD_TIME_VAL);
    }

    /**
     * check if the attribute is LAST_MOD_COMMENT.
     * 
     * @return true, if the attribute is LAST_MOD_COMMENT.
     */
    public boolean isLastModComment() {
        return (getValue() == LAST_MOD_COMMENT_VAL);
    }

    /**
     * check if the attribute is PLACEMENT_PATH.
     * 
     * @return true, if the attribute is PLACEMENT_PATH.
     */
    public boolean isPlacementPath() {
        return (getValue() == PLACEMENT_PATH_VAL);
    }

    /**
     * check if the attribute is SITE.
     * 
     * @return true, if the attribute is SITE.
     */
    public boolean isSite() {
        return (getValue() == SITE_VAL);
    }

    /**
     * check if the attribute is CHANNEL.
     * 
     * @return true, if the attribute is CHANNEL.
     */
    public boolean isChannel() {
        return (getValue() == CHANNEL_VAL);
    }

    /**
     * check if the attribute is TAXONOMY.
     * 
     * @return true, if the attribute is TAXONOMY.
     */
    public boolean isTaxonomy() {
        return (getValue() == TAXONOMY_VAL);
    }

    /**
     * check if the attribute is PROJECT.
     * 
     * @return true, if the attribute is PROJECT.
     */
    public boolean isProject() {
        return (getValue() == PROJECT_VAL);
    }

    /**
     * check if the attribute is STATUS.
     * 
     * @return true, if the attribute is STATUS.
     */
    public boolean isStatus() {
        return (getValue() == STATUS_VAL);
    }

    /**
     * check if the attribute is LOCK_OWNER.
     * 
     * @return true, if the attribute is LOCK_OWNER.
     */
    public boolean isLockOwner() {
        return (getValue() == LOCK_OWNER_VAL);
    }

    /**
     * check if the attribute is LOCK_TIME.
     * 
     * @return true, if the attribute is LOCK_TIME.
     */
    public boolean isLockTime() {
        return (getValue() == LOCK_TIME_VAL);
    }

    /**
     * check if the attribute is PUBLISH_DATE.
     * 
     * @return true, if the attribute is PUBLISH_DATE.
     */
    public boolean isPublishDate() {
        return (getValue() == PUBLISH_DATE_VAL);
    }

    /**
     * check if the attribute is UNPUBLISH_DATE.
     * 
     * @return true, if the attribute is UNPUBLISH_DATE.
     */
    public boolean isUnpublishDate() {
        return (getValue() == UNPUBLISH_DATE_VAL);
    }

    /**
     * check if the attribute is NAME.
     * 
     * @return true, if the attribute is NAME.
     */
    public boolean isName() {
        return (getValue() == NAME_VAL);
    }

    /**
     * check if the attribute is OBJECT_TYPE_DISPLAY_NAME.
     * 
     * @return true, if the attribute is OBJECT_TYPE_DISPLAY_NAME.
     */
    public boolean isObjectTypeDisplayName() {
        return (getValue() == OBJECT_TYPE_DISPLAY_NAME_VAL);
    }

    /**
     * check if the attribute is VCM_ID.
     * 
     * @return true, if the attribute is VCM_ID.
     */
    public boolean isVCMID() {
        return (getValue() == VCM_ID_VAL);
    }

    /**
     * check if the attribute is LAST_PUBLISH_DATE.
     * 
     * @return true, if the attribute is LAST_PUBLISH_DATE.
     */
    public boolean isLastPublishDate() {
        return (getValue() == LAST_PUBLISH_DATE_VAL);
    }

    /**
     * check if the attribute is LAST_UNPUBLISH_DATE.
     * 
     * @return true, if the attribute is LAST_UNPUBLISH_DATE.
     */
    public boolean isLastUnpublishDate() {
        return (getValue() == LAST_UNPUBLISH_DATE_VAL);
    }

    /**
     * check if the attribute is ASSET_EXTERNAL_IDENTIFIER.
     * 
     * @return true, if the attribute is ASSET_EXTERNAL_IDENTIFIER.
     */
    public boolean isAssetExternalIdentifier() {
        return (getValue() == ASSET_EXTERNAL_IDENTIFIER_VAL);
    }

    /**
     * check if the attribute is ASSET_EXTERNAL_MOD_DATE.
     * 
     * @return true, if the attribute is ASSET_EXTERNAL_MOD_DATE.
     */
    public boolean isAssetExternalModDate() {
        return (getValue() == ASSET_EXTERNAL_MOD_DATE_VAL);
    }

    /**
     * check if the attribute is LOCALE.
     * 
     * @return true, if the attribute is LOCALE.
     */
    public boolean isLocale() {
        return (getValue() == LOCALE_VAL);
    }

    // skip over label_name and label_description
    // skip over label_parent_label_id and label_domain_label_id
    // skip over label_property_prefix
    // skip over label_localized_name_prefix
    // skip over label_name_match and label_localized_name_match_prefix
    /**
     * check if the attribute is LABEL_MEMBER_IDS.
     * 
     * @return true, if the attribute is LABEL_MEMBER_IDS.
     */
    public boolean isLabelMemberIds() {
        return (getValue() == LABEL_MEMBER_IDS_VAL);
    }

    /**
     * get the string value.
     * 
     * @return the string value.
     */
    public String toString() {
        // The name is looked up by value, so a prefix attribute prints only its bare prefix. For
        // example, getInstance("vcmSys-label-property-color").toString() is
        // "vcmSys-label-property-". A value with no entry in valStrMap gives null.
        return (String) valStrMap.get(new Integer(getValue()));
    }

    /**
     * readResolve.
     * 
     * @return the object.
     * @throws ObjectStreamException
     *             Indicates an error happened.
     */
    public Object readResolve() throws ObjectStreamException {
        // Replaces a deserialized copy with the shared constant of the same value. This keeps ==
        // comparisons consistent after a serialization round trip.
        SearchMgmtAttr val = getInstance(getValue());
        return val;
    }

    /**
     * Builds a new list on each call, so a caller can change it without affecting other callers.
     * It holds the names for NAME, LAST_MOD_COMMENT and PLACEMENT_PATH, in that order.
     */
    public static List<String> getDefaultSearchableList() {
        List<String> defaultSearchList = new ArrayList<String>();
        defaultSearchList.add(NAME_STR);
        defaultSearchList.add(LAST_MOD_COMMENT_STR);
        defaultSearchList.add(PLACEMENT_PATH_STR);
        return defaultSearchList;
    }

}
