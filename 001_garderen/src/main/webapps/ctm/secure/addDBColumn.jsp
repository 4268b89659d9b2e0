<%-- The database column wizard (AddDBColumnAction, form DBSelectForm): the database and schema of the chosen data
     source, its tables (tableList; choosing one sends Submitter=table), the relation the columns go to (relationfield;
     the previous table and relation in oldtable and oldrelationfield), the chosen table's columns (columnList) with the
     fields the action reads: selColumns (TABLE.COLUMN, as the column metadata and the attributes' column sources name
     a column; one mapped to an attribute of the content type is checked, as a column left out is removed from it), _required_<column> and _primary_key_<column>; the buttons send Submitter (OK, Apply,
     Cancel). The page it works for (pageKey) and the console session's key go with it. The first request (load=load)
     only checks the data source, and this page then asks for the tables at once; ?failed=true: the data source could
     not be reached. --%><%@ page contentType="text/html; charset=UTF-8" import="com.garderen.as.client.common.AttributeDefinitionData, com.garderen.as.client.common.ContentTypeData, com.garderen.as.client.javabean.ContentType, com.garderen.as.common.util.database.DBColumn, com.garderen.as.common.util.database.DBElement, com.garderen.as.ui.cm.ctm.CtmMsg, com.garderen.as.ui.cm.ctm.struts.form.DBSelectForm, com.garderen.as.ui.common.property.PropertyUtils, com.garderen.as.ui.common.util.session.VgnSessionMgr, com.garderen.util.VgnLocale, java.util.HashSet, java.util.Iterator, java.util.List, java.util.Locale, java.util.Set, org.apache.struts.util.ResponseUtils" %><%!
static String msg(String key, Locale locale) {
	return ResponseUtils.filter(CtmMsg.getMsgObject(key).localize(locale));
}
static String v(String s) {
	return s == null ? "" : ResponseUtils.filter(s);
}
%><%
Locale locale = VgnLocale.getLocale(request);
DBSelectForm form = (DBSelectForm) request.getAttribute("DBSelectForm");
String pageKey = request.getParameter("pageKey");
List tables = (List) request.getAttribute("tableList");
List columns = (List) request.getAttribute("columnList");
String table = form == null ? null : form.getTable();
// the columns of this table that the content type already maps
Set mapped = new HashSet();
ContentType ct = pageKey == null ? null : (ContentType) PropertyUtils.getAttribute(request, pageKey, "vgnASContentType");
if (ct != null && table != null) {
	AttributeDefinitionData[] adds = ((ContentTypeData) ct.getData()).getAllAttributeDefinitions();
	for (int i = 0; i < adds.length; i++) {
		if (!adds[i].isExtensible() && table.equals(adds[i].getTable())) mapped.add(adds[i].getColumnSource());
	}
}
%><html><head><title><%= msg(CtmMsg.TXT_UI_ADDDBCOLUMN_TITLE, locale) %></title></head><body<%= tables == null && request.getParameter("failed") == null ? " onload=\"document.forms.DBSelectForm.submit()\"" : "" %>>
<% out.flush(); application.getContext("/AppConsole").getRequestDispatcher("/secure/common/errors.jsp").include(request, response); %>
<% if (request.getParameter("failed") != null) { %><p><%= msg(CtmMsg.TXT_UI_ADDDBCOLUMN_FAILED, locale) %></p><% } %>
<form name="DBSelectForm" method="post" action="<%= application.getContextPath() %>/secure/addDBColumn.do">
<input type="hidden" name="pageKey" value="<%= v(pageKey) %>"/>
<input type="hidden" name="<%= VgnSessionMgr.VGN_SESSION_KEY %>" value="<%= v(VgnSessionMgr.getSessionKey(request)) %>"/>
<% if (form != null && tables != null) { %>
<input type="hidden" name="dbname" value="<%= v(form.getDbname()) %>"/><input type="hidden" name="schema" value="<%= v(form.getSchema()) %>"/>
<input type="hidden" name="oldtable" value="<%= v(table) %>"/><input type="hidden" name="oldrelationfield" value="<%= v(form.getRelationfield()) %>"/>
<table class="form">
<tr><td><%= msg(CtmMsg.TXT_UI_ADDDBCOLUMN_DATABASE, locale) %></td><td><%= v(form.getDbname()) %></td></tr>
<tr><td><%= msg(CtmMsg.TXT_UI_ADDDBCOLUMN_SCHEMA, locale) %></td><td><%= v(form.getSchema()) %></td></tr>
<tr><td><label for="table"><%= msg(CtmMsg.TXT_UI_ADDDBCOLUMN_TABLE, locale) %></label></td><td><select id="table" name="table" onchange="var f=this.form;var s=document.createElement('input');s.type='hidden';s.name='Submitter';s.value='table';f.appendChild(s);f.submit();"><option value="-">-</option><%
	for (Iterator it = tables.iterator(); it.hasNext();) {
		String n = ((DBElement) it.next()).getName(); %><option value="<%= v(n) %>"<%= n.equals(table) ? " selected=\"selected\"" : "" %>><%= v(n) %></option><% } %></select></td></tr>
<tr><td><label for="relationfield"><%= msg(CtmMsg.TXT_UI_ADDDBCOLUMN_RELATION, locale) %></label></td><td><input type="text" id="relationfield" name="relationfield" value="<%= v(form.getRelationfield()) %>"/></td></tr>
</table>
<% if (columns != null && !columns.isEmpty()) { %><table class="columns">
<tr><th></th><th><%= msg(CtmMsg.TXT_UI_ADDDBCOLUMN_COLUMNGRID, locale) %></th><th><%= msg(CtmMsg.TXT_UI_ADDDBCOLUMN_TYPEGRID, locale) %></th><th><%= msg(CtmMsg.TXT_UI_ADDDBCOLUMN_LENGTHGRID, locale) %></th><th><%= msg(CtmMsg.TXT_UI_ADDDBCOLUMN_REQUIREDGRID, locale) %></th><th><%= msg(CtmMsg.TXT_UI_ADDDBCOLUMN_PKGRID, locale) %></th></tr>
<% for (Iterator it = columns.iterator(); it.hasNext();) {
	DBColumn c = (DBColumn) it.next();
	String n = v(c.getName()); %><tr><td><input type="checkbox" name="selColumns" value="<%= v(c.getDisplayName()) %>"<%= mapped.contains(c.getDisplayName()) ? " checked=\"checked\"" : "" %>/></td><td><%= n %></td><td><%= v(c.getSqlTypeString()) %></td><td><%= c.getLength() %></td><td><input type="checkbox" name="_required_<%= n %>" value="on"<%= !c.isNullable() || c.isUserRequired() ? " checked=\"checked\"" : "" %>/></td><td><input type="checkbox" name="_primary_key_<%= n %>" value="on"<%= c.isPrimaryKey() || c.isUserPrimaryKey() ? " checked=\"checked\"" : "" %>/></td></tr>
<% } %></table><% } %>
<button type="submit" name="Submitter" value="OK"><%= msg(CtmMsg.TXT_UI_ADDDBCOLUMN_OK, locale) %></button>
<button type="submit" name="Submitter" value="Apply"><%= msg(CtmMsg.TXT_UI_ADDDBCOLUMN_APPLY, locale) %></button>
<% } %>
<button type="submit" name="Submitter" value="Cancel"><%= msg(CtmMsg.TXT_UI_ADDDBCOLUMN_CANCEL, locale) %></button>
</form></body></html>
