<%-- The task editor's notes region (TaskEditorNotesTag includes it with its object on the request). --%><%
String regionAttr = "TaskEditorNotesRegionReqParam";
%><%@ include file="/secure/tags/region.jspf" %>
