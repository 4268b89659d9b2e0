<%-- Property sheet /secure/property/user/roles.jsp: the console's sheet page (the selected sheet's fields), the selection
     that adds roles to the user (/rolesp/secure/select/role/user.do, with the property page's id (its form bean name) and
     the console session key, which its action reads), and the user's roles as the authorization service provider lists
     them from the sheet's request parameters ("reqParams", which doInit leaves); the list's add button runs the page's
     addRole(), which opens the selection, and a role's remove button removeRole(), which posts the sheet's doUserRoleRemove
     command with the roles selected in the page's form (the sheet changed). --%><%@ taglib uri="garderen-console" prefix="console" %><%
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/property/sheet.jsp").include(request, response);
out.flush();
String select = "/rolesp/secure/select/role/user.do?propertyPageId=" + java.net.URLEncoder.encode(String.valueOf(request.getAttribute("formBeanName")), "UTF-8")
	+ "&" + com.garderen.as.ui.common.util.session.VgnSessionMgr.VGN_SESSION_KEY + "=" + java.net.URLEncoder.encode(String.valueOf(com.garderen.as.ui.common.util.session.VgnSessionMgr.getSessionKey(request)), "UTF-8");
%><a class="button" href="<%= org.apache.struts.util.ResponseUtils.filter(select) %>" target="_blank">/secure/select/role/user.do</a>
<script type="text/javascript">function addRole() { window.open('<%= select %>', 'selectRoleWindow'); }
function removeRole() { var f = document.forms.propertyPageForm; f.dirty.value = 'true'; f.cmd.value = 'doUserRoleRemove'; f.submit(); }</script>
<console:listView service="com.garderen.as.ui.serviceprovider.role.AuthServiceProvider" rootPath="/" logicalPath="/roles"
	requestParametersAttributeName="reqParams" multiselect="true" displaySelectors="true" enableAssetSelectors="true" displayAssets="true" includeForm="false"/>
