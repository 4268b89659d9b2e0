/*
 * Like the remove base, keeps only a source object id, taken from the constructor and resettable
 * through the setter.
 */
package com.garderen.as.client.common.be;

public abstract class ConcreteUpdateAction extends ConcreteAction
{

    private String sourceObjectId = null;

    public ConcreteUpdateAction(final String sourceObjectId)
    {
        this.sourceObjectId = sourceObjectId;
    }

    public String getSourceObjectId()
    {
        return sourceObjectId;
    }

    public void setSourceObjectId(final String id)
    {
        sourceObjectId = id;
    }
}
