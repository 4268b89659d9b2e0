<%-- The console's error page (VgnAction's default error forward): the errors of the failed action, kept in
     the session under Struts' error key, and the exception the action saved on the request. --%><%@ page contentType="text/html; charset=UTF-8"
 import="com.garderen.as.ui.common.VgnActionError, com.garderen.as.ui.common.util.session.VgnSession, com.garderen.as.ui.common.util.session.VgnSessionMgr, com.garderen.util.MsgObject, com.garderen.util.VgnLocale, java.util.Iterator, java.util.Locale, org.apache.struts.action.Action, org.apache.struts.action.ActionError, org.apache.struts.action.ActionErrors" %><%
Locale locale = VgnLocale.getLocale(request);
ActionErrors errors = null;
VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
if (vgnSession != null) {
	errors = (ActionErrors) vgnSession.getAttribute(Action.ERROR_KEY);
}
if (errors == null) {
	errors = (ActionErrors) request.getAttribute(Action.ERROR_KEY);
}
Throwable saved = (Throwable) request.getAttribute(PageContext.EXCEPTION);
%><html>
<head><title><%= com.garderen.as.ui.console.ConsoleMsg.getMsgObject(com.garderen.as.ui.console.ConsoleMsg.TXT_LBL_CONSOLE_TITLE).localize(locale) %></title></head>
<body>
<ul id="errors">
<% if (errors != null) {
	for (Iterator it = errors.get(); it.hasNext();) {
		ActionError error = (ActionError) it.next();
		MsgObject mo = (error instanceof VgnActionError) ? ((VgnActionError) error).getMsg() : null;
%><li><%= mo != null ? mo.localize(locale) : error.getKey() %></li><%
	}
} else if (saved != null) { %><li><%= saved.getLocalizedMessage() %></li><% } %>
</ul>
</body>
</html>
