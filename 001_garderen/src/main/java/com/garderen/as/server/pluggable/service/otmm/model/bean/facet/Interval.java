/*
 * Base for facet intervals, holding the label and custom-range flag that subclasses share,
 * exchanged as interval_label and custom_range.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public abstract class Interval implements Serializable {

	/**
	 * Protected, so subclasses can read it directly; NumericInterval sets it through the setter.
	 */
	protected String _intervalLabel = null;
	private boolean _customRange = false;

	@JsonProperty(value = "interval_label")
	public String getIntervalLabel() {
		return _intervalLabel;
	}

	@JsonProperty(value = "interval_label")
	public void setIntervalLabel(String intervalLabel) {
		this._intervalLabel = intervalLabel;
	}

	@JsonProperty(value = "custom_range")
	public boolean isCustomRange() {
		return _customRange;
	}

	@JsonProperty(value = "custom_range")
	public void setCustomRange(boolean isCustomRange) {
		this._customRange = isCustomRange;
	}

}
