/*
 * Declares operations on ContentType objects on top of IObjectTypeOps: commit and delete of
 * ManagedObject values, listing through an IPagingList, two lookups that each take a ContentType
 * and return an array of them, and a flush call with no arguments.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;

public interface IContentTypeOps extends IObjectTypeOps {
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.cm.ContentTypeOpsLogic";

  public static final String MAPPED_NAME = "ContentTypeOps";

  public ManagedObject commit(ManagedObject managedObject) throws ApplicationException,
      AuthorizationException, ValidationException;

  public void delete(ManagedObject managedObject) throws ApplicationException, AuthorizationException,
      ValidationException;

  /**
   * Returns an IPagingList rather than an array; the overload below also accepts
   * RequestParameters.
   */
  public IPagingList findAll() throws ApplicationException, ValidationException;

  public IPagingList findAll(RequestParameters requestParameters) throws ApplicationException,
      ValidationException;

  /**
   * Like findAllWhoReferToMe, takes one ContentType, returns an array and declares
   * ApplicationException and ValidationException.
   */
  public ContentType[] findAllReferencedTypes(ContentType contentType) throws ApplicationException,
      ValidationException;

  public ContentType[] findAllWhoReferToMe(ContentType contentType) throws ApplicationException,
      ValidationException;

  /**
   * Declares only ApplicationException and takes no arguments.
   */
  public void flushAllContentTypes() throws ApplicationException;
}
