/*
 * Looks up localized messages for the agent's monitors and events through one MsgCat instance
 * created when the class loads. Each constant is a key into the resource bundle named by BUNDLE.
 * The static getMsgObject overloads pack zero to three arguments into an array and pass it to
 * getMO, using either this class's loader or one the caller supplies. AgentMonitors draws its
 * monitor names and descriptions from the NAME and DESC pairs here.
 */
package com.garderen.config.agent;

public final class AgentMonitorMsg extends com.garderen.util.MsgCat
{
  /**
   * Base name of the resource bundle, handed to the MsgCat constructor together with the package
   * id.
   */
  private static final String BUNDLE =
      "com.garderen.config.agent.AgentMonitorMsg";
  private static final int PACKAGE_ID = 24;
  /**
   * Each value is the lookup key passed through getMO; a NAME key labels a monitor and the paired
   * DESC key describes it.
   */
  public static final String AGENT_STARTTIME_MONITOR_NAME = "1";
  public static final String AGENT_STARTTIME_MONITOR_DESC = "2";
  public static final String LAST_COMMANDTIME_MONITOR_NAME = "3";
  public static final String LAST_COMMANDTIME_MONITOR_DESC = "4";
  public static final String CFGFILEUPDATES_COUNTER_MONITOR_NAME = "5";
  public static final String CFGFILEUPDATES_COUNTER_MONITOR_DESC = "6";
  public static final String VMP_COUNTER_MONITOR_NAME = "7";
  public static final String VMP_COUNTER_MONITOR_DESC = "8";
  public static final String REQMSGS_COUNTER_MONITOR_NAME = "9";
  public static final String REQMSGS_COUNTER_MONITOR_DESC = "10";
  public static final String RCVMSGS_COUNTER_MONITOR_NAME = "11";
  public static final String RCVMSGS_COUNTER_MONITOR_DESC = "12";

  public static final String CONNTOSERVER_MONITOR_NAME = "13";
  public static final String CONNTOSERVER_MONITOR_DESC = "14";
  public static final String LASTCONNTIME_MONITOR_NAME = "15";
  public static final String LASTCONNTIME_MONITOR_DESC = "16";
  public static final String LASTDISCONNTIME_MONITOR_NAME = "17";
  public static final String LASTDISCONNTIME_MONITOR_DESC = "18";
  public static final String RETRYCOUNTER_MONITOR_NAME = "19";
  public static final String RETRYCOUNTER_MONITOR_DESC = "20";

  public static final String CACHEFILE_VARIABLE = "21";
  public static final String LOG_FILE_NAME = "22";
  public static final String LOG_FILE_DESC = "23";

  public static final String ERROR_JMS_DISCONNECTED = "24";
  public static final String JMS_RECONNECTED = "25";
  public static final String JMS_DISCONNECTED = "26";

  public static final String CONNECT_FAILURE = "27";
  public static final String VERSION_MISMATCH_CONFIG_SERVER_CONFIG_AGENT = "28";
  public static final String ERROR_COMMUNICATION_CONFIG_AGENT = "29";


  /**
   * Sole instance, built eagerly at class load; every static overload delegates to it.
   */
  private static AgentMonitorMsg mInst =
      new AgentMonitorMsg(8, BUNDLE, PACKAGE_ID);

  /**
   * Private, so mInst is the only instance.
   */
  private AgentMonitorMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }
  /**
   * Looks the bundle up through the class loader that loaded this class.
   */
  public static com.garderen.util.MsgObject getMsgObject(String key,
      Object[] args)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  /**
   * Passes a null argument array rather than an empty one.
   */
  public static com.garderen.util.MsgObject getMsgObject(String key)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }
  public static com.garderen.util.MsgObject getMsgObject(String key,
      Object arg)
  {
    // A single argument, even null, becomes a one-element array, unlike the no-argument overload.
    Object[] args = {arg};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  public static com.garderen.util.MsgObject getMsgObject(String key,
      Object arg1, Object arg2)
  {
    Object[] args = {arg1, arg2};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  public static com.garderen.util.MsgObject getMsgObject(String key,
      Object arg1, Object arg2, Object arg3)
  {
    Object[] args = {arg1, arg2, arg3};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  /**
   * These overloads resolve the bundle through the caller's loader instead of this class's.
   */
  public static com.garderen.util.MsgObject getMsgObject(ClassLoader loader,
      String key, Object[] args)
  {
    return mInst.getMO(loader, key, args);
  }
  public static com.garderen.util.MsgObject getMsgObject(ClassLoader loader,
      String key)
  {
    return mInst.getMO(loader, key, null);
  }
  public static com.garderen.util.MsgObject getMsgObject(ClassLoader loader,
      String key, Object arg)
  {
    Object[] args = {arg};
    return mInst.getMO(loader, key, args);
  }
  public static com.garderen.util.MsgObject getMsgObject(ClassLoader loader,
      String key, Object arg1, Object arg2)
  {
    Object[] args = {arg1, arg2};
    return mInst.getMO(loader, key, args);
  }
  public static com.garderen.util.MsgObject getMsgObject(ClassLoader loader,
      String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = {arg1, arg2, arg3};
    return mInst.getMO(loader, key, args);
  }
}
