<%-- The dynamic query builder (QueryBuilderConstants.QUERY_BUILDER_URI): the query of the session's working object
     (QueryBuilderUtils.getQueryBean) as QueryXMLRenderer renders it in the page's context and the request's locale,
     its links running the builder's actions through the controller (content types, choosers, order), and the
     renderer's link that adds an expression (ActionAddExpression); the form posts op=finish to ActionFinish. The
     message a check left (QueryBuilderConstants.ERROR_MSG) shows above it. --%><%@ page contentType="text/html; charset=UTF-8"
 import="com.garderen.ext.templating.query.ui.QueryBean, com.garderen.ext.templating.query.ui.QueryBuilderConstants, com.garderen.ext.templating.query.ui.QueryBuilderUtils, com.garderen.ext.templating.query.ui.QueryXMLRenderer, com.garderen.ext.templating.query.ui.MsgConstants, com.garderen.ext.templating.util.RequestContext, com.garderen.ext.templating.util.SysUtil, com.garderen.ext.templating.query.ui.actions.ActionFinish, com.garderen.ext.templating.ui.UIUtils, com.garderen.as.ui.spf.SpfMsg, org.apache.struts.util.ResponseUtils" %><%
QueryBean queryBean = QueryBuilderUtils.getQueryBean(request);
Object error = request.getAttribute(QueryBuilderConstants.ERROR_MSG);
%><html><body>
<% if (error != null) { %><p class="error"><%= ResponseUtils.filter(error.toString()) %></p><% } %>
<form name="queryBuilderForm" method="post" action="<%= UIUtils.getPath(request, UIUtils.CONTROLLER_URI) %>">
<% QueryBuilderUtils.setupWizardForm(pageContext, out); UIUtils.buildActionHiddenFormInput(out, ActionFinish.class);
RequestContext requestContext = UIUtils.getRequestContext(pageContext);
requestContext.setLocale(request.getLocale());
QueryXMLRenderer renderer = new QueryXMLRenderer(queryBean.getQueryDOM(), requestContext, queryBean.getResultContentTypes());
renderer.render(); %>
<a href="<%= renderer.buildAddExpressionURI() %>"><%= SysUtil.getMessage(request.getLocale(), MsgConstants.VGN_EXT_AN_EXPRESSION) %></a>
<input type="submit" value="<%= SpfMsg.getMsgObject(SpfMsg.TXT_LBL_BTN_OK).localize(request.getLocale()) %>" onclick="this.form.<%= QueryBuilderConstants.NAV_OP_PARAM %>.value='<%= QueryBuilderConstants.NAV_OP_FINISH %>';"/>
</form>
</body></html>
