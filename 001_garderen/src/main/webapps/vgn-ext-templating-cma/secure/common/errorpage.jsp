<%-- The templating console's error page (UIUtils.ERROR_PAGE_URI): the last error the controller kept in the
     session (UIUtils.LAST_ERROR). --%><%@ page contentType="text/html; charset=UTF-8"
 import="com.garderen.ext.templating.ui.UIUtils, org.apache.struts.util.ResponseUtils" %><%
Throwable lastError = (Throwable) session.getAttribute(UIUtils.LAST_ERROR);
%><html><body>
<% if (lastError != null) { %><p class="error"><%= ResponseUtils.filter(String.valueOf(lastError.getLocalizedMessage())) %></p><% } %>
</body></html>
