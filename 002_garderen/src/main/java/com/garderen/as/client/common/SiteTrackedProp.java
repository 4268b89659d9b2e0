/*
 * Defines a fixed set of shared constants, one per tracked Site property, each pairing a
 * consecutive integer code from 1 to 21 with a string name. Three static maps, filled once when
 * the class loads, translate name to constant, code to constant and code to name. getInstance,
 * toString and readResolve each answer by a single lookup in one of these maps. Callers only ever
 * receive the declared constants (or null from a lookup), so comparing instances with == is
 * reliable among them.
 */
package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Specifies the list of properties present in <code>Site</code> which are tracked
 * for changes in the system.
 */

public class SiteTrackedProp extends EnumObject implements ITrackedProp
{
   // String values for tracked properties in <code>Site</code>
   public static final String NAME_STR = "Name";
   /**
    * Each name here is both the exact key that getInstance(String) matches and the text that
    * toString returns. Names must stay unique, because a duplicate key in strObjMap would let the
    * later put replace the earlier constant.
    */
   public static final String DESCRIPTION_STR = "Description";
   public static final String SITE_URL_STR = "SiteUrl";
   public static final String PUBLISH_POLICY_STR = "PublishPolicy";
   public static final String DEPLOYMENT_WORKFLOW_STR = "DeploymentWorkflow";
   public static final String TEMPLATE_STR = "Template";
   public static final String APPLICATION_ASSETS_CHANNEL_STR = "ApplicationAssetsChannel";
   public static final String ARCHIVED_CONTENT_CHANNEL_STR = "ArchivedContentChannel";
   public static final String HOME_CHANNEL_STR = "HomeChannel";
   public static final String UNASSIGNED_CONTENT_CHANNEL_STR = "UnassignedContentChannel";
   public static final String STAGE_ASSOCIATIONS_STR = "StageAssociations";
   public static final String APP_INSTANCE_NAME_STR = "AppInstanceName";
   public static final String TTL_STR = "TTL";
   public static final String STALE_PAGE_POLICY_STR = "StalePagePolicy";
   public static final String UNDER_CONSTRUCTION_STR = "UnderConstruction";
   public static final String TEMPLATE_SPEC_STR = "TemplateSpec";
   public static final String DEFAULT_TEMPLATE_STR = "DefaultTemplate";
   public static final String DEFAULT_THEME_STR = "DefaultTheme";
   public static final String DEFAULT_LAYOUT_STR = "DefaultLayout";
   public static final String THUMBNAIL_STR = "Thumbnail";
   public static final String WRAPPER_SPEC_STR = "WrapperSpec";

   // Integer values for tracked properties in <code>Site</code>
   public static final int NAME_VAL = 1;
   /**
    * Each code chains from the one before it, so DESCRIPTION is 2, SITE_URL 3, and so on up to
    * WRAPPER_SPEC at 21. Inserting a line in the middle renumbers every later code, which changes
    * what getInstance(int) returns for values already stored elsewhere.
    */
   public static final int DESCRIPTION_VAL = NAME_VAL + 1;
   public static final int SITE_URL_VAL = DESCRIPTION_VAL + 1;
   public static final int PUBLISH_POLICY_VAL = SITE_URL_VAL + 1;
   public static final int DEPLOYMENT_WORKFLOW_VAL = PUBLISH_POLICY_VAL + 1;
   public static final int TEMPLATE_VAL = DEPLOYMENT_WORKFLOW_VAL + 1;
   public static final int APPLICATION_ASSETS_CHANNEL_VAL = TEMPLATE_VAL + 1;
   public static final int ARCHIVED_CONTENT_CHANNEL_VAL = APPLICATION_ASSETS_CHANNEL_VAL + 1;
   public static final int HOME_CHANNEL_VAL = ARCHIVED_CONTENT_CHANNEL_VAL + 1;
   public static final int UNASSIGNED_CONTENT_CHANNEL_VAL = HOME_CHANNEL_VAL + 1;
   public static final int STAGE_ASSOCIATIONS_VAL = UNASSIGNED_CONTENT_CHANNEL_VAL + 1;
   public static final int APP_INSTANCE_NAME_VAL = STAGE_ASSOCIATIONS_VAL + 1;
   public static final int TTL_VAL = APP_INSTANCE_NAME_VAL + 1;
   public static final int STALE_PAGE_POLICY_VAL = TTL_VAL + 1;
   public static final int UNDER_CONSTRUCTION_VAL = STALE_PAGE_POLICY_VAL + 1;
   public static final int TEMPLATE_SPEC_VAL = UNDER_CONSTRUCTION_VAL + 1;
   public static final int DEFAULT_TEMPLATE_VAL= TEMPLATE_SPEC_VAL + 1;
   public static final int DEFAULT_THEME_VAL= DEFAULT_TEMPLATE_VAL + 1;
   /**
    * THUMBNAIL takes 19 and DEFAULT_LAYOUT 20, the reverse of their string order above. The
    * mapping is fixed by these codes, not by the order of declaration.
    */
   public static final int THUMBNAIL_VAL= DEFAULT_THEME_VAL + 1;
   public static final int DEFAULT_LAYOUT_VAL= THUMBNAIL_VAL + 1;
   public static final int WRAPPER_SPEC_VAL= DEFAULT_LAYOUT_VAL + 1;

