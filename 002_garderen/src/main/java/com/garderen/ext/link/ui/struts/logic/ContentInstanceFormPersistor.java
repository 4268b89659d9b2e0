package com.garderen.ext.link.ui.struts.logic;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Custom implementation of the PropertySheetPersistor for committing the ExtLinkContentInstances in Vignette Content Manager.
 * Customers can extend this class (if required) to override the default persisting behavior of the  Content Editor.
 */
public class ContentInstanceFormPersistor implements PropertySheetPersistor
{
    private static final long serialVersionUID = -3739813553989277864L;

	public ContentInstanceFormPersistor()
    {
    }

    /**
     * Commits nothing and hands back the given result unchanged. Page, errors and request are
     * ignored, so all persisting is left to an overriding subclass.
     */
    public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result)
        throws ApplicationException, AuthorizationException, ValidationException
    {
         return result;
    }

   
}
