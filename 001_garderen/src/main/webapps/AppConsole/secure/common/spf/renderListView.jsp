<%-- Renders the list view ListViewTag builds (request attribute listViewBean): path, container buttons, the
     assets of the current page with their buttons, and the paging links through listViewNavigation.jsp; and submitCMD,
     the script the assets' command buttons call (PropertyUtils.getSubmitCmdUrl: VersionAsset's restore), which posts
     the page's form (the property page the list stands in) with the command in its cmd field, marked dirty when the
     call says so (the commands that change the page, e.g. an ACL's remove buttons), so that the page's OK stores it.
     A page that shows a list's toolbar alone (the console frame's search bar) sets the request attribute
     consoleListViewToolbarOnly: the rows, the form's fields, the empty mark and the paging links are left out. --%><%@ page import="com.garderen.as.ui.console.AssetBean, com.garderen.as.ui.console.AssetButtonURLMap, com.garderen.as.ui.console.ListViewBean, com.garderen.as.ui.spf.ButtonURLAction, com.garderen.as.ui.spf.TargetWindow, java.net.URLEncoder, java.util.Iterator, java.util.List, org.apache.struts.util.ResponseUtils" %><%!
static String enc(String s) { return s == null ? "" : URLEncoder.encode(s); }
static String buttons(List maps, String query, String id, String contextPath) {
	// A button's action (a path in the context its location names, this one without) with the list's
	// parameters: toolbar buttons (query null) submit the list's form, with its selected items (spfSOs),
	// to the action; an asset's buttons submit it for that asset alone (the item in the action's query, the form's
	// other fields, such as the session key and the object of a page the list stands in, with it). A javascript: action runs as it is,
	// an asset's with that asset's selector alone checked. A button whose action names the window it opens in
	// (TargetWindow) opens that window at its size (spfOpen) and submits the form into it, the form's target and
	// action kept for the page.
	StringBuffer sb = new StringBuffer();
	if (maps == null) return "";
	for (Iterator it = maps.iterator(); it.hasNext();) {
		Object o = it.next();
		if (!(o instanceof AssetButtonURLMap)) continue;
		AssetButtonURLMap m = (AssetButtonURLMap) o;
		ButtonURLAction b = m.getButtonAction();
		if (b == null) continue;
		String label = ResponseUtils.filter(b.getTextLabel() == null ? String.valueOf(b.getName()) : b.getTextLabel());
		String action = b.getAction();
		TargetWindow tw = b.getTargetWindow();
		String open = tw == null ? "" : "var a=f.action,t=f.target;f.target=spfOpen('" + ResponseUtils.filter(tw.getName() == null ? "" : tw.getName()) + "','"
			+ (tw.getWidth() > 0 ? "width=" + tw.getWidth() + "," : "") + (tw.getHeight() > 0 ? "height=" + tw.getHeight() + "," : "") + "resizable=" + (tw.isResizable() ? "yes" : "no") + "');";
		String back = tw == null ? "" : "f.action=a;f.target=t;";
		if (m.isAuthorized() && action != null && action.length() > 0) {
			if (action.startsWith("javascript:")) {
				sb.append("<a class=\"button\" href=\"").append(ResponseUtils.filter(action)).append("\"");
				if (id != null) sb.append(" onclick=\"var f=document.forms[0];for(var i=0;i<f.elements.length;i++){if(f.elements[i].name=='spfSOs')f.elements[i].checked=f.elements[i].value=='").append(ResponseUtils.filter(id)).append("';}\"");
				sb.append(">").append(label).append("</a> ");
				continue;
			}
			action = (b.getLocation() == null || b.getLocation().length() == 0 ? contextPath : b.getLocation()) + action;
			if (query == null) {
				sb.append("<a class=\"button\" href=\"#\" onclick=\"var f=document.forms[0];").append(open).append("f.action='")
					.append(ResponseUtils.filter(action)).append("';f.submit();").append(back).append("return false;\">").append(label).append("</a> ");
			} else {
				String url = ResponseUtils.filter(action + (action.indexOf('?') < 0 ? "?" : "&") + query);
				sb.append("<a class=\"button\" href=\"").append(url)
					.append("\" onclick=\"var f=document.forms[0];for(var i=0;i<f.elements.length;i++){if(f.elements[i].name=='spfSOs')f.elements[i].checked=false;}").append(open).append("f.action='")
					.append(url).append("';f.submit();").append(back).append("return false;\">").append(label).append("</a> ");
			}
		} else {
			sb.append("<span class=\"button disabled\">").append(label).append("</span> ");
		}
	}
	return sb.toString();
}
%><%
ListViewBean lvb = (ListViewBean) request.getAttribute("listViewBean");
if (lvb != null) {
	// the console's context (also when another context, such as /searchsp, includes this page)
	String consoleContext = com.garderen.as.ui.console.ConsoleMsg.getMsgObject(com.garderen.as.ui.console.ConsoleMsg.URL_CONTEXT_CONSOLE).localize(lvb.getLocale());
	String console = consoleContext + "/secure/console.jsp";
	String nav = consoleContext + "/secure/common/spf/listViewNavigation.jsp?spfSPId=" + enc(lvb.getServiceProviderId())
		+ "&spfIN=" + enc(lvb.getName()) + "&spfLP=" + enc(lvb.getLogicalPath()) + "&spfLPL=" + enc(lvb.getLogicalLabelPath())
		+ "&spfRP=" + enc(lvb.getRootPath()) + "&spfRPL=" + enc(lvb.getRootLabelPath()) + "&spfSC=" + enc(lvb.getSortColumn())
		+ "&spfSO=" + enc(lvb.getSortOrder()) + "&spfForwardUrl=" + enc(console);
%><script type="text/javascript">function submitCMD(cmd, dirty) { var f = document.forms[0]; if (dirty && f.dirty) { f.dirty.value = 'true'; } f.cmd.value = cmd; f.submit(); }
// a button's window: opened (or found) by its name, a window without one named when opened; returns the name
function spfOpen(name, features) { var w = window.open('', name, features); if (!name) { w.name = name = 'spf' + new Date().getTime(); } w.focus(); return name; }</script>
<div class="listview">
<% if (lvb.getListTitle() != null) { %><h2><%= ResponseUtils.filter(lvb.getListTitle()) %></h2><% } %>
<% if (lvb.isDisplayPath()) { %><div class="path"><%= ResponseUtils.filter(lvb.getLogicalLabelPath() == null ? "" : lvb.getLogicalLabelPath()) %>
<% if (lvb.isEnableUpwardNavigation() && lvb.getParentLogicalPath() != null) { %> <a href="<%= console %>?spfSPId=<%= enc(lvb.getServiceProviderId()) %>&spfLP=<%= enc(lvb.getParentLogicalPath()) %>&spfLPL=<%= enc(lvb.getParentLogicalLabelPath()) %>">..</a><% } %></div><% } %>
<% if (lvb.isDisplayToolbar()) { %><div class="toolbar"><%= buttons(lvb.getContainerButtonMatrix(), null, null, request.getContextPath()) %></div><% } %>
<% if (request.getAttribute("consoleListViewToolbarOnly") == null) { %>
<% if (lvb.isIncludeForm()) { %><form name="listViewForm" method="post" action="<%= console %>"><% } %>
<input type="hidden" name="spfSPId" value="<%= ResponseUtils.filter(lvb.getServiceProviderId()) %>"/>
<input type="hidden" name="spfLP" value="<%= ResponseUtils.filter(lvb.getLogicalPath()) %>"/>
<input type="hidden" name="spfLPL" value="<%= ResponseUtils.filter(lvb.getLogicalLabelPath()) %>"/>
<input type="hidden" name="spfRP" value="<%= ResponseUtils.filter(lvb.getRootPath()) %>"/>
<table class="assets">
<% List assets = lvb.getAssets();
if (assets != null) for (Iterator it = assets.iterator(); it.hasNext();) {
	AssetBean ab = (AssetBean) it.next();
	String name = ResponseUtils.filter(ab.getName() == null ? "" : ab.getName());
	String query = "spfSPId=" + enc(lvb.getServiceProviderId()) + "&spfRP=" + enc(lvb.getRootPath()) + "&spfLP=" + enc(lvb.getLogicalPath()) + "&spfAId=" + enc(ab.getId()) + "&spfSOs=" + enc(ab.getId());
	// a container opens in the console, or where a page that browses in a window of its own says (request attribute consoleListViewContainerURL)
	String containerURL = (String) request.getAttribute("consoleListViewContainerURL");
	String href = ab.isContainer()
		? (containerURL == null ? console + "?" : containerURL + "&") + "spfSPId=" + enc(ab.getProviderId() == null ? lvb.getServiceProviderId() : ab.getProviderId()) + "&spfLP=" + enc(ab.getLogicalPath()) + "&spfLPL=" + enc(ab.getLogicalLabelPath())
		: ab.getDefaultActionURL();
	// an item's default action, like its buttons, is for that item
	if (!ab.isContainer() && href != null && href.length() > 0 && !href.startsWith("javascript:")) href += (href.indexOf('?') < 0 ? "?" : "&") + query;
	// and opens, as its buttons do, in a window at the size the list gives it (the type's first sheet's, or 700x500)
	String open = ab.isContainer() || ab.getDefaultActionWindowWidth() == null || href == null || href.startsWith("javascript:") ? "" : " onclick=\"window.open(this.href,'','width="
		+ ab.getDefaultActionWindowWidth() + ",height=" + ab.getDefaultActionWindowHeight() + ",resizable=yes').focus();return false;\"";
%><tr><td><% if (lvb.isDisplaySelectors()) { %><input type="checkbox" name="spfSOs" value="<%= ResponseUtils.filter(ab.getId()) %>"/><% } %></td>
<td><%= (href != null && href.length() > 0 && ab.isAuthorizedForRead()) ? "<a href=\"" + ResponseUtils.filter(href) + "\"" + open + ">" + name + "</a>" : name %></td>
<td><%= buttons(ab.getAssetButtonMap(), query, ab.getId(), request.getContextPath()) %></td></tr>
<% } %></table>
<% if (lvb.isIncludeForm()) { %></form><% } %>
<% if (lvb.isEmptyContainer()) { %><p class="empty"><%= com.garderen.as.ui.console.ConsoleMsg.getMsgObject(com.garderen.as.ui.console.ConsoleMsg.TXT_EMPTY_CONTAINER).localize(lvb.getLocale()) %></p><% } %>
<% if (lvb.isDisplayPagination() && lvb.getTotalPages() > 1) { %><div class="pages"><%= lvb.getListStartIndex() %>-<%= lvb.getListEndIndex() %> / <%= lvb.getListTotalSize() %>
<% for (int p = 0; p < lvb.getTotalPages(); p++) { %> <a href="<%= nav %>&spfCP=<%= p %>"><%= p + 1 %></a><% } %></div><% } %>
<% } %>
</div><%
}
%>
