<%-- The hierarchy browser (SPFHierarchyBrowserDrivenAction): the list view of the provider and path its parameters
     name, with selectors, in a form posted back to the calling action (hb_formAction) with its reentrancy id and the
     console session's key (VgnSessionKey); the cancel button posts SPFHBDA_action=cancel. A container in the list opens
     in this browser (this page with its parameters and the container's path). An action that fails after the browser
     (its getErrorActionForward shows the browser again) has its errors listed above the list. --%><%@ page contentType="text/html; charset=UTF-8" errorPage="/secure/common/errorpage.jsp" import="com.garderen.as.ui.spf.SpfMsg, org.apache.struts.util.ResponseUtils" %><%@ taglib uri="garderen-console" prefix="console" %><%@ taglib uri="garderen-common" prefix="common" %><%
String[] passed = { "hb_reentrancy", "spfSPId", "spfRP", "spfRPL", "hb_requestParamName" };
%><html><head><title><%= ResponseUtils.filter(String.valueOf(request.getParameter("hb_title"))) %></title></head>
<body>
<common:transfer makeActive="true"/>
<jsp:include page="/secure/common/errors.jsp"/>
<form name="hierarchyBrowserForm" method="post" action="<%= ResponseUtils.filter(request.getParameter("hb_formAction")) %>">
<% for (int i = 0; i < passed.length; i++) if (request.getParameter(passed[i]) != null) { %><input type="hidden" name="<%= passed[i] %>" value="<%= ResponseUtils.filter(request.getParameter(passed[i])) %>"/><% } %>
<input type="hidden" name="spfLP" value="<%= ResponseUtils.filter(String.valueOf(request.getParameter("spfLP"))) %>"/>
<input type="hidden" name="spfLPL" value="<%= ResponseUtils.filter(String.valueOf(request.getParameter("spfLPL"))) %>"/>
<input type="hidden" name="SPFHBDA_action" value=""/>
<% String vgnKey = com.garderen.as.ui.common.util.session.VgnSessionMgr.getSessionKey(request); if (vgnKey.length() > 0) { %><input type="hidden" name="<%= com.garderen.as.ui.common.util.session.VgnSessionMgr.VGN_SESSION_KEY %>" value="<%= ResponseUtils.filter(vgnKey) %>"/><% } %>
<% // a container opens in this browser: this page with its parameters, the container's provider and path
StringBuffer containerURL = new StringBuffer(request.getContextPath() + "/secure/common/hierarchyBrowser.jsp");
for (java.util.Enumeration names = request.getParameterNames(); names.hasMoreElements();) {
	String name = (String) names.nextElement();
	if (name.startsWith("hb_") || name.equals("spfRP") || name.equals("spfRPL") || name.equals("multiselect") || name.equals(com.garderen.as.ui.common.util.session.VgnSessionMgr.VGN_SESSION_KEY))
		containerURL.append(containerURL.indexOf("?") < 0 ? '?' : '&').append(name).append('=').append(java.net.URLEncoder.encode(request.getParameter(name), "UTF-8"));
}
request.setAttribute("consoleListViewContainerURL", containerURL.toString()); %>
<console:listView service="<%= request.getParameter(\"spfSPId\") %>" rootPath="<%= request.getParameter(\"spfRP\") %>" rootLabelPath="<%= request.getParameter(\"spfRPL\") %>"
	logicalPath="<%= request.getParameter(\"spfLP\") == null ? \"/\" : request.getParameter(\"spfLP\") %>" logicalLabelPath="<%= request.getParameter(\"spfLPL\") == null ? \"/\" : request.getParameter(\"spfLPL\") %>"
	multiselect="<%= Boolean.valueOf(request.getParameter(\"multiselect\")).booleanValue() %>" displaySelectors="true" includeForm="false"
	enableContainerSelectors="<%= Boolean.valueOf(request.getParameter(\"hb_enableContainerSelectors\")).booleanValue() %>" enableAssetSelectors="<%= Boolean.valueOf(request.getParameter(\"hb_enableAssetSelectors\")).booleanValue() %>"
	displayAssets="<%= Boolean.valueOf(request.getParameter(\"hb_displayAssets\")).booleanValue() %>" linkAssets="<%= Boolean.valueOf(request.getParameter(\"hb_linkAssets\")).booleanValue() %>"/>
<input type="submit" value="<%= SpfMsg.getMsgObject(SpfMsg.TXT_LBL_BTN_OK).localize(request.getLocale()) %>"/>
<input type="submit" value="<%= SpfMsg.getMsgObject(SpfMsg.TXT_LBL_BTN_CANCEL).localize(request.getLocale()) %>" onclick="this.form.SPFHBDA_action.value='cancel';"/>
</form>
</body></html>
