<%-- The background operations (forward "omnibusOperations" of /secure/omnibusOperations): the errors, and the asset
     table OmnibusOperationsAction keeps in the session (omnibusOperationsTableId, container boUserObject) as a list
     view with its operations' buttons. --%><%@ page contentType="text/html; charset=UTF-8" %><%@ taglib uri="garderen-console" prefix="console" %><%
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/errors.jsp").include(request, response);
%>
<console:listView service="com.garderen.as.ui.serviceprovider.common.assettable.AssetTableServiceProvider" rootPath="/" logicalPath="/boUserObject"
	requestParametersAttributeName="omnibusOperationsTableId" multiselect="true" displaySelectors="true" enableAssetSelectors="true" displayAssets="true" displayToolbar="true" includeForm="true"/>
</body></html>
