<%-- Property sheet /secure/sheets/wfProcessPayloadFormNewProcess.jsp: the console's sheet page (the selected sheet's fields),
     the items of the new process's payload (the sheet's display payload contents) and the content repository browser
     that adds to them (/workflow/secure/payloadRenderBrowser.do, with the property page's id (its form bean name) and the
     console session key; its OK keeps the chosen items on the page and has the page run doPayloadAdd,
     PayloadAddItemCommand); each item has its selector spfSOs, and the remove button posts the page's form with the
     command doPayloadRemove (PayloadRemoveItemCommand), marked dirty. --%><%@ page import="com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadContent, com.garderen.as.ui.serviceprovider.workflow.struts.form.PayloadFormBase, java.util.Iterator, org.apache.struts.util.ResponseUtils" %><%
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/property/sheet.jsp").include(request, response);
PayloadFormBase payload = (PayloadFormBase) request.getAttribute("selectedSheet");
%><table class="payload"><%
if (payload != null) for (Iterator it = payload.getDisplayPayloadContents().iterator(); it.hasNext();) {
	PayloadContent item = (PayloadContent) it.next(); %>
<tr><td><input type="checkbox" name="spfSOs" value="<%= ResponseUtils.filter(String.valueOf(item.getObjectId())) %>"/></td><td><%= ResponseUtils.filter(String.valueOf(item.getName())) %></td><td><%= ResponseUtils.filter(String.valueOf(item.getObjectId())) %></td></tr><%
} %></table><%
String browse = "/workflow/secure/payloadRenderBrowser.do?propertyPageId=" + java.net.URLEncoder.encode(String.valueOf(request.getAttribute("formBeanName")), "UTF-8")
	+ "&" + com.garderen.as.ui.common.util.session.VgnSessionMgr.VGN_SESSION_KEY + "=" + java.net.URLEncoder.encode(String.valueOf(com.garderen.as.ui.common.util.session.VgnSessionMgr.getSessionKey(request)), "UTF-8");
%><a class="button" href="<%= ResponseUtils.filter(browse) %>" target="_blank">/secure/payloadRenderBrowser.do</a>
<a class="button" href="#" onclick="var f=document.forms.propertyPageForm;f.dirty.value='true';f.cmd.value='doPayloadRemove';f.submit();return false;">doPayloadRemove</a>
