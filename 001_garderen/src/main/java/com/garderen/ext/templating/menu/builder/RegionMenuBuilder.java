/*
 * Holds a region's settings (scope, name, asset id and a comma-separated type list) on top of the
 * shared menu-builder state. initialize stores these, sets the template-scoped and page-preview
 * flags, and then decides whether the region counts as configured. It is configured when the
 * request's region has content components and an asset id was given. Otherwise it falls back to
 * the primary requested page or template, whose component map is looked up by region name to mark
 * a legacy region.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.RequestContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public abstract class RegionMenuBuilder extends CommonMenuBuilderBase implements
		IRegionMenuBuilder

{
	private String regionAssetId = null;

	public String getRegionAssetId() {
		return regionAssetId;
	}

	public void setRegionAssetId(String regionAssetId) {
		this.regionAssetId = regionAssetId;
	}

	private String types = null;

	public String getRegionTypes() {
		return types;
	}

	public void setRegionTypes(String types) {
		this.types = types;
	}

	/* can be overridden by subclasses */
	protected List getEligibleTypes() {
		// Null types gives an empty list. StringTokenizer skips empty tokens and does not trim, so
		// "a,,b" yields [a, b] and "a, b" yields [a, " b"].
		List typesList = new ArrayList();

		if (types != null) {
			StringTokenizer tokenizer = new StringTokenizer(this.types, ",");

			while (tokenizer.hasMoreTokens()) {
				String type = tokenizer.nextToken();
				typesList.add(type);
			}
		}

		return typesList;
	}

	public void initialize(RequestContext rc, String scope, String name,
			String types, String regionAssetId) throws ApplicationException,
			ValidationException, AuthorizationException

	{
		initialize(rc);

		setRegionScope(scope);
		setRegionName(name);
		setRegionTypes(types);
		setRegionAssetId(regionAssetId);

		// A null scope leaves the template-scoped flag at whatever value it already had.
		if (scope != null) {
			setTemplateScopedRegion((scope.equals("template")));
		}

		// Any target that is not a Template, including null, counts as a page preview.
		setPagePreview(!(this.getTargetObject() instanceof Template));

		Region region = rc.getRegion();

		// we'll assume it's configured if the region asset is present
		// we'll check for a legacy region otherwise
		if (region != null && !region.getContentComponents().isEmpty()
				&& regionAssetId != null) {
			setRegionConfigured(true);
		} else {
			Map componentMap = null;

			// If the primary object is neither a channel/page nor a template, componentMap stays
			// null and neither the legacy nor the configured flag is changed.
			if (rc.isPrimaryRequestedObjectChannelOrPage()) {
				Page page = (Page) rc.getPrimaryRequestedObject();
				componentMap = page.getContentComponents();
			} else if (rc.isPrimaryRequestedObjectTemplate()) {
				Template template = (Template) rc.getPrimaryRequestedObject();
				componentMap = template.getContentComponents();
			}

			if (componentMap != null) {
				// Only a non-null entry counts; a key mapped to null is treated as not configured.
				if (componentMap.get(name) != null) {
					setLegacyRegion(true);
					setRegionConfigured(true);
				} else {
					setLegacyRegion(false);
					setRegionConfigured(false);
				}
			}
		}
	}

}
