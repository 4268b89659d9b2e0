/*
 * General property sheet for workflow definitions. It reuses the project item sheet and treats the
 * bean that sheet holds as a WfDefinitionBean, passing the escalation handler and editor style
 * accessors through to it. Only existing definitions are handled: the new-bean factory returns
 * null, while the existing-bean factory builds a WfDefinitionBean for the selected id when no bean
 * is held yet.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemBean;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemGeneralSheet;
import com.garderen.as.ui.spf.RequestParameters;

public class WfDefinitionGeneralSheet extends ProjectItemGeneralSheet
{

    /**
     * The delegating methods below assume the parent already holds a WfDefinitionBean; any other
     * bean type fails this cast.
     */
    protected WfDefinitionBean getWfDefinitionBean()
    {
        return (WfDefinitionBean) getProjectItemBean();
    }

    protected ProjectItemBean getNewProjectItemBean(PropertyPage page)
            throws ApplicationException
    {
        // new definitions are not created from this sheet
        return null;
    }

    /**
     * A bean that is already held is reused, so the definition is loaded from the server only once
     * per sheet.
     */
    protected ProjectItemBean getExistingProjectItemBean(PropertyPage page)
            throws ApplicationException
    {
        ProjectItemBean wfDefBean = getWfDefinitionBean();
        if (wfDefBean == null)
        {
            // bean does not exist, create it
            String selectedID = getSelectedIDFromPage(page);
            RequestParameters requestParameters = new RequestParameters();
            // The sheet's locale is passed on so the escalation handler path is built with
            // localized labels.
            requestParameters.setLocale(super.getLocale());
            wfDefBean = new WfDefinitionBean(selectedID, requestParameters);
        }
        return wfDefBean;
    }

    public String getEscalationHandlerProjectPath()
            throws ApplicationException, AuthorizationException,
            ValidationException
    {
        return getWfDefinitionBean().getEscalationHandlerProjectPath();
    }

    public String getEscalationHandlerId() throws ApplicationException,
            AuthorizationException, ValidationException
    {
        return getWfDefinitionBean().getEscalationHandlerId();
    }

    public void setEscalationHandlerId(String handlerId,
            RequestParameters requestParameters) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        // Setting the id also makes the bean look up and store a fresh display path.
        getWfDefinitionBean().setEscalationHandlerId(handlerId,
                requestParameters);
    }

    public String getEditorStyle() throws ApplicationException,
            AuthorizationException, ValidationException
    {
        return getWfDefinitionBean().getEditorStyle();       
    }

    public void setEditorStyle(String editorStyle)
            throws ApplicationException, AuthorizationException,
            ValidationException
    {
        getWfDefinitionBean().setEditorStyle(editorStyle);
    }
}
