<%-- ciCacheSettingsSummary: forward "success" of /secure/ciCacheSettingsSummary. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = "/secure/ciCacheSettingsSummary.do";
String viewShow = "siteID,ciPageList,vgnNextPageIndex,vgnPreviousPageIndex";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
