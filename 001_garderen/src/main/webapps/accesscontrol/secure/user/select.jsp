<%-- select: forward "success" of /secure/user/select. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = "/secure/user/add.do";
String viewShow = "reqParams";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
