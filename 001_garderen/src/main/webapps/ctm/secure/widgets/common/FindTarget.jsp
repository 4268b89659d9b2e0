<%-- The finder of the multi-item editor (MultiCOEUtils.getFinderJsCall opens it, from the editor's append and replace
     links): the content repository as a list view with selectors, a project opening in this finder with the finder's
     parameters; its OK hands the id of the first item checked to the opener's function
     that jsCallback names, which posts it as foundAssetId, and closes the window. defSelProject, when given, is the
     root project the finder opens in. --%><%@ page contentType="text/html; charset=UTF-8"
 import="com.garderen.as.ui.spf.SpfMsg, java.net.URLEncoder, java.util.Enumeration, org.apache.struts.util.ResponseUtils" %><%@ taglib uri="garderen-console" prefix="console" %><%@ taglib uri="garderen-common" prefix="common" %><%
String root = "/com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryContainerAsset";
String browsePath = request.getParameter("spfLP") != null ? request.getParameter("spfLP")
	: request.getParameter("defSelProject") != null ? root + "/" + request.getParameter("defSelProject") : root;
StringBuffer here = new StringBuffer(request.getContextPath() + request.getServletPath() + "?");
for (Enumeration en = request.getParameterNames(); en.hasMoreElements();) {
	String p = (String) en.nextElement();
	if (!p.startsWith("spf")) here.append(URLEncoder.encode(p, "UTF-8")).append('=').append(URLEncoder.encode(request.getParameter(p), "UTF-8")).append('&');
}
request.setAttribute("consoleListViewContainerURL", here.substring(0, here.length() - 1));
%><html><head><script type="text/javascript">
function findTargetOK() {
	var f = document.forms.findTargetForm, id = '';
	for (var i = 0; i < f.elements.length; i++) {
		if (f.elements[i].name == 'spfSOs' && f.elements[i].checked) { id = f.elements[i].value; break; }
	}
	window.opener[f.jsCallback.value](id);
	window.close();
}
</script></head><body>
<common:transfer makeActive="true"/>
<form name="findTargetForm" method="post" action="" onsubmit="findTargetOK(); return false;">
<input type="hidden" name="jsCallback" value="<%= ResponseUtils.filter(String.valueOf(request.getParameter("jsCallback"))) %>"/>
<console:listView service="com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryServiceProvider" rootPath="/" logicalPath="<%= browsePath %>"
	displayToolbar="false" multiselect="<%= !\"single\".equals(request.getParameter(\"selectionType\")) %>" displaySelectors="true" enableAssetSelectors="true" displayAssets="true" includeForm="false"/>
<input type="submit" value="<%= SpfMsg.getMsgObject(SpfMsg.TXT_LBL_BTN_OK).localize(request.getLocale()) %>"/>
<input type="button" value="<%= SpfMsg.getMsgObject(SpfMsg.TXT_LBL_BTN_CANCEL).localize(request.getLocale()) %>" onclick="window.close();"/>
</form>
</body></html>
