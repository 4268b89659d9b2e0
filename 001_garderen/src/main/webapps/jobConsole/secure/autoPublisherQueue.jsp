<%-- autoPublisherQueue: page of /secure/loadAutoPublisherQueue (the auto-publishers and their enlisted items); the form
     for the same action with the parameters it reads. --%><%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils" %><%
request.setAttribute("consoleViewShow", "autoPublisherMap,autoPublisherItems,autoPublisherId,numItems,showFailures");
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/view.jsp").include(request, response);
%>
<form method="post" action="<%= request.getContextPath() %>/secure/loadAutoPublisherQueue.do">
<label>autoPublisherId <input type="text" name="autoPublisherId" value="<%= request.getAttribute("autoPublisherId") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("autoPublisherId"))) %>"/></label>
<label>numItems <input type="text" name="numItems" value="<%= request.getAttribute("numItems") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("numItems"))) %>"/></label>
<label>showFailures <input type="text" name="showFailures" value="<%= request.getAttribute("showFailures") == null ? "" : ResponseUtils.filter(String.valueOf(request.getAttribute("showFailures"))) %>"/></label>
<input type="submit" value="/secure/loadAutoPublisherQueue.do"/>
</form>
</body></html>
