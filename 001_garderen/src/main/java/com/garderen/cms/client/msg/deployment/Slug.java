package com.garderen.cms.client.msg.deployment;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Reads fields from fixed character positions of one slug string. toString reads up to index 39,
 * so it needs at least 40 characters, and each accessor throws StringIndexOutOfBoundsException if
 * the string ends before its field.
 */
public class Slug {

  private static final ContextLogger logger = LoggingManager.getContextLogger(Slug.class);

  /** slug string */
  private String mDetail = null;

  /**
   * End indexes are inclusive, so every read uses END+1; the expire field, 18 to 20, is
   * substring(18, 21), three characters.
   */
  private static int INST_START_INDEX = 4;
  private static int INST_END_INDEX = 7;
  private static int EP_START_INDEX = 8;
  private static int EP_END_INDEX = 11;
  private static int OP_START_INDEX = 12;
  private static int OP_END_INDEX = 13;
  private static int DELAY_START_INDEX = 14;
  private static int DELAY_END_INDEX = 17;
  private static int EXPIRE_START_INDEX = 18;
  private static int EXPIRE_END_INDEX = 20;
  private static int ERROR_START_INDEX = 21;
  private static int ERROR_END_INDEX = 22;
  private static int CMD_START_INDEX = 23;
  private static int CMD_END_INDEX = 25;
  private static int CMDARGS_START_INDEX = 26;
  private static int CMDARGS_END_INDEX = 35;
  private static int TYPECODE_START_INDEX = 36;
  private static int TYPECODE_END_INDEX = 39;
  public static String NAME = "Slug";
  public static String ERROR_EXCEPTION = "EX";
  
  /**
   * Static, so shared by every Slug in the process and keyed by the whole slug string.
   */
  private static HashMap mExpireMap = null;
  private static String mCacheDir = null;
  private static final String SLUG_EXPIRATION_CACHE_NAME = "slugExpirationCache";
  
  /**
   * constructor. Don't initialize expiration map at this time. This is best
   * done lazily to avoid order of execution issues.
   *
   * @param guidStr
   */
  public Slug(String guidStr) {
    mDetail = guidStr;
  }

  /**
   * constructor. Don't initialize expiration map at this time. This is best
   * done lazily to avoid order of execution issues.
   *
   * @param guidStr
   * @param cacheDirName
   */
  public Slug(String guidStr, String cacheDirName) {
    mDetail = guidStr;
    // Only the first non-empty directory is kept. If the map was already created while no
    // directory was set, a later directory is used only for writing at shutdown.
    if ((mCacheDir == null) && (cacheDirName != null) &&
        (cacheDirName.length() > 0))
      mCacheDir = cacheDirName;
  }

  /**
   * determine whether slug content item is expired
   *
   * @return boolean
   */
  public boolean isExpired() throws Throwable {
    initExpirationMap();
    // A slug with no record has not been used yet and is not expired.
    Integer expireCount = (Integer)mExpireMap.get(mDetail);
    if (expireCount == null)
      return false;
    return (expireCount.intValue() <= 0);
  }

  /**
   * decrement expiration count
   */
  public void recordUsage() throws Throwable {
    initExpirationMap();

    int ec;
    Integer expireCount = (Integer)mExpireMap.get(mDetail);
    if (expireCount != null)
      ec = expireCount.intValue();
    else {
      String expire = mDetail.substring(EXPIRE_START_INDEX,
          EXPIRE_END_INDEX+1);
      ec = Integer.parseInt(expire);
    }
    expireCount = new Integer(--ec);
    mExpireMap.put(mDetail, expireCount);
  }

  /**
   * compare target ep
   *
   * @param epTargetName
   * @return boolean
   */
  public boolean isEpTarget(String epTargetName) {
    String epName = mDetail.substring(EP_START_INDEX, EP_END_INDEX+1);
    // The substring above runs first, so a too-short slug throws even for an empty target.
    if ((epTargetName == null) || (epTargetName.length() == 0))
      return false;
    // Prefix test: a four-character field "Apps" matches the target "Appsvcs".
    return epTargetName.startsWith(epName);
  }

  /**
   * compare target op
   *
   * @param opTargetName
   * @return boolean
   */
  public boolean isOpTarget(String opTargetName) {
    String opName = mDetail.substring(OP_START_INDEX, OP_END_INDEX+1);
    if ((opTargetName == null) || (opTargetName.length() == 0))
      return false;
    return opTargetName.startsWith(opName);
  }

  /**
   * get delay time
   *
   * @return int
   */
  public int getDelay() {
    String delay = mDetail.substring(DELAY_START_INDEX, DELAY_END_INDEX+1);
    return Integer.parseInt(delay);
  }

  /**
   * get error indicator
   *
   * @return boolean
   */
  public boolean isErrorException() {
    String error = mDetail.substring(ERROR_START_INDEX, ERROR_END_INDEX+1);
    return ERROR_EXCEPTION.equals(error);
  }

  /**
   * get cmd to execute
   *
   * @return String
   */
  public String getCmd() {
    String cmd = mDetail.substring(CMD_START_INDEX, CMD_END_INDEX+1);
    if ("000".equals(cmd))
      return null;
    else
      return cmd;
  }

