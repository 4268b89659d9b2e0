package com.garderen.authn;

import com.garderen.authz.server.impl.RealmUtil;

import java.security.Principal;

import org.apache.catalina.realm.LockOutRealm;

/**
 *  An extension of LockOutRealm that provides the ability to write to a server
 *  audit log. One can compile a custom server access log in this way if desired.
 */
public class 
AuditableLockOutRealm
	extends
		LockOutRealm
{

	private boolean auditingEnabled = false;
	public boolean getAuditingEnabled() { return auditingEnabled; }
	public void setAuditingEnabled(boolean enable) { this.auditingEnabled = enable; }
	
	private VgnAuditProvider auditor = null;
	public VgnAuditProvider getAuditor() { return this.auditor; }
	/**
	 * A null class name is ignored and keeps any auditor already set.
	 */
	public void setAuditor( String auditProviderClassName  )
	{
		//null handling
		if( null == auditProviderClassName ) return;
		
		this.auditor = RealmUtil.getAuditor( auditProviderClassName );

	}
      
	/**
	 *  Returns true if all of
	 * 	a) this.auditingEnabled is true
	 *  b) this.auditor has been set
	 *  c) this.auditor is enabled
	 */
	private boolean
	isAuthAuditorEnabled()
	{
		// Writing an event needs the realm flag, a set auditor and the auditor's own enabled state
		// together.
		return 
			this.auditingEnabled && 
				null != this.auditor &&
					this.auditor.isEnabled();
	}


	/**
	 *  Utilize an auditProvider to write information to accounts audit log
	 *  on an authentication attempt against a locked out account.  Default
	 *  processing functionality still occurs.
	 */
	public Principal 
	authenticate(
		String 	username,
		String 	credentials
	)
	{
		// Checked before super.authenticate, so only attempts on accounts already locked are
		// logged. The failure that triggers the lock is not.
		if( isLocked( username ) && isAuthAuditorEnabled() )
		{
			this.getAuditor().writeEvent(
					"LOCKED_LOGIN_EVENT",
					"Locked Login for "     + username,
					username
				) ;
		}
		
		return super.authenticate( username, credentials );
		
	}
	
	
	/**
	 * this version of isLocked does a synchronized 
	 * 	fetch of the record for the given user.
	 */
	public boolean 
	isLocked(
		String username
	)
	{

		// See if this user has failed login attempts within the lock period
		LockRecord lockRecord = null;
		
		//Synchronized retrieve
		synchronized(this)
		{
			// failedUsers is also updated by the base realm under this monitor, so the read takes
			// the same lock.
			lockRecord = failedUsers.get(username);
		}
		
		//Not in list, so not disabled
		if (lockRecord == null)
		{
			return false;
		} 		
	
		// Fewer failures than failureCount never lock, however recent.
		if (lockRecord.getFailures() >= failureCount)
		{
			// Integer division truncates: a failure 299,999 ms ago counts as 299 s, still locked
			// when lockOutTime is 300.
			long lockOutPeriod =  (
										System.currentTimeMillis() - 
											lockRecord.getLastFailureTime() 
								  ) / 1000 ;
								  
			if (lockOutPeriod < lockOutTime)
			{
				return true ;
			}				
		}
		
		return false ;
		
	}	
	
}
