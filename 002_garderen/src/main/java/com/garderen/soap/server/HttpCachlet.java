package com.garderen.soap.server;

import java.io.Serializable;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * Forwards session binding events to the wrapped capsule under the attribute name it was bound
 * with.
 */
public class HttpCachlet implements ICachlet, HttpSessionBindingListener, Serializable {

    private ICapsule capsule_ = null;

    public HttpCachlet(ICapsule capsule) {
	capsule_ = capsule;
    }


    /**
     * Gets the mimic ICapsule object.
     *
     * @return  The mimic ICapsule object.
     */
    public ICapsule getCapsule() {
	return capsule_;
    }


    /**
     *    Sets the mimic ICapsule object.
     *
     *    @param  aCap Capsule object to mimic.
     */
    public void setCapsule(ICapsule aCap) {
	capsule_ = aCap;
    }


    /**
     * Implementation of HttpSessionBindingListener interface
     */
    public void valueBound(HttpSessionBindingEvent event) {
	// After valueUnbound the capsule is null, so binding this same instance again throws
	// NullPointerException unless setCapsule is called first.
	capsule_.stubBound(event.getName());
    }

   
    /**
     * Implementation of HttpSessionBindingListener interface
     */
    public void valueUnbound(HttpSessionBindingEvent event) {
	capsule_.stubUnbound(event.getName());
	// Drops the capsule once the session no longer holds this object.
	capsule_ = null;
    }

}
