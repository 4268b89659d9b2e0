/*
 * Bean-side view of the three business methods, declaring only ApplicationException, combined with
 * the container hooks of WLEnterpriseBean; the remote object casts each bean it gets from the
 * invocation wrapper to this type.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;

import java.util.List;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface RemotablePagingListDispatcherOpsLogic_irwj8u_Intf extends WLEnterpriseBean {
  List invokeAsList(String pListClassName, String pWhereClause, Object[] pVariableList, String[] pSortByList) throws ApplicationException;
  
  int invokeSize(String pListClassName, String pWhereClause, Object[] pVariableList, String[] pSortByList) throws ApplicationException;
  
  List invokeSubList(String pListClassName, String pWhereClause, Object[] pVariableList, String[] pSortByList, RequestParameters pRequestParams) throws ApplicationException;
}
