/*
 * Declares a community-features contract: four string properties (community server id, ext realm,
 * current user, ext object id), each with a getter and setter, plus a setup method and four fetch
 * operations that each receive the servlet request and a RequestContext. The fetch methods all
 * return nothing, so any result they produce leaves through side effects.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

import javax.servlet.http.HttpServletRequest;

public abstract interface ICommunityService
{
  public abstract String getCommunityServerId();

  public abstract void setCommunityServerId(String communityServerId);

  public abstract String getExtRealm();

  public abstract void setExtRealm(String extRealm);

  public abstract String getCurrentUser();

  public abstract void setCurrentUser(String currentUser);

  public abstract String getExtObjId();

  public abstract void setExtObjId(String extObjId);

  /**
   * Among the operations, only initialization declares ApplicationException.
   */
  public abstract void initializeService(HttpServletRequest req, RequestContext requestContext)
    throws ApplicationException;

  public abstract void getComments(HttpServletRequest req, RequestContext requestContext);

  public abstract void getRatings(HttpServletRequest req, RequestContext requestContext);

  public abstract void getMostCommentedItems(HttpServletRequest req, RequestContext requestContext);

  public abstract void getTopRatedItems(HttpServletRequest req, RequestContext requestContext);
}
