<%-- listSubjobs: page of /secure/loadSubjobs. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "isAbortableArray,jobId,jobName,siteId,siteName,subjobList";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
