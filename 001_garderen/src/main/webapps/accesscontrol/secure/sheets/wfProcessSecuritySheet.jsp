<%-- Property sheet /secure/sheets/wfProcessSecuritySheet.jsp: the console's sheet page (the selected sheet's fields)
     and the link to the object's ACL settings. --%><%
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/property/sheet.jsp").include(request, response);
%><jsp:include page="/secure/common/aclSettingsLink.jsp"/>
