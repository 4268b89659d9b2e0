<%-- The static file's general sheet (StaticFileGeneralSheet): the sheet's fields (the console's sheet page) and a link
     that downloads the file's contents through /secure/staticFileEdit.do (StaticFileEditServlet) with the parameters the
     sheet names: staticFileId, the file's id, and staticFileName, the last part of its placement path. --%><%@ page import="com.garderen.as.ui.cm.coe.CoeMsg, com.garderen.as.ui.serviceprovider.managedobject.struts.form.StaticFileBean, com.garderen.as.ui.serviceprovider.managedobject.struts.form.StaticFileGeneralSheet, java.net.URLEncoder, org.apache.struts.util.ResponseUtils" %><%
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/property/sheet.jsp").include(request, response);
StaticFileGeneralSheet sheet = (StaticFileGeneralSheet) request.getAttribute("selectedSheet");
StaticFileBean file = null;
try { file = sheet == null ? null : (StaticFileBean) sheet.getObject(); } catch (Exception e) { file = null; }
if (file != null && file.getId() != null) {
	String path = file.getPlacementPath() == null ? "" : file.getPlacementPath();
	String name = path.substring(path.lastIndexOf('/') + 1);
%><p><a class="button" href="<%= application.getContextPath() %>/secure/staticFileEdit.do?<%= StaticFileGeneralSheet.ID_PARAM_NAME %>=<%= URLEncoder.encode(file.getId(), "UTF-8") %>&amp;<%= StaticFileGeneralSheet.FILE_NAME_PARAM_NAME %>=<%= URLEncoder.encode(name, "UTF-8") %>"><%= ResponseUtils.filter(CoeMsg.getMsgObject(CoeMsg.TXT_LBL_FILEBODY_SHEET_BTN_DOWNLOAD).localize(request.getLocale())) %></a></p><%
}
%>
