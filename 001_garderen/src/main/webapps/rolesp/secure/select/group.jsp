<%-- The group selection (forward "selectGroupForm" of the select actions): the errors, the
     authorization service provider's groups as a list with selectors (filtered by the request parameters the action
     kept as reqParams), posted with the property page's id to /secure/select/group/update.do; above it the search fields of
     the action's form, posted again to /secure/select/group.do. --%><%@ page contentType="text/html; charset=UTF-8"
 import="org.apache.struts.util.ResponseUtils" %><%@ taglib uri="garderen-console" prefix="console" %><%
String selectAction = "/secure/select/group/update.do";
String[] searchFields = "groupName".split(",");
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/errors.jsp").include(request, response);
%>
<form method="post" action="<%= request.getContextPath() %>/secure/select/group.do">
<input type="hidden" name="propertyPageId" value="<%= request.getParameter("propertyPageId") == null ? "" : ResponseUtils.filter(request.getParameter("propertyPageId")) %>"/>
<input type="hidden" name="<%= com.garderen.as.ui.common.util.session.VgnSessionMgr.VGN_SESSION_KEY %>" value="<%= ResponseUtils.filter(com.garderen.as.ui.common.util.session.VgnSessionMgr.getSessionKey(request)) %>"/>
<% for (int i = 0; i < searchFields.length; i++) { %><label><%= searchFields[i] %> <input type="text" name="<%= searchFields[i] %>" value="<%= request.getParameter(searchFields[i]) == null ? "" : ResponseUtils.filter(request.getParameter(searchFields[i])) %>"/></label>
<% } %><input type="submit" value="/secure/select/group.do"/>
</form>
<% if (selectAction != null) { %>
<form method="post" action="<%= request.getContextPath() + selectAction %>">
<input type="hidden" name="propertyPageId" value="<%= request.getParameter("propertyPageId") == null ? "" : ResponseUtils.filter(request.getParameter("propertyPageId")) %>"/>
<input type="hidden" name="<%= com.garderen.as.ui.common.util.session.VgnSessionMgr.VGN_SESSION_KEY %>" value="<%= ResponseUtils.filter(com.garderen.as.ui.common.util.session.VgnSessionMgr.getSessionKey(request)) %>"/>
<console:listView service="com.garderen.as.ui.serviceprovider.role.AuthServiceProvider" rootPath="/" logicalPath="/groups"
	requestParametersAttributeName="reqParams" multiselect="true" displaySelectors="true" enableAssetSelectors="true" displayAssets="true" includeForm="false"/>
<input type="submit" name="cmdOK" value="cmdOK"/> <input type="submit" name="cmdApply" value="cmdApply"/>
</form>
<% } %>
</body></html>
