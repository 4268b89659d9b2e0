<%-- jobReport: forward "jobReport" of /secure/jobReport. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = "/secure/jobReportLaunch.do";
String viewShow = "vgnJobReportDetail,vgnJobId";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
