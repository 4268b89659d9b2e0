<%-- A bulk executor's options (BEDispatcherAction, forward "options"): the form kept in the session under the
     name the request's beFormKey gives, its title, confirmation and chunk options, posted with the executor's id
     to the executor action (the form's vgnExecutorAction). --%><%@ page contentType="text/html; charset=UTF-8" import="com.garderen.as.ui.serviceprovider.managedobject.be.common.BEForm, com.garderen.util.VgnLocale, java.util.Locale, org.apache.struts.util.ResponseUtils" %><%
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
<input type="hidden" name="spfMask" value="<%= ResponseUtils.filter(f.getSpfMask()) %>"/>
<% if (Boolean.TRUE.equals(f.isShowProcessOptions())) { %>
<input type="text" name="chunkSize" value="<%= f.getChunkSize() == null ? "" : f.getChunkSize().toString() %>"<%= Boolean.TRUE.equals(f.isChangeProcessOptions()) ? "" : " readonly=\"readonly\"" %>/>
<input type="text" name="chunkInterval" value="<%= f.getChunkInterval() == null ? "" : f.getChunkInterval().toString() %>"<%= Boolean.TRUE.equals(f.isChangeProcessOptions()) ? "" : " readonly=\"readonly\"" %>/>
<% } %>
<% if (!f.isReadonly()) { %><input type="submit"/><% } %>
</form>
<% } %>
</body></html>
