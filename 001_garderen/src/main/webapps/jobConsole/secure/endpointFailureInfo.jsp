<%-- endpointFailureInfo: page of /secure/loadEndpointFailureInfo. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "epInfo";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
