<%-- sitePruneInfo: page of /secure/pruneSite. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "pruneSite,siteId,siteName";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
