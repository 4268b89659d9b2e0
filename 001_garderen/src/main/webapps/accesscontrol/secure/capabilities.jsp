<%-- capabilities: forward "success" of /secure/user/addCapabilities. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = "/secure/capabilitiesSettings.do";
String viewShow = "";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
