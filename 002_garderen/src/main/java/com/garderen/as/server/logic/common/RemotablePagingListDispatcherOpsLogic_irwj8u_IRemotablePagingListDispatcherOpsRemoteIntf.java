/*
 * Declares the three paging-list operations as an RMI remote interface, each also throwing
 * RemoteException for transport failures; the client stub and the server-side remote object both
 * implement it, and the stub loads it by name for its descriptors.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

public interface RemotablePagingListDispatcherOpsLogic_irwj8u_IRemotablePagingListDispatcherOpsRemoteIntf extends Remote {
  List invokeAsList(String pListClassName, String pWhereClause, Object[] pVariableList, String[] pSortByList) throws ApplicationException, RemoteException;
  
  int invokeSize(String pListClassName, String pWhereClause, Object[] pVariableList, String[] pSortByList) throws ApplicationException, RemoteException;
  
  List invokeSubList(String pListClassName, String pWhereClause, Object[] pVariableList, String[] pSortByList, RequestParameters pRequestParams) throws ApplicationException, RemoteException;
}
