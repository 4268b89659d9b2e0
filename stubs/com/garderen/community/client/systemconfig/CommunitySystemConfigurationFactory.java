// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.systemconfig.CommunitySystemConfigurationFactory:
// holds the community server settings (properties) the client was configured with.
package com.garderen.community.client.systemconfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class CommunitySystemConfigurationFactory
{
  private static final CommunitySystemConfigurationFactory INSTANCE = new CommunitySystemConfigurationFactory();

  private final Properties props = new Properties();
  private boolean propsLoaded;

  public static CommunitySystemConfigurationFactory getInstance()
  {
    return INSTANCE;
  }

  /** false makes the next loadConfigs replace the settings. */
  public synchronized void setPropsLoaded(boolean loaded)
  {
    propsLoaded = loaded;
  }

  public synchronized void loadConfigs(InputStream in) throws IOException
  {
    if (propsLoaded)
      return;
    props.clear();
    props.load(in);
    propsLoaded = true;
  }

  public synchronized String getProperty(String name)
  {
    return props.getProperty(name);
  }
}
