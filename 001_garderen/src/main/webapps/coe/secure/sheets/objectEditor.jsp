<%-- The content editor's sheet (ObjectEditorSheet, the ContentInstance type's general sheet): one row per widget that
     the sheet's init left on the request (ui.common.widget.Widgets, sorted by the attributes' ordering), labelled
     with its attribute's display name, its field the widget's body HTML (its XSLT from the widget container); a
     hidden widget gives its field alone. The sheet's dirty flag, which decides whether the persistor runs on an
     edit, is a hidden field that a change of any field sets. --%><%@ page import="com.garderen.as.ui.common.property.BasePropertySheet, com.garderen.as.ui.common.widgets.IWidget, com.garderen.util.VgnLocale, java.util.Iterator, java.util.Locale, java.util.Map, org.apache.struts.util.ResponseUtils" %><%
BasePropertySheet sheet = (BasePropertySheet) request.getAttribute("selectedSheet");
Map widgets = (Map) request.getAttribute("ui.common.widget.Widgets");
Locale locale = VgnLocale.getLocale(request);
%><input type="hidden" name="dirty" value="<%= sheet != null && sheet.isDirty() %>"/><table class="sheet" onchange="document.forms.propertyPageForm.dirty.value='true'"><%
if (widgets != null) {
	for (Iterator it = widgets.values().iterator(); it.hasNext();) {
		IWidget w = (IWidget) it.next();
		if (!w.getVisible()) { %><%= w.getBodyHtml(locale) %><% continue; }
		String label = w.getProperty("displayName", locale);
%><tr><td><%= ResponseUtils.filter(label == null ? "" : label) %></td><td><%= w.getBodyHtml(locale) %></td></tr><%
	}
}
%></table>
