<%-- selectUser: forward "selectUserForm" of /secure/launchSelectUser. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = "/secure/selectUser.do";
String viewShow = "reqParams";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
