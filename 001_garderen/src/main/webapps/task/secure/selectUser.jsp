<%-- The user selection of a task reassignment (forward "selectUserForm" of /secure/launchSelectUser and
     /secure/selectUser): the errors, the search fields of SelectUserForm, the authorization provider's users as a list
     with selectors (filtered by the search the action keeps as reqParams), posted to /secure/selectUser.do: a search
     without a command, or cmdOK / cmdCancel. --%><%@ page contentType="text/html; charset=UTF-8"
 import="com.garderen.as.ui.serviceprovider.task.struts.form.SelectUserForm, org.apache.struts.util.ResponseUtils" %><%@ taglib uri="garderen-console" prefix="console" %><%
SelectUserForm userForm = (SelectUserForm) request.getAttribute("selectUserForm");
String[] searchFields = { "lastName", "firstName", "userName" };
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/errors.jsp").include(request, response);
%>
<form method="post" action="<%= request.getContextPath() %>/secure/selectUser.do">
<% if (userForm != null) { %><input type="hidden" name="taskPropertyPageId" value="<%= userForm.getTaskPropertyPageId() == null ? "" : ResponseUtils.filter(userForm.getTaskPropertyPageId()) %>"/>
<input type="hidden" name="isFromConsoleList" value="<%= userForm.getIsFromConsoleList() %>"/>
<input type="hidden" name="isFromPropertiesPage" value="<%= userForm.getIsFromPropertiesPage() %>"/>
<% } %><% for (int i = 0; i < searchFields.length; i++) { %><label><%= searchFields[i] %> <input type="text" name="<%= searchFields[i] %>" value="<%= request.getParameter(searchFields[i]) == null ? "" : ResponseUtils.filter(request.getParameter(searchFields[i])) %>"/></label>
<% } %><input type="submit" value="/secure/selectUser.do"/>
<console:listView service="com.garderen.as.ui.serviceprovider.role.AuthServiceProvider" rootPath="/" logicalPath="/users"
	requestParametersAttributeName="reqParams" multiselect="false" displaySelectors="true" enableAssetSelectors="true" displayAssets="true" includeForm="false"/>
<input type="submit" name="cmdOK" value="cmdOK"/> <input type="submit" name="cmdCancel" value="cmdCancel"/>
</form>
</body></html>
