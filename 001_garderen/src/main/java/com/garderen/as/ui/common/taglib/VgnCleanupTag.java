/*
 * Tag that clears the current request's session state through VgnSessionMgr.cleanupSession and
 * never renders its body.
 */
package com.garderen.as.ui.common.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;

import javax.servlet.http.HttpServletRequest;

/**
 * Cleans up the session of the current request.
 */
public class VgnCleanupTag extends VgnTagSupport {
  @Override
  public int doStartLogic(VgnActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException {
    int result = SKIP_BODY;
    HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    VgnSessionMgr.cleanupSession(request);
    return result;
  }
}
