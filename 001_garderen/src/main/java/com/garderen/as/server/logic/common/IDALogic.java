package com.garderen.as.server.logic.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.authz.client.AccessControlList;

/**
 * Access logic of a D/A object (site, project item, label, ...): the default ACL a new object
 * gets and the authorized groups it takes from its parent and passes on to its children.
 */
public interface IDALogic {

    /**
     * Returns the ACL a newly created object starts with.
     */
    AccessControlList getDefaultAcl() throws ApplicationException, AuthorizationException, ValidationException;

    /**
     * Sets the authorized groups of the object to those of its parent.
     */
    void inheritParentAuthorizedGroups() throws ApplicationException, AuthorizationException, ValidationException;

    /**
     * Passes the authorized groups of the object on to its children down to the given level.
     */
    void propagateAuthorizedGroups(InheritanceLevelType inheritanceLevel) throws ApplicationException,
            AuthorizationException, ValidationException;
}
