/*
 * Choices for how a facet restriction governs facet generation.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

public enum FacetGenerationBehavior {
	DROP, INCLUDE, EXCLUDE, DRILLDOWN;
}
