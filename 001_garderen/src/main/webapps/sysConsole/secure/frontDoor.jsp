<%-- The system console's entry page (named by the code as the console's front door): its list actions. --%><%@ page contentType="text/html; charset=UTF-8" %><html><body>
<ul>
<li><a href="<%= request.getContextPath() %>/secure/omnibus/listOp.do<%= request.getQueryString() == null ? "" : "?" + request.getQueryString() %>">/secure/omnibus/listOp.do</a></li>
<li><a href="<%= request.getContextPath() %>/secure/changepending/listChangePending.do<%= request.getQueryString() == null ? "" : "?" + request.getQueryString() %>">/secure/changepending/listChangePending.do</a></li>
<li><a href="<%= request.getContextPath() %>/secure/sharedaction/listSharedAction.do<%= request.getQueryString() == null ? "" : "?" + request.getQueryString() %>">/secure/sharedaction/listSharedAction.do</a></li>
<li><a href="<%= request.getContextPath() %>/secure/omnibusOperations.do<%= request.getQueryString() == null ? "" : "?" + request.getQueryString() %>">/secure/omnibusOperations.do</a></li>
</ul>
</body></html>
