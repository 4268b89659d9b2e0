<%-- Shown in the management stage for a channel or page that has no template yet. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.garderen.ext.templating.util.PageUtil" %>
<%@ taglib uri="/WEB-INF/tld/vgn-ext-templating-mvc.tld" prefix="vgnext" %>
<!DOCTYPE html>
<html>
<head>
<%-- the title names the requested object; a channel without a page (PageController's blank page for a channel) has none --%>
<% if (PageUtil.getCurrentRequestContext(pageContext).getPrimaryRequestedObject() != null) { %>
<vgnext:htmlTitle/>
<% } %>
</head>
<body>
<vgnext:pageInContextEdit/>
</body>
</html>
