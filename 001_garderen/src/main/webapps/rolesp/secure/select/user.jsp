<%-- user: forward "selectUserForm" of /secure/select/user. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = "/secure/select/user/update.do";
String viewShow = "reqParams";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
