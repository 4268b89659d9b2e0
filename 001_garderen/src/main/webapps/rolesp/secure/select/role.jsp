<%-- role: forward "selectRoleForm" of /secure/select/role/user. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "formAction,reqParams";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
