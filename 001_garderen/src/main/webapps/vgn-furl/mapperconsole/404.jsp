<%-- The URL mapper's answer for a URL that is neither a friendly URL nor a mapped one. --%>
<% response.setStatus(HttpServletResponse.SC_NOT_FOUND); %>
