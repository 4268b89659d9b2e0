<%-- listQueuedCTs: page of /secure/loadQueuedCTs; the form for the action it leads to (a content type's queued instances). --%><%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.action.Action, org.apache.struts.action.ActionMapping, org.apache.struts.util.ResponseUtils" %><%
request.setAttribute("consoleViewShow", "ctList");
ActionMapping mapping = (ActionMapping) request.getAttribute(Action.MAPPING_KEY);
if (mapping != null && mapping.getAttribute() != null) {
	request.setAttribute("consoleFormBean", "session".equals(mapping.getScope()) ? session.getAttribute(mapping.getAttribute()) : request.getAttribute(mapping.getAttribute()));
}
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/view.jsp").include(request, response);
%>
<form method="post" action="<%= request.getContextPath() %>/secure/loadQueuedInstances.do">
<label>ctId <input type="text" name="ctId" value=""/></label>
<label>ctName <input type="text" name="ctName" value=""/></label>
<input type="submit" value="/secure/loadQueuedInstances.do"/>
</form>
</body></html>
