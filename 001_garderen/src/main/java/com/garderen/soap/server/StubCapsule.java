package com.garderen.soap.server;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

/**
 * The StubCapsule provides a generic, abstract way to capsulate (a.k.a. encapsulate) the process
 * of obtaining and caching EJB stubs in scoped attributes.  StubCapsule is particularly
 * applicable to application-level attributes which live beyond the scope of a client session.
 * <p>StubCapsule provides for a portable way to cache EJB stubs in scoped attributes by
 * encapsulating the process of storing the stub/handle represented by an EJB handle).
 * Application-level attributes must be shareable among multiple clients within multiple scopes
 * (i.e. clustered environments) and therefore must implement Serializable.
 */
public abstract class StubCapsule implements ICapsule, Serializable
{
	// the stub itself is transient; only the stored handle survives serialization.
	private transient Object stub_ = null;
	/**
	 * Static, so it is shared by all capsules and never part of the serialized state.
	 */
	private static ContextLogger logger_ = LoggingManager.getContextLogger(StubCapsule.class);

	/**
	 * Create a handle to the EJB stub.  Called from <code>setStub()</code> to cause stub
	 * information to be written to persistent storage.
	 * Sub-classes should store the stub/handle in a scoped attributes for re-use in <code>getStub()</code>.
	 * @see StubCapsule#setStub
	 * @see javax.ejb.Handle
	 */
	protected abstract void storeHandle(Object handle);

	/**
	 * Restore a transient stub previously saved in the scoped attribute.  Called from
	 * getStub() to retrieve the EJB stub from the scoped attributes.
	 * @see StubCapsule#getStub
	 * @see javax.ejb.Handle
	 */
	protected abstract Object getTransientStub();
	  
	/**
	 * getStub and the bind and unbind callbacks log through this method, so a subclass can
	 * redirect their output by overriding it.
	 */
	protected ContextLogger getLogger(){
		return logger_; 
	}
	/**
	 * Return the unsynchronized EJB stub, restoring it if needed.
	 */
	public Object getStub()
	{
		// The stub is null before setStub, after clearStub, and after deserialization, because the
		// field is transient.
		if( stub_ == null )
		{
			getLogger().debug( "getStub() restoring transient stub..." );
			stub_ = getTransientStub();
			// A failed restore is only logged. null is returned, and the next call tries to
			// restore again.
			if( stub_ == null )
				getLogger().debug( "getStub() failed to restore stub!!!" +
														" Prepare for NullPointerException." );
		}
		return stub_;
	}

	/**
	 * Set the transient stub and cache it as a handle in the appropriate scope.  If null
	 * is passed in only the transient stub is cleared.
	 */
	public void setStub(Object stub)
	{
		// set our transient stub.
		stub_= stub;

		// cache a remove-able handle to re-acquire the stub.
		if( stub != null )
			storeHandle( stub );
	}

	/**
	 * There is no need to create a stub here - we only create one when we get/set the stub.
	 */
	public void stubBound(String identity)
	{
		getLogger().debug( " cached stub: " + identity );
	}

	public void stubUnbound(String identity)
	{
		// Only the in-memory stub is dropped. Whatever storeHandle saved is left untouched.
		clearStub();

		getLogger().debug( " uncached stub: " + identity );
	}

	/**
	 * Set the stub reference to null.  This method is called automatically when the stub
	 * is being removed from an attribute scope.
	 */
	protected void clearStub()
	{stub_= null;}
}
