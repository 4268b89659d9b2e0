<%-- The query builder's content type chooser (QueryBuilderConstants.CONTENT_TYPE_CHOOSER_URI, ActionCTChooser): the
     content types (ContentType.findAll), those the query selects now (QueryBuilderConstants.CHOOSER_MULTI_VALUE)
     checked, posted to ActionCTChooserSubmitted as the chooser's values with OK (op=ok) or cancel. --%><%@ page contentType="text/html; charset=UTF-8"
 import="com.garderen.as.client.javabean.ContentType, com.garderen.ext.templating.query.ui.QueryBuilderConstants, com.garderen.ext.templating.query.ui.QueryBuilderUtils, com.garderen.ext.templating.query.ui.actions.ActionCTChooserSubmitted, com.garderen.ext.templating.ui.UIUtils, com.garderen.as.ui.spf.SpfMsg, java.util.Arrays, java.util.Iterator, java.util.List, org.apache.struts.util.ResponseUtils" %><%
Object[] chosen = (Object[]) request.getAttribute(QueryBuilderConstants.CHOOSER_MULTI_VALUE);
List chosenList = chosen == null ? java.util.Collections.EMPTY_LIST : Arrays.asList(chosen);
%><html><body>
<form name="chooserForm" method="post" action="<%= UIUtils.getPath(request, UIUtils.CONTROLLER_URI) %>">
<% QueryBuilderUtils.setupChooserForm(pageContext, out); UIUtils.buildActionHiddenFormInput(out, ActionCTChooserSubmitted.class); %>
<% for (Iterator it = ContentType.findAll().asList().iterator(); it.hasNext();) {
	ContentType ct = (ContentType) it.next();
	String name = ct.getData().getName(); %><div><input type="checkbox" name="<%= QueryBuilderConstants.CHOOSER_FORM_MULTI_VALUE_INPUT_NAME %>" value="<%= ResponseUtils.filter(name) %>"<%= chosenList.contains(name) ? " checked" : "" %>/><%= ResponseUtils.filter(String.valueOf(ct.getData().getDisplayName())) %></div>
<% } %>
<input type="submit" value="<%= SpfMsg.getMsgObject(SpfMsg.TXT_LBL_BTN_OK).localize(request.getLocale()) %>" onclick="this.form.<%= QueryBuilderConstants.NAV_OP_PARAM %>.value='<%= QueryBuilderConstants.NAV_OP_OK %>';"/>
<input type="submit" value="<%= SpfMsg.getMsgObject(SpfMsg.TXT_LBL_BTN_CANCEL).localize(request.getLocale()) %>"/>
</form>
</body></html>
