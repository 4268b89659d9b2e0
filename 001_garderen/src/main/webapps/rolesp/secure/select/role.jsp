<%-- The role selection (forward "selectRoleForm" of the select actions): the errors, the
     authorization service provider's roles as a list with selectors (filtered by the request parameters the action
     kept as reqParams), posted with the property page's id to the action ShowSelectRoleAction names (request attribute formAction). --%><%@ page contentType="text/html; charset=UTF-8"
 import="org.apache.struts.util.ResponseUtils" %><%@ taglib uri="garderen-console" prefix="console" %><%
String selectAction = (String) request.getAttribute("formAction");
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/errors.jsp").include(request, response);
%>
<% if (selectAction != null) { %>
<form method="post" action="<%= request.getContextPath() + selectAction %>">
<input type="hidden" name="propertyPageId" value="<%= request.getParameter("propertyPageId") == null ? "" : ResponseUtils.filter(request.getParameter("propertyPageId")) %>"/>
<input type="hidden" name="<%= com.garderen.as.ui.common.util.session.VgnSessionMgr.VGN_SESSION_KEY %>" value="<%= ResponseUtils.filter(com.garderen.as.ui.common.util.session.VgnSessionMgr.getSessionKey(request)) %>"/>
<console:listView service="com.garderen.as.ui.serviceprovider.role.AuthServiceProvider" rootPath="/" logicalPath="/roles"
	requestParametersAttributeName="reqParams" multiselect="true" displaySelectors="true" enableAssetSelectors="true" displayAssets="true" includeForm="false"/>
<input type="submit" name="cmdOK" value="cmdOK"/> <input type="submit" name="cmdApply" value="cmdApply"/>
</form>
<% } %>
</body></html>
