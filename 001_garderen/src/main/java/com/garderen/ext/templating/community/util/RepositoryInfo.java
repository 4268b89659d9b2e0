package com.garderen.ext.templating.community.util;

import java.io.Serializable;

/**
 * A repository social components keep their community data in (comments, ratings,
 * applications): its id, name, kind and the user it is accessed as.
 */
public class RepositoryInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  /** The kinds of repository. */
  public enum Type { VCA, OTMM, LIVELINK }

  private String id;
  private String name;
  private Type type;
  private String user;

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public Type getType() { return type; }
  public void setType(Type type) { this.type = type; }
  public String getUser() { return user; }
  public void setUser(String user) { this.user = user; }
}
