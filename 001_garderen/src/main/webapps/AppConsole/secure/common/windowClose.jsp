<%-- Closes the pop-up window an action ran in, reloading or submitting its opener as the action's
     WindowControlBean says (a properties command: the opener's property page runs it, its sheet marked dirty when the
     bean says so; without a command the opener's page is only marked dirty, as after an ACL's settings, so its OK stores them). The version dialogs set no bean; they name the button that closed them in the request
     attribute CmdButton, and their OK refreshes the opener's property page. An action that ends here with errors (Struts' ActionErrors saved on the request) shows them instead, and the window
     stays. --%><%@ page import="com.garderen.as.ui.common.WindowControlBean" %><%
WindowControlBean wcb = WindowControlBean.getBean(request);
if ("ok".equals(request.getAttribute("CmdButton"))) wcb.setPropertiesCommand("refresh");
if (request.getAttribute(org.apache.struts.action.Action.ERROR_KEY) instanceof org.apache.struts.action.ActionErrors) {
%><html><body><jsp:include page="/secure/common/errors.jsp"/></body></html><%
	return;
}
%><html><head><script type="text/javascript">
var w = window.opener;
if (w && !w.closed) {
<% if (wcb.isSubmitParentForm()) { %>	if (w.document.forms.length > 0) { w.document.forms[0].submit(); }
<% } else if (wcb.isReload() || wcb.isReloadParent()) { %>	w.location.reload();
<% } else if (wcb.getPropertiesCommand() != null) { %>	var f = w.document.forms.propertyPageForm;
	if (f) { <% if (wcb.getPropertiesDirty()) { %>if (f.dirty) { f.dirty.value = 'true'; } <% } %>f.cmd.value = '<%= org.apache.struts.util.ResponseUtils.filter(wcb.getPropertiesCommand()) %>'; f.submit(); }
<% } else if (wcb.getPropertiesDirty()) { %>	var f = w.document.forms.propertyPageForm;
	if (f && f.dirty) { f.dirty.value = 'true'; }
<% } if (wcb.isCloseParent()) { %>	w.close();
<% } %>}
window.close();
</script></head><body></body></html>
