package com.garderen.as.ui.serviceprovider.taxonomy;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderBase;

import java.util.Locale;

/**
 * <p>
 * Service provider for taxonomy associations. Its only child is an
 * {@link AssociationContainerAsset}.
 * </p>
 * 
 *
 */
public class AssociationsServiceProvider extends ServiceProviderBase
{

  /**
   * This constructor is used by the parent, and never by the implementor.
   * 
   * @param parent The parent object of the service provider, or null if it will be the root.
   */
  public AssociationsServiceProvider(IHierarchicalObject parent)
  {
    super(parent);
  }

  /**
   * This constructor is used by the user interface, not the implementor
   */
  public AssociationsServiceProvider()
  {
    // A null parent makes this service provider the root.
    this(null);
  }

  /**
   * Initializes the service provider.
   * 
   * @param authn The authentication context for this 
   * service provider.
   * @param locale The default locale for this service provider.
   */
  public void initialize(ServiceProviderAuthn authn,
      Locale locale)
  {
    // This only forwards to the base class and adds no setup of its own.
    super.initialize(authn, locale);
  }

  /**
   * This method gets called to represent the version number of
   * the service provider.
   * 
   * @return The version number of the service provider.
   */
  public String getVersion()
  {
    return "7.0"; //$NON-NLS-1$;
  }

  /**
   * This service provider is not rendered in the AS Console.
   * 
   * @see com.garderen.as.ui.spf.IServiceProviderObject#isVisible()
   */
  public boolean isVisible()
  {
    // Because this returns false, the provider is kept out of the console even though it still
    // supplies children.
    return false;
  }

  /**
   * This method is called to retrieve all children of this object
   * which are containers.
   * 
   * @param requestParameters The request parameters.
   * @return An implementor of {@link IPagingList} holding the association
   * container asset.
   * @exception {@link SPFException}.
   */
  public IPagingList getContainerChildren(RequestParameters requestParameters)
      throws SPFException
  {
    try
    {
      // The association container asset is the only child
      Object[] serviceProviderNodes =
          new Object[] { new AssociationContainerAsset(this) };

      // A new container asset is built on every call, so two calls never return the same instance.
      return new ArrayPagingList(serviceProviderNodes);
    }
    catch (Exception exception)
    {
      // Any failure, including an unchecked one, is rethrown as a fatal SPFException carrying
      // ERR_FINDING_CHILDREN and the original exception.
      throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
          ServiceProviderTaxonomyMsg.getMsgObject(
              ServiceProviderTaxonomyMsg.ERR_FINDING_CHILDREN), exception);
    }
  }
}
