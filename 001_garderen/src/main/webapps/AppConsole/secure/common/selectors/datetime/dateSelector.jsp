<%-- The date selector pop-up (LoadDateSelectorAction, LocalizeDateAction; request attribute DateSelectorForm): month
     (the form's, zero-based as Calendar's, shown from 1), day and year posted to localizeDate.do; once localized, the
     date goes back into the opener's field. --%><%@ page contentType="text/html; charset=UTF-8" import="com.garderen.as.ui.common.selectors.datetime.struts.form.DateSelectorForm, org.apache.struts.util.ResponseUtils" %><%
DateSelectorForm f = (DateSelectorForm) request.getAttribute("DateSelectorForm");
String field = f.getFieldName() != null ? f.getFieldName() : request.getParameter("fieldName");
%><html><head><% if (f.getLocalizedDate() != null && field != null) { %><script type="text/javascript">
if (window.opener && !window.opener.closed) {
	var e = window.opener.document.getElementsByName('<%= ResponseUtils.filter(field) %>');
	if (e.length > 0) { e[0].value = '<%= ResponseUtils.filter(f.getLocalizedDate()) %>'; }
}
window.close();
</script><% } %></head>
<body>
<form method="post" action="<%= request.getContextPath() %>/secure/localizeDate.do">
<input type="hidden" name="fieldName" value="<%= field == null ? "" : ResponseUtils.filter(field) %>"/>
<select name="selectedMonth"><% for (int m = 0; m < 12; m++) { %><option value="<%= m %>"<%= m == f.getSelectedMonth() ? " selected=\"selected\"" : "" %>><%= m + 1 %></option><% } %></select>
<input type="text" name="selectedDay" size="2" value="<%= f.getSelectedDay() %>"/>
<input type="text" name="selectedYear" size="4" value="<%= f.getSelectedYear() %>"/>
<input type="submit" value="<%= com.garderen.as.ui.common.selectors.datetime.SelectorsDatetimeMsg.getMsgObject(com.garderen.as.ui.common.selectors.datetime.SelectorsDatetimeMsg.TXT_LBL_BTN_OK).localize(request.getLocale()) %>"/>
</form>
</body></html>
