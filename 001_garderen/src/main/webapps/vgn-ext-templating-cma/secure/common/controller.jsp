<%-- The templating console's controller (UIUtils.CONTROLLER_URI): runs the UIAction the actionclass parameter names
     (UIUtils.processRequest) and forwards to the page it returns (UIUtils.contextIndependentJSPForward), keeping the
     request attributes the action set for that page; an action that asks for a client redirect
     (UIUtils.DO_CLIENT_REDIRECT) sends the browser there; an action that answered itself is left as it is. --%><%@ page
 import="com.garderen.ext.templating.ui.UIUtils" %><%
String nextUri = UIUtils.processRequest(pageContext);
if (nextUri != null && !response.isCommitted()) {
	if (request.getAttribute(UIUtils.DO_CLIENT_REDIRECT) != null) {
		response.sendRedirect(response.encodeRedirectURL(nextUri));
	} else {
		UIUtils.contextIndependentJSPForward(pageContext, nextUri);
	}
}
%>
