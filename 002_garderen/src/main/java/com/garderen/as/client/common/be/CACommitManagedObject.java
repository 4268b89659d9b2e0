/*
 * Concrete action that sets a given status on a managed object and commits it. The constructor
 * stores both values as required parameters, and the inherited execute(user) checks that they are
 * present and of the right type before calling the protected execute. That method also records the
 * object type name and object name as message arguments for the catalog message returned by
 * getMsgObject.
 */
package com.garderen.as.client.common.be;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.util.MsgObject;

import java.util.Map;

public class CACommitManagedObject extends ConcreteAction
{

    public static final String MANAGED_OBJECT = "MO";
    public static final String MANAGED_OBJECT_STATUS = "MO_STATUS";

    /**
     * CACommitManagedObject Constructor.
     * 
     * @param mo   The ManagedObject to commit
     * @param moStatus   The ManagedObjectStatus to set on that ManagedObject before committing
     */
    public CACommitManagedObject(final ManagedObject mo, final ManagedObjectStatus moStatus)
    {
        // The base constructor has already called defineParamTypes, so both names are declared
        // before these values are stored.
        defineParamValue(MANAGED_OBJECT, mo);
        defineParamValue(MANAGED_OBJECT_STATUS, moStatus);
    }

    public void defineParamTypes()
    {
        defineParamType(MANAGED_OBJECT, ManagedObject.class, true);
        defineParamType(MANAGED_OBJECT_STATUS, ManagedObjectStatus.class, true);
    }


    protected boolean execute(final String user, final Map<String, Object> map)
        throws ApplicationException, ValidationException,
        AuthorizationException
    {
        ManagedObject mo = (ManagedObject) map.get(MANAGED_OBJECT);
        ManagedObjectStatus moStatus = (ManagedObjectStatus) map.get(MANAGED_OBJECT_STATUS);

        // Falls back to the literal "ObjectType" when the object has no type, so the first message
        // argument is never null.
        String objTypeName = "ObjectType";
        ObjectType objType = mo.getObjectType();
        if (objType != null)
        {
            objTypeName = objType.getName();
        }

        addToMsgArgs(objTypeName);
        addToMsgArgs(mo.getName());

        mo.setManagedObjectStatus(moStatus);
        mo.commit();

        return true;
    }

    public MsgObject getMsgObject()
    {
        return BEMsg.getMsgObject(BEMsg.CA_MSG_COMMIT_MO);
    }

}
