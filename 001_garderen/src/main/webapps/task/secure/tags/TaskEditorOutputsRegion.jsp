<%-- The task editor's outputs region (TaskEditorOutputsTag includes it with the task's outputs): a field per output
     under its control name, as TaskEditorFinishTaskAction reads them (a date output as its DATE_ and TIME_ fields,
     TaskEditorOutputForm's patterns). --%><%@ page
 import="com.garderen.as.ui.serviceprovider.task.struts.form.TaskEditorOutputForm, java.text.SimpleDateFormat, java.util.Collection, java.util.Date, java.util.Iterator, org.apache.struts.util.ResponseUtils" %><%
Collection outputs = (Collection) request.getAttribute("TaskEditorOutputsRegionReqParam");
if (outputs != null) { %><table class="outputs"><%
	for (Iterator it = outputs.iterator(); it.hasNext();) {
		TaskEditorOutputForm output = (TaskEditorOutputForm) it.next();
		String control = ResponseUtils.filter(output.getOutputControlName());
		Object value = output.getValue();
%><tr><td><label for="<%= control %>"><%= ResponseUtils.filter(output.getName()) %></label></td><td><%
		if (output.getType() != null && output.getType().isBooleanType()) {
			%><input type="checkbox" id="<%= control %>" name="<%= control %>" value="true"<%= "true".equals(String.valueOf(value)) ? " checked=\"checked\"" : "" %>/><%
		} else if (output.getType() != null && output.getType().isDatetimeType()) {
			Date d = value instanceof Date ? (Date) value : null;
			%><input type="text" name="<%= TaskEditorOutputForm.DATE_PREFIX + control %>" value="<%= d == null ? "" : new SimpleDateFormat(TaskEditorOutputForm.DATE_FORMAT_PATTERN).format(d) %>"/>
<input type="text" name="<%= TaskEditorOutputForm.TIME_PREFIX + control %>" value="<%= d == null ? "" : new SimpleDateFormat(TaskEditorOutputForm.TIME_FORMAT_PATTERN).format(d) %>"/><%
		} else {
			%><input type="text" id="<%= control %>" name="<%= control %>" value="<%= value == null ? "" : ResponseUtils.filter(String.valueOf(value)) %>"/><%
		} %></td><td><%= ResponseUtils.filter(output.getDescription() == null ? "" : output.getDescription()) %></td></tr><%
	} %></table><%
} %>
