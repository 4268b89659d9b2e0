<%-- The hidden widget's configuration page (CONFIGURATION_JSP of VCMHiddenWidget, included by the widget dialog): the
     field its page service (VCMHiddenWidgetPageService) reads: _Value. --%><%@ page import="com.garderen.as.ui.cm.ctm.shared.widgets.VCMHiddenWidget, com.garderen.as.ui.common.property.PropertyUtils, org.apache.struts.util.ResponseUtils" %><%
Object w = PropertyUtils.getAttribute(request, request.getParameter("pageKey"), "SelectedWidget");
if (w instanceof VCMHiddenWidget) {
	VCMHiddenWidget h = (VCMHiddenWidget) w;
%><table class="form">
<tr><td><label for="_Value">_Value</label></td><td><input type="text" id="_Value" name="_Value" value="<%= h.getValue() == null ? "" : ResponseUtils.filter(h.getValue()) %>"/></td></tr>
</table><% } %>
