<%-- diagnosticDumpRaw: page of /secure/loadDiagnosticInfo. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "tableList,tableNames";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
