<%-- listSharedAction: page of /secure/sharedaction/listSharedAction. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "sharedActionAgentName,sharedActionAgentType,sharedActionList";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
