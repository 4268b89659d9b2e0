/*
 * Acts as a hidden service provider whose only child is a StatusContainer with this provider as
 * its parent. A new container is built on every getContainerChildren call. The no-argument
 * constructor passes a null parent, and initialize only forwards to the superclass.
 */
package com.garderen.as.ui.serviceprovider.status;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderBase;

import java.util.Locale;

public class StatusServiceProvider
  extends ServiceProviderBase
{
  public StatusServiceProvider( IHierarchicalObject parent )
  {
    super( parent );
  }

  public StatusServiceProvider()
  {
    this( null );
  }

  public void initialize( ServiceProviderAuthn authn, Locale locale )
  {
    super.initialize( authn, locale );
  }

  public boolean isVisible()
  {
    return false;
  }

  public IPagingList getContainerChildren( RequestParameters requestParameters )
    throws SPFException
  {
    return new ArrayPagingList( new StatusContainer[] { new StatusContainer( this ) } );
  }
}
