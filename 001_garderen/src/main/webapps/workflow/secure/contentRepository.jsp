<%-- contentRepository: forward "contentRepositoryForm" of /secure/contentRepositoryBrowser. --%><%@ page contentType="text/html; charset=UTF-8" %><%
String viewPost = "/secure/contentRepositoryBrowser.do";
String viewShow = "reqParams,isNew";
%><html><body>
<%@ include file="/secure/common/view.jspf" %>
</body></html>
