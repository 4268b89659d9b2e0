/*
 * Attribute filter over date values, stored as long millisecond timestamps together with a
 * NumericFilter.QueryOp specifier. The fluent methods replace both values and specifier and return
 * this for chaining. mapAttributes and getQuery hand this filter to a mapper or convertor that
 * reads them.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.search.ISearchAttributeMapper;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;

import java.util.Date;

public class DateFilter
  extends AttributeFilter
{
  long[] values = null;
  
  public DateFilter(String attrname)
  {
    super(attrname);
  }
  
  public DateFilter(SearchMgmtAttr attr)
  {
    super(attr.toString());
  }
  
  public DateFilter(String attrname, NumericFilter.QueryOp specifier, long[] values)
  {
    super(attrname);
    this.values = values;
    setSpecifier(specifier);
  }
  
  public long[] getValues()
  {
    // A filter with no values yet reports an empty array instead of null.
    return this.values == null ? new long[0] : this.values;
  }
  
  public DateFilter equalsAny(Date[] values)
  {
    this.values = convertDateToEpochSecs(values);
    setSpecifier(NumericFilter.QueryOp.EQUAL);
    return this;
  }
  
  /**
   * Stores one timestamp; greaterThan true selects GT, false selects LT.
   */
  public DateFilter compare(Date value, boolean greaterThan)
  {
    this.values = convertDateToEpochSecs(new Date[] { value });
    setSpecifier(greaterThan ? NumericFilter.QueryOp.GT : NumericFilter.QueryOp.LT);
    return this;
  }
  
  /**
   * Stores two timestamps, from then to, at indexes 0 and 1, with the RANGE specifier.
   */
  public DateFilter valueInRange(Date from, Date to)
  {
    this.values = convertDateToEpochSecs(new Date[] { from, to });
    setSpecifier(NumericFilter.QueryOp.RANGE);
    return this;
  }
  
  public void mapAttributes(ISearchAttributeMapper mapper)
    throws ApplicationException, ValidationException
  {
    mapper.mapFields(this);
  }
  
  public String getQuery(ISearchQueryConvertor convertor)
  {
    return convertor.convertToQueryStub(this);
  }
  
  // Stores each date as Date.getTime(), i.e. milliseconds since the epoch
  private long[] convertDateToEpochSecs(Date[] date)
  {
    // A null element in date makes getTime throw NullPointerException; an empty array gives an
    // empty result.
    long[] values = new long[date.length];
    for (int i = 0; i < date.length; i++) {
      values[i] = date[i].getTime();
    }
    return values;
  }
  
  public Object clone()
  {
    return super.clone();
  }
}
