package com.garderen.as.client.javabean;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * A read-only list of results that is fetched a range at a time. Ranges are given by a begin
 * and an end index, both inclusive.
 */
public interface IPagingList extends Serializable
{
  /**
   * The number of elements.
   */
  public int size() throws ApplicationException;

  /**
   * The elements from beginListIndex to endListIndex, both inclusive.
   */
  public List subList(int beginListIndex, int endListIndex) throws ApplicationException;

  /**
   * The elements of the range given by the request parameters.
   */
  public List subList(RequestParameters requestParameters) throws ApplicationException;

  public Object get(int index) throws ApplicationException;

  /**
   * All elements.
   */
  public List asList() throws ApplicationException;

  /**
   * An iterator over pages (lists) of at most pageSize elements.
   */
  public Iterator pageIterator(int pageSize) throws ApplicationException;
}
