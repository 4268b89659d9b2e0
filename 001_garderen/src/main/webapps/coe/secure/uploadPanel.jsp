<%-- The upload panel of a large-object field (LoadUploadPanel, UploadLOBAction; request attribute LOBForm): the console's form page, posted to uploadLOB.do. --%><%
request.setAttribute("consoleFormBean", request.getAttribute("LOBForm"));
request.setAttribute("consoleFormAction", "/secure/uploadLOB");
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/form.jsp").include(request, response);
%>
