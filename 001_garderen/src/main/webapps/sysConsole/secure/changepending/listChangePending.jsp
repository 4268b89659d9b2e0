<%-- listChangePending: page of /secure/changepending/listChangePending. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "changePendingList";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
