/*
 * The remote contract that the stub implements and the skeleton casts its target to: three execute
 * overloads that return a paging list, plus size and subList over a query and
 * AsObjectRequestParameters.
 */
package com.garderen.as.server.logic.query;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/**
 * Extends Remote, so every method declares RemoteException; the stub's catch lists mirror each
 * method's throws clause.
 */
public abstract interface QueryManagerOps_6a999e_IQueryManagerOpsRemoteIntf extends Remote
{
  public abstract IPagingList execute(Query query)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract IPagingList execute(Query query, AsObjectRequestParameters parameters)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract IPagingList execute(Query query, RequestParameters parameters)
    throws ApplicationException, ValidationException, RemoteException;

  /**
   * Unlike the execute overloads, size and subList also declare AuthorizationException, which the
   * stub lets through unwrapped.
   */
  public abstract int size(Query query, AsObjectRequestParameters parameters)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract List subList(Query query, AsObjectRequestParameters parameters, int fromIndex, int toIndex)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
}
