<%-- capability: forward "addCapabilityForm" of /secure/select/capability. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = "/secure/select/capability/update.do";
String viewShow = "reqParams";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
