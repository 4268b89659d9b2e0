/*
 * Handles the add-expression request. It loads the query bean bound to the request and wraps the
 * bean's query DOM and result content types in a QueryEditor. It then adds one expression and
 * sends the user back to the query builder page.
 */
package com.garderen.ext.templating.query.ui.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.query.ui.QueryBean;
import com.garderen.ext.templating.query.ui.QueryBuilderUtils;
import com.garderen.ext.templating.query.ui.QueryEditor;
import com.garderen.ext.templating.ui.UIAction;
import com.garderen.ext.templating.util.RequestContext;

import javax.servlet.http.HttpServletRequest;

public class ActionAddExpression implements UIAction
{
  public String invoke(RequestContext context)
    throws ApplicationException
  {
    HttpServletRequest request = context.getRequest();
    QueryBean queryBean = QueryBuilderUtils.getQueryBean(request);

    QueryEditor queryEditor = new QueryEditor(queryBean.getQueryDOM(), queryBean.getResultContentTypes());
    queryEditor.addExpression(false);

    // The path is built from the context path, so it resolves correctly under any deployment root.
    return request.getContextPath() + "/secure/queryBuilder/queryBuilder.jsp";
  }
}
