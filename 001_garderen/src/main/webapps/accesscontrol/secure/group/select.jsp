<%-- select: forward "success" of /secure/group/selectAddGroup. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = "/secure/group/find.do";
String viewShow = "reqParams";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
