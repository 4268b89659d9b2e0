<%-- The text area widget's configuration page (CONFIGURATION_JSP of VCMTextAreaWidget, included by the widget dialog):
     the fields its page service (VCMTextAreaWidgetPageService) reads: _Value (the default value), _Wrap, _Cols, _Rows. --%><%@ page import="com.garderen.as.ui.cm.ctm.shared.widgets.VCMTextAreaWidget, com.garderen.as.ui.common.property.PropertyUtils, org.apache.struts.util.ResponseUtils" %><%!
static String v(Object o) {
	return o == null ? "" : ResponseUtils.filter(String.valueOf(o));
}
%><%
Object w = PropertyUtils.getAttribute(request, request.getParameter("pageKey"), "SelectedWidget");
if (w instanceof VCMTextAreaWidget) {
	VCMTextAreaWidget t = (VCMTextAreaWidget) w;
%><table class="form">
<tr><td><label for="_Value">_Value</label></td><td><textarea id="_Value" name="_Value"><%= v(t.getValue()) %></textarea></td></tr>
<tr><td><label for="_Wrap">_Wrap</label></td><td><input type="text" id="_Wrap" name="_Wrap" value="<%= v(t.getWrap()) %>"/></td></tr>
<tr><td><label for="_Cols">_Cols</label></td><td><input type="text" id="_Cols" name="_Cols" value="<%= v(t.getCols()) %>"/></td></tr>
<tr><td><label for="_Rows">_Rows</label></td><td><input type="text" id="_Rows" name="_Rows" value="<%= v(t.getRows()) %>"/></td></tr>
</table><% } %>
