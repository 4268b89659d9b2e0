package com.garderen.ext.templating.cache.rules.popsets;

import static org.junit.Assert.assertTrue;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.as.server.event.AsManagedObjDeploymentEvent;

import java.util.HashMap;

import org.junit.Test;

public class TranslationGroupMembersTest
{
  @Test
  public void anEventWithoutANewBundleInvalidatesNoGroup()
  {
    AsManagedObjDeploymentEvent event = new AsManagedObjDeploymentEvent(AsDeploymentEvent.MANAGED_OBJECT_DELETE, "job1",
        new HashMap(), new ManagedObjectVCMRef("0123456789abcdef0123456789abcdef01234567"), null, null, null);

    assertTrue(new TranslationGroupMembers().getInvalidatedGroups(event).isEmpty());
  }
}
