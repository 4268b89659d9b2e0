/*
 * Keeps an in-memory list of every site, pairing each site's managed-object ref and site ref with
 * the access control list decoded from its CMS object row, and answers site-read and capability
 * checks for a user from that list. One instance is created lazily; its constructor registers with
 * the `VgnGlobalData` base under the "VCM" name pair and loads the list only when
 * `ConfigUtil.isVCM()` is true. Reads run `validateLocalData` before using the cached list, and
 * `reset` reloads the list and then calls `notifyGlobalData`. Outside VCM the cache is never
 * filled: `findByUser` reads every site from the database and `isAuthorized` grants everything.
 */
package com.garderen.as.server.caching;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;
import com.garderen.util.VgnRuntimeException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class SiteAclCache extends VgnGlobalData {

  private final static ContextLogger log = com.garderen.logging.LoggingManager.getContextLogger(SiteAclCache.class);

/* Synchronized Dependency Cache */
  private static final String PRODUCT_NAME = "VCM";
  private static final String INSTANCE_NAME = SiteAclCache.class.getName();
  /**
   * Holds the whole site list and is replaced in one step by `init`, so a loop that already
   * fetched the old list keeps iterating it unchanged. It stays null when `isVCM()` is false,
   * which is why every reader checks `isVCM()` first.
   */
  private static final AtomicReference<List<Entry>> cache = new AtomicReference<List<Entry>>();
  private static SiteAclCache instance = null;
/* Synchronized Dependency Cache */

  public static synchronized SiteAclCache getInstance() {
    if (instance == null) {
      instance = new SiteAclCache();
    }
    return instance;
  }

  /**
   * Outside VCM the constructor returns before `register` and `init`, leaving the cache unloaded;
   * a `VgnException` from either call is rethrown unchecked.
   */
  private SiteAclCache() {
    if (!ConfigUtil.isVCM()) {
      return;
    }

    try {
      register(PRODUCT_NAME, INSTANCE_NAME);
      init();
    } catch (VgnException e) {
      throw new VgnRuntimeException(e);
    }
  }

/* Synchronized Dependency Cache */
  protected void init() throws VgnException {
    // Reads every site from the database and swaps the result in whole, so readers never see a
    // half-filled list.
    cache.set(getAllSites());
    if (log.isDebugEnabled()) {
      log.debug("SiteAclCache.init()");
      for (Entry entry : cache.get()) {
        log.debug(entry);
      }
    }
  }

  /**
   * The key is ignored; any key reloads the entire list.
   */
  protected void init(String key) throws VgnException {
    init();
  }

  /**
   * Returns the managed-object ref of each cached site on which the user holds `SITE_READ`. For
   * example, with three sites where the user passes the ACL check on two, the set holds those two
   * refs.
   */
  public Set<ManagedObjectVCMRef> findByUser(String username) throws VgnException {
    if (!ConfigUtil.isVCM()) {
      return findAll();
    }
    validateLocalData(PRODUCT_NAME, INSTANCE_NAME);

    Capability[] caps = {Capabilities.SITE_READ};
    // The size read here only sets the initial capacity; the loop below fetches the list again.
    Set<ManagedObjectVCMRef> ids = new HashSet<ManagedObjectVCMRef>(cache.get().size());
    for (Entry entry : cache.get()) {
      if (entry.isAuthorized(username, caps)) {
        ids.add(entry.getVcmRef());
      }
    }
    return ids;
  }

  /**
   * The first entry whose site id equals `siteRef`'s id decides the answer, so later entries with
   * the same id are not consulted. An unknown site gives false.
   */
  public boolean isAuthorized(String username, SiteRef siteRef, Capability[] caps) throws VgnException {
    if (!ConfigUtil.isVCM()) {
      return true;
    }
    validateLocalData(PRODUCT_NAME, INSTANCE_NAME);

    for (Entry entry : cache.get()) {
      if (entry.getSiteRef().getId().equals(siteRef.getId()))
      {
        return entry.isAuthorized(username, caps);
      }
    }
    return false;
  }

  /**
   * Always queries the database rather than the cache, so it works even when the cache was never
   * loaded.
   */
  public Set<ManagedObjectVCMRef> findAll() throws VgnException {
    List<Entry> entries = getAllSites();
    Set<ManagedObjectVCMRef> result = new HashSet<ManagedObjectVCMRef>(entries.size());
    for (Entry entry : entries) {
      result.add(entry.getVcmRef());
    }
    return result;
  }

  /**
   * Reloads locally before calling `notifyGlobalData`, so this node already holds the new list
   * when the notification goes out.
   */
  public void reset() throws VgnException {
    if (!ConfigUtil.isVCM()) {
      return;
    }
    init();
    notifyGlobalData(PRODUCT_NAME, INSTANCE_NAME);
  }
/* Synchronized Dependency Cache */

  private static class Entry {
    private ManagedObjectVCMRef vcmRef;
    private SiteRef siteRef;
    private AccessControlList acl;

    public ManagedObjectVCMRef getVcmRef() {
      return vcmRef;
    }

    protected void setVcmRef(ManagedObjectVCMRef vcmRef) {
      this.vcmRef = vcmRef;
    }

    public SiteRef getSiteRef() {
      return siteRef;
    }

    protected void setSiteRef(SiteRef siteRef) {
      this.siteRef = siteRef;
    }

    public AccessControlList getAcl() {
      return acl;
    }

    protected void setAcl(AccessControlList acl) {
      this.acl = acl;
    }

    public Entry(ManagedObjectVCMRef vcmRef, SiteRef siteRef, AccessControlList acl) {
      setVcmRef(vcmRef);
      setSiteRef(siteRef);
      setAcl(acl);
    }

    /**
     * Checks the capabilities against this entry's ACL, passing the managed-object id as the
     * object being checked; only an ok result counts as authorized.
     */
    public boolean isAuthorized(String username, Capability[] caps) throws VgnException {
      return ConfigUtil.getAuthzOps().hasCapabilities(username, getAcl(), caps, getVcmRef().getId()).isOk();
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder(this.getClass().getSimpleName());
      sb.append("(");
      sb.append("vcmRef=").append(getVcmRef().getId()).append(", ");
      sb.append("siteRef=").append(getSiteRef().getId()).append(", ");
      sb.append("acl=").append(getAcl().toString());
      sb.append(")");
      return sb.toString();
    }
  }

  /**
   * Joins sites to their CMS objects through `vgnAsMoMap` and builds one `Entry` per row; no rows
   * gives an empty list. Any failure is rethrown as `VgnRuntimeException`.
   */
  private List<Entry> getAllSites() {
    final String SQL = "select vgnCMSObject.id, vgnAsSite.id, vgnCMSObject.accessControl from vgnAsSite, vgnAsMoMap, vgnCMSObject where vgnAsSite.id=vgnAsMoMap.keyString1 and vgnAsMoMap.recordId=vgnCMSObject.id";

    List<Entry> entries = new ArrayList<Entry>();
    Environ env = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      env = Environ.getASInstance();
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement(SQL);
      rs = stmt.executeQuery();
      while (rs.next()) {
        int n = 1;
        // `n` steps through columns 1, 2 and 3 in the order of the select list: object id, site
        // id, ACL blob.
        ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(rs.getString(n++));
        SiteRef siteRef = new SiteRef(rs.getString(n++));
        AccessControlList acl = CMSObjectDao.getACLFromBytes(env.getDbms().getBlobParameter(rs, n++));
        entries.add(new Entry(vcmRef, siteRef, acl));
      }
    } catch (Exception ex) {
      throw new VgnRuntimeException(ex);
    } finally {
      // Each close has its own try, so a failure closing one resource still lets the rest close.
      try {rs.close();} catch (Exception ignor) {}
      try {stmt.close();} catch (Exception ignor) {}
      try {env.closeConnection();} catch (Exception ignor) {}
    }
    return entries;
  }
}
