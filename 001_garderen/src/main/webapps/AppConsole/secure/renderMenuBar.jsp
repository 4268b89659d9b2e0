<%-- The menu bar MenuBarTag builds sets the same request attributes as the enhanced one, and renders alike. --%><jsp:include page="/secure/renderEnhancedMenuBar.jsp"/>
