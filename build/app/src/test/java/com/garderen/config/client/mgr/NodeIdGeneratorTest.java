package com.garderen.config.client.mgr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The instance part of a generated node id is cut at the maximum length the caller gives.
 */
public class NodeIdGeneratorTest
{
   @Test
   public void instanceIdIsCutAtGivenLength() throws Exception
   {
      assertEquals("/cs/host-abcde",
         NodeIdGenerator.generateNodeId(null, "/cs", "host", "abcdefghijkl", 1000, 5));
   }
}
