<%-- group: forward "findGroupForm" of /secure/find/group. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = "/secure/find/group/search.do";
String viewShow = "reqParams";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
