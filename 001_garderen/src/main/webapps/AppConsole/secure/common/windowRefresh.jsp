<%-- The refresh forward of ContextUtils.createApplyForward: reloads the window that opened this one and then
     opens the action's real forward (the context and path createApplyForward kept on the request). --%><%@ page
 import="com.garderen.as.ui.common.util.ContextUtils, org.apache.struts.util.ResponseUtils" %><%
String refreshPath = (String) request.getAttribute(ContextUtils.FORWARD_PATH);
String refreshContext = (String) request.getAttribute(ContextUtils.FORWARD_CONTEXT);
if (refreshContext == null) refreshContext = request.getContextPath();
%><html><head><script type="text/javascript">
if (window.opener && !window.opener.closed) { window.opener.location.reload(); }
<% if (refreshPath != null) { %>window.location.replace("<%= ResponseUtils.filter(refreshContext + refreshPath) %>");<% } %>
</script></head><body></body></html>
