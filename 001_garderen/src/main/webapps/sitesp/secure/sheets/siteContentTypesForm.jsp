<%-- Property sheet /secure/sheets/siteContentTypesForm.jsp (SiteContentTypesForm): the console's sheet page, then the
     site's content types as the site support provider's container lists them (SiteSupportServiceProvider, container
     CONTENT_TYPES, the page's SiteContentType as user object), with its add button (addContentTypeAssociation.do, the
     content types' browser) and each row's remove button (command doRemoveContentType); both read the page's name in
     the session from sitePropertyBeanName. SiteLogic commits the site's content types with the site on OK. --%><%@ taglib uri="garderen-console" prefix="console" %><%
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/property/sheet.jsp").include(request, response);
out.flush();
com.garderen.as.ui.spf.RequestParameters sctParams = new com.garderen.as.ui.spf.RequestParameters();
sctParams.setLocale(request.getLocale());
sctParams.setUserObject(((com.garderen.as.ui.common.property.BasePropertySheet) request.getAttribute("selectedSheet")).getPropertyPage().getAttribute("SiteContentType"));
request.setAttribute("sctParams", sctParams);
%><input type="hidden" name="sitePropertyBeanName" value="<%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(request.getAttribute("formBeanName"))) %>"/>
<console:listView service="com.garderen.as.ui.serviceprovider.site.SiteSupportServiceProvider" rootPath="/" logicalPath="/CONTENT_TYPES"
	requestParametersAttributeName="sctParams" multiselect="true" displaySelectors="true" enableAssetSelectors="true" displayAssets="true" includeForm="false"/>
