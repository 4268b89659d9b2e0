package com.garderen.ext.templating.query.ui.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.query.ui.QueryBean;
import com.garderen.ext.templating.query.ui.QueryBuilderUtils;
import com.garderen.ext.templating.query.ui.QueryEditor;
import com.garderen.ext.templating.ui.UIAction;
import com.garderen.ext.templating.util.RequestContext;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Flips the direction of one order-by fragment, then redisplays the query builder.
 */
public class ActionOrderByDirectionToggle implements UIAction {

    public ActionOrderByDirectionToggle() {
    }

    /**
     * This method invokes toggleOrderByDirection on QueryEditor for the proper query bean to toggle the direction
     * specification of order by fragment.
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
        // A missing or empty nodeId leaves the query unchanged and just returns to the builder
        // page. A non-numeric one throws NumberFormatException.
        if (nodeIdString != null && !nodeIdString.equals("")) {
            int nodeId = Integer.parseInt(nodeIdString);
            // get the node from the query bean we want to edit
            Element node = queryBean.getNodeById(nodeId);
            Document document = queryBean.getQueryDOM();
            // call the method to handle the request
            QueryEditor queryEditor = new QueryEditor(document, queryBean.getResultContentTypes());
            queryEditor.toggleOrderByDirection(node);
        }
        return request.getContextPath() + "/secure/queryBuilder/queryBuilder.jsp";
    }

}
