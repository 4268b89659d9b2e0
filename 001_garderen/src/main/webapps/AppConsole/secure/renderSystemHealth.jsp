<%-- Renders the system health SystemHealthTag sets (request attribute vgnSysAlarm): per root alarm source its level's
     image and message, linked to the system or job console's alarms. --%><%@ page import="com.garderen.as.ui.console.SystemHealthBean, org.apache.struts.util.ResponseUtils" %><%
SystemHealthBean[] health = (SystemHealthBean[]) request.getAttribute("vgnSysAlarm");
if (health != null) {
%><ul class="systemHealth"><%
	for (int i = 0; i < health.length; i++) {
%><li class="<%= ResponseUtils.filter(health[i].getAlarmLevel()) %>"><a href="<%= ResponseUtils.filter(health[i].getLinkUrl()) %>"><img src="<%= ResponseUtils.filter(health[i].getImageUrl()) %>" alt="<%= ResponseUtils.filter(health[i].getAlarmLevel()) %>"/> <%= ResponseUtils.filter(health[i].getMsg()) %></a></li><%
	}
%></ul><%
}
%>
