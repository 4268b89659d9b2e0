<%-- confirmWfDelete: page of /secure/importDefinition. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "confirmDeleteUrl";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
