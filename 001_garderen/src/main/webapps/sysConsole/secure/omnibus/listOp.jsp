<%-- listOp: page of /secure/omnibus/listOp. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "opList";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
