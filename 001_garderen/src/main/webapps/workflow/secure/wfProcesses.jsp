<%-- The workflow processes of an object in one state (forward "success" of /secure/getWfProcessesForMO<State>): the
     title, the four states' actions (their buttons' labels, with the key of the console session the action keeps the
     object in), and the workflow provider's processes in the container the action's root path names (the
     VgnProcesses_<state> container), filtered by its request parameters (WF_PROCESS_* request attributes); a list the provider cannot build (an id that is
     none) shows the error page. --%><%@ page contentType="text/html; charset=UTF-8" errorPage="/secure/common/errorpage.jsp"
 import="com.garderen.as.ui.common.util.session.VgnSessionMgr, com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg, org.apache.struts.util.ResponseUtils" %><%@ taglib uri="garderen-console" prefix="console" %><%
String processRoot = (String) request.getAttribute("WF_PROCESS_ROOT_PATH_KEY");
String processTitle = (String) request.getAttribute("WF_PROCESS_WINDOW_TITLE_KEY");
String[] processStates = { "Started", "Completed", "Cancelled", "Terminated" };
String[] stateLabels = { ServiceProviderWorkflowMsg.TXT_LBL_BTN_STARTED, ServiceProviderWorkflowMsg.TXT_LBL_BTN_COMPLETED, ServiceProviderWorkflowMsg.TXT_LBL_BTN_CANCELLED, ServiceProviderWorkflowMsg.TXT_LBL_BTN_TERMINATED };
%><html><head><title><%= processTitle == null ? "" : ResponseUtils.filter(processTitle) %></title></head><body>
<jsp:include page="/secure/common/errors.jsp"/>
<ul><% for (int i = 0; i < processStates.length; i++) { %><li><a href="<%= ResponseUtils.filter(VgnSessionMgr.addKeyToURL(request, request.getContextPath() + "/secure/getWfProcessesForMO" + processStates[i] + ".do")) %>"><%= ResponseUtils.filter(ServiceProviderWorkflowMsg.getMsgObject(stateLabels[i]).localize(request.getLocale())) %></a></li><% } %></ul>
<% if (processRoot != null) { %>
<console:listView service="com.garderen.as.ui.serviceprovider.workflow.WorkflowServiceProvider" rootPath="<%= processRoot %>" logicalPath="/"
	requestParametersAttributeName="WF_PROCESS_REQ_PARAMS_KEY" multiselect="true" displaySelectors="true" enableAssetSelectors="true" displayAssets="true" displayToolbar="true" includeForm="true"/>
<% } %>
</body></html>
