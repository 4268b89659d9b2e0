<%-- Entry and logout target: sends the browser to the console frame, behind the login. --%><%
response.sendRedirect(response.encodeRedirectURL(request.getContextPath() + "/secure/console.jsp"));
%>
