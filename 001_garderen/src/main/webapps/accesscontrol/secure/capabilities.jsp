<%-- capabilities: forward "success" of /secure/user/addCapabilities and /secure/group/addCapabilities. The selected
     users' or groups' capabilities (AddCapabilityForm), each with a grant and a deny box named as
     CapabilitiesSettingsAction reads them ("grt_" or "dny_", the capability name, "##", the application name), and the
     object whose ACL settings they belong to, posted with the OK command (AccessControlMsg 23) to /secure/capabilitiesSettings. --%><%@ page contentType="text/html; charset=UTF-8"
 import="com.garderen.as.ui.accesscontrol.AccessControlMsg, com.garderen.as.ui.accesscontrol.struts.form.AddCapabilityForm, com.garderen.as.ui.accesscontrol.struts.form.CapabilityForm, com.garderen.as.ui.common.util.session.VgnSessionMgr, com.garderen.util.VgnLocale, java.util.Iterator, org.apache.struts.action.Action, org.apache.struts.action.ActionMapping, org.apache.struts.util.ResponseUtils" %><%
ActionMapping mapping = (ActionMapping) request.getAttribute(Action.MAPPING_KEY);
AddCapabilityForm caps = mapping == null ? null : (AddCapabilityForm) request.getAttribute(mapping.getAttribute());
String objectId = request.getParameter("objectId");
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/errors.jsp").include(request, response);
%>
<form name="addCapabilityForm" method="post" action="<%= request.getContextPath() %>/secure/capabilitiesSettings.do">
<input type="hidden" name="objectId" value="<%= objectId == null ? "" : ResponseUtils.filter(objectId) %>"/>
<input type="hidden" name="<%= VgnSessionMgr.VGN_SESSION_KEY %>" value="<%= ResponseUtils.filter(String.valueOf(VgnSessionMgr.getSessionKey(request))) %>"/>
<table class="capabilities"><%
if (caps != null && caps.getCapabilities() != null) for (Iterator it = caps.getCapabilities().iterator(); it.hasNext();) {
	CapabilityForm c = (CapabilityForm) it.next();
	String n = ResponseUtils.filter(c.getCapabilityName() + "##" + c.getApplicationName());
%><tr><td><%= ResponseUtils.filter(c.getApplicationName() + ":" + c.getCapabilityName()) %></td>
<td><input type="checkbox" name="grt_<%= n %>" value="true"<%= c.isGrant() ? " checked=\"checked\"" : "" %>/></td>
<td><input type="checkbox" name="dny_<%= n %>" value="true"<%= c.isDeny() ? " checked=\"checked\"" : "" %>/></td></tr><%
} %></table>
<input type="submit" name="command" value="<%= ResponseUtils.filter(AccessControlMsg.getMsgObject("23").localize(VgnLocale.getLocale(request))) %>"/>
</form>
</body></html>
