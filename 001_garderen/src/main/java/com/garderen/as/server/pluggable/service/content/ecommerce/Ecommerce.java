/*
 * Supplies the concrete shopping beans for an e-commerce provider: a session context that doubles
 * as the cart, cart lines, prices, catalogue items and change statuses. Context holds the cart as
 * a map from ItemId to line. Every add, set and remove call goes through setCart, which stores or
 * drops the line and returns a new ShoppingItem whose Status records the change in quantity.
 * Subtotals look up each unit price through the owning provider and are added in BigDecimal. The
 * cart is emptied on invalidate, and also when the request context is released while a logout is
 * pending.
 */
package com.garderen.as.server.pluggable.service.content.ecommerce;

import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.Validate;
import com.garderen.as.server.pluggable.service.content.Content;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Ecommerce
{
  private static final ContextLogger log = LoggingManager.getContextLogger(Ecommerce.class);

  /**
   * Per-session context that is also the provider's cart. T is the provider, which the inner
   * ShoppingItem instances reach in order to price their lines.
   */
  public static class Context<T extends EcommerceProvider<?, ?>> extends Content.Context<T>
    implements EcommerceProvider.Context
  {
    private static final long serialVersionUID = -1075602306621003168L;

    public Context(T provider, RequestContext requestContext)
    {
      super(provider, requestContext);
    }

    public Object getBean()
    {
      return getCart();
    }

    /**
     * Reloads the bean from the current cart map on every call, since the cart's contents change
     * between calls.
     */
    public String getJSON()
    {
      setBean((T)getBean());
      return super.getJSON();
    }

    /**
     * A cart line: an item id, a quantity and the status of the last change. As an inner class,
     * each instance is bound to the Context that made it and reaches that context's provider
     * through Ecommerce.Context.this.
     */
    public class ShoppingItem extends Service.ProviderBean
      implements Shopping.Item
    {
      private ItemId itemId;

      protected ShoppingItem(ItemId itemId)
      {
        setItemId(itemId);
      }

      protected ShoppingItem(Shopping.Item item) {
        setItemId(item.getItemId());
        setCount(item.getCount());
      }

      protected ShoppingItem(ItemId itemId, int count) {
        setItemId(itemId);
        setCount(count);
      }

      private void setItemId(ItemId itemId)
      {
        this.itemId = itemId;
      }

      public ItemId getItemId()
      {
        return this.itemId;
      }

      private int count = 0;

      public int getCount()
      {
        return this.count;
      }

      public void setCount(int count)
      {
        this.count = count;
      }

      private Shopping.Status status = new Ecommerce.Status();

      public Shopping.Status getStatus()
      {
        return this.status;
      }

      public void setStatus(Shopping.Status status)
      {
        this.status = status;
      }

      /**
       * Looks the catalogue item up through the enclosing context's provider on every call, so the
       * line stores no price of its own.
       */
      public EcommerceProvider.Item getItem()
      {
        return (EcommerceProvider.Item)((EcommerceProvider)Ecommerce.Context.this.getProvider()).getItem(getItemId());
      }

      public Shopping.Price getSubTotalPrice()
      {
        Shopping.Price unitPrice = getItem().getPrice();

        // Unit price times count, done in BigDecimal. For example, 2.50 x 3 gives 7.50.
        BigDecimal subTotalValue = unitPrice.getValue().multiply(BigDecimal.valueOf(getCount()));

        return new Ecommerce.Price(subTotalValue, unitPrice.getCurrencyCode());
      }

      /**
       * Two lines are equal when their item ids match, whatever their count or status. An object
       * that is not a ShoppingItem fails Class.cast, and the caught exception yields false.
       */
      public boolean equals(Object o)
      {
        if (o == null)
        {
          return false;
        }

        if (this == o)
        {
          return true;
        }

        try
        {
          Ecommerce.Context.ShoppingItem that = (ShoppingItem)Ecommerce.Context.ShoppingItem.class.cast(o);

          return getItemId().equals(that.getItemId());
        } catch (Throwable t) {
        }
        return false;
      }

      public String toString()
      {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());

        sb.append('(');
        sb.append("itemId=").append(getItemId()).append(", ");
        sb.append("count=").append(getCount());
        sb.append(')');

        return sb.toString();
      }
    }

    /**
     * Keyed by item id, so each item has at most one line. setCart never stores a count of zero.
     */
    private final Map<ItemId, Shopping.Item> cart = new HashMap<ItemId, Shopping.Item>();

    protected Map<ItemId, Shopping.Item> getCart()
    {
      return this.cart;
    }

    /**
     * All cart edits pass through here. The given item replaces any line with the same id, or
     * removes that line when its count is 0. quantityAdded is the new count minus the old: old 2
     * and new 5 gives 3, and old 2 and new 0 removes the line and gives -2. With no old line and a
     * count of 0, nothing changes and null is returned. The caller's item is what gets stored; the
     * returned ShoppingItem is a separate copy with status OK.
     */
    protected Shopping.Item setCart(Shopping.Item item) {
      Validate.notNull("item", item);

      int quantityAdded = item.getCount();

      Shopping.Item oldItem = getCart().get(item.getItemId());

      if ((oldItem == null) && (item.getCount() == 0))
      {
        return null;
      }
      if (oldItem != null)
        quantityAdded -= oldItem.getCount();

      if (item.getCount() == 0)
        getCart().remove(item.getItemId());
      else {
        getCart().put(item.getItemId(), item);
      }

      Ecommerce.Context.ShoppingItem result = new ShoppingItem(item.getItemId(), item.getCount());

      result.setStatus(new Ecommerce.Status("OK", quantityAdded));

      return result;
    }

    /**
     * Returns a snapshot list, so callers may change the cart while iterating, as removeItems
     * does.
     */
    public List<? extends Shopping.Item> getItems() {
      return new ArrayList(getCart().values());
    }

    /**
     * Scans the snapshot linearly rather than using the map, and returns null when the id is not
     * in the cart.
     */
    public Shopping.Item getItem(ItemId itemId) {
      Validate.notNull("itemId", itemId);

      List<? extends Shopping.Item> items = getItems();

      if (items == null)
      {
        items = Collections.emptyList();
      }

      for (Shopping.Item item : items)
      {
        if (item.getItemId().equals(itemId))
        {
          return item;
        }
      }

      return null;
    }

    /**
     * Raises the quantity by one, starting at 1 when the item is absent. For example, a line with
     * count 3 becomes 4, and its status reports quantityAdded 1.
     */
    public Shopping.Item addItem(ItemId itemId)
    {
      Validate.notNull("itemId", itemId);

      Shopping.Item oldItem = getItem(itemId);

      Ecommerce.Context.ShoppingItem newItem = new ShoppingItem(itemId);
      newItem.setCount(oldItem != null ? oldItem.getCount() + 1 : 1);

      return setCart(newItem);
    }

    public Shopping.Item setItem(ItemId itemId, int count) {
      Validate.notNull("itemId", itemId);
      Validate.parameter("count", count, count >= 0);

      return setCart(new ShoppingItem(itemId, count));
    }

    /**
     * Returns null for an item not in the cart, because setCart ignores a zero count for an
     * unknown id.
     */
    public Shopping.Item removeItem(ItemId itemId) {
      Validate.notNull("itemId", itemId);

      return setCart(new ShoppingItem(itemId, 0));
    }

    /**
     * Applies each item in order through setCart and collects one result per input, with null
     * where a zero count met an absent id. A repeated id overwrites the earlier entry, and its
     * quantityAdded is measured against that entry.
     */
    public List<? extends Shopping.Item> setItems(List<? extends Shopping.Item> items) {
      Validate.notNull("items", items);

      List results = new ArrayList(items.size());

      for (Shopping.Item item : items)
      {
        Validate.notNull("item", item);
        Validate.parameter("count", item.getCount(), item.getCount() >= 0);

        results.add(setCart(item));
      }

      return results;
    }

    /**
     * Iterates a snapshot from getItems, so removeItem can change the map without disturbing the
     * loop. Each result has a negative quantityAdded equal to the removed count.
     */
    public List<? extends Shopping.Item> removeItems()
    {
      List results = new ArrayList();

      for (Shopping.Item item : getItems())
      {
        results.add(removeItem(item.getItemId()));
      }

      return results;
    }

    /**
     * Counts units, not distinct lines: two lines of 2 and 3 give 5.
     */
    public int getCount() {
      int count = 0;

      for (Shopping.Item item : getItems())
      {
        count += item.getCount();
      }

      return count;
    }

    /**
     * Sums the line subtotals, taking the currency code from the first line visited. An empty cart
     * gives 0 with a null currency code.
     */
    public Ecommerce.Price getTotalPrice() {
      BigDecimal totalValue = BigDecimal.ZERO;
      String currencyCode = null;

      for (Shopping.Item item : getItems())
      {
        totalValue = totalValue.add(item.getSubTotalPrice().getValue());

        if (currencyCode == null)
        {
          currencyCode = item.getSubTotalPrice().getCurrencyCode();
        }
      }

      return new Ecommerce.Price(totalValue, currencyCode);
    }

    public void invalidate()
    {
      this.cart.clear();

      super.invalidate();
    }

    /**
     * The cart persists across requests and is dropped here only when isLogoutPending reports
     * true.
     */
    public void unsetRequestContext()
    {
      if (isLogoutPending())
      {
        this.cart.clear();
      }

      super.unsetRequestContext();
    }
  }

  /**
   * An amount with an ISO 4217 currency code. The no-argument constructor gives 0 in US dollars.
   */
  public static class Price<T> extends Service.ProviderBean<T>
    implements Shopping.Price
  {
    public Price()
    {
    }

    public Price(BigDecimal value, String currencyCode)
    {
      setValue(value);
      setCurrencyCode(currencyCode);
    }

    private BigDecimal value = new BigDecimal(0);

    public void setValue(BigDecimal value) {
      this.value = value;
    }

    public BigDecimal getValue()
    {
      return this.value;
    }

    private String currencyCode = Currency.getInstance(Locale.US).getCurrencyCode();

    public void setCurrencyCode(String currencyCode) {
      this.currencyCode = currencyCode;
    }

    public String getCurrencyCode()
    {
      return this.currencyCode;
    }

    /**
     * Returns null when there is no currency code, as with an empty cart's total.
     */
    public String getCurrencySymbol()
    {
      if (getCurrencyCode() == null)
      {
        return null;
      }

      return Currency.getInstance(getCurrencyCode()).getSymbol();
    }

    /**
     * Uses the locale's currency pattern but this price's own currency symbol. A null locale falls
     * back to the JVM default, and the value is converted to double before formatting.
     */
    public String localize(Locale locale)
    {
      if (locale == null)
      {
        locale = Locale.getDefault();
      }

      DecimalFormat decimalFormat = (DecimalFormat)DecimalFormat.getCurrencyInstance(locale);

      DecimalFormatSymbols dfs = decimalFormat.getDecimalFormatSymbols();

      // An empty cart's total has no currency code; keep the locale's symbol then
      if (getCurrencyCode() != null)
      {
        dfs.setCurrencySymbol(Currency.getInstance(getCurrencyCode()).getSymbol());
      }

      decimalFormat.setDecimalFormatSymbols(dfs);

      return decimalFormat.format(getValue().doubleValue());
    }

    public String toString()
    {
      return localize(Locale.getDefault());
    }
  }

  public static class Item<T> extends Content.Item<T> implements EcommerceProvider.Item
  {
    private Shopping.Price price;
    private String thumbnail;

    public void setPrice(Shopping.Price price)
    {
      this.price = price;
    }

    public Shopping.Price getPrice()
    {
      return this.price;
    }

    public void setThumbnail(String thumbnail)
    {
      this.thumbnail = thumbnail;
    }

    public String getThumbnail()
    {
      return this.thumbnail;
    }

    /**
     * Adds Price, as the price's toString text, and Thumbnail to the base data map, each only when
     * it is set.
     */
    public Map<String, String> getData()
    {
      Map data = super.getData();

      if (getPrice() != null)
      {
        data.put("Price", getPrice().toString());
      }

      if (getThumbnail() != null)
      {
        data.put("Thumbnail", getThumbnail());
      }

      return data;
    }
  }

  /**
   * Outcome of a cart change: a status code, which the is* methods match without regard to case,
   * and the signed change in quantity.
   */
  public static class Status extends Service.ProviderBean
    implements Shopping.Status
  {
    public Status()
    {
    }

    public Status(String status, int quantityAdded)
    {
      setStatus(status);
      setQuantityAdded(quantityAdded);
    }

    private String status = "OK";

    public void setStatus(String status) {
      this.status = status;
    }

    public String getStatus()
    {
      return this.status;
    }

    public boolean isOk()
    {
      return "OK".equalsIgnoreCase(getStatus());
    }

    public boolean isNoStock()
    {
      return "NO_STOCK".equalsIgnoreCase(getStatus());
    }

    public boolean isLowStock()
    {
      return "LOW_STOCK".equalsIgnoreCase(getStatus());
    }

    public boolean isBackOrder()
    {
      return "BACK_ORDER".equalsIgnoreCase(getStatus());
    }

    public boolean isPriceChange() {
      return "PRICE_CHANGE".equalsIgnoreCase(getStatus());
    }

    private int quantityAdded = 0;

    public void setQuantityAdded(int quantityAdded) {
      this.quantityAdded = quantityAdded;
    }

    public int getQuantityAdded()
    {
      return this.quantityAdded;
    }

    public String toString()
    {
      StringBuilder sb = new StringBuilder(getClass().getSimpleName());

      sb.append('(');
      sb.append("status=").append(getStatus()).append(", ");
      sb.append("quantityAdded=").append(getQuantityAdded());
      sb.append(')');

      return sb.toString();
    }
  }

  public static class Properties extends Content.Properties
  {
  }
}
