/*
 * Declares one lookup that maps a content management reference to a ManagedObject, with the result
 * type chosen by the caller and failures reported through authorization, validation or application
 * exceptions.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

public abstract interface IManagedObjectResolver
{
/**
 * Returns the ManagedObject instance with the given content management reference.
 */
  public abstract <T extends ManagedObject> T findByContentManagementId(ManagedObjectVCMRef ref)
    throws AuthorizationException, ValidationException, ApplicationException;
}
