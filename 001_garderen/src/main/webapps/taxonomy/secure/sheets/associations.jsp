<%-- An item's categories sheet (AssociationsSheet: its categories, one row each with its selector spfSOs, as the
     remove command reads them): the add button opens the taxonomy's hierarchy browser (/secure/addAssociations.do on
     this page, propertyPageName, through the console's session dispatch page), whose OK adds the chosen categories and
     submits this page marked dirty; the remove button posts the page's form with the command removeAssociations
     (RemoveAssociationsCommand), marked dirty. The sheet's persistor stores the categories on OK or Apply. --%><%@ page import="com.garderen.as.ui.common.util.session.VgnSessionMgr, com.garderen.as.ui.serviceprovider.taxonomy.ServiceProviderTaxonomyMsg, com.garderen.as.ui.serviceprovider.taxonomy.struts.form.AssociationsSheet, com.garderen.cms.client.common.TaxonomyCategory, com.garderen.util.VgnLocale, java.net.URLEncoder, java.util.Locale, org.apache.struts.util.ResponseUtils" %><%
AssociationsSheet sheet = (AssociationsSheet) request.getAttribute("selectedSheet");
Locale locale = VgnLocale.getLocale(request);
TaxonomyCategory[] categories = sheet.getCategories();
String add = request.getContextPath() + "/secure/common/session/dispatch.jsp?context=" + URLEncoder.encode(application.getContextPath(), "UTF-8")
	+ "&" + VgnSessionMgr.VGN_SESSION_KEY + "=" + URLEncoder.encode(VgnSessionMgr.getSessionKey(request), "UTF-8")
	+ "&path=" + URLEncoder.encode("/secure/addAssociations.do?" + AssociationsSheet.PROPERTY_PAGE_NAME + "=" + request.getAttribute("formBeanName"), "UTF-8");
%><input type="hidden" name="dirty" value="<%= sheet.isDirty() %>"/><table class="list">
<% for (int i = 0; categories != null && i < categories.length; i++) { %><tr><td><input type="checkbox" name="spfSOs" value="<%= ResponseUtils.filter(categories[i].getId().toString()) %>"/></td><td><%= ResponseUtils.filter(categories[i].getPath()) %></td></tr>
<% } %></table>
<p><a class="button" href="<%= ResponseUtils.filter(add) %>" target="_blank"><%= ServiceProviderTaxonomyMsg.getMsgObject(ServiceProviderTaxonomyMsg.TXT_LBL_BTN_ADD_ASSOCIATIONS).localize(locale) %></a>
<a class="button" href="#" onclick="var f=document.forms.propertyPageForm;f.dirty.value='true';f.cmd.value='removeAssociations';f.submit();return false;"><%= ServiceProviderTaxonomyMsg.getMsgObject(ServiceProviderTaxonomyMsg.TXT_LBL_BTN_REMOVE_ASSOCIATIONS).localize(locale) %></a></p>
