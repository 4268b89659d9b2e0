<%-- listSites: page of /secure/loadSites. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "siteList";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
