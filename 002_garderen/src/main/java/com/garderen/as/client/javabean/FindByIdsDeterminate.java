/*
 * Implements IReflectionDeterminate for lookups by a batch of references. The class name is that
 * of the logic class for the given slice of a ManagedObjectRef array, and the method name is
 * always findByIds.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

class FindByIdsDeterminate implements IReflectionDeterminate
{
  public String getClassName(Object[] args, int beginIndex, int endIndex)
    throws ApplicationException, ValidationException
  {
    // Anything other than a ManagedObjectRef array as the first argument, including an empty
    // argument array, yields null.
    if ((args.length > 0) && (args[0] instanceof ManagedObjectRef[])) {
      ManagedObjectRef[] ids = (ManagedObjectRef[])(ManagedObjectRef[])args[0];

      return ManagedObject.getLogicClass(ids, beginIndex, endIndex).getName();
    }
    return null;
  }
  public String getMethodName(Object[] args, int beginIndex, int endIndex) throws ApplicationException, ValidationException {
    return "findByIds";
  }
}
