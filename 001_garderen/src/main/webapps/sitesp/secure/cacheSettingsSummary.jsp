<%-- cacheSettingsSummary: forward "success" of /secure/cacheSettingsSummary. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "siteID,siteObj,siteCTFormatMapList,templateList";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
