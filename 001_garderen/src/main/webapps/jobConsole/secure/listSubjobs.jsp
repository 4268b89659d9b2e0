<%-- listSubjobs: page of /secure/loadSubjobs; forms for the actions it leads to. --%><%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.action.Action, org.apache.struts.action.ActionMapping, org.apache.struts.util.ResponseUtils" %><%
request.setAttribute("consoleViewShow", "isAbortableArray,jobId,jobName,siteId,siteName,subjobList");
ActionMapping mapping = (ActionMapping) request.getAttribute(Action.MAPPING_KEY);
if (mapping != null && mapping.getAttribute() != null) {
	request.setAttribute("consoleFormBean", "session".equals(mapping.getScope()) ? session.getAttribute(mapping.getAttribute()) : request.getAttribute(mapping.getAttribute()));
}
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/view.jsp").include(request, response);
%>
<form method="post" action="<%= request.getContextPath() %>/secure/loadJobContents.do">
<label>jobId <input type="text" name="jobId" value="<%= request.getAttribute("jobId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("jobId"))) %>"/></label>
<label>jobName <input type="text" name="jobName" value="<%= request.getAttribute("jobName") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("jobName"))) %>"/></label>
<label>siteId <input type="text" name="siteId" value="<%= request.getAttribute("siteId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("siteId"))) %>"/></label>
<label>stageId <input type="text" name="stageId" value="<%= request.getAttribute("stageId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("stageId"))) %>"/></label>
<input type="submit" value="/secure/loadJobContents.do"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/secure/loadEndpointDetail.do">
<label>epId <input type="text" name="epId" value="<%= request.getAttribute("epId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("epId"))) %>"/></label>
<input type="submit" value="/secure/loadEndpointDetail.do"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/secure/processEndpointAbort.do">
<label>epId <input type="text" name="epId" value="<%= request.getAttribute("epId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("epId"))) %>"/></label>
<label>opName <input type="text" name="opName" value="<%= request.getAttribute("opName") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("opName"))) %>"/></label>
<input type="submit" value="/secure/processEndpointAbort.do"/>
</form>
</body></html>
