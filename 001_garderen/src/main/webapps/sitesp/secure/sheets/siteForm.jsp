<%-- Property sheet /secure/sheets/siteForm.jsp: the console's sheet page (the selected sheet's fields), with the page's
     name in the session as sitePropertyBeanName, which SiteForm.validateSubmit reads to check the site's name. --%><%
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/property/sheet.jsp").include(request, response);
%><input type="hidden" name="sitePropertyBeanName" value="<%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(request.getAttribute("formBeanName"))) %>"/>
