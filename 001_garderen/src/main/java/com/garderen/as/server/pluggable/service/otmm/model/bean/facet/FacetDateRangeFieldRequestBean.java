/*
 * Request for a date-range facet on one field: a start date, an end date and a range size kept as
 * text, on top of the field id and multi-select flag from FacetFieldRequestBean. Only range_size
 * is renamed for JSON, so start and end go out under Jackson's default names.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;

public class FacetDateRangeFieldRequestBean  extends FacetFieldRequestBean implements Serializable{
	
	
	private Date _start=null;
	private Date _end=null;
	private String _rangeSize=null;
	
	public FacetDateRangeFieldRequestBean() {
		super();
	}

	public FacetDateRangeFieldRequestBean(String rangeFieldId, Date start,
			Date end, String rangeSize) {
		super(rangeFieldId);
		this._start = start;
		this._end = end;
		this._rangeSize = rangeSize;

	}
	/**
	 * Leaves start, end and range size null.
	 */
	public FacetDateRangeFieldRequestBean(String rangeFieldId) {
		super(rangeFieldId);
		
	}

	@Override
	public String getType() {
		return "";	
	}
	public Date getStart() {
		return _start;
	}
	public void setStart(Date start) {
		this._start = start;
	}
	public Date getEnd() {
		return _end;
	}
	public void setEnd(Date end) {
		this._end = end;
	}
	@JsonProperty("range_size")
	public String getRangeSize() {
		return _rangeSize;
	}

	@JsonProperty("range_size")
	public void setRangeSize(String rangeSize) {
		this._rangeSize = rangeSize;
	}
}
