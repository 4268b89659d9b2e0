<%-- Property sheet /secure/sheets/wfProcessPropertyInputsProcess.jsp: the console's sheet page (the selected sheet's fields),
     then its inputs (wfProcessPropertyInputs.jsp). --%><%
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/property/sheet.jsp").include(request, response);
%>
<jsp:include page="wfProcessPropertyInputs.jsp"/>
