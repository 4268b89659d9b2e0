<%-- This context's form page (the input of its form actions): hands the action's form bean to the console's form page,
     with the fields the version actions read: the object (vcmId) or version (verId) the dialog works on, and its post
     as versionSubCmd=close pressed OK (Submitter); a version's label as the dialog shows it (oldLabel), which its OK
     replaces. --%><%@ page import="com.garderen.as.ui.serviceprovider.version.struts.form.PropVersionForm, org.apache.struts.action.Action, org.apache.struts.action.ActionMapping" %><%
ActionMapping m = (ActionMapping) request.getAttribute(Action.MAPPING_KEY);
if (m != null && m.getAttribute() != null) {
	request.setAttribute("consoleFormBean", "session".equals(m.getScope()) ? session.getAttribute(m.getAttribute()) : request.getAttribute(m.getAttribute()));
}
java.util.Map hidden = new java.util.LinkedHashMap();
String[] keep = {"vcmId", "verId"};
for (int i = 0; i < keep.length; i++) {
	if (request.getParameter(keep[i]) != null) hidden.put(keep[i], request.getParameter(keep[i]));
}
Object bean = request.getAttribute("consoleFormBean");
if (bean instanceof PropVersionForm && ((PropVersionForm) bean).getLabel() != null) hidden.put("oldLabel", ((PropVersionForm) bean).getLabel());
hidden.put("versionSubCmd", "close");
hidden.put("Submitter", "OK");
request.setAttribute("consoleFormHidden", hidden);
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/form.jsp").include(request, response);
%>
