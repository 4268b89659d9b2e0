/*
 * Sends the user back to the referring page after an action: the Referer header is split by
 * UrlUtils into a context and a path, and a redirect forward is built from them.
 */
package com.garderen.as.ui.serviceprovider.common.struts.action;

import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.common.util.UrlUtils;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.RedirectingActionForward;

public abstract class SPFImmediateAction extends SPFAction
{
  protected static final String REFERER_HEADER = "Referer";

  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    return getImmediateActionForward(request);
  }

  /**
   * If either part cannot be derived, for example when there is no Referer header, an empty
   * RedirectingActionForward is returned.
   */
  protected ActionForward getImmediateActionForward(HttpServletRequest request)
  {
    String fullPath = request.getHeader("Referer");
    String context = UrlUtils.getContextFromURL(fullPath);
    String path = UrlUtils.getPathFromURL(fullPath, context);
    if ((context != null) && (path != null))
    {
      return ContextUtils.createRedirectForward(context, path);
    }
    RedirectingActionForward raf = new RedirectingActionForward();
    return raf;
  }

  /**
   * Application errors lead to the console failure page, and other errors redirect back to the
   * referrer. When there are no errors, or the referrer cannot be split, afCurrent is returned
   * unchanged.
   */
  public ActionForward getErrorActionForward(ActionForward afCurrent, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
  {
    if ((errors != null) && (!errors.empty()))
    {
      Iterator it = errors.get("com.garderen.as.client.exception.ApplicationException");
      if (it.hasNext())
      {
        return getConsoleActionFailure();
      }
      // redirect back to the referring page
      String fullPath = request.getHeader("Referer");
      String context = UrlUtils.getContextFromURL(fullPath);
      String path = UrlUtils.getPathFromURL(fullPath, context);
      if ((context != null) && (path != null))
      {
        return ContextUtils.createRedirectForward(context, path);
      }
    }

    return afCurrent;
  }
}
