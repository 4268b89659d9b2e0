<%-- listSharedAction: page of /secure/sharedaction/listSharedAction; forms for the actions it leads to. --%><%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.action.Action, org.apache.struts.action.ActionMapping, org.apache.struts.util.ResponseUtils" %><%
request.setAttribute("consoleViewShow", "sharedActionAgentName,sharedActionAgentType,sharedActionList");
ActionMapping mapping = (ActionMapping) request.getAttribute(Action.MAPPING_KEY);
if (mapping != null && mapping.getAttribute() != null) {
	request.setAttribute("consoleFormBean", "session".equals(mapping.getScope()) ? session.getAttribute(mapping.getAttribute()) : request.getAttribute(mapping.getAttribute()));
}
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/view.jsp").include(request, response);
%>
<form method="post" action="<%= request.getContextPath() %>/secure/sharedaction/propertiesSharedAction.do">
<label>sharedActionId <input type="text" name="sharedActionId" value="<%= request.getAttribute("sharedActionId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("sharedActionId"))) %>"/></label>
<input type="submit" value="/secure/sharedaction/propertiesSharedAction.do"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/secure/sharedaction/deleteSharedAction.do">
<label>checkItem <input type="text" name="checkItem" value="<%= request.getAttribute("checkItem") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("checkItem"))) %>"/></label>
<label>sharedActionAgentName <input type="text" name="sharedActionAgentName" value="<%= request.getAttribute("sharedActionAgentName") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("sharedActionAgentName"))) %>"/></label>
<label>sharedActionAgentType <input type="text" name="sharedActionAgentType" value="<%= request.getAttribute("sharedActionAgentType") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("sharedActionAgentType"))) %>"/></label>
<input type="submit" value="/secure/sharedaction/deleteSharedAction.do"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/secure/sharedaction/listSharedAction.do">
<label>checkItem <input type="text" name="checkItem" value="<%= request.getAttribute("checkItem") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("checkItem"))) %>"/></label>
<label>sharedActionAgentName <input type="text" name="sharedActionAgentName" value="<%= request.getAttribute("sharedActionAgentName") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("sharedActionAgentName"))) %>"/></label>
<label>sharedActionAgentType <input type="text" name="sharedActionAgentType" value="<%= request.getAttribute("sharedActionAgentType") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("sharedActionAgentType"))) %>"/></label>
<label>sharedActionReassignUser <input type="text" name="sharedActionReassignUser" value="<%= request.getAttribute("sharedActionReassignUser") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("sharedActionReassignUser"))) %>"/></label>
<input type="submit" value="/secure/sharedaction/listSharedAction.do"/>
</form>
</body></html>
