<%-- The add-note page (TaskEditorLoadAddNoteAction and TaskEditorLoadRejectItemsAction, forward "success"): the
     titles and prompt the action gives, and the note form (task id, note text) posting to the action it names. --%><%@ page contentType="text/html; charset=UTF-8"
 import="com.garderen.as.ui.serviceprovider.task.struts.form.TaskEditorAddNoteForm, org.apache.struts.util.ResponseUtils" %><%
TaskEditorAddNoteForm noteForm = (TaskEditorAddNoteForm) request.getAttribute("taskEditorAddNoteForm");
String windowTitle = (String) request.getAttribute("windowTitle");
String headerTitle = (String) request.getAttribute("headerTitle");
String prompt = (String) request.getAttribute("prompt");
String noteAction = (String) request.getAttribute("action");
%><html><head><title><%= windowTitle == null ? "" : ResponseUtils.filter(windowTitle) %></title></head><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/errors.jsp").include(request, response);
%>
<% if (headerTitle != null) { %><h2><%= ResponseUtils.filter(headerTitle) %></h2><% } %>
<% if (prompt != null) { %><p><%= ResponseUtils.filter(prompt) %></p><% } %>
<% if (noteAction != null && noteForm != null) { %>
<form method="post" action="<%= ResponseUtils.filter(noteAction) %>">
<input type="hidden" name="taskId" value="<%= ResponseUtils.filter(noteForm.getTaskId()) %>"/>
<textarea name="noteText"><%= noteForm.getNoteText() == null ? "" : ResponseUtils.filter(noteForm.getNoteText()) %></textarea>
<input type="submit" value="<%= ResponseUtils.filter(noteAction) %>"/>
</form>
<% } %>
</body></html>
