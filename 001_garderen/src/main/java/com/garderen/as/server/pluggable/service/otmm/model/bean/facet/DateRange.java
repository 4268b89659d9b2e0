/*
 * Holds a start and end date with a custom range flag, bound to snake_case keys. It also renders
 * the range as month/day/year text, with "before" or "after" standing in for a missing end.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;

public class DateRange
  implements Serializable
{
  private Date _startDate = null;
  private Date _endDate = null;
  private boolean _customRange = false;

  public DateRange() {
  }

  public DateRange(Date startDate, Date endDate) {
    this._startDate = startDate;
    this._endDate = endDate;
  }

  public DateRange(Date startDate, Date endDate, boolean customRange){
    this._startDate = startDate;
    this._endDate = endDate;
    this._customRange = customRange;
  }

  @JsonProperty(value="start_date")
  public Date getStartDate()
  {
    return this._startDate;
  }

  @JsonProperty(value="start_date")
  public void setStartDate(Date startDate)
  {
    this._startDate = startDate;
  }

  @JsonProperty(value="end_date")
  public Date getEndDate()
  {
    return this._endDate;
  }

  @JsonProperty(value="end_date")
  public void setEndDate(Date endDate)
  {
    this._endDate = endDate;
  }

  @JsonProperty(value="custom_range")
  public boolean isCustomRange()
  {
    return this._customRange;
  }

  @JsonProperty(value="custom_range")
  public void setCustomRange(boolean customRange)
  {
    this._customRange = customRange;
  }

  @Override
  public String toString() {
    String fromDate = "before";
    String toDate = "after";

    // Only non-null ends are formatted, because formatDate would fail on a null date. A null start
    // with a set end gives "before-" followed by the formatted end date.
    if (this._startDate != null)
    {
      fromDate = formatDate(this._startDate);
    }
    if (this._endDate != null)
    {
      toDate = formatDate(this._endDate);
    }

    return fromDate + "-" + toDate;
  }

  /**
   * Reads the date in the default time zone. Fields 1, 2 and 5 are Calendar.YEAR, MONTH and
   * DAY_OF_MONTH. MONTH counts from 0, so index 2 becomes 3 and is padded to "03", and day 5
   * becomes "05". The year is not padded.
   */
  public static String formatDate(Date date)
  {
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);

    int year = cal.get(1);
    int month = cal.get(2) + 1;
    int day = cal.get(5);

    String monthStr = month < 10 ? "0" + month : month + "";

    String dayStr = day < 10 ? "0" + day : day + "";

    return monthStr + "/" + dayStr + "/" + year;
  }
}
