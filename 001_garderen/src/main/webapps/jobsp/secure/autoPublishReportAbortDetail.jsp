<%-- autoPublishReportAbortDetail: forward "autoPublishReportAbortDetail" of /secure/autoPublishReportAbortDetail. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = null;
String viewShow = "vgnAbortDetailItem,vgnAbortDetailList,vgnAbortDetailManagedObject";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
