/*
 * Builds the message for an object that cannot be found: catalog entry 116 of ClientCommonMsg,
 * with two arguments taken from the id.
 */
package com.garderen.as.common.util;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

public class MsgObjectUtil
{
    public static MsgObject objectNotFound(String id)
    {
        // The first argument is the object type derived from the id and the second is the raw id.
        // The other two overloads pass a null id through to this method.
        String[] args = { AsObjectType.getInstance(id).toString(), id };
        MsgObject mo = ClientCommonMsg.getMsgObject("116", args);
        return mo;
    }
    
    public static MsgObject objectNotFound(ObjectId id)
    {
        return ((id != null) ? objectNotFound(id.getId()) : objectNotFound((String)null));
    }
    
    public static MsgObject objectNotFound(ManagedObjectVCMRef movRef)
    {
        return ((movRef != null) ? objectNotFound(movRef.getId()) : objectNotFound((String)null));
    }
}
