package com.garderen.ext.templating.query.ui.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.query.ui.QueryBean;
import com.garderen.ext.templating.query.ui.QueryBuilderUtils;
import com.garderen.ext.templating.query.ui.QueryEditor;
import com.garderen.ext.templating.ui.UIAction;
import com.garderen.ext.templating.util.RequestContext;

import javax.servlet.http.HttpServletRequest;

/**
 * Removes the expression branch for the given node id, then redisplays the query builder.
 */
public class ActionRemoveExpression implements UIAction {

    public ActionRemoveExpression() {
    }

    /**
     * This method find and removes current expression branch from DOM document.
     * 
     * @param requestContext
     *            the RequestContext that includes Request, Response, and PortalContext.
     * @return String forward URI
     * @see com.garderen.ext.templating.ui.UIAction#invoke(com.garderen.ext.templating.util.RequestContext)
     */
    public String invoke(RequestContext requestContext) throws ApplicationException {
        HttpServletRequest request = requestContext.getRequest();
        QueryBean queryBean = QueryBuilderUtils.getQueryBean(request);
        String nodeIdString = request.getParameter("nodeId");
        // Unlike the other actions, nodeId is not checked first. A missing parameter makes
        // Integer.parseInt(null) throw NumberFormatException.
        int nodeId = Integer.parseInt(nodeIdString);
        QueryEditor queryEditor = new QueryEditor(queryBean.getQueryDOM(), queryBean.getResultContentTypes());
        queryEditor.removeExpression(nodeId);
        return request.getContextPath() + "/secure/queryBuilder/queryBuilder.jsp";
    }

}
