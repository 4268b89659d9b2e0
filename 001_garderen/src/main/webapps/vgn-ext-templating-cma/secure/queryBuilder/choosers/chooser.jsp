<%-- The query builder's chooser (QueryBuilderConstants.CHOOSER_URI) for the node ActionChooser opened: the chooser of
     the node's kind that the action named (QueryBuilderConstants.CHOOSER_INCLUDE_URI_ATTR) inside a form with the
     chooser's fields (QueryBuilderUtils.setupChooserForm), the values an "in" operand holds so far
     (QueryBuilderConstants.CHOOSER_MULTI_VALUE), the switch between a value and a context term
     (ActionChooserToggleContextTerm), OK (op=ok) and cancel posted to ActionChooserSubmitted (a date to
     ActionDateChooserSubmitted). --%><%@ page contentType="text/html; charset=UTF-8"
 import="com.garderen.ext.templating.query.ui.QueryBuilderConstants, com.garderen.ext.templating.query.ui.QueryBuilderUtils, com.garderen.ext.templating.query.ui.actions.*, com.garderen.ext.templating.ui.UIUtils, com.garderen.ext.templating.util.SysUtil, com.garderen.as.ui.spf.SpfMsg, org.apache.struts.util.ResponseUtils" %><%
String chooserUri = (String) request.getAttribute(QueryBuilderConstants.CHOOSER_INCLUDE_URI_ATTR);
Object error = request.getAttribute(QueryBuilderConstants.ERROR_MSG);
Object[] multiValues = (Object[]) request.getAttribute(QueryBuilderConstants.CHOOSER_MULTI_VALUE);
boolean contextTerm = Boolean.valueOf(String.valueOf(UIUtils.getRequestObject(request, QueryBuilderConstants.CHOOSER_CONTEXT_TERM_CHOSEN))).booleanValue();
Class submitAction = chooserUri != null && chooserUri.endsWith(QueryBuilderConstants.DATE_CHOOSER_URI) ? ActionDateChooserSubmitted.class : ActionChooserSubmitted.class;
%><html><body>
<% if (error != null) { %><p class="error"><%= ResponseUtils.filter(error.toString()) %></p><% } %>
<form name="chooserForm" method="post" action="<%= UIUtils.getPath(request, UIUtils.CONTROLLER_URI) %>">
<% QueryBuilderUtils.setupChooserForm(pageContext, out); UIUtils.buildActionHiddenFormInput(out, submitAction); %>
<input type="hidden" name="<%= QueryBuilderConstants.CHOOSER_CONTEXT_TERM_CHOSEN %>" value="<%= contextTerm %>"/>
<% if (multiValues != null) for (int i = 0; i < multiValues.length; i++) { %><div><input type="hidden" name="<%= QueryBuilderConstants.CHOOSER_FORM_MULTI_VALUE_INPUT_NAME %>" value="<%= ResponseUtils.filter(String.valueOf(multiValues[i])) %>"/><%= ResponseUtils.filter(String.valueOf(multiValues[i])) %></div><% } %>
<% out.flush(); if (chooserUri != null) UIUtils.contextIndependentJSPInclude(pageContext, chooserUri); %>
<a href="<%= UIUtils.buildActionLink(request, null, ActionChooserToggleContextTerm.class, QueryBuilderConstants.NODE_ID + "=" + ResponseUtils.filter(String.valueOf(request.getParameter(QueryBuilderConstants.NODE_ID))) + "&" + QueryBuilderConstants.CHOOSER_CONTEXT_TERM_CHOSEN + "=" + !contextTerm) %>"><%= SysUtil.getMessage(request.getLocale(), contextTerm ? "VGN_EXT_CHOOSE_SIMPLE_VALUE" : "VGN_EXT_CHOOSE_CONTEXT_TERM") %></a>
<input type="submit" value="<%= SpfMsg.getMsgObject(SpfMsg.TXT_LBL_BTN_OK).localize(request.getLocale()) %>" onclick="this.form.<%= QueryBuilderConstants.NAV_OP_PARAM %>.value='<%= QueryBuilderConstants.NAV_OP_OK %>';"/>
<input type="submit" value="<%= SpfMsg.getMsgObject(SpfMsg.TXT_LBL_BTN_CANCEL).localize(request.getLocale()) %>"/>
</form>
</body></html>
