<%-- listAlarms: the alarms sysconsole.taglib.AlarmTag includes. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "vgnAlarmList";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
