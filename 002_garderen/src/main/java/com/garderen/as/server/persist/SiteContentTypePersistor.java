package com.garderen.as.server.persist;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;

/**
 * Overrides the approval check of <code>ExtensibleApplicationObjectPersistor</code>.
 */
public class SiteContentTypePersistor extends ExtensibleApplicationObjectPersistor
{
    /**
     * No approval checks are performed.
     */
    protected void authorizeManagedObjectApproval(ManagedObject mo)
                throws ApplicationException,
                       AuthorizationException,
                       ValidationException
    {
    }
}
