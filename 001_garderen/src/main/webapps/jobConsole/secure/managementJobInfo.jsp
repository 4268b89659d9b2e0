<%-- managementJobInfo: page of /secure/loadMgmtJobInfo; forms for the actions it leads to. --%><%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.action.Action, org.apache.struts.action.ActionMapping, org.apache.struts.util.ResponseUtils" %><%
request.setAttribute("consoleViewShow", "mgmtInfo");
ActionMapping mapping = (ActionMapping) request.getAttribute(Action.MAPPING_KEY);
if (mapping != null && mapping.getAttribute() != null) {
	request.setAttribute("consoleFormBean", "session".equals(mapping.getScope()) ? session.getAttribute(mapping.getAttribute()) : request.getAttribute(mapping.getAttribute()));
}
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/view.jsp").include(request, response);
%>
<form method="post" action="<%= request.getContextPath() %>/secure/loadMgmtJobInfo.do">
<label>managementJobOp <input type="text" name="managementJobOp" value="<%= request.getAttribute("managementJobOp") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("managementJobOp"))) %>"/></label>
<input type="submit" value="/secure/loadMgmtJobInfo.do"/>
</form>
</body></html>
