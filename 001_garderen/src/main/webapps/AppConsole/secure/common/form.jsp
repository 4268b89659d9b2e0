<%-- An action's form (the input page of the console's form actions, included from their context's /secure/form.jsp):
     one input per property the form bean (request attribute consoleFormBean) reads and writes, named as the
     property, posted to the action that the request's mapping (or consoleFormAction) names in the including context, with the list view's spf*
     parameters, the active session's key (VgnSessionKey) and the including page's hidden fields (consoleFormHidden) passed on. --%><%@ page contentType="text/html; charset=UTF-8" import="java.beans.Introspector, java.beans.PropertyDescriptor, java.lang.reflect.Method, org.apache.struts.action.Action, org.apache.struts.action.ActionForm, org.apache.struts.action.ActionMapping, org.apache.struts.upload.FormFile, org.apache.struts.util.ResponseUtils" %><%
ActionMapping mapping = (ActionMapping) request.getAttribute(Action.MAPPING_KEY);
Object bean = request.getAttribute("consoleFormBean");
if (mapping != null && bean != null) {
	PropertyDescriptor[] pds = Introspector.getBeanInfo(bean.getClass(), ActionForm.class).getPropertyDescriptors();
	boolean multipart = false;
	for (int i = 0; i < pds.length; i++) {
		if (pds[i].getPropertyType() == FormFile.class) multipart = true;
	}
	String action = request.getAttribute("consoleFormAction") != null ? (String) request.getAttribute("consoleFormAction") : mapping.getPath();
%><jsp:include page="/secure/common/errors.jsp"/>
<form name="<%= ResponseUtils.filter(String.valueOf(mapping.getName())) %>" method="post" action="<%= request.getContextPath() + action %>.do"<%= multipart ? " enctype=\"multipart/form-data\"" : "" %>>
<% for (java.util.Enumeration en = request.getParameterNames(); en.hasMoreElements();) {
	String p = (String) en.nextElement();
	if (!p.startsWith("spf")) continue;
	String[] vs = request.getParameterValues(p);
	for (int j = 0; j < vs.length; j++) { %><input type="hidden" name="<%= ResponseUtils.filter(p) %>" value="<%= ResponseUtils.filter(vs[j]) %>"/><% }
} %><% String vgnKey = com.garderen.as.ui.common.util.session.VgnSessionMgr.getSessionKey(request); if (vgnKey.length() > 0) { %><input type="hidden" name="<%= com.garderen.as.ui.common.util.session.VgnSessionMgr.VGN_SESSION_KEY %>" value="<%= ResponseUtils.filter(vgnKey) %>"/><% } %>
<% java.util.Map hidden = (java.util.Map) request.getAttribute("consoleFormHidden"); if (hidden != null) for (java.util.Iterator it = hidden.entrySet().iterator(); it.hasNext();) { java.util.Map.Entry e = (java.util.Map.Entry) it.next(); %><input type="hidden" name="<%= ResponseUtils.filter(String.valueOf(e.getKey())) %>" value="<%= ResponseUtils.filter(String.valueOf(e.getValue())) %>"/><% } %>
<table class="form"><%
	for (int i = 0; i < pds.length; i++) {
		Method r = pds[i].getReadMethod(), w = pds[i].getWriteMethod();
		Class t = pds[i].getPropertyType();
		if (w == null || t == null) continue;
		String n = ResponseUtils.filter(pds[i].getName());
		Object v = null;
		if (r != null) { try { v = r.invoke(bean, new Object[0]); } catch (Exception e) { v = null; } }
		if (v instanceof String[]) { v = ((String[]) v).length > 0 ? ((String[]) v)[0] : null; }
%><tr><td><label for="<%= n %>"><%= n %></label></td><td><%
		if (t == FormFile.class) { %><input type="file" id="<%= n %>" name="<%= n %>"/><%
		} else if (t == boolean.class) { %><input type="checkbox" id="<%= n %>" name="<%= n %>" value="true"<%= Boolean.TRUE.equals(v) ? " checked=\"checked\"" : "" %>/><%
		} else if (t == String.class || t == String[].class || t == int.class || t == long.class) { %><input type="text" id="<%= n %>" name="<%= n %>" value="<%= v == null ? "" : ResponseUtils.filter(String.valueOf(v)) %>"/><%
		} %></td></tr><%
	}
%></table>
<input type="submit" value="<%= com.garderen.as.ui.spf.SpfMsg.getMsgObject(com.garderen.as.ui.spf.SpfMsg.TXT_LBL_BTN_OK).localize(request.getLocale()) %>"/>
</form><%
}
%>
