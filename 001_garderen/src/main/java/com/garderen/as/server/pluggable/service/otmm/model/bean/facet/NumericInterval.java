/*
 * Describes a numeric facet interval by its label, start and end values, and whether each end is
 * included, all exchanged as JSON. The five-argument constructor hands the label to the inherited
 * setter and stores the rest as given. The inherited custom-range flag is not set by either
 * constructor and stays false unless its setter is called.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class NumericInterval extends Interval implements Serializable {

		
	public NumericInterval() {
	}

	public NumericInterval(String intervalLabel, Long _startValue, boolean _startInclusive, Long _endValue, boolean _endInclusive) {
		super();
		super.setIntervalLabel(intervalLabel);
		this._startInclusive = _startInclusive;
		this._endInclusive = _endInclusive;
		this._startValue = _startValue;
		this._endValue = _endValue;
	}

	/**
	 * Both bounds start null, and a null passed to a constructor or setter is kept as null.
	 */
	private Long _startValue = null;
	private Long _endValue = null;
	/**
	 * Both ends default to inclusive; only the five-argument constructor or the setters change
	 * them.
	 */
	private boolean _startInclusive = true;
	private boolean _endInclusive = true;

	@JsonProperty (value="start_value")
	public Long getStartValue() {
		return _startValue;
	}
	@JsonProperty (value="start_value")
	public void setStartValue(Long startValue) {
		this._startValue = startValue;
	}
	@JsonProperty (value="end_value")
	public Long getEndValue() {
		return _endValue;
	}
	@JsonProperty (value="end_value")
	public void setEndValue(Long endValue) {
		this._endValue = endValue;
	}
	
	@JsonProperty (value="start_inclusive")
	public boolean isStartInclusive() {
		return _startInclusive;
	}
	@JsonProperty (value="start_inclusive")
	public void setStartInclusive(boolean startInclusive) {
		this._startInclusive = startInclusive;
	}
	@JsonProperty (value="end_inclusive")
	public boolean isEndInclusive() {
		return _endInclusive;
	}
	@JsonProperty (value="end_inclusive")
	public void setEndInclusive(boolean endInclusive) {
		this._endInclusive = endInclusive;
	}

}
