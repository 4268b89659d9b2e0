/*
 * Opens the content-type chooser for the query builder. Unless the request carries the
 * suppress-push attribute, it first pushes the builder page's link onto the page stack, so a later
 * submit can pop back to it. It then copies the bean's current result content type names into the
 * multi-value request attribute, so the chooser page shows them already selected, and returns the
 * chooser page path.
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

public class ActionCTChooser implements UIAction
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(ActionCTChooser.class);

  public String invoke(RequestContext context)
    throws ApplicationException
  {

    HttpServletRequest request = context.getRequest();

    // Any non-null value for this attribute suppresses the push; what the value is does not
    // matter.
    if (request.getAttribute("com.garderen.chooser.suppress.uri.push") == null)
    {
      String previousUri = UIUtils.buildLink(
          request, request.getContextPath(), "/secure/queryBuilder/queryBuilder.jsp", null);
      if (logger.isDebugEnabled()) { logger.debug("ActionCTChooser:invoke: pushing " + previousUri); }
      UIUtils.pushPageOnStack(request, previousUri);
    }

    //re-store the result content types into request
    QueryBean queryBean = QueryBuilderUtils.getQueryBean(request);
    request.setAttribute("com.garderen.chooser.multi.value", queryBean.getResultContentTypes().getContentTypeNames());

    return request.getContextPath() + "/secure/queryBuilder/choosers/contentTypeChooser.jsp";
  }
}
