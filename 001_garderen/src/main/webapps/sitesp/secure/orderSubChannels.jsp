<%-- orderSubChannels: forward "doOrder" of /secure/orderSubChannels. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = "/secure/saveOrderSubChannels.do";
String viewShow = "ChannelOrderSubChannelsForm";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
