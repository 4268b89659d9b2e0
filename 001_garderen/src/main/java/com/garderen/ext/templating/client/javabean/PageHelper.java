/*
 * Static helpers that read and rewrite the format, region and SEO relations stored on content
 * component containers (pages and item pages), and that remove channel associations when a
 * container's templates, themes, regions and layouts are no longer needed in a site. Most
 * relation-based methods first call setContainerConstants, which writes the relation and attribute
 * names for the container's kind into static fields, and then find the relation whose format-name
 * attribute matches the requested format. Those static fields are shared by every caller, so the
 * methods that set and read them are synchronized on the class, or reach them only through such
 * methods. Writers either change a matched relation in place or append a new relation and hand the
 * whole array back through setRelations. Feature, locale and format-association methods resolve
 * objects through ContentUtil lookups and merge template, site and channel settings into beans for
 * the caller.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ChannelInactiveFormatAssocData;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.SiteFormatAssocData;
import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.StreamOpsInputStream;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.ext.templating.client.javabean.util.FeatureBean;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Holds no per-instance data: all shared values live in the static name fields below, and
 * setLocalizedSeoEntries is the only method that is not static.
 */
public class PageHelper {

   private static final ContextLogger LOGGER = LoggingManager.getContextLogger(PageHelper.class);

   /**
    * Relation and attribute names for the current container's kind, filled in by
    * setContainerConstants. They start as null, so every lookup that uses them must run after that
    * call, and a later call for another container kind overwrites them, so readers hold the class
    * lock while using them.
    */
   private static String relation_Formats = null;
   private static String relation_Regions = null;

   private static String attr_Format_Name = null;
   private static String attr_Region_ID = null;
   private static String attr_TTL = null;
   private static String attr_Stale_Page_Policy = null;
   private static String attr_Format_Template_Id = null;
   private static String attr_Locale = null;
   private static String attr_Format_Parent_Id = null;
   private static String attr_Format_Theme_Id = null;
   private static String attr_Format_PageLayout_Id = null;
   private static String ATTR_SAVED_FEATURE = null;

   /**
    * Keys for SEO data: the localized-SEO keys name attributes of the PageLocalizedSeo relation,
    * while LOCALIZED_SEO, NON_LOCALIZED_SEO and NON_LOCALE are keys of the nested map taken by
    * updateContainerWithSeoMetaData, and the META_ keys name entries inside its non-localized map.
    */
   public static final String ATTR_LOCALIZED_SEO_LOCALE = "localizedSeoLocale";
   public static final String ATTR_LOCALIZED_SEO_META_TITLE = "localizedSeoMetaTitle";
   public static final String ATTR_LOCALIZED_SEO_META_DESCRIPTION = "localizedSeoMetaDescription";
   public static final String ATTR_LOCALIZED_SEO_META_KEYWORDS = "localizedSeoMetaKeywords";
   public static final String ATTR_LOCALIZED_SEO_RELATION = "PageLocalizedSeo";
   public static final String ATTR_LOCALIZED_SEO_RELATION_ATTRIB = "localizedSeoRelation";
   public static final String SEO_META_DATA = "seoMetadata";
   public static final String LOCALIZED_SEO = "localizedSeo";
   public static final String NON_LOCALIZED_SEO = "nonLocalizedSeo";
   public static final String NON_LOCALE = "nonlocale";
   public static final String META_TITLE = "title";
   public static final String META_KEYWORDS = "keywords";
   public static final String META_DESCRIPTION = "description";

   /**
    * Returns the first relation in the formats relation whose format-name attribute equals
    * formatName, or null when the container has no format relations or none match. A null
    * formatName never matches because equals is called on the stored value. The constants are set
    * first, so this method can be called on its own.
    */
   public static synchronized AttributedObject getPageFormatRelation(ContentComponentContainer container, String formatName) throws ApplicationException {
      setContainerConstants(container);

      AttributedObject[] relations = container.getRelations(relation_Formats);
      if (relations != null) {
         for (int i = 0; i < relations.length; i++) {

            if (relations[i].getAttributeValue(attr_Format_Name) != null && relations[i].getAttributeValue(attr_Format_Name).equals(formatName)) {
               return relations[i];
            }
         }
      }

      return null;
   }

   /**
    * Ensures an item page has a format relation for formatName and creates one when it is missing;
    * any other container gets null. The new relation carries the page id as its parent and the
    * format name, and is appended to the existing relations before the whole array is written
    * back.
    */
   private static AttributedObject setupPageFormatRelationForCIPage(ContentComponentContainer container, String formatName) throws ApplicationException {
      if (!(container instanceof AbstractItemPage)) {
         return null;
      }
      setContainerConstants(container);

      AttributedObject relation = getPageFormatRelation(container, formatName);
      if (relation == null) {
         AttributedObject[] relations = container.getRelations(relation_Formats);
         List configuredFormatsList = new ArrayList();
         if (relations != null && relations.length > 0) {
            // Arrays.asList returns a fixed-size view, so it is copied into an ArrayList before
            // the new relation is added to it.
            configuredFormatsList = new ArrayList(Arrays.asList(relations));
         }
         ContentRelationInstance cri = null;
         AbstractItemPage itemPage = (AbstractItemPage) container;
         cri = new ContentRelationInstance(itemPage.getObjectTypeRef());
         cri.setAttributeValue(attr_Format_Parent_Id, itemPage.getId());

         cri.setAttributeValue(attr_Format_Name, formatName);

         configuredFormatsList.add(cri);

         ContentRelationInstance[] ciAO =
                  (ContentRelationInstance[]) configuredFormatsList.toArray(new ContentRelationInstance[configuredFormatsList.size()]);
         container.setRelations(relation_Formats, ciAO);
         // The relation is looked up again after setRelations, so the caller receives whatever the
         // container now reports for this format.
         relation = getPageFormatRelation(container, formatName);
      }
      return relation;
   }

   /**
    * Resolves every region id stored in the regions relation to its Region object. Ids that
    * resolve to null are skipped, so the list can be shorter than the relation array, and it is
    * empty when the relation is absent.
    */
   public static synchronized List getRegions(ContentComponentContainer container) throws ApplicationException {
      List regions = new ArrayList();
      setContainerConstants(container);
      AttributedObject[] relations = container.getRelations(relation_Regions);

      if (relations != null) {
         for (int i = 0; i < relations.length; i++) {
            String regionId = (String) relations[i].getAttribute(attr_Region_ID).getValue();
            Region region = (Region) ContentUtil.getManagedObject(new ManagedObjectVCMRef(regionId));
            if (region != null) {
               regions.add(region);
            }
         }
      }

      return regions;
   }

   /**
    * Parses saved-feature XML into a map of feature beans. Null or empty input, or XML that
    * createFeatureFromXML turns into null, yields an empty map rather than null, so callers can
    * iterate the result directly.
    */
   public static HashMap<String, FeatureBean> getFeatures(String featureXml) throws ApplicationException {
      HashMap<String, FeatureBean> features = null;
      if (!StringUtil.isEmpty(featureXml)) {
         if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Creating feature from XML: " + featureXml);
         }

         StringReader reader = new StringReader(featureXml);
         SavedFeature feature = SavedFeature.createFeatureFromXML(reader);
         if (feature == null)
            return new HashMap<String, FeatureBean>();
         features = feature.getFeatures();
      } else {
         features = new HashMap<String, FeatureBean>();
      }

