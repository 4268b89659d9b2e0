/*
 * Base for actions that create an object; newObjectId stays null until a subclass records the
 * created object's id.
 */
package com.garderen.as.client.common.be;

public abstract class ConcreteCreateAction extends ConcreteAction
{

    String newObjectId = null;

    public ConcreteCreateAction()
    {
        super();
    }

    public String getNewObjectId()
    {
        return newObjectId;
    }

    public void setNewObjectId(final String id)
    {
        newObjectId = id;
    }

}
