<%-- listOp: page of /secure/omnibus/listOp; forms for the actions it leads to. --%><%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.action.Action, org.apache.struts.action.ActionMapping, org.apache.struts.util.ResponseUtils" %><%
request.setAttribute("consoleViewShow", "opList");
ActionMapping mapping = (ActionMapping) request.getAttribute(Action.MAPPING_KEY);
if (mapping != null && mapping.getAttribute() != null) {
	request.setAttribute("consoleFormBean", "session".equals(mapping.getScope()) ? session.getAttribute(mapping.getAttribute()) : request.getAttribute(mapping.getAttribute()));
}
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/view.jsp").include(request, response);
%>
<form method="post" action="<%= request.getContextPath() %>/secure/omnibus/propertiesOp.do">
<label>opId <input type="text" name="opId" value="<%= request.getAttribute("opId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("opId"))) %>"/></label>
<input type="submit" value="/secure/omnibus/propertiesOp.do"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/secure/omnibus/listItem.do">
<label>opId <input type="text" name="opId" value="<%= request.getAttribute("opId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("opId"))) %>"/></label>
<input type="submit" value="/secure/omnibus/listItem.do"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/secure/omnibus/startOp.do">
<label>opId <input type="text" name="opId" value="<%= request.getAttribute("opId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("opId"))) %>"/></label>
<input type="submit" value="/secure/omnibus/startOp.do"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/secure/omnibus/stopOp.do">
<label>opId <input type="text" name="opId" value="<%= request.getAttribute("opId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("opId"))) %>"/></label>
<input type="submit" value="/secure/omnibus/stopOp.do"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/secure/omnibus/deleteOp.do">
<label>opId <input type="text" name="opId" value="<%= request.getAttribute("opId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("opId"))) %>"/></label>
<input type="submit" value="/secure/omnibus/deleteOp.do"/>
</form>
</body></html>
