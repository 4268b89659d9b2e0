<%-- Keeps a property sheet's session alive (BasePropertySheet): syncs the session key's contexts and reloads after the refresh time. --%><%@ taglib uri="garderen-common" prefix="common" %><%
String refresh = request.getParameter("ui.common.property.KeepAliveRefreshTime");
%><common:transfer makeActive="true"/><common:syncSession/><html><head><% if (refresh != null) { %><meta http-equiv="refresh" content="<%= Integer.parseInt(refresh) %>"/><% } %></head><body></body></html>
