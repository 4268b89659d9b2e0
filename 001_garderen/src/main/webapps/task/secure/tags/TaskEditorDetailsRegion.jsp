<%-- The task editor's details region (TaskEditorDetailsTag includes it with its object on the request). --%><%
String regionAttr = "TaskEditorDetailsRegionReqParam";
%><%@ include file="/secure/tags/region.jspf" %>
