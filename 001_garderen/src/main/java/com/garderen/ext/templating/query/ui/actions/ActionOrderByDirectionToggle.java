/*
 * Flips the direction of one order-by in the session's query. The nodeId parameter is resolved to
 * an element through the query bean. That element is passed to a QueryEditor built over the bean's
 * query DOM and result content types.
 */
package com.garderen.ext.templating.query.ui.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.query.ui.QueryBean;
import com.garderen.ext.templating.query.ui.QueryBuilderUtils;
import com.garderen.ext.templating.query.ui.QueryEditor;
import com.garderen.ext.templating.ui.UIAction;
import com.garderen.ext.templating.util.RequestContext;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Action to toggle the direction of order bys in a query.
 *
 */
public class ActionOrderByDirectionToggle
    implements UIAction
{

  public String invoke(RequestContext InRequestContext)
    throws ApplicationException
  {
    HttpServletRequest request = InRequestContext.getRequest();

    QueryBean qb = QueryBuilderUtils.getQueryBean(request);
    String nodeIdString = request.getParameter("nodeId");

    // A missing or empty nodeId leaves the query untouched, and a non-numeric one makes parseInt
    // throw NumberFormatException.
    if (nodeIdString != null && !nodeIdString.equals(""))
    {

      int nodeId = Integer.parseInt(nodeIdString);
      Element el = qb.getNodeById(nodeId);

      Document dom = qb.getQueryDOM();

      QueryEditor qe = new QueryEditor(dom, qb.getResultContentTypes());
      qe.toggleOrderByDirection(el);
    }

    // The builder page is returned whether or not a node was toggled.
    return request.getContextPath() +
        "/secure/queryBuilder/queryBuilder.jsp";
  }

}
