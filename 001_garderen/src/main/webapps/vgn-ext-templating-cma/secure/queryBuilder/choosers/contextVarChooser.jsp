<%-- The query builder's context term chooser (QueryBuilderConstants.CONTEXT_TERM_CHOOSER_URI), inside chooser.jsp's
     form: the node's context term (QueryBuilderConstants.CHOOSER_VALUE) in the simple chooser's field. --%><jsp:include page="simpleChooser.jsp"/>
