<%-- The query builder's category chooser (QueryBuilderConstants.CATEGORY_CHOOSER_URI), inside chooser.jsp's form: the
     node's category (QueryBuilderConstants.CHOOSER_VALUE) in the simple chooser's field. --%><jsp:include page="simpleChooser.jsp"/>
