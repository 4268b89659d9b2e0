/*
 * Removes the expression whose id arrives in the nodeId parameter from the session query. It uses
 * a QueryEditor over the bean's query DOM and result content types, then returns to the builder
 * page.
 */
package com.garderen.ext.templating.query.ui.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.query.ui.QueryBean;
import com.garderen.ext.templating.query.ui.QueryBuilderUtils;
import com.garderen.ext.templating.query.ui.QueryEditor;
import com.garderen.ext.templating.ui.UIAction;
import com.garderen.ext.templating.util.RequestContext;

import javax.servlet.http.HttpServletRequest;

/**
 * Action that removes an expression from the DOM.
 *
 */
public class ActionRemoveExpression
    implements UIAction
{

  public String invoke(RequestContext InRequestContext)
      throws ApplicationException
  {
    HttpServletRequest request = InRequestContext.getRequest();
    QueryBean qb = QueryBuilderUtils.getQueryBean(request);

    String nodeIdString = request.getParameter("nodeId");
    // There is no empty check here, so a missing or non-numeric nodeId makes parseInt throw
    // NumberFormatException before any edit is made.
    int nodeId = Integer.parseInt(nodeIdString);

    QueryEditor qe = new QueryEditor(qb.getQueryDOM(), qb.getResultContentTypes());
    qe.removeExpression(nodeId);

    return request.getContextPath() + "/secure/queryBuilder/queryBuilder.jsp";
  }

}
