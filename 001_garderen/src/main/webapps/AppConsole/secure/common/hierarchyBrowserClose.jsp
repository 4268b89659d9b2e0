<%-- Closes the hierarchy browser's window (HierarchyBrowser.HB_CLOSE_JSP). --%><jsp:include page="/secure/common/windowClose.jsp"/>
