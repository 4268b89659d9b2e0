/*
 * Defines a fixed set of site property identifiers, each a SiteProp constant with an int code from
 * 1 to 24 and a matching name string such as "Name" or "TTL". A static block fills three HashMaps,
 * so callers can turn a name or a code back into the shared constant, and turn a constant back
 * into its name through toString. Because each property exists as one object, code can compare
 * properties with ==, and readResolve keeps that true for instances read back through Java
 * deserialization.
 */
package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Instances act as an enumeration: the constructor is protected, so code outside this package and
 * its subclasses cannot make new values.
 */
public class SiteProp extends EnumObject implements IObjectProp, ITranslatableConst {

    /**
     * Name strings are the keys for getInstance(String) and the results of toString; matching is
     * exact and case-sensitive, so "name" finds nothing and yields null.
     */
    public static final String ID_STR = "Id";
    public static final String NAME_STR = "Name";
    public static final String DESCRIPTION_STR = "Description";
    public static final String HOME_CHANNEL_ID_STR = "HomeChannelId";
    public static final String UNASSIGNED_CONTENT_CHANNEL_ID_STR = "UnassignedContentChannelId";
    public static final String ARCHIVED_CONTENT_CHANNEL_ID_STR = "ArchivedContentChannelId";
    public static final String APPLICATION_ASSETS_CHANNEL_ID_STR = "ApplicationAssetsChannelId";
    public static final String DEPLOYMENT_WORKFLOW_ID_STR = "DeploymentWorkflowId";
    public static final String SITE_URL_STR = "SiteURL";
    public static final String TEMPLATE_STR = "Template";
    public static final String SITE_STAGE_ASSOC_ID_STR = "SiteStageAssocId";
    public static final String STAGE_NAME_STR = "StageName";
    public static final String STAGE_ORDERING_STR = "StageOrdering";
    public static final String APP_INSTANCE_NAME_STR = "AppInstanceName";
    public static final String CACHING_DETAIL_STR = "CachingDetail";
    public static final String PUBLISH_POLICY_STR = "PublishPolicy";
    public static final String STALE_PAGE_POLICY_STR = "StalePagePolicy";
    public static final String TTL_STR = "TTL";
    public static final String UNDER_CONSTRUCTION_STR = "UnderConstruction";
    public static final String TEMPLATE_SPEC_STR = "TemplateSpec";
    public static final String DEFAULT_TEMPLATE_STR = "DefaultTemplate";
    public static final String DEFAULT_THEME_STR = "DefaultTheme";
    public static final String DEFAULT_LAYOUT_STR = "DefaultLayout";
    public static final String THUMBNAIL_STR = "Thumbnail";

    /**
     * Codes must stay distinct: valObjMap and valStrMap key on them, so a repeated code would make
     * the later put overwrite the earlier entry and one property could no longer be found by
     * value.
     */
    public static final int ID_VAL = 1;
    public static final int NAME_VAL = 2;
    public static final int DESCRIPTION_VAL = 3;
    public static final int HOME_CHANNEL_ID_VAL = 4;
    public static final int UNASSIGNED_CONTENT_CHANNEL_ID_VAL = 5;
    public static final int ARCHIVED_CONTENT_CHANNEL_ID_VAL = 6;
    public static final int APPLICATION_ASSETS_CHANNEL_ID_VAL = 7;
    public static final int DEPLOYMENT_WORKFLOW_ID_VAL = 8;
    public static final int SITE_URL_VAL = 9;
    public static final int TEMPLATE_VAL = 10;
    public static final int SITE_STAGE_ASSOC_ID_VAL = 11;
    public static final int STAGE_NAME_VAL = 12;
    public static final int STAGE_ORDERING_VAL = 13;
    public static final int APP_INSTANCE_NAME_VAL = 14;
    public static final int CACHING_DETAIL_VAL = 15;
    public static final int PUBLISH_POLICY_VAL = 16;
    public static final int STALE_PAGE_POLICY_VAL = 17;
    public static final int TTL_VAL = 18;
    public static final int UNDER_CONSTRUCTION_VAL = 19;
    public static final int TEMPLATE_SPEC_VAL = 20;
    public static final int DEFAULT_TEMPLATE_VAL = 21;
    public static final int DEFAULT_THEME_VAL = 22;
    public static final int DEFAULT_LAYOUT_VAL = 23;
    public static final int THUMBNAIL_VAL = 24;

