<%-- propertiesOp: page of /secure/omnibus/propertiesOp. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "opBean";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
