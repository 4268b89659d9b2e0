/*
 * Form sheet for program task definitions, built on the generic project-item general sheet. The
 * parent asks the two factory methods for a ProgramTaskDefinitionBean, a blank one for new items
 * and an id-keyed one for existing items. The XML definition property reads and writes through
 * that bean. On init, new objects are given a localized default name after the parent has set up
 * the page.
 */
package com.garderen.as.ui.serviceprovider.programtask.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemBean;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemGeneralSheet;
import com.garderen.as.ui.serviceprovider.programtask.ServiceProviderProgramTaskMsg;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class ProgramTaskDefinitionGeneralSheet extends ProjectItemGeneralSheet {
    /**
     * The cast holds because both factory methods below only ever produce
     * ProgramTaskDefinitionBean instances.
     */
    protected ProgramTaskDefinitionBean getProgramTaskDefinitionBean() {
        return (ProgramTaskDefinitionBean)getProjectItemBean();
    }
    protected ProjectItemBean getNewProjectItemBean( PropertyPage page ) throws ApplicationException {
        return new ProgramTaskDefinitionBean();
    }
    protected ProjectItemBean getExistingProjectItemBean( PropertyPage page ) throws ApplicationException {
        String idString = getSelectedIDFromPage( page );
        if( idString != null && idString.length() == 0 ) { // a request to create a new program
        }
        // Whatever id string was selected, including an empty one, is passed to the bean
        // constructor.
        return new ProgramTaskDefinitionBean( idString );
    }
    public String getXmlDefinition() throws ApplicationException, AuthorizationException, ValidationException {
        ProgramTaskDefinitionBean bean = getProgramTaskDefinitionBean();
        // With no bean present, the getter returns an empty string and the setter below does
        // nothing, so the form shows a blank definition instead of failing.
        if( bean == null ) return "";
        return bean.getXmlDefinition();
    }
    public void setXmlDefinition( String value ) throws ApplicationException, AuthorizationException, ValidationException {
        ProgramTaskDefinitionBean bean = getProgramTaskDefinitionBean();
        if( bean != null ) bean.setXmlDefinition( value );
    }
    public void doInit( ActionMapping mapping, PropertyPage propertyPage,
		                        HttpServletRequest request, ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException {
	    // The parent init runs first so that the page's new-object state and bean are in place
	    // before the name is set.
	    super.doInit( mapping, propertyPage, request, errors );
        if( propertyPage.isNewObject() ) {
            // The default name is localized with the request's locale.
            propertyPage.setObjectName(ServiceProviderProgramTaskMsg.getMsgObject("21").localize(request.getLocale()));
            return;
        }
    }    
 }
