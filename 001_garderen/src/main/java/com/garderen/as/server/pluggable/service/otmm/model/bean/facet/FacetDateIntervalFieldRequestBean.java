/*
 * Requests date interval facets for a field, naming an interval profile and a display-by-sequence
 * flag. Its type is reported as an empty string.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import org.codehaus.jackson.annotate.JsonProperty;

public class FacetDateIntervalFieldRequestBean extends FacetFieldRequestBean
{
	String _intervalProfileId = null;
	/**
	 * Defaults to true, while the no-argument constructor leaves the profile id null.
	 */
	boolean _displayBySequence = true;

	public FacetDateIntervalFieldRequestBean() {
	}

	 
	@Override
	public String getType()
	{
		return "";
	}

	/**
	 * Passes the field id to the parent request and keeps only the profile id here.
	 */
	public FacetDateIntervalFieldRequestBean(String fieldId, String intervalProfileId)
	{
		super(fieldId);

		this._intervalProfileId = intervalProfileId;
	}

	@JsonProperty("interval_profile_id")
	public String getIntervalProfileId()
 	{
		return this._intervalProfileId;
	}

	@JsonProperty("interval_profile_id")
	public void setIntervalProfileId(String intervalProfileId)
	{
		this._intervalProfileId = intervalProfileId;
	}

	@JsonProperty("display_by_sequence")
	public boolean isDisplayBySequence()
	{
		return this._displayBySequence;
	}

	@JsonProperty("display_by_sequence")
	public void setDisplayBySequence(boolean displayBySequence)
	{
		this._displayBySequence = displayBySequence;
	}
}
