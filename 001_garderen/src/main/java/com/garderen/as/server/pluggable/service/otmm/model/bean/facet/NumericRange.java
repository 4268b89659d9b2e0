/*
 * Holds a numeric range with optional start and end bounds and a custom-range flag, exchanged as
 * start_value, end_value and custom_range. The two-argument constructor leaves the flag false.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class NumericRange implements Serializable {

	private Long startValue = null;
	private Long endValue = null;
	private boolean isCustomRange = false;
	
	public NumericRange() {
	}
	public NumericRange(Long startValue, Long endValue) {
		super();
		this.startValue = startValue;
		this.endValue = endValue;
	}
	public NumericRange(Long startValue, Long endValue, boolean hasCustomRange) {
		super();
		this.startValue = startValue;
		this.endValue = endValue;
		this.isCustomRange = hasCustomRange;
	}
	
	@JsonProperty (value="start_value")
	public Long getStartValue() {
		return startValue;
	}
	@JsonProperty (value="start_value")
	public void setStartValue(Long startValue) {
		this.startValue = startValue;
	}
	@JsonProperty (value="end_value")
	public Long getEndValue() {
		return endValue;
	}
	@JsonProperty (value="end_value")
	public void setEndValue(Long endValue) {
		this.endValue = endValue;
	}
	/**
	 * The getter name differs from the setter's, but the shared JsonProperty name maps both to
	 * custom_range.
	 */
	@JsonProperty (value="custom_range")
	public boolean isCustom_range() {
		return isCustomRange;
	}
	@JsonProperty (value="custom_range")
	public void setCustomRange(boolean isCustomRange) {
		this.isCustomRange = isCustomRange;
	}
	@Override
	public String toString() {
		// A missing bound is replaced by a word: start 5 with no end gives 5-after, no start with
		// end 10 gives before-10, and neither gives before-after.
		String fromValue = "before";
		String toValue = "after";
		if(startValue != null) {
			fromValue = startValue + "";
		}
		if(endValue != null) {
			toValue = endValue + "";
		}
		
		return fromValue + "-" + toValue;
	}
	
	
}
