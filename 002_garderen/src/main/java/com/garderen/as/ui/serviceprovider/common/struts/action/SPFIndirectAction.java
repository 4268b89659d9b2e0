/*
 * Base for actions that end by forwarding to the window-close JSP in a given web context.
 * setReload records a reload flag for that page through WindowControlBean.
 */
package com.garderen.as.ui.serviceprovider.common.struts.action;

import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.action.VgnActionForward;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;

public abstract class SPFIndirectAction extends SPFAction
{
  private static final String ACTION_FORWARD_JSP = "/secure/common/windowClose.jsp";

  protected ActionForward getIndirectActionForward(String context)
  {
    VgnActionForward actionforward = new VgnActionForward();
    actionforward.setPath("/secure/common/windowClose.jsp");

    // A null or blank context becomes "/AppConsole"; any other value is used as given.
    if ((context == null) || (context.trim().equals("")))
    {
      context = "/AppConsole";
    }
    actionforward.setContext(context);
    return actionforward;
  }

  protected ActionForward getIndirectActionForward()
  {
    return getIndirectActionForward(null);
  }

  protected void setReload(HttpServletRequest request, boolean isReload)
  {
    WindowControlBean.createReloadBean(request, isReload);
  }
}
