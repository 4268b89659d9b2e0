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
 * This class is the persistor class for UserBean
 */
public class UserBeanPersistor implements PropertySheetPersistor {

    /**
      * Commits user's role assignments.
      * @param propertyPage property page
      * @param actionErrors Struts action errors
      * @param httpServletRequest http servlet request
      * @param result persistor result
      * @return PersistorResult persistor result
      * @exception ApplicationException
      * @exception AuthorizationException
      * @exception ValidationException
      *
      */
    public PersistorResult doCommit( PropertyPage propertyPage, ActionErrors actionErrors,
            HttpServletRequest httpServletRequest, PersistorResult result)
                                                throws ApplicationException,
                                                    AuthorizationException,
                                                    ValidationException {

        // The page must hold a UserBean under "UserState"; any other type throws
        // ClassCastException.
        UserBean stateBean = (UserBean) propertyPage.getAttribute("UserState");

        UserLogic userLogic = new UserLogic();
        // Role assignments are saved before the object id is taken from the same bean.
        userLogic.updateRoleAssignments( stateBean );

        // Only the object id changes; everything else in the result is returned as passed in.
        result.setObjectId( stateBean.getId() );
        // just return everything else as passed in
        return result;
    }

}
