<%-- The console frame: the menu bar (view template of the menu bar, EnhancedMenuBarTag) and the list view of
     the service provider's container that spfSPId and spfLP name (ListViewTag; spfLP and the label path spfLPL, when
     absent, are the tag's root "/", as the menu bar's links give spfLP only); without them the home page. Below the
     content repository's lists (the root and each project), the search bar: the same container's list view carrying
     the advanced-search toolbar (SpfMsg 32), its toolbar alone (renderListView.jsp, consoleListViewToolbarOnly), whose
     button calls invokeAdvancedSearch(); then the simple search's form. A user without capabilities is logged out first
     (VgnCheckCapabilitiesTag); the frame links the logout page. --%><%@ page contentType="text/html; charset=UTF-8" errorPage="/secure/common/errorpage.jsp" import="com.garderen.as.ui.common.taglib.VgnCheckCapabilitiesTag, com.garderen.as.ui.console.ConsoleMsg, com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryServiceProvider, com.garderen.as.ui.serviceprovider.search.SearchConstants, com.garderen.as.ui.spf.RequestParameters, com.garderen.as.ui.spf.SpfMsg, com.garderen.util.VgnLocale" %><%@ taglib uri="garderen-console" prefix="console" %><%@ taglib uri="garderen-common" prefix="common" %><console:checkCapabilities/><%
if (request.getAttribute(VgnCheckCapabilitiesTag.LOGOUT_ERR_STRING) != null) return;
String spId = request.getParameter("spfSPId");
%><html>
<head><title><%= ConsoleMsg.getMsgObject(ConsoleMsg.TXT_LBL_CONSOLE_TITLE).localize(VgnLocale.getLocale(request)) %></title>
<script type="text/javascript">
// the search provider's toolbar button (SearchServiceProvider.getAdvancedSearchToolbarButton)
function invokeAdvancedSearch() { window.open('/searchsp/secure/advancedSearchProcess.do', 'advancedSearch'); }
</script></head>
<body>
<common:transfer makeActive="true"/>
<div id="menubar"><console:enhancedMenuBar/> <a href="<%= request.getContextPath() %>/logout.jsp"><%= ConsoleMsg.getMsgObject(ConsoleMsg.TXT_LOGOUT).localize(VgnLocale.getLocale(request)) %></a></div>
<div id="listview">
<% if (spId == null || spId.length() == 0) { %><jsp:include page="/secure/home.jsp"/><% } else { %>
<console:listView service="<%= spId %>" logicalPath="<%= request.getParameter(\"spfLP\") == null ? \"/\" : request.getParameter(\"spfLP\") %>" logicalLabelPath="<%= request.getParameter(\"spfLPL\") == null ? \"/\" : request.getParameter(\"spfLPL\") %>"/>
<% if (ContentRepositoryServiceProvider.class.getName().equals(spId)) {
RequestParameters searchParams = new RequestParameters();
searchParams.setToolbarTemplateNames(new String[] { SpfMsg.getMsgObject(SpfMsg.TXT_TOKEN_CONTENT_REPOSITORY_HIERARCHIAL_BROWSER_TEMPLATE).localize(request.getLocale()) });
request.setAttribute("searchParams", searchParams);
request.setAttribute("consoleListViewToolbarOnly", Boolean.TRUE); %>
<console:listView name="search" service="<%= spId %>" requestParametersAttributeName="searchParams" logicalPath="<%= request.getParameter(\"spfLP\") == null ? \"/\" : request.getParameter(\"spfLP\") %>" logicalLabelPath="<%= request.getParameter(\"spfLPL\") == null ? \"/\" : request.getParameter(\"spfLPL\") %>"
	displayPath="false" displayAssets="false" displaySelectors="false" includeForm="false" displayPagination="false"/>
<% request.removeAttribute("consoleListViewToolbarOnly"); } } %>
</div>
<form name="<%= SearchConstants.SIMPLE_BEAN_NAME %>" method="post" action="<%= SearchConstants.SIMPLE_SEARCH_ACTION %>"><input type="text" name="query"/></form>
</body>
</html>
