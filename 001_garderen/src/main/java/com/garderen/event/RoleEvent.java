package com.garderen.event;

import com.garderen.authz.client.Capability;
import com.garderen.util.EnumUtils;

import java.util.Map;

/**
 * An event describing a change to a role.
 */
public class RoleEvent extends CommonEventBase
{
  /**
   * The event types of role changes.
   */
  public enum Types
  {
    ROLE_ADD_GROUP("Role.AddGroup"),
    ROLE_ADD_USER("Role.AddUser"),
    ROLE_CREATE("Role.Create"),
    ROLE_DELETE("Role.Delete"),
    ROLE_MODIFY_CAPABILITIES("Role.ModifyCapabilities"),
    ROLE_REMOVE_GROUP("Role.RemoveGroup"),
    ROLE_REMOVE_USER("Role.RemoveUser");

    private final String typeName;
    public static Types fromString(String value)
    {
        return EnumUtils.getEnum(Types.class, value, true);
    }
    Types(String name){typeName=name;}
    @Override
    public String toString(){return typeName;}
  }

  /**
   * Factory for the event of a group being added to a role.
   * @param name the role name
   * @param group the group being added to the role
   */
  public static RoleEvent getAddGroupRoleEvent(String name, String group)
  {
    // Each factory sets only the one field its type needs, and the others stay null. There is no
    // factory for ROLE_CREATE or ROLE_DELETE, so those events come from the constructor.
    RoleEvent myEvent = new RoleEvent(Types.ROLE_ADD_GROUP, name);
    myEvent.group = group;
    return myEvent;
  }

  /**
   * Factory for the event of a user being added to a role.
   * @param name the role name
   * @param user the user being added to the role
   */
  public static RoleEvent getAddUserRoleEvent(String name, String user)
  {
    RoleEvent myEvent = new RoleEvent(Types.ROLE_ADD_USER, name);
    myEvent.user = user;
    return myEvent;
  }

  /**
   * Factory for the event of a role's capabilities being modified.
   * @param name the role name
   * @param capabilities the capabilities the role has been updated to contain
   */
  public static RoleEvent getModifyCapabilitiesRoleEvent(String name, Capability[] capabilities)
  {
    RoleEvent myEvent = new RoleEvent(Types.ROLE_MODIFY_CAPABILITIES, name);
    myEvent.capabilities = capabilities;
    return myEvent;
  }

  /**
   * Factory for the event of a group being removed from a role.
   * @param name the role name
   * @param group the group being removed from the role
   */
  public static RoleEvent getRemoveGroupRoleEvent(String name, String group)
  {
    RoleEvent myEvent = new RoleEvent(Types.ROLE_REMOVE_GROUP, name);
    myEvent.group = group;
    return myEvent;
  }

  /**
   * Factory for the event of a user being removed from a role.
   * @param name the role name
   * @param user the user being removed from the role
   */
  public static RoleEvent getRemoveUserRoleEvent(String name, String user)
  {
    RoleEvent myEvent = new RoleEvent(Types.ROLE_REMOVE_USER, name);
    myEvent.user = user;
    return myEvent;
  }

  /**
   * Each of these stays null unless the factory for the matching type sets it.
   */
  private Capability [] capabilities = null;
  private Types enumeratedType = null;
  private String group = null;
  private String name = null;
  private String user = null;

  /**
   * Constructor that sets the type and name.
   * @param eventType the value of the type enumeration of the event.
   * @param name the name of the role.
   */
  public RoleEvent(Types eventType, String name)
  {
    // getType therefore returns the type string, e.g. "Role.AddGroup", which is the same text as
    // the enum's toString.
    super(eventType.typeName);
    this.enumeratedType = eventType;
    this.name = name;
  }

  /**
   * Returns the same array the factory stored, so later changes to that array show through this
   * event.
   */
  public Capability[] getCapabilites()
  {
    return this.capabilities;
  }

  /**
   * Dispatches to the collector's RoleEvent overload, because this has the static type RoleEvent.
   */
  public Map<String, Object> getData(CommonEventDataCollector collector)
  {
    return collector.getData(this);
  }

  public Types getEnumeratedType()
  {
    return this.enumeratedType;
  }

  public String getGroup()
  {
    return this.group;
  }

  public String getName()
  {
    return this.name;
  }

  /**
   * The target of every role event is the role name, the same value getName returns.
   */
  public String getTarget()
  {
    return this.name;
  }

  public String getUser()
  {
    return this.user;
  }
}
