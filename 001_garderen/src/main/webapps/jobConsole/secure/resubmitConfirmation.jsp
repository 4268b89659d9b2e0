<%-- resubmitConfirmation: forward "resubmitConfirmation" of /secure/resubmitSiteContent. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "siteName,reEnlistIsAutoPublish";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
