/*
 * Ends a query-builder session. When the op parameter is "finish" and the session's query DOM
 * passes validation, the query XML is put on the request. Control then goes to the bean's finish
 * URI, or to the XML display page if no finish URI is set. Every other case sends the user back to
 * the builder page.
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

/**
 * Action to finish a user session with the Dynamic Query Builder
 * rendering the final XML.
 *
 */
public class ActionFinish
    implements UIAction
{
  public String invoke(RequestContext InRequestContext)
      throws ApplicationException
  {
    HttpServletRequest request = InRequestContext.getRequest();

    // get the view the user is currently on
    String viewStr = request.getParameter("op");

    // Any op value other than finish, including a missing one, skips rendering and falls through
    // to the builder page.
    if (viewStr != null && viewStr.equals("finish"))
    {
      QueryBean qb = QueryBuilderUtils.getQueryBean(request);

      // validate our DOM before rendering it
      Document dom = qb.getQueryDOM();
      QueryEditor qe = new QueryEditor(dom, qb.getResultContentTypes());
      // A failed validation also falls through to the builder page instead of showing the XML.
      if (qe.validateXML(request))
      {
          String outputStr = qb.getQueryXML();
  
          // Set before the target is chosen, so the XML is on the request whichever page is
          // returned.
          request.setAttribute("com.garderen.query.ui.xml", outputStr);
          if (qb.getFinishUri() != null)
          {
              return qb.getFinishUri();
          }
          else
          {
              return request.getContextPath() +
                     "/secure/queryBuilder/queryXMLDisplay.jsp";    
          }
      }
    }

    return request.getContextPath() +
           "/secure/queryBuilder/queryBuilder.jsp";
  }

}
