/*
 * Base class for page widget services, with three parts. The nested Type reports one category
 * string for all page widgets. The nested Options stores the resolution type and referent id as
 * system options under fixed keys. render returns the name of the widget's type. The providers in
 * this package create Options instances through newOptions, and create accepts only options of
 * this class.
 */
package com.garderen.as.server.pluggable.service.pagewidget;

import com.garderen.as.server.pluggable.service.AbstractService;

/**
 * AbstractPageWidget implements {@link PageWidget}.
 */
public abstract class AbstractPageWidget <
	T extends AbstractPageWidgetProvider<?,?>
>
	extends AbstractService<T>
	implements PageWidget
{
	private static final long serialVersionUID = -5811598451894514931L;

	public static class Type
		extends AbstractService.Type
		implements PageWidget.Type
	{
	    private static final long serialVersionUID = -5947351578031700975L;

		/**
		 * @see com.garderen.as.server.pluggable.service.pagewidget.PageWidget.Type#getType()
		 */
		@Override
		public String getType() {
			// Unless a subclass overrides it, every Type returns "PageWidget", the interface's
			// simple name. Individual widget types therefore differ only by the names set from the
			// configuration.
			return PageWidget.class.getSimpleName();
		}
		
	}
	
	public static class Options
		extends AbstractService.Options
		implements PageWidget.Options
	{
	    private static final long serialVersionUID = -8837395960940434487L;

		/**
		 * @see com.garderen.as.server.pluggable.service.pagewidget.PageWidget.Options#getResolutionType()
		 */
		@Override
		public ResolutionType getResolutionType() {
			// The key "resolutionType" must match the one used by the setter below; renaming only
			// one of them breaks the round trip.
			return getSystemOption("resolutionType");
		}
		
		/**
		 * @see com.garderen.as.server.pluggable.service.pagewidget.PageWidget.Options#setResolutionType(com.garderen.as.server.pluggable.service.pagewidget.PageWidget.Options.ResolutionType)
		 */
		@Override
		public void setResolutionType(ResolutionType resolutionType) {
			setSystemOption("resolutionType", resolutionType);
		}
		
		/**
		 * @see com.garderen.as.server.pluggable.service.pagewidget.PageWidget.Options#getReferentId()
		 */
		@Override
		public String getReferentId() {
			return getSystemOption("referentId");
		}
		
		/**
		 * @see com.garderen.as.server.pluggable.service.pagewidget.PageWidget.Options#setReferentId(java.lang.String)
		 */
		@Override
		public void setReferentId(String referentId) {
			setSystemOption("referentId", referentId);
		}
	}
	
	/**
	 * @see com.garderen.as.server.pluggable.service.pagewidget.PageWidget#render()
	 */
	@Override
	public String render() {
		// Returns the type name, for example the name attribute of the configured widget type,
		// rather than any rendered markup.
		return getType().getName();
	}
}
