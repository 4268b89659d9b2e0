<%-- The text widget's configuration page (CONFIGURATION_JSP of VCMTextWidget, included by the widget dialog): the
     fields its page service (VCMTextWidgetPageService) reads: _Value (the default value), _Size, _Maxlength. --%><%@ page import="com.garderen.as.ui.cm.ctm.shared.widgets.VCMTextWidget, com.garderen.as.ui.common.property.PropertyUtils, org.apache.struts.util.ResponseUtils" %><%
Object w = PropertyUtils.getAttribute(request, request.getParameter("pageKey"), "SelectedWidget");
if (w instanceof VCMTextWidget) {
	VCMTextWidget t = (VCMTextWidget) w;
%><table class="form">
<tr><td><label for="_Value">_Value</label></td><td><input type="text" id="_Value" name="_Value" value="<%= t.getValue() == null ? "" : ResponseUtils.filter(t.getValue()) %>"/></td></tr>
<tr><td><label for="_Size">_Size</label></td><td><input type="text" id="_Size" name="_Size" value="<%= t.getSize() == null ? "" : ResponseUtils.filter(t.getSize()) %>"/></td></tr>
<tr><td><label for="_Maxlength">_Maxlength</label></td><td><input type="text" id="_Maxlength" name="_Maxlength" value="<%= t.getMaxlength() == null ? "" : ResponseUtils.filter(t.getMaxlength()) %>"/></td></tr>
</table><% } %>
