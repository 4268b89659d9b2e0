/*
 * Declares saving, deleting, listing and flushing calls for content types on top of
 * IObjectTypeOps, plus lookups of the types one type refers to and of the types that refer to it.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.rmi.RemoteException;

public interface IContentTypeOps
  extends IObjectTypeOps
{

  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.cm.ContentTypeOpsLogicGen";

  public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.ContentTypeOps";

  public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.ContentTypeOpsHome";

  public abstract ManagedObject commit(ManagedObject obj)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void delete(ManagedObject obj)
    throws ApplicationException, AuthorizationException, RemoteException, ValidationException;

  /**
   * Both findAll forms return an IPagingList rather than an array; the second also takes
   * RequestParameters.
   */
  public abstract IPagingList findAll()
    throws ApplicationException, ValidationException, RemoteException;

  public abstract IPagingList findAll(RequestParameters parms)
    throws ApplicationException, ValidationException, RemoteException;

  /**
   * findAllReferencedTypes and findAllWhoReferToMe answer in opposite directions for the same
   * ContentType argument.
   */
  public abstract ContentType[] findAllReferencedTypes(ContentType thisType)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract ContentType[] findAllWhoReferToMe(ContentType thisType)
    throws ApplicationException, ValidationException, RemoteException;

  /**
   * Declares only ApplicationException and RemoteException, and takes no argument.
   */
  public abstract void flushAllContentTypes()
    throws ApplicationException, RemoteException;
}
