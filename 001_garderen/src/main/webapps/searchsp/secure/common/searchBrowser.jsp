<%-- The search results (SimpleSearchAction, AdvancedSearchProcessAction): the list view of the search provider for the search's request parameters. --%><%@ taglib uri="garderen-console" prefix="console" %><%@ taglib uri="garderen-common" prefix="common" %><html><head></head><body><common:transfer makeActive="true"/>
<console:listView service="com.garderen.as.ui.serviceprovider.search.SearchServiceProvider" requestParametersAttributeName="requestParameters" logicalPath="<%= request.getParameter(\"spfLP\") %>" logicalLabelPath="<%= request.getParameter(\"spfLPL\") %>"/>
</body></html>
