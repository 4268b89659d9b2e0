<%-- listQueuedInstances: page of /secure/loadQueuedInstances (a content type's instances in the delivery job queue). --%><%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.action.Action, org.apache.struts.action.ActionMapping, org.apache.struts.util.ResponseUtils" %><%
request.setAttribute("consoleViewShow", "ctId,ctName,instanceList");
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/view.jsp").include(request, response);
%>
</body></html>
