<%-- listItem: page of /secure/omnibus/listItem; forms for the actions it leads to. --%><%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.action.Action, org.apache.struts.action.ActionMapping, org.apache.struts.util.ResponseUtils" %><%
request.setAttribute("consoleViewShow", "itemList,opId,opName");
ActionMapping mapping = (ActionMapping) request.getAttribute(Action.MAPPING_KEY);
if (mapping != null && mapping.getAttribute() != null) {
	request.setAttribute("consoleFormBean", "session".equals(mapping.getScope()) ? session.getAttribute(mapping.getAttribute()) : request.getAttribute(mapping.getAttribute()));
}
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/view.jsp").include(request, response);
%>
<form method="post" action="<%= request.getContextPath() %>/secure/omnibus/propertiesItem.do">
<label>itemId <input type="text" name="itemId" value="<%= request.getAttribute("itemId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("itemId"))) %>"/></label>
<input type="submit" value="/secure/omnibus/propertiesItem.do"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/secure/omnibus/retryItem.do">
<label>itemId <input type="text" name="itemId" value="<%= request.getAttribute("itemId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("itemId"))) %>"/></label>
<label>opId <input type="text" name="opId" value="<%= request.getAttribute("opId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("opId"))) %>"/></label>
<input type="submit" value="/secure/omnibus/retryItem.do"/>
</form>
</body></html>
