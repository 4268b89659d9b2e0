/*
 * Base e-commerce provider in which the session context is also the cart: newContext builds an
 * Ecommerce.Context, and getCart returns the current context. hasCart always answers true, and
 * checkout does nothing. getFacets runs a full search and returns the facets from its results.
 */
package com.garderen.as.server.pluggable.service.content.ecommerce;

import com.garderen.as.server.pluggable.service.content.AbstractAuthenticationContentProvider;
import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.ext.templating.util.RequestContext;

import java.util.List;

public abstract class AbstractEcommerceProvider<P extends EcommerceProvider.Properties, C extends EcommerceProvider.Context>
  extends AbstractAuthenticationContentProvider<P, C>
  implements EcommerceProvider<P, C>
{
  public static class Properties extends AbstractAuthenticationContentProvider.Properties
    implements EcommerceProvider.Properties
  {
  }

  public C newContext(RequestContext requestContext)
  {
    return (C) new Ecommerce.Context(this, requestContext);
  }

  public boolean hasCart()
  {
    return true;
  }

  public C getCart() {
    return getContext();
  }

  public void checkout()
  {
  }

  public List<? extends Searchable.Facet> getFacets(Searchable.Options options)
  {
    return search(options).getFacets();
  }
}
