package com.garderen.as.server.pluggable;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.ObjectId;

/**
 * Interface for the Management Registrar (MR) Service.
 * It is used to assist in the create, update and delete operations of
 * managed objects stored in CM.
 */
public interface IManagementRegistrar
{
  /**
   * Handles creation of the CM object for a Managed Object.
   *
   * @param mo Managed Object for which the CM object is maintained.
   * @return ObjectId of the created CM object.
   */
  public ObjectId createCMSObject (ManagedObject mo)
  throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Handles update of the CM object for a Managed Object.
   *
   * @param mo Managed Object for which the CM object is maintained.
   */
  public void updateCMSObject (ManagedObject mo)
  throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Handles deletion of the CM object for a Managed Object.
   *
   * @param mo Managed Object for which the CM object is maintained.
   */
  public void deleteCMSObject (ManagedObject mo)
  throws ApplicationException, AuthorizationException, ValidationException;
}
