<%-- Property sheet /secure/sheets/versionList.jsp (VersionSheet): the console's sheet page, then the versions of the
     page's object as the version provider's container lists them, with its buttons (new version, properties): the
     sheet's doInit leaves the list's request parameters (the page as user object) in "reqParams"; the new-version button
     posts the page's form with the object's id (vcmId) and versionSubCmd=open, as NewVersionAction reads them. --%><%@ taglib uri="garderen-console" prefix="console" %><%
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/property/sheet.jsp").include(request, response);
out.flush();
%><console:listView service="com.garderen.as.ui.serviceprovider.version.VersionServiceProvider" rootPath="/" logicalPath="/VERSION"
	requestParametersAttributeName="reqParams" multiselect="false" displaySelectors="true" enableAssetSelectors="true" displayAssets="true" includeForm="false"/><input type="hidden" name="vcmId" value="<%= org.apache.struts.util.ResponseUtils.filter(((com.garderen.as.ui.common.property.PropertyPage) ((com.garderen.as.ui.spf.RequestParameters) request.getAttribute("reqParams")).getUserObject()).getObjectId()) %>"/><input type="hidden" name="versionSubCmd" value="open"/>
