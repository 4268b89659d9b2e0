<%-- The query builder's date chooser (QueryBuilderConstants.DATE_CHOOSER_URI), inside chooser.jsp's form, which posts
     it to ActionDateChooserSubmitted: the date as the request's locale writes it short (DateFormat SHORT, SHORT), the
     node's value (QueryBuilderConstants.CHOOSER_VALUE) in it. --%><%@ page contentType="text/html; charset=UTF-8"
 import="com.garderen.ext.templating.query.ui.QueryBuilderConstants, java.text.DateFormat, org.apache.struts.util.ResponseUtils" %><%
Object value = request.getAttribute(QueryBuilderConstants.CHOOSER_VALUE);
DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, request.getLocale());
String shown = value instanceof java.util.Date ? df.format((java.util.Date) value) : value == null ? "" : value.toString();
%><input type="text" name="<%= QueryBuilderConstants.CHOOSER_FORM_VALUE_INPUT_NAME %>" value="<%= ResponseUtils.filter(shown) %>"/>
