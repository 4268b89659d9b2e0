/*
 * Resolves a content management reference through ContentUtil.getManagedObject in place of the
 * standard resolver's lookup, and returns the result cast unchecked to whatever managed object
 * subtype the caller asks for.
 */
package com.garderen.ext.templating.cache;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StandardManagedObjectResolver;
import com.garderen.ext.templating.util.ContentUtil;

public class CachedManagedObjectResolver extends StandardManagedObjectResolver
{

    @Override
    public <T extends ManagedObject> T findByContentManagementId(
            ManagedObjectVCMRef vcmRef) throws AuthorizationException,
            ValidationException, ApplicationException
    {
        // Because the cast is unchecked, a wrong subtype fails at the caller's assignment, not
        // here.
        return (T) ContentUtil.getManagedObject(vcmRef);
    }
}
