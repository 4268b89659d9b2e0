<%-- This context's window close page (its actions forward to it here): the console's. --%><%
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/windowClose.jsp").include(request, response);
%>
