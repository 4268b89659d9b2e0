<%-- endpointInfo: page of /secure/loadEndpointDetail. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "epItem,infoString,opName,pageState,retryNum";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
