package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.ejb.IEventOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.MsgObject;

/**
 * This JavaBean facilitates usage of the {@link com.garderen.as.client.ejb.IEventOps IEventOps} interface.
 */
public class Event extends EventBase
{

  /**
   * Flush the logged events. Uses the local ops interface.
   * @return String result of the flush.
   */
  public static String flush() throws ApplicationException
  {
    // The flush result is returned unchanged, and factory failures surface as
    // ApplicationException.
    String retValue = getLocalOps().flush();

    return retValue;
  }

  /**
   * Determine if your event logging is enabled. Uses the local ops interface.
   * @return boolean indicating if your event logging is enabled.
   */
  public static boolean isEnabled() throws ApplicationException
  {
    boolean retValue = getLocalOps().isEnabled();

    return retValue;
  }

  /**
   * Handles login events. Uses the local ops interface.
   * @param Info ClientInfo of the visitor
   * @param DeliveryChannel delivery channel
   * @param LoginId Your login unique identifier (such as username)
   * @param Succeeded Whether the login succeeded
   */
  public static void loginEvent(ClientInfo Info, String DeliveryChannel, String LoginId, boolean Succeeded)
      throws ApplicationException
  {
    getLocalOps().loginEvent(Info, DeliveryChannel, LoginId, Succeeded);
  }

  /**
   * Manage your Event logger. Turns it on or off. Uses the local ops interface.
   * @param loggingEnabled Boolean indicating if you want to enable the logger or not.
   * @throws ApplicationException
   */
  public static void manageEventLogger(Boolean loggingEnabled) throws ApplicationException
  {
    // loggingEnabled is a Boolean object, so a null value is forwarded unchanged to the ops layer.
    getLocalOps().manageEventLogger(loggingEnabled);
  }

  /**
   * Rollover your event logs. Uses the local ops interface.
   * @return String result of the rollover.
   */
  public static String rollover() throws ApplicationException
  {
    String retValue = getLocalOps().rollover();

    return retValue;
  }

  /**
   * View a content object. Uses the local ops interface.
   * @param Info ClientInfo of the visitor
   * @param DeliveryChannel delivery channel
   * @param ContentId Unique identifier for your content object.
   */
  public static void sawContentObject(ClientInfo Info, String DeliveryChannel, String ContentId)
      throws ApplicationException
  {
    getLocalOps().sawContentObject(Info, DeliveryChannel, ContentId);
  }

  /**
   * Similar to above, but with external content like a widget or external website. Uses the local ops interface.
   * @param Info ClientInfo of the visitor
   * @param DeliveryChannel delivery channel
   * @param ExternalContent Unique marker particular to your external item (i.e. widget)
   */
  public static void sawExternalContent(ClientInfo Info, String DeliveryChannel, String ExternalContent)
      throws ApplicationException
  {
    getLocalOps().sawExternalContent(Info, DeliveryChannel, ExternalContent);
  }

  /**
   * Track a search term with this event. Uses the local ops interface.
   * @param Info ClientInfo of the visitor
   * @param DeliveryChannel delivery channel
   * @param SearchTerm String identifying your search term
   */
  public static void searchTermEvent(ClientInfo Info, String DeliveryChannel, String SearchTerm)
      throws ApplicationException
  {
    getLocalOps().searchTermEvent(Info, DeliveryChannel, SearchTerm);
  }

  /**
   * Track a user event with a single key and value. Uses the local ops interface.
   * @param Info ClientInfo of the visitor
   * @param eventName String identifying the name of the event
   * @param DeliveryChannel delivery channel
   * @param Key Identifier of particular trackable item.
   * @param Value Value tied to your identifier.
   */
  public static void userEvent(ClientInfo Info, String eventName, String DeliveryChannel, String Key, String Value)
      throws ApplicationException
  {
    // The single-pair form goes to its own ops overload rather than being wrapped in one-element
    // arrays.
    getLocalOps().userEvent(Info, eventName, DeliveryChannel, Key, Value);
  }

  /**
   * Track a user event with several keys and values. Uses the local ops interface.
   * @param Info ClientInfo of the visitor
   * @param eventName String identifying the name of the event
   * @param DeliveryChannel delivery channel
   * @param Keys Array of Identifiers
   * @param Values Array of Values
   */
  public static void userEvent(ClientInfo Info, String eventName, String DeliveryChannel, String[] Keys, String[] Values)
      throws ApplicationException
  {
    // Keys and Values are forwarded as given, with no check here that they are non-null or of
    // equal length.
    getLocalOps().userEvent(Info, eventName, DeliveryChannel, Keys, Values);
  }

  /**
   * This is an instance method. The static helpers never consult it and use getLocalOps instead.
   */
  protected Class getLogicInterface()
  {
    return IEventOps.class;
  }

  /**
   * Local method to access the event ops interface.
   * @return IEventOps interface
   * @throws ApplicationException
   */
  private static final IEventOps getLocalOps() throws ApplicationException
  {
    // Nothing is cached here, so every public method gets its ops object through this call. The
    // static methods never create an Event, so the EventBase setup does not run on their account.
    try
    {
      return ((IEventOps) OpsFactory.create(IEventOps.class));
    }
    catch (ApplicationException e)
    {
      // A factory failure is rethrown as an Event failure built from message "10", with the
      // original exception passed along.
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");

      throw ApplicationException.getOne(Event.class, mo, e);
    }
  }
}
