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
 * Commits the group property sheet by bringing the group's role assignments in line with the
 * edited state bean. The errors and request arguments are not used.
 */
public class GroupBeanPersistor implements PropertySheetPersistor
{
    /**
     * The "GroupState" attribute must hold a GroupBean. The caller's result object is updated in
     * place with the group name as object id and then returned. A new GroupLogic per commit means
     * a fresh authz ops lookup each time.
     */
    public PersistorResult doCommit(PropertyPage propertyPage,
                                    ActionErrors actionErrors,
                                    HttpServletRequest httpServletRequest,
                                    PersistorResult result)
                throws ApplicationException, AuthorizationException,
                ValidationException
    {
        // configure the state bean from the property page
        GroupBean stateBean = (GroupBean)propertyPage.getAttribute("GroupState");

        // get the logic class for this service
        GroupLogic groupLogic = new GroupLogic();

        // call the logic class to update role assignments
        groupLogic.updateRoleAssignments(stateBean);

        //  Repackage the result into the PersistorResult instance
        result.setObjectId(stateBean.getName());

        //  return the populated result
        return result;
    }
}
