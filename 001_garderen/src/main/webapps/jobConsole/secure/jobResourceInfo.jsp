<%-- jobResourceInfo: page of /secure/loadJobResourceInfo. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "jri,wasActionPerformed";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
