<%-- The query builder's field chooser (QueryBuilderConstants.CTATTR_CHOOSER_URI), inside chooser.jsp's form: the managed
     objects' fields (QueryBuilderUtils.getManagedObjectMetaDataFields) and the attributes the query's content types
     share (ContentTypeList.getCommonAttributeDefinitions), the node's field (QueryBuilderConstants.CHOOSER_VALUE)
     selected. --%><%@ page contentType="text/html; charset=UTF-8"
 import="com.garderen.as.client.common.AttributeDefinitionData, com.garderen.ext.templating.query.ui.QueryBuilderConstants, com.garderen.ext.templating.query.ui.QueryBuilderUtils, com.garderen.ext.templating.util.SysUtil, java.util.Iterator, java.util.Map, org.apache.struts.util.ResponseUtils" %><%
Object value = request.getAttribute(QueryBuilderConstants.CHOOSER_VALUE);
AttributeDefinitionData[] attrDefs = QueryBuilderUtils.getQueryBean(request).getResultContentTypes().getCommonAttributeDefinitions();
%><select name="<%= QueryBuilderConstants.CHOOSER_FORM_VALUE_INPUT_NAME %>">
<% for (Iterator it = QueryBuilderUtils.getManagedObjectMetaDataFields().entrySet().iterator(); it.hasNext();) {
	Map.Entry e = (Map.Entry) it.next(); %><option value="<%= e.getKey() %>"<%= e.getKey().equals(value) ? " selected" : "" %>><%= ResponseUtils.filter(SysUtil.getMessage(request.getLocale(), ((QueryBuilderUtils.ManagedObjectMetadataDef) e.getValue()).getCaptionMsgId())) %></option>
<% } if (attrDefs != null) for (int i = 0; i < attrDefs.length; i++) { %><option value="<%= ResponseUtils.filter(attrDefs[i].getName()) %>"<%= attrDefs[i].getName().equals(value) ? " selected" : "" %>><%= ResponseUtils.filter(String.valueOf(attrDefs[i].getDisplayName())) %></option>
<% } %></select>
