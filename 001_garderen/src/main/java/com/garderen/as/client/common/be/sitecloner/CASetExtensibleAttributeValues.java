/*
 * Abstract base for update actions that fill in extensible attribute values on a target managed
 * object. updateExtensibleAttributeValues records the target's object type name and object name as
 * message arguments, then fetches the linking widgets for that object type. If any widgets exist,
 * it passes the target, the widgets and updateMap to
 * AttributeDefinitionDataLinker.updateManagedObject. It returns true only when that update call
 * was made.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.adhoc.AttributeDefinitionDataLinker;
import com.garderen.as.client.common.adhoc.ILinkingWidget;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteUpdateAction;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.util.MsgObject;

import java.util.Map;

public abstract class CASetExtensibleAttributeValues extends ConcreteUpdateAction implements SiteCloneConstants {

    /**
     * Parameter keys shared with subclasses and callers for the source and target objects.
     */
    public static final String SOURCE_MANAGED_OBJECT = "SOURCE_MANAGED_OBJECT";
    public static final String TARGET_MANAGED_OBJECT = "TARGET_MANAGED_OBJECT";

    private static final long serialVersionUID = -5249121276288242525L;

    /**
     * The source object ID is handed straight to ConcreteUpdateAction's constructor.
     */
    public CASetExtensibleAttributeValues(final String sourceObjectId) {
        super(sourceObjectId); 
    }

    public void defineParamTypes() {
        defineParamType(SOURCE_MANAGED_OBJECT, ManagedObject.class, true);
        defineParamType(TARGET_MANAGED_OBJECT, ManagedObject.class, true);
        defineParamType("updateMap", Map.class, true);
    }

    protected boolean updateExtensibleAttributeValues(final ManagedObject target, final Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap) throws ApplicationException, ValidationException, AuthorizationException {
        boolean ret = false;
        final ObjectType ot = target.getObjectType();
        // The type name is added before the object name, which fixes the order of the message
        // arguments.
        addToMsgArgs(ot.getData().getName());
        addToMsgArgs(target.getName());
        final Map<String, ILinkingWidget> linkingWidgetMap = AttributeDefinitionDataLinker.getLinkingWidgetMap(ot);
        // must pass updateMap (for component Refs and such)
        if (!linkingWidgetMap.isEmpty()) {
            AttributeDefinitionDataLinker.updateManagedObject(target, linkingWidgetMap, updateMap);
            ret = true;
        }
        return ret;
    }

    public MsgObject getMsgObject() {
        return BEMsg.getMsgObject("14");
    }

}
