<%-- The console's error page (VgnAction's and VgnServlet's default error forward, the console frame's error page). --%><%@ page contentType="text/html; charset=UTF-8" import="com.garderen.as.ui.console.ConsoleMsg, com.garderen.util.VgnLocale" %><html>
<head><title><%= ConsoleMsg.getMsgObject(ConsoleMsg.TXT_LBL_CONSOLE_TITLE).localize(VgnLocale.getLocale(request)) %></title></head>
<body>
<jsp:include page="/secure/common/errors.jsp"/>
</body>
</html>
