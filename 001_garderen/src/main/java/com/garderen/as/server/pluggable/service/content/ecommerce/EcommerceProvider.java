/*
 * Contract for a content provider that authenticates users, supports search, keeps a shopping
 * cart, and lists related and recommended item ids. Its Context type is both an authentication
 * context and a cart, which lets a provider hand out its session context as the cart.
 */
package com.garderen.as.server.pluggable.service.content.ecommerce;

import com.garderen.as.server.pluggable.service.Authentication;
import com.garderen.as.server.pluggable.service.content.AuthenticationContentProvider;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.content.Searchable;

import java.util.List;

public abstract interface EcommerceProvider<T extends EcommerceProvider.Properties, S extends EcommerceProvider.Context>
  extends AuthenticationContentProvider<S, T>, Searchable, Shopping
{
  public abstract List<ItemId> getRelatedItems(ItemId itemId);

  public abstract List<ItemId> getRecommendedItems(ItemId itemId);

  /**
   * A catalogue item that adds a price and a thumbnail reference; cart lines resolve these to
   * compute subtotals.
   */
  public static abstract interface Item extends ContentProvider.Item
  {
    public abstract Shopping.Price getPrice();

    public abstract String getThumbnail();
  }

  public static abstract interface Context extends Authentication.Context, Shopping.Cart
  {
  }

  public static abstract interface Properties extends AuthenticationContentProvider.Properties
  {
  }
}
