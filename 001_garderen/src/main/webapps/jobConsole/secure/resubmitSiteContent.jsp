<%-- resubmitSiteContent: page of /secure/resubmitSiteContent; posts the re-enlist date (milliseconds, 0 for none) for the same site. --%><%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.action.Action, org.apache.struts.action.ActionMapping, org.apache.struts.util.ResponseUtils" %><%
request.setAttribute("consoleViewShow", "reEnlistIsAutoPublish,siteName,vgnAPReenlistActionForward");
ActionMapping mapping = (ActionMapping) request.getAttribute(Action.MAPPING_KEY);
if (mapping != null && mapping.getAttribute() != null) {
	request.setAttribute("consoleFormBean", "session".equals(mapping.getScope()) ? session.getAttribute(mapping.getAttribute()) : request.getAttribute(mapping.getAttribute()));
}
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/view.jsp").include(request, response);
%>
<form method="post" action="<%= request.getContextPath() %>/secure/resubmitSiteContent.do">
<label>reEnlistDateValue <input type="text" name="reEnlistDateValue" value=""/></label>
<input type="hidden" name="siteId" value="<%= request.getParameter("siteId") == null ? "" : ResponseUtils.filter(request.getParameter("siteId")) %>"/>
<input type="submit" value="/secure/resubmitSiteContent.do"/>
</form>
</body></html>
