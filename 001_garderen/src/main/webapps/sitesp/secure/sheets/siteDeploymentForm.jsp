<%-- Property sheet /secure/sheets/siteDeploymentForm.jsp (named by the asset that builds the page): the selected sheet's fields. --%><%@ include file="/secure/common/sheet.jspf" %>
