<%-- The relator widget's configuration page (CONFIGURATION_JSP of VCMRelatorWidget, included by the widget dialog):
     the fields its page service (VCMRelatorWidgetPageService) reads: _Reference (the referenced column, TABLE.COLUMN;
     on the content type's OK the attribute's relation becomes a child of that column's relation), _Nested ("nested":
     several rows, with _MinEntries and _MaxEntries; otherwise one row), _PageSize. --%><%@ page import="com.garderen.as.ui.cm.ctm.shared.widgets.VCMRelatorWidget, com.garderen.as.ui.common.property.PropertyUtils, org.apache.struts.util.ResponseUtils" %><%!
static String v(Object o) {
	return o == null ? "" : ResponseUtils.filter(String.valueOf(o));
}
%><%
Object w = PropertyUtils.getAttribute(request, request.getParameter("pageKey"), "SelectedWidget");
if (w instanceof VCMRelatorWidget) {
	VCMRelatorWidget r = (VCMRelatorWidget) w;
%><table class="form">
<tr><td><label for="_Reference">_Reference</label></td><td><input type="text" id="_Reference" name="_Reference" value="<%= v(r.getReference()) %>"/></td></tr>
<tr><td><label for="_Nested">_Nested</label></td><td><input type="checkbox" id="_Nested" name="_Nested" value="nested"<%= r.isNested() ? " checked=\"checked\"" : "" %>/></td></tr>
<tr><td><label for="_MinEntries">_MinEntries</label></td><td><input type="text" id="_MinEntries" name="_MinEntries" value="<%= v(r.getMinEntries()) %>"/></td></tr>
<tr><td><label for="_MaxEntries">_MaxEntries</label></td><td><input type="text" id="_MaxEntries" name="_MaxEntries" value="<%= v(r.getMaxEntries()) %>"/></td></tr>
<tr><td><label for="_PageSize">_PageSize</label></td><td><input type="text" id="_PageSize" name="_PageSize" value="<%= v(r.getPagingSize()) %>"/></td></tr>
</table><% } %>
