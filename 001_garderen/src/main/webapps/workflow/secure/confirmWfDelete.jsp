<%-- confirmWfDelete: page of /secure/importDefinition; forms for the actions it leads to. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "confirmDeleteUrl";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
<form method="post" action="<%= request.getContextPath() %>/secure/replaceDefinition.do">
<label>CancelReplaceAction <input type="text" name="CancelReplaceAction" value="<%= request.getAttribute("CancelReplaceAction") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("CancelReplaceAction"))) %>"/></label>
<input type="hidden" name="VgnSessionKey" value="<%= ResponseUtils.filter(String.valueOf(VgnSessionMgr.getSessionKey(request))) %>"/>
<input type="submit" value="/secure/replaceDefinition.do"/>
</form>
</body></html>
