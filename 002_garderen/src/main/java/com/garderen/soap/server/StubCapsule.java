package com.garderen.soap.server;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

/**
 * This class is used when storing a stub in an HTTP session.  This
 * class is Serializable but not Clonable.  Subclasses are expected
 * to implement specialized storeHandle() and getTransientStub()
 * methods.
 */
public abstract class StubCapsule implements ICapsule, Serializable {

    /**
     * transient, so it is not serialized with the session; after deserialization it is null and
     * getStub rebuilds it through getTransientStub.
     */
    private transient Object stub_ = null;
    /**
     * Static, so it is shared by all capsules and never serialized.
     */
    private static ContextLogger logger_ = LoggingManager.getContextLogger(StubCapsule.class);

    
    public StubCapsule () {}


    /**
     * Stores/primes the capsule with a transient reference to the
     * specific Stub subclass.
     * @param  serializable Object transient reference.
     */
     protected abstract void storeHandle(Object serializable);


    /**
     * Gets transient stub, if possible.
     * @return Object Transient stub.
     */
    protected abstract Object getTransientStub(); 


    protected ContextLogger getLogger() {
	return(logger_);
    }


    /**
     * Retrieves the stub; if not available, it is restored from the
     * transient reference.
     * @return Object Transient stub.
     */
    public Object getStub() {
	// Restores lazily on first use after construction, deserialization or unbind.
	if (stub_ == null) {
	    getLogger().debug("getStub() restoring transient stub...");
		stub_ = getTransientStub();
	    // A null result leaves stub_ null; the caller receives null and the next call tries to
	    // restore again.
	    if (stub_ == null) {
		getLogger().debug("getStub() failed to restore stub!!! Prepare for NullPointerException.");
	    }
	}
        return(stub_);
    }


    /**
     * Stores/caches the transient reference to the stub.
     * @param stub Object stub to store.
     */
    public void setStub(Object stub) {
	// A null stub clears the cache without calling storeHandle, so whatever handle was stored
	// before is left in place.
	stub_ = stub;
	if (stub != null) {
	    storeHandle(stub);
	}
    }


    /**
     * Implementation of ICapsule interface to store transient
     * data. Called when the session object is bound into
     * the session.
     */
    public void stubBound(String key) {
	getLogger().debug(" cached stub: " + key);
    }


    /**
     * Implementation of ICapsule interface to retrieve stored transient
     * data. Called when the session object is unbound,
     * that is before passivation and sesion death.
     */
    public void stubUnbound(String key) {
	// Drops only the cached stub; a later getStub call rebuilds it through getTransientStub.
	clearStub();
	getLogger().debug(" uncached stub: " + key);
	
    }


    /**
     * Clears the stub along with all other transient data.
     */
    protected void clearStub() {
	stub_ = null;
    }

}
