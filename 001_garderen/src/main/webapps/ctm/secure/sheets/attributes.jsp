<%-- The content type's attributes sheet (AttributeSheet): one row per attribute definition of the content type the
     page holds (vgnASContentType), its fields named as ContentTypePageService reads them back
     (_vgnId_<attribute id>_<field>; a flag's checkbox is sent only when set, as the service clears them all first),
     its relation's table and column shown, its widget linked to the widget dialog (/secure/cmaWidget.do, subCmd=init on
     the attribute's name); the links open the data source wizard (/secure/connect.do) and the
     database column wizard (/secure/addDBColumn.do) on this page (pageKey) through the console's session dispatch page. The sheet's
     dirty flag is a hidden field that a change of any field sets. --%><%@ page import="com.garderen.as.client.common.AttributeDefinitionData, com.garderen.as.client.common.AttributeType, com.garderen.as.client.common.ContentTypeData, com.garderen.as.client.javabean.ContentType, com.garderen.as.ui.cm.ctm.CtmMsg, com.garderen.as.ui.common.property.BasePropertySheet, com.garderen.as.ui.common.property.PropertyUtils, com.garderen.as.ui.common.util.session.VgnSessionMgr, com.garderen.util.VgnLocale, java.net.URLEncoder, java.util.Locale, org.apache.struts.util.ResponseUtils" %><%!
static String box(String name, boolean on) {
	return "<input type=\"checkbox\" name=\"" + name + "\" value=\"on\"" + (on ? " checked=\"checked\"" : "") + "/>";
}
static String text(String name, String value) {
	return "<input type=\"text\" name=\"" + name + "\" value=\"" + (value == null ? "" : ResponseUtils.filter(value)) + "\"/>";
}
%><%
BasePropertySheet sheet = (BasePropertySheet) request.getAttribute("selectedSheet");
Locale locale = VgnLocale.getLocale(request);
String pageKey = (String) request.getAttribute("formBeanName");
// the wizards open through the console's session dispatch page (this request's context), which hands the console
// session on to this sheet's context
String wizard = request.getContextPath() + "/secure/common/session/dispatch.jsp?context=" + URLEncoder.encode(application.getContextPath(), "UTF-8")
	+ "&amp;" + VgnSessionMgr.VGN_SESSION_KEY + "=" + URLEncoder.encode(VgnSessionMgr.getSessionKey(request), "UTF-8")
	+ "&amp;path=" + URLEncoder.encode("/secure/", "UTF-8");
String onPage = URLEncoder.encode("?pageKey=" + pageKey + "&", "UTF-8");
ContentType ct = sheet == null ? null : (ContentType) PropertyUtils.getAttribute(sheet.getPropertyPage(), "vgnASContentType");
AttributeDefinitionData[] adds = ct == null ? new AttributeDefinitionData[0]
	: ((ContentTypeData) ct.getData()).getAllAttributeDefinitions(new AttributeType[] { AttributeType.USER, AttributeType.EXTENSIBLE });
%><input type="hidden" name="dirty" value="<%= sheet != null && sheet.isDirty() %>"/>
<p><a href="<%= wizard %>connect.do<%= onPage %>subCmd%3Dload" target="_blank"><%= CtmMsg.getMsgObject(CtmMsg.TXT_UI_ATTRIBUTES_DSOURCE).localize(locale) %></a>
<a href="<%= wizard %>addDBColumn.do<%= onPage %>load%3Dload" target="_blank"><%= CtmMsg.getMsgObject(CtmMsg.TXT_UI_ATTRIBUTES_NEWDSOURCE).localize(locale) %></a></p>
<table class="sheet" onchange="document.forms.propertyPageForm.dirty.value='true'">
<tr><th><%= CtmMsg.getMsgObject(CtmMsg.TXT_UI_ATTRIBUTES_LBLXMLNAME).localize(locale) %></th><th><%= CtmMsg.getMsgObject(CtmMsg.TXT_UI_ATTRIBUTES_LBLNAME).localize(locale) %></th><th><%= CtmMsg.getMsgObject(CtmMsg.TXT_UI_ATTRIBUTES_LBLTYPE).localize(locale) %></th><th><%= CtmMsg.getMsgObject(CtmMsg.TXT_UI_ATTRIBUTES_LBLRELATION).localize(locale) %></th><th><%= CtmMsg.getMsgObject(CtmMsg.TXT_UI_ATTRIBUTES_LBLCOLUMN).localize(locale) %></th><th><%= CtmMsg.getMsgObject(CtmMsg.TXT_UI_ATTRIBUTES_LBLWIDGET).localize(locale) %></th><th><%= CtmMsg.getMsgObject(CtmMsg.TXT_UI_ATTRIBUTES_LBLSEARCH).localize(locale) %></th><th><%= CtmMsg.getMsgObject(CtmMsg.TXT_UI_ATTRIBUTES_LBLDEFLABEL).localize(locale) %></th><th><%= CtmMsg.getMsgObject(CtmMsg.TXT_UI_ATTRIBUTES_LBLSUMMARY).localize(locale) %></th><th><%= CtmMsg.getMsgObject(CtmMsg.TXT_UI_ATTRIBUTES_LBLVISIBLE).localize(locale) %></th><th><%= CtmMsg.getMsgObject(CtmMsg.TXT_UI_ATTRIBUTES_LBLREQUIRED).localize(locale) %></th><th><%= CtmMsg.getMsgObject(CtmMsg.TXT_UI_ATTRIBUTES_LBLHELPTXT).localize(locale) %></th><th><%= CtmMsg.getMsgObject(CtmMsg.TXT_UI_ATTRIBUTES_LBLCOMMENT).localize(locale) %></th></tr>
<% for (int i = 0; i < adds.length; i++) {
	AttributeDefinitionData a = adds[i];
	String p = "_vgnId_" + a.getId().getId() + "_";
%><tr><td><%= text(p + "xmlName", a.getName()) %></td><td><%= text(p + "displayName", a.getDisplayName()) %></td><td><%= a.getDataType() == null ? "" : ResponseUtils.filter(String.valueOf(a.getDataType())) %></td><td><%= a.isExtensible() ? "" : ResponseUtils.filter(String.valueOf(a.getTable())) %></td><td><%= a.isExtensible() ? "" : ResponseUtils.filter(String.valueOf(a.getColumnSource())) %></td><td><a href="<%= wizard %>cmaWidget.do<%= onPage %>subCmd%3Dinit%26ComponentId%3D<%= URLEncoder.encode(URLEncoder.encode(a.getName(), "UTF-8"), "UTF-8") %>" target="_blank"><%= a.getWidgetName() == null ? "-" : ResponseUtils.filter(a.getWidgetName()) %></a></td><td><%= box(p + "searchable", a.getSearchable()) %></td><td><%= box(p + "defaultLabel", a.getDefaultLabel()) %></td><td><%= box(p + "summary", a.getSummary()) %></td><td><%= box(p + "visible", a.getVisible()) %></td><td><%= box(p + "required", a.getRequired()) %></td><td><%= text(p + "helpText", a.getHelpText()) %></td><td><%= text(p + "annotation", a.getComment()) %></td></tr>
<% } %></table>
