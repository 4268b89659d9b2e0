<%-- Property sheet /secure/sheets/channelTemplatingSheet.jsp (named by the asset that builds the page): the selected sheet's fields. --%><%@ include file="/secure/common/sheet.jspf" %>
