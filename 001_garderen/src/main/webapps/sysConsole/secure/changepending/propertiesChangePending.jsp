<%-- propertiesChangePending: page of /secure/changepending/propertiesChangePending. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "changePendingBean";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
