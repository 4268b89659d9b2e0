<%-- list: forward "success" of /secure/group/list. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = "/secure/group/find.do";
String viewShow = "";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
