<%-- The security sheet's link to its object's ACL settings (LoadACLSettingsAction reads ACLObjectType and objectId),
     opened through the console frame's session dispatch page, which hands the console session (its key) on. --%><%@ page import="com.garderen.as.ui.accesscontrol.AccessControlMsg, com.garderen.as.ui.accesscontrol.struts.form.CMSObjectSecuritySheet, com.garderen.util.VgnLocale, java.net.URLEncoder, com.garderen.as.ui.common.util.session.VgnSessionMgr, org.apache.struts.util.ResponseUtils" %><%
Object selected = request.getAttribute("selectedSheet");
if (selected instanceof CMSObjectSecuritySheet) {
	CMSObjectSecuritySheet s = (CMSObjectSecuritySheet) selected;
	String path = "/secure/aclSettings.do?ACLObjectType=" + URLEncoder.encode(s.getObjectType(), "UTF-8")
		+ "&objectId=" + URLEncoder.encode(s.getObjectId() == null ? "" : s.getObjectId(), "UTF-8");
%><p><a class="aclSettings" href="/AppConsole/secure/common/session/dispatch.jsp?context=/accesscontrol&amp;path=<%= URLEncoder.encode(path, "UTF-8") %>&amp;<%= VgnSessionMgr.VGN_SESSION_KEY %>=<%= URLEncoder.encode(VgnSessionMgr.getSessionKey(request), "UTF-8") %>" target="aclSettings"><%= ResponseUtils.filter(AccessControlMsg.getMsgObject(AccessControlMsg.TXT_LBL_PROPERTYPAGE_ACL).localize(VgnLocale.getLocale(request))) %></a></p><%
}
%>
