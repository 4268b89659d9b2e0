/*
 * Reads and edits the per-format and per-region relations stored on a page or content-instance
 * page, and removes a container's site associations. Each relation-based method first calls
 * setContainerConstants, which fills shared static fields with the relation and attribute names
 * for the container's kind, and then reads those fields. Format relations carry a format name plus
 * template, theme, page layout, caching and saved-feature attributes. The getters turn them into
 * Format, CachingDetail and FeatureBean values, while the setters either update a matching
 * relation in place or append a new one and hand the whole array back through setRelations. Site
 * association removal uses the reference lookups at the end to keep anything still referred to
 * from elsewhere in the same site.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.StreamOpsInputStream;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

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
 * Holds only static methods and static state. The name fields below are shared by all callers, and
 * most public methods that use them are synchronized on the class, so among those methods one
 * call's names cannot be replaced by another call's while it runs.
 */
public class PageHelper {

	private static final ContextLogger LOGGER = LoggingManager.getContextLogger(ContentInstancePage.class);

	/**
	 * Relation and attribute names for the current container, filled by setContainerConstants.
	 * They stay null until its first call, and they keep the last values set when a container is
	 * neither a Page nor a ContentInstancePage.
	 */
	private static String relation_Formats = null;
	private static String relation_Regions = null;
	private static String attr_Format_Name = null;
	private static String attr_Region_ID = null;
	private static String attr_TTL = null;
	private static String attr_Stale_Page_Policy = null;
	private static String attr_Format_Template_Id = null;
	/**
	 * Holds "Locale" for a Page and null for a ContentInstancePage, which makes getAllFormats skip
	 * reading a locale for CI pages.
	 */
	private static String attr_Locale = null;
	private static String attr_Format_Parent_Id = null;
	private static String attr_Format_Theme_Id = null;
	private static String attr_Format_PageLayout_Id = null;
	/**
	 * Taken from the container class's own constant rather than a literal, so Page and
	 * ContentInstancePage can name their saved-feature attribute differently.
	 */
	private static String ATTR_SAVED_FEATURE = null;

	/**
	 * Gets the page format relation attributed object for a specified page/CI page and page format name
	 * @param ManagedObject page, page format name (Example: default)
	 */
	public static synchronized AttributedObject getPageFormatRelation(ContentComponentContainer container, String formatName) throws ApplicationException {

		// Must run before the lookup so that relation_Formats and attr_Format_Name match this
		// container's kind.
		setContainerConstants(container);

		AttributedObject[] relations = container.getRelations(relation_Formats);
		if (relations != null) {
			for (int i = 0; i < relations.length; i++) {
				// The first relation whose format name equals formatName is returned and any later
				// duplicates are ignored. A null formatName never matches, so the result is null
				// for it, for an unknown name, and when the container has no format relations.
				if (relations[i].getAttributeValue(attr_Format_Name) != null && relations[i].getAttributeValue(attr_Format_Name).equals(formatName)) {
					return relations[i];
				}
			}
		}
		return null;
	}

	/**
	 * Finds or creates the format relation, but only for a ContentInstancePage. Any other
	 * container gets null, so the setters at the end of the class cannot create a missing relation
	 * on a Page.
	 */
	private static AttributedObject setupPageFormatRelationForCIPage(ContentComponentContainer container, String formatName) throws ApplicationException {
		AttributedObject relation = null;
		if (!(container instanceof ContentInstancePage)) {
			return relation;
		}
		setContainerConstants(container);
		relation = getPageFormatRelation(container, formatName);
		if (relation == null) {
			AttributedObject[] relations = container.getRelations(relation_Formats);
			// Copies the existing relations into a growable list so the new one can be appended.
			// The container then receives the complete array through setRelations.
			List configuredFormatsList = new ArrayList();
			if (relations != null && relations.length > 0) {
				configuredFormatsList = new ArrayList(Arrays.asList(relations));
			}
			try {
				ContentRelationInstance cri = null;
				ContentInstancePage contentInstancePage = (ContentInstancePage) container;
				// The new relation carries only the parent id and the format name. Template,
				// theme, layout and feature attributes are left for the caller to set.
				cri = new ContentRelationInstance(ContentInstancePage.getContentTypeRef());
				cri.setAttributeValue(attr_Format_Parent_Id, contentInstancePage.getId());
				cri.setAttributeValue(attr_Format_Name, formatName);
				configuredFormatsList.add(cri);
			} catch (ValidationException validationException) {
				throw SysUtil.getApplicationException(container, validationException);
			}
			ContentRelationInstance[] ciAO = (ContentRelationInstance[]) (ContentRelationInstance[]) configuredFormatsList
					.toArray(new ContentRelationInstance[configuredFormatsList.size()]);
			container.setRelations(relation_Formats, ciAO);
			// Reads the relation back through getPageFormatRelation, so the caller gets whatever
			// object the container now returns for the new format.
			relation = getPageFormatRelation(container, formatName);
		}
		return relation;
	}

	/**
	 * Gets the regions for a specified page/CI page
	 * 
	 * @param ManagedObject page
	 */
	public static synchronized List getRegions(ContentComponentContainer container) throws ApplicationException {
		List regions = new ArrayList();

		setContainerConstants(container);

		// Each region relation stores a region id, which is resolved to a Region through
		// ContentUtil. Ids that resolve to null are skipped, so the list can be shorter than the
		// relation array.
		AttributedObject[] relations = container.getRelations(relation_Regions);
		if (relations != null) {
			for (int i = 0; i < relations.length; i++) {
				String regionId = (String) relations[i].getAttribute(attr_Region_ID).getValue();
				Region region = (Region) ContentUtil.getManagedObject(new ManagedObjectVCMRef(regionId));
				if (region != null)
					regions.add(region);
			}
		}
		return regions;
	}

