<%-- A property page (PropertyPageAction's input): the page kept in the session under its mapping's attribute, a
     tab per sheet (command "switch" to its index), the selected sheet's JSP (sheet context and path), the page's
     buttons (their commands) and the hidden token, command, from and to fields the action reads; a
     popup command's button (PopAction) opens PropertyPageActionDispatcher. --%><%@ page contentType="text/html; charset=UTF-8"
 import="com.garderen.as.ui.common.property.BasePropertySheet, com.garderen.as.ui.common.property.PropertyPage, com.garderen.as.ui.common.property.PropertyPageButton, com.garderen.as.ui.common.util.session.VgnSession, com.garderen.as.ui.common.util.session.VgnSessionMgr, java.util.Iterator, org.apache.struts.action.Action, org.apache.struts.action.ActionMapping, org.apache.struts.util.ResponseUtils" %><%@ taglib uri="garderen-common" prefix="common" %><%
ActionMapping mapping = (ActionMapping) request.getAttribute(Action.MAPPING_KEY);
VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
PropertyPage ppage = (mapping == null || vgnSession == null) ? null : (PropertyPage) vgnSession.getAttribute(mapping.getAttribute());
if (ppage == null && mapping != null) {
	ppage = (PropertyPage) session.getAttribute(mapping.getAttribute());
}
BasePropertySheet sheet = (BasePropertySheet) request.getAttribute("selectedSheet");
String transKey = (String) request.getAttribute("ui.common.property.TransactionalToken");
%><html>
<head><title><%= ppage == null || ppage.getWindowTitle() == null ? "" : ResponseUtils.filter(ppage.getWindowTitle()) %></title>
<script type="text/javascript">
// a popup command's button (PropertyPageAdaptor.POPUP_JS_DISPATCHER): opens the dispatcher's URL with what
// PropertyPageActionDispatcher reads, the console session's key, the page's key in it and whether the page is dirty
function PopAction(url, features, width, height) {
	var f = document.forms.propertyPageForm;
	window.open(url + '&vgnSessionKey=' + encodeURIComponent(f.<%= VgnSessionMgr.VGN_SESSION_KEY %>.value)
		+ '&propertyPageKey=' + encodeURIComponent('<%= mapping == null ? "" : ResponseUtils.filter(mapping.getAttribute()) %>')
		+ '&isDirty=' + (f.dirty ? f.dirty.value : 'false'), '', 'width=' + width + ',height=' + height + (features ? ',' + features : ''));
}
</script></head>
<body>
<common:transfer makeActive="true"/>
<jsp:include page="/secure/common/errors.jsp"/>
<% if (ppage != null) { %>
<form name="propertyPageForm" method="post" action="<%= request.getContextPath() + mapping.getPath() %>.do"<%= sheet != null && sheet.isMultipart() ? " enctype=\"multipart/form-data\"" : "" %>>
<input type="hidden" name="token" value="<%= ResponseUtils.filter(ppage.getToken()) %>"/>
<input type="hidden" name="<%= VgnSessionMgr.VGN_SESSION_KEY %>" value="<%= ResponseUtils.filter(VgnSessionMgr.getSessionKey(request)) %>"/>
<% if (transKey != null) { %><input type="hidden" name="<%= ResponseUtils.filter(transKey) %>" value="<%= ResponseUtils.filter((String) request.getAttribute(transKey)) %>"/><% } %>
<input type="hidden" name="cmd" value=""/>
<input type="hidden" name="from" value="<%= ppage.getSelected() %>"/>
<input type="hidden" name="to" value="<%= ppage.getSelected() %>"/>
<% if (ppage.getObjectName() != null) { %><h2><%= ResponseUtils.filter(ppage.getObjectName()) %></h2><% } %>
<ul class="sheets"><% for (int i = 0; i < ppage.getSheetCount(); i++) {
	BasePropertySheet s = (BasePropertySheet) ppage.getSheet(i); %>
<li><a href="#" onclick="var f=document.forms.propertyPageForm;f.cmd.value='switch';f.to.value='<%= i %>';f.submit();return false;"><%= ResponseUtils.filter(s.getSheetName() == null ? String.valueOf(i) : s.getSheetName()) %></a></li><% } %></ul>
<% if (sheet != null && sheet.getSheetPath() != null) { %><div class="sheet"><common:include context="<%= sheet.getSheetContext() %>" path="<%= sheet.getSheetPath() %>" flush="true"/></div><% } %>
<div class="buttons"><% for (Iterator it = ppage.getButtonList().iterator(); it.hasNext();) {
	PropertyPageButton b = (PropertyPageButton) it.next();
	if (!b.isVisible()) continue; %>
<input type="button" value="<%= ResponseUtils.filter(b.getLabel()) %>"<%= b.isEnabled() ? "" : " disabled=\"disabled\"" %> onclick="<%= b.getOnclick() != null ? ResponseUtils.filter(b.getOnclick()) : "var f=document.forms.propertyPageForm;f.cmd.value='" + ResponseUtils.filter(b.getCommand()) + "';f.submit();" %>"/>
<% } %></div>
</form>
<% } %>
</body>
</html>