   // SiteTrackedProp instances
   public static final SiteTrackedProp NAME = 
       new SiteTrackedProp(SiteTrackedProp.NAME_VAL);
   /**
    * Each constant only wraps its code. These are the only objects the maps hold, so getInstance
    * and readResolve return one of them or null.
    */
   public static final SiteTrackedProp DESCRIPTION = 
       new SiteTrackedProp(SiteTrackedProp.DESCRIPTION_VAL);
   public static final SiteTrackedProp SITE_URL = 
       new SiteTrackedProp(SiteTrackedProp.SITE_URL_VAL);
   public static final SiteTrackedProp PUBLISH_POLICY = 
       new SiteTrackedProp(SiteTrackedProp.PUBLISH_POLICY_VAL);
   public static final SiteTrackedProp DEPLOYMENT_WORKFLOW = 
      new SiteTrackedProp(SiteTrackedProp.DEPLOYMENT_WORKFLOW_VAL);
   public static final SiteTrackedProp TEMPLATE = 
      new SiteTrackedProp(SiteTrackedProp.TEMPLATE_VAL);
   public static final SiteTrackedProp APPLICATION_ASSETS_CHANNEL = 
      new SiteTrackedProp(SiteTrackedProp.APPLICATION_ASSETS_CHANNEL_VAL);
   public static final SiteTrackedProp ARCHIVED_CONTENT_CHANNEL = 
      new SiteTrackedProp(SiteTrackedProp.ARCHIVED_CONTENT_CHANNEL_VAL);
   public static final SiteTrackedProp HOME_CHANNEL = 
      new SiteTrackedProp(SiteTrackedProp.HOME_CHANNEL_VAL);
   public static final SiteTrackedProp UNASSIGNED_CONTENT_CHANNEL = 
      new SiteTrackedProp(SiteTrackedProp.UNASSIGNED_CONTENT_CHANNEL_VAL);
   public static final SiteTrackedProp STAGE_ASSOCIATIONS = 
      new SiteTrackedProp(SiteTrackedProp.STAGE_ASSOCIATIONS_VAL);
   public static final SiteTrackedProp APP_INSTANCE_NAME = 
      new SiteTrackedProp(SiteTrackedProp.APP_INSTANCE_NAME_VAL);
   public static final SiteTrackedProp TTL = 
      new SiteTrackedProp(SiteTrackedProp.TTL_VAL);
   public static final SiteTrackedProp STALE_PAGE_POLICY = 
      new SiteTrackedProp(SiteTrackedProp.STALE_PAGE_POLICY_VAL);
   public static final SiteTrackedProp UNDER_CONSTRUCTION = 
      new SiteTrackedProp(SiteTrackedProp.UNDER_CONSTRUCTION_VAL);
   public static final SiteTrackedProp TEMPLATE_SPEC = 
      new SiteTrackedProp(SiteTrackedProp.TEMPLATE_SPEC_VAL);
   public static final SiteTrackedProp DEFAULT_TEMPLATE =
      new SiteTrackedProp(SiteTrackedProp.DEFAULT_TEMPLATE_VAL);
   public static final SiteTrackedProp DEFAULT_THEME =
      new SiteTrackedProp(SiteTrackedProp.DEFAULT_THEME_VAL);
   public static final SiteTrackedProp THUMBNAIL =
      new SiteTrackedProp(SiteTrackedProp.THUMBNAIL_VAL);
   public static final SiteTrackedProp DEFAULT_LAYOUT =
      new SiteTrackedProp(SiteTrackedProp.DEFAULT_LAYOUT_VAL);
   public static final SiteTrackedProp WRAPPER_SPEC =
      new SiteTrackedProp(SiteTrackedProp.WRAPPER_SPEC_VAL);

   // Number of properties
   protected static final int PROP_COUNT = SiteTrackedProp.WRAPPER_SPEC_VAL;

   // Enum object mapping table
   private static HashMap strObjMap = new HashMap(PROP_COUNT);
   /**
    * The maps are declared after the constants and filled by the static block further down. Static
    * initializers run in textual order, so that block must stay below these declarations or it
    * would write into null maps. PROP_COUNT, which is 21, is passed only as the initial HashMap
    * capacity.
    */
   private static HashMap valObjMap = new HashMap(PROP_COUNT);
   /**
    * Keys are boxed codes. Because Integer compares by value, a fresh new Integer(13) finds the
    * entry stored under a different Integer object holding 13.
    */
   private static HashMap valStrMap = new HashMap(PROP_COUNT);

