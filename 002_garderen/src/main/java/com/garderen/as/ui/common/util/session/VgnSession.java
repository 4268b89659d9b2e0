package com.garderen.as.ui.common.util.session;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.servlet.http.HttpSession;

/**
 * This class simulates an HttpSession object,
 * mirroring itself into a master HttpSession when one is set.
 */
public class VgnSession
	extends Hashtable
{
	private final static int NO_VALIDATION		= 0;
	private final static int SHALLOW_VALIDATION	= 1;
	private final static int DEEP_VALIDATION	= 2;


	// "NO_VALIDATION" just ignores all requests to
	// validate the Session.
	//
	// "SHALLOW_VALIDATION" just confirms that the Session
	// hasn't been used too recently.
	//
	// "DEEP_VALIDATION" actually asks the Session
	// to validate itself against the master HttpSession.
	private final static int VALIDATION_MODE = NO_VALIDATION;


	/**
	 * addContext keeps this list free of duplicates, but the constructor adds its context without
	 * checking. getContexts hands out this same list, so a caller's changes alter the session.
	 */
	private ArrayList contexts = new ArrayList();
	private String key = null;
	/**
	 * Both fields are transient, so a serialized copy comes back with no master and lastUsed 0
	 * until it is next touched.
	 */
	private transient HttpSession master = null;
	private transient long lastUsed = 0;


	protected VgnSession( String key, String context )
	{
		this.key = key;
		contexts.add( context );
		touch();
	}


	public String getSessionKey()
	{
		touch();
		return key;
	}


	public void addContext( String context )
	{
		if (! contexts.contains( context ))
		{
			contexts.add( context );
		}
		touch();
	}
	public ArrayList getContexts()
	{
		touch();
		return contexts;
	}


	public Object getAttribute( String attr )
	{
		touch();
		if (attr == null)
		{
			return null;
		}
		else
		{
			return get( attr );
		}
	}


	public void setAttribute( String attr, Object value )
	{
		touch();
		if (attr == null)
		{
			// KEEP SILENT.
			return;
		}
		else if (value == null)
		{
			// removeAttribute already calls update, so returning here avoids mirroring twice.
			removeAttribute( attr );
			return;
		}
		else
		{
			put( attr, value );
		}
		// Mirrors the change by setting this whole object again under its key in the master
		// session.
		update();
	}


	public void removeAttribute( String attr )
	{
		touch();
		if (attr == null)
		{
			// KEEP SILENT.
			return;
		}
		remove( attr );
		update();
	}


	protected void setMaster( HttpSession master )
	{
		this.master = master;
		touch();
	}


	protected void update()
	{
		if (master != null)
		{
			// The session key doubles as the attribute name in the master, so two VgnSessions with
			// the same key overwrite each other there.
			master.setAttribute( key, this );
		}
		touch();
	}


	protected void touch()
	{
		lastUsed = System.currentTimeMillis();
	}


	protected long getLastUsed()
	{
		return lastUsed;
	}


	private static class FakeOutputStream
		extends OutputStream
	{
		public void write( int b )
			throws IOException
		{
			// do nothing here.
		}
	}
}
