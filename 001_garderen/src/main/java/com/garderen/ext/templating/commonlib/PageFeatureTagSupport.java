/*
 * Renders a page-feature tag: its body, and optionally the feature's resources, are output only
 * when the named feature is enabled for the current page and format. pageFeature gets the enabled
 * features from getConfiguredFeatures. That method checks, in order, the page object, a requested
 * container, an external connection, and then a site, content-type and format template. On a match
 * the feature becomes a rendering dependency, the trimmed body is appended, and printResources may
 * append resources selected by names that getResourceNamesList parses.
 */
package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ExternalContentConnection;
import com.garderen.ext.templating.client.javabean.Feature;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.util.FeatureBean;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class PageFeatureTagSupport {

	public static String pageFeature(RequestContext requestContext, String innerHTML, String pFeatureName,
			Boolean vgnPageFeatureCSS, String vgnPageFeatureResourceNames)
			throws ValidationException, ApplicationException, IOException {
		StringBuilder pageFeatureTag = new StringBuilder();
		// A null body becomes the empty string, so the later append never adds the text "null".
		innerHTML = innerHTML != null ? innerHTML.trim() : TagLibConstants.EMPTY;
		// pFeatureName must be non-null because it is trimmed. An unknown feature yields an empty
		// string, which suppresses the body too.
		if (getConfiguredFeatures(requestContext).containsKey(pFeatureName.trim())) {
			registerFeatureAsDependency(requestContext, pFeatureName);
			if (innerHTML != null)
				pageFeatureTag.append(innerHTML);
			// The Boolean flag is unboxed here, so a null flag throws a NullPointerException.
			if (vgnPageFeatureCSS)
				pageFeatureTag.append(printResources(pFeatureName, vgnPageFeatureResourceNames));
		}
		return pageFeatureTag.toString();
	}

	// get configured page features for the page
	private static Map<String, FeatureBean> getConfiguredFeatures(final RequestContext pRequestContext)
			throws ApplicationException {
		// The page object takes precedence over the requested object; only when it is null is the
		// requested object's type examined.
		final ContentComponentContainer myPageObject = pRequestContext.getPageObject();
		final ManagedObject mo = pRequestContext.getPrimaryRequestedObject();
		final String format = pRequestContext.getFormatName();
		if (myPageObject != null) {
			return myPageObject.getEnabledActiveFeatures(format);
		} else if (mo != null) {
			if (mo instanceof ContentComponentContainer) {
				return ((ContentComponentContainer) mo).getEnabledActiveFeatures(format);
			} else if (pRequestContext.isExternalObjectRequest()) {
				return ((ExternalContentConnection) mo)
						.getEnabledActiveFeatures(pRequestContext.getExternalItemType(), format);
			} else {
				// Any other requested object is treated as a content instance and resolved through
				// its site template, which may be null.
				Template template = getSiteCTFormatTemplate(pRequestContext, (ContentInstance) mo);
				if (template != null) {
					return template.getAllowedFeaturesForPage(format);
				}
			}
		}
		// With no source found, the result is an empty map, so every feature check fails.
		return Collections.emptyMap();
	}

	// register feature dependency
	private static void registerFeatureAsDependency(RequestContext requestContext, String pFeatureName)
			throws ApplicationException, ValidationException {
		// Dependencies are recorded only when SysUtil reports HPD installed; an unknown feature
		// name adds nothing.
		if (SysUtil.isHPDInstalled(requestContext)) {
			Feature feature = ContentUtil.getFeatureByName(pFeatureName);
			if (null != feature) {
				String featureId = feature.getContentManagementId().getId();
				requestContext.addRenderingDependency(featureId);
			}
		}
	}

	// gets the resources of the feature matching the given names and
	// returns them concatenated
	private static String printResources(String pFeatureName, String pResourceNames)
			throws ValidationException, ApplicationException, IOException {
		Feature feature = ContentUtil.getFeatureByName(pFeatureName);
		StringBuilder resourcesCollection = new StringBuilder();
		// Names are parsed before the feature is checked; a missing feature returns an empty
		// string.
		List<String> resourceNames = getResourceNamesList(pResourceNames);
		if (feature != null) {
			Map<String, String> featureResources = feature.getResources();
			for (String eachResource : resourceNames) {
				// Output follows the requested name order, skips unknown names, and repeats
				// duplicated names.
				if (featureResources.containsKey(eachResource)) {
					resourcesCollection.append(featureResources.get(eachResource));
				}
			}
			// if no resource names are specified in tag lib render all resources
			if (resourceNames.size() == 0) {
				for (String eachResourceName : featureResources.keySet()) {
					resourcesCollection.append(featureResources.get(eachResourceName));
				}
			}
		}
		return resourcesCollection.toString();
	}

	public static List<String> getResourceNamesList(final String names) {
		List<String> resourceNames = new ArrayList<String>();
		String resourceNamesStr = names;
		if (resourceNamesStr != null) {
			// Brackets become spaces so list syntax is accepted: "[css, js]" becomes "css, js"
			// after trimming, then yields ["css", "js"].
			resourceNamesStr = resourceNamesStr.replace("[", " ");
			resourceNamesStr = resourceNamesStr.replace("]", " ");
			resourceNamesStr = resourceNamesStr.trim();
			// StringTokenizer returns no empty tokens, so "a,,b" gives ["a", "b"]; null input
			// gives an empty list.
			StringTokenizer resourceNameTokenizer = new StringTokenizer(resourceNamesStr, ",");
			while (resourceNameTokenizer.hasMoreTokens()) {
				resourceNames.add(resourceNameTokenizer.nextToken().trim());
			}
		}
		return resourceNames;
	}

	/**
	 * Gets the template for the current site, the content type of the given
	 * content instance and the requested format.
	 *
	 *
	 * @param requestContext
	 * @param contentInstance
	 *            The ContentInstance for which the template is rendered
	 * @return Template The template for the given content type and format
	 */
	private static Template getSiteCTFormatTemplate(final RequestContext requestContext,
			final ContentInstance contentInstance) {
		Template template = null;
		try {
			Site site = requestContext.getCurrentSite();
			if (site != null) {
				String format = requestContext.getFormat();
				String siteId = site.getId().toString();
				String contentTypeId = contentInstance.getObjectTypeRef().getId();
				template = ContentUtil.findTemplateBySiteCTFormat(siteId, contentTypeId, format);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return template;
	}
}
