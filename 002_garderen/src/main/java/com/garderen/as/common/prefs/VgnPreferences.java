/*
 * A java.util.prefs node whose data lives in a remote service, reached through the static port
 * stub wsBinder_; each node wraps a DTO holding its user, name, parent path and key/value map. The
 * constructor fetches the node's DTO, or builds a fresh one and creates it remotely through flush.
 * Key reads and writes work on the DTO's map, which initKeyValues loads lazily, and flushSpi later
 * sends either a create or an update. The public overrides add debug logging around the superclass
 * calls, and import, export, listener registration and writes on non-user nodes first demand the
 * preferences-manage capability.
 */
package com.garderen.as.common.prefs;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.server.persist.xml.VgnPreferencesHandler;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.prefs.VgnAbstractPreferences;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.prefs.AbstractPreferences;
import java.util.prefs.BackingStoreException;
import java.util.prefs.InvalidPreferencesFormatException;
import java.util.prefs.NodeChangeListener;
import java.util.prefs.PreferenceChangeListener;
import java.util.prefs.Preferences;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class VgnPreferences extends VgnAbstractPreferences
  implements Serializable
{
  protected static ContextLogger log = LoggingManager.getContextLogger(VgnPreferences.class);
  /**
   * Built while the class initializes, when wsBinder_ still has its default null, so its
   * constructor's fetch fails and the node keeps a locally built DTO.
   */
  static VgnPreferences systemRoot = new VgnPreferences(null, "", null);
  private static final long serialVersionUID = 7514561713826834778L;
  private VgnPreferencesDTO prefDTO;
  private boolean dirty = false;
  private static VgnPreferencesWS_PortType wsBinder_;
  public static final String ANONYMOUS_USER = "<anonymous>";
  public static final String EMPTY_STRING_LABEL = "";
  private static final String[] CAPS_STR = { "VCM:PREFERENCES_MANAGE" };
  
  private static final Capability[] CAPS = { CMSCapabilities.PREFERENCES_MANAGE };

  /**
   * Only the first non-null binder is kept; later calls are ignored. A null argument leaves the
   * slot open for a later call.
   */
  public static void setPrefsWSBinder(VgnPreferencesWS_PortType wsBinder)
  {
    if (wsBinder_ == null)
      wsBinder_ = wsBinder;
  }

  static
  {
    try
    {
      // newNode is set only by a constructor that reached flush, so the system root is flushed
      // here only if that happened.
      if (systemRoot.newNode)
        systemRoot.flush();
    }
    catch (BackingStoreException ex)
    {
      log.info(VgnPreferencesMsg.getMsgObject("1", ex.getLocalizedMessage()));
    }
  }

  /**
   * The authorization check runs before any input is read. The rest goes to the standard static
   * import, which chooses roots from the document itself.
   */
  public static void importPreferences(InputStream is)
    throws IOException, InvalidPreferencesFormatException
  {
    if (log.isDebugEnabled()) {
      log.debug("importPreferences(is)");
    }

    assertIsAuthorized();

    AbstractPreferences.importPreferences(is);
  }

  /**
   * A null user imports into the system root; any other value imports into that user's root. The
   * SAX handler writes the parsed entries into the chosen node.
   */
  public static void importPreferences(InputStream is, String user)
    throws IOException, InvalidPreferencesFormatException
  {
    try
    {
      assertIsAuthorized();

      Preferences node = null;
      if (user == null)
        node = new VgnPreferencesFactory().systemRoot();
      else {
        node = new VgnPreferencesFactory().userRoot(user);
      }
      SAXParserFactory spf = SAXParserFactory.newInstance();
      spf.setNamespaceAware(true);
      spf.setValidating(false);
      // external entities are not resolved from imported documents
      spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      SAXParser parser = spf.newSAXParser();

      parser.parse(is, new VgnPreferencesHandler(node));
    }
    catch (SAXException ex) {
      if (log.isDebugEnabled()) {
        log.debug(ex.getLocalizedMessage());
      }
      throw new InvalidPreferencesFormatException(ex);
    } catch (ParserConfigurationException ex) {
      if (log.isDebugEnabled())
        log.debug(ex.getLocalizedMessage());
      throw new InvalidPreferencesFormatException(ex);
    }
  }

  /**
   * Requires the capability even to list names. A remote failure is wrapped as
   * BackingStoreException.
   */
  public static String[] userNames()
    throws BackingStoreException
  {
    assertIsAuthorized();
    try
    {
      new VgnPreferencesFactory().systemRoot();

      return wsBinder_.getUserNames();
    } catch (RemoteException ex) {
      throw new BackingStoreException(ex);
    }
  }

  /**
   * super(parent, name) runs first because absolutePath(), used for the fetch, depends on it. For
   * example, a child "ui" under the root asks the service for "/ui" under the same user.
   */
  VgnPreferences(VgnPreferences parent, String name, String user)
  {
    super(parent, name);

    boolean gotEx = false;
    try {
      this.prefDTO = wsBinder_.getDTO(user, absolutePath(), false);
    } catch (Exception ex) {
      log.info(VgnPreferencesMsg.getMsgObject("1", ex.getLocalizedMessage()));
      gotEx = true;
    }

    // A null DTO means the service returned nothing for this path. The fallback gets an empty map
    // rather than null, so initKeyValues never fetches for it.
    if (this.prefDTO == null) {
      this.prefDTO = new VgnPreferencesDTO();
      this.prefDTO.setUser(user);
      this.prefDTO.setKeyValues(new HashMap());
      // The root's empty name is not stored, and only non-root nodes record a parent path.
      if (!"".equals(name)) {
        this.prefDTO.setName(name);
      }
      if (parent != null) {
        this.prefDTO.setParentPath(parent.absolutePath());
      }
      // The node is created remotely only when the fetch itself succeeded and the user is not
      // anonymous. After a failed fetch the DTO stays local until some later flush.
      if ((!(gotEx)) && (!("<anonymous>".equals(user))))
        try {
          // newNode makes flushSpi call createDTO. If that call fails, newNode stays true, so the
          // next flush retries the create.
          this.newNode = true;
          flush();
        } catch (BackingStoreException ex) {
          log.info(VgnPreferencesMsg.getMsgObject("1", ex.getLocalizedMessage()));
        }
    }
  }

  /**
   * System nodes carry a null user, so a non-null user marks a user node. The debug text is built
   * only when debug is enabled and is written in finally.
   */
  public boolean isUserNode()
  {
    StringBuffer msg = null;
    if (log.isDebugEnabled()) {
      msg = new StringBuffer();
      msg.append(getNodeStr()).append(".isUserNode()");
    }
    try
    {
      boolean ret = (this.prefDTO.getUser() != null) ? true : false;
      if (msg != null) {
        msg.append(" returned '").append(ret ? "true" : "false").append("'");
      }
      return ret;
    } finally {
      if (msg != null)
        log.debug(msg.toString());
    }
  }

  protected boolean isRemoved() {
    return super.isRemoved();
  }

  protected String[] childrenNamesSpi()
    throws BackingStoreException
  {
    try
    {
      // Children are listed remotely by user and path and are not cached here.
      return wsBinder_.getChildrenNames(this.prefDTO.getUser(), absolutePath());
    } catch (RemoteException ex) {
      throw new BackingStoreException(ex);
    }
  }

  /**
   * The child inherits this node's user. Its constructor fetches or creates it remotely.
   */
  protected AbstractPreferences childSpi(String name)
  {
    return new VgnPreferences(this, name, this.prefDTO.getUser());
  }

  protected String getSpi(String key)
  {
    try {
      // If loading the map fails, the BackingStoreException is swallowed and null is returned. The
      // superclass then treats the key as absent and returns the caller's default.
      initKeyValues();
      Map keyValues = this.prefDTO.getKeyValues();

      String ret = (String)keyValues.get(key);

      if ("".equals(ret)) {
        ret = "";
      }
      return ret; } catch (BackingStoreException ex) {
    }
    return null;
  }

  protected String[] keysSpi()
    throws BackingStoreException
  {
    initKeyValues();
    Set keys = this.prefDTO.getKeyValues().keySet();
    // Array sized from the key set, so an empty node gives a zero-length array.
    return (String[])keys.toArray(new String[keys.size()]);
  }

  protected void putSpi(String key, String value)
  {
    try {
      // The map must be loaded first; if loading fails, the value is logged and dropped without
      // error.
      initKeyValues();
      if (value.length() == 0)
        value = ""; 
    }
    catch (BackingStoreException ex)
    {
      log.info(VgnPreferencesMsg.getMsgObject("1", ex.getLocalizedMessage()));
      return;
    }
    this.prefDTO.getKeyValues().put(key, value);
    // The change exists only in memory until flushSpi sends an update.
    this.dirty = true;
  }

  protected void removeNodeSpi()
    throws BackingStoreException
  {
    try
    {
      // Deletion is sent to the service at once instead of waiting for a flush.
      wsBinder_.deleteDTO(this.prefDTO.getUser(), absolutePath());
    } catch (RemoteException ex) {
      throw new BackingStoreException(ex);
    }
  }

  protected void removeSpi(String key)
  {
    // Same pattern as putSpi: a load failure logs and skips the removal, and success marks the
    // node dirty.
    try {
      initKeyValues();
    }
    catch (BackingStoreException ex)
    {
      log.info(VgnPreferencesMsg.getMsgObject("1", ex.getLocalizedMessage()));
      return;
    }
    this.prefDTO.getKeyValues().remove(key);
    this.dirty = true;
  }

  protected void flushSpi()
    throws BackingStoreException
  {
    // Anonymous nodes never reach the service. Their flags are cleared, so their changes live only
    // in memory.
    if ("<anonymous>".equals(this.prefDTO.getUser()))
    {
      if (log.isDebugEnabled()) {
        log.debug("Anonymous user--not persisting preferences.");
      }
      this.newNode = false;
      this.dirty = false;
    } else {
      try {
        if (this.newNode) {
          // The returned DTO replaces the local one. dirty is left untouched in this branch, so
          // edits made before creation trigger an update on a later flush as well.
          this.prefDTO = wsBinder_.createDTO(this.prefDTO);
          this.newNode = false;
        } else if (this.dirty) {
          wsBinder_.updateDTO(this.prefDTO);
          this.dirty = false;
        }
      } catch (RemoteException ex) {
        throw new BackingStoreException(ex);
      }
    }
  }

  protected void syncSpi()
    throws BackingStoreException
  {
    try
    {
      // Only an already loaded map is refreshed; an unloaded one is fetched lazily anyway. The
      // whole DTO is replaced, so unflushed edits vanish from the map while dirty keeps its value.
      if (this.prefDTO.getKeyValues() != null)
        this.prefDTO = wsBinder_.getDTO(this.prefDTO.getUser(), absolutePath(), true);
    }
    catch (RemoteException ex) {
      throw new BackingStoreException(ex);
    }
  }

  protected boolean existsSpi(String key)
    throws BackingStoreException
  {
    initKeyValues();
    return this.prefDTO.getKeyValues().containsKey(key);
  }

  /**
   * Loads the map only when it is null. After that, reads and writes work locally until syncSpi
   * replaces the DTO.
   */
  private void initKeyValues() throws BackingStoreException
  {
    try {
      if (this.prefDTO.getKeyValues() == null)
        this.prefDTO = wsBinder_.getDTO(this.prefDTO.getUser(), absolutePath(), true);
    }
    catch (RemoteException ex) {
      throw new BackingStoreException(ex);
    }
  }

  /**
   * Builds the debug label, for example "[user=<system>,node=/ui]" for a system node.
   */
  private String getNodeStr() {
    String user = this.prefDTO.getUser();
    if (user == null) {
      user = "<system>";
    }
    return "[user=" + user + ",node=" + super.absolutePath() + "]";
  }

  /**
   * Every failure is turned into the unchecked SecurityException, so methods like put that declare
   * no checked exceptions can still raise it. The exception is logged at debug level and rethrown.
   */
  private static void assertIsAuthorized()
    throws SecurityException
  {
    try
    {
      try {
        if (!Authorization.isAuthorized(CAPS)) {
          // The readable capability names in CAPS_STR go into the localized message, while CAPS is
          // what is actually checked.
          MsgObject mo = VgnPreferencesMsg.getMsgObject("2", CAPS_STR);
          throw new SecurityException(mo.localize());
        }
      }
      catch (AuthorizationException ex) {
        throw new SecurityException(ex.getLocalizedMessage());
      } catch (ApplicationException ex) {
        throw new SecurityException(ex.getLocalizedMessage());
      }
    } catch (SecurityException ex) {
      if (log.isDebugEnabled()) {
        log.debug("SecurityException: " + ex.getLocalizedMessage());
      }
      throw ex;
    }
  }

  /**
   * Listener registration needs the capability on any node, including user nodes.
   */
  public void addNodeChangeListener(NodeChangeListener ncl)
  {
    if (log.isDebugEnabled()) {
      log.debug(getNodeStr() + ".addNodeChangeListener(" + ncl.toString() + ")");
    }

    assertIsAuthorized();
    super.addNodeChangeListener(ncl);
  }

  public void addPreferenceChangeListener(PreferenceChangeListener pcl)
  {
    if (log.isDebugEnabled()) {
      log.debug(getNodeStr() + ".addPreferenceChangeListener(" + pcl.toString() + ")");
    }

    assertIsAuthorized();
    super.addPreferenceChangeListener(pcl);
  }

  /**
   * This guard appears in every mutator below: user nodes skip the check, and system nodes require
   * the capability.
   */
  public void clear()
    throws BackingStoreException
  {
    if (log.isDebugEnabled()) {
      log.debug(getNodeStr() + ".clear()");
    }

    if (!(isUserNode())) {
      assertIsAuthorized();
    }
    super.clear();
  }

  public void put(String key, String value)
  {
    if (log.isDebugEnabled()) {
      log.debug(getNodeStr() + ".put(" + key + "," + value + ")");
    }

    if (!(isUserNode())) {
      assertIsAuthorized();
    }
    super.put(key, value);
  }

  public void putBoolean(String key, boolean value)
  {
    if (log.isDebugEnabled()) {
      log.debug(getNodeStr() + ".putBoolean(" + key + "," + (value ? "true" : "false") + ")");
    }

    if (!(isUserNode())) {
      assertIsAuthorized();
    }
    super.putBoolean(key, value);
  }

  public void putByteArray(String key, byte[] value)
  {
    if (log.isDebugEnabled()) {
      // value.toString() logs the array's identity string, not its contents.
      log.debug(getNodeStr() + ".putByteArray(" + key + "," + value.toString() + ")");
    }

    if (!(isUserNode())) {
      assertIsAuthorized();
    }
    super.putByteArray(key, value);
  }

  public void putDouble(String key, double value)
  {
    if (log.isDebugEnabled()) {
      log.debug(getNodeStr() + ".putDouble(" + key + "," + value + ")");
    }

    if (!(isUserNode())) {
      assertIsAuthorized();
    }
    super.putDouble(key, value);
  }

  public void putFloat(String key, float value)
  {
    if (log.isDebugEnabled()) {
      log.debug(getNodeStr() + ".putFloat(" + key + "," + value + ")");
    }

    if (!(isUserNode())) {
      assertIsAuthorized();
    }
    super.putFloat(key, value);
  }

  public void putInt(String key, int value)
  {
    if (log.isDebugEnabled()) {
      log.debug(getNodeStr() + ".putInt(" + key + "," + value + ")");
    }

    if (!(isUserNode())) {
      assertIsAuthorized();
    }
    super.putInt(key, value);
  }

  public void putLong(String key, long value)
  {
    if (log.isDebugEnabled()) {
      log.debug(getNodeStr() + ".putLong(" + key + "," + value + ")");
    }

    if (!(isUserNode())) {
      assertIsAuthorized();
    }
    super.putLong(key, value);
  }

  public void remove(String key)
  {
    if (log.isDebugEnabled()) {
      log.debug(getNodeStr() + ".remove(" + key + ")");
    }

    if (!(isUserNode())) {
      assertIsAuthorized();
    }
    super.remove(key);
  }

  public void removeNode()
    throws BackingStoreException
  {
    if (log.isDebugEnabled()) {
      log.debug(getNodeStr() + ".removeNode()");
    }

    if (!(isUserNode())) {
      assertIsAuthorized();
    }
    super.removeNode();
  }

  /**
   * Names are joined with commas for the log, for example "returned 'a,b'". If super throws,
   * finally still logs the text without the result.
   */
  public String[] childrenNames()
    throws BackingStoreException
  {
    String[] ret = null;
    StringBuffer msg = null;
    if (log.isDebugEnabled()) {
      msg = new StringBuffer();
      msg.append(getNodeStr()).append(".childrenNames()");
    }
    try
    {
      ret = super.childrenNames();
      if (msg != null) {
        msg.append(" returned '");
        for (int i = 0; i < ret.length; ++i) {
          if (i > 0) {
            msg.append(",");
          }
          msg.append(ret[i]);
        }
        msg.append("'");
      }
      return ret;
    } finally {
      if (msg != null)
        log.debug(msg.toString());
    }
  }

  /**
   * No capability check here, although a missing child is built by childSpi, whose constructor may
   * store it remotely at once.
   */
  public Preferences node(String path)
  {
    if (log.isDebugEnabled()) {
      log.debug(getNodeStr() + ".node(" + path + ")");
    }
    return super.node(path);
  }

  /**
   * Exports require the capability even for user nodes.
   */
  public void exportNode(OutputStream os)
    throws IOException, BackingStoreException
  {
    if (log.isDebugEnabled()) {
      log.debug(getNodeStr() + ".exportNode(os)");
    }

    assertIsAuthorized();
    super.exportNode(os);
  }

  public void exportSubtree(OutputStream os)
    throws IOException, BackingStoreException
  {
    if (log.isDebugEnabled()) {
      log.debug(getNodeStr() + ".exportSubtree(os)");
    }

    assertIsAuthorized();
    super.exportSubtree(os);
  }

  /**
   * The getters below share this shape: they delegate to super, append the result only when debug
   * is on, and log in finally.
   */
  public String get(String key, String def)
  {
    String ret = null;
    StringBuffer msg = null;
    if (log.isDebugEnabled()) {
      msg = new StringBuffer();
      msg.append(getNodeStr()).append(".get(").append(key).append(",").append(def).append(")");
    }
    try
    {
      ret = super.get(key, def);
      if (msg != null)
        msg.append(" returned '").append(ret).append("'");
      return ret;
    } finally {
      if (msg != null)
        log.debug(msg.toString());
    }
  }

  public boolean getBoolean(String key, boolean def)
  {
    boolean ret = false;
    StringBuffer msg = null;
    if (log.isDebugEnabled()) {
      msg = new StringBuffer();
      msg.append(getNodeStr()).append(".getBoolean(").append(key).append(",").append(def ? "true" : "false").append(")");
    }
    try
    {
      ret = super.getBoolean(key, def);
      if (msg != null)
        msg.append(" returned '").append(ret ? "true" : "false").append("'");
      return ret;
    } finally {
      if (msg != null)
        log.debug(msg.toString());
    }
  }

  public byte[] getByteArray(String key, byte[] def)
  {
    byte[] ret = (byte[])null;
    StringBuffer msg = null;
    if (log.isDebugEnabled()) {
      msg = new StringBuffer();
      // String.valueOf is used so a null default logs as "null" instead of throwing.
      msg.append(getNodeStr()).append(".getByteArray(").append(key).append(",").append(String.valueOf(def)).append(")");
    }
    try
    {
      ret = super.getByteArray(key, def);
      if (msg != null)
        msg.append(" returned '").append(String.valueOf(ret)).append("'");
      return ret;
    } finally {
      if (msg != null)
        log.debug(msg.toString());
    }
  }

  public double getDouble(String key, double def)
  {
    double ret = 0.0D;
    StringBuffer msg = null;
    if (log.isDebugEnabled()) {
      msg = new StringBuffer();
      msg.append(getNodeStr()).append(".getDouble(").append(key).append(",").append(def).append(")");
    }
    try
    {
      ret = super.getDouble(key, def);
      if (msg != null)
        msg.append(" returned '").append(ret).append("'");
      return ret;
    } finally {
      if (msg != null)
        log.debug(msg.toString());
    }
  }

  public float getFloat(String key, float def)
  {
    float ret = 0.0F;
    StringBuffer msg = null;
    if (log.isDebugEnabled()) {
      msg = new StringBuffer();
      msg.append(getNodeStr()).append(".getFloat(").append(key).append(",").append(def).append(")");
    }
    try
    {
      ret = super.getFloat(key, def);
      if (msg != null)
        msg.append(" returned '").append(ret).append("'");
      return ret;
    } finally {
      if (msg != null)
        log.debug(msg.toString());
    }
  }

  public int getInt(String key, int def)
  {
    int ret = 0;
    StringBuffer msg = null;
    if (log.isDebugEnabled()) {
      msg = new StringBuffer();
      msg.append(getNodeStr()).append(".getInt(").append(key).append(",").append(def).append(")");
    }
    try
    {
      ret = super.getInt(key, def);
      if (msg != null)
        msg.append(" returned '").append(ret).append("'");
      return ret;
    } finally {
      if (msg != null)
        log.debug(msg.toString());
    }
  }

  public long getLong(String key, long def)
  {
    long ret = 0L;
    StringBuffer msg = null;
    if (log.isDebugEnabled()) {
      msg = new StringBuffer();
      msg.append(getNodeStr()).append(".getLong(").append(key).append(",").append(def).append(")");
    }
    try
    {
      ret = super.getLong(key, def);
      if (msg != null)
        msg.append(" returned '").append(ret).append("'");
      return ret;
    } finally {
      if (msg != null)
        log.debug(msg.toString());
    }
  }

  /**
   * The effective variants only add logging around the superclass lookup of the same name.
   */
  public String getEffective(String key, String def)
  {
    String ret = null;
    StringBuffer msg = null;
    if (log.isDebugEnabled()) {
      msg = new StringBuffer();
      msg.append(getNodeStr()).append(".getEffective(").append(key).append(",").append(def).append(")");
    }
    try
    {
      ret = super.getEffective(key, def);
      if (msg != null)
        msg.append(" returned '").append(ret).append("'");
      return ret;
    } finally {
      if (msg != null)
        log.debug(msg.toString());
    }
  }

  public boolean getEffectiveBoolean(String key, boolean def)
  {
    boolean ret = false;
    StringBuffer msg = null;
    if (log.isDebugEnabled()) {
      msg = new StringBuffer();
      msg.append(getNodeStr()).append(".getEffectiveBoolean(").append(key).append(",").append(def ? "true" : "false").append(")");
    }
    try
    {
      ret = super.getEffectiveBoolean(key, def);
      if (msg != null)
        msg.append(" returned '").append(ret ? "true" : "false").append("'");
      return ret;
    } finally {
      if (msg != null)
        log.debug(msg.toString());
    }
  }

  public byte[] getEffectiveByteArray(String key, byte[] def)
  {
    byte[] ret = (byte[])null;
    StringBuffer msg = null;
    if (log.isDebugEnabled()) {
      msg = new StringBuffer();
      msg.append(getNodeStr()).append(".getEffectiveByteArray(").append(key).append(",").append(String.valueOf(def)).append(")");
    }
    try
    {
      ret = super.getEffectiveByteArray(key, def);
      if (msg != null)
        msg.append(" returned '").append(String.valueOf(ret)).append("'");
      return ret;
    } finally {
      if (msg != null)
        log.debug(msg.toString());
    }
  }

  public double getEffectiveDouble(String key, double def)
  {
    double ret = 0.0D;
    StringBuffer msg = null;
    if (log.isDebugEnabled()) {
      msg = new StringBuffer();
      msg.append(getNodeStr()).append(".getEffectiveDouble(").append(key).append(",").append(def).append(")");
    }
    try
    {
      ret = super.getEffectiveDouble(key, def);
      if (msg != null)
        msg.append(" returned '").append(ret).append("'");
      return ret;
    } finally {
      if (msg != null)
        log.debug(msg.toString());
    }
  }

  public float getEffectiveFloat(String key, float def)
  {
    float ret = 0.0F;
    StringBuffer msg = null;
    if (log.isDebugEnabled()) {
      msg = new StringBuffer();
      msg.append(getNodeStr()).append(".getEffectiveFloat(").append(key).append(",").append(def).append(")");
    }
    try
    {
      ret = super.getEffectiveFloat(key, def);
      if (msg != null)
        msg.append(" returned '").append(ret).append("'");
      return ret;
    } finally {
      if (msg != null)
        log.debug(msg.toString());
    }
  }

  public int getEffectiveInt(String key, int def)
  {
    int ret = 0;
    StringBuffer msg = null;
    if (log.isDebugEnabled()) {
      msg = new StringBuffer();
      msg.append(getNodeStr()).append(".getEffectiveInt(").append(key).append(",").append(def).append(")");
    }
    try
    {
      ret = super.getEffectiveInt(key, def);
      if (msg != null)
        msg.append(" returned '").append(ret).append("'");
      return ret;
    } finally {
      if (msg != null)
        log.debug(msg.toString());
    }
  }

  public long getEffectiveLong(String key, long def)
  {
    long ret = 0L;
    StringBuffer msg = null;
    if (log.isDebugEnabled()) {
      msg = new StringBuffer();
      msg.append(getNodeStr()).append(".getEffectiveLong(").append(key).append(",").append(def).append(")");
    }
    try
    {
      ret = super.getEffectiveLong(key, def);
      if (msg != null)
        msg.append(" returned '").append(ret).append("'");
      return ret;
    } finally {
      if (msg != null)
        log.debug(msg.toString());
    }
  }

  /**
   * Same comma-joined logging as childrenNames.
   */
  public String[] keys()
    throws BackingStoreException
  {
    String[] ret = null;
    StringBuffer msg = null;
    if (log.isDebugEnabled()) {
      msg = new StringBuffer();
      msg.append(getNodeStr()).append(".keys()");
    }
    try
    {
      ret = super.keys();
      if (msg != null) {
        msg.append(" returned '");
        for (int i = 0; i < ret.length; ++i) {
          if (i > 0) {
            msg.append(",");
          }
          msg.append(ret[i]);
        }
        msg.append("'");
      }
      return ret;
    } finally {
      if (msg != null)
        log.debug(msg.toString());
    }
  }

  public String name()
  {
    String ret = null;
    StringBuffer msg = null;
    if (log.isDebugEnabled()) {
      msg = new StringBuffer();
      msg.append(getNodeStr()).append(".name()");
    }
    try
    {
      ret = super.name();
      if (msg != null)
        msg.append(" returned '").append(ret).append("'");
      return ret;
    } finally {
      if (msg != null)
        log.debug(msg.toString());
    }
  }

  public boolean nodeExists(String path)
    throws BackingStoreException
  {
    boolean ret = false;
    StringBuffer msg = null;
    if (log.isDebugEnabled()) {
      msg = new StringBuffer();
      msg.append(getNodeStr()).append(".nodeExists(").append(path).append(")");
    }
    try
    {
      ret = super.nodeExists(path);
      if (msg != null)
        msg.append(" returned '").append(ret ? "true" : "false").append("'");
      return ret;
    } finally {
      if (msg != null)
        log.debug(msg.toString());
    }
  }

  /**
   * Every node shares the single static system root built at class load.
   */
  protected Preferences systemRoot_()
  {
    return systemRoot;
  }

  /**
   * A fresh factory is created on each call, and the user root comes from it.
   */
  protected Preferences userRoot_()
  {
    return new VgnPreferencesFactory().userRoot();
  }
}
