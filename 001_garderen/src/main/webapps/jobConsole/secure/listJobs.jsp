<%-- listJobs: page of /secure/loadJobs. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "jobList,siteId,siteName";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
