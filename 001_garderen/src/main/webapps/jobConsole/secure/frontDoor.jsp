<%-- The job console's entry page (the system health links name it): its alarms (the alarm tag includes
     /secure/listAlarms.jsp) and its list actions. --%><%@ page contentType="text/html; charset=UTF-8" %><%@ taglib uri="garderen-alarm" prefix="alarm" %><html><body>
<alarm:jobConsoleAlarm/>
<ul>
<li><a href="<%= request.getContextPath() %>/secure/loadSites.do<%= request.getQueryString() == null ? "" : "?" + request.getQueryString() %>">/secure/loadSites.do</a></li>
<li><a href="<%= request.getContextPath() %>/secure/loadJobs.do<%= request.getQueryString() == null ? "" : "?" + request.getQueryString() %>">/secure/loadJobs.do</a></li>
<li><a href="<%= request.getContextPath() %>/secure/loadEndpoints.do<%= request.getQueryString() == null ? "" : "?" + request.getQueryString() %>">/secure/loadEndpoints.do</a></li>
<li><a href="<%= request.getContextPath() %>/secure/loadQueuedCTs.do<%= request.getQueryString() == null ? "" : "?" + request.getQueryString() %>">/secure/loadQueuedCTs.do</a></li>
<li><a href="<%= request.getContextPath() %>/secure/loadAutoPublisherQueue.do<%= request.getQueryString() == null ? "" : "?" + request.getQueryString() %>">/secure/loadAutoPublisherQueue.do</a></li>
<li><a href="<%= request.getContextPath() %>/secure/loadAlarms.do<%= request.getQueryString() == null ? "" : "?" + request.getQueryString() %>">/secure/loadAlarms.do</a></li>
<li><a href="<%= request.getContextPath() %>/secure/loadMgmtJobInfo.do<%= request.getQueryString() == null ? "" : "?" + request.getQueryString() %>">/secure/loadMgmtJobInfo.do</a></li>
<li><a href="<%= request.getContextPath() %>/secure/loadJobResourceInfo.do<%= request.getQueryString() == null ? "" : "?" + request.getQueryString() %>">/secure/loadJobResourceInfo.do</a></li>
</ul>
</body></html>
