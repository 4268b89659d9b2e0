<%-- listEndpoints: page of /secure/loadEndpoints. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "epList";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
