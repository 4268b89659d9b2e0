<%-- The multi-item content editor's sheet (MultiCOERelationGeneralSheet, the MultiCOERelationManagedObjectAsset
     type's general sheet): the user object (the master's relation rows, each naming a content item; the commands find
     the user object by userObjectId); the append link (MultiCOEUtils.getFinderJsCall: the finder's result is posted as
     foundAssetId with the command it names, doAppendAsset; the row selected as selectedAssetId); one row per asset with
     its selector (spfSOs, the current one checked), its item's name, which selects it (doMultiCOESelect), its item's id,
     and its remove (doRelatorRemove) and replace (the finder, doReplaceAsset) links; then the current item's widgets
     as the content editor shows them. The scripts the finder call names: getSelectedAsset, openTargetWindow (the
     finder in its context, the form's session key for the one the call names) and getMultiCOEResultsFromPopup. --%><%@ page import="com.garderen.as.client.javabean.ContentInstance, com.garderen.as.ui.cm.multicoe.MultiCOEUtils, com.garderen.as.ui.cm.multicoe.MultiCoeMsg, com.garderen.as.ui.cm.multicoe.struts.form.MultiCOESheet, com.garderen.as.ui.cm.multicoe.userobject.MultiCOEAsset, com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject, com.garderen.as.ui.common.widgets.IWidget, com.garderen.util.VgnLocale, java.util.Iterator, java.util.Locale, java.util.Map, org.apache.struts.util.ResponseUtils" %><%
MultiCOESheet sheet = (MultiCOESheet) request.getAttribute("selectedSheet");
MultiCOEUserObject uo = sheet.getUserObject();
Map widgets = (Map) request.getAttribute("ui.common.widget.Widgets");
Locale locale = VgnLocale.getLocale(request);
%><input type="hidden" name="dirty" value="<%= sheet.isDirty() %>"/><input type="hidden" name="userObjectId" value="<%= uo.getObjectId() %>"/><input type="hidden" name="selectedAssetId" value=""/><input type="hidden" name="foundAssetId" value=""/><input type="hidden" name="finderCallbackCommand" value=""/>
<script type="text/javascript">
var targetField;
function submitCMD(cmd) { var f = document.forms[0]; f.cmd.value = cmd; f.submit(); }
function selectRow(id) { var f = document.forms[0]; for (var i = 0; i < f.elements.length; i++) { if (f.elements[i].name == 'spfSOs') f.elements[i].checked = f.elements[i].value == id; } }
function getSelectedAsset() { var f = document.forms[0]; for (var i = 0; i < f.elements.length; i++) { if (f.elements[i].name == 'spfSOs' && f.elements[i].checked) return f.elements[i].value; } return ''; }
function openTargetWindow(context, url, field) { targetField = field; window.open(context + url.replace('document.forms[0].VgnSessionKey', encodeURIComponent(document.forms[0].VgnSessionKey.value)), 'findTarget', 'width=700,height=500,resizable=yes,scrollbars=yes'); }
function getMultiCOEResultsFromPopup(id) { targetField.value = id; submitCMD(document.forms[0].finderCallbackCommand.value); }
</script>
<% if (uo.isAllowAppend()) { %><div class="toolbar"><a class="button" href="<%= ResponseUtils.filter(MultiCOEUtils.getFinderJsCall(uo, "doAppendAsset")) %>"><%= ResponseUtils.filter(MultiCoeMsg.getMsgObject("12").localize(locale)) %></a></div><% } %>
<table class="list"><%
String replace = ResponseUtils.filter(MultiCOEUtils.getFinderJsCall(uo, "doReplaceAsset"));
for (Iterator it = uo.getAssetIdList().iterator(); it.hasNext();) {
	String assetId = (String) it.next();
	MultiCOEAsset asset = (MultiCOEAsset) uo.getAssetMap().get(assetId);
	ContentInstance ci = asset == null ? null : asset.getContentInstance();
	String select = "selectRow('" + assetId + "')";
%><tr class="asset"><td><input type="radio" name="spfSOs" value="<%= assetId %>"<%= assetId.equals(uo.getCurrentAssetId()) ? " checked=\"checked\"" : "" %>/></td><td><a href="javascript:submitCMD('doMultiCOESelect')" onclick="<%= select %>"><%= ci == null ? "" : ResponseUtils.filter(String.valueOf(ci.getName())) %></a></td><td><%= ci == null ? "" : asset.getContentManagementId() %></td><td><a class="button" href="javascript:submitCMD('doRelatorRemove')" onclick="<%= select %>"><%= ResponseUtils.filter(MultiCoeMsg.getMsgObject("7").localize(locale)) %></a> <a class="button" href="<%= replace %>" onclick="<%= select %>"><%= ResponseUtils.filter(MultiCoeMsg.getMsgObject("13").localize(locale)) %></a></td></tr><%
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
