<%-- Closes the pop-up window an action ran in, reloading or submitting its opener as the action's
     WindowControlBean says. --%><%@ page import="com.garderen.as.ui.common.WindowControlBean" %><%
WindowControlBean wcb = WindowControlBean.getBean(request);
%><html><head><script type="text/javascript">
var w = window.opener;
if (w && !w.closed) {
<% if (wcb.isSubmitParentForm()) { %>	if (w.document.forms.length > 0) { w.document.forms[0].submit(); }
<% } else if (wcb.isReload() || wcb.isReloadParent()) { %>	w.location.reload();
<% } if (wcb.isCloseParent()) { %>	w.close();
<% } %>}
window.close();
</script></head><body></body></html>
