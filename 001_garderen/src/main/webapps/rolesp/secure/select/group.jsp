<%-- group: forward "selectGroupForm" of /secure/select/group. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = "/secure/select/group/update.do";
String viewShow = "reqParams";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
