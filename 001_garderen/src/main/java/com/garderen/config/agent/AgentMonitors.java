/*
 * Keeps the agent's five monitors in public static fields that every caller shares. init(configId)
 * creates each monitor that is still null, naming it with the prefix from getMonitorPrefix and
 * labelling it from AgentMonitorMsg. The getters therefore return null until init has run, and a
 * later init with another configId leaves the first names in place. getLogFileMonitor instead
 * builds a new file monitor on every call.
 */
package com.garderen.config.agent;

import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDateTimeMonitor;
import com.garderen.monitor.VgnFileMonitor;
import com.garderen.util.MsgObject;

public class AgentMonitors {
  /**
   * Null until init creates it; being public, any code may also replace it directly.
   */
  public static VgnDateTimeMonitor startTime = null;
  public static VgnCounterMonitor cfgFileUpdatesCounter = null;
  public static VgnDateTimeMonitor lastCommandTime = null;
  public static VgnCounterMonitor receivedMessagesCounter = null;
  public static VgnCounterMonitor vmpProcessesCounter = null;

  public static VgnDateTimeMonitor getStartTimeMonitor() {
    return startTime;
  }

  public static VgnCounterMonitor getCfgFileUpdatesCounterMonitor() {
    return cfgFileUpdatesCounter;
  }

  public static VgnDateTimeMonitor getLastCommandTimeMonitor() {
    return lastCommandTime;
  }

  public static VgnCounterMonitor getReceivedMessagesCounterMonitor() {
    return receivedMessagesCounter;
  }

  public static VgnCounterMonitor getVmpProcessesCounterMontor() {
    return vmpProcessesCounter;
  }

  /**
   * The configId is appended right after the fixed leading segment with no slash between them and
   * a slash after it, so monitor names are this prefix plus a bare name such as LastStartTime; a
   * null configId appears as the text null.
   */
  public static String getMonitorPrefix(String configId) {
    return "/Vignette"+configId+"/";  
  }

  public static VgnFileMonitor getLogFileMonitor(String configId,
      String name) {
      // The localized LOG_FILE_NAME text forms the path segment before RuntimeLog; when no message
      // object comes back, the fixed text Runtime Log is used instead.
      String logMonPrefix;
      MsgObject msgObj = AgentMonitorMsg.getMsgObject(AgentMonitorMsg.LOG_FILE_NAME);
      if (msgObj != null) {
        logMonPrefix = msgObj.localize() + "/" + "RuntimeLog";
      }
      else {
        logMonPrefix = "Runtime Log/RuntimeLog";
      }

    // Each call returns a new monitor for the given file name; nothing here keeps or reuses it.
    return new VgnFileMonitor(getMonitorPrefix(configId) + logMonPrefix,
        AgentMonitorMsg.getMsgObject(AgentMonitorMsg.
                                     LOG_FILE_NAME),
        AgentMonitorMsg.getMsgObject(AgentMonitorMsg.
                                     LOG_FILE_DESC),
        name,
        40);
  }

  /**
   * Each monitor is created only when its field is still null, so repeated calls keep the existing
   * monitors and their names.
   */
  public static void init(String configId) {
    String prefix = getMonitorPrefix(configId);
    if (startTime == null) {
      startTime = new VgnDateTimeMonitor(prefix +
                                                        "LastStartTime",
                                                        AgentMonitorMsg.
                                                        getMsgObject(
          AgentMonitorMsg.AGENT_STARTTIME_MONITOR_NAME),
                                                        AgentMonitorMsg.
                                                        getMsgObject(
          AgentMonitorMsg.AGENT_STARTTIME_MONITOR_DESC));
    }

    if (cfgFileUpdatesCounter == null) {
      cfgFileUpdatesCounter = new VgnCounterMonitor(prefix +
        "CfgFileUpdatesCounter",
        AgentMonitorMsg.
        getMsgObject(
          AgentMonitorMsg.
          CFGFILEUPDATES_COUNTER_MONITOR_NAME),
        AgentMonitorMsg.
        getMsgObject(
          AgentMonitorMsg.
          CFGFILEUPDATES_COUNTER_MONITOR_DESC));
    }

    if (lastCommandTime == null) {
      lastCommandTime = new VgnDateTimeMonitor(prefix +
      "LastCommandTime",
        AgentMonitorMsg.getMsgObject(
          AgentMonitorMsg.LAST_COMMANDTIME_MONITOR_NAME),
        AgentMonitorMsg.getMsgObject(
          AgentMonitorMsg.LAST_COMMANDTIME_MONITOR_DESC));
    }

    if (receivedMessagesCounter == null) {
      receivedMessagesCounter = new VgnCounterMonitor(prefix +
        "ReceivedMessagesCounter",
        AgentMonitorMsg.
        getMsgObject(
          AgentMonitorMsg.
          RCVMSGS_COUNTER_MONITOR_NAME),
        AgentMonitorMsg.
        getMsgObject(
          AgentMonitorMsg.
          RCVMSGS_COUNTER_MONITOR_DESC));
    }
    if (vmpProcessesCounter==null) {
          vmpProcessesCounter = new VgnCounterMonitor(prefix +
              "vmpProcesses",
              AgentMonitorMsg.getMsgObject(
                AgentMonitorMsg.VMP_COUNTER_MONITOR_NAME),
              AgentMonitorMsg.getMsgObject(
                AgentMonitorMsg.VMP_COUNTER_MONITOR_DESC));
    }
  }
}