	/**
	 * Gets HashMap of FeatureBean objects for a specified feature XML
	 *
	 * @param featureXml
	 * @return
	 * @throws ApplicationException
	 */

	public static HashMap<String, FeatureBean> getFeatures(String featureXml) throws ApplicationException {
		// A null XML string and XML from which SavedFeature builds no feature both yield an empty
		// map, so callers never receive null.
		if (featureXml != null) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Creating feature from XML: " + featureXml);
			}
			StringReader reader = new StringReader(featureXml);
			SavedFeature feature = SavedFeature.createFeatureFromXML(reader);
			if (feature == null)
				return new HashMap<String, FeatureBean>();
			else
				return feature.getFeatures();
		} else {
			return new HashMap<String, FeatureBean>();
		}
	}

	/**
	 * Gets HashMap of enabled FeatureBean objects for a specified page/CI page and format
	 *
	 * @param container
	 * @param formatName
	 * @return
	 * @throws ApplicationException
	 */
	public static HashMap<String, FeatureBean> getEnabledFeatures(ContentComponentContainer container, String formatName) throws ApplicationException {
		HashMap<String, FeatureBean> enabledFeatures = new HashMap<String, FeatureBean>();

		HashMap<String, FeatureBean> allFeatures = container.getPageFeaturesForFormat(formatName);

		for (FeatureBean featureBean : allFeatures.values()) {
			// A feature is kept only when its enabled flag is "1" and it is either required or on
			// by default. For example, enabled "1", required "0", defaultOn "1" is kept, while
			// enabled "0" is dropped whatever the other flags say.
			boolean isEnabled = "1".equals(featureBean.getEnabled()) && ("1".equals(featureBean.getRequired()) || "1".equals(featureBean.getDefaultOn()));
			if (isEnabled) {
				enabledFeatures.put(featureBean.getName(), featureBean);
			}
		}
		return enabledFeatures;
	}
	

	/**
	 * Applies the same enabled test as getEnabledFeatures and additionally requires the active
	 * flag to be "1". The result is keyed by feature name, so two features sharing a name leave
	 * only the one iterated last.
	 */
	public static HashMap<String, FeatureBean> getEnabledActiveFeatures(ContentComponentContainer container, String formatName) throws ApplicationException {
		HashMap<String, FeatureBean> enabledActiveFeatures = new HashMap<String, FeatureBean>();

		HashMap<String, FeatureBean> allFeatures = container.getPageFeaturesForFormat(formatName);

		for (FeatureBean featureBean : allFeatures.values()) {
			boolean isEnabled = "1".equals(featureBean.getEnabled()) && ("1".equals(featureBean.getRequired()) || "1".equals(featureBean.getDefaultOn()));
			if ("1".equals(featureBean.getActive()) && isEnabled) {
				enabledActiveFeatures.put(featureBean.getName(), featureBean);
			}
		}
		return enabledActiveFeatures;
	}

	/**
	 * Gets the Region IDs for a specified page/CI page
	 * 
	 * @param ManagedObject page
	 */
	public static synchronized List getRegionIds(ContentComponentContainer container) throws ApplicationException {
		// Unlike getRegions, this reads only the stored ids and never loads the Region objects, so
		// it does not check that an id still resolves.
		List regionIds = new ArrayList();

		setContainerConstants(container);

		AttributedObject[] relations = container.getRelations(relation_Regions);
		if (relations != null) {
			for (int i = 0; i < relations.length; i++) {
				String regionId = (String) relations[i].getAttribute(attr_Region_ID).getValue();
				if (regionId != null) {
					// only full-length (40 character) ids are kept
					if (regionId.length() == 40)
						regionIds.add(regionId);
				}
			}
		}
		return regionIds;

	}

	/**
	 * Gets the Region Type (Locked, Unlocked or legacy) for regions belonging to a page and the associated template
	 * 
	 * @param Page 
	 * @param Template
	 */
	public static Map<String, RegionType> getAllConfiguredRegionTypes(ContentComponentContainer container, Template template) throws ApplicationException {
		// Each region name receives a single type, decided by the first of the four passes below
		// that mentions it, so earlier passes take precedence. For example, a name that is a
		// locked template region and also has page-scoped legacy content stays LOCKED.
		Map<String, RegionType> regionTypes = new HashMap<String, RegionType>();

		// If there is region managed with Template scope and is LOCK then we
		// create map with regionType=LOCKED
		Map<String, Region> templateManagedRegions = template.getRegionsAsMap();
		Set<String> templateManagedRegionNames = templateManagedRegions.keySet();
		for (String regionName : templateManagedRegionNames) {
			Region region = templateManagedRegions.get(regionName);
			if (region.isLocked()) {
				regionTypes.put(regionName, RegionType.LOCKED);
			} else {
				regionTypes.put(regionName, RegionType.UNLOCKED);
			}
		}

		// If there is region defined with Page scope then it is unlocked so we
		// create map with regionType=UNLOCKED
		Map<String, Region> pageManagedRegions = container.getRegionsAsMap();
		Set<String> pageManagedRegionNames = pageManagedRegions.keySet();
		for (String regionName : pageManagedRegionNames) {
			if (regionTypes.get(regionName) == null) {
				regionTypes.put(regionName, RegionType.UNLOCKED);
			}
		}

		// Remaining regions with content defined with Page scope are
		// marked as LEGACY_PAGE.
		Map<String, String> legacyPageScopedComponents = container.getContentComponents();
		Set<String> legacyPageRegionNames = legacyPageScopedComponents.keySet();
		for (String regionName : legacyPageRegionNames) {
			if (regionTypes.get(regionName) == null) {
				regionTypes.put(regionName, RegionType.LEGACY_PAGE);
			}
		}

		// Remaining regions with content defined with Template scope are
		// marked as LEGACY_TEMPLATE.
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
	 * Sets the caching detail for a specified page/CI page and page format name
	 * 
	 * @param ManagedObject page, page format name (Example: default), caching
	 *        detail
	 */
	public static synchronized void setCachingDetail(ContentComponentContainer container, String formatName, CachingDetail cachingDetail) throws ApplicationException {
		// Only updates an existing format relation. When the format has no relation or
		// cachingDetail is null, nothing is written and no relation is created.
		AttributedObject relation = null;
		setContainerConstants(container);
		relation = getPageFormatRelation(container, formatName);
		if (cachingDetail != null && relation != null) {
			CachingDetail.TTL ttl = cachingDetail.getTtl();
			// The TTL is stored in its XML form, which getCachingDetail and getAllFormats parse
			// back with TTL.createFromXML.
			relation.setAttributeValue(attr_TTL, ttl.toXML());
			relation.setAttributeValue(attr_Stale_Page_Policy, cachingDetail.getStalePageReturnPolicy());
		}
	}

	/**
	 * Merges the features saved on the format relation with those declared by the format's
	 * template. Saved features whose id matches a template feature take the template's name,
	 * labels and flags, and the unmatched enabled template features are then added.
	 */
	public static synchronized HashMap<String, FeatureBean> getPageFeaturesForFormat(ContentComponentContainer container, String formatName) throws ApplicationException {

		HashMap<String, FeatureBean> returnFeatures = new HashMap<String, FeatureBean>();
			
		// A null format name is treated as "default", both for the template lookup and for the
		// relation lookup below.
		if (formatName == null) {
			formatName = "default";
		}
		
		Template pageTemplate = container.getTemplateForFormat(formatName);
		// When the container has no template for this format, a CI page falls back to the template
		// mapped for its site, content type and format. A Page without a template ends up with an
		// empty map.
		if(pageTemplate == null){
			if(container instanceof ContentInstancePage){
				// no template configured on the CI page for this format, so look it up in the site-ct-format map
				ContentInstance pageCI = (ContentInstance) ContentUtil.getManagedObject(new ManagedObjectVCMRef(((ContentInstancePage)container).getContentInstanceId()));
				String contentTypeId = pageCI.getObjectTypeRef().getId();
				pageTemplate = ContentUtil.findTemplateBySiteCTFormat(((ContentInstancePage)container).getSiteId(), contentTypeId, formatName );
			}
		}
		// Without a template there is nothing to match against, so even saved features are not
		// returned.
		if (pageTemplate == null)
			return returnFeatures;

		HashMap<String, FeatureBean> pageTemplateFeatures = pageTemplate.getPageFeaturesForFormat(formatName);
		AttributedObject relation = null;
		setContainerConstants(container);
		relation = getPageFormatRelation(container, formatName);

		String featurexml = null;

		if (relation != null) {
			// The saved-feature attribute may arrive as a String or as a stream, and
			// getSavedFeatureAttribValue turns either into text.
			featurexml = getSavedFeatureAttribValue(relation.getAttributeValue(ATTR_SAVED_FEATURE));
		}

		// process saved features from page
		if (featurexml != null) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Creating feature from XML: " + featurexml);
			}
			StringReader reader = new StringReader(featurexml);
			SavedFeature feature = SavedFeature.createFeatureFromXML(reader);
			// If the saved XML yields no SavedFeature, an empty map is returned at once and the
			// template's own features are not added either.
			if (feature == null)
				return new HashMap<String, FeatureBean>();
			else {
				HashMap<String, FeatureBean> containerFeatures = feature.getFeatures();
				ArrayList<String> existingFeatures = new ArrayList<String>();
				// check if the feature exists by matching the featureId
				for (FeatureBean featureBean : containerFeatures.values()) {
					for (FeatureBean templateBean : pageTemplateFeatures.values()) {
						// Only saved features whose id also appears in the template are returned.
						// The template supplies name, display name, active, enabled and required,
						// while the saved bean keeps the values not copied here, such as its
						// default-on setting.
						if (featureBean.getId().equals(templateBean.getId())) {
							featureBean.setName(templateBean.getName());
							featureBean.setDisplayName(templateBean.getDisplayName());
							featureBean.setActive(templateBean.getActive());
							featureBean.setEnabled(templateBean.getEnabled());
							featureBean.setRequired(templateBean.getRequired());
							// Matched names are collected and removed after the loops, because
							// removing from pageTemplateFeatures while its values are being
							// iterated would break the inner loop.
							existingFeatures.add(templateBean.getName());
							returnFeatures.put(featureBean.getName(), featureBean);

						}
					}

				}

				// Drops matched template features by name so that the pass below does not add them
				// a second time.
				for (String featureName : existingFeatures) {
					pageTemplateFeatures.remove(featureName);
				}

			}
		}

		// Example: the template declares A with id 1 and enabled "1" and B with id 2 and enabled
		// "0", and the saved XML holds id 1. The result then holds only the saved bean for A,
		// refreshed from the template, and B stays out because it is not enabled.
		if (pageTemplateFeatures.size() > 0) {
			for (FeatureBean fb : pageTemplateFeatures.values()) {
				if ("1".equals(fb.getEnabled())) {
					returnFeatures.put(fb.getName(), fb);
				}
			}
		}
		
		return returnFeatures;
	}

	/**
	 * Gets the caching detail for a specified page/CI page and page format name
	 * 
	 * @param ManagedObject page, page format name (Example: default)
	 */
	public static synchronized CachingDetail getCachingDetail(ContentComponentContainer container, String formatName) throws ApplicationException {
		// Returns null when the format has no relation. Otherwise the stored TTL attribute is
		// passed to TTL.createFromXML as it is, whether or not one was saved.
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
	 * Keyed by region name, so if two resolved regions share a name, the later region's component
	 * list replaces the earlier one.
	 */
	public static Map getAllRegionComponents(ContentComponentContainer container) throws ApplicationException {
		
		/**
		 * Map will be with regionName as key and list of components
		 */
		Map regionComponentsMap = new HashMap();
		
		List regions = getRegions(container);
		
		Iterator regionIterator = regions.iterator();
		while(regionIterator.hasNext()){
			
			Region region = (Region)regionIterator.next();
			if(region != null)
			{
				List regionComponentsList = region.getConfiguredContentComponents();
				regionComponentsMap.put(region.getName(), regionComponentsList);
			}
		}
		
		return regionComponentsMap;
	}

	/**
	 * Reads the stream into memory in 4096-byte chunks and decodes the whole result as UTF-8. If
	 * reading fails, the IOException is swallowed and null is returned, which callers treat like a
	 * missing attribute.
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
			// Decoding happens only after every chunk has been collected, so a multi-byte
			// character split across two reads is still decoded correctly.
			attribValue = new String(baos.toByteArray(), "UTF-8");
		} catch (IOException ioEx) {
			// NO-OP
		}
		return attribValue;
	}

	/**
	 * Accepts the two forms a saved-feature attribute takes here. Null and any other type yield
	 * null.
	 */
	private static String getSavedFeatureAttribValue(Object attribValue) {

		String savedFeature = null;

		if (attribValue == null)
			return null;

		if (attribValue instanceof String) {
			savedFeature = (String) attribValue;
		} else if (attribValue instanceof StreamOpsInputStream) {
			savedFeature = getStringFromClob((StreamOpsInputStream) attribValue);
		}
		return savedFeature;
	}

	/**
	 * Returns a list of all format names and the templates for a specified page
	 * /CI page
	 * 
	 * @param ManagedObject
	 *            page
	 */
	public static synchronized List getFormatTemplates(ContentComponentContainer container) throws ApplicationException, ValidationException, AuthorizationException {
		// Returns one Format per format relation holding only its name and template id, and it
		// includes relations whose name is null.
		ArrayList formatsList = new ArrayList();

		setContainerConstants(container);

		AttributedObject[] relations = container.getRelations(relation_Formats);
		Template template = null;
		boolean isContentInstancePage = container instanceof ContentInstancePage;
		ContentInstancePage ciPage = null;
		ContentInstance ci = null;
		String contentTypeId = null;

		// For a CI page, the underlying content instance is loaded once so its content type id can
		// drive the site, content type and format template lookup for every relation.
		if (isContentInstancePage) {
			ciPage = (ContentInstancePage) container;
			ci = (ContentInstance) ContentUtil.getManagedObject(new ManagedObjectVCMRef(ciPage.getContentInstanceId()));
			contentTypeId = ci.getObjectTypeRef().getId();
		}
		if (relations != null) {
			for (int i = 0; i < relations.length; i++) {
				String formatName = (String) relations[i].getAttributeValue(attr_Format_Name);
				String templateId = (String) relations[i].getAttributeValue(attr_Format_Template_Id);
				// An empty template id on a CI page relation falls back to the template mapped for
				// the page's site, content type and format. If no template is mapped, the empty id
				// is kept.
				if (isContentInstancePage && StringUtil.isEmpty(templateId)) {
					template = ContentUtil.findTemplateBySiteCTFormat(ciPage.getSiteId(), contentTypeId,
							formatName);
					if (template != null) {
						templateId = template.getId();
					}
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
	 * Gets the list of formats for a specified page/CI page
	 * 
	 * @param ManagedObject page
	 */
	public static synchronized List getAllFormats(ContentComponentContainer container) throws ApplicationException {
		// Unlike getFormatTemplates, this skips relations without a format name and also reads
		// theme, page layout, caching and saved features.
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
				String pageFeatures = getSavedFeatureAttribValue(relations[i]
						.getAttributeValue(ATTR_SAVED_FEATURE));

				String stalePagePolicy = (String) relations[i].getAttributeValue(attr_Stale_Page_Policy);
				// attr_Locale is null for content-instance pages, so only Page formats can carry a
				// locale.
				String locale = attr_Locale != null ? (String) relations[i].getAttributeValue(attr_Locale) : null;
				if (formatName != null) {
					// A caching detail exists only when a TTL is stored. On a relation without
					// one, the stale-page policy and locale are ignored and the Format gets a null
					// CachingDetail.
					if (ttl == null) {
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
							cachingDetail.setLocale(new Locale(locale));
						}
					}
					formatsList.add(new Format(formatName, templateId, cachingDetail, themeId, pageLayoutId,
							pageFeatures));
				}
			}
		}
		return formatsList;
	}

	/**
	 * Gets the Format details for format name specified for a page/CI page
	 * 
	 * @param ManagedObject
	 *            page, FormatName (Example: default)
	 */
	public static Format getFormat(ContentComponentContainer container, String formatName,
			boolean considerDefaultTemplate) throws ApplicationException {
		// An exact name match wins and stops the scan, and with considerDefaultTemplate a
		// "default" format is remembered as a fallback. For formats [default, print], asking for
		// "print" records default first and then returns print, and asking for "mobile" returns
		// default, or null when considerDefaultTemplate is false. getName is never null here
		// because getAllFormats skips unnamed relations.
		List formats = getAllFormats(container);
		Format result = null;
		// Filter the formats by name
		for (Iterator it = formats.iterator(); it.hasNext();) {
			Format format = (Format) it.next();
			if (format.getName().equals(formatName)) {
				result = format;
				break;
			}
			if (considerDefaultTemplate && format.getName().equals("default")) {
				result = format;
			}
		}
		return result;
	}

	/**
	 * Associates a template, theme and page layout to the page/CI page for the specified format name,
	 * adding the format relation if it does not exist yet
	 * 
	 * @param ManagedObject
	 *            page, FormatName (Example: default), templateId, themeId, pageLayoutId
	 */
	public static synchronized void applyForFormat(ContentComponentContainer container, String formatName, String templateId, String themeId, String pageLayoutId)
			throws ApplicationException {
		// Every relation with the matching name is updated, because the loop does not stop at the
		// first match. A new relation is appended only when none matched.
		boolean found = false;

		setContainerConstants(container);

		AttributedObject[] relations = container.getRelations(relation_Formats);

		if (relations != null) {
			for (int i = 0; i < relations.length; i++) {
				// getAttribute is used on each relation without a null check, so each format
				// relation is expected to carry the format-name attribute.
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
			try {
				ContentRelationInstance cri = null;
				// The new relation's type and parent id depend on the container kind: a Page uses
				// its own object type, and a ContentInstancePage uses the CI page content type.
				if (container instanceof Page) {
					Page page = (Page) container;
					cri = new ContentRelationInstance(page.getObjectTypeRef());
					cri.setAttributeValue(attr_Format_Parent_Id, page.getId());
				} else if (container instanceof ContentInstancePage) {
					ContentInstancePage contentInstancePage = (ContentInstancePage) container;
					cri = new ContentRelationInstance(ContentInstancePage.getContentTypeRef());
					cri.setAttributeValue(attr_Format_Parent_Id, contentInstancePage.getId());
				}
				cri.setAttributeValue(attr_Format_Name, formatName);
				cri.setAttributeValue(attr_Format_Template_Id, templateId);
				cri.setAttributeValue(attr_Format_Theme_Id, themeId);
				cri.setAttributeValue(attr_Format_PageLayout_Id, pageLayoutId);
				configuredFormatsList.add(cri);
			} catch (ValidationException validationException) {
				throw SysUtil.getApplicationException(container, validationException);
			}
			ContentRelationInstance[] ciAO = (ContentRelationInstance[]) (ContentRelationInstance[]) configuredFormatsList
					.toArray(new ContentRelationInstance[configuredFormatsList.size()]);
			// The appended relation reaches the container only through this setRelations call,
			// which receives the full array.
			container.setRelations(relation_Formats, ciAO);
		}
	}

	/**
	 * Sets the template for the specified format of a page/CI page, adding the format relation
	 * if it does not exist yet
	 * 
	 * @param ManagedObject
	 *            page, FormatName (Example: default), templateId
	 */
	public static synchronized void setTemplateForFormat(ContentComponentContainer container, String formatName, String templateId)
			throws ApplicationException {
		// Follows the same find-or-append flow as applyForFormat but sets only the template id, so
		// a newly appended relation has no theme or page layout.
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
			try {
				ContentRelationInstance cri = null;
				if (container instanceof Page) {
					Page page = (Page) container;
					cri = new ContentRelationInstance(page.getObjectTypeRef());
					cri.setAttributeValue(attr_Format_Parent_Id, page.getId());
				} else if (container instanceof ContentInstancePage) {
					ContentInstancePage contentInstancePage = (ContentInstancePage) container;
					cri = new ContentRelationInstance(ContentInstancePage.getContentTypeRef());
					cri.setAttributeValue(attr_Format_Parent_Id, contentInstancePage.getId());
				}
				cri.setAttributeValue(attr_Format_Name, formatName);
				cri.setAttributeValue(attr_Format_Template_Id, templateId);
				configuredFormatsList.add(cri);
			} catch (ValidationException validationException) {
				throw SysUtil.getApplicationException(container, validationException);
			}
			ContentRelationInstance[] ciAO = (ContentRelationInstance[]) (ContentRelationInstance[]) configuredFormatsList
					.toArray(new ContentRelationInstance[configuredFormatsList.size()]);
			container.setRelations(relation_Formats, ciAO);
		}
	}

	/**
	 * Removes a page format with the specified formatName for a specifed page/CI page
	 * 
	 * @param ManagedObject page, FormatName (Example: default)
	 * @throws ApplicationException
	 */
	public static synchronized boolean removeFormat(ContentComponentContainer container, String formatName) throws ApplicationException {
		// Removes only the first relation with the matching name and reports whether one was
		// removed. The container's relations are rewritten only when something changed.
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
					// The break is required, because continuing the for-each over relationList
					// after removing from it would throw ConcurrentModificationException.
					break;
				}
			}
			if (found) {
				container.setRelations(relation_Formats,
						relationList.toArray(new AttributedObject[relationList.size()]));
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Removes all site associations for a specified page/CI page.
	 * 
	 * @param ManagedObject
	 *            page
	 */

	public static void removeSiteAssociations(ContentComponentContainer container) throws ApplicationException, AuthorizationException, ValidationException {
		// Reloads the container by its content management id, so the work below runs on the
		// fetched object rather than on the caller's instance.
		container = (ContentComponentContainer) ContentUtil.findManagedObjectByVCMRef(container
				.getContentManagementId());
		// Works in two phases. It first removes template-related objects from the parent site's
		// association channel, then page-related objects from the container's first channel. A
		// phase is skipped when its channel is published or has no associations, and templates,
		// regions and layouts still referred to elsewhere in the same site are kept.
		List vcmRefs = new ArrayList();
		boolean isPublished = false;
		List removedRegionLayouts = new ArrayList();
		List removedRegions = new ArrayList();
		// templates
		Channel templateAssociationchannel = container.getAssociationsChannel(container.getParentSite(),
				false, false);
		// A published association channel is left untouched. isPublished stays false when there is
		// no channel.
		if (templateAssociationchannel != null) {
			isPublished = DeploymentUtil.isPublished(templateAssociationchannel.getContentManagementId()
					.getObjectId());
		}
		if (!isPublished && templateAssociationchannel != null && templateAssociationchannel != null
				&& templateAssociationchannel.getData() != null
				&& templateAssociationchannel.getContentAssociations() != null
				&& templateAssociationchannel.getContentAssociations().length > 0) {
			Template template = null;
			List formatList = PageHelper.getAllFormats(container);
			// A set is used so that a template shared by several formats is looked up and
			// processed only once.
			Set setOfTemplateIds = new HashSet();
			for (int i = 0; i < formatList.size(); i++) {
				setOfTemplateIds.add(((Format) formatList.get(i)).getTemplateId());
			}
			String[] associationsWithNoDups = (String[]) (String[]) setOfTemplateIds
					.toArray(new String[setOfTemplateIds.size()]);
			List templateList = Template.findByIds(associationsWithNoDups).asList();
			for (Iterator it = templateList.iterator(); it.hasNext();) {
				template = (Template) it.next();
				// The container itself is excluded when counting references. A template referred
				// to only by this page is therefore removed together with its content components,
				// its theme and the theme's files.
				if (!hasOtherReferencesInSite(template.getContentManagementId(),
						new ManagedObject[] { container }, container.getParentSite())) {
					vcmRefs.add(template.getContentManagementId());
					vcmRefs.addAll(template.getContentComponentRefs());
					Theme theme = template.getTheme();
					if (theme != null) {
						vcmRefs.add(theme.getContentManagementId());
						vcmRefs.addAll(theme.getAllFileVCMRefs());
					}
					List templateRegions = getRegions(template);
					for (Iterator regionIterator = templateRegions.iterator(); regionIterator.hasNext();) {
						Region region = (Region) regionIterator.next();
						// A region referred to by anything in the site besides this template and
						// container is kept. It is also left out of removedRegions, so the layout
						// check below counts it as a user of its layout.
						if (hasOtherReferencesInSite(region.getContentManagementId(), new ManagedObject[] {
								template, container }, container.getParentSite())) {
							regionIterator.remove();
						} else {
							vcmRefs.add(region.getContentManagementId());
							RegionLayout regionLayout = region.getSelectedLayout();
							if (regionLayout != null) {
								removedRegionLayouts.add(regionLayout);
							}
						}
					}
					// Only the regions that passed the reference check are recorded here, because
					// the loop above took the kept ones out of templateRegions through the
					// iterator.
					removedRegions.addAll(templateRegions);
				}
			}
			// a layout is only removed if no other region using it is referenced in the site
			layouts: for (Iterator layoutIterator = removedRegionLayouts.iterator(); layoutIterator.hasNext();) {
				RegionLayout layout = (RegionLayout) layoutIterator.next();
				// The regions being removed are subtracted first so they do not keep their own
				// layout alive. Passing null as the exclusion list means no object is ignored when
				// the remaining regions are checked.
				List regionList = new ArrayList(Region.findBySlectedLayout(
						layout.getContentManagementId().getId()).asList());
				regionList.removeAll(removedRegions);
				for (Iterator it1 = regionList.iterator(); it1.hasNext();) {
					Region r = (Region) it1.next();
					if (hasOtherReferencesInSite(r.getContentManagementId(), null, container.getParentSite()))
						continue layouts;
				}
				vcmRefs.add(layout.getContentManagementId());
			}
			ManagedObjectVCMRef[] assocs = templateAssociationchannel.getContentAssociations();
			// Each collected ref removes at most one matching association, and refs with no
			// matching association are ignored. The commit that follows applies the removals to
			// the channel.
			for (int i = 0; i < vcmRefs.size(); i++) {
				for (int j = 0; j < assocs.length; j++) {
					if (assocs[j].equals(vcmRefs.get(i))) {
						templateAssociationchannel.removeContentAssociation(assocs[j]);
						break;
					}
				}
			}
			templateAssociationchannel.commit();
			// The collections are cleared so the page phase starts empty and does not try to
			// remove template-phase objects again.
			vcmRefs.clear();
			removedRegions.clear();
			removedRegionLayouts.clear();
		}
		// page
		ChannelRef[] containerChannelRef = container.getChannelAssociations();
		if (containerChannelRef != null && containerChannelRef.length > 0) {
			try {
				Channel vgnExtPageChannel = null;
				try {
					vgnExtPageChannel = containerChannelRef[0].getChannel();
				} catch (ApplicationException e) {
					// no-op, the page channel is skipped if it cannot be resolved
				}
				if (vgnExtPageChannel != null) {
					isPublished = DeploymentUtil.isPublished(vgnExtPageChannel.getContentManagementId()
							.getObjectId());
					if (!isPublished && vgnExtPageChannel.getData() != null
							&& vgnExtPageChannel.getContentAssociations() != null
							&& vgnExtPageChannel.getContentAssociations().length > 0) {
						// All of the container's themes and their files are collected without a
						// reference check, unlike its regions and layouts.
						List themes = container.getThemes();
						for (Iterator it2 = themes.iterator(); it2.hasNext();) {
							Theme theme = (Theme) it2.next();
							vcmRefs.add(theme.getContentManagementId());
							vcmRefs.addAll(theme.getAllFileVCMRefs());
						}
						// removedRegions is replaced by the container's own regions and then
						// shrunk to those that nothing else in the site refers to.
						removedRegions = getRegions(container);
						for (Iterator regionIterator = removedRegions.iterator(); regionIterator.hasNext();) {
							Region region = (Region) regionIterator.next();
							if (hasOtherReferencesInSite(region.getContentManagementId(),
									new ManagedObject[] { container }, container.getParentSite())) {
								regionIterator.remove();
							} else {
								vcmRefs.add(region.getContentManagementId());
								RegionLayout regionLayout = region.getSelectedLayout();
								if (regionLayout != null) {
									removedRegionLayouts.add(regionLayout);
								}
							}
						}
						pageLayouts: for (Iterator layoutIterator = removedRegionLayouts.iterator(); layoutIterator
								.hasNext();) {
							RegionLayout layout = (RegionLayout) layoutIterator.next();
							List regionList = new ArrayList(Region.findBySlectedLayout(
									layout.getContentManagementId().getId()).asList());
							regionList.removeAll(removedRegions);
							for (Iterator it = regionList.iterator(); it.hasNext();) {
								Region r = (Region) it.next();
								if (hasOtherReferencesInSite(r.getContentManagementId(), null,
										container.getParentSite()))
									continue pageLayouts;
							}
							vcmRefs.add(layout.getContentManagementId());
						}
						ManagedObjectVCMRef[] assocs = vgnExtPageChannel.getContentAssociations();
						for (int i = 0; i < vcmRefs.size(); i++) {
							for (int j = 0; j < assocs.length; j++) {
								if (assocs[j].equals(vcmRefs.get(i))) {
									vgnExtPageChannel.removeContentAssociation(assocs[j]);
									break;
								}
							}
						}
						vgnExtPageChannel.commit();
						vcmRefs.clear();
					}
				}
			} catch (RemoteException e) {
				// A RemoteException from the channel work is logged with its full text and
				// rethrown as an ApplicationException for the container.
				LOGGER.error("Remote Exception: " + SysUtil.convertExceptionToString(e));
				throw SysUtil.getApplicationException(container, e);
			}
		}
	}

	/**
	 * With a site, this returns true only if some remaining referrer is a
	 * VgnExtTemplatingBusinessObject whose parent site has the same name as site; referrers of
	 * other kinds or without a parent site do not count. With a null site, any remaining referrer
	 * counts. For example, a region used by this template and by one page of another site gives
	 * false for this site.
	 */
	public static boolean hasOtherReferencesInSite(ManagedObjectVCMRef referentMOVCMRef,
			ManagedObject[] excludedMOList, Site site) throws ApplicationException, ValidationException,
			AuthorizationException {
		ManagedObjectVCMRef[] otherReferences = getOtherReferences(referentMOVCMRef, excludedMOList);
		if (site != null) {
			String siteName = site.getName();
			for (int index = 0; index < otherReferences.length; index++) {
				ManagedObject mo = ContentUtil.getManagedObject(otherReferences[index]);
				if (mo instanceof VgnExtTemplatingBusinessObject) {
					Site parentSite = ((VgnExtTemplatingBusinessObject) mo).getParentSite();
					if (parentSite != null) {
						if (siteName.equals(parentSite.getName())) {
							return true;
						}
					}
				}
			}
			return false;
		}
		return otherReferences.length > 0;
	}

	/**
	 * Removes each excluded object's ref from the referrer list once, matched by equals. A null
	 * list or null entries exclude nothing.
	 */
	private static ManagedObjectVCMRef[] getOtherReferences(ManagedObjectVCMRef referentMOVCMRef,
			ManagedObject[] excludedMOList) throws ApplicationException, ValidationException,
			AuthorizationException {
		ManagedObjectVCMRef[] references = getReferringManagedObjects(referentMOVCMRef);
		List referencesList = new ArrayList(Arrays.asList(references));
		if (excludedMOList != null) {
			for (int index = 0; index < excludedMOList.length; index++) {
				ManagedObject mo = excludedMOList[index];
				if (mo != null) {
					referencesList.remove(mo.getContentManagementId());
				}
			}
		}
		return (ManagedObjectVCMRef[]) (ManagedObjectVCMRef[]) referencesList
				.toArray(new ManagedObjectVCMRef[0]);
	}

	/**
	 * Which objects count as referrers depends on the referent's type. Templates are referred to
	 * by pages, site content-type format maps and CI pages, regions by templates, pages and CI
	 * pages, and region layouts by the regions that select them. Any other type has no referrers
	 * and gives an empty array.
	 */
	private static ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef referentMOVCMRef)
			throws ApplicationException, ValidationException, AuthorizationException {
		ManagedObject mo = ContentUtil.getManagedObject(referentMOVCMRef);
		ArrayList referreingObjects = new ArrayList();
		if (mo instanceof Template) {
			String templateId = ((Template) mo).getId();
			referreingObjects.addAll(Page.findReadOnlyObjectsByTemplate(templateId).asList());
			referreingObjects.addAll(SiteCTFormatMap.findReadOnlyObjectsByTemplate(templateId).asList());
			referreingObjects.addAll(ContentInstancePage.findReadOnlyObjectsByTemplate(templateId).asList());
		} else if (mo instanceof Region) {
			referreingObjects.addAll(Template.findByRegion(mo.getContentManagementId().getId()).asList());
			referreingObjects.addAll(Page.findByRegion(mo.getContentManagementId().getId()).asList());
			referreingObjects.addAll(ContentInstancePage.findByRegion(mo.getContentManagementId().getId())
					.asList());
		} else if (mo instanceof RegionLayout) {
			referreingObjects.addAll(Region
					.findBySlectedLayout(mo.getContentManagementId().getId()).asList());
		}
		ManagedObjectVCMRef[] managedObjectref = new ManagedObjectVCMRef[referreingObjects.size()];
		for (int count = 0; count < referreingObjects.size(); count++) {
			managedObjectref[count] = ((ManagedObject) referreingObjects.get(count)).getContentManagementId();
		}
		return managedObjectref;
	}

	/**
	 * Chooses relation and attribute names for the container's kind. Both kinds use the same
	 * attribute literals, except that Locale is null for CI pages, and each takes its relation
	 * names and saved-feature attribute from its own class.
	 */
	private static void setContainerConstants(ContentComponentContainer container) {
		if (container instanceof Page) {
			relation_Formats = Page.getPageFormatsRelationName();
			relation_Regions = Page.getRegionContentComponentsRelationName();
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
		} else if (container instanceof ContentInstancePage) {
			relation_Formats = ContentInstancePage.getPageFormatsRelationName();
			relation_Regions = ContentInstancePage.getRegionContentComponentsRelationName();
			attr_Region_ID = "RegionID";
			attr_Format_Name = "FormatName";
			attr_Format_Theme_Id = "ThemeId";
			attr_Format_PageLayout_Id = "PageLayout";
			attr_TTL = "TTL";
			attr_Stale_Page_Policy = "StalePagePolicy";
			attr_Format_Template_Id = "TemplateID";
			attr_Locale = null;
			attr_Format_Parent_Id = "Formats";
			ATTR_SAVED_FEATURE = ContentInstancePage.ATTR_SAVED_FEATURE;
		}
	}

	public static synchronized void setPageFeaturesForFormat(ContentComponentContainer container, String formatName,
			String pageFeatures) throws ApplicationException {
		// getPageFormatRelation runs setContainerConstants, so ATTR_SAVED_FEATURE and
		// attr_Format_Template_Id are already set for this container when they are used below.
		AttributedObject pageFormatRelation = PageHelper.getPageFormatRelation(container, formatName);
		// A missing relation is created only for a CI page. For a Page without the relation, the
		// whole call changes nothing.
		if (pageFormatRelation == null) {
			pageFormatRelation = PageHelper.setupPageFormatRelationForCIPage(container, formatName);
		}
		if (pageFormatRelation != null) {
			if (container instanceof ContentInstancePage) {
				pageFormatRelation.setAttributeValue(ATTR_SAVED_FEATURE, pageFeatures);
			} else if (pageFormatRelation.getAttributeValue(attr_Format_Template_Id) != null) {
				pageFormatRelation.setAttributeValue(ATTR_SAVED_FEATURE, pageFeatures);
			}
		}

	}

	/**
	 * Applies the same find-or-create and write rules as setPageFeaturesForFormat to the theme id.
	 */
	public static synchronized void setThemeForFormat(ContentComponentContainer container, String formatName,
			String themeId) throws ApplicationException {
		AttributedObject pageFormatRelation = PageHelper.getPageFormatRelation(container, formatName);
		if (pageFormatRelation == null)
			pageFormatRelation = PageHelper.setupPageFormatRelationForCIPage(container, formatName);
		if (pageFormatRelation != null) {
			if (container instanceof ContentInstancePage) {
				pageFormatRelation.setAttributeValue(attr_Format_Theme_Id, themeId);
			} else if (pageFormatRelation.getAttributeValue(attr_Format_Template_Id) != null) {
				pageFormatRelation.setAttributeValue(attr_Format_Theme_Id, themeId);
			}
		}

	}

	/**
	 * Applies the same rules to the page layout id, so a Page format without a template id is left
	 * unchanged.
	 */
	public static synchronized void setPageLayoutForFormat(ContentComponentContainer container, String formatName,
			String pageLayoutId) throws ApplicationException {
		AttributedObject pageFormatRelation = PageHelper.getPageFormatRelation(container, formatName);
		if (pageFormatRelation == null)
			pageFormatRelation = PageHelper.setupPageFormatRelationForCIPage(container, formatName);
		if (pageFormatRelation != null) {
			if (container instanceof ContentInstancePage) {
				pageFormatRelation.setAttributeValue(attr_Format_PageLayout_Id, pageLayoutId);
			} else if (pageFormatRelation.getAttributeValue(attr_Format_Template_Id) != null) {
				pageFormatRelation.setAttributeValue(attr_Format_PageLayout_Id, pageLayoutId);
			}
		}

	}
}
