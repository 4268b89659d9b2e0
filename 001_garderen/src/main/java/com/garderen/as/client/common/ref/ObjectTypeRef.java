package com.garderen.as.client.common.ref;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IManagedObjectOps;
import com.garderen.as.client.ejb.IObjectTypeOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.OpsFactory;


/**
 * Reference to an ObjectType by its id.
 */
public class ObjectTypeRef extends ExtensibleApplicationObjectRef {

    private static final long serialVersionUID = 1L;

    public ObjectTypeRef() {
        this((AppObjectId) null);
    }

    public ObjectTypeRef(String id) {
        this(new AppObjectId(id));
    }

    /**
     * The type of an ObjectType is the ObjectType type itself; it is made on demand by
     * getObjectTypeRef, since building it here would build an ObjectTypeRef without end.
     */
    public ObjectTypeRef(AppObjectId id) {
        super((ObjectTypeRef) null, id);
    }

    public ObjectTypeRef(ManagedObject cachedObject) throws ApplicationException, ValidationException {
        super(cachedObject);
    }

    /**
     * Lets a subclass pass its own type reference.
     */
    protected ObjectTypeRef(ObjectTypeRef objectTypeRef, AppObjectId id) {
        super(objectTypeRef, id);
    }

    public ObjectTypeRef getObjectTypeRef() {
        ObjectTypeRef otr = super.getObjectTypeRef();
        if (otr == null) {
            otr = AsObjectType.OBJECTTYPE_ID.equals(isValid() ? getId() : null) ? this : new ObjectTypeRef(AsObjectType.OBJECTTYPE_ID);
            setObjectTypeRef(otr);
        }
        return otr;
    }

    /**
     * An object type is looked up through the ops of its own class (those of object types here),
     * whose query reads it: the query of all managed objects needs each result's object type, so
     * it cannot read an object type itself.
     */
    protected ManagedObject findManagedObject(RequestParameters rp) throws ApplicationException, ValidationException {
        return ((IManagedObjectOps) OpsFactory.create(getOpsInterface())).findById(this, rp);
    }

    protected Class getOpsInterface() {
        return IObjectTypeOps.class;
    }

    /**
     * Retrieves the referenced ObjectType; the object found is cached.
     */
    public ObjectType getObjectType() throws ApplicationException {
        return (ObjectType) retrieveManagedObject();
    }

    /**
     * Object type references are equal when their ids are equal, whatever their class.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ObjectTypeRef)) {
            return false;
        }
        ObjectTypeRef that = (ObjectTypeRef) o;
        String id1 = this.isValid() ? this.getId() : null;
        String id2 = that.isValid() ? that.getId() : null;
        return id1 == null ? id2 == null : id1.equals(id2);
    }

    public int hashCode() {
        return isValid() ? getId().hashCode() : 0;
    }
}
