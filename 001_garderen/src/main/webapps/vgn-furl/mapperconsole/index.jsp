<%-- The URL mapper's console, which UrlMapperServlet forwards /mapperconsole/ to: the mapping the registered mappers
     (furl.mappers) give the friendly URL of the parameter "url", looked up as the servlet looks up a request it does not
     find in its cache (FurlUtil.invokeFURLMappers over FurlUtil.getMappers()); for a URL no mapper maps, the message the
     servlet logs before its 404 (FurlMsg 91). --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.garderen.ext.furl.FurlMsg, com.garderen.ext.furl.IFurlMsgConstants,
    com.garderen.ext.furl.javabean.UrlMapping, com.garderen.ext.furl.util.FurlUtil, org.apache.commons.lang.StringEscapeUtils" %>
<%
    String url = request.getParameter("url");
    UrlMapping mapping = url == null ? null : FurlUtil.invokeFURLMappers(url, request, FurlUtil.getMappers());
%>
<html>
<body>
<form method="get" action="<%= request.getContextPath() %>/mapperconsole/">
<input type="text" name="url" size="80" value="<%= url == null ? "" : StringEscapeUtils.escapeHtml(url) %>"/>
</form>
<% if (mapping != null) { %>
<p><%= StringEscapeUtils.escapeHtml(mapping.toString()) %></p>
<% } else if (url != null) { %>
<p><%= StringEscapeUtils.escapeHtml(FurlMsg.getMsgObject(IFurlMsgConstants.ERROR_ALL_MAPPERS_FAILED_TO_RESOLVE_URL, url).localize()) %></p>
<% } %>
</body>
</html>
