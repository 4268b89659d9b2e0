package com.garderen.config.client.appserver;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A JNDI URL without a port sets the host and keeps the port already set.
 */
public class AppServerClientTest
{
   @Test
   public void urlWithoutPortKeepsPort() throws Exception
   {
      AppServerClient client = new AppServerClient();
      client.setPort(7001);
      client.setJNDIURL("t3://confighost");
      assertEquals("confighost", client.getHost());
      assertEquals(7001, client.getPort());
   }
}
