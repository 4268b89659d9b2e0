<%-- The widget dialog of an attribute (CMAWidgetAction, WidgetCommandStateMgr: forwards "Open" after init and
     "WidgetDialog", the widget's editor source): the widgets that suit the attribute (the widgetList tag; a change sends
     subCmd=swap with WidgetList), the selected widget's configuration page (its CONFIGURATION_JSP in its JSP_CONTEXT,
     from the widget container), and the buttons, which send subCmd apply, ok or cancel. The selected widget's page
     service is left on the page as WidgetServiceObject, which the action's apply hands the request to. The widget manager's errors (VgnActionErrors under Struts' error key) are listed, other errors as the
     console lists them. The page it works for (pageKey) and the console session's key go with it. --%><%@ page contentType="text/html; charset=UTF-8" import="com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget, com.garderen.as.ui.common.VgnActionError, com.garderen.as.ui.common.VgnActionErrors, java.util.Iterator, org.apache.struts.action.Action, com.garderen.as.ui.common.property.PropertyUtils, com.garderen.as.ui.common.util.session.VgnSessionMgr, com.garderen.as.ui.spf.SpfMsg, com.garderen.util.VgnLocale, java.util.Locale, org.apache.struts.util.ResponseUtils" %><%@ taglib uri="garderen-ctm" prefix="ctm" %><%
Locale locale = VgnLocale.getLocale(request);
String pageKey = request.getParameter("pageKey");
IVCMWidget widget = pageKey == null ? null : (IVCMWidget) PropertyUtils.getAttribute(request, pageKey, "SelectedWidget");
if (widget != null) {
	PropertyUtils.setAttribute(request, pageKey, "WidgetServiceObject", widget.getWidgetPageService());
}
%><html><head><title><%= widget == null ? "" : ResponseUtils.filter(widget.getType()) %></title>
<script type="text/javascript">function WidgetList_OnChange() { var f = document.forms.widgetForm; f.subCmd.value = 'swap'; f.submit(); }</script></head><body>
<% Object errors = request.getAttribute(Action.ERROR_KEY);
if (errors instanceof VgnActionErrors) { %><ul id="errors"><% for (Iterator it = ((VgnActionErrors) errors).get(); it.hasNext();) { %><li><%= ResponseUtils.filter(((VgnActionError) it.next()).getMsg().localize(locale)) %></li><% } %></ul><%
} else { out.flush(); application.getContext("/AppConsole").getRequestDispatcher("/secure/common/errors.jsp").include(request, response); } %>
<form name="widgetForm" method="post" action="<%= application.getContextPath() %>/secure/cmaWidget.do">
<input type="hidden" name="pageKey" value="<%= pageKey == null ? "" : ResponseUtils.filter(pageKey) %>"/>
<input type="hidden" name="<%= VgnSessionMgr.VGN_SESSION_KEY %>" value="<%= ResponseUtils.filter(VgnSessionMgr.getSessionKey(request)) %>"/>
<input type="hidden" name="subCmd" value=""/>
<% if (widget != null) { %><ctm:selectedWidgetCheck/>
<p><ctm:widgetList/></p>
<% if (widget.getConfigurationJsp() != null && widget.getConfigurationJsp().length() > 0) {
	out.flush();
	application.getContext("/" + widget.getJspContext()).getRequestDispatcher(widget.getConfigurationJsp()).include(request, response);
} %>
<input type="button" value="<%= ResponseUtils.filter(SpfMsg.getMsgObject(SpfMsg.TXT_LBL_BTN_OK).localize(locale)) %>" onclick="var f=this.form;f.subCmd.value='ok';f.submit();"/>
<input type="button" value="<%= ResponseUtils.filter(SpfMsg.getMsgObject(SpfMsg.TXT_LBL_BTN_APPLY).localize(locale)) %>" onclick="var f=this.form;f.subCmd.value='apply';f.submit();"/>
<% } %>
<input type="button" value="<%= ResponseUtils.filter(SpfMsg.getMsgObject(SpfMsg.TXT_LBL_BTN_CANCEL).localize(locale)) %>" onclick="var f=this.form;f.subCmd.value='cancel';f.submit();"/>
</form></body></html>
