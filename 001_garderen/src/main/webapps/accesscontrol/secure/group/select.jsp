<%-- The group selection of an ACL (forward "success" of /secure/group/selectAddGroup and /secure/group/add): the errors, the search fields of the form (groupName), the access-control service provider's groups as a list with
     selectors (filtered by the search the action kept as reqParams), posted with the object id to /secure/group/add.do with the
     command the action compares: search, OK or apply (AccessControlMsg 26, 23, 28, as the action localizes them). --%><%@ page contentType="text/html; charset=UTF-8"
 import="com.garderen.as.ui.accesscontrol.AccessControlMsg, org.apache.struts.util.ResponseUtils, com.garderen.util.VgnLocale" %><%@ taglib uri="garderen-console" prefix="console" %><%
String[] searchFields = "groupName".split(",");
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/errors.jsp").include(request, response);
%>
<form method="post" action="<%= request.getContextPath() %>/secure/group/add.do">
<input type="hidden" name="<%= com.garderen.as.ui.common.util.session.VgnSessionMgr.VGN_SESSION_KEY %>" value="<%= ResponseUtils.filter(com.garderen.as.ui.common.util.session.VgnSessionMgr.getSessionKey(request)) %>"/>
<input type="hidden" name="objectId" value="<%= request.getParameter("objectId") == null ? "" : ResponseUtils.filter(request.getParameter("objectId")) %>"/>
<% for (int i = 0; i < searchFields.length; i++) { %><label><%= searchFields[i] %> <input type="text" name="<%= searchFields[i] %>" value="<%= request.getParameter(searchFields[i]) == null ? "" : ResponseUtils.filter(request.getParameter(searchFields[i])) %>"/></label>
<% } %><input type="submit" name="command" value="<%= ResponseUtils.filter(AccessControlMsg.getMsgObject("26").localize(VgnLocale.getLocale(request))) %>"/>
<console:listView service="com.garderen.as.ui.accesscontrol.ACServiceProvider" rootPath="/" logicalPath="/groups"
	requestParametersAttributeName="reqParams" multiselect="true" displaySelectors="true" enableAssetSelectors="true" displayAssets="true" includeForm="false"/>
<input type="submit" name="command" value="<%= ResponseUtils.filter(AccessControlMsg.getMsgObject("23").localize(VgnLocale.getLocale(request))) %>"/>
<input type="submit" name="command" value="<%= ResponseUtils.filter(AccessControlMsg.getMsgObject("28").localize(VgnLocale.getLocale(request))) %>"/>
</form>
</body></html>
