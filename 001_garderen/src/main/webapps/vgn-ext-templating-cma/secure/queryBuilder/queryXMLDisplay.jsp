<%-- The query builder's finish page (QueryBuilderConstants.FINISH_URI): the query's XML that ActionFinish left on the
     request (QueryBuilderConstants.QUERY_XML). --%><%@ page contentType="text/html; charset=UTF-8"
 import="com.garderen.ext.templating.query.ui.QueryBuilderConstants, org.apache.struts.util.ResponseUtils" %><html><body>
<pre id="queryXML"><%= ResponseUtils.filter(String.valueOf(request.getAttribute(QueryBuilderConstants.QUERY_XML))) %></pre>
</body></html>
