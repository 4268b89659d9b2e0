<%-- confirmWfDelete: page of /secure/importDefinition; forms for the actions it leads to. --%><%@ page contentType="text/html; charset=UTF-8" import="com.garderen.as.ui.common.util.session.VgnSessionMgr, org.apache.struts.action.Action, org.apache.struts.action.ActionMapping, org.apache.struts.util.ResponseUtils" %><%
request.setAttribute("consoleViewShow", "confirmDeleteUrl");
ActionMapping mapping = (ActionMapping) request.getAttribute(Action.MAPPING_KEY);
if (mapping != null && mapping.getAttribute() != null) {
	request.setAttribute("consoleFormBean", "session".equals(mapping.getScope()) ? session.getAttribute(mapping.getAttribute()) : request.getAttribute(mapping.getAttribute()));
}
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/view.jsp").include(request, response);
%>
<form method="post" action="<%= request.getContextPath() %>/secure/replaceDefinition.do">
<label>CancelReplaceAction <input type="text" name="CancelReplaceAction" value="<%= request.getAttribute("CancelReplaceAction") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("CancelReplaceAction"))) %>"/></label>
<input type="hidden" name="VgnSessionKey" value="<%= ResponseUtils.filter(String.valueOf(VgnSessionMgr.getSessionKey(request))) %>"/>
<input type="submit" value="/secure/replaceDefinition.do"/>
</form>
</body></html>
