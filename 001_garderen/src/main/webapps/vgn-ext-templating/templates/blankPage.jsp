<%-- Shown in the management stage for a channel or page that has no template yet. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/vgn-ext-templating-mvc.tld" prefix="vgnext" %>
<!DOCTYPE html>
<html>
<head>
<vgnext:htmlTitle/>
</head>
<body>
<vgnext:pageInContextEdit/>
</body>
</html>
