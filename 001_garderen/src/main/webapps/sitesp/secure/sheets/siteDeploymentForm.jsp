<%-- Property sheet /secure/sheets/siteDeploymentForm.jsp: the console's sheet page (the selected sheet's fields), then
     the stage rows SiteDeploymentForm reads: one row for each of the site's stages and each stage the program offers
     (ConfigUtil.getStageNames(true), as the add-stage command lists them; a new row gets a new id and harvesting
     enabled, as SaveStageAssociationAction and addStage give them), with <id>_stageName, <id>_stageOrder and
     <id>_harvestEnabled; vgnStages holds the ids of the rows checked, comma-separated, kept by the rows' check boxes.
     A stage of the site has the synchronize button of its published content types (the sheet's command syncPubCTs,
     SyncPubCTsCommand, with the stage's name selected); last, the page's name in the session as sitePropertyBeanName,
     which SiteForm.validateSubmit reads to check the site's name. --%><%@ page import="com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg, com.garderen.util.VgnLocale, com.garderen.as.ui.serviceprovider.site.struts.form.SiteDeploymentForm, com.garderen.as.ui.serviceprovider.site.struts.form.SiteStageForm, com.garderen.as.config.ConfigUtil, com.garderen.as.client.common.AppObjectId, java.util.LinkedHashMap, java.util.Iterator, org.apache.struts.util.ResponseUtils" %><%
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/property/sheet.jsp").include(request, response);
SiteDeploymentForm sdf = (SiteDeploymentForm) request.getAttribute("selectedSheet");
if (sdf != null) {
	LinkedHashMap rows = new LinkedHashMap();
	SiteStageForm[] items = sdf.getStageItems();
	StringBuffer ids = new StringBuffer();
	for (int i = 0; items != null && i < items.length; i++) {
		rows.put(items[i].getName(), items[i]);
		ids.append(i > 0 ? "," : "").append(items[i].getId());
	}
	String[] offered = ConfigUtil.getStageNames(true);
	for (int i = 0; i < offered.length; i++) {
		if (!rows.containsKey(offered[i])) rows.put(offered[i], null);
	}
%><input type="hidden" name="vgnStages" value="<%= ids %>"/><table class="stages"><%
	int n = 0;
	for (Iterator it = rows.keySet().iterator(); it.hasNext(); n++) {
		String name = (String) it.next();
		SiteStageForm item = (SiteStageForm) rows.get(name);
		String id = item != null ? item.getId().toString() : AppObjectId.generateNew().toString();
		String order = item != null && item.getOrder() != null ? item.getOrder() : String.valueOf(n + 1);
		boolean enabled = item == null || item.getAutoPublisher() != null && item.getAutoPublisher().getEnabled();
%><tr><td><input type="checkbox" name="vgnStage" value="<%= id %>"<%= item != null ? " checked=\"checked\"" : "" %> onclick="var s=[],b=this.form.querySelectorAll('input[name=vgnStage]');for(var i=0;i<b.length;i++)if(b[i].checked)s.push(b[i].value);this.form.vgnStages.value=s.join(',');this.form.dirty.value='true'"/><input type="hidden" name="<%= id %>_stageName" value="<%= ResponseUtils.filter(name) %>"/><%= ResponseUtils.filter(name) %></td><td><input type="text" name="<%= id %>_stageOrder" value="<%= ResponseUtils.filter(order) %>" onchange="this.form.dirty.value='true'"/></td><td><input type="checkbox" name="<%= id %>_harvestEnabled" value="true"<%= enabled ? " checked=\"checked\"" : "" %> onchange="this.form.dirty.value='true'"/></td><td><% if (item != null) { %><input type="button" value="<%= ResponseUtils.filter(ServiceProviderCommonMsg.getMsgObject(ServiceProviderCommonMsg.TXT_LBL_BTN_SYNCHRONIZE).localize(VgnLocale.getLocale(request))) %>" onclick="var f=this.form,s=document.createElement('input');s.type='hidden';s.name='spfSOs';s.value='<%= ResponseUtils.filter(name) %>';f.appendChild(s);f.cmd.value='syncPubCTs';f.submit();"/><% } %></td></tr><%
	}
%></table><%
}
%><input type="hidden" name="sitePropertyBeanName" value="<%= ResponseUtils.filter(String.valueOf(request.getAttribute("formBeanName"))) %>"/>
