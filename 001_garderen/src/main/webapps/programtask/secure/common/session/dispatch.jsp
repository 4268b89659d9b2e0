<%-- Dispatches to the parameters' context and path (ContextUtils.createRedirectForward). --%><%@ page import="com.garderen.as.ui.common.util.ContextUtils" %><%
ContextUtils.getTransferables(request, true);
ContextUtils.dispatch(request.getParameter(ContextUtils.DISPATCH_FORWARD_CONTEXT), request.getParameter(ContextUtils.DISPATCH_FORWARD_PATH),
	application, request, response, true, Boolean.valueOf(request.getParameter(ContextUtils.DISPATCH_FORWARD_REDIRECT)).booleanValue());
%>
