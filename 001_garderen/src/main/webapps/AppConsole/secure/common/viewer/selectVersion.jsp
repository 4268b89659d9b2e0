<%-- The version selector (SelectVersionServlet, request attribute selectVersionForm): the selected version's name,
     type, comment and last change, the object's versions (another one chosen reloads this page, the versions frame's
     URI, with its vNum) and the link that shows the selected version in the viewer (the target frame's URI). --%><%@ page contentType="text/html; charset=UTF-8" import="com.garderen.as.ui.common.viewer.struts.form.SelectVersionForm, com.garderen.util.VgnLocale, org.apache.struts.util.ResponseUtils" %><%
SelectVersionForm f = (SelectVersionForm) request.getAttribute("selectVersionForm");
String moId = ResponseUtils.filter(f.getMoId());
int selected = f.getVersionNumbers().indexOf(new Integer(f.getVersionNumber()));
%><html><head><title><%= ResponseUtils.filter(String.valueOf(f.getVersionName())) %></title></head><body>
<h2><%= ResponseUtils.filter(String.valueOf(f.getVersionName())) %></h2>
<p class="type"><%= ResponseUtils.filter(String.valueOf(f.getVersionType())) %></p>
<p class="comment"><%= f.getVersionComment() == null ? "" : ResponseUtils.filter(f.getVersionComment()) %></p>
<p class="lastmod"><%= ResponseUtils.filter(f.getVersionLastModInfo(VgnLocale.getLocale(request))) %></p>
<form name="selectVersionForm" method="get" action="<%= ResponseUtils.filter(f.getVersionsFrameURI()) %>">
<input type="hidden" name="moId" value="<%= moId %>"/>
<% if (f.getTargetFrame() != null) { %><input type="hidden" name="targetFrame" value="<%= ResponseUtils.filter(f.getTargetFrame()) %>"/><% } %>
<% if (f.getVersionsFrame() != null) { %><input type="hidden" name="versionsFrame" value="<%= ResponseUtils.filter(f.getVersionsFrame()) %>"/><% } %>
<select name="vNum" onchange="this.form.submit()"><% for (int i = 0; i < f.getVersionNumbers().size(); i++) { %>
<option value="<%= f.getVersionNumbers().get(i) %>"<%= i == selected ? " selected=\"selected\"" : "" %>><%= ResponseUtils.filter(String.valueOf(f.getVersionLabels().get(i))) %></option><% } %>
</select>
</form>
<a class="view" href="<%= ResponseUtils.filter(f.getTargetFrameURI() + "?moId=" + java.net.URLEncoder.encode(f.getMoId()) + "&vNum=" + f.getVersionNumber()) %>"<%= f.getTargetFrame() == null ? "" : " target=\"" + ResponseUtils.filter(f.getTargetFrame()) + "\"" %>><%= selected < 0 ? "" : ResponseUtils.filter(String.valueOf(f.getVersionLabels().get(selected))) %></a>
</body></html>
