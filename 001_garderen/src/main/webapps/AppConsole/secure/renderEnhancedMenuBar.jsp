<%-- Renders the menu bar EnhancedMenuBarTag builds: its entries (templateItems) with their common actions. --%><%@ page import="com.garderen.as.ui.console.MenuBarBean, java.util.Iterator, java.util.List, org.apache.struts.util.ResponseUtils" %><%!
static String entry(MenuBarBean b, String contextPath) {
	String url = b.getActionURL();
	if ((url == null || url.length() == 0) && b.getProviderId() != null) {
		url = contextPath + "/secure/console.jsp?spfSPId=" + java.net.URLEncoder.encode(b.getProviderId())
			+ "&spfLP=" + java.net.URLEncoder.encode(b.getLogicalPath() == null ? "/" : b.getLogicalPath());
	}
	if (url != null && url.startsWith("/secure/")) {
		url = contextPath + url;
	}
	String name = ResponseUtils.filter(b.getName() == null ? "" : b.getName());
	// an entry whose action names the window it opens in opens there, at its size
	String open = !b.isTargetWindowSpecified() ? "" : " onclick=\"window.open(this.href,'" + ResponseUtils.filter(b.getWindowName() == null ? "" : b.getWindowName()) + "','width="
		+ b.getWindowWidth() + ",height=" + b.getWindowHeight() + ",resizable=" + (b.isWindowResizable() ? "yes" : "no") + "').focus();return false;\"";
	return (url == null || url.length() == 0) ? name : "<a href=\"" + ResponseUtils.filter(url) + "\"" + open + ">" + name + "</a>";
}
%><ul class="menubar"><%
List items = (List) request.getAttribute("templateItems");
if (items != null) {
	for (Iterator it = items.iterator(); it.hasNext();) {
		MenuBarBean mbb = (MenuBarBean) it.next();
%><li><%= entry(mbb, request.getContextPath()) %><%
		List actions = mbb.getCommonActions();
		if (actions != null && !actions.isEmpty()) {
%><ul><% for (Iterator ai = actions.iterator(); ai.hasNext();) { %><li><%= entry((MenuBarBean) ai.next(), request.getContextPath()) %></li><% } %></ul><%
		}
%></li><%
	}
}
%></ul>
