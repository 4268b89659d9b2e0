<%@ page contentType="text/html; charset=UTF-8" import="com.garderen.as.ui.common.UiCommonMsg, java.util.Locale" %><%
Locale locale = request.getLocale();
boolean failed = request.getParameter("loginFailed") != null;
%><html>
<head><title><%= UiCommonMsg.getMsgObject(failed ? UiCommonMsg.TXT_LBL_LOGIN_FAILURE_PAGE_TITLE : UiCommonMsg.TXT_LBL_LOGIN_PAGE_TITLE).localize(locale) %></title></head>
<body>
<% if (failed) { %><p><%= UiCommonMsg.getMsgObject(UiCommonMsg.TXT_MSG_LOGIN_INFO_INCORRECT).localize(locale) %></p><% } %>
<form method="post" action="j_security_check">
<label><%= UiCommonMsg.getMsgObject(UiCommonMsg.TXT_LBL_ATTR_NAME_USERNAME).localize(locale) %> <input type="text" name="j_username"/></label>
<label><%= UiCommonMsg.getMsgObject(UiCommonMsg.TXT_LBL_ATTR_NAME_PASSWORD).localize(locale) %> <input type="password" name="j_password"/></label>
<input type="submit" value="<%= UiCommonMsg.getMsgObject(UiCommonMsg.TXT_LBL_BTN_LOGIN).localize(locale) %>"/>
</form>
</body>
</html>
