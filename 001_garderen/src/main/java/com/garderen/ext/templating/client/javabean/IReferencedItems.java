/*
 * Plural counterpart of IReferencedItem: it returns the ids of several referenced items as an
 * array.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.exception.ApplicationException;

public abstract interface IReferencedItems
{
  public abstract String[] getReferencedItemsVcmId()
    throws ApplicationException;
}
