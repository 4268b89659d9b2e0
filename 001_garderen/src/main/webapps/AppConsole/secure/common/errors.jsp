<%-- The errors of the failed action (the error page's and the property page's list): kept in the session under
     Struts' error key, or on the request, and the exception the action or page saved on the request. --%><%@ page import="com.garderen.as.ui.common.VgnActionError, com.garderen.as.ui.common.util.session.VgnSession, com.garderen.as.ui.common.util.session.VgnSessionMgr, com.garderen.util.MsgObject, com.garderen.util.VgnLocale, java.util.Iterator, java.util.Locale, org.apache.struts.action.Action, org.apache.struts.action.ActionError, org.apache.struts.action.ActionErrors" %><%
Locale locale = VgnLocale.getLocale(request);
ActionErrors errors = null;
VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
if (vgnSession != null) {
	errors = (ActionErrors) vgnSession.getAttribute(Action.ERROR_KEY);
}
if (errors == null) {
	errors = (ActionErrors) request.getAttribute(Action.ERROR_KEY);
}
// the errors a VgnServlet (viewer, downloads) kept
com.garderen.as.ui.common.VgnActionErrors servletErrors = vgnSession == null ? null
	: (com.garderen.as.ui.common.VgnActionErrors) vgnSession.getAttribute(com.garderen.as.ui.common.servlet.VgnServlet.ERROR_KEY);
Throwable saved = (Throwable) request.getAttribute(PageContext.EXCEPTION);
%><ul id="errors">
<% if (errors != null) {
	for (Iterator it = errors.get(); it.hasNext();) {
		ActionError error = (ActionError) it.next();
		MsgObject mo = (error instanceof VgnActionError) ? ((VgnActionError) error).getMsg() : null;
%><li><%= mo != null ? mo.localize(locale) : error.getKey() %></li><%
	}
} else if (servletErrors != null) {
	for (Iterator it = servletErrors.get(); it.hasNext();) {
%><li><%= ((VgnActionError) it.next()).getMsg().localize(locale) %></li><%
	}
} else if (saved != null) { %><li><%= saved.getLocalizedMessage() %></li><% } %>
</ul>
