/*
 * Stores named switches in the vgnSwitch table and serves reads through a process-wide cache. Each
 * switch holds a current state chosen from the states of a pluggable option class. The public
 * static methods either use the caller's EnvironBase or open the AS Environ themselves and close
 * its connection afterwards. insert, updateState, updateDescription and delete run their SQL
 * through the nested Dao and then call Cache.update, which rebuilds the cached map from the table.
 * exists, findByName and findAll read only through Cache, whose source depends on the server role
 * reported by ConfigUtil. Each insert first passes through verifyAndPrepareSwitchData, which
 * replaces the row's state with the option's default.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.ISwitchOption;
import com.garderen.as.client.common.SwitchData;
import com.garderen.as.client.common.SwitchMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.system.ServerLogicVcmSystemMsg;
import com.garderen.as.server.logic.system.VcmSystemOpsUtil;
import com.garderen.cms.server.env.Environ;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SwitchDao
{
  private static final ContextLogger log = LoggingManager.getContextLogger(SwitchDao.class);

  /**
   * The table and column names are public, but the SQL in Dao spells out the same literals instead
   * of using these constants, so a rename has to change both places.
   */
  public static final String TABLE_NAME = "vgnSwitch";
  public static final String COL_NAME = "name";
  public static final String COL_STATE = "state";
  public static final String COL_OPTIONCLASS = "optionClass";
  public static final String COL_LASTUPDATE = "lastUpdate";
  public static final String COL_DESCRIPTION = "description";

  public static void install(EnvironBase env)
    throws SQLException
  {
    Dao.install(env);
  }

  public static void uninstall(EnvironBase env)
  {
    Dao.uninstall(env);
  }

  /**
   * Seeds the two built-in switches, Job Creation and Auto Job Creation, with an enabled/disabled
   * option class and localized descriptions from SwitchMsg entries 11 and 12. It checks and writes
   * the table directly through Dao, so it neither consults nor rebuilds the cache. A switch that
   * is already present is left untouched, so calling it again adds no duplicates.
   */
  public static void init(EnvironBase env) throws Exception
  {
    if (!Dao.exists(env, "Job Creation")) {
      SwitchData data = new SwitchData("Job Creation", "com.garderen.as.client.common.SwitchOptionEnabledDisabled", SwitchMsg.getMsgObject("11").localize());

      Dao.insert(env, data);
    }

    if (!Dao.exists(env, "Auto Job Creation")) {
      SwitchData data = new SwitchData("Auto Job Creation", "com.garderen.as.client.common.SwitchOptionEnabledDisabled", SwitchMsg.getMsgObject("12").localize());

      Dao.insert(env, data);
    }
  }

  /**
   * Instantiates the option class named in the data, checks its state list, and then overwrites
   * the data's state with the option's default and its lastUpdate with the current time, so any
   * state the caller set is discarded. An option offering fewer than two states, with null
   * counting as none, raises INVALID_PARAMETER.
   */
  private static void verifyAndPrepareSwitchData(SwitchData switchData)
    throws Exception
  {
    ISwitchOption option = PluggableInterfaceFactory.newInstance(switchData.getOptionClassName(), ISwitchOption.class);

    String[] possibleState = option.getAllStates();

    if (possibleState == null || possibleState.length < 2)
    {
      MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("3", switchData.getOptionClassName());
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, SwitchDao.class, msg);
    }

    // Every possible state is validated before any of them is used, so one bad entry stops the
    // insert before a row is written.
    for (int i = 0; i < possibleState.length; i++) {
      VcmSystemOpsUtil.validateStringParameter(possibleState[i], "state value", 32);
    }

    String defaultState = option.getDefaultState();

    // An empty or unknown default state falls back to the first possible state
    if ((defaultState == null) || (defaultState.length() == 0)) {
      defaultState = possibleState[0];
      MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("4", defaultState);

      log.warn(msg);
    } else {
      // Matching is case-insensitive, but the default keeps its own spelling. With states
      // {"Enabled","Disabled"} and default "disabled", the loop breaks at i = 1 and "disabled" is
      // stored. With default "On", i runs to 2, which equals the length, so "Enabled" is used and
      // message 5 is logged with both values.
      int i = 0;
      for (; i < possibleState.length; i++) {
        if (defaultState.equalsIgnoreCase(possibleState[i])) {
          break;
        }
      }
      if (i == possibleState.length) {
        defaultState = possibleState[0];
        MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("5", option.getDefaultState(), defaultState);

        log.warn(msg);
      }
    }

    switchData.setState(defaultState);
    switchData.setLastUpdate(new Date());
  }

  /**
   * Opens the AS Environ for one lookup and closes its connection afterwards. If closing fails,
   * including when env is still null because getASInstance threw, the empty catch swallows it, so
   * only the lookup's own outcome reaches the caller; the other wrappers below follow the same
   * pattern.
   */
  public static boolean exists(String name) throws Exception {
    Environ env = null;
    try {
      env = Environ.getASInstance();
      return exists(env, name);
    } finally {
      try {
        env.closeConnection();
      } catch (Exception ignore) {
      }
    }
  }

  /**
   * Answers from the cache, not the table. On a server that is neither VCM nor MgmtDA the cache is
   * an empty map, so this is always false there.
   */
  public static boolean exists(EnvironBase env, String name) throws Exception {
    return Cache.get(env, name) != null;
  }

  public static void insert(SwitchData data) throws Exception {
    Environ env = null;
    try {
      env = Environ.getASInstance();
      insert(env, data);
    } finally {
      try {
        env.closeConnection();
      } catch (Exception ignore) {
      }
    }
  }

  /**
   * Dao.insert also rewrites the data's state and lastUpdate; if it throws, the cache is not
   * rebuilt.
   */
  public static void insert(EnvironBase env, SwitchData data) throws Exception {
    Dao.insert(env, data);
    Cache.update(env);
  }

  public static void updateState(String name, String state) throws Exception {
    Environ env = null;
    try {
      env = Environ.getASInstance();
      updateState(env, name, state);
    } finally {
      try {
        env.closeConnection();
      } catch (Exception ignore) {
      }
    }
  }

  /**
   * The state is written exactly as given, with no check against the option class's states, and
   * lastUpdate is set to now. An unknown name updates no rows and raises nothing.
   */
  public static void updateState(EnvironBase env, String name, String state) throws Exception {
    Dao.updateState(env, name, state);
    Cache.update(env);
  }

  /**
   * Changes only the description; unlike updateState, it leaves lastUpdate as it was.
   */
  public static void updateDescription(String name, String description) throws Exception {
    Environ env = null;
    try {
      env = Environ.getASInstance();
      Dao.updateDescription(env, name, description);
      Cache.update(env);
    } finally {
      try {
        env.closeConnection();
      } catch (Exception ignore) {
      }
    }
  }

  /**
   * Deleting a name that is not there removes no rows, and the cache is rebuilt either way.
   */
  public static void delete(String name) throws Exception {
    Environ env = null;
    try {
      env = Environ.getASInstance();
      Dao.delete(env, name);
      Cache.update(env);
    } finally {
      try {
        env.closeConnection();
      } catch (Exception ignore) {
      }
    }
  }

  public static SwitchData findByName(String name) throws Exception {
    Environ env = null;
    try {
      env = Environ.getASInstance();
      return findByName(env, name);
    } finally {
      try {
        env.closeConnection();
      } catch (Exception ignore) {
      }
    }
  }

  public static SwitchData findByName(EnvironBase env, String name) throws Exception {
    return Cache.get(env, name);
  }

  /**
   * The array follows the cache map's key order, not the table's row order.
   */
  public static SwitchData[] findAll() throws Exception {
    EnvironBase env = null;
    try {
      env = Environ.getASInstance();
      return Cache.values(env);
    } finally {
      try {
        env.closeConnection();
      } catch (Exception ignore) {
      }
    }
  }

  /**
   * Runs the raw SQL against the table and never touches the cache, so callers that need the cache
   * current must follow each write with Cache.update.
   */
  public static final class Dao
  {
    public static void install(EnvironBase env)
      throws SQLException
    {
      PreparedStatement ps = null;
      try {
        Connection conn = env.getConnection();
        // Column types come from the environment's Dbms: name takes 32 characters, state 80,
        // optionClass 255, lastUpdate a date, and description 512 characters and nullable; every
        // other column is not null.
        ps = conn.prepareStatement(new StringBuilder().append("create table ").append("vgnSwitch").append(" (").append("name").append(" ").append(env.getDbms().getStringType(32)).append(" ").append("not null").append(", ").append("state").append(" ").append(env.getDbms().getStringType(80)).append(" ").append("not null").append(", ").append("optionClass").append(" ").append(env.getDbms().getStringType(255)).append(" ").append("not null").append(", ").append("lastUpdate").append(" ").append(env.getDbms().getDateType()).append(" ").append("not null").append(", ").append("description").append(" ").append(env.getDbms().getStringType(512)).append(" ").append(env.getDbms().nullable()).append(")").toString());

        ps.executeUpdate();
        // The first statement is closed here because ps is reassigned; the finally block closes
        // only the second one.
        ps.close();
        // The unique constraint on name makes the database reject a second row with the same name,
        // so the name-keyed cache holds one entry per row.
        ps = conn.prepareStatement(new StringBuilder().append("alter table ").append("vgnSwitch").append(" add unique (").append("name").append(")").toString());

        ps.executeUpdate();
      }
      finally {
        try {
          ps.close();
        } catch (Exception ignore) {
        }
      }
    }

    public static void uninstall(EnvironBase env) {
      PreparedStatement ps = null;
      try {
        Connection conn = env.getConnection();
        ps = conn.prepareStatement(new StringBuilder().append("drop table ").append("vgnSwitch").toString());

        ps.executeUpdate();
      } catch (SQLException e) {
        SwitchDao.log.debug("uninstall exception", e);
      } finally {
        try {
          ps.close();
        } catch (Exception ignore) {
        }
      }
    }

    /**
     * True as soon as the query returns a row; it reads the table directly and bypasses the cache.
     */
    public static boolean exists(EnvironBase env, String name) throws Exception {
      String SQL = "select 1 from " + 
        "vgnSwitch" + " where " + 
        "name" + "= ?";

      PreparedStatement ps = null;
      ResultSet rs = null;
      try {
        ps = env.getConnection().prepareStatement(SQL);

        int n = 1;
        ps.setString(n++, name);

        rs = ps.executeQuery();

        return rs.next();
      } finally {
        try {
          rs.close();
        } catch (Exception ignore) {
        }
        try {
          ps.close();
        } catch (Exception ignore) {
        }
      }
    }

    /**
     * Opens its own AS Environ and, unlike SwitchDao.insert, does not rebuild the cache
     * afterwards.
     */
    public static void insert(SwitchData data) throws Exception {
      Environ env = null;
      try {
        env = Environ.getASInstance();
        insert(env, data);
      } finally {
        try {
          env.closeConnection();
        } catch (Exception ignore) {
        }
      }
    }

    public static void insert(EnvironBase env, SwitchData data) throws Exception {
      String SQL = new StringBuilder().append("insert into ").append("vgnSwitch").append(" ( ").append("name").append(",").append("state").append(",").append("optionClass").append(",").append("lastUpdate").append(",").append("description").append(" ) ").append("values (?, ?, ?, ?, ?)").toString();

      // Runs before any connection is used, so a bad option class fails without issuing SQL; it
      // also mutates the caller's SwitchData.
      SwitchDao.verifyAndPrepareSwitchData(data);

      PreparedStatement ps = null;
      try {
        Connection conn = env.getConnection();
        ps = conn.prepareStatement(SQL);

        // Parameters are bound in the same order as the column list above; changing one order
        // without the other puts values in the wrong columns.
        int n = 1;
        ps.setString(n++, data.getName());
        ps.setString(n++, data.getState());
        ps.setString(n++, data.getOptionClassName());
        env.getDbms().setDate(ps, n++, data.getLastUpdate());
        ps.setString(n++, data.getDescription());

        ps.executeUpdate();
      } finally {
        if (ps != null)
          try {
            ps.close();
          } catch (SQLException ignore) {
          }
      }
    }

    public static void updateState(EnvironBase env, String switchName, String state) throws SQLException
    {
      String SQL = new StringBuilder().append("update ").append("vgnSwitch").append(" set ").append("state").append("=?, ").append("lastUpdate").append("=? where ").append("name").append("=?").toString();

      PreparedStatement ps = null;
      try {
        ps = env.getConnection().prepareStatement(SQL);

        int n = 1;
        ps.setString(n++, state);
        env.getDbms().setDate(ps, n++, new Date());
        ps.setString(n++, switchName);
        ps.executeUpdate();
      } finally {
        if (ps != null)
          try {
            ps.close();
          } catch (SQLException ignore) {
          }
      }
    }

    public static void updateDescription(EnvironBase env, String name, String description) throws Exception
    {
      String SQL = new StringBuilder().append("update ").append("vgnSwitch").append(" set ").append("description").append("=? where ").append("name").append("=?").toString();

      PreparedStatement ps = null;
      try {
        ps = env.getConnection().prepareStatement(SQL);

        int n = 1;
        ps.setString(n++, description);
        ps.setString(n++, name);

        ps.executeUpdate();
      } finally {
        try {
          ps.close();
        } catch (Exception ignore) {
        }
      }
    }

    public static void delete(EnvironBase env, String name) throws Exception {
      String SQL = new StringBuilder().append("delete from ").append("vgnSwitch").append(" where ").append("name").append("=?").toString();

      PreparedStatement ps = null;
      try {
        ps = env.getConnection().prepareStatement(SQL);

        int n = 1;
        ps.setString(n++, name);

        ps.executeUpdate();
      } finally {
        try {
          ps.close();
        } catch (Exception ignore) {
        }
      }
    }

    /**
     * Builds one SwitchData per row, reading lastUpdate back as a timestamp; an empty table yields
     * an empty array.
     */
    public static SwitchData[] findAll(EnvironBase env) throws Exception {
      String SQL = new StringBuilder().append("select ").append("name").append(",").append("state").append(",").append("optionClass").append(",").append("lastUpdate").append(",").append("description").append(" from ").append("vgnSwitch").toString();

      ArrayList result = new ArrayList();
      PreparedStatement ps = null;
      ResultSet rs = null;
      try {
        ps = env.getConnection().prepareStatement(SQL);

        rs = ps.executeQuery();

        while (rs.next()) {
          int n = 1;
          SwitchData data = new SwitchData();
          data.setName(rs.getString(n++));
          data.setState(rs.getString(n++));
          data.setOptionClassName(rs.getString(n++));
          data.setLastUpdate(rs.getTimestamp(n++));
          data.setDescription(rs.getString(n++));

          result.add(data);
        }
      } finally {
        try {
          rs.close();
        } catch (Exception ignore) {
        }
        try {
          ps.close();
        } catch (Exception ignore) {
        }
      }
      return (SwitchData[])result.toArray(new SwitchData[result.size()]);
    }
  }

  /**
   * Process-wide copy of all switches keyed by name, held in a static map that reload replaces and
   * that _CACHE_LOCK guards. It works with VgnGlobalData under the names VCM and SwitchCache, and
   * on a VCM server each update calls notifyGlobalData with those names.
   */
  public static final class Cache extends VgnGlobalData
  {
    private static final String CACHE_NAME = "SwitchCache";
    private static Cache cache = new Cache();

    private Cache() {}

    public static void register()
    {
      if (SwitchDao.log.isDebugEnabled()) {
        SwitchDao.log.debug("register");
      }

      cache.register("VCM", "SwitchCache");

      cache.invalidate("SwitchCache", 1, null);
    }

    /**
     * Load hook for VgnGlobalData: it opens its own AS Environ, reloads every switch and wraps any
     * failure in VgnException.
     */
    protected void init()
      throws VgnException
    {
      EnvironBase env = null;
      try {
        env = Environ.getASInstance();
        reload(env);
      } catch (Exception e) {
        throw new VgnException(e);
      } finally {
        try {
          env.closeConnection();
        } catch (Exception ignore) {
        }
      }
    }

    /**
     * The key is ignored, so a per-key load reloads the whole table.
     */
    protected void init(String key)
      throws VgnException
    {
      init();
    }

    /**
     * The new map is assigned and filled inside one synchronized block, so get and values, which
     * take the same lock, never see it half filled. When reload is reached from get or values the
     * caller already holds the lock, and the reentrant Java monitor lets this nested block
     * proceed.
     */
    private static void reload(EnvironBase env) throws Exception {
      SwitchData[] switches = SwitchDao.Dao.findAll(env);

      synchronized (_CACHE_LOCK) {
        _cache = new HashMap(switches.length);

        for (SwitchData switchData : switches) {
          _cache.put(switchData.getName(), switchData);
        }
      }

      if (SwitchDao.log.isTraceEnabled())
        for (SwitchData sw : switches)
          SwitchDao.log.trace(new StringBuilder().append("cached ").append(sw).toString());
    }

    /**
     * Stays null until the first reload or role check assigns a map.
     */
    private static Map<String, SwitchData> _cache = null;
    private static final Object _CACHE_LOCK = new Object();

    /**
     * Must be called with _CACHE_LOCK held, as get and values do, because validateCache may
     * replace _cache.
     */
    private static Map<String, SwitchData> getCache(EnvironBase env) throws Exception
    {
      validateCache(env);
      return _cache;
    }

    protected static SwitchData get(EnvironBase env, String name)
      throws Exception
    {
      synchronized (_CACHE_LOCK) {
        Map map = getCache(env);
        return (SwitchData)map.get(name);
      }
    }

    /**
     * Copies the values into a new array under the lock, so later reloads do not change the array
     * the caller holds; the SwitchData objects themselves are the same ones held in the map.
     */
    protected static SwitchData[] values(EnvironBase env) throws Exception {
      synchronized (_CACHE_LOCK) {
        Map<String, SwitchData> map = getCache(env);
        Set<String> keySet = map.keySet();

        ArrayList switches = new ArrayList(keySet.size());
        for (String key : keySet)
          switches.add(map.get(key));
        return (SwitchData[])switches.toArray(new SwitchData[switches.size()]);
      }
    }

    /**
     * Picks the source by server role. On VCM, validateLocalData runs and the table is read only
     * while the map is still null. On MgmtDA the table is reread on every call, so each lookup
     * costs a query. On any other server the map becomes an empty immutable map and no switch is
     * ever found.
     */
    private static void validateCache(EnvironBase env) throws Exception {
      if (ConfigUtil.isVCM()) {
        validateLocalData("VCM", "SwitchCache");

        if (_cache == null) {
          if (SwitchDao.log.isDebugEnabled()) {
            SwitchDao.log.debug("SwitchCache is NULL. Attempting to reload().");
          }
          reload(env);
        }
      } else if (ConfigUtil.isMgmtDA()) {
        reload(env);
      } else {
        // other servers keep no switches
        _cache = Collections.emptyMap();
      }
    }

    /**
     * Rebuilds the local map first; only then, on a VCM server, does it call notifyGlobalData
     * under the names used at registration.
     */
    private static void update(EnvironBase env) throws Exception {
      reload(env);
      if (ConfigUtil.isVCM())
        notifyGlobalData("VCM", "SwitchCache");
    }
  }
}
