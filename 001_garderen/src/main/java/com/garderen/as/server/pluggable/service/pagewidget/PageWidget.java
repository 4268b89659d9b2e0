package com.garderen.as.server.pluggable.service.pagewidget;

import com.garderen.as.server.pluggable.service.ServiceProvider;

/**
 * PageWidget
 */
public interface PageWidget
	extends ServiceProvider.Service
{
	/**
	 * Adds no members to the service type; it only marks page widget types.
	 */
	static interface Type
		extends ServiceProvider.Service.Type
	{
		
	}
	
	static interface Options
		extends ServiceProvider.Service.Options
	{
		/**
		 * The kind of resolution chosen for a widget; AbstractPageWidget.Options keeps it as the
		 * "resolutionType" system option.
		 */
		public static enum ResolutionType {
			Dynamic,
			Static,
			Custom,
		}

		/**
		 * Gets the resolution type.
		 */
		ResolutionType getResolutionType();
		
		/**
		 * Sets the resolution type.
		 * @param resolutionType the resolution type.
		 */
		void setResolutionType(ResolutionType resolutionType);
		
		/**
		 * Gets the referent ID.
		 */
		String getReferentId();
		
		/**
		 * Sets the referent ID.
		 * @param referentId
		 */
		void setReferentId(String referentId);
	}
	
	/**
	 * Renders this {@link PageWidget}.
	 * @return the page widget text.
	 */
	String render();
}
