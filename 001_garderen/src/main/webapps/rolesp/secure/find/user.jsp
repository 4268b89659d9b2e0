<%-- user: forward "findUserForm" of /secure/find/user. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = "/secure/find/user/search.do";
String viewShow = "reqParams";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
