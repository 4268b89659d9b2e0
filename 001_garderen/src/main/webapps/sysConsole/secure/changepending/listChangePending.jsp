<%-- listChangePending: page of /secure/changepending/listChangePending; forms for the actions it leads to. --%><%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.action.Action, org.apache.struts.action.ActionMapping, org.apache.struts.util.ResponseUtils" %><%
request.setAttribute("consoleViewShow", "changePendingList");
ActionMapping mapping = (ActionMapping) request.getAttribute(Action.MAPPING_KEY);
if (mapping != null && mapping.getAttribute() != null) {
	request.setAttribute("consoleFormBean", "session".equals(mapping.getScope()) ? session.getAttribute(mapping.getAttribute()) : request.getAttribute(mapping.getAttribute()));
}
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/view.jsp").include(request, response);
%>
<form method="post" action="<%= request.getContextPath() %>/secure/changepending/propertiesChangePending.do">
<label>changePendingId <input type="text" name="changePendingId" value="<%= request.getAttribute("changePendingId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("changePendingId"))) %>"/></label>
<input type="submit" value="/secure/changepending/propertiesChangePending.do"/>
</form>
</body></html>
