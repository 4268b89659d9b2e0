/*
 * Describes a labelled date interval whose start and whose end are each given either as a fixed
 * Date or as a relative value. The setters keep the two forms of each end exclusive: setting one
 * to non-null clears the other.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;

public class DateInterval extends Interval
  implements Serializable
{
  private Date _fixedStartDate = null;
  private RelativeDateIntervalValue _relativeStartDate = null;
  private Date _fixedEndDate = null;
  private RelativeDateIntervalValue _relativeEndDate = null;

  public DateInterval()
  {
  }

  /**
   * The order of the calls matters. If both a fixed and a relative start are passed, the relative
   * call runs second and nulls the fixed date, so the relative value wins; the end works the same
   * way.
   */
  public DateInterval(String intervalLabel, Date fixedStartDate, RelativeDateIntervalValue relativeStartDate, Date fixedEndDate, RelativeDateIntervalValue relativeEndDate){
    super.setIntervalLabel(intervalLabel);
    setFixedStartDate(fixedStartDate);
    setRelativeStartDate(relativeStartDate);
    setFixedEndDate(fixedEndDate);
    setRelativeEndDate(relativeEndDate);
  }

  public Date getFixedStartDate()
  {
    return this._fixedStartDate;
  }

  /**
   * Only a non-null value clears the relative start. Clearing it passes null back to this setter,
   * so the two setters call each other at most once. The fixed dates have no annotation and bind
   * as fixedStartDate and fixedEndDate.
   */
  public void setFixedStartDate(Date fixedStartDate)
  {
    this._fixedStartDate = fixedStartDate;
    if (this._fixedStartDate != null)
      setRelativeStartDate(null);
  }

  @JsonProperty(value="relative_start_date")
  public RelativeDateIntervalValue getRelativeStartDate()
  {
    return this._relativeStartDate;
  }

  @JsonProperty(value="relative_start_date")
  public void setRelativeStartDate(RelativeDateIntervalValue relativeStartDate)
  {
    this._relativeStartDate = relativeStartDate;
    if (this._relativeStartDate != null)
      setFixedStartDate(null);
  }

  public Date getFixedEndDate()
  {
    return this._fixedEndDate;
  }

  /**
   * Mirrors the start rule: a non-null fixed end clears the relative end, and null leaves it as it
   * was.
   */
  public void setFixedEndDate(Date fixedEndDate)
  {
    this._fixedEndDate = fixedEndDate;
    if (this._fixedEndDate != null)
      setRelativeEndDate(null);
  }

  @JsonProperty(value="relative_end_date")
  public RelativeDateIntervalValue getRelativeEndDate()
  {
    return this._relativeEndDate;
  }

  @JsonProperty(value="relative_end_date")
  public void setRelativeEndDate(RelativeDateIntervalValue relativeEndDate)
  {
    this._relativeEndDate = relativeEndDate;
    if (this._relativeEndDate != null)
      setFixedEndDate(null);
  }
}
