<%-- This context's form page (the input of its form actions): hands the action's form bean to the console's form page. --%><%@ page import="org.apache.struts.action.Action, org.apache.struts.action.ActionMapping" %><%
ActionMapping m = (ActionMapping) request.getAttribute(Action.MAPPING_KEY);
if (m != null && m.getAttribute() != null) {
	request.setAttribute("consoleFormBean", "session".equals(m.getScope()) ? session.getAttribute(m.getAttribute()) : request.getAttribute(m.getAttribute()));
}
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/form.jsp").include(request, response);
%>
