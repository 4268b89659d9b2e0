<%-- managementJobInfo: page of /secure/loadMgmtJobInfo. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "mgmtInfo";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
