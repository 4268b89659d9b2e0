package com.garderen.as.client.javabean;

import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The result of checking capabilities: which passed, and which failed with the message why.
 * It is ok when none failed.
 */
public class AuthzOpsCapResult implements Serializable
{
  private List<Capability> passed = new ArrayList<Capability>();

  private Map<Capability, MsgObject> failed = new LinkedHashMap<Capability, MsgObject>();

  public void addPassedCapability(Capability cap)
  {
    passed.add(cap);
  }

  public void addFailedCapability(Capability cap, MsgObject reason)
  {
    failed.put(cap, reason);
  }

  public boolean isOk()
  {
    return failed.isEmpty();
  }

  public Capability[] getPassedCapabilities()
  {
    return passed.toArray(new Capability[passed.size()]);
  }

  public Capability[] getFailedCapabilities()
  {
    return failed.keySet().toArray(new Capability[failed.size()]);
  }

  public MsgObject getFailureReason(Capability cap)
  {
    return failed.get(cap);
  }
}
