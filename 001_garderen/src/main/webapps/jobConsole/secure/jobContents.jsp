<%-- jobContents: page of /secure/loadJobContents. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "contents,jobId,jobName,siteId,stageId,stageInfo";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
