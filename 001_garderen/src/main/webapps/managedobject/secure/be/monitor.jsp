<%-- A bulk executor's progress (BEMonitorDispatcherAction, forward "monitor"): the executor the form holds, its
     name and id, with the stop and restart actions for that id (each button shows its action's path). --%><%@ page contentType="text/html; charset=UTF-8" import="com.garderen.as.ui.serviceprovider.managedobject.be.common.BEForm, org.apache.struts.util.ResponseUtils" %><%
BEForm f = (BEForm) session.getAttribute((String) request.getAttribute("beFormKey"));
%><html><head></head>
<body>
<% if (f != null && f.getExecutor() != null) {
 %>
<p><%= ResponseUtils.filter(f.getDisplayName()) %> (<%= ResponseUtils.filter(f.getVgnExecutorId()) %>)</p>
<% String[] actions = { "/secure/beStop.do", "/secure/beRestart.do" };
for (int i = 0; i < actions.length; i++) { %><form method="post" action="<%= request.getContextPath() + actions[i] %>"><input type="hidden" name="vgnExecutorId" value="<%= ResponseUtils.filter(f.getVgnExecutorId()) %>"/><input type="submit" value="<%= actions[i] %>"/></form>
<% } %>
<% } %>
</body></html>
