<%-- The task editor's inputs region (TaskEditorInputsTag includes it with its object on the request). --%><%
String regionAttr = "TaskEditorInputsRegionReqParam";
%><%@ include file="/secure/tags/region.jspf" %>
