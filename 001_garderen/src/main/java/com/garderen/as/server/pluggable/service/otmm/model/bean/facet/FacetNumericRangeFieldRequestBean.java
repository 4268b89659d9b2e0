/*
 * Request for a numeric-range facet: a start, an end and a range size held as boxed Longs, so each
 * may be null, as all are until set. These sit on top of the base field id and multi-select flag.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 *
 *  Facet Numeric Field Request Bean<br>
 *  
 *  <br>
 *
 */
public class FacetNumericRangeFieldRequestBean extends FacetFieldRequestBean{
    private Long _start = null;
    private Long _end   = null;
    private Long _rangeSize = null;

    /**
     * This is the only constructor, so the field id must be set through setFieldId.
     */
    public FacetNumericRangeFieldRequestBean() {
        super();
    }
  
    @Override
    public String getType() {
        return "";
    }
    public Long getStart() {
        return _start;
    }
    
    public void setStart(Long start) {
        this._start = start;
    }
    public Long getEnd() {
        return _end;
    }
    public void setEnd(Long end) {
        this._end = end;
    }
    
    @JsonProperty("range_size")
    public Long getRangeSize() {
        return _rangeSize;
    }
    @JsonProperty("range_size")
    public void setRangeSize(Long rangeSize) {
        this._rangeSize = rangeSize;
    }
}
