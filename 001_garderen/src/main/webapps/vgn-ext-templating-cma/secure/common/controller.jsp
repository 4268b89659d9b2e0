<%-- The templating console's controller (UIUtils.CONTROLLER_URI): runs the UIAction the actionclass parameter names
     (UIUtils.processRequest) and sends the browser to the page it returns, unless the action answered itself. --%><%@ page
 import="com.garderen.ext.templating.ui.UIUtils" %><%
String nextUri = UIUtils.processRequest(pageContext);
if (nextUri != null && !response.isCommitted()) {
	response.sendRedirect(response.encodeRedirectURL(nextUri));
}
%>
