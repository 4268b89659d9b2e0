<%-- The inputs of a workflow inputs sheet (WfProcessPropertyInputs: a definition's on the start page, a process's inputs
     and outputs on its property page), included by those sheets' pages after the sheet's own fields: one row each with
     the name, description, type and whether it is required, and the value in the field the sheet reads back (its
     getInputControlName; a date as DATE_ and TIME_ of it, in TaskEditorOutputForm's patterns), disabled when read only. --%><%@ page import="com.garderen.as.ui.serviceprovider.workflow.struts.form.WfProcessPropertyInputs, com.garderen.as.ui.serviceprovider.workflow.struts.logic.WorkflowInputOutputData, com.garderen.as.ui.serviceprovider.task.struts.form.TaskEditorOutputForm, java.text.SimpleDateFormat, java.util.Date, java.util.List, org.apache.struts.util.ResponseUtils" %><%
Object sheet = request.getAttribute("selectedSheet");
if (sheet instanceof WfProcessPropertyInputs) {
	List inputs = ((WfProcessPropertyInputs) sheet).getInputs();
%><table class="inputs"><%
	for (int i = 0; inputs != null && i < inputs.size(); i++) {
		WorkflowInputOutputData d = (WorkflowInputOutputData) inputs.get(i);
		String n = ResponseUtils.filter(d.getInputControlName());
		Object v = d.getValue();
		String ro = d.isReadOnly() ? " disabled=\"disabled\"" : "";
%><tr><td><label for="<%= n %>"><%= ResponseUtils.filter(d.getName()) %></label></td><td><%= d.getDescription() == null ? "" : ResponseUtils.filter(d.getDescription()) %></td><td><%= ResponseUtils.filter(d.getTypeString()) %></td><td><%= d.isRequired() ? "*" : "" %></td><td><%
		if (d.getType().isDatetimeType()) {
			String ds = v instanceof Date ? new SimpleDateFormat(TaskEditorOutputForm.DATE_FORMAT_PATTERN).format((Date) v) : "";
			String ts = v instanceof Date ? new SimpleDateFormat(TaskEditorOutputForm.TIME_FORMAT_PATTERN).format((Date) v) : ""; %><input type="text" name="DATE_<%= n %>" value="<%= ds %>"<%= ro %> onchange="this.form.dirty.value='true'"/> <input type="text" name="TIME_<%= n %>" value="<%= ts %>"<%= ro %> onchange="this.form.dirty.value='true'"/><%
		} else if (d.getType().isBooleanType()) { %><input type="checkbox" id="<%= n %>" name="<%= n %>" value="true"<%= "true".equals(String.valueOf(v)) ? " checked=\"checked\"" : "" %><%= ro %> onchange="this.form.dirty.value='true'"/><%
		} else { %><input type="text" id="<%= n %>" name="<%= n %>" value="<%= v == null ? "" : ResponseUtils.filter(String.valueOf(v)) %>"<%= ro %> onchange="this.form.dirty.value='true'"/><% } %></td></tr><%
	}
%></table><%
}
%>
