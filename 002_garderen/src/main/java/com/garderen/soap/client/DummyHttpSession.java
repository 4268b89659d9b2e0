/*
 * Stands in for a servlet-container session, keeping attributes in an in-memory Hashtable and
 * calling HttpSessionBindingListener callbacks when values are stored, replaced, removed or the
 * session is invalidated. Timing values are fixed at zero and isNew is false. The id is created on
 * first request. The legacy value methods forward to the attribute methods.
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

public class DummyHttpSession implements HttpSession
{
    /**
     * Hashtable rejects null, so a null name or value throws NullPointerException instead of being
     * stored or removing the attribute.
     */
    private Hashtable ht_ = new Hashtable();
    private String id_ = null;

    public Object getAttribute(String name)
    {
        return ht_.get(name);
    }

    public Enumeration getAttributeNames()
    {
        return ht_.keys();
    }

    public long getCreationTime()
    {
        return 0L;
    }

    public String getId()
    {
        // Created lazily from a java.rmi UID and kept for the life of this object.
        if(id_==null)
            id_ = (new UID()).toString();

        return id_;
    }

    public long getLastAccessedTime()
    {
        return 0L;
    }

    public int getMaxInactiveInterval()
    {
        return 0;
    }

    public void invalidate()
    {
        // Each listener value is told it was unbound, then all attributes are dropped; the session
        // stays usable afterwards.
        Iterator it = ht_.entrySet().iterator();
        Map.Entry entry = null;
        Object value = null;

        while (it.hasNext())
        {
            entry = (Map.Entry) it.next();
            value = entry.getValue();
            if((value != null)
                && (value instanceof HttpSessionBindingListener))
            {
                ((HttpSessionBindingListener) value).valueUnbound(
                    new HttpSessionBindingEvent(this, (String) entry.getKey()));
            }
        }

        ht_.clear();
    }

    public boolean isNew()
    {
        return false;
    }

    public void removeAttribute(String key)
    {
        Object value = ht_.remove(key);
        if((value != null) && (value instanceof HttpSessionBindingListener))
        {
            ((HttpSessionBindingListener) value).valueUnbound(
                new HttpSessionBindingEvent(this, key));
        }
    }

    public void setAttribute(String key, Object value)
    {
        Object oldValue = ht_.put(key, value);

        // The new value is notified as bound before the old one is notified as unbound.
        if(value instanceof HttpSessionBindingListener)
        {
            ((HttpSessionBindingListener) value).valueBound(
                new HttpSessionBindingEvent(this, key));
        }

        // Storing the same object again under the same key skips valueUnbound, so such a listener
        // gets valueBound twice and no unbind.
        if((oldValue != value) && (oldValue instanceof HttpSessionBindingListener))
        {
            ((HttpSessionBindingListener) oldValue).valueUnbound(
                new HttpSessionBindingEvent(this, key));
        }
    }

    public void setMaxInactiveInterval(int i) { }

	public HttpSessionContext getSessionContext()
	{
		return null;
	}


	public Object getValue(String name)
	{

	    return getAttribute( name );
	}


	public ServletContext getServletContext()
	{
		return null;
	}


	public String[] getValueNames()
	{
		return null;
	}


	public void removeValue(String key)
	{
		removeAttribute( key );
	}


	public void putValue(String key, Object val)
	{
		setAttribute( key, val );
	}
}
