<%-- endpointDiagnosticInfo: page of /secure/loadEndpointDiagInfo. --%><%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.action.Action, org.apache.struts.action.ActionMapping, org.apache.struts.util.ResponseUtils" %><%
request.setAttribute("consoleViewShow", "epItem,infoString,opName,pageState,retryNum");
ActionMapping mapping = (ActionMapping) request.getAttribute(Action.MAPPING_KEY);
if (mapping != null && mapping.getAttribute() != null) {
	request.setAttribute("consoleFormBean", "session".equals(mapping.getScope()) ? session.getAttribute(mapping.getAttribute()) : request.getAttribute(mapping.getAttribute()));
}
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/view.jsp").include(request, response);
%>
<form method="post" action="<%= request.getContextPath() %>/secure/processEndpointDiag.do">
<label>epId <input type="text" name="epId" value="<%= request.getAttribute("epId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("epId"))) %>"/></label>
<label>infoString <input type="text" name="infoString" value="<%= request.getAttribute("infoString") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("infoString"))) %>"/></label>
<label>opName <input type="text" name="opName" value="<%= request.getAttribute("opName") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("opName"))) %>"/></label>
<label>pageState <input type="text" name="pageState" value="<%= request.getAttribute("pageState") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("pageState"))) %>"/></label>
<label>retryNum <input type="text" name="retryNum" value="<%= request.getAttribute("retryNum") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("retryNum"))) %>"/></label>
<input type="submit" value="/secure/processEndpointDiag.do"/>
</form>
</body></html>
