<%-- A background operation's report (forward "omnibusOpReport" of /secure/omnibusOpReport, ReportOmnibusOpAction): the
     errors, and the asset table of the operation's virtual actions that the action keeps in the session
     (OP_REPORT_REQ_PARAM, container the operation's id) as a list view. /secure/omnibusOpReloadReport sends its
     "opReport" here again through the action. --%><%@ page contentType="text/html; charset=UTF-8" import="com.garderen.as.ui.spf.URLAction, org.apache.struts.util.ResponseUtils" %><%@ taglib uri="garderen-console" prefix="console" %><%
String opId = URLAction.getSelectedIdFromRequest(request);
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/errors.jsp").include(request, response);
%>
<% if (opId.length() > 0) { %><console:listView service="com.garderen.as.ui.serviceprovider.common.assettable.AssetTableServiceProvider" rootPath="/" logicalPath="<%= \"/\" + opId %>"
	requestParametersAttributeName="OP_REPORT_REQ_PARAM" displayAssets="true" includeForm="true"/><% } %>
</body></html>
