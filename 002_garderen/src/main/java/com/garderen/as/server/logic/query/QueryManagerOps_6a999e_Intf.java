/*
 * Declares the query operations this bean exposes to the container: three execute overloads that
 * return an IPagingList, plus size and subList, which take the same query and parameter pair.
 * Callers can pass a Query alone, with AsObjectRequestParameters, or with plain RequestParameters.
 */
package com.garderen.as.server.logic.query;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;

import java.util.List;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public abstract interface QueryManagerOps_6a999e_Intf
  extends WLEnterpriseBean
{
  public abstract IPagingList execute(Query query)
    throws ApplicationException, ValidationException;

  public abstract IPagingList execute(Query query, AsObjectRequestParameters asObjectRequestParameters)
    throws ApplicationException, ValidationException;

  public abstract IPagingList execute(Query query, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;

  /**
   * Only size and subList declare AuthorizationException; the execute overloads declare only
   * ApplicationException and ValidationException, so callers must handle a wider set of checked
   * exceptions here.
   */
  public abstract int size(Query query, AsObjectRequestParameters asObjectRequestParameters)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract List subList(Query query, AsObjectRequestParameters asObjectRequestParameters, int fromIndex, int toIndex)
    throws ApplicationException, AuthorizationException, ValidationException;
}
