/*
 * Serves as the base for workflow entity persistors. It holds the Environ, the entity id and the
 * business manager, and initializes the manager lazily on first access. It offers global and
 * per-entity capability checks through the authorization service. It also supplies default bundle,
 * store and remove operations, each of which delegates to the manager and closes the connection in
 * finally.
 */
package com.garderen.cms.server.persist;

import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEntityId;
import com.garderen.cms.server.bm.WfEntityBm;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public abstract class WfEntityPersistor
  implements IWfEntityPersistor
{
  private final ContextLogger log = LoggingManager.getContextLogger(getClass().getName());
  private final Environ mEnv;
  private final WfEntityBm mBm;
  private final WfEntityId mId;

  protected WfEntityPersistor(Environ env, WfEntityId id, WfEntityBm bm)
  {
    // A null env is replaced with the application-server instance, so mEnv is never null after
    // construction.
    this.mEnv = (env != null ? env : Environ.getASInstance());
    this.mId = id;
    this.mBm = bm;
  }

  // Initializes the business manager on first use, guarded by the entity id.
  protected WfEntityBm getBm() {
    // The first test skips locking once the manager is ready. The second test inside the lock
    // stops two threads that both saw it uninitialized from both calling init.
    if (!this.mBm.isInitialized())
    {
      if (this.mId == null) {
        throw new NullPointerException("ObjectId");
      }

      // Locks on the id object itself, so persistors holding the same id instance serialize their
      // initialization.
      synchronized (this.mId)
      {
        if (!this.mBm.isInitialized()) {
          try {
            this.mBm.init(this.mEnv, this.mId);
          } catch (CMSException e) {
            // getBm declares no checked exceptions, so a failed init reaches callers as a
            // RuntimeException with the CMSException as its cause.
            throw new RuntimeException(e);
          } finally {
            // The connection opened by init is closed whether init succeeds or throws.
            this.mEnv.closeConnection();
          }
        }
      }
    }

    return this.mBm;
  }

  protected Environ getEnv() {
    return this.mEnv;
  }

  protected static Capability[] getCapabilitiesForCurrentUser()
    throws CMSException
  {
    // Resolves the user from the application-server Environ, not from this persistor's mEnv.
    return getCapabilitiesForUser(Environ.getASInstance().getUser());
  }

  protected static Capability[] getCapabilitiesForUser(String userId)
    throws CMSException
  {
    Capability[] userCapabilities = null;
    try {
      userCapabilities = CMSServerHomeFactory.getAuthz().getCapabilitiesForUser(userId);
      return userCapabilities;
    } catch (Exception e) {
      // Any failure from the authorization lookup, checked or runtime, becomes a CMSException.
      throw CMSException.getOne(WfEntityPersistor.class.getName(), e);
    }
  }

  protected static void ensureCapabilities(Capability... requiredCapabilities)
    throws CMSException
  {
    // With no capabilities given, the method returns without contacting the authorization service.
    if (requiredCapabilities.length > 0)
      try {
        CMSServerHomeFactory.getAuthz().checkCapabilities(requiredCapabilities);
      }
      catch (AuthzException e) {
        // A denial is reported as a CMSException whose source is CMSObjectPersistor's class name.
        throw CMSException.getOne(CMSObjectPersistor.class.getName(), e);
      }
  }

  protected void ensureCapabilitiesOnEntity(AccessControlList acl, Capability... requiredCapabilities)
    throws CMSException
  {
    // Here too, an empty capability list skips the check entirely.
    if (requiredCapabilities.length > 0)
      try {
        WfEntityId id = getId();
        // The ACL and the entity id as a string go to the authorization service, with null sent
        // when there is no id. Any Throwable from getId or the check becomes a CMSException.
        CMSServerHomeFactory.getAuthz().checkCapabilities(acl, requiredCapabilities, id == null ? null : id.toString());
      }
      catch (Throwable t) {
        throw CMSException.getOne(this, t);
      }
  }

  public WfEntityBundle getBundle(WfEntityBundleFlags flags)
    throws CMSException
  {
    Environ env = getEnv();
    try {
      // Returns the manager's bundle untyped; subclasses override this method to narrow the result
      // with a cast.
      return getBm().getBundle(env, flags);
    }
    finally {
      env.closeConnection();
    }
  }

  public WfEntityId getId() throws CMSException
  {
    return this.mId;
  }

  public void store()
    throws CMSException
  {
    Environ env = getEnv();
    try {
      getBm().store(env);
    }
    finally {
      env.closeConnection();
    }
  }

  public void physicalRemove()
    throws CMSException
  {
    Environ env = getEnv();
    try {
      getBm().physicalRemove(env);
    }
    finally {
      env.closeConnection();
    }
  }
}
