<%-- errorPage: page of /secure/jobChannelDispatcher. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "PublichChannelForward,channelId,siteId,PublichContentTypeForward";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
