package com.garderen.as.ui.serviceprovider.role.struts.logic;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Commits the role property sheet, choosing between create and update.
 */
public class RoleBeanPersistor implements PropertySheetPersistor
{
    public PersistorResult doCommit(PropertyPage propertyPage,
                                    ActionErrors actionErrors,
                                    HttpServletRequest httpServletRequest,
                                    PersistorResult result)
                throws ApplicationException, AuthorizationException,
                ValidationException
    {
        // configure the state bean from the property page
        RoleBean stateBean = (RoleBean)propertyPage.getAttribute("RoleState");

        // get the logic class for this service
        RoleLogic roleLogic = new RoleLogic();

        // The page's new-object flag alone decides create versus update. The "RoleState" attribute
        // must hold a RoleBean.
        if (propertyPage.isNewObject())
        { // this is a create
            roleLogic.createRole(stateBean);
        }
        else
        { // this is an update
            // The object id is read from the state bean only after the create or update call
            // returns.
            roleLogic.updateRole(stateBean);
        }

        //  Repackage the result into the PersistorResult instance
        result.setObjectId(stateBean.getId());

        //  return the populated result
        return result;
    }
}
