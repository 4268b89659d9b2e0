/*
 * Holds the region state shared by the region and component menu builders: a scope, a name and
 * four flags (template-scoped, page preview, configured, legacy), each a plain field with a getter
 * and setter. Scope and name start as null, and every flag starts as false.
 * ContentComponentMenuBuilder fills these fields in its initialize overload after running the base
 * initialize. LanaiComponentMenuBuilder later reads the template-scope, preview and legacy flags
 * to decide which menu items to build and enable.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.util.RequestContext;

public abstract class CommonMenuBuilderBase extends MenuBuilder {
	// Support for Regions and Components
	private String scope = null;

	public String getRegionScope() {
		return scope;
	}

	public void setRegionScope(String scope) {
		this.scope = scope;
	}

	private String name = null;

	public String getRegionName() {
		return name;
	}

	public void setRegionName(String name) {
		this.name = name;
	}
	private boolean templateScopedRegion;
	public boolean isTemplateScopedRegion()
	{
		return templateScopedRegion;
	}
	public void setTemplateScopedRegion(boolean templateScopedRegion)
	{
		this.templateScopedRegion = templateScopedRegion;
	}
	
	private boolean pagePreview;
	public boolean isPagePreview()
	{
		return pagePreview;
	}
	public void setPagePreview(boolean pagePreview)
	{
		this.pagePreview = pagePreview;
	}
	private boolean regionConfigured = false;
	public boolean isRegionConfigured() {
		return regionConfigured;
	}
	public void setRegionConfigured(boolean configured) {
		this.regionConfigured = configured;
	}
	
	private boolean legacyRegion = false;

	public boolean isLegacyRegion() {
		return legacyRegion;
	}

	public void setLegacyRegion(boolean legacy) {
		this.legacyRegion = legacy;
	}
	/**
	 * Declared final and only delegates, so every subclass gets MenuBuilder's own initialization
	 * unchanged and puts its extra setup in initialize overloads instead.
	 */
	@Override
	public final void initialize(RequestContext requestContext) throws ApplicationException, ValidationException,
			AuthorizationException
	{
		super.initialize(requestContext);
	}
	
}
