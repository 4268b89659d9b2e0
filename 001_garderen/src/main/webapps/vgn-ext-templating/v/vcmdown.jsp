<%-- Included by the in-context editing tag when the management server cannot be reached: the page is shown
     without its editing controls. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<div class="vgn-ext-vcmdown"></div>
