<%-- The viewer's page of a managed object that is no static file (CDAViewerServlet, request attribute
     vignette.viewer.mObj: the object, or the version of it that vNum named): its name and its attributes' values. --%><%@ page contentType="text/html; charset=UTF-8" import="com.garderen.as.client.common.AttributeData, com.garderen.as.client.javabean.ManagedObject, org.apache.struts.util.ResponseUtils" %><%
ManagedObject mo = (ManagedObject) request.getAttribute("vignette.viewer.mObj");
AttributeData[] attrs = mo.getAttributes();
%><html><head><title><%= ResponseUtils.filter(String.valueOf(mo.getName())) %></title></head><body>
<h2><%= ResponseUtils.filter(String.valueOf(mo.getName())) %></h2>
<table class="attributes">
<% for (int i = 0; attrs != null && i < attrs.length; i++) { %><tr><td><%= ResponseUtils.filter(attrs[i].getName()) %></td><td><%= attrs[i].getValue() == null ? "" : ResponseUtils.filter(String.valueOf(attrs[i].getValue())) %></td></tr>
<% } %></table>
</body></html>
