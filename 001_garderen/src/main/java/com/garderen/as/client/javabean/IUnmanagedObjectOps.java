package com.garderen.as.client.javabean;


/**
 * Operations on unmanaged objects, implemented by UnmanagedObjectOpsLogicGen.
 */
public interface IUnmanagedObjectOps extends IOps, com.garderen.as.client.ejb.IUnmanagedObjectOps
{
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen";

  public com.garderen.as.client.javabean.UnmanagedObject commit(com.garderen.as.client.javabean.UnmanagedObject umObj) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

  public void delete(com.garderen.as.client.javabean.UnmanagedObject umObj) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, java.rmi.RemoteException;

  public com.garderen.as.client.javabean.UnmanagedObject findById(Class umObjectType, com.garderen.as.client.common.AppObjectId id) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

  public com.garderen.as.client.javabean.UnmanagedObject findById(Class umObjectType, com.garderen.as.client.common.AppObjectId id, com.garderen.as.client.common.RequestParameters reqParams) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

  public IPagingList findByIds(Class umObjectType, com.garderen.as.client.common.AppObjectId[] ids) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

  public IPagingList findByIds(Class umObjectType, com.garderen.as.client.common.AppObjectId[] ids, com.garderen.as.client.common.RequestParameters reqParams) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

  public IPagingList findByQuery(Class umObjectType, java.lang.String query, java.lang.Object[] queryParams) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

  public IPagingList findByQuery(Class umObjectType, java.lang.String query, java.lang.Object[] queryParams, com.garderen.as.client.common.RequestParameters reqParams) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;
}