   /**
    * Default protected constructor prevents creation of unsupported enumerated objects
    * @param value the constant integer representation
    */
   protected SiteTrackedProp(int value)
   {
      // The base class keeps the code; nothing here registers the instance in a map. An instance
      // created by a subclass is therefore unknown to getInstance, and its toString returns null
      // unless its code matches a listed one.
      super(value);
   }

   public int getValue()
   {
      // Delegates unchanged to the base class; all three maps are keyed by this value.
      return super.getValue();
   }

   /**
    * Retrieves the enumerated tracked property object corresponding to the value provided.
    * @param value the index for the enumeration
    * @return the corresponding enum object
    */
   public static SiteTrackedProp getInstance(int value)
   {
      // Boxes the code for the lookup. An unlisted code such as 0 or 22 yields null, so callers
      // must check the result before using it.
      SiteTrackedProp returnVal = (SiteTrackedProp)valObjMap.get(new Integer(value));
      return returnVal;
   }

   /**
    * Retrieves the enumerated tracked property object corresponding to the name provided.
    * @param name the name of the enumeration
    * @return the corresponding enum object
    */
   public static SiteTrackedProp getInstance(String name)
   {
      // Exact, case-sensitive match on the names declared above: "TTL" finds TTL, while "ttl" or a
      // null name gives null.
      SiteTrackedProp returnVal = (SiteTrackedProp)strObjMap.get(name);
      return returnVal;
   }

   public String toString()
   {
      // Finds the name by this object's own code; for example, TTL has code 13, and 13 maps to
      // "TTL". A code missing from valStrMap gives null.
      String returnVal = (String)valStrMap.get(new Integer(getValue()));
      return returnVal;
   }

   /**
    * @exception java.io.ObjectStreamException
    * @return Object
    */
   public Object readResolve() throws ObjectStreamException
   {
      // Serialization hook that swaps the freshly read copy for the shared constant with the same
      // code. This keeps == comparisons against the constants working after a round trip; an
      // unknown code comes back as null.
      return getInstance(getValue());
   }

   /**
    * Runs once at class load, after the constants and the maps exist. Every property must appear
    * in all three maps below, or the missing direction of lookup returns null for it.
    */
   static
   {
      // Name to constant, read by getInstance(String).
      strObjMap.put(NAME_STR, NAME);
      strObjMap.put(DESCRIPTION_STR, DESCRIPTION);
      strObjMap.put(SITE_URL_STR, SITE_URL);
      strObjMap.put(PUBLISH_POLICY_STR, PUBLISH_POLICY);
      strObjMap.put(DEPLOYMENT_WORKFLOW_STR, DEPLOYMENT_WORKFLOW);
      strObjMap.put(TEMPLATE_STR, TEMPLATE);
      strObjMap.put(APPLICATION_ASSETS_CHANNEL_STR, APPLICATION_ASSETS_CHANNEL);
      strObjMap.put(ARCHIVED_CONTENT_CHANNEL_STR, ARCHIVED_CONTENT_CHANNEL);
      strObjMap.put(HOME_CHANNEL_STR, HOME_CHANNEL);
      strObjMap.put(UNASSIGNED_CONTENT_CHANNEL_STR, UNASSIGNED_CONTENT_CHANNEL);
      strObjMap.put(STAGE_ASSOCIATIONS_STR, STAGE_ASSOCIATIONS);
      strObjMap.put(APP_INSTANCE_NAME_STR, APP_INSTANCE_NAME);
      strObjMap.put(TTL_STR, TTL);
      strObjMap.put(STALE_PAGE_POLICY_STR, STALE_PAGE_POLICY);
      strObjMap.put(UNDER_CONSTRUCTION_STR, UNDER_CONSTRUCTION);
      strObjMap.put(TEMPLATE_SPEC_STR, TEMPLATE_SPEC);
      strObjMap.put(DEFAULT_TEMPLATE_STR, DEFAULT_TEMPLATE);
      strObjMap.put(DEFAULT_THEME_STR, DEFAULT_THEME);
      strObjMap.put(THUMBNAIL_STR, THUMBNAIL);
      strObjMap.put(DEFAULT_LAYOUT_STR, DEFAULT_LAYOUT);
      strObjMap.put(WRAPPER_SPEC_STR, WRAPPER_SPEC);

      // Code to constant, read by getInstance(int) and, through it, by readResolve.
      valObjMap.put(new Integer(NAME_VAL), NAME);
      valObjMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION);
      valObjMap.put(new Integer(SITE_URL_VAL), SITE_URL);
      valObjMap.put(new Integer(PUBLISH_POLICY_VAL), PUBLISH_POLICY);
      valObjMap.put(new Integer(DEPLOYMENT_WORKFLOW_VAL), DEPLOYMENT_WORKFLOW);
      valObjMap.put(new Integer(TEMPLATE_VAL), TEMPLATE);
      valObjMap.put(new Integer(APPLICATION_ASSETS_CHANNEL_VAL), APPLICATION_ASSETS_CHANNEL);
      valObjMap.put(new Integer(ARCHIVED_CONTENT_CHANNEL_VAL), ARCHIVED_CONTENT_CHANNEL);
      valObjMap.put(new Integer(HOME_CHANNEL_VAL), HOME_CHANNEL);
      valObjMap.put(new Integer(UNASSIGNED_CONTENT_CHANNEL_VAL), UNASSIGNED_CONTENT_CHANNEL);
      valObjMap.put(new Integer(STAGE_ASSOCIATIONS_VAL), STAGE_ASSOCIATIONS);
      valObjMap.put(new Integer(APP_INSTANCE_NAME_VAL), APP_INSTANCE_NAME);
      valObjMap.put(new Integer(TTL_VAL), TTL);
      valObjMap.put(new Integer(STALE_PAGE_POLICY_VAL), STALE_PAGE_POLICY);
      valObjMap.put(new Integer(UNDER_CONSTRUCTION_VAL), UNDER_CONSTRUCTION);
      valObjMap.put(new Integer(TEMPLATE_SPEC_VAL), TEMPLATE_SPEC);
      valObjMap.put(new Integer(DEFAULT_TEMPLATE_VAL), DEFAULT_TEMPLATE);
      valObjMap.put(new Integer(DEFAULT_THEME_VAL), DEFAULT_THEME);
      valObjMap.put(new Integer(THUMBNAIL_VAL), THUMBNAIL);
      valObjMap.put(new Integer(DEFAULT_LAYOUT_VAL), DEFAULT_LAYOUT);
      valObjMap.put(new Integer(WRAPPER_SPEC_VAL), WRAPPER_SPEC);

