<%-- The list view's rendering (ListViewTag includes it in its own context): the console's. --%><%
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/spf/renderListView.jsp").include(request, response);
%>
