<%-- The query builder's operator chooser (QueryBuilderConstants.BCOMPARE_CHOOSER_URI), inside chooser.jsp's form: the
     comparisons QueryBuilderUtils.getBCompareTags names for the left side's type (QueryBuilderConstants.CHOOSER_DATA_TYPE;
     an operator with no types takes any), the node's operator (QueryBuilderConstants.CHOOSER_VALUE) selected. --%><%@ page contentType="text/html; charset=UTF-8"
 import="com.garderen.ext.templating.query.ui.QueryBuilderConstants, com.garderen.ext.templating.query.ui.QueryBuilderUtils, com.garderen.ext.templating.query.ui.QueryDataType, com.garderen.ext.templating.util.SysUtil, java.util.Iterator, java.util.Map, org.apache.struts.util.ResponseUtils" %><%
Object value = request.getAttribute(QueryBuilderConstants.CHOOSER_VALUE);
QueryDataType type = (QueryDataType) request.getAttribute(QueryBuilderConstants.CHOOSER_DATA_TYPE);
%><select name="<%= QueryBuilderConstants.CHOOSER_FORM_VALUE_INPUT_NAME %>">
<% for (Iterator it = QueryBuilderUtils.getBCompareTags().entrySet().iterator(); it.hasNext();) {
	Map.Entry e = (Map.Entry) it.next();
	QueryBuilderUtils.BCompareDef def = (QueryBuilderUtils.BCompareDef) e.getValue();
	boolean eligible = def.getTypeEligibilityArray() == null || type == null;
	for (int i = 0; !eligible && i < def.getTypeEligibilityArray().length; i++) eligible = def.getTypeEligibilityArray()[i].equals(type);
	if (eligible) { %><option value="<%= e.getKey() %>"<%= e.getKey().equals(value) ? " selected" : "" %>><%= ResponseUtils.filter(SysUtil.getMessage(request.getLocale(), def.getCaptionMsgId())) %></option>
<% } } %></select>
