<%-- jobKillResults: page of /secure/killJob. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "jobId";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
