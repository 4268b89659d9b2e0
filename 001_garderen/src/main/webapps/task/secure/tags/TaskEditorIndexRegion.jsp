<%-- The task editor's index region (TaskEditorIndexTag includes it with its object on the request). --%><%
String regionAttr = "TaskEditorIndexRegionReqParam";
%><%@ include file="/secure/tags/region.jspf" %>