      return features;

   }

   // select the features which are enabled and either required or on by default
   public static HashMap<String, FeatureBean> getEnabledFeatures(ContentComponentContainer container, String formatName) throws ApplicationException {
      // Feature flags are compared as strings: a feature with enabled "1", required "0" and
      // defaultOn "1" is kept, while one with enabled "0" is dropped whatever its other flags say.
      // Results are keyed by feature name, so two beans with the same name leave only the later
      // one.
      HashMap<String, FeatureBean> enabledFeatures = new HashMap<String, FeatureBean>();
      HashMap<String, FeatureBean> allFeatures = container.getPageFeaturesForFormat(formatName);
      for (FeatureBean featureBean : allFeatures.values()) {
         boolean isEnabled = "1".equals(featureBean.getEnabled()) && ("1".equals(featureBean.getRequired()) || ("1".equals(featureBean.getDefaultOn())));
         if (isEnabled) {
            enabledFeatures.put(featureBean.getName(), featureBean);
         }
      }
      return enabledFeatures;
   }

   /**
    * Applies the same enabled test as getEnabledFeatures and also requires the active flag to be
    * "1". For example, an enabled, required feature whose active flag is "0" is left out here but
    * kept by getEnabledFeatures.
    */
   public static HashMap<String, FeatureBean> getEnabledActiveFeatures(ContentComponentContainer container, String formatName) throws ApplicationException {
      HashMap<String, FeatureBean> enabledActiveFeatures = new HashMap<String, FeatureBean>();
      HashMap<String, FeatureBean> allFeatures = container.getPageFeaturesForFormat(formatName);
      for (FeatureBean featureBean : allFeatures.values()) {

         boolean isEnabled = "1".equals(featureBean.getEnabled()) && ("1".equals(featureBean.getRequired()) || ("1".equals(featureBean.getDefaultOn())));
         if ("1".equals(featureBean.getActive()) && isEnabled) {
            enabledActiveFeatures.put(featureBean.getName(), featureBean);
         }
      }
      return enabledActiveFeatures;
   }

   /**
    * Collects region ids from the regions relation without resolving them, keeping only non-null
    * ids that are exactly 40 characters long; shorter, longer or null values are dropped without
    * notice.
    */
   public static synchronized List getRegionIds(ContentComponentContainer container) throws ApplicationException {
      List regionIds = new ArrayList();
      setContainerConstants(container);
      AttributedObject[] relations = container.getRelations(relation_Regions);

      if (relations != null) {
         for (int i = 0; i < relations.length; i++) {
            String regionId = (String) relations[i].getAttribute(attr_Region_ID).getValue();
            if (regionId != null && regionId.length() == 40) {
               regionIds.add(regionId);
            }
         }
      }

      return regionIds;
   }

   // Determines the type of every region known to the template or the page:
   // template regions are LOCKED or UNLOCKED, page-only regions are UNLOCKED,
   // and regions only found in legacy content-component data are LEGACY_PAGE or LEGACY_TEMPLATE.
   public static Map<String, RegionType> getAllConfiguredRegionTypes(ContentComponentContainer container, Template template) throws ApplicationException {
      // Each later pass only fills names that are still absent, so the order of the four passes
      // sets precedence. A name that is a locked template region and also a page region stays
      // LOCKED, and a name found in both legacy component maps becomes LEGACY_PAGE because the
      // page pass runs first.
      Map<String, RegionType> regionTypes = new HashMap<String, RegionType>();
      // Iterate over template-managed regions to find locked regions
      Map<String, Region> templateManagedRegions = template.getRegionsAsMap();
      Set<String> templateManagedRegionNames = templateManagedRegions.keySet();
      for (String regionName : templateManagedRegionNames) {
         Region region = templateManagedRegions.get(regionName);
         if (region.isLocked()) {
            regionTypes.put(regionName, RegionType.LOCKED);
         }
         else {   
            regionTypes.put(regionName, RegionType.UNLOCKED);   
         }
      }
      // Iterate over page-managed regions not already known from the template
      Map<String, Region> pageManagedRegions = container.getRegionsAsMap();
      Set<String> pageManagedRegionNames = pageManagedRegions.keySet();
      for (String regionName : pageManagedRegionNames) {
         if (regionTypes.get(regionName) == null) {
            regionTypes.put(regionName, RegionType.UNLOCKED);
         }
      }

      // Iterate over page-managed content-components
      Map<String, String> legacyPageScopedComponents = container.getContentComponents();
      Set<String> legacyPageRegionNames = legacyPageScopedComponents.keySet();
      for (String regionName : legacyPageRegionNames) {
         if (regionTypes.get(regionName) == null) {
            regionTypes.put(regionName, RegionType.LEGACY_PAGE);
         }
      }

      // Iterate over template-managed content-components
      Map<String, String> legacyTemplateScopedComponents = template.getContentComponents();
      Set<String> legacyTemplateRegionNames = legacyTemplateScopedComponents.keySet();
      for (String regionName : legacyTemplateRegionNames) {
         if (regionTypes.get(regionName) == null) {
            regionTypes.put(regionName, RegionType.LEGACY_TEMPLATE);
         }
      }

      return regionTypes;
   }

   /**
    * Writes the TTL as XML and the stale-page policy onto the existing format relation. It never
    * creates a relation, so nothing is stored when the format is not configured on the container
    * or cachingDetail is null.
    */
   public static synchronized void setCachingDetail(ContentComponentContainer container, String formatName, CachingDetail cachingDetail) throws ApplicationException {
      AttributedObject relation = null;
      setContainerConstants(container);

      relation = getPageFormatRelation(container, formatName);
      if (cachingDetail != null && relation != null) {

         CachingDetail.TTL ttl = cachingDetail.getTtl();
         relation.setAttributeValue(attr_TTL, ttl.toXML());
         relation.setAttributeValue(attr_Stale_Page_Policy, cachingDetail.getStalePageReturnPolicy());
      }
   }

   /**
    * Scans the localized-SEO relations for those whose locale attribute equals locale. Every entry
    * goes under that same key, so the map holds at most one entry, and when several relations
    * share the locale the last one wins. An empty map means the locale has no SEO data.
    */
   public static Map<String, LocalizedSeoEntry> getLocalizedSeoEntry(ContentComponentContainer container, String locale)
            throws ApplicationException {
      AttributedObject[] localizedSeoData = container.getRelations(ATTR_LOCALIZED_SEO_RELATION);
      Map<String, LocalizedSeoEntry> entry = new HashMap<String, LocalizedSeoEntry>();
      if (localizedSeoData != null) {
         for (AttributedObject relation : localizedSeoData) {
            String localeId = (String) relation.getAttribute(ATTR_LOCALIZED_SEO_LOCALE).getValue();
            if (localeId.equals(locale)) {
               entry.put(localeId, createLocalizedSeoEntry(relation));
            }
         }
      }
      return entry;
   }

   /**
    * Builds the effective feature set for a format by merging the features saved on the
    * container's format relation with the features the template defines for that format. The
    * result is empty when no template can be found for the format.
    */
   public static synchronized HashMap<String, FeatureBean> getPageFeaturesForFormat(ContentComponentContainer container, String formatName) throws ApplicationException {
      HashMap<String, FeatureBean> returnFeatures = new HashMap<String, FeatureBean>();

      // fall back to the site's default format when none is given
      if (formatName == null) {
            // With a null formatName the site's default format is used for both the template
            // lookup and the relation lookup below.
            formatName = ContentUtil.getSiteDefaultFormatForMO(container);
      }
      Template pageTemplate =  ContentUtil.getTemplateForFormat(container, formatName);
      // for item pages without a template for this format, resolve it from the content type or the parent site
      if ((null == pageTemplate)
            && (container instanceof AbstractItemPage)) {
         // For item pages without a template: content-instance pages use the template mapped for
         // their site, content type and format, and external item pages ask the page for the
         // template of its parent site; other containers get no fallback.
         if (container instanceof ContentInstancePage) {
            ContentInstance pageCI = (ContentInstance)ContentUtil.getManagedObject(new ManagedObjectVCMRef(((ContentInstancePage)container).getContentInstanceId()));
            String contentTypeId = pageCI.getObjectTypeRef().getId();
            pageTemplate = ContentUtil.findTemplateBySiteCTFormat(((ContentInstancePage)container).getSiteId(), contentTypeId, formatName);
         } else if (container instanceof ExternalItemPage) {
            ExternalItemPage itemPage = ((ExternalItemPage)container);
            try {
               pageTemplate =  itemPage.getTemplate(itemPage.getParentSite(), formatName);
            } catch(ValidationException vex) {
               // A ValidationException from the template lookup is rethrown as an
               // ApplicationException, keeping the method's declared exceptions.
               throw SysUtil.getApplicationException(PageHelper.class, vex);
            }
         }
      }
      if (null == pageTemplate) {
         return returnFeatures;
      }
      HashMap<String, FeatureBean> pageTemplateFeatures = pageTemplate.getPageFeaturesForFormat(formatName);

      AttributedObject relation = null;
      setContainerConstants(container);

      relation = getPageFormatRelation(container, formatName);

      String featurexml = null;
      if (relation != null) {
         // The saved features may be stored as a String or as a stream; getSavedFeatureAttribValue
         // turns either into text, and any other type gives null, which is treated like having no
         // saved features.
         featurexml = getSavedFeatureAttribValue(relation.getAttributeValue(ATTR_SAVED_FEATURE));
      }
      if (!StringUtil.isEmpty(featurexml)) {
         if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Creating feature from XML: " + featurexml);
         }

         StringReader reader = new StringReader(featurexml);
         SavedFeature feature = SavedFeature.createFeatureFromXML(reader);
         // Saved XML that parses to null makes the whole result empty, so the template features
         // are not used in that case either.
         if (feature == null)
            return new HashMap<String, FeatureBean>();
         HashMap<String, FeatureBean> containerFeatures = feature.getFeatures();

         ArrayList<String> existingFeatures = new ArrayList<String>();
         for (FeatureBean featureBean : containerFeatures.values()) {
            for (FeatureBean templateBean : pageTemplateFeatures.values()) {
               // Saved features are matched to template features by id. A match takes the
               // template's name, display name and active, enabled and required flags but keeps
               // its own default-on flag, and saved features with no template counterpart are left
               // out of the result.
               if (featureBean.getId().equals(templateBean.getId())) {
                  // update the values from the template
                  featureBean.setName(templateBean.getName());
                  featureBean.setDisplayName(templateBean.getDisplayName());
                  featureBean.setActive(templateBean.getActive());
                  featureBean.setEnabled(templateBean.getEnabled());
                  featureBean.setRequired(templateBean.getRequired());
                  existingFeatures.add(templateBean.getName());
                  returnFeatures.put(featureBean.getName(), featureBean);
               }
            }
         }
         // remove the existing
         for (String featureName : existingFeatures) {
            // Matched template features are removed by name so the pass below does not add them a
            // second time with the template's own flags.
            pageTemplateFeatures.remove(featureName);
         }
      }
      // Template features without a saved counterpart are included only if enabled and either
      // default-on or required. For example, with saved feature A and template features A and B, A
      // comes back with the template's flags, and B is added only if its own flags pass this test.
      if (pageTemplateFeatures.size() > 0) {
         for (FeatureBean fb : pageTemplateFeatures.values()) {
            // enabled and either on by default or required
            if ("1".equals(fb.getEnabled()) && ("1".equals(fb.getDefaultOn()) || ("1".equals(fb.getRequired())))) {
               returnFeatures.put(fb.getName(), fb);
            }
         }
      }
      return returnFeatures;
   }

   /**
    * Rebuilds a CachingDetail from the TTL XML and stale-page policy on the format relation, and
    * returns null when the format has no relation. A relation with no stored TTL still yields an
    * object, with the TTL left to whatever createFromXML makes of null.
    */
   public static synchronized CachingDetail getCachingDetail(ContentComponentContainer container, String formatName) throws ApplicationException {
      AttributedObject relation = null;
      setContainerConstants(container);

      relation = getPageFormatRelation(container, formatName);
      if (relation != null) {
         CachingDetail cachingDetail = new CachingDetail();
         cachingDetail.setTtl(CachingDetail.TTL.createFromXML((String) relation.getAttributeValue(attr_TTL)));

         cachingDetail.setStalePageReturnPolicy((String) relation.getAttributeValue(attr_Stale_Page_Policy));

         return cachingDetail;
      } else {
         return null;
      }
   }

   /**
    * Applies the responsive options to every PageRegions relation whose RegionID equals regionId,
    * leaving the storage to the container; a null list or region id, or a container without region
    * relations, makes this a no-op. It reads the relation by fixed names instead of the shared
    * constants, so it does not depend on setContainerConstants.
    */
   public static void setResponsiveOptionsForRegion(ContentComponentContainer container, String regionId, String siteId, List<ContainerRegionResponsiveOptions> responsiveOptionsList)
            throws ApplicationException, ValidationException {
      if (responsiveOptionsList == null || regionId == null) {
         return;
      }
      AttributedObject[] pageRegionRelationInstances = container.getRelations("PageRegions");
      if (pageRegionRelationInstances != null) {
         for (AttributedObject candidatePageRegion : pageRegionRelationInstances) {
            String candidateRegionId = (String) candidatePageRegion.getAttributeValue("RegionID");
            if (regionId.equals(candidateRegionId)) {
               container.setResponsiveOptionsForContainerRegion(candidatePageRegion, responsiveOptionsList, siteId);
            }
         }
      }
   }

   /**
    * Maps each resolvable region's name to its configured content components; getRegions has
    * already dropped unresolved regions, and two regions with the same name leave only the later
    * list.
    */
   public static Map getAllRegionComponents(ContentComponentContainer container) throws ApplicationException {
      Map regionComponentsMap = new HashMap();
      List regions = getRegions(container);
      Iterator regionIterator = regions.iterator();

      while (regionIterator.hasNext()) {
         Region region = (Region) regionIterator.next();
         if (region != null) {
            List regionComponentsList = region.getConfiguredContentComponents();

            regionComponentsMap.put(region.getName(), regionComponentsList);
         }
      }

      return regionComponentsMap;
   }

   /**
    * Return a Map where the key is the Region Name
    *
    * {RegioA = [component1,component2],RegioB=[component3]}
    *
    * @param container The content component container
    * @param includeTranslations Whether to include translations
    * @return A map of region names to their configured content component references
    * @throws ApplicationException
    */
   public static Map<String, List<ManagedObjectVCMRef>> getAllRegionComponents(ContentComponentContainer container,
                                                                               boolean includeTranslations) throws ApplicationException {
      // Same walk as the one-argument overload, but each region name maps to the reference list
      // from getAllConfiguredContentComponentRefs, which includes translations when
      // includeTranslations is true.
      Map regionComponentsMap = new HashMap();
      List regions = getRegions(container);
      Iterator regionIterator = regions.iterator();

      while (regionIterator.hasNext()) {
         Region region = (Region) regionIterator.next();
         if (region != null) {
            List<ManagedObjectVCMRef> regionComponentsList = region.getAllConfiguredContentComponentRefs(includeTranslations);
            regionComponentsMap.put(region.getName(), regionComponentsList);
         }
      }

      return regionComponentsMap;
   }

   /**
    * Reads the whole stream in 4096-byte chunks into memory and decodes the bytes as UTF-8 only at
    * the end, so multi-byte characters split across chunk boundaries still decode intact. An
    * IOException is logged and gives null, which callers treat like having no saved features.
    */
   private static String getStringFromClob(StreamOpsInputStream inputStream) {
      int bytes = -1;
      String attribValue = null;
      byte[] buffer = new byte[4096];
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      try {
         while ((bytes = inputStream.read(buffer)) != -1) {
               baos.write(buffer, 0, bytes);
         }
         attribValue = new String(baos.toByteArray(),"UTF-8");
      } catch (IOException ioEx){
         LOGGER.error("Unable to read saved feature data: " + SysUtil.convertExceptionToString(ioEx));
      } 
      return attribValue;
   }
   
   /**
    * Normalises the saved-feature attribute: a String is returned as it is, a stream is read fully
    * into text, and null or any other type gives null.
    */
   private static String getSavedFeatureAttribValue(Object attribValue){
      String savedFeature = null;
      if (attribValue == null) {
         return null;
      }
      if (attribValue instanceof String) {
         savedFeature = (String)attribValue;
      } else if (attribValue instanceof StreamOpsInputStream) {
         savedFeature = getStringFromClob((StreamOpsInputStream)attribValue);
      }
      return savedFeature;
   }
   
   /**
    * Lists one Format, holding only name and template id, per format relation. For
    * content-instance pages the content instance is loaded once, before the loop, to learn its
    * content type, which is needed to resolve templates for formats without a stored template id.
    */
   public static synchronized List getFormatTemplates(ContentComponentContainer container) throws ApplicationException, ValidationException, AuthorizationException {

      ArrayList<Format> formatsList = new ArrayList<Format>();
      setContainerConstants(container);

      AttributedObject[] relations = container.getRelations(relation_Formats);
      Template template = null;
      
      boolean isContentInstancePage = (container instanceof ContentInstancePage);
      boolean isItemPage = (container instanceof AbstractItemPage);
      
      ContentInstancePage ciPage = null;
      ContentInstance ci = null;
      String contentTypeId = null;
      
      if (isContentInstancePage) {
         ciPage = (ContentInstancePage)container;
         ci = (ContentInstance)ContentUtil.getManagedObject(new ManagedObjectVCMRef(ciPage.getContentInstanceId()));
         contentTypeId = ci.getObjectTypeRef().getId();
      }

      if (relations != null) {
         for (int i = 0; i < relations.length; i++) {

            String formatName = (String) relations[i].getAttributeValue(attr_Format_Name);
            String templateId = (String) relations[i].getAttributeValue(attr_Format_Template_Id);

            // if its a CI Page, and the template is null, resolve the template to use
            if (isContentInstancePage && StringUtil.isEmpty(templateId)) {
                  // The resolved template id only goes into the returned Format and is not written
                  // back to the relation; when no template is mapped for the site, content type
                  // and format, the empty or null stored id is kept.
                  template = ContentUtil.findTemplateBySiteCTFormat(ciPage.getSiteId(), contentTypeId,
                           formatName);
                  if (template != null) {
                        templateId = template.getId();
                  }
            } else if (isItemPage && StringUtil.isEmpty(templateId)) {
                  // other item pages keep an empty template id
            }
            Format format = new Format();
            format.setName(formatName);
            format.setTemplateId(templateId);

            formatsList.add(format);
         }
      }

      return formatsList;
   }

   /**
    * Turns each format relation into a Format carrying name, template, theme, page layout, caching
    * detail and saved features; relations without a format name are skipped. A caching detail is
    * built only when a TTL is stored, so a relation with a stale-page policy but no TTL gets a
    * null caching detail.
    */
   public static synchronized List getAllFormats(ContentComponentContainer container) throws ApplicationException {
      ArrayList formatsList = new ArrayList();
      setContainerConstants(container);

      AttributedObject[] relations = container.getRelations(relation_Formats);

      if (relations != null) {
         CachingDetail cachingDetail = null;

         for (int i = 0; i < relations.length; i++) {

            String formatName = (String) relations[i].getAttributeValue(attr_Format_Name);
            String templateId = (String) relations[i].getAttributeValue(attr_Format_Template_Id);
            String themeId = (String) relations[i].getAttributeValue(attr_Format_Theme_Id);
            String pageLayoutId = (String) relations[i].getAttributeValue(attr_Format_PageLayout_Id);
            String ttl = (String) relations[i].getAttributeValue(attr_TTL);
            String pageFeatures = getSavedFeatureAttribValue(relations[i].getAttributeValue(ATTR_SAVED_FEATURE));
            String stalePagePolicy = (String) relations[i].getAttributeValue(attr_Stale_Page_Policy);
            // attr_Locale is null for item pages, so only Page containers have a locale read from
            // the relation.
            String locale = (attr_Locale != null) ? (String) relations[i].getAttributeValue(attr_Locale) : null;

            if (formatName != null) {
               if (ttl == null) {
                  // The variable is shared across iterations, so it is reset here; without this a
                  // format with no TTL would take the caching detail built for the previous
                  // format.
                  cachingDetail = null;
               } else {
                  cachingDetail = new CachingDetail();
                  if (ttl != null) {
                     cachingDetail.setTtl(CachingDetail.TTL.createFromXML(ttl));
                  }

                  if (stalePagePolicy != null) {
                     cachingDetail.setStalePageReturnPolicy(stalePagePolicy);
                  }

                  if (locale != null) {
                     // The stored string is split at underscores into language, country and
                     // variant; for example "en_US" gives language "en" and country "US".
                     String[] parts = locale.split("_", 3);
                     cachingDetail.setLocale(new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : ""));
                  }
               }

               formatsList.add(new Format(formatName, templateId, cachingDetail, themeId, pageLayoutId, pageFeatures));
            }
         }
      }

      return formatsList;
   }

   /**
    * Returns the format named formatName, stopping at the first exact match. With
    * considerDefaultTemplate set, a format named like the site's default format is kept as a
    * fallback until an exact match appears: with formats [default, mobile] and site default
    * "default", asking for print returns default and asking for mobile returns mobile. With
    * neither a match nor a fallback the result is null.
    */
   public static Format getFormat(ContentComponentContainer container, String formatName, boolean considerDefaultTemplate) throws ApplicationException {
      List formats = getAllFormats(container);
      Format result = null;
      for (Iterator it = formats.iterator(); it.hasNext();) {
         Format format = (Format) it.next();

         if (format.getName().equals(formatName)) {
            result = format;
            break;
         }
         // otherwise fall back to the site's default format
         else if (considerDefaultTemplate && (format.getName().equals(ContentUtil.getSiteDefaultFormatForMO(container)))) {
            result = format;
         }
      }

      return result;
   }

   /**
    * Sets template, theme and page layout on every format relation named formatName. When none
    * exists, a new relation with those values plus the parent id is appended and the full array is
    * written back; setRelations is called only in that append case.
    */
   public static synchronized void applyForFormat(ContentComponentContainer container, String formatName, String templateId, String themeId, String pageLayoutId) throws ApplicationException {

      boolean found = false;
      setContainerConstants(container);

      AttributedObject[] relations = container.getRelations(relation_Formats);
      if (relations != null) {
         for (int i = 0; i < relations.length; i++) {

            String format = (String) relations[i].getAttribute(attr_Format_Name).getValue();
            if (format != null && format.equals(formatName)) {
               relations[i].setAttributeValue(attr_Format_Template_Id, templateId);
               relations[i].setAttributeValue(attr_Format_Theme_Id, themeId);
               relations[i].setAttributeValue(attr_Format_PageLayout_Id, pageLayoutId);
               found = true;
            }
         }
      }

      if (!found) {
         List configuredFormatsList = new ArrayList();
         if (relations != null && relations.length > 0) {
            configuredFormatsList = new ArrayList(Arrays.asList(relations));
         }

         ContentRelationInstance cri = null;
         // The new relation is typed by the owning Page or item page and records that container's
         // id as its parent.
         if (container instanceof Page) {
            Page page = (Page) container;
            cri = new ContentRelationInstance(page.getObjectTypeRef());
            cri.setAttributeValue(attr_Format_Parent_Id, page.getId());
         } else if (container instanceof AbstractItemPage) {
            AbstractItemPage instancePage = (AbstractItemPage) container;
            cri = new ContentRelationInstance(instancePage.getObjectTypeRef());
            cri.setAttributeValue(attr_Format_Parent_Id, instancePage.getId());
         }

         cri.setAttributeValue(attr_Format_Name, formatName);
         cri.setAttributeValue(attr_Format_Template_Id, templateId);
         cri.setAttributeValue(attr_Format_Theme_Id, themeId);
         cri.setAttributeValue(attr_Format_PageLayout_Id, pageLayoutId);

         configuredFormatsList.add(cri);

         ContentRelationInstance[] ciAO =
                  (ContentRelationInstance[]) configuredFormatsList.toArray(new ContentRelationInstance[configuredFormatsList.size()]);
         container.setRelations(relation_Formats, ciAO);
      }
   }

   /**
    * Same update-or-append flow as applyForFormat, but only the template id is touched, so an
    * existing relation keeps its theme and page layout and a new relation is created without them.
    */
   public static synchronized void setTemplateForFormat(ContentComponentContainer container, String formatName, String templateId) throws ApplicationException {

      boolean found = false;
      setContainerConstants(container);

      AttributedObject[] relations = container.getRelations(relation_Formats);
      if (relations != null) {
         for (int i = 0; i < relations.length; i++) {

            String format = (String) relations[i].getAttribute(attr_Format_Name).getValue();
            if (format != null && format.equals(formatName)) {
               relations[i].setAttributeValue(attr_Format_Template_Id, templateId);
               found = true;
            }
         }
      }

      if (!found) {
         List configuredFormatsList = new ArrayList();
         if (relations != null && relations.length > 0) {
            configuredFormatsList = new ArrayList(Arrays.asList(relations));
         }

         ContentRelationInstance cri = null;
         if (container instanceof Page) {
            Page page = (Page) container;
            cri = new ContentRelationInstance(page.getObjectTypeRef());
            cri.setAttributeValue(attr_Format_Parent_Id, page.getId());
         } else if (container instanceof AbstractItemPage) {
            AbstractItemPage instancePage = (AbstractItemPage) container;
            cri = new ContentRelationInstance(instancePage.getObjectTypeRef());
            cri.setAttributeValue(attr_Format_Parent_Id, instancePage.getId());
         }

         cri.setAttributeValue(attr_Format_Name, formatName);
         cri.setAttributeValue(attr_Format_Template_Id, templateId);
         configuredFormatsList.add(cri);

         ContentRelationInstance[] ciAO =
                  (ContentRelationInstance[]) configuredFormatsList.toArray(new ContentRelationInstance[configuredFormatsList.size()]);
         container.setRelations(relation_Formats, ciAO);

      }
   }

   /**
    * Drops the first format relation named formatName, writes the shortened array back and returns
    * true. It returns false, without calling setRelations, when the container has no format
    * relations or none match.
    */
   public static synchronized boolean removeFormat(ContentComponentContainer container, String formatName) throws ApplicationException {

      boolean found = false;
      setContainerConstants(container);

      AttributedObject[] relations = container.getRelations(relation_Formats);
      if (relations != null) {

         List<AttributedObject> relationList = new ArrayList(Arrays.asList(relations));

         for (AttributedObject relation : relationList) {

            String format = (String) relation.getAttribute(attr_Format_Name).getValue();

            if (format != null && format.equals(formatName)) {
               relationList.remove(relation);
               found = true;
               // Leaving the loop right after the removal keeps the for-each from advancing over
               // the list it has just changed, which could raise ConcurrentModificationException;
               // it also means one call removes only one relation with that name.
               break;
            }
         }

         if (found) {
            container.setRelations(relation_Formats, relationList.toArray(new AttributedObject[relationList.size()]));
            return true;
         } else {
            return false;
         }
      }
      return false;
   }

   /*****
    * The removeSiteAssociations method has two sections. The first section removes the references
    * from the template association channel, if that channel is not yet published. The second section
    * removes the references from the container's own channel, if that channel is not yet published.
    *****/
   public static void removeSiteAssociations(ContentComponentContainer container) throws ApplicationException, AuthorizationException, ValidationException {
      // Reload the container by its VCM reference
      container = (ContentComponentContainer) ContentUtil.findManagedObjectByVCMRef(container.getContentManagementId());

      // vcmRefs collects the references to remove from a channel; removedRegions and
      // removedRegionLayouts track the regions being unassociated and their selected layouts, so
      // the layout pass can tell whether a layout is still used elsewhere. All three are cleared
      // after the first channel is committed so the second section starts empty.
      List vcmRefs = new ArrayList();
      boolean isPublished = false;
      List removedRegionLayouts = new ArrayList();
      List removedRegions = new ArrayList();

      //begin remove references inside the first site of a page, contentInstancePage and externalItemPage
      //template association channel:
      Channel templateAssociationchannel = container.getAssociationsChannel(container.getParentSite(), false, false);
      if (templateAssociationchannel != null) {
         isPublished = DeploymentUtil.isPublished(templateAssociationchannel.getContentManagementId().getObjectId());
      }

      if (!isPublished && templateAssociationchannel != null &&
              (templateAssociationchannel != null && templateAssociationchannel.getData() != null &&
               templateAssociationchannel.getContentAssociations() != null) &&
              templateAssociationchannel.getContentAssociations().length > 0) {

         Template template = null;

         // Template ids are gathered into a set so each template is examined once even when
         // several formats share it.
         List formatList = getAllFormats(container);
         //Get a set of unique Template Ids (which is equal to the template Asset IDs)
         Set setOfTemplateIds = new HashSet();
         for (int i=0; i<formatList.size(); i++){
            setOfTemplateIds.add( ((Format)formatList.get(i)).getTemplateId() );
         }
         String[] associationsWithNoDups = (String[])setOfTemplateIds.toArray(new String[setOfTemplateIds.size()]);
         List templateList = Template.findByIds(associationsWithNoDups).asList();
         //End get unique Template associations

         for (Iterator it = templateList.iterator(); it.hasNext();) {
            template = (Template) it.next();
            // Remove only templates not referenced elsewhere in the site
            if (!hasOtherReferencesInSite(template.getContentManagementId(), new ManagedObject[] {container}, container.getParentSite())) {
               // A template that no other object in the site references is unassociated together
               // with its content components, its theme and theme files, and each of its regions
               // that nothing else in the site uses.
               vcmRefs.add(template.getContentManagementId());
               // Get the component association associated with the template
               vcmRefs.addAll(template.getContentComponentRefs());
               
               Theme theme = template.getTheme();
               if (theme != null) {
                  vcmRefs.add(theme.getContentManagementId());
                  vcmRefs.addAll(theme.getAllFileVCMRefs());
               }

               // Get all the regions of the template; keep only those not referenced elsewhere in the site
               for (Iterator regionIterator = getRegions(template).iterator(); regionIterator.hasNext();) {
                  Region region = (Region)regionIterator.next();
                  // Both the template and the container are excluded from this check, so their own
                  // references to the region do not count as other uses.
                  if (!hasOtherReferencesInSite(region.getContentManagementId(), new ManagedObject[] {template, container}, container.getParentSite())) {
                     // Only regions being unassociated go into removedRegions, for the layout
                     // check below.
                     removedRegions.add(region);
                     vcmRefs.add(region.getContentManagementId());
                     RegionLayout regionLayout = region.getSelectedLayout();
                     if (regionLayout != null) {
                        removedRegionLayouts.add(regionLayout);
                     }
                  }
               }
            }
         }

         // Now handle Region Layout
         for (Iterator layoutIterator = removedRegionLayouts.iterator(); layoutIterator.hasNext();) {
            RegionLayout layout = (RegionLayout)layoutIterator.next();
            // For each layout of a removed region, the other regions that select it are checked,
            // and the layout is unassociated only if none of them is referenced from within the
            // site. Regions being removed are taken out of that list first so they cannot keep the
            // layout in use.
            List regionList = new ArrayList(Region.findBySlectedLayout(layout.getContentManagementId().getId()).asList());
            // Remove all the regions that needs to be unassociated
            regionList.removeAll(removedRegions);
            boolean layoutInUse = false;
            // Now check if the layout is still referenced by other regions
            for (Iterator it = regionList.iterator(); it.hasNext();) {
               Region r = (Region)it.next();
               // If exists other references than this one, it means that this region layout cannot be unassociated.
               if (hasOtherReferencesInSite(r.getContentManagementId(), null, container.getParentSite())) {
                  layoutInUse = true;
                  break;
               }
            }

            if (!layoutInUse) {
               vcmRefs.add(layout.getContentManagementId());
            }
         }

         //Remove the collected associations from the channel
         ManagedObjectVCMRef[] assocs = templateAssociationchannel.getContentAssociations();

         // Each collected reference removes at most one association, the first equal one in the
         // array read before the loop; references without a matching association are ignored.
         for (int i = 0; i < vcmRefs.size(); i++) {
            for (int j = 0; j < assocs.length; j++) {
               if (assocs[j].equals((ManagedObjectVCMRef) vcmRefs.get(i))) {
                  templateAssociationchannel.removeContentAssociation(assocs[j]);
                  break;
               }
            }
         }

         // The removals are committed on the channel before the bookkeeping lists are reset for
         // the second section.
         templateAssociationchannel.commit();
         vcmRefs.clear();
         removedRegions.clear();
         removedRegionLayouts.clear();
      }
      //end remove references inside the first site of a page, contentInstancePage and externalItemPage



      //begin remove references inside the first site of a Container Page
      ChannelRef[] containerChannelRef = container.getChannelAssociations();
      // The second section works only on the first channel associated with the container; an
      // ApplicationException while loading it leaves the channel null and skips the section
      // instead of ending the method.
      if (containerChannelRef != null && containerChannelRef.length > 0) {

         try {
            Channel vgnExtPageChannel = null;
            try {
               vgnExtPageChannel = containerChannelRef[0].getChannel();
            } catch (ApplicationException e) {
               // vgnExtPageChannel stays null and the channel is skipped
            }

            if (vgnExtPageChannel != null) {
               // isPublished is computed again for this channel, so the result from the first
               // section does not carry over.
               isPublished = DeploymentUtil.isPublished(vgnExtPageChannel.getContentManagementId().getObjectId());

               if (!isPublished && (vgnExtPageChannel.getData() != null &&
                                                vgnExtPageChannel.getContentAssociations() != null) &&
                                                vgnExtPageChannel.getContentAssociations().length > 0) {

                  // Every theme of the container, with its files, is unassociated without a
                  // reference check, while regions go through the same site reference check as in
                  // the first section.
                  List themes = container.getThemes();
                  for (Object tempTheme : themes) {
                     Theme theme = (Theme)tempTheme;
                     vcmRefs.add(theme.getContentManagementId());
                     vcmRefs.addAll(theme.getAllFileVCMRefs());
                  }

                  // Get all the regions of the container; keep only those not referenced elsewhere in the site
                  removedRegions = getRegions(container);
                  for (Iterator regionIterator = removedRegions.iterator(); regionIterator.hasNext();) {
                     Region region = (Region)regionIterator.next();
                     if (!hasOtherReferencesInSite(region.getContentManagementId(), new ManagedObject[] {container}, container.getParentSite())) {
                        vcmRefs.add(region.getContentManagementId());
                        RegionLayout regionLayout = region.getSelectedLayout();
                        if (regionLayout != null) {
                           removedRegionLayouts.add(regionLayout);
                        }
                     } else {
                        // Regions still referenced elsewhere are removed from removedRegions
                        // through the iterator, so the list ends up holding only the regions being
                        // unassociated, as the layout check below expects.
                        regionIterator.remove();
                     }
                  }

                  // Now handle Region Layout
                  for (Iterator layoutIterator = removedRegionLayouts.iterator(); layoutIterator.hasNext();) {
                     RegionLayout layout = (RegionLayout)layoutIterator.next();
                     List regionList = new ArrayList(Region.findBySlectedLayout(layout.getContentManagementId().getId()).asList());
                     // Remove all the regions that needs to be unassociated
                     regionList.removeAll(removedRegions);
                     boolean layoutInUse = false;
                     // Now check if the layout is still referenced by other regions
                     for (Iterator it = regionList.iterator(); it.hasNext();) {
                        Region r = (Region)it.next();
                        // If exists other references than this one, it means that this region layout cannot be unassociated.
                        if (hasOtherReferencesInSite(r.getContentManagementId(), null, container.getParentSite())) {
                           layoutInUse = true;
                           break;
                        }
                     }

                     if (!layoutInUse) {
                        vcmRefs.add(layout.getContentManagementId());
                     }
                  }

                  //Remove the collected associations from the channel
                  ManagedObjectVCMRef[] assocs = vgnExtPageChannel.getContentAssociations();

                  for (int i = 0; i < vcmRefs.size(); i++) {
                     for (int j = 0; j < assocs.length; j++) {
                        if (assocs[j].equals((ManagedObjectVCMRef) vcmRefs.get(i))) {
                           vgnExtPageChannel.removeContentAssociation(assocs[j]);
                           break;
                        }
                     }
                  }

                  // The container channel's removals are committed here; the lists are not needed
                  // after this section.
                  vgnExtPageChannel.commit();
                  vcmRefs.clear();

               } //if (!isPublished....
            }
         } catch (RemoteException e) {
            LOGGER.error("Remote Exception: " + SysUtil.convertExceptionToString(e));
            // A RemoteException from the channel work is logged and rethrown as an
            // ApplicationException tied to the container.
            throw SysUtil.getApplicationException(container, e);
         }
      }

      //end remove references inside the first site of a ContainerPage
   }

   /**
    * Tells whether any object other than the excluded ones refers to referentMOVCMRef. With a
    * site, only referrers that are templating business objects whose parent site has the same name
    * count; with a null site, any remaining referrer counts. For example, a region used only by a
    * template in another site gives false for this site but true with a null site.
    */
   public static boolean hasOtherReferencesInSite(ManagedObjectVCMRef referentMOVCMRef, ManagedObject[] excludedMOList, Site site) throws ApplicationException, ValidationException, AuthorizationException {
      ManagedObjectVCMRef[] otherReferences = getOtherReferences(referentMOVCMRef, excludedMOList);
      if (site != null) {
         String siteName = site.getName();
         for (int index = 0; index < otherReferences.length; index++) {
            ManagedObject mo = ContentUtil.getManagedObject(otherReferences[index]);
            if (mo instanceof VgnExtTemplatingBusinessObject) {
               Site parentSite = ((VgnExtTemplatingBusinessObject)mo).getParentSite();
               if (parentSite != null && siteName.equals(parentSite.getName())) {
                  return true;
               }
            }
         }
         return false;
      } else {
         return (otherReferences.length > 0);
      }
   }

   private static ManagedObjectVCMRef[] getOtherReferences(ManagedObjectVCMRef referentMOVCMRef, ManagedObject[] excludedMOList) throws ApplicationException, ValidationException, AuthorizationException {
      ManagedObjectVCMRef[] references = getReferringManagedObjects(referentMOVCMRef);
      List referencesList = new ArrayList(Arrays.asList(references));
      if (excludedMOList != null) {
         for (int index = 0; index < excludedMOList.length; index++) {
            ManagedObject mo = excludedMOList[index];
            if (mo != null) {
               // Each non-null excluded object's reference is removed from the referrer list;
               // List.remove drops one equal entry per call, so a referrer listed twice keeps one
               // copy.
               referencesList.remove(mo.getContentManagementId());
            }
         }
      }

      return (ManagedObjectVCMRef[])referencesList.toArray(new ManagedObjectVCMRef[0]);
   }

   /**
    * Finds referrers by the referent's type: templates are referred to by pages, site content-type
    * format maps, content-instance pages and external item pages; regions by templates and the
    * three page kinds; region layouts by the regions that select them. Any other type, or a
    * reference that does not resolve, yields an empty array.
    */
   private static ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef referentMOVCMRef) throws ApplicationException, ValidationException, AuthorizationException {

      ManagedObject mo = ContentUtil.getManagedObject(referentMOVCMRef);
      ArrayList referreingObjects = new ArrayList();
      if (mo instanceof Template) {
         String templateId = ((Template) mo).getId();

         referreingObjects.addAll(Page.findReadOnlyObjectsByTemplate(templateId).asList());
         referreingObjects.addAll(SiteCTFormatMap.findReadOnlyObjectsByTemplate(templateId).asList());
         // also get CI pages pointing to this template
         referreingObjects.addAll(ContentInstancePage.findReadOnlyObjectsByTemplate(templateId).asList());
         referreingObjects.addAll(ExternalItemPage.findReadOnlyObjectsByTemplate(templateId).asList());

      } else if (mo instanceof Region) {
         referreingObjects.addAll(Template.findByRegion(mo.getContentManagementId().getId()).asList());
         referreingObjects.addAll(Page.findByRegion(mo.getContentManagementId().getId()).asList());
         referreingObjects.addAll(ContentInstancePage.findByRegion(mo.getContentManagementId().getId()).asList());
         referreingObjects.addAll(ExternalItemPage.findByRegion(mo.getContentManagementId().getId()).asList());
      } else if (mo instanceof RegionLayout) {
         referreingObjects.addAll(Region.findBySlectedLayout(mo.getContentManagementId().getId()).asList());
      }

      ManagedObjectVCMRef[] managedObjectref = new ManagedObjectVCMRef[referreingObjects.size()];

      for (int count = 0; count < referreingObjects.size(); count++) {
         managedObjectref[count] = ((ManagedObject) referreingObjects.get(count)).getContentManagementId();
      }

      return managedObjectref;
   }

   /**
    * Points the shared name fields at the relations and attributes of the container's kind. Pages
    * and item pages share most attribute names but differ in the formats relation, the
    * saved-feature attribute and the locale attribute. A container of neither kind leaves the
    * fields as the previous call set them.
    */
   private static void setContainerConstants(ContentComponentContainer container) {

      if (container instanceof Page) {
         relation_Formats = Page.getPageFormatsRelationName();
         relation_Regions = container.getRegionsRelationName();

         attr_Region_ID = "RegionID";
         attr_Format_Name = "FormatName";
         attr_Format_Theme_Id = "ThemeId";
         attr_Format_PageLayout_Id = "PageLayout";
         attr_TTL = "TTL";
         attr_Stale_Page_Policy = "StalePagePolicy";
         attr_Format_Template_Id = "TemplateID";
         attr_Locale = "Locale";
         attr_Format_Parent_Id = "Formats";
         ATTR_SAVED_FEATURE = Page.ATTR_SAVED_FEATURE;

      } else if (container instanceof AbstractItemPage) {
         relation_Formats = ContentInstancePage.getPageFormatsRelationName();
         relation_Regions = container.getRegionsRelationName();

         attr_Region_ID = "RegionID";
         attr_Format_Name = "FormatName";
         attr_Format_Theme_Id = "ThemeId";
         attr_Format_PageLayout_Id = "PageLayout";
         attr_TTL = "TTL";
         attr_Stale_Page_Policy = "StalePagePolicy";
         attr_Format_Template_Id = "TemplateID";
         // Item pages have no locale attribute; this null is what makes getAllFormats skip the
         // locale for them.
         attr_Locale = null;
         attr_Format_Parent_Id = "Formats";
         ATTR_SAVED_FEATURE = ContentInstancePage.ATTR_SAVED_FEATURE;

      }
   }

   /**
    * Stores feature XML on the format relation. An item page gets a relation created when it has
    * none and is always updated; any other container is updated only when a relation for the
    * format already exists and has a template id.
    */
   public static synchronized void setPageFeaturesForFormat(ContentComponentContainer container, String formatName, String pageFeatures) throws ApplicationException {
      AttributedObject pageFormatRelation = getPageFormatRelation(container, formatName);

      if (pageFormatRelation == null) {
         pageFormatRelation = setupPageFormatRelationForCIPage(container, formatName);
      }

      if (pageFormatRelation != null) {
         if (container instanceof AbstractItemPage) {
            pageFormatRelation.setAttributeValue(ATTR_SAVED_FEATURE, pageFeatures);
         }
         // other containers only get features once a template is assigned for this format
         else if (pageFormatRelation.getAttributeValue(attr_Format_Template_Id) != null) {
            pageFormatRelation.setAttributeValue(ATTR_SAVED_FEATURE, pageFeatures);
         }
      }
   }
   
   /**
    * Same rules as setPageFeaturesForFormat, applied to the theme id.
    */
   public static synchronized void setThemeForFormat(ContentComponentContainer container, String formatName, String themeId) throws ApplicationException {
      AttributedObject pageFormatRelation = getPageFormatRelation(container, formatName);

      if (pageFormatRelation == null) {
         pageFormatRelation = setupPageFormatRelationForCIPage(container, formatName);
      }

      if (pageFormatRelation != null) {
         if (container instanceof AbstractItemPage) {
            pageFormatRelation.setAttributeValue(attr_Format_Theme_Id, themeId);
         }
         // other containers only get a theme once a template is assigned for this format
         else if (pageFormatRelation.getAttributeValue(attr_Format_Template_Id) != null) {
            pageFormatRelation.setAttributeValue(attr_Format_Theme_Id, themeId);
         }
      }
   }
   
   /**
    * Same rules as setPageFeaturesForFormat, applied to the page layout id.
    */
   public static synchronized void setPageLayoutForFormat(ContentComponentContainer container, String formatName, String pageLayoutId) throws ApplicationException {
      AttributedObject pageFormatRelation = getPageFormatRelation(container, formatName);

      if (pageFormatRelation == null) {
         pageFormatRelation = setupPageFormatRelationForCIPage(container, formatName);
      }

      if (pageFormatRelation != null) {
         if (container instanceof AbstractItemPage) {
            pageFormatRelation.setAttributeValue(attr_Format_PageLayout_Id, pageLayoutId);
         }
         // other containers only get a page layout once a template is assigned for this format
         else if (pageFormatRelation.getAttributeValue(attr_Format_Template_Id) != null) {
            pageFormatRelation.setAttributeValue(attr_Format_PageLayout_Id, pageLayoutId);
         }
      }
   }
   
   /**
    * Lists the formats of a channel's site as seen from that channel, with the channel's
    * inactive-format data able to switch formats off. An id that does not resolve to a channel
    * gives an empty list.
    */
   public static List<FormatAssociation> getFormatAssociationData(String channelId) throws ApplicationException {
      if(LOGGER.isDebugEnabled()) {
         LOGGER.debug(" In getFormatAssociationData for Channel: " + channelId );
      }

      ArrayList<FormatAssociation> pageFormatAssociationsList = new ArrayList<FormatAssociation>();
      Channel channel = null;
      ManagedObject mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(channelId));

      if (mo != null && mo instanceof Channel) {

         channel = ((Channel) mo);

         ChannelInactiveFormatAssocData[] inactiveFormats = channel.getData().getInactiveFormatData();
         List<ManagedObjectVCMRef> channelInactiveFormats = new ArrayList<ManagedObjectVCMRef>();
         if (inactiveFormats != null && inactiveFormats.length > 0) {
            for (ChannelInactiveFormatAssocData formatAssociation: inactiveFormats) {
               channelInactiveFormats.add(formatAssociation.getFormatId());
            }
         }
         Site currentSite = ContentUtil.getSiteByChannel(channel);
         SiteFormatAssocData[] siteFormats = currentSite.getData().getFormatData();
         if (siteFormats != null && siteFormats.length > 0) {
            for (SiteFormatAssocData siteFormat: siteFormats) {
               FormatAssociation formatAssoc = new FormatAssociation();
               // A format counts as active only if the site marks it active and the channel does
               // not list it as inactive; for example, a site-active format listed inactive by the
               // channel gets status false.
               formatAssoc.setStatus(siteFormat.getActive() && (!channelInactiveFormats.contains(siteFormat.getFormatId())));

               PresentationFormat presentationFormat = ((PresentationFormat)ContentUtil.getManagedObject(siteFormat.getFormatId()));

               // Site formats that no longer resolve to a format object are logged and skipped, so
               // the result can be shorter than the site's format data.
               if (presentationFormat == null) {
            	   if (LOGGER.isWarnEnabled()) {
            		   LOGGER.warn("Invalid Format while retrieving the associated formats for the site: " +
            		            currentSite.getName() + " format:" + siteFormat.getFormatId());
            	   }
                  continue;
               }
               else {
                  formatAssoc.setFormatId(presentationFormat.getContentManagementId().getId());
                  pageFormatAssociationsList.add(formatAssoc);
               }

            }
         }

         if(LOGGER.isDebugEnabled()) {
            LOGGER.debug(" getFormatAssociationData for Channel: " + channelId + " returning format assoication data:  " + pageFormatAssociationsList );
         }
         return pageFormatAssociationsList;
      }

      return pageFormatAssociationsList;
   }

   /**
    * Replaces the container's localized SEO relations with one relation per locale in the
    * localized map, and copies the non-localized title, description and keywords onto the
    * container. Returns null for a container that is neither a Page nor an item page or for a null
    * map, and the container unchanged for an empty map.
    */
   public static ContentComponentContainer updateContainerWithSeoMetaData(ContentComponentContainer ccc,
                                                                          Map<String, Map<String, Map<String, String>>> seoMap) throws ApplicationException,
                                                                                                                                       ValidationException, RemoteException, AuthorizationException {
      if (!(ccc instanceof Page) && !(ccc instanceof AbstractItemPage)) {
         return null;
      }
      if (seoMap == null) 
         return null;
      if (seoMap.size() <= 0) 
         return ccc;
      Map<String, Map<String, String>> localizedSeoMap = seoMap.get(LOCALIZED_SEO);
      ArrayList<ContentRelationInstance> pageSeoLocalizedMetadataList = new ArrayList<ContentRelationInstance>();
      // When the localized map is absent the key set is empty, so setRelations below still runs
      // with an empty array and any stored localized SEO entries are cleared whenever the outer
      // map is non-empty.
      Set<String> seoKeySet = (localizedSeoMap != null) ? localizedSeoMap.keySet() : new HashSet<String>();

      for (String seoLocale : seoKeySet) {
         // Validate Local from the SEO data before saving the metadata.
         if (StringUtil.isEmpty(seoLocale)) {
            if (LOGGER.isErrorEnabled()) {
               LOGGER.error("Error occured while saving the page. The SEO Locale cannot be empty.");
            }
            throw ValidationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR, PageHelper.class,
                                             CustomerMsg.getMsgObject(
                                                                      "com.garderen.ext.templating.TemplatingJavaMsgs",
                                                                      "846"));
         }
         // The first locale key that is empty, or whose title, description and keywords are all
         // empty, throws a ValidationException before setRelations runs, so the stored relations
         // are not replaced. For example, {"fr_FR": {"localizedSeoMetaTitle": "Accueil"}} passes
         // because the title is set.
         Map<String, String> localizedSeoDataMap = localizedSeoMap.get(seoLocale);
         String seoMetadataTitle = localizedSeoDataMap.get(ATTR_LOCALIZED_SEO_META_TITLE);
         String seoMetadataDescription = localizedSeoDataMap.get(ATTR_LOCALIZED_SEO_META_DESCRIPTION);
         String seoMetadataKeywords = localizedSeoDataMap.get(ATTR_LOCALIZED_SEO_META_KEYWORDS);
         // At least one of the SEO metadata fields must have a value.
         if (StringUtil.isEmpty(seoMetadataTitle) && StringUtil.isEmpty(seoMetadataDescription) &&
             StringUtil.isEmpty(seoMetadataKeywords)) {
            if (LOGGER.isErrorEnabled()) {
               LOGGER.error("Error occured while saving the page. The SEO Metadata cannot be empty.");
            }
            throw ValidationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR, PageHelper.class,
                                             CustomerMsg.getMsgObject(
                                                                      "com.garderen.ext.templating.TemplatingJavaMsgs",
                                                                      "847"));
         }
         // creating asset CR and setting in the page.
         ContentTypeRef contentTypeRef = ContentComponentContainer.getContentTypeRef(ccc);
         // Without a content type reference no relation is built for this locale, and the locale
         // is left out of the stored set without an error.
         ContentRelationInstance pageSeoData = (contentTypeRef != null) ? new ContentRelationInstance(contentTypeRef)
                                                                       : null;
         if (pageSeoData != null) {
            pageSeoData.setAttributeValue(ATTR_LOCALIZED_SEO_LOCALE, seoLocale);
            pageSeoData.setAttributeValue(ATTR_LOCALIZED_SEO_META_TITLE, seoMetadataTitle);
            pageSeoData.setAttributeValue(ATTR_LOCALIZED_SEO_META_DESCRIPTION, seoMetadataDescription);
            pageSeoData.setAttributeValue(ATTR_LOCALIZED_SEO_META_KEYWORDS, seoMetadataKeywords);
            pageSeoLocalizedMetadataList.add(pageSeoData);
         }
      }
      AttributedObject[] attributeObjectArray = new AttributedObject[pageSeoLocalizedMetadataList.size()];
      attributeObjectArray = pageSeoLocalizedMetadataList.toArray(attributeObjectArray);
      ccc.setRelations(ATTR_LOCALIZED_SEO_RELATION, attributeObjectArray);
      Map<String, Map<String, String>> nonLocalizedSeoMap = seoMap.get(NON_LOCALIZED_SEO);
      if (null != nonLocalizedSeoMap && nonLocalizedSeoMap.size() > 0) {
         // Values come from the entry under the nonlocale key and go to the MetaTitle,
         // MetaDescription and MetaKeywords attributes; keys missing from that entry are written
         // as null.
         Map<String, String> nonLocalizedSeoDataMap = nonLocalizedSeoMap.get(NON_LOCALE);
         ccc.setAttributeValue("MetaTitle", nonLocalizedSeoDataMap.get(META_TITLE));
         ccc.setAttributeValue("MetaDescription",
                            nonLocalizedSeoDataMap.get(META_DESCRIPTION));
         ccc.setAttributeValue("MetaKeywords",
                            nonLocalizedSeoDataMap.get(META_KEYWORDS));
      }
      return ccc;
   }

   /**
    * Returns every localized SEO relation as an entry keyed by its locale attribute. Other
    * containers, or containers without such relations, give an empty map, and relations sharing a
    * locale keep only the last.
    */
   public static Map<String, LocalizedSeoEntry> getLocalizedSeoEntriesAsMap(ContentComponentContainer ccc) throws ApplicationException {
      Map<String, LocalizedSeoEntry> entries = new HashMap<String, LocalizedSeoEntry>();

      if (ccc instanceof Page || ccc instanceof AbstractItemPage) {

         AttributedObject [] relations = ccc.getRelations(ATTR_LOCALIZED_SEO_RELATION);
         if (relations != null) {
            for (AttributedObject relation : relations) {
               String localeId  = (String)relation.getAttributeValue(ATTR_LOCALIZED_SEO_LOCALE);
               entries.put(localeId, createLocalizedSeoEntry(relation));
            }
         }
      }

      return entries;
   }

   /**
    * Copies locale, title, description and keywords from one relation into a LocalizedSeoEntry;
    * attributes that are not set become null fields.
    */
   private static LocalizedSeoEntry createLocalizedSeoEntry(AttributedObject relation) throws ApplicationException {
      String metaTitle;
      String metaDescription;
      String metaKeywords;
      String localeId  = (String)relation.getAttributeValue(ATTR_LOCALIZED_SEO_LOCALE);
      metaTitle = (String) relation.getAttributeValue(ATTR_LOCALIZED_SEO_META_TITLE);
      metaDescription = (String) relation.getAttributeValue(ATTR_LOCALIZED_SEO_META_DESCRIPTION);
      metaKeywords = (String) relation.getAttributeValue(ATTR_LOCALIZED_SEO_META_KEYWORDS);
      LocalizedSeoEntry entry = new LocalizedSeoEntry(localeId, metaTitle, metaDescription, metaKeywords);

      return entry;
   }

   /**
    * Replaces the localized SEO relations from a list of entries; a null or empty list, or a
    * container that is neither a Page nor an item page, leaves them as they are. Each relation
    * also carries the container's management id under the relation-name attribute.
    */
   public void setLocalizedSeoEntries(ContentComponentContainer ccc,List seoEntries)
   throws ValidationException, ApplicationException {

      if(seoEntries==null||seoEntries.isEmpty()) 
         return;
      if (!(ccc instanceof Page) && !(ccc instanceof AbstractItemPage))
         return;
      LocalizedSeoEntry entry = null;
      // The array is sized to the whole list, so a null entry or a missing content type reference
      // leaves a null slot at that position in what is passed to setRelations.
      ContentRelationInstance[] localizedSeoRelations = new ContentRelationInstance[seoEntries.size()];
      for (int counter=0;counter<seoEntries.size();counter++) {
         entry = (LocalizedSeoEntry)seoEntries.get(counter);
         if(entry!=null) {
            ContentTypeRef contentTypeRef = ContentComponentContainer.getContentTypeRef(ccc);
            if(contentTypeRef!=null) {
               ContentRelationInstance CCRelInst = new ContentRelationInstance(contentTypeRef);
               CCRelInst.setAttributeValue(ATTR_LOCALIZED_SEO_RELATION,ccc.getContentManagementId());
               CCRelInst.setAttributeValue(ATTR_LOCALIZED_SEO_LOCALE, entry.getLocale());
               CCRelInst.setAttributeValue(ATTR_LOCALIZED_SEO_META_TITLE, entry.getMetaTitle());
               CCRelInst.setAttributeValue(ATTR_LOCALIZED_SEO_META_DESCRIPTION, entry.getMetaDescription());
               CCRelInst.setAttributeValue(ATTR_LOCALIZED_SEO_META_KEYWORDS, entry.getMetaKeywords());
               localizedSeoRelations[counter]=CCRelInst;
            }
         }
      }
      ccc.setRelations(ATTR_LOCALIZED_SEO_RELATION, localizedSeoRelations);
   }

   /**
    * Returns locale beans for either a template or a channel. Without a channel id, a template oid
    * yields every active system locale and anything else yields nothing; with a channel id, the
    * channel's site locales are returned, each marked active only if the site has it active and
    * the channel does not mark it inactive.
    */
   public static List<LocaleBean> getConfiguredLocales(String oid, String channelId) throws ApplicationException {

      if(LOGGER.isDebugEnabled()) {
         LOGGER.debug(" In getConfiguredLocales for Channel: " + channelId + " for oid : " + oid);
      }

      List<LocaleBean> configuredLocales = new ArrayList<LocaleBean>();
      if(TemplatingUtil.isNullOrEmpty(channelId)) {

         if(!TemplatingUtil.isNullOrEmpty(oid)) {
            ManagedObject mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(oid));
            if(mo instanceof Template) {
               try {
                  // Authorization and validation failures here are logged at debug level and
                  // swallowed, so the caller gets whatever beans were built before the failure.
                  IPagingList localeList = AsLocale.findActive(null);
                  Iterator it = localeList.asList().iterator();
                  while(it.hasNext()) {
                     AsLocale locale = (AsLocale)it.next();
                     LocaleBean localeBean = new LocaleBean();
                     localeBean.setDisplayName(locale.getName());
                     localeBean.setName(locale.formatLocaleCode(true));
                     localeBean.setId(locale.getContentManagementId().getId());
                     localeBean.setActive(locale.getData().getActive());
                     configuredLocales.add(localeBean);
                  }
               } catch (AuthorizationException aexp){
                  if(LOGGER.isDebugEnabled()) {
                     LOGGER.debug(" getConfiguredLocales for template : " + oid + " resulted in Authorization Excep" );
                  }
               } catch (ValidationException aexp) {
                  if(LOGGER.isDebugEnabled()) {
                     LOGGER.debug(" getConfiguredLocales for template : " + oid + " resulted in Validation Excep" );
                  }
               }
            } else {
               if(LOGGER.isDebugEnabled()) {
                  LOGGER.debug(" No Channel Id mentioned for the mo : " + (mo != null ? mo.getName() : oid) + " No locales will be returned " );
               }
            }
         }
         return configuredLocales;
      }
      Channel channel   = null;
      ManagedObject mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(channelId));
      // A channel id that does not resolve to a channel returns the empty list.
      if (mo != null && mo instanceof Channel) {
         channel = ((Channel) mo);
      } else {
         return configuredLocales;
      }
      Site currentSite = ContentUtil.getSiteByChannel(channel);

      // No locales are returned for the legacy FURL resolution style.
      if (URLScheme.ResolutionStyle.FURL_LEGACY_RESOLUTION_STYLE.equals(FurlUtil.getResolutionStyle(currentSite))) {
         return configuredLocales;
      }

      ChannelLocalizedData[] channelLocales =  channel.getData().getLocalizedData();

      // Collects the locales the channel explicitly deactivates; the contains check below compares
      // the site's locale references against these with equals.
      List channelInactiveLocales = new ArrayList();
      if((channelLocales !=null)&&(channelLocales.length > 0)) {
         for (int i=0;i<channelLocales.length;i++) {
            if(!channelLocales[i].getActive()) {
               channelInactiveLocales.add(channelLocales[i].getLocale());
            }
         }
      }
      SiteLocalizedData[] siteLocales  =   currentSite.getData().getLocalizedData();
      if(siteLocales!=null&&siteLocales.length>0) {
         for (int i=0;i <siteLocales.length;i++) {
            LocaleBean localeBean = new LocaleBean();
            localeBean.setId(siteLocales[i].getLocale().getId());
            AsLocale locale = siteLocales[i].getLocale().retrieveManagedObject();
            localeBean.setDisplayName(locale.getName());
            localeBean.setName(locale.formatLocaleCode(true));
            // A locale active on the site but listed as inactive on the channel gets active false,
            // and one inactive on the site stays false whatever the channel says.
            if(siteLocales[i].getActive()&&!channelInactiveLocales.contains(siteLocales[i].getLocale())) {
               localeBean.setActive(true);
            } else {
               localeBean.setActive(false);
            }
            configuredLocales.add(localeBean);
         }
      }

      if(LOGGER.isDebugEnabled()) {
         LOGGER.debug(" getConfiguredLocales for Channel: " + channelId + " returning locales as:  " + configuredLocales);
      }
      return configuredLocales;
   }

   /**
    * Overwrites, rather than appends to, the site's format data, so any formats the site had
    * before are gone once the site is committed. Every exception is logged and swallowed, so
    * callers get no signal of failure.
    */
   public static void associateSystemFormatToChannel (String channelVCMId) {
      if(LOGGER.isDebugEnabled()) {
         LOGGER.warn(" In associateSystemFormatToChannel for channelId: " + channelVCMId);
      }
      // Locate the "default" format and assign it as the only, active and default format of the channel's site
      try   {
         IPagingList formatList = PresentationFormat.findByName("default");
         // The first format returned by the name lookup is used; get(0) on an empty result throws,
         // and that lands in the catch below.
         PresentationFormat defaultFormat = (PresentationFormat)formatList.asList().get(0);
         Site site = ContentUtil.getSiteByChannel(channelVCMId);
         SiteFormatAssocData siteFormatAssociation = new SiteFormatAssocData();
         // Only the site's first site reference is recorded on the new association.
         siteFormatAssociation.setSiteRef(site.getSiteRefs()[0]);
         siteFormatAssociation.setFormatId(defaultFormat.getContentManagementId());
         siteFormatAssociation.setActive(true);
         siteFormatAssociation.setDefault(true);
         site.getData().setFormatData(new SiteFormatAssocData[] {siteFormatAssociation});
         site.commit();
      } catch (Exception ex)    {
         if(LOGGER.isErrorEnabled()) {
            LOGGER.error(" Encountered exception In associateSystemFormatToChannel for channelId: " + channelVCMId
                     + " " + SysUtil.convertExceptionToString(ex));
         }
      }
      if(LOGGER.isDebugEnabled()) {
         LOGGER.warn(" Exiting associateSystemFormatToChannel for channelId: " + channelVCMId);
      }

   }
}
