<%-- Entry and logout target: sends the browser to the console frame, behind the login. A user whom the console frame's
     capability check (VgnCheckCapabilitiesTag) logged out gets its message (request attribute logoutErrorString)
     and the link to the console frame instead. --%><%@ page contentType="text/html; charset=UTF-8" import="com.garderen.as.ui.common.UiCommonMsg, com.garderen.as.ui.common.taglib.VgnCheckCapabilitiesTag, org.apache.struts.util.ResponseUtils" %><%
String logoutError = (String) request.getAttribute(VgnCheckCapabilitiesTag.LOGOUT_ERR_STRING);
if (logoutError == null) {
response.sendRedirect(response.encodeRedirectURL(request.getContextPath() + "/secure/console.jsp"));
return;
}
%><html><body>
<p><%= ResponseUtils.filter(logoutError) %></p>
<a href="<%= request.getContextPath() %>/secure/console.jsp"><%= UiCommonMsg.getMsgObject(UiCommonMsg.TXT_LBL_BTN_LOGIN).localize(request.getLocale()) %></a>
</body></html>
