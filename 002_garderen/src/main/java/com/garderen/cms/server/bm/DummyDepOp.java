/*
 * Minimal deployment op whose code and policy are plain settable strings. Its bundles and endpoint
 * flags are created empty when first asked for and reused after that.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

public class DummyDepOp extends DeploymentOpBase
{
	public DummyDepOp( Environ env, IDeployable depObj, String depCode )
	{
		super( env, depObj );
		mDepCode = depCode;
	}

	public DummyDepOp( Environ env, IDeployable depObj, CMSObjectBundle bundle )
	{
		// The bundle argument is not stored, and the deployment code stays null until
		// setDeploymentCode is called.
		super( env, depObj );
	}

	public void setDeploymentCode( String code )
	{
		mDepCode = code;
	}

	public String getDeploymentPolicy()
	{
		return mDepPolicy;
	}

	public String getDeploymentCode()
	{
		return mDepCode;
	}

	/** sets the internal policy instance variable */
	public void setDeploymentPolicy( String policy )
	{
		mDepPolicy = policy;
	}

	public CMSObjectBundleFlags getEndpointBundleFlags()
	{
		// The flags are built once with every flag set and then reused on later calls.
		if ( mEpFlags == null )
		{
			mEpFlags = new CMSObjectBundleFlags();
			mEpFlags.setAll();
		}
		return mEpFlags;
	}

	public CMSObjectBundle getNewBundle()
		throws CMSException, SQLException
	{
		if ( mNewBundle == null )
		{
			mNewBundle = new CMSObjectBundle(); // probably should be an abstract class as well...
		}
		return mNewBundle;
	}

	public CMSObjectBundle getOldBundle()
	{
		// A "create" op has no old bundle. For any other code, the same lazily created object as
		// getNewBundle is returned, so the old and new bundles are one instance.
		if ( "create".equals( mDepCode ) )
		{
			return null;
		}
		else if ( mNewBundle == null )
		{
			mNewBundle = new CMSObjectBundle(); // probably should be an abstract class as well...
		}
		return mNewBundle;
	}

	/**
	 * The policy defaults to "Automatic" until setDeploymentPolicy changes it.
	 */
	protected String mDepPolicy = "Automatic";
	protected String mDepCode;
	protected CMSObjectBundleFlags mEpFlags = null;
}
