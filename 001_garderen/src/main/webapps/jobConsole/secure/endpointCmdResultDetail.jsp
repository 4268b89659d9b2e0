<%-- endpointCmdResultDetail: page of /secure/loadEndpointCmdResultDetail. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "cmdResultDetail,epName";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
