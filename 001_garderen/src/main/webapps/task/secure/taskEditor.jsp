<%-- The default task editor (TaskEditorDefaultAction and the review actions, forward "success"): the task the
     action loaded (request attribute TaskFormBean) through the task editor's tags, the names of its payload's items, its outputs in a form that
     finishes the task, and the add-note page. --%><%@ page contentType="text/html; charset=UTF-8"
 import="com.garderen.as.ui.serviceprovider.task.struts.form.TaskFormBean, org.apache.struts.util.ResponseUtils" %><%@ taglib uri="garderen-task" prefix="task" %><%
TaskFormBean taskForm = (TaskFormBean) request.getAttribute(TaskFormBean.FORM_KEY);
%><html><body>
<%
request.setAttribute("consoleViewShow", "VgnTEBooleanOutput,VgnTECIType,VgnTECIPath");
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/view.jsp").include(request, response);
%>
<% if (taskForm != null) {
	String taskId = ResponseUtils.filter(taskForm.getTaskId()); %>
<task:taskEditorIndex name="TaskFormBean" scope="request"/>
<task:taskEditorDetails name="TaskFormBean" property="details" scope="request"/>
<task:taskEditorInputs name="TaskFormBean" property="inputs" scope="request"/>
<ul class="payload"><% for (java.util.Iterator it = taskForm.getPayloadItemNames().iterator(); it.hasNext();) { %><li><%= ResponseUtils.filter(String.valueOf(it.next())) %></li><% } %></ul>
<form method="post" action="<%= request.getContextPath() %>/secure/finishTask.do">
<input type="hidden" name="<%= TaskFormBean.TASK_ID_REQUEST_PARAM_KEY %>" value="<%= taskId %>"/>
<% if (request.getAttribute("VgnTEBooleanOutput") != null) { %><input type="hidden" name="VgnTEBooleanOutput" value="<%= ResponseUtils.filter((String) request.getAttribute("VgnTEBooleanOutput")) %>"/><% } %>
<task:taskEditorOutputs name="TaskFormBean" property="outputs" scope="request"/>
<input type="submit" value="/secure/finishTask.do"/>
</form>
<task:taskEditorNotes name="TaskFormBean" property="notes" scope="request"/>
<a href="<%= request.getContextPath() %>/secure/loadAddNote.do?<%= TaskFormBean.TASK_ID_REQUEST_PARAM_KEY %>=<%= taskId %>" target="_blank">/secure/loadAddNote.do</a>
<% } %>
</body></html>
