package com.garderen.as.client.common;


import java.io.Serializable;

/**
 * An object kept in its serialized form under an id, with the name of its class.
 */
public class SerializedObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String className;

    private Object object;

    public SerializedObject() {
    }

    public SerializedObject(String id) {
        this.id = id;
    }

    public SerializedObject(String id, Object object) {
        this.id = id;
        setObject(object);
    }

    public Object getObject() {
        return object;
    }

    /**
     * Sets the object and, for a non-null object, the name of its class.
     */
    public void setObject(Object object) {
        this.object = object;
        if (object != null) {
            this.className = object.getClass().getName();
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
