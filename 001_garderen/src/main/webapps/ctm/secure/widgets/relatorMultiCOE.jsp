<%-- The multi-item relator's configuration page (CONFIGURATION_JSP of WCMContentRelatorMultiCOEWidget, included by the
     widget dialog): the fields its page service reads, the settings the multi-item editor takes from the attribute's
     widget data: _SubTableColumn (the column that names the item, TABLE.COLUMN), _IdType, _DefaultProjectSelectionType
     (1 none, 2 the master item's project, 3 the content type's path, 4 _DefaultProject), _DefaultProject, _MinEntries,
     _MaxEntries, _MiscValue (the user object's settings as XML, e.g. show-type). --%><%@ page import="com.garderen.as.ui.cm.ctm.shared.widgets.WCMContentRelatorMultiCOEWidget, com.garderen.as.ui.common.property.PropertyUtils, org.apache.struts.util.ResponseUtils" %><%!
static String v(Object o) {
	return o == null ? "" : ResponseUtils.filter(String.valueOf(o));
}
%><%
Object w = PropertyUtils.getAttribute(request, request.getParameter("pageKey"), "SelectedWidget");
if (w instanceof WCMContentRelatorMultiCOEWidget) {
	WCMContentRelatorMultiCOEWidget r = (WCMContentRelatorMultiCOEWidget) w;
%><table class="form">
<tr><td><label for="_SubTableColumn">_SubTableColumn</label></td><td><input type="text" id="_SubTableColumn" name="_SubTableColumn" value="<%= v(r.getSubTableColumn()) %>"/></td></tr>
<tr><td><label for="_IdType">_IdType</label></td><td><input type="text" id="_IdType" name="_IdType" value="<%= v(r.getIdType()) %>"/></td></tr>
<tr><td><label for="_DefaultProjectSelectionType">_DefaultProjectSelectionType</label></td><td><input type="text" id="_DefaultProjectSelectionType" name="_DefaultProjectSelectionType" value="<%= v(r.getDefaultProjectSelectionType()) %>"/></td></tr>
<tr><td><label for="_DefaultProject">_DefaultProject</label></td><td><input type="text" id="_DefaultProject" name="_DefaultProject" value="<%= v(r.getDefaultProject()) %>"/></td></tr>
<tr><td><label for="_MinEntries">_MinEntries</label></td><td><input type="text" id="_MinEntries" name="_MinEntries" value="<%= v(r.getMinEntries()) %>"/></td></tr>
<tr><td><label for="_MaxEntries">_MaxEntries</label></td><td><input type="text" id="_MaxEntries" name="_MaxEntries" value="<%= v(r.getMaxEntries()) %>"/></td></tr>
<tr><td><label for="_MiscValue">_MiscValue</label></td><td><input type="text" id="_MiscValue" name="_MiscValue" value="<%= v(r.getMiscValue()) %>"/></td></tr>
</table><% } %>
