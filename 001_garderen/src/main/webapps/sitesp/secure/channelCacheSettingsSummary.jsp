<%-- channelCacheSettingsSummary: forward "success" of /secure/channelCacheSettingsSummary. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = "/secure/channelCacheSettingsSummary.do";
String viewShow = "siteID,channelMap,pageList,vgnNextPageIndex,vgnPreviousPageIndex";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
