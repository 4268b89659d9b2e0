<%-- Property sheet /secure/property/role/capabilities.jsp: the console's sheet page (the selected sheet's fields), and the
     selection that adds to the role's list (/rolesp/secure/select/capability.do, with the property page's id (its form
     bean name) and the console session key, which its action reads); then the role's capabilities as the authorization
     service provider lists them from the sheet's request parameters ("reqParams", which doInit leaves), with their
     remove buttons; the selection is posted with the page's form. --%><%@ taglib uri="garderen-console" prefix="console" %><%
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/property/sheet.jsp").include(request, response);
out.flush();
String select = "/rolesp/secure/select/capability.do?propertyPageId=" + java.net.URLEncoder.encode(String.valueOf(request.getAttribute("formBeanName")), "UTF-8")
	+ "&" + com.garderen.as.ui.common.util.session.VgnSessionMgr.VGN_SESSION_KEY + "=" + java.net.URLEncoder.encode(String.valueOf(com.garderen.as.ui.common.util.session.VgnSessionMgr.getSessionKey(request)), "UTF-8");
%><a class="button" href="<%= org.apache.struts.util.ResponseUtils.filter(select) %>" target="_blank">/secure/select/capability.do</a>
<console:listView service="com.garderen.as.ui.serviceprovider.role.AuthServiceProvider" rootPath="/" logicalPath="/capabilities"
	requestParametersAttributeName="reqParams" multiselect="true" displaySelectors="true" enableAssetSelectors="true" displayAssets="true" includeForm="false"/>