  /**
   * get cmd args
   *
   * @return String []
   */
  public String[] getCmdArgs() {
    String cmdArgs = mDetail.substring(CMDARGS_START_INDEX, CMDARGS_END_INDEX+1);
    // All zeros means no arguments, and gives null rather than an empty array.
    if ("0000000000".equals(cmdArgs))
      return null;

    // eliminate trailing filler period, if any
    int endIndex = cmdArgs.indexOf(".");
    if (endIndex != -1) {
      cmdArgs = cmdArgs.substring(0, endIndex);
    }

    // StringTokenizer skips empty tokens, so "a,,b" yields two arguments; a field that starts with
    // a period yields an empty array.
    StringTokenizer st = new StringTokenizer(cmdArgs, ",");
    String [] args = new String[st.countTokens()];
    for (int n=0; st.hasMoreTokens();) {
      args[n++] = st.nextToken();
    }
    return args;
  }

  /**
   * remove slug expiration record once it has served its purpose
   */
  public void release() {
    // Needs the map already created by isExpired or recordUsage; otherwise this throws
    // NullPointerException.
    mExpireMap.remove(mDetail);
    logger.debug("released " + mDetail);
  }

  public String toString() {
    StringBuffer sb = new StringBuffer(NAME + ":");
    sb.append(" instance= "); sb.append(mDetail.substring(INST_START_INDEX,
        INST_END_INDEX+1));
    sb.append(" targetEp="); sb.append(mDetail.substring(EP_START_INDEX,
        EP_END_INDEX+1));
    sb.append(" targetOp="); sb.append(mDetail.substring(OP_START_INDEX,
        OP_END_INDEX+1));
    sb.append(" delay="); sb.append(mDetail.substring(DELAY_START_INDEX,
        DELAY_END_INDEX+1));
    sb.append(" expire="); sb.append(mDetail.substring(EXPIRE_START_INDEX,
        EXPIRE_END_INDEX+1));
    sb.append(" error="); sb.append(mDetail.substring(ERROR_START_INDEX,
        ERROR_END_INDEX+1));
    sb.append(" cmd="); sb.append(mDetail.substring(CMD_START_INDEX,
        CMD_END_INDEX+1));
    sb.append(" cmdArgs="); sb.append(mDetail.substring(CMDARGS_START_INDEX,
        CMDARGS_END_INDEX+1));
    sb.append(" typeCode="); sb.append(mDetail.substring(TYPECODE_START_INDEX,
        TYPECODE_END_INDEX+1));
    return sb.toString();
  }

  private static void initExpirationMap() throws Throwable {
    if (mExpireMap != null)
      return;

    // initialize cache and expiration map
    if (mCacheDir == null) {
      mExpireMap = new HashMap();
      return;
    }
    File f = new File(mCacheDir + File.separator +
        SLUG_EXPIRATION_CACHE_NAME);
    if (!f.exists()) {
      // initialize a new cache if one does not exist from prior service
      mExpireMap = new HashMap();
      return;
    }
    // load old expiration cache, but delete it since it will be out of date
    // by the time we try to use it. It will be created again at shutdown
    // if relevant.
    mExpireMap = (HashMap)Slug.readObject(f);
    f.delete();
  }

  private static Object readObject(File objFilePath) throws Throwable
  {
    logger.debug("reading slug cache");
    ObjectInputStream objIS = null;
    FileInputStream fIS = null;
    Object o = null;

    try {
      fIS = new FileInputStream(objFilePath);
      objIS = new ObjectInputStream(fIS);
      o = objIS.readObject();
    } finally {
      // Close failures are ignored; only errors from opening or reading reach the caller.
      try

      { if (objIS != null) objIS.close(); } catch (Throwable t)  { }
      try

      { if (fIS != null) fIS.close(); }
      catch (Throwable t)  { }
    }
    return o;
  }

  /**
   * write slug expiration cache for future use and clean it up
   */
  public static void shutdown()
  {
    writeExpirationCache();
  }

  private static void writeExpirationCache()
  {
    if (mCacheDir == null)
      return;

    if (mExpireMap == null)
      return;

    // An empty map writes nothing, and since loading deleted the old file, no cache remains for
    // the next run.
    if (mExpireMap.values().size() == 0)
      return;
    String slugCachePath = mCacheDir + File.separator +
        SLUG_EXPIRATION_CACHE_NAME;

    logger.debug("writing slug cache to " + mCacheDir);
    FileOutputStream fOS = null;
    ObjectOutputStream objOS = null;

    try {
      fOS = new FileOutputStream(slugCachePath);
      objOS = new ObjectOutputStream(fOS);
      objOS.writeObject(mExpireMap);
    } catch (Exception e) {
      logger.debug("Failed writing slug cache " + e.getMessage());
    } finally {
      try

      { if (objOS != null) objOS.close(); } catch (Throwable t)  { }
      try

      { if (fOS != null) fOS.close(); }
      catch (Throwable t)  { }
    }
  }
}
