<%-- endpointSubscriptionInfo: page of /secure/loadEndpointSubscriptionInfo. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "epName,epSubscriptions";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
