<%-- The console's logout (VgnLogoutTag, linked from the console frame): ends the login (the session, and with it
     the single sign-on of every console context) and forwards to the entry page VgnLogoutTag.LOGOUT_FORWARD
     (/index.jsp), which sends the browser to the console frame behind the login again. --%><%@ page contentType="text/html; charset=UTF-8" %><%@ taglib uri="garderen-console" prefix="console" %><console:logout/>
