<%-- listQueuedCTs: page of /secure/loadQueuedCTs. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "ctList";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
