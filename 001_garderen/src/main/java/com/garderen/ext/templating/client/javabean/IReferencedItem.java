/*
 * Contract for a component that points at one other item and returns that item's id as a string.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.exception.ApplicationException;

public abstract interface IReferencedItem
{
  public abstract String getReferencedItemVcmId()
    throws ApplicationException;
}
