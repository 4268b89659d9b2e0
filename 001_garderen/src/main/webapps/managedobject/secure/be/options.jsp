<%-- A bulk executor's options (BEDispatcherAction, forward "options"): the form kept in the session under the
     name the request's beFormKey gives, its title, confirmation and chunk options, posted with the executor's id and
     the console session's key (which keeps the executor) to the executor action (the form's vgnExecutorAction), with
     an input for each property the executor's own form (a BEForm subclass, e.g. the site cloner's) reads and writes; the site
     cloner's form also lists its content types (a box each, selectedContentTypes, and its copy option copyOptions[i]) and
     the groups of the source site's ACLs (the group each maps to, selectedGroups, in the order of getGroups). --%><%@ page contentType="text/html; charset=UTF-8" import="com.garderen.as.ui.serviceprovider.managedobject.be.common.BEForm, com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.SiteCloneForm, com.garderen.as.client.common.be.sitecloner.ContentTypeCopyOption, com.garderen.as.ui.common.util.session.VgnSessionMgr, java.beans.Introspector, java.beans.PropertyDescriptor, com.garderen.util.VgnLocale, java.util.Locale, org.apache.struts.util.ResponseUtils" %><%
Locale locale = VgnLocale.getLocale(request);
BEForm f = (BEForm) session.getAttribute((String) request.getAttribute("beFormKey"));
%><html><head><title><%= f == null || f.getWindowTitle() == null ? "" : ResponseUtils.filter(f.getWindowTitle().localize(locale)) %></title></head>
<body>
<% if (f != null) { %>
<% if (f.getFormTitle() != null) { %><h2><%= ResponseUtils.filter(f.getFormTitle().localize(locale)) %></h2><% } %>
<p><%= ResponseUtils.filter(f.getDisplayName()) %></p>
<% if (f.getConfirmMsg() != null) { %><p class="confirm"><%= ResponseUtils.filter(f.getConfirmMsg().localize(locale)) %></p><% } %>
<form method="post" action="<%= request.getContextPath() + f.getVgnExecutorAction() %>">
<input type="hidden" name="vgnExecutorId" value="<%= ResponseUtils.filter(f.getVgnExecutorId()) %>"/>
<input type="hidden" name="<%= VgnSessionMgr.VGN_SESSION_KEY %>" value="<%= ResponseUtils.filter(VgnSessionMgr.getSessionKey(request)) %>"/>
<input type="hidden" name="spfMask" value="<%= ResponseUtils.filter(f.getSpfMask()) %>"/>
<% if (Boolean.TRUE.equals(f.isShowProcessOptions())) { %>
<input type="text" name="chunkSize" value="<%= f.getChunkSize() == null ? "" : f.getChunkSize().toString() %>"<%= Boolean.TRUE.equals(f.isChangeProcessOptions()) ? "" : " readonly=\"readonly\"" %>/>
<input type="text" name="chunkInterval" value="<%= f.getChunkInterval() == null ? "" : f.getChunkInterval().toString() %>"<%= Boolean.TRUE.equals(f.isChangeProcessOptions()) ? "" : " readonly=\"readonly\"" %>/>
<% } %>
<% PropertyDescriptor[] pds = Introspector.getBeanInfo(f.getClass(), BEForm.class).getPropertyDescriptors();
for (int i = 0; i < pds.length; i++) {
	Class t = pds[i].getPropertyType();
	if (pds[i].getWriteMethod() == null || (t != String.class && t != String[].class && t != boolean.class)) continue;
	if (f instanceof SiteCloneForm && ("selectedContentTypes".equals(pds[i].getName()) || "selectedGroups".equals(pds[i].getName()))) continue;
	Object v = pds[i].getReadMethod() == null ? null : pds[i].getReadMethod().invoke(f, new Object[0]);
	if (v instanceof String[]) v = ((String[]) v).length > 0 ? ((String[]) v)[0] : null;
	String n = pds[i].getName(); %>
<label><%= n %> <% if (t == boolean.class) { %><input type="checkbox" name="<%= n %>" value="true"<%= Boolean.TRUE.equals(v) ? " checked=\"checked\"" : "" %>/><% } else { %><input type="text" name="<%= n %>" value="<%= v == null ? "" : ResponseUtils.filter(String.valueOf(v)) %>"/><% } %></label>
<% } %>
<% if (f instanceof SiteCloneForm) { SiteCloneForm c = (SiteCloneForm) f;
String[] ids = c.getContentTypes(), names = c.getContentTypeNames(), groups = c.getGroups(), mapped = c.getSelectedGroups();
String[] options = { ContentTypeCopyOption.NONE, ContentTypeCopyOption.REFERENCE, ContentTypeCopyOption.CLONE };
for (int i = 0; i < ids.length; i++) { %>
<label><input type="checkbox" name="selectedContentTypes" value="<%= ResponseUtils.filter(ids[i]) %>"<%= c.getSelectedContentTypeList().contains(ids[i]) ? " checked=\"checked\"" : "" %>/> <%= i < names.length ? ResponseUtils.filter(names[i]) : "" %></label>
<select name="copyOptions[<%= i %>]"><% for (int j = 0; j < options.length; j++) { %><option value="<%= options[j] %>"<%= options[j].equals(c.getCopyOptions(i)) ? " selected=\"selected\"" : "" %>><%= ResponseUtils.filter(ContentTypeCopyOption.getMsgObject(options[j]).localize(locale)) %></option><% } %></select>
<% } for (int i = 0; i < groups.length; i++) { %>
<label><%= ResponseUtils.filter(groups[i]) %> <input type="text" name="selectedGroups" value="<%= ResponseUtils.filter(mapped[i]) %>"/></label>
<% } } %>
<% if (!f.isReadonly()) { %><input type="submit"/><% } %>
</form>
<% } %>
</body></html>
