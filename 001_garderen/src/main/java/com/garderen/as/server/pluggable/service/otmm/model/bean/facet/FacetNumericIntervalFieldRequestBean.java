/*
 * Request for a numeric-interval facet: it names the field and the interval profile to bucket by,
 * and says whether the buckets are shown in sequence order. Both values map to snake_case JSON
 * names, and getType returns an empty string, as the other request beans do.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A Facet Numeric Interval Request Bean<br>
 * <br>
 * Display by Sequence Option available (default is True)<br>
 */
public class FacetNumericIntervalFieldRequestBean extends
		FacetFieldRequestBean {
	/**
	 * These fields are package-private rather than private, so classes in this package can read
	 * and set both of them directly.
	 */
	String _intervalProfileId = null;
	boolean _displayBySequence = true;

	public FacetNumericIntervalFieldRequestBean() {

	}

	public FacetNumericIntervalFieldRequestBean(String intervalFieldId,
												String intervalProfileId) {
		super(intervalFieldId);
		this._intervalProfileId = intervalProfileId;
	}

    @JsonProperty("interval_profile_id")
	public String getIntervalProfileId() {
		return _intervalProfileId;
	}

    @JsonProperty("interval_profile_id")
	public void setIntervalProfileId(String intervalProfileId) {
		this._intervalProfileId = intervalProfileId;
	}

    @JsonProperty("display_by_sequence")
	public boolean isDisplayBySequence() {
		return _displayBySequence;
	}

    @JsonProperty("display_by_sequence")
	public void setDisplayBySequence(boolean displayBySequence) {
		this._displayBySequence = displayBySequence;
	}

	@Override
	public String getType() {
		return "";
	}
}
