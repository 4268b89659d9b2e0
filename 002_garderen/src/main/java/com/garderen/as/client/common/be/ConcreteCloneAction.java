/*
 * Base for create actions that copy from an existing object: it keeps the id of the source object
 * next to the new-object id inherited from ConcreteCreateAction, and offers a helper that copies
 * one named attribute between two attributed objects.
 */
package com.garderen.as.client.common.be;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IAttributedObject;

public abstract class ConcreteCloneAction extends ConcreteCreateAction
{

    private String sourceObjectId;

    public ConcreteCloneAction(final String sourceObjectId)
    {
        this.sourceObjectId = sourceObjectId;
    }

    public String getSourceObjectId()
    {
        return sourceObjectId;
    }

    public void setSourceObjectId(final String sourceObject)
    {
        sourceObjectId = sourceObject;
    }

    protected void cloneAttributeValue(
        final IAttributedObject sourceAo, 
        final IAttributedObject targetAo,
        final String attrName) 
        throws ApplicationException, ValidationException, AuthorizationException
    {
        // simply fetch the value out of the source, and set to same on target.
        Object val = sourceAo.getAttributeValue(attrName);
        // Copies whatever the source returns, null included, under the same attribute name.
        targetAo.setAttributeValue(attrName, val);

    }

}
