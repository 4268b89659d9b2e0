/*
 * Declares a mapper that is first initialized with an array of object types and a search type,
 * then receives each client filter kind through an overloaded mapFields method. Each mapFields
 * returns nothing, so any mapping it performs must be applied to the filter object passed in. All
 * of its methods may throw application or validation exceptions.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.common.DateFilter;
import com.garderen.as.client.common.NumericFilter;
import com.garderen.as.client.common.ObjectIdFilter;
import com.garderen.as.client.common.SortFilter;
import com.garderen.as.client.common.StringFilter;
import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;

public abstract interface ISearchAttributeMapper
{
  public abstract void initialize(ObjectType[] objectTypes, SearchTypeEnum searchType)
    throws ApplicationException, ValidationException;

  public abstract void mapFields(StringFilter filter)
    throws ApplicationException, ValidationException;

  public abstract void mapFields(DateFilter filter)
    throws ApplicationException, ValidationException;

  public abstract void mapFields(SortFilter filter)
    throws ApplicationException, ValidationException;

  public abstract void mapFields(ObjectIdFilter filter)
    throws ApplicationException, ValidationException;

  public abstract void mapFields(NumericFilter filter)
    throws ApplicationException, ValidationException;
}
