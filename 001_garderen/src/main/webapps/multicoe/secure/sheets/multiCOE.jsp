<%-- The multi-item content editor's sheet (MultiCOERelationGeneralSheet, the MultiCOERelationManagedObjectAsset
     type's general sheet): one row per asset of the sheet's user object (the master's relation rows, each naming a
     content item; the commands find the user object by userObjectId), its asset id (their selectedAssetId) and the item's id and name, the current one marked;
     then the current item's widgets as the content editor shows them. --%><%@ page import="com.garderen.as.client.javabean.ContentInstance, com.garderen.as.ui.cm.multicoe.struts.form.MultiCOESheet, com.garderen.as.ui.cm.multicoe.userobject.MultiCOEAsset, com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject, com.garderen.as.ui.common.widgets.IWidget, com.garderen.util.VgnLocale, java.util.Iterator, java.util.Locale, java.util.Map, org.apache.struts.util.ResponseUtils" %><%
MultiCOESheet sheet = (MultiCOESheet) request.getAttribute("selectedSheet");
MultiCOEUserObject uo = sheet.getUserObject();
Map widgets = (Map) request.getAttribute("ui.common.widget.Widgets");
Locale locale = VgnLocale.getLocale(request);
%><input type="hidden" name="dirty" value="<%= sheet.isDirty() %>"/><input type="hidden" name="userObjectId" value="<%= uo.getObjectId() %>"/><table class="list"><%
for (Iterator it = uo.getAssetIdList().iterator(); it.hasNext();) {
	String assetId = (String) it.next();
	MultiCOEAsset asset = (MultiCOEAsset) uo.getAssetMap().get(assetId);
	ContentInstance ci = asset == null ? null : asset.getContentInstance();
%><tr class="asset"><td><%= assetId.equals(uo.getCurrentAssetId()) ? "*" : "" %></td><td><%= assetId %></td><td><%= ci == null ? "" : asset.getContentManagementId() %></td><td><%= ci == null ? "" : ResponseUtils.filter(String.valueOf(ci.getName())) %></td></tr><%
}
%></table><table class="sheet" onchange="document.forms.propertyPageForm.dirty.value='true'"><%
if (widgets != null) {
	for (Iterator it = widgets.values().iterator(); it.hasNext();) {
		IWidget w = (IWidget) it.next();
		if (!w.getVisible()) { %><%= w.getBodyHtml(locale) %><% continue; }
		String label = w.getProperty("displayName", locale);
%><tr><td><%= ResponseUtils.filter(label == null ? "" : label) %></td><td><%= w.getBodyHtml(locale) %></td></tr><%
	}
}
%></table>
