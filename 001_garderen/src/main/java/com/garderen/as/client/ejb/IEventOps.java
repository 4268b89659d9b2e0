/*
 * Declares the EventOps bean's calls that record login, content-view, search and user events, each
 * taking a ClientInfo. It also declares calls that switch, query, flush and roll over the event
 * logger.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.exception.ApplicationException;

public abstract interface IEventOps extends IOps
{
  public static final String MAPPED_NAME = "EventOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.event.EventOpsLogic";

  public abstract void loginEvent(ClientInfo clientInfo, String userName, String sessionId, boolean success)
    throws ApplicationException;

  public abstract void sawContentObject(ClientInfo clientInfo, String contentId, String context)
    throws ApplicationException;

  public abstract void sawExternalContent(ClientInfo clientInfo, String contentId, String context)
    throws ApplicationException;

  public abstract void searchTermEvent(ClientInfo clientInfo, String searchTerm, String context)
    throws ApplicationException;

  public abstract void userEvent(ClientInfo clientInfo, String eventName, String objectId, String name, String value)
    throws ApplicationException;

  /**
   * Takes names and values as two separate arrays rather than a map, so nothing in the signature
   * ties their lengths together.
   */
  public abstract void userEvent(ClientInfo clientInfo, String eventName, String objectId, String[] names, String[] values)
    throws ApplicationException;

  /**
   * Takes a boxed Boolean, so null compiles as an argument, and the signature does not fix what
   * null does.
   */
  public abstract void manageEventLogger(Boolean enabled)
    throws ApplicationException;

  public abstract boolean isEnabled()
    throws ApplicationException;

  public abstract String flush()
    throws ApplicationException;

  public abstract String rollover()
    throws ApplicationException;
}
