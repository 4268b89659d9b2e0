<%-- The page of a layout-managed or designed page: its theme and page layout (which renders the regions and
     their components), with the page's meta data, style sheets and scripts. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/vgn-ext-templating-mvc.tld" prefix="vgnext" %>
<!DOCTYPE html>
<html>
<head>
<vgnext:htmlTitle/>
<vgnext:pageMeta/>
<vgnext:theme/>
<vgnext:styleSheet/>
<vgnext:scripts/>
</head>
<body>
<vgnext:pageLayout/>
</body>
</html>
