<%-- Property sheet /secure/sheets/wfProcessPropertyInputsProcess.jsp: the console's sheet page (the selected sheet's fields). --%><%
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/property/sheet.jsp").include(request, response);
%>
