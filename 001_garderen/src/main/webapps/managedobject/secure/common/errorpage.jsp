<%-- This context's error page (VgnServlet's default error forward: FileDownloadServlet, StaticFileEditServlet): the
     errors the servlet kept in the session. --%><%@ page contentType="text/html; charset=UTF-8" import="com.garderen.as.ui.common.VgnActionError, com.garderen.as.ui.common.VgnActionErrors, com.garderen.as.ui.common.servlet.VgnServlet, com.garderen.as.ui.common.util.session.VgnSession, com.garderen.as.ui.common.util.session.VgnSessionMgr, com.garderen.util.VgnLocale, java.util.Iterator" %><%
VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
VgnActionErrors errors = vgnSession == null ? null : (VgnActionErrors) vgnSession.getAttribute(VgnServlet.ERROR_KEY);
%><html><body><ul id="errors">
<% for (Iterator it = errors == null ? null : errors.get(); it != null && it.hasNext();) { %><li><%= ((VgnActionError) it.next()).getMsg().localize(VgnLocale.getLocale(request)) %></li>
<% } %></ul></body></html>
