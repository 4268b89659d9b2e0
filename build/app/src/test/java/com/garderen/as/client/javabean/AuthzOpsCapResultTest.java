package com.garderen.as.client.javabean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garderen.authz.client.Capability;

import org.junit.Test;

public class AuthzOpsCapResultTest
{
  /** The result is ok while no capability failed, and lists the failed ones. */
  @Test
  public void okOnlyWhileNoCapabilityFailed()
  {
    Capability read = new Capability("VCM", "CONTENT_READ");
    Capability write = new Capability("VCM", "CONTENT_WRITE");
    AuthzOpsCapResult result = new AuthzOpsCapResult();
    result.addPassedCapability(read);
    assertTrue(result.isOk());
    result.addFailedCapability(write, null);
    assertFalse(result.isOk());
    assertArrayEquals(new Capability[] { write }, result.getFailedCapabilities());
  }
}
