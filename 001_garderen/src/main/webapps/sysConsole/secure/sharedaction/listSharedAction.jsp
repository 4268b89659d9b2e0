<%-- listSharedAction: page of /secure/sharedaction/listSharedAction; forms for the actions it leads to. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "sharedActionAgentName,sharedActionAgentType,sharedActionList";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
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
