<%-- A bulk executor's progress (BEMonitorDispatcherAction, forward "monitor"): the executor the form holds, its
     name and id, with the stop and restart actions for that id and the console session's key (each button shows its action's path), and its status
     report (BEReporterAction: the status as a JSON report). --%><%@ page contentType="text/html; charset=UTF-8" import="com.garderen.as.ui.serviceprovider.managedobject.be.common.BEForm, com.garderen.as.ui.common.util.session.VgnSessionMgr, org.apache.struts.util.ResponseUtils" %><%
BEForm f = (BEForm) session.getAttribute((String) request.getAttribute("beFormKey"));
%><html><head></head>
<body>
<% if (f != null && f.getExecutor() != null) {
 %>
<p><%= ResponseUtils.filter(f.getDisplayName()) %> (<%= ResponseUtils.filter(f.getVgnExecutorId()) %>)</p>
<% String[] actions = { "/secure/beStop.do", "/secure/beRestart.do", "/secure/beReporter.do" };
for (int i = 0; i < actions.length; i++) { %><form method="post" action="<%= request.getContextPath() + actions[i] %>"><input type="hidden" name="vgnExecutorId" value="<%= ResponseUtils.filter(f.getVgnExecutorId()) %>"/><input type="hidden" name="<%= VgnSessionMgr.VGN_SESSION_KEY %>" value="<%= ResponseUtils.filter(VgnSessionMgr.getSessionKey(request)) %>"/><input type="submit" value="<%= actions[i] %>"/></form>
<% } %>
<% } %>
</body></html>
