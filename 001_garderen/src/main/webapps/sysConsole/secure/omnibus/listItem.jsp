<%-- listItem: forward "failedItems" of /secure/omnibusOpFailedItems. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "opId,opName,itemList";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
