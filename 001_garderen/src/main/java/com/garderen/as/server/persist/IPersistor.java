/*
 * Declares the persistence operations for managed objects: XML export and import, counts and query
 * lookups by object type, existence checks, commit, remove, constraint checks and loading of
 * reference data. Each operation reports failures through ApplicationException, and writes also
 * through validation or authorization exceptions.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;

public abstract interface IPersistor
{
  public abstract String toXML(ManagedObject managedObject)
    throws ApplicationException;

  public abstract ManagedObject importXML(ObjectTypeRef objectTypeRef, String xml)
    throws ApplicationException, ValidationException, AuthorizationException;

  public abstract int findObjectCount(ObjectTypeRef objectTypeRef)
    throws ApplicationException;

  /**
   * Runs a query string with positional parameters against the given object type, under the
   * supplied request parameters.
   */
  public abstract ManagedObject[] findByQuery(ObjectTypeRef objectTypeRef, String query, Object[] params, RequestParameters reqParams)
    throws ApplicationException;

  /**
   * Counts objects of a type, with extra table text and a where clause bound to the given
   * parameters.
   */
  public abstract int findObjectCount(ObjectTypeRef objectTypeRef, String tableExtras, String whereClause, Object[] queryParams)
    throws ApplicationException;

  public abstract boolean exists(ManagedObjectVCMRef managedObjectRef)
    throws ApplicationException;

  public abstract ManagedObject commit(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void remove(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Tests whether an exception arose from the named constraint.
   */
  public abstract boolean isConstraintViolated(ApplicationException exception, String constraintName)
    throws ApplicationException;

  /**
   * Returns the managed object with its reference data loaded.
   */
  public abstract ManagedObject loadReferenceData(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException;
}
