package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The result of checking capabilities on objects: which objects passed, and which failed with
 * the message why. It is ok when none failed.
 */
public class AuthzOpsObjResult implements Serializable
{
  private List<ManagedObjectVCMRef> passed = new ArrayList<ManagedObjectVCMRef>();

  private Map<ManagedObjectVCMRef, MsgObject> failed = new LinkedHashMap<ManagedObjectVCMRef, MsgObject>();

  public void addPassedManagedObjectRef(ManagedObjectVCMRef ref)
  {
    passed.add(ref);
  }

  public void addFailedManagedObjectVCMRef(ManagedObjectVCMRef ref, MsgObject reason)
  {
    failed.put(ref, reason);
  }

  public boolean isOk()
  {
    return failed.isEmpty();
  }

  public ManagedObjectVCMRef[] getPassedManagedObjectVCMRefs()
  {
    return passed.toArray(new ManagedObjectVCMRef[passed.size()]);
  }

  public ManagedObjectVCMRef[] getFailedManagedObjectVCMRefs()
  {
    return failed.keySet().toArray(new ManagedObjectVCMRef[failed.size()]);
  }

  public MsgObject getFailureReason(ManagedObjectVCMRef ref)
  {
    return failed.get(ref);
  }
}
