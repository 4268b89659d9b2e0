<%-- autoPublishJobReport: forward "autoPublishJobReport" of /secure/createAutoPublishJob. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = "/secure/autoPublishJobReportPublish.do";
String viewShow = "vgnIsValidated,vgnJobReportDetail";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
