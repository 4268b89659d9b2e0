<%-- listChangePending: page of /secure/changepending/listChangePending; forms for the actions it leads to. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "changePendingList";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
<form method="post" action="<%= request.getContextPath() %>/secure/changepending/propertiesChangePending.do">
<label>changePendingId <input type="text" name="changePendingId" value="<%= request.getAttribute("changePendingId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("changePendingId"))) %>"/></label>
<input type="submit" value="/secure/changepending/propertiesChangePending.do"/>
</form>
</body></html>
