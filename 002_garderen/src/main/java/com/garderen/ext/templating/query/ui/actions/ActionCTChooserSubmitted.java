/*
 * Handles the return from the content-type chooser. Only when the op parameter is exactly "ok" are
 * the submitted multi-values stored as the bean's result content types; any other op, or none,
 * leaves them unchanged. In every case it pops the page pushed when the chooser opened and returns
 * it as a client redirect.
 */
package com.garderen.ext.templating.query.ui.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.query.ui.QueryBean;
import com.garderen.ext.templating.query.ui.QueryBuilderUtils;
import com.garderen.ext.templating.ui.UIAction;
import com.garderen.ext.templating.ui.UIUtils;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

public class ActionCTChooserSubmitted implements UIAction
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(ActionCTChooserSubmitted.class);

  public String invoke(RequestContext context)
    throws ApplicationException
  {

    HttpServletRequest request = context.getRequest();


    String opParam = request.getParameter("op");
    if (logger.isDebugEnabled()) { logger.debug("ActionCTChooserSubmitted:invoke: testing opParam = " + opParam); }

    // The comparison is case-sensitive, so "OK" leaves the bean untouched.
    if (opParam != null && opParam.equals("ok"))
    {
        QueryBean queryBean = QueryBuilderUtils.getQueryBean(request);

        //store the chosen content types into the query bean
        String[] values = request.getParameterValues("chooserFormMultiValue");
        // If no values were posted, getParameterValues returns null, and the bean receives that
        // null.
        queryBean.setResultContentTypes(values);
    }

    String url = null;
    //pop the url off the stack
    url = UIUtils.popPageOffStack(context.getPageContext());
    if (logger.isDebugEnabled()) { logger.debug("ActionChooserSubmitted:invoke: popped URL: " + url); }

    //cause the URL to be sent as a redirect, not a forward
    request.setAttribute("com.garderen.request.do.client.redirect", "true");

    return url;

  }
}
