<%-- The radio button widget's configuration page (CONFIGURATION_JSP of VCMRadiobuttonWidget, included by the widget
     dialog): the fields its page service (VCMRadiobuttonWidgetPageService) reads: _ButtonOrder (the buttons' ids, in
     order), per button <id>_Label and <id>_Value, _RadioChecked (the id of the button a new item has checked) and
     selectBox (the ids that subCmd=RemoveRadiobutton removes); subCmd=AddRadiobutton adds an empty button. --%><%@ page import="com.garderen.as.ui.cm.ctm.shared.widgets.VCMRadiobuttonElement, com.garderen.as.ui.cm.ctm.shared.widgets.VCMRadiobuttonWidget, com.garderen.as.ui.common.property.PropertyUtils, java.util.Iterator, org.apache.struts.util.ResponseUtils" %><%!
static String v(Object o) {
	return o == null ? "" : ResponseUtils.filter(String.valueOf(o));
}
%><%
Object w = PropertyUtils.getAttribute(request, request.getParameter("pageKey"), "SelectedWidget");
if (w instanceof VCMRadiobuttonWidget) {
	VCMRadiobuttonWidget r = (VCMRadiobuttonWidget) w;
	StringBuffer order = new StringBuffer();
%><table class="form">
<tr><td></td><td>_Label</td><td>_Value</td><td>_RadioChecked</td></tr><%
	int id = 0;
	for (Iterator it = r.getRadiobuttons(); it.hasNext();) {
		VCMRadiobuttonElement b = (VCMRadiobuttonElement) it.next();
		id++;
		order.append(order.length() > 0 ? "," : "").append(id);
%><tr><td><input type="checkbox" name="selectBox" value="<%= id %>"/></td><td><input type="text" name="<%= id %>_Label" value="<%= v(b.getLabel()) %>"/></td><td><input type="text" name="<%= id %>_Value" value="<%= v(b.getValue()) %>"/></td><td><input type="radio" name="_RadioChecked" value="<%= id %>"<%= b.isChecked() ? " checked=\"checked\"" : "" %>/></td></tr><%
	}
%></table>
<input type="hidden" name="_ButtonOrder" value="<%= order %>"/>
<input type="button" value="AddRadiobutton" onclick="var f=this.form;f.subCmd.value='AddRadiobutton';f.submit();"/>
<input type="button" value="RemoveRadiobutton" onclick="var f=this.form;f.subCmd.value='RemoveRadiobutton';f.submit();"/>
<% } %>
