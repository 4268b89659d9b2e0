<%-- Property sheet /secure/sheets/channelSecuritySheet.jsp (named by the asset that builds the page): the selected sheet's fields. --%><%@ include file="/secure/common/sheet.jspf" %>
