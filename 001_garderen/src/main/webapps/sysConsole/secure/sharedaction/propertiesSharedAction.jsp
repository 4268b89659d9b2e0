<%-- propertiesSharedAction: page of /secure/sharedaction/propertiesSharedAction. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "sharedActionBean";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
