<%-- fileSubmit: forward "success" of /secure/taskeditor/loadfilesubmit. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = "/secure/taskeditor/payloadfilesubmit.do";
String viewShow = "";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
