<%-- The advanced search screen (AdvancedSearchProcessAction's success): the search's form as the action prepared it,
     posted to the search (advancedSearch.do, which lists what it finds). --%><%
request.setAttribute("consoleFormAction", "/secure/advancedSearch");
%><jsp:include page="/secure/form.jsp"/>