      // Code to name, read by toString. Each code is paired with its own string, for example 19
      // with "Thumbnail" and 20 with "DefaultLayout".
      valStrMap.put(new Integer(NAME_VAL), NAME_STR);
      valStrMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION_STR);
      valStrMap.put(new Integer(SITE_URL_VAL), SITE_URL_STR);
      valStrMap.put(new Integer(PUBLISH_POLICY_VAL), PUBLISH_POLICY_STR);
      valStrMap.put(new Integer(DEPLOYMENT_WORKFLOW_VAL), DEPLOYMENT_WORKFLOW_STR);
      valStrMap.put(new Integer(TEMPLATE_VAL), TEMPLATE_STR);
      valStrMap.put(new Integer(APPLICATION_ASSETS_CHANNEL_VAL), APPLICATION_ASSETS_CHANNEL_STR);
      valStrMap.put(new Integer(ARCHIVED_CONTENT_CHANNEL_VAL), ARCHIVED_CONTENT_CHANNEL_STR);
      valStrMap.put(new Integer(HOME_CHANNEL_VAL), HOME_CHANNEL_STR);
      valStrMap.put(new Integer(UNASSIGNED_CONTENT_CHANNEL_VAL), UNASSIGNED_CONTENT_CHANNEL_STR);
      valStrMap.put(new Integer(STAGE_ASSOCIATIONS_VAL), STAGE_ASSOCIATIONS_STR);
      valStrMap.put(new Integer(APP_INSTANCE_NAME_VAL), APP_INSTANCE_NAME_STR);
      valStrMap.put(new Integer(TTL_VAL), TTL_STR);
      valStrMap.put(new Integer(STALE_PAGE_POLICY_VAL), STALE_PAGE_POLICY_STR);
      valStrMap.put(new Integer(UNDER_CONSTRUCTION_VAL), UNDER_CONSTRUCTION_STR);
      valStrMap.put(new Integer(TEMPLATE_SPEC_VAL), TEMPLATE_SPEC_STR);
      valStrMap.put(new Integer(DEFAULT_TEMPLATE_VAL), DEFAULT_TEMPLATE_STR);
      valStrMap.put(new Integer(DEFAULT_THEME_VAL), DEFAULT_THEME_STR);
      valStrMap.put(new Integer(THUMBNAIL_VAL), THUMBNAIL_STR);
      valStrMap.put(new Integer(DEFAULT_LAYOUT_VAL), DEFAULT_LAYOUT_STR);
      // WRAPPER_SPEC, code 21, is the last entry and equals PROP_COUNT. A new property needs a
      // string, a code, a constant and one put in each of the three maps.
      valStrMap.put(new Integer(WRAPPER_SPEC_VAL), WRAPPER_SPEC_STR);
   }
}
