<%-- The data source wizard (ConnectAction, form ConnectForm): the data sources the configuration names (JNDINames), the
     chosen one (JNDIName), the status of a test, and its buttons, which the action reads as parameter names (test, OK,
     Cancel); the page it works for (pageKey) and the console session's key go with it. --%><%@ page contentType="text/html; charset=UTF-8" import="com.garderen.as.ui.cm.ctm.CtmMsg, com.garderen.as.ui.cm.ctm.struts.form.ConnectForm, com.garderen.as.ui.common.util.session.VgnSessionMgr, com.garderen.util.VgnLocale, java.util.Iterator, java.util.Locale, org.apache.struts.util.ResponseUtils" %><%
Locale locale = VgnLocale.getLocale(request);
ConnectForm form = (ConnectForm) request.getAttribute("ConnectForm");
String pageKey = request.getParameter("pageKey");
%><html><head><title><%= CtmMsg.getMsgObject(CtmMsg.TXT_UI_DBCONNECT_DS).localize(locale) %></title></head><body>
<% out.flush(); application.getContext("/AppConsole").getRequestDispatcher("/secure/common/errors.jsp").include(request, response); %>
<form name="ConnectForm" method="post" action="<%= application.getContextPath() %>/secure/connect.do">
<input type="hidden" name="pageKey" value="<%= pageKey == null ? "" : ResponseUtils.filter(pageKey) %>"/>
<input type="hidden" name="<%= VgnSessionMgr.VGN_SESSION_KEY %>" value="<%= ResponseUtils.filter(VgnSessionMgr.getSessionKey(request)) %>"/>
<label for="JNDIName"><%= CtmMsg.getMsgObject(CtmMsg.TXT_UI_DBCONNECT_RESOURCENAME).localize(locale) %></label>
<select id="JNDIName" name="JNDIName"><% if (form != null && form.getJNDINames() != null) {
	for (Iterator it = form.getJNDINames().iterator(); it.hasNext();) {
		String n = String.valueOf(it.next()); %><option value="<%= ResponseUtils.filter(n) %>"<%= n.equals(form.getJNDIName()) ? " selected=\"selected\"" : "" %>><%= ResponseUtils.filter(n) %></option><% }
} %></select>
<span id="status"><%= request.getAttribute("status") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("status"))) %></span>
<input type="submit" name="test" value="<%= ResponseUtils.filter(CtmMsg.getMsgObject(CtmMsg.TXT_UI_DBCONNECT_TEST).localize(locale)) %>"/>
<input type="submit" name="OK" value="<%= ResponseUtils.filter(CtmMsg.getMsgObject(CtmMsg.TXT_UI_DBCONNECT_OK).localize(locale)) %>"/>
<input type="submit" name="Cancel" value="<%= ResponseUtils.filter(CtmMsg.getMsgObject(CtmMsg.TXT_UI_DBCONNECT_CANCEL).localize(locale)) %>"/>
</form></body></html>
