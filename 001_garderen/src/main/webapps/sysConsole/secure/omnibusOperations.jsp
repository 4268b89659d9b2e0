<%-- omnibusOperations: forward "omnibusOperations" of /secure/omnibusOperations. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
