<%-- jobResourceInfo: page of /secure/loadJobResourceInfo; forms for the actions it leads to. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "jri,wasActionPerformed";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
<form method="post" action="<%= request.getContextPath() %>/secure/loadJobResourceInfo.do">
<label>jobResourceAction <input type="text" name="jobResourceAction" value="<%= request.getAttribute("jobResourceAction") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("jobResourceAction"))) %>"/></label>
<input type="submit" value="/secure/loadJobResourceInfo.do"/>
</form>
</body></html>
