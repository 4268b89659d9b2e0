<%-- jobReportDetail: forward "jobReportDetail" of /secure/jobReportDetail. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "vgnJobReportDetail,vgnJobReportDetailRequestParamaterObject";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
