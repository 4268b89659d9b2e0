/*
 * Abstract base of the facet restriction beans; it holds the field id that a restriction applies
 * to and how facets are generated for that field. Each subclass supplies its value list and a
 * fixed type name.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Facet Field Restriction Bean<br>
 * abstract class having field Id, facetGenerationBehavior <br>
 */
public abstract class FacetFieldRestrictionBean implements Serializable {

	private String _fieldId = null;
	/**
	 * Defaults to EXCLUDE whichever constructor is used, and Jackson writes it by its enum
	 * constant name, such as EXCLUDE.
	 */
	private FacetGenerationBehavior _facetGenerationBehavior = FacetGenerationBehavior.EXCLUDE;

	protected FacetFieldRestrictionBean() {
		super();
	}

	protected FacetFieldRestrictionBean(String fieldId) {
		super();
		this._fieldId = fieldId;
	}

	@JsonProperty("field_id")
	public String getFieldId() {
		return _fieldId;
	}

	@JsonProperty("field_id")
	public void setFieldId(String fieldId) {
		this._fieldId = fieldId;
	}

	@JsonProperty("facet_generation_behavior")
	public FacetGenerationBehavior getFacetGenerationBehavior() {
		return _facetGenerationBehavior;
	}

	@JsonProperty("facet_generation_behavior")
	public void setFacetGenerationBehavior(
			FacetGenerationBehavior facetGenerationBehavior) {
		this._facetGenerationBehavior = facetGenerationBehavior;
	}

	public abstract String getType();
}
