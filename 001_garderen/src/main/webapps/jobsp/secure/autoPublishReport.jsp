<%-- autoPublishReport: forward "autoPublishReport" of /secure/autoPublishReport. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "vgnAutoPublishReportDetail";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
