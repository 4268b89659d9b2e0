<%-- newJobDialog: forward "newJobDialog" of /secure/newJobInstance. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = "/secure/createJob.do";
String viewShow = "vgnPublishForm";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
