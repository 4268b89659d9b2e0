/*
 * Defines integer package IDs grouped by range: base and test values, app-server tier, client
 * applications, class-level additions, winstall, JDriver, utility, disconnected-agent and
 * request/reply types, plus system properties. Each is a compile-time int constant, so any code
 * referencing it gets the literal value copied in at compile time.
 */
package com.garderen.config.common;

/**
 * Package IDs.
 */

public final class ConfigPackageIds
{
  // ---------- ranges ----------

  // --- server ---

  // Base
  public static final int PRODUCT = 0x08;

  // Test
  public static final int TEST = 0x00;

  // App Server tier
  public static final int CONFIG_SERVER_BM = 0x01;
  /**
   * The tier values are 1, 4, 8, 9 and 10; the leading zeros in 0x0008 do not change the value.
   */
  public static final int CONFIG_SERVER_EJB = 0x04;
  public static final int CONFIG_SERVER_MONITOR = 0x0008;
  public static final int CONFIG_SERVER_TEMPLATE = 0x0009;
  public static final int CONFIG_SERVER_DAO = 0x000A;

  // --- end server ---

  // --- clients ---
  public static final int CONFIG_CSCONFIG = 0x10;
  /**
   * Client values from here run 0x12, 0x14, 0x16, 0x17, 0x18, 0x1a, 0x1c and 0x1e, that is 18 to
   * 30.
   */
  public static final int CONFIG_APPS_CFGEDIT = 0x12;
  public static final int CONFIG_APPS_CFGACTION = 0x14;
  public static final int CONFIG_APPS_CONSOLE = 0x16;
  public static final int CONFIG_APPS_UPGRADE = 0x17;

  public static final int CONFIG_AGENT_MONITOR = 0x18;

  public static final int CONFIG_WIZARD = 0x1a;

  // unit test
  public static final int CONFIG_UTEST = 0x1c;

  // via agent
  public static final int CONFIG_VMP_VGNAGENT = 0x1e;

  /**
   * 0x028 is 40, ten above the last client value 0x1e.
   */
  public static final int CONFIG_STATUS = 0x028;


  // --- end clients ---

  // --- class-level additions ---

  public static final int CONFIG_NEW_LDAP = 0x64;
  /**
   * From 0x64 (100) through CONFIG_SYSTEM_PROPERTIES at 0x88 (136) each constant takes the next
   * integer: 37 values with no gap or repeat, so the next free one after the end is 0x89.
   */
  public static final int CONFIG_ADD_ACL = 0x65;
  public static final int CONFIG_CONFIRM_COMMIT_CS = 0x66;
  public static final int CONFIG_CONFIRM_COMMIT_P = 0x67;
  public static final int CONFIG_CONFIRM_PUSH_CS = 0x68;
  public static final int CONFIG_CONFIRM_PUSH_P = 0x69;
  public static final int CONFIG_CONFIRM_REVERT_CS = 0x6a;
  public static final int CONFIG_CONFIRM_REVERT_P = 0x6b;
  public static final int CONFIG_FORCE_DELETE = 0x6c;
  public static final int CONFIG_NEW_CS_AGENT = 0x6d;
  public static final int CONFIG_NEW_JDBC = 0x6e;
  public static final int CONFIG_PREPARE_CS = 0x6f;
  public static final int CONFIG_PROD_EXT_REG = 0x70;
  public static final int CONFIG_PROD_REG = 0x71;
  public static final int CONFIG_REMOVE_ACL = 0x72;
  public static final int CONFIG_REMOVE_CS_AGENT = 0x73;
  public static final int CONFIG_REMOVE_CS = 0x74;
  public static final int CONFIG_REMOVE_REG_PROD_EXT = 0x75;
  public static final int CONFIG_REMOVE_REG_PROD = 0x76;
  public static final int CONFIG_UPDATE_CS = 0x77;
  public static final int CONFIG_VGN_AGENT_STOP = 0x78;

  // ---------- winstall ranges -------------

  public static final int CONFIG_WS_INSTALL_AUTH = 0x79;
  public static final int CONFIG_WS_INSTALL_CS = 0x7a;
  public static final int CONFIG_WS_NEW_APPSERVER = 0x7b;
  public static final int CONFIG_WS_NEW_DATASOURCE = 0x7c;
  public static final int CONFIG_WS_REMOVE_CS = 0x7d;

  // ---------- JDriver config ranges -------------
  public static final int CONFIG_NEW_WL_DS             = 0x7e;

  // ---------- Config Utilities -------------------------

  public static final int CONFIG_UTIL = 0x07f;
  /**
   * 0x080 equals 0x80, so the three upgrade IDs are 128, 129 and 130.
   */
  public static final int CONFIG_UPGRADE_CS = 0x080;
  public static final int CONFIG_UPGRADE_CA = 0x081;
  public static final int CONFIG_UPGRADE_VCM = 0x082;

  // ---------- Disconnected Agent -------------------------
  public static final int CONFIG_DISCONNECTED_AGENT = 0x083;

  // ---------- request/reply types ranges ----------

  public static final int CONFIG_CLIENT = 0x84;
  /**
   * The four request/reply types take 0x84 to 0x87, that is 132 to 135.
   */
  public static final int CONFIG_SERVER = 0x85;
  public static final int CONFIG_HTTP = 0x86;
  public static final int CONFIG_AUTH = 0x87;

  public static final int CONFIG_SYSTEM_PROPERTIES = 0x88;
}
