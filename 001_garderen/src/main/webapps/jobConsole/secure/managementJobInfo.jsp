<%-- managementJobInfo: page of /secure/loadMgmtJobInfo; forms for the actions it leads to. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "mgmtInfo";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
<form method="post" action="<%= request.getContextPath() %>/secure/loadMgmtJobInfo.do">
<label>managementJobOp <input type="text" name="managementJobOp" value="<%= request.getAttribute("managementJobOp") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("managementJobOp"))) %>"/></label>
<input type="submit" value="/secure/loadMgmtJobInfo.do"/>
</form>
</body></html>
