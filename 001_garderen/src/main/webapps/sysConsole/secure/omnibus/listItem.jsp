<%-- listItem: page of /secure/omnibus/listItem; forms for the actions it leads to. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "itemList,opId,opName";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
<form method="post" action="<%= request.getContextPath() %>/secure/omnibus/propertiesItem.do">
<label>itemId <input type="text" name="itemId" value="<%= request.getAttribute("itemId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("itemId"))) %>"/></label>
<input type="submit" value="/secure/omnibus/propertiesItem.do"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/secure/omnibus/retryItem.do">
<label>itemId <input type="text" name="itemId" value="<%= request.getAttribute("itemId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("itemId"))) %>"/></label>
<label>opId <input type="text" name="opId" value="<%= request.getAttribute("opId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("opId"))) %>"/></label>
<input type="submit" value="/secure/omnibus/retryItem.do"/>
</form>
</body></html>
