<%-- The query builder's channel chooser (QueryBuilderConstants.CHANNEL_CHOOSER_URI), inside chooser.jsp's form: the
     node's channel id (QueryBuilderConstants.CHOOSER_VALUE) in the simple chooser's field. --%><jsp:include page="simpleChooser.jsp"/>
