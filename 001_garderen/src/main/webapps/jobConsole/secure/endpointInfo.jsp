<%-- endpointInfo: page of /secure/loadEndpointDetail; forms for the actions it leads to. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "epItem,infoString,opName,pageState,retryNum";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
<form method="post" action="<%= request.getContextPath() %>/secure/processEndpointState.do">
<label>epId <input type="text" name="epId" value="<%= request.getAttribute("epId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("epId"))) %>"/></label>
<label>infoString <input type="text" name="infoString" value="<%= request.getAttribute("infoString") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("infoString"))) %>"/></label>
<label>opName <input type="text" name="opName" value="<%= request.getAttribute("opName") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("opName"))) %>"/></label>
<label>pageState <input type="text" name="pageState" value="<%= request.getAttribute("pageState") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("pageState"))) %>"/></label>
<label>retryNum <input type="text" name="retryNum" value="<%= request.getAttribute("retryNum") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("retryNum"))) %>"/></label>
<input type="submit" value="/secure/processEndpointState.do"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/secure/processEndpointDiag.do">
<input type="submit" value="/secure/processEndpointDiag.do"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/secure/loadEndpointDiagInfo.do">
<input type="submit" value="/secure/loadEndpointDiagInfo.do"/>
</form>
</body></html>