    /**
     * Sizes the three maps; with HashMap's default 0.75 load factor a capacity of 24 rounds up to
     * 32 buckets, whose threshold of 24 holds all entries without a rehash. Keep it in step with
     * the number of properties when one is added.
     */
    protected static final int PROP_COUNT = 24;

    /**
     * The constants must stay above the static block: Java runs static initializers in source
     * order, so if the block ran first every map value would be null and every lookup would return
     * null.
     */
    public static final SiteProp ID = new SiteProp(ID_VAL);
    public static final SiteProp NAME = new SiteProp(NAME_VAL);
    public static final SiteProp DESCRIPTION = new SiteProp(DESCRIPTION_VAL);
    public static final SiteProp HOME_CHANNEL_ID = new SiteProp(HOME_CHANNEL_ID_VAL);
    public static final SiteProp UNASSIGNED_CONTENT_CHANNEL_ID = new SiteProp(UNASSIGNED_CONTENT_CHANNEL_ID_VAL);
    public static final SiteProp ARCHIVED_CONTENT_CHANNEL_ID = new SiteProp(ARCHIVED_CONTENT_CHANNEL_ID_VAL);
    public static final SiteProp APPLICATION_ASSETS_CHANNEL_ID = new SiteProp(APPLICATION_ASSETS_CHANNEL_ID_VAL);
    public static final SiteProp DEPLOYMENT_WORKFLOW_ID = new SiteProp(DEPLOYMENT_WORKFLOW_ID_VAL);
    public static final SiteProp SITE_URL = new SiteProp(SITE_URL_VAL);
    public static final SiteProp TEMPLATE = new SiteProp(TEMPLATE_VAL);
    public static final SiteProp SITE_STAGE_ASSOC_ID = new SiteProp(SITE_STAGE_ASSOC_ID_VAL);
    public static final SiteProp STAGE_NAME = new SiteProp(STAGE_NAME_VAL);
    public static final SiteProp STAGE_ORDERING = new SiteProp(STAGE_ORDERING_VAL);
    public static final SiteProp APP_INSTANCE_NAME = new SiteProp(APP_INSTANCE_NAME_VAL);
    public static final SiteProp CACHING_DETAIL = new SiteProp(CACHING_DETAIL_VAL);
    public static final SiteProp PUBLISH_POLICY = new SiteProp(PUBLISH_POLICY_VAL);
    public static final SiteProp STALE_PAGE_POLICY = new SiteProp(STALE_PAGE_POLICY_VAL);
    public static final SiteProp TTL = new SiteProp(TTL_VAL);
    public static final SiteProp UNDER_CONSTRUCTION = new SiteProp(UNDER_CONSTRUCTION_VAL);
    public static final SiteProp TEMPLATE_SPEC = new SiteProp(TEMPLATE_SPEC_VAL);
    public static final SiteProp DEFAULT_TEMPLATE = new SiteProp(DEFAULT_TEMPLATE_VAL);
    public static final SiteProp DEFAULT_THEME = new SiteProp(DEFAULT_THEME_VAL);
    public static final SiteProp DEFAULT_LAYOUT = new SiteProp(DEFAULT_LAYOUT_VAL);
    public static final SiteProp THUMBNAIL = new SiteProp(THUMBNAIL_VAL);

    /**
     * Each map is private, written only in the static block below and afterwards only read by
     * getInstance and toString.
     */
    private static HashMap strObjMap;
    /**
     * Keys are boxed Integer codes; Integer equality is by value, so a lookup with a fresh new
     * Integer(v) finds the entry stored here under a different Integer object.
     */
    private static HashMap valObjMap;
    /**
     * Maps a code back to its name string, so a constant's string form is exactly its matching
     * name constant, e.g. TTL.toString() gives "TTL".
     */
    private static HashMap valStrMap;

