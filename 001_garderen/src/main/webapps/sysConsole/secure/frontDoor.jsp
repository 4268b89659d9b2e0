<%-- The system console's entry page (the system health links name it): its alarms (the alarm tag includes
     /secure/listAlarms.jsp) and its list actions. --%><%@ page contentType="text/html; charset=UTF-8" %><%@ taglib uri="garderen-alarm" prefix="alarm" %><html><body>
<alarm:sysConsoleAlarm/>
<ul>
<li><a href="<%= request.getContextPath() %>/secure/omnibus/listOp.do<%= request.getQueryString() == null ? "" : "?" + request.getQueryString() %>">/secure/omnibus/listOp.do</a></li>
<li><a href="<%= request.getContextPath() %>/secure/changepending/listChangePending.do<%= request.getQueryString() == null ? "" : "?" + request.getQueryString() %>">/secure/changepending/listChangePending.do</a></li>
<li><a href="<%= request.getContextPath() %>/secure/sharedaction/listSharedAction.do<%= request.getQueryString() == null ? "" : "?" + request.getQueryString() %>">/secure/sharedaction/listSharedAction.do</a></li>
<li><a href="<%= request.getContextPath() %>/secure/omnibusOperations.do<%= request.getQueryString() == null ? "" : "?" + request.getQueryString() %>">/secure/omnibusOperations.do</a></li>
</ul>
</body></html>
