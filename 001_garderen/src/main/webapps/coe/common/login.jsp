<%-- This context's login page (FORM login): the console's login page, posting to this context's j_security_check. --%><%
application.getContext("/AppConsole").getRequestDispatcher("/common/login.jsp").include(request, response);
%>
