package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.search.ISearchAttributeMapper;

/**
 * A search query component tied to one attribute. mapAttributes hands it to the search mapper, and
 * incorrect input raises ValidationException.
 */
public interface IAttributeFilter extends ISearchQueryComponent
{
  /**
   * Map this filter to the provided mapper.
   * 
   * @param mapper The mapper to map to.
   * 
   * @throws ApplicationException Thrown if data is missing
   *              or other system level errors occur.
   * @throws ValidationException  Thrown if the input data is incorret.
   */    
  public void mapAttributes(ISearchAttributeMapper mapper) throws ApplicationException,
      ValidationException;
  
  /**
   * Returns the name of the attribute this filter applies to.
   *
   * @return String The name of the attribute.
   */
  public String getAttribute();
}
