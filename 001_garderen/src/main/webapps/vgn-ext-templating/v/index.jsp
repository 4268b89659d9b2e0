<%-- The viewer's page: builds the request context for the requested object (vgnextoid, or what the friendly URL
     resolved) and forwards to /render/page. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/vgn-ext-templating-mvc.tld" prefix="vgnext" %>
<vgnext:displayPage/>