    static {
        // Three parallel tables over the same 24 properties; a new property needs an entry in all
        // three, or getInstance by name, getInstance by code, or toString will return null for it.
        strObjMap = new HashMap(PROP_COUNT);
        valObjMap = new HashMap(PROP_COUNT);
        valStrMap = new HashMap(PROP_COUNT);

        // Init mapping from string to Object
        strObjMap.put(ID_STR, ID);
        strObjMap.put(NAME_STR, NAME);
        strObjMap.put(DESCRIPTION_STR, DESCRIPTION);
        strObjMap.put(HOME_CHANNEL_ID_STR, HOME_CHANNEL_ID);
        strObjMap.put(UNASSIGNED_CONTENT_CHANNEL_ID_STR, UNASSIGNED_CONTENT_CHANNEL_ID);
        strObjMap.put(ARCHIVED_CONTENT_CHANNEL_ID_STR, ARCHIVED_CONTENT_CHANNEL_ID);
        strObjMap.put(APPLICATION_ASSETS_CHANNEL_ID_STR, APPLICATION_ASSETS_CHANNEL_ID);
        strObjMap.put(DEPLOYMENT_WORKFLOW_ID_STR, DEPLOYMENT_WORKFLOW_ID);
        strObjMap.put(SITE_URL_STR, SITE_URL);
        strObjMap.put(TEMPLATE_STR, TEMPLATE);
        strObjMap.put(SITE_STAGE_ASSOC_ID_STR, SITE_STAGE_ASSOC_ID);
        strObjMap.put(STAGE_NAME_STR, STAGE_NAME);
        strObjMap.put(STAGE_ORDERING_STR, STAGE_ORDERING);
        strObjMap.put(APP_INSTANCE_NAME_STR, APP_INSTANCE_NAME);
        strObjMap.put(CACHING_DETAIL_STR, CACHING_DETAIL);
        strObjMap.put(PUBLISH_POLICY_STR, PUBLISH_POLICY);
        strObjMap.put(STALE_PAGE_POLICY_STR, STALE_PAGE_POLICY);
        strObjMap.put(TTL_STR, TTL);
        strObjMap.put(UNDER_CONSTRUCTION_STR, UNDER_CONSTRUCTION);
        strObjMap.put(TEMPLATE_SPEC_STR, TEMPLATE_SPEC);
        strObjMap.put(DEFAULT_TEMPLATE_STR, DEFAULT_TEMPLATE);
        strObjMap.put(DEFAULT_THEME_STR, DEFAULT_THEME);
        strObjMap.put(DEFAULT_LAYOUT_STR, DEFAULT_LAYOUT);
        strObjMap.put(THUMBNAIL_STR, THUMBNAIL);

        // INIT mapping from int to Object
        valObjMap.put(new Integer(ID_VAL), ID);
        valObjMap.put(new Integer(NAME_VAL), NAME);
        valObjMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION);
        valObjMap.put(new Integer(HOME_CHANNEL_ID_VAL), HOME_CHANNEL_ID);
        valObjMap.put(new Integer(UNASSIGNED_CONTENT_CHANNEL_ID_VAL), UNASSIGNED_CONTENT_CHANNEL_ID);
        valObjMap.put(new Integer(ARCHIVED_CONTENT_CHANNEL_ID_VAL), ARCHIVED_CONTENT_CHANNEL_ID);
        valObjMap.put(new Integer(APPLICATION_ASSETS_CHANNEL_ID_VAL), APPLICATION_ASSETS_CHANNEL_ID);
        valObjMap.put(new Integer(DEPLOYMENT_WORKFLOW_ID_VAL), DEPLOYMENT_WORKFLOW_ID);
        valObjMap.put(new Integer(SITE_URL_VAL), SITE_URL);
        valObjMap.put(new Integer(TEMPLATE_VAL), TEMPLATE);
        valObjMap.put(new Integer(SITE_STAGE_ASSOC_ID_VAL), SITE_STAGE_ASSOC_ID);
        valObjMap.put(new Integer(STAGE_NAME_VAL), STAGE_NAME);
        valObjMap.put(new Integer(STAGE_ORDERING_VAL), STAGE_ORDERING);
        valObjMap.put(new Integer(APP_INSTANCE_NAME_VAL), APP_INSTANCE_NAME);
        valObjMap.put(new Integer(CACHING_DETAIL_VAL), CACHING_DETAIL);
        valObjMap.put(new Integer(PUBLISH_POLICY_VAL), PUBLISH_POLICY);
        valObjMap.put(new Integer(STALE_PAGE_POLICY_VAL), STALE_PAGE_POLICY);
        valObjMap.put(new Integer(TTL_VAL), TTL);
        valObjMap.put(new Integer(UNDER_CONSTRUCTION_VAL), UNDER_CONSTRUCTION);
        valObjMap.put(new Integer(TEMPLATE_SPEC_VAL), TEMPLATE_SPEC);
        valObjMap.put(new Integer(DEFAULT_TEMPLATE_VAL), DEFAULT_TEMPLATE);
        valObjMap.put(new Integer(DEFAULT_THEME_VAL), DEFAULT_THEME);
        valObjMap.put(new Integer(DEFAULT_LAYOUT_VAL), DEFAULT_LAYOUT);
        valObjMap.put(new Integer(THUMBNAIL_VAL), THUMBNAIL);

