<%-- resubmitSiteContent: page of /secure/resubmitSiteContent. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "reEnlistIsAutoPublish,siteName,vgnAPReenlistActionForward";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
