<%-- Renders the role map VgnRoleBasedLinkTag sets: each role's name and its home-page actions. --%><%@ page import="java.util.Iterator, java.util.Map" %><%
Map roleMap = (Map) request.getAttribute("spfRoleMap");
if (roleMap != null) {
	for (Iterator it = roleMap.entrySet().iterator(); it.hasNext();) {
		Map.Entry e = (Map.Entry) it.next();
%><div class="role"><h3><%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(e.getKey())) %></h3><%= e.getValue() %></div><%
	}
}
%>
