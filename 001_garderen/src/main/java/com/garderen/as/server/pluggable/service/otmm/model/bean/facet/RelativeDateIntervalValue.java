/*
 * Describes a date relative to a base time unit, shifted by an offset in some units, as three
 * values exchanged as base_time_unit, adjustment_offset and adjustment_units. All three start
 * null, and the three-argument constructor stores them as given; nothing here checks or combines
 * them.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class RelativeDateIntervalValue implements Serializable {

	public RelativeDateIntervalValue() {
	}
	public RelativeDateIntervalValue(String baseTimeUnit,
			Integer adjustmentOffset, String adjustmentUnits) {
		_baseTimeUnit = baseTimeUnit;
		_adjustmentOffset = adjustmentOffset;
		_adjustmentUnits = adjustmentUnits;
	}
	private String _baseTimeUnit = null;

	/**
	 * Boxed, so an absent offset stays null instead of becoming 0.
	 */
	private Integer _adjustmentOffset = null;

	private String _adjustmentUnits = null;

	@JsonProperty (value="base_time_unit")
	public String getBaseTimeUnit() {
		return _baseTimeUnit;
	}

	@JsonProperty (value="base_time_unit")
	public void setBaseTimeUnit(String _baseTimeUnit) {
		this._baseTimeUnit = _baseTimeUnit;
	}

	@JsonProperty (value="adjustment_offset")
	public Integer getAdjustmentOffset() {
		return _adjustmentOffset;
	}

	@JsonProperty (value="adjustment_offset")
	public void setAdjustmentOffset(Integer _adjustmentOffset) {
		this._adjustmentOffset = _adjustmentOffset;
	}

	@JsonProperty (value="adjustment_units")
	public String getAdjustmentUnits() {
		return _adjustmentUnits;
	}

	@JsonProperty (value="adjustment_units")
	public void setAdjustmentUnits(String _adjustmentUnits) {
		this._adjustmentUnits = _adjustmentUnits;
	}


}
