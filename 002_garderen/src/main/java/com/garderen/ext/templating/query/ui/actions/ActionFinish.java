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
 * Validates the built query and, when valid, hands its XML to the finish page stored in the bean
 * or to the default XML display page.
 */
public class ActionFinish implements UIAction
{
  public String invoke(RequestContext context)
    throws ApplicationException
  {
    HttpServletRequest request = context.getRequest();

    //extract the op parameter and if we submitted, then we validate and set the query. otherwise, just
    //return to this page again since this is the only operation on this page or we were in a bad parsing
    //state and we want to exit which mandates a redirect rather than retaining state from the query bean
    String opParam = request.getParameter("op");
    // Any other op, or a query that fails validation, returns to the builder page.
    if (opParam != null && opParam.equals("finish"))
    {
      QueryBean queryBean = QueryBuilderUtils.getQueryBean(request);

      //get the current QueryDOM
      Document document = queryBean.getQueryDOM();

      //get the QueryEditor to handle the various types that we support
      QueryEditor queryEditor = new QueryEditor(document, queryBean.getResultContentTypes());

      //validate xml
      boolean validate = queryEditor.validateXML(request);
      if (validate)
      {
        //generate xml form of DOM and store it
        String xml = queryBean.getQueryXML();

        // pass XML out for further processing
        request.setAttribute("com.garderen.query.ui.xml", xml);

        // A finish URI set on the bean replaces the default display page and is returned without
        // the context path prepended.
        String tempUri = queryBean.getFinishUri() != null ? queryBean.getFinishUri()
                                                          : request.getContextPath() + "/secure/queryBuilder/queryXMLDisplay.jsp";
        return tempUri;
      }
    }

    return request.getContextPath() + "/secure/queryBuilder/queryBuilder.jsp";
  }
}
