// Stand-in for the directory services REST client library (com.opentext.cem.otds), with only the members the OTDS providers use.
package com.opentext.cem.otds.datamodel;

import java.util.HashMap;
import java.util.Map;

/** A directory user: its identity fields and its named attribute values. */
public class User extends Response
{
  private String id;
  private String name;
  private String description;
  private String location;
  private String userPartitionID;
  private String objectClass;
  private final Map<String, Object> values = new HashMap<String, Object>();

  public static class Builder
  {
    public User build()
    {
      return new User();
    }
  }

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getDescription() { return description; }
  public void setDescription(String description) { this.description = description; }
  public String getLocation() { return location; }
  public void setLocation(String location) { this.location = location; }
  public String getUserPartitionID() { return userPartitionID; }
  public void setUserPartitionID(String userPartitionID) { this.userPartitionID = userPartitionID; }
  public String getObjectClass() { return objectClass; }
  public void setObjectClass(String objectClass) { this.objectClass = objectClass; }

  public Object getValue(String attributeName)
  {
    return values.get(attributeName);
  }

  public void setValue(String attributeName, Object value)
  {
    values.put(attributeName, value);
  }
}
