/*
 * Shopping contract for e-commerce providers. A provider may own a Cart of Item lines, each tied
 * to a catalogue item and priced per line, and the cart totals both units and price. Each cart
 * mutator returns the affected line, whose Status reports an outcome code and the change in
 * quantity. Price pairs a BigDecimal value with a currency code and can render itself for a
 * locale.
 */
package com.garderen.as.server.pluggable.service.content.ecommerce;

import com.garderen.as.server.pluggable.service.Provider;
import com.garderen.as.server.pluggable.service.content.ItemId;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public abstract interface Shopping
{
  public abstract boolean hasCart();

  public abstract Cart getCart();

  public abstract void checkout();

  public static abstract interface Status extends Provider.Data
  {
    /**
     * Codes that getStatus can return; Ecommerce.Status matches them without regard to case.
     */
    public static final String OK = "OK";
    public static final String NO_STOCK = "NO_STOCK";
    public static final String LOW_STOCK = "LOW_STOCK";
    public static final String BACK_ORDER = "BACK_ORDER";
    public static final String PRICE_CHANGE = "PRICE_CHANGE";

    public abstract String getStatus();

    public abstract boolean isOk();

    public abstract boolean isNoStock();

    public abstract boolean isLowStock();

    public abstract boolean isBackOrder();

    public abstract boolean isPriceChange();

    /**
     * Signed difference between the line's new and previous quantity, negative when units were
     * removed.
     */
    public abstract int getQuantityAdded();
  }

  public static abstract interface Cart extends Provider.Data, Serializable
  {
    public abstract Shopping.Item addItem(ItemId itemId);

    public abstract Shopping.Item getItem(ItemId itemId);

    public abstract Shopping.Item setItem(ItemId itemId, int count);

    public abstract Shopping.Item removeItem(ItemId itemId);

    public abstract List<? extends Shopping.Item> getItems();

    public abstract List<? extends Shopping.Item> setItems(List<? extends Shopping.Item> items);

    public abstract List<? extends Shopping.Item> removeItems();

    public abstract int getCount();

    public abstract Shopping.Price getTotalPrice();
  }

  public static abstract interface Item extends Provider.Data, Serializable
  {
    public abstract ItemId getItemId();

    /**
     * Quantity on this line; the cart's getCount adds these together.
     */
    public abstract int getCount();

    public abstract EcommerceProvider.Item getItem();

    public abstract Shopping.Price getSubTotalPrice();

    public abstract Shopping.Status getStatus();
  }

  public static abstract interface Price extends Provider.Data
  {
    public abstract BigDecimal getValue();

    public abstract String getCurrencyCode();

    public abstract String getCurrencySymbol();

    public abstract String localize(Locale locale);
  }
}
