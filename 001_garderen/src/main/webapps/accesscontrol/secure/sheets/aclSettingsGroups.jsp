<%-- Property sheet /secure/sheets/aclSettingsGroups.jsp: the console's sheet page (the selected sheet's fields), then the
     ACL's groups as the advanced ACL provider lists them, with their buttons (add, capabilities): the sheet's doInit
     leaves the list's request parameters (the ACL's object id, the page as user object) in "reqParams"; the selection
     is posted with the page's form. --%><%@ taglib uri="garderen-console" prefix="console" %><%
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/property/sheet.jsp").include(request, response);
out.flush();
%><console:listView service="com.garderen.as.ui.accesscontrol.AdvancedACLServiceProvider" rootPath="/" logicalPath="/groups"
	requestParametersAttributeName="reqParams" multiselect="true" displaySelectors="true" enableAssetSelectors="true" displayAssets="true" includeForm="false"/>
