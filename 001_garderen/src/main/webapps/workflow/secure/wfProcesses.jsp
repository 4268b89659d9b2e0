<%-- The workflow processes of an object in one state (forward "success" of /secure/getWfProcessesForMO<State>): the
     title, the four states' actions, and the workflow provider's processes under the root path the action gives,
     filtered by its request parameters (WF_PROCESS_* request attributes). --%><%@ page contentType="text/html; charset=UTF-8"
 import="org.apache.struts.util.ResponseUtils" %><%@ taglib uri="garderen-console" prefix="console" %><%
String processRoot = (String) request.getAttribute("WF_PROCESS_ROOT_PATH_KEY");
String processTitle = (String) request.getAttribute("WF_PROCESS_WINDOW_TITLE_KEY");
String[] processStates = { "Started", "Completed", "Cancelled", "Terminated" };
%><html><head><title><%= processTitle == null ? "" : ResponseUtils.filter(processTitle) %></title></head><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/errors.jsp").include(request, response);
%>
<ul><% for (int i = 0; i < processStates.length; i++) { %><li><a href="<%= request.getContextPath() %>/secure/getWfProcessesForMO<%= processStates[i] %>.do">/secure/getWfProcessesForMO<%= processStates[i] %>.do</a></li><% } %></ul>
<% if (processRoot != null) { %>
<console:listView service="com.garderen.as.ui.serviceprovider.workflow.WorkflowServiceProvider" rootPath="<%= processRoot %>" logicalPath="<%= processRoot %>"
	requestParametersAttributeName="WF_PROCESS_REQ_PARAMS_KEY" multiselect="true" displaySelectors="true" enableAssetSelectors="true" displayAssets="true" displayToolbar="true" includeForm="true"/>
<% } %>
</body></html>