        // Init mapping from int to string
        valStrMap.put(new Integer(ID_VAL), ID_STR);
        valStrMap.put(new Integer(NAME_VAL), NAME_STR);
        valStrMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION_STR);
        valStrMap.put(new Integer(HOME_CHANNEL_ID_VAL), HOME_CHANNEL_ID_STR);
        valStrMap.put(new Integer(UNASSIGNED_CONTENT_CHANNEL_ID_VAL), UNASSIGNED_CONTENT_CHANNEL_ID_STR);
        valStrMap.put(new Integer(ARCHIVED_CONTENT_CHANNEL_ID_VAL), ARCHIVED_CONTENT_CHANNEL_ID_STR);
        valStrMap.put(new Integer(APPLICATION_ASSETS_CHANNEL_ID_VAL), APPLICATION_ASSETS_CHANNEL_ID_STR);
        valStrMap.put(new Integer(DEPLOYMENT_WORKFLOW_ID_VAL), DEPLOYMENT_WORKFLOW_ID_STR);
        valStrMap.put(new Integer(SITE_URL_VAL), SITE_URL_STR);
        valStrMap.put(new Integer(TEMPLATE_VAL), TEMPLATE_STR);
        valStrMap.put(new Integer(SITE_STAGE_ASSOC_ID_VAL), SITE_STAGE_ASSOC_ID_STR);
        valStrMap.put(new Integer(STAGE_NAME_VAL), STAGE_NAME_STR);
        valStrMap.put(new Integer(STAGE_ORDERING_VAL), STAGE_ORDERING_STR);
        valStrMap.put(new Integer(APP_INSTANCE_NAME_VAL), APP_INSTANCE_NAME_STR);
        valStrMap.put(new Integer(CACHING_DETAIL_VAL), CACHING_DETAIL_STR);
        valStrMap.put(new Integer(PUBLISH_POLICY_VAL), PUBLISH_POLICY_STR);
        valStrMap.put(new Integer(STALE_PAGE_POLICY_VAL), STALE_PAGE_POLICY_STR);
        valStrMap.put(new Integer(TTL_VAL), TTL_STR);
        valStrMap.put(new Integer(UNDER_CONSTRUCTION_VAL), UNDER_CONSTRUCTION_STR);
        valStrMap.put(new Integer(TEMPLATE_SPEC_VAL), TEMPLATE_SPEC_STR);
        valStrMap.put(new Integer(DEFAULT_TEMPLATE_VAL), DEFAULT_TEMPLATE_STR);
        valStrMap.put(new Integer(DEFAULT_THEME_VAL), DEFAULT_THEME_STR);
        valStrMap.put(new Integer(DEFAULT_LAYOUT_VAL), DEFAULT_LAYOUT_STR);
        valStrMap.put(new Integer(THUMBNAIL_VAL), THUMBNAIL_STR);
    }

    /**
     * Used by the constant declarations above; it does not add the new instance to any map, so an
     * instance made any other way is not found by getInstance.
     */
    protected SiteProp(int v) {
        super(v);
        return;
    }

    /* (non-Javadoc)
     * @see com.garderen.util.IObjectProp#getValue()
     */
    public int getValue() {
        // toString and readResolve both look up maps with this value, so it has to equal the code
        // given to the constructor for those lookups to succeed.
        return super.getValue();
    }

    /**
     * Looks the code up in valObjMap; a code outside 1 to 24, such as 0 or 25, has no entry and
     * the method returns null rather than throwing, so callers must check the result.
     */
    public static SiteProp getInstance(int v) {
        SiteProp returnVal;
        returnVal = (SiteProp) valObjMap.get(new Integer(v));

        return returnVal;
    }

    /**
     * Looks up by the exact name: getInstance("SiteURL") returns SITE_URL, while "SiteUrl" or null
     * returns null because no such key was stored.
     */
    public static SiteProp getInstance(String str) {
        SiteProp returnVal;
        returnVal = (SiteProp) strObjMap.get(str);
        return returnVal;
    }

    /**
     * Gives the property's name by mapping its code back through valStrMap, e.g. code 18 yields
     * "TTL"; a code with no entry gives null.
     */
    public String toString() {
        String returnVal;
        returnVal = (String) valStrMap.get(new Integer(getValue()));
        return returnVal;
    }

    /**
     * Java serialization calls this after reading a SiteProp from a stream and uses the returned
     * object in place of the new copy, so the deserialized value is the same constant and ==
     * comparisons still hold.
     */
    public Object readResolve() throws ObjectStreamException {
        return getInstance(getValue());
    }
}
