<%-- The content repository browser of a workflow payload (forward "contentRepositoryForm" of
     /secure/payloadRenderBrowser and /secure/contentRepositoryBrowser): the errors, the content repository as a list
     view with selectors (the request parameters the action keeps), posted with the property page's id to
     /secure/contentRepositoryBrowser.do as cmdOK, cmdApply or cmdCancel; a project in the list opens in this browser
     (/secure/payloadRenderBrowser.do with the property page's id, the session key and its path). --%><%@ page contentType="text/html; charset=UTF-8"
 import="org.apache.struts.util.ResponseUtils" %><%@ taglib uri="garderen-console" prefix="console" %><%
String browsePath = request.getParameter("spfLP") == null ? "/" : request.getParameter("spfLP");
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/errors.jsp").include(request, response);
%>
<form method="post" action="<%= request.getContextPath() %>/secure/contentRepositoryBrowser.do">
<input type="hidden" name="propertyPageId" value="<%= request.getParameter("propertyPageId") == null ? "" : ResponseUtils.filter(request.getParameter("propertyPageId")) %>"/>
<input type="hidden" name="<%= com.garderen.as.ui.common.util.session.VgnSessionMgr.VGN_SESSION_KEY %>" value="<%= ResponseUtils.filter(com.garderen.as.ui.common.util.session.VgnSessionMgr.getSessionKey(request)) %>"/>
<% request.setAttribute("consoleListViewContainerURL", request.getContextPath() + "/secure/payloadRenderBrowser.do?propertyPageId="
	+ java.net.URLEncoder.encode(request.getParameter("propertyPageId") == null ? "" : request.getParameter("propertyPageId"), "UTF-8")
	+ "&" + com.garderen.as.ui.common.util.session.VgnSessionMgr.VGN_SESSION_KEY + "=" + java.net.URLEncoder.encode(com.garderen.as.ui.common.util.session.VgnSessionMgr.getSessionKey(request), "UTF-8")); %>
<console:listView service="com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryServiceProvider" rootPath="/" logicalPath="<%= browsePath %>"
	requestParametersAttributeName="reqParams" multiselect="true" displaySelectors="true" enableAssetSelectors="true" displayAssets="true" includeForm="false"/>
<input type="submit" name="cmdOK" value="cmdOK"/> <input type="submit" name="cmdApply" value="cmdApply"/> <input type="submit" name="cmdCancel" value="cmdCancel"/>
</form>
</body></html>
