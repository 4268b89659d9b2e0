<%-- Property sheet /secure/property/group/roles.jsp (named by the asset that builds the page): the selected sheet's fields. --%><%@ include file="/secure/common/sheet.jspf" %>
