<%-- The user search (forward "findUserForm" of /secure/find/user and /secure/find/user/search): the errors, the search
     fields of the form, posted to /secure/find/user/search.do, and the authorization provider's users as a list view
     filtered by the search FindUserAction keeps as reqParams. --%><%@ page contentType="text/html; charset=UTF-8"
 import="org.apache.struts.util.ResponseUtils" %><%@ taglib uri="garderen-console" prefix="console" %><%
String[] searchFields = "lastName,firstName,userName".split(",");
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/errors.jsp").include(request, response);
%>
<form method="post" action="<%= request.getContextPath() %>/secure/find/user/search.do">
<% for (int i = 0; i < searchFields.length; i++) { %><label><%= searchFields[i] %> <input type="text" name="<%= searchFields[i] %>" value="<%= request.getParameter(searchFields[i]) == null ? "" : ResponseUtils.filter(request.getParameter(searchFields[i])) %>"/></label>
<% } %><input type="submit" value="/secure/find/user/search.do"/>
</form>
<% if (request.getAttribute("reqParams") != null) { %>
<console:listView service="com.garderen.as.ui.serviceprovider.role.AuthServiceProvider" rootPath="/" logicalPath="/users"
	requestParametersAttributeName="reqParams" displaySelectors="false" displayAssets="true" displayToolbar="true" includeForm="true"/>
<% } %>
</body></html>
