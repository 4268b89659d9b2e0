<%-- advancedJobSettings: forward "success" of /secure/advancedJobSettingsLoad. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = "/secure/advancedJobSettingsSave.do";
String viewShow = "vgnAdvancedJobSettingsForm";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
