<%-- The workflow definition import page (ImportDefinitionAction's input): the errors ImportDefinitionForm's
     validation gives, and the form's target project and definition file, posted as a file upload. --%><%@ page contentType="text/html; charset=UTF-8"
 import="org.apache.struts.util.ResponseUtils" %><%
%><html><body>
<%
out.flush();
application.getContext("/AppConsole").getRequestDispatcher("/secure/common/errors.jsp").include(request, response);
%>
<form method="post" enctype="multipart/form-data" action="<%= request.getContextPath() %>/secure/importDefinition.do">
<label>targetProject <input type="text" name="targetProject" value="<%= request.getParameter("targetProject") == null ? "" : ResponseUtils.filter(request.getParameter("targetProject")) %>"/></label>
<label>projectPath <input type="text" name="projectPath" value="<%= request.getParameter("projectPath") == null ? "" : ResponseUtils.filter(request.getParameter("projectPath")) %>"/></label>
<label>staticFile <input type="file" name="staticFile"/></label>
<input type="submit" value="/secure/importDefinition.do"/>
</form>
</body></html>
