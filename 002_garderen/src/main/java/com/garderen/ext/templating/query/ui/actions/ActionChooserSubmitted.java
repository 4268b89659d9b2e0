package com.garderen.ext.templating.query.ui.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.ext.templating.query.ui.QueryBean;
import com.garderen.ext.templating.query.ui.QueryBuilderUtils;
import com.garderen.ext.templating.query.ui.QueryDataType;
import com.garderen.ext.templating.query.ui.QueryEditor;
import com.garderen.ext.templating.ui.UIAction;
import com.garderen.ext.templating.ui.UIUtils;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Saves the value chosen for one query node into the query DOM, then closes the chooser: removes
 * its session, pops the return page and redirects to it.
 */
public class ActionChooserSubmitted implements UIAction
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(ActionChooserSubmitted.class);

  public String invoke(RequestContext context)
    throws ApplicationException
  {
    HttpServletRequest request = context.getRequest();

    String opParam = request.getParameter("op");
    if (logger.isDebugEnabled()) { logger.debug("ActionChooserSubmitted:invoke: testing opParam = " + opParam); }

    // Any op other than "ok" discards the choice but still closes the chooser below.
    if (opParam != null && opParam.equals("ok"))
    {
      QueryBean queryBean = QueryBuilderUtils.getQueryBean(request);

      //we retrieve the node id from the request parameter and retrieve the node from the DOM
      String nodeIdString = request.getParameter("nodeId");
      // nodeId is required here; a missing or non-numeric value throws NumberFormatException.
      int nodeId = Integer.parseInt(nodeIdString);
      Element node = queryBean.getNodeById(nodeId);

      //get the current QueryDOM
      Document document = queryBean.getQueryDOM();

      //get the QueryEditor to handle the various types that we support
      QueryEditor queryEditor = new QueryEditor(document, queryBean.getResultContentTypes());

      //set node at the appropriate area
      String value = request.getParameter("chooserFormValue");

      //overridden value will be set if the date chooser is being used
      Object overrideValue = request.getAttribute("com.garderen.chooser.value.override");
      // ActionDateChooserSubmitted stores the parsed date as a Long override, which replaces the
      // raw text typed into the form.
      if (overrideValue != null)
      {
        value = overrideValue.toString();
      }

      //get the parent node in case we need it for various tests to determine the category of
      //expression operation selected at this node
      Node parentNode = node.getParentNode();

      if (logger.isDebugEnabled()) { logger.debug("ActionChooserSubmitted:invoke: saving node id: " + nodeIdString); }

      //see what kind of node we have and then perform the appropriate call to the queryeditor
      String contextTermSetting = (String)UIUtils.getRequestObject(request, "contextTermChosen");
      // A missing setting, or any text other than "true" in any letter case, counts as false.
      boolean isContextTerm = contextTermSetting != null ? Boolean.valueOf(contextTermSetting).booleanValue() : false;
      // The order of these checks matters: a context term wins over every node kind, and the
      // in-operation test looks at the parent rather than the node, so it is tried only after the
      // node's own kind checks fail.
      if (isContextTerm)
      {
        if (logger.isDebugEnabled())
        {
          logger.debug("ActionChooserSubmitted.invoke: node is context term");
        }
        queryEditor.setContextTerm(node, value);
      }
      else if (QueryBuilderUtils.nodeIsCTAttr(node))
      {
        if (logger.isDebugEnabled())
        {
          logger.debug("ActionChooserSubmitted.invoke: node is CTAttr");
        }
        queryEditor.setCTAttr(node, value);
      }
      else if (QueryBuilderUtils.nodeIsOrderBy(node))
      {
        if (logger.isDebugEnabled())
        {
          logger.debug("ActionChooserSubmitted.invoke: node is order by");
        }
        queryEditor.setOrderByPropName(node, value);
      }
      else if (QueryBuilderUtils.nodeIsBCompare(node))
      {
        if (logger.isDebugEnabled())
        {
          logger.debug("ActionChooserSubmitted.invoke: node is bcompare");
        }
        queryEditor.setCompare(node, value);
      }
      else if (QueryBuilderUtils.nodeIsInOperation(parentNode))
      {
        //since our code is different for this type of node, the chooser uses different fields to still maintain state
        String[] values = request.getParameterValues("chooserFormMultiValue");
        // Same merge as ActionChooserAddValue: the value still in the form field is appended
        // unless already listed, so {"a"} plus "b" gives {"a","b"}.
        if (value != null && !value.equals(""))
        {
          List valuesList;

          if (values != null)
          {
            valuesList = new ArrayList(Arrays.asList(values));
          }
          else
          {
            valuesList = new ArrayList();
          }

          if (!valuesList.contains(value))
          {
            valuesList.add(value);
          }

          //then convert back to beginning string array for storage into the request
          String[] dummy = new String[0];
          values = (String[])valuesList.toArray(dummy);
        }

        // values is null when nothing was listed and no value was entered.
        queryEditor.setTermListOperand(node, values);
      }
      else
      {
        // Any other node is stored as a constant, typed from the expression and the result content
        // types.
        QueryDataType dataType = QueryBuilderUtils.getExpressionType(node, queryBean.getResultContentTypes());
        queryEditor.setConstant(node, value, dataType);
      }

    }

    //clear out the session in which our chooser was created
    VgnSessionMgr.setupActiveSession(request);
    String sessionKey = VgnSessionMgr.getSessionKey(request);
    VgnSessionMgr.removeSession(request, sessionKey);

    String url = null;

    //pop the url off the stack
    url = UIUtils.popPageOffStack(context.getPageContext());
    if (logger.isDebugEnabled()) { logger.debug("ActionChooserSubmitted:invoke: popped URL: " + url); }

    //cause the URL to be sent as a redirect, not a forward
    request.setAttribute("com.garderen.request.do.client.redirect", "true");

    return url;
  }
}
