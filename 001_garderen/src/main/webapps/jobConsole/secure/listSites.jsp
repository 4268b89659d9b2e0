<%-- listSites: page of /secure/loadSites; forms for the actions it leads to. --%><%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.action.Action, org.apache.struts.action.ActionMapping, org.apache.struts.util.ResponseUtils" %><%
request.setAttribute("consoleViewShow", "siteList");
ActionMapping mapping = (ActionMapping) request.getAttribute(Action.MAPPING_KEY);
if (mapping != null && mapping.getAttribute() != null) {
	request.setAttribute("consoleFormBean", "session".equals(mapping.getScope()) ? session.getAttribute(mapping.getAttribute()) : request.getAttribute(mapping.getAttribute()));
}
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/view.jsp").include(request, response);
%>
<form method="post" action="<%= request.getContextPath() %>/secure/loadJobs.do">
<label>siteId <input type="text" name="siteId" value="<%= request.getAttribute("siteId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("siteId"))) %>"/></label>
<label>siteName <input type="text" name="siteName" value="<%= request.getAttribute("siteName") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("siteName"))) %>"/></label>
<input type="submit" value="/secure/loadJobs.do"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/secure/pruneSite.do">
<label>maxJobs <input type="text" name="maxJobs" value="<%= request.getAttribute("maxJobs") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("maxJobs"))) %>"/></label>
<label>siteId <input type="text" name="siteId" value="<%= request.getAttribute("siteId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("siteId"))) %>"/></label>
<label>siteName <input type="text" name="siteName" value="<%= request.getAttribute("siteName") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("siteName"))) %>"/></label>
<input type="submit" value="/secure/pruneSite.do"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/secure/resubmitSiteContent.do">
<label>reEnlistDateValue <input type="text" name="reEnlistDateValue" value="<%= request.getAttribute("reEnlistDateValue") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("reEnlistDateValue"))) %>"/></label>
<label>siteId <input type="text" name="siteId" value="<%= request.getAttribute("siteId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("siteId"))) %>"/></label>
<input type="submit" value="/secure/resubmitSiteContent.do"/>
</form>
</body></html>
