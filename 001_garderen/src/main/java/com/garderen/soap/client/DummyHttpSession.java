/*
 * Implements HttpSession with an in-memory Hashtable so session-based code can run without a
 * servlet container. Attributes live only in this object, binding listeners are told when values
 * are added, replaced or removed, and the timing and context methods return fixed values.
 */
package com.garderen.soap.client;

import java.rmi.server.UID;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;
import javax.servlet.http.HttpSessionContext;

/**
 * Stand-in for an HttpSession, for use when a client
 * doesn't have one available.
 */
public class DummyHttpSession implements HttpSession {

    /**
     * A Hashtable rejects null keys and values, so setAttribute with a null value throws
     * NullPointerException instead of removing the attribute.
     */
    private Hashtable ht_ = new Hashtable();
    private String id_ = null;
    
    public DummyHttpSession() {
    }
    
    public Object getAttribute(String name) {
        return ht_.get(name);
    }
    
    public Enumeration getAttributeNames() {
        return ht_.keys();
    }
    
    public long getCreationTime() {
        return 0;
    }
    
    public String getId() {
        // Lazily create it if we need to
        if (id_ == null) {
            id_ = new java.rmi.server.UID().toString();
        }
        return id_;
    }
    
    public long getLastAccessedTime() {
        return 0;
    }
    
    public int getMaxInactiveInterval() {
        return 0;
    }
    
    public void invalidate() {
        // Each listener is notified while the table still holds every value; the table is cleared
        // only after the loop.
        for (Iterator it = ht_.entrySet().iterator();it.hasNext();) {
            Map.Entry ent = (Map.Entry)it.next();
            Object val = ent.getValue();
            if (val != null) {
                if (val instanceof HttpSessionBindingListener) {
                    ((HttpSessionBindingListener)val).valueUnbound(new HttpSessionBindingEvent(this,(String)ent.getKey()));
                }
            }
        }
        ht_.clear();
    }
    
    public boolean isNew() {
        return false;
    }
    
    public void removeAttribute(String key) {
        Object val = ht_.remove(key);
        if (val != null) {
            if (val instanceof HttpSessionBindingListener) {
                ((HttpSessionBindingListener)val).valueUnbound(new HttpSessionBindingEvent(this,key));
            }
        }
    }
    
    public void setAttribute(String key,Object val) {
        // put returns the replaced value, which drives the unbind notice below.
        Object oldVal = ht_.put(key,val);
        // The new value is bound before the old one is unbound; storing the same listener again
        // fires valueBound a second time but no valueUnbound, because of the identity check.
        if (val instanceof HttpSessionBindingListener) {
            ((HttpSessionBindingListener)val).valueBound(new HttpSessionBindingEvent(this,key));
        }
        if ((oldVal != val) && (oldVal instanceof HttpSessionBindingListener)) {
            ((HttpSessionBindingListener)oldVal).valueUnbound(new HttpSessionBindingEvent(this,key));
        }
    }
    
    public void setMaxInactiveInterval(int interval) {        
    }
    
    public HttpSessionContext getSessionContext() {
        return null;
    }
    
    public Object getValue(String name) {
        // The older getValue, putValue and removeValue names delegate to the attribute methods, so
        // listeners fire the same way.
        return getAttribute(name);
    }
    
    public ServletContext getServletContext() {
        return null;
    }
    
    public String[] getValueNames() {
        return null;
    }
    
    public void removeValue(String key) {
        removeAttribute(key);
    }
    
    public void putValue(String key,Object val) {
        setAttribute(key,val);
    }
    
}
