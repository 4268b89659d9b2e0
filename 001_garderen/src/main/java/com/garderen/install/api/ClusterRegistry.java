package com.garderen.install.api;

import java.io.IOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;

/**
 * The nodes of a cluster, by node id, as kept in the shared clusterregistry.json.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClusterRegistry
{
  /** A cluster node: its settings as given in the registry. */
  public static class Node
  {
    private final Map<String, Object> properties = new HashMap<String, Object>();

    @JsonAnySetter
    public void set(String name, Object value) { properties.put(name, value); }

    @JsonAnyGetter
    public Map<String, Object> getProperties() { return properties; }
  }

  public Map<String, Node> nodes;

  /** Reads the registry; a missing or unreadable file is an IO_ERROR. */
  public static ClusterRegistry readFromJSONFile(Path path) throws ApplicationException
  {
    try
    {
      return new ObjectMapper().readValue(path.toFile(), ClusterRegistry.class);
    }
    catch (IOException e)
    {
      throw ApplicationException.getOne(ASErrorCode.IO_ERROR, e);
    }
  }
}
