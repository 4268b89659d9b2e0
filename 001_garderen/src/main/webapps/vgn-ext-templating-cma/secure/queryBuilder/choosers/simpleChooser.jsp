<%-- The query builder's simple chooser (QueryBuilderConstants.SIMPLE_CHOOSER_URI), inside chooser.jsp's form: the node's
     value (QueryBuilderConstants.CHOOSER_VALUE) as the chooser's field. --%><%@ page contentType="text/html; charset=UTF-8"
 import="com.garderen.ext.templating.query.ui.QueryBuilderConstants, org.apache.struts.util.ResponseUtils" %><%
Object value = request.getAttribute(QueryBuilderConstants.CHOOSER_VALUE);
%><input type="text" name="<%= QueryBuilderConstants.CHOOSER_FORM_VALUE_INPUT_NAME %>" value="<%= value == null ? "" : ResponseUtils.filter(value.toString()) %>"/>
