/*
 * Handles shopping-cart actions for a page component. processAction picks one of four handlers by
 * the request's action key, and each handler obtains the cart through getCart, which asks
 * getProvider for the ecommerce provider named by the component's ProviderName attribute. A
 * handler reads the itemId (and for updates the quantity) request parameters, changes the cart,
 * and returns a map holding the cart under SHOPPING_CART. Each handler also writes a JSON status
 * response header, and all but remove-all write a success-flag header too. An empty map comes back
 * when no cart is available, and add and update also return one when their parameters are missing
 * or unusable. getActionUrls builds the URL that triggers each action.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.api.beangen.ContentBeanMethod;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.content.ecommerce.EcommerceProvider;
import com.garderen.as.server.pluggable.service.content.ecommerce.Shopping;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The content component to show the contents of the shopping cart.
 * <br>
 * Provides basic 'add item to cart' and 'remove item' functionality.
 */
public class ShoppingCartComponent extends ContentComponent implements ComponentActionHandler
{
  private static ContextLogger log = LoggingManager.getContextLogger(ShoppingCartComponent.class);

  // the component attribute holding the name of the ecommerce provider
  public static final String ATTR_PROVIDER_NAME = "ProviderName"; // ecommerce provider name

   // id to use for the shopping cart object in the actionData map.
  public static final String SHOPPING_CART = "SHOPPING_CART";
  // the ItemId string passed in the request which is to be added to the shopping cart.
  public static final String ITEM_ID_KEY = "itemId";
  // the quantity to which an existing item's quantity is to be updated to.
  public static final String ITEM_QUANTITY_KEY = "quantity";
  // json key for the quantity added
  public static final String ITEM_QUANTITY_ADDED_KEY = "quantityAdded";
  // json key for the stock status
  public static final String STOCK_STATUS = "status";
  // suffix of the response header which has multiple json params
  public static final String JSON_STATUS = "json_status";
  // suffix of the response header telling whether the action succeeded
  public static final String ACTION_SUCCESS = "success";


  /**
   * Holds the action key strings that processAction compares with rc.getActionKey(), plus builders
   * that append "vgnextaction=<key>" directly to the component's base action URI, adding no
   * separator of their own, e.g. base URI followed by "vgnextaction=addToCart".
   */
  public static class Actions
  {
    // static action keys
    public static String ADD_TO_CART = "addToCart";
    public static String REMOVE_ITEM_FROM_CART = "removeItemFromCart";
    public static String REMOVE_ALL_ITEMS_FROM_CART = "removeAllItemsFromCart";
    public static String UPDATE_ITEM_QUANTITY_IN_CART = "updateItemQuantityInCart";

    public static String getAddToCartUrlPrefix(RequestContext rc)
    {
      return ContentComponent.getBaseActionUri(rc) + "vgnextaction" + "=" + ADD_TO_CART;
    }
    public static String getRemoveItemURLPrefix(RequestContext rc)
    {
      return ContentComponent.getBaseActionUri(rc) + "vgnextaction" + "=" + REMOVE_ITEM_FROM_CART;
    }

    public static String getRemoveAllItemsURLPrefix(RequestContext rc)
    {
      return ContentComponent.getBaseActionUri(rc) + "vgnextaction" + "=" + REMOVE_ALL_ITEMS_FROM_CART;
    }

    public static String getUpdateItemQuantityURLPrefix(RequestContext rc)
    {
      return ContentComponent.getBaseActionUri(rc) + "vgnextaction" + "=" + UPDATE_ITEM_QUANTITY_IN_CART;
    }
  }

  /**
   * Only emits a debug message; no state is set up here.
   */
  public ShoppingCartComponent()
  {
  	if (log.isDebugEnabled()) {
			log.debug("Shopping Cart Component constructor called...");
		}
  }

  /**
   * Returns the time to live (TTL) for cache; always 0 for this component.
   */
  @Override
  public long getTTL()
    throws ApplicationException
  {
    return 0;
  }

  /**
   * The main content and action handler.
   * @param rc request context
   * @return the map describing the result of the action
   */
  @Override
  public Map<String, Shopping.Cart> processAction(RequestContext rc)
  {
  	if (logger.isDebugEnabled()) {
			logger.debug("Entered ProcessAction with actionKey: " + rc.getActionKey());
		}

  	// Stays null when the action key matches none of the four actions or when a handler throws, so
  	// callers can receive null as well as the empty map a handler returns for a missing cart.
  	Map<String, Shopping.Cart> actionData = null;
    try
    {
      if (Actions.ADD_TO_CART.equals(rc.getActionKey()))
      {
        actionData = addItemToCart(rc);
      } else if (Actions.REMOVE_ITEM_FROM_CART.equals(rc.getActionKey()))
      {
      	actionData = removeItemFromCart(rc);
      } else if (Actions.REMOVE_ALL_ITEMS_FROM_CART.equals(rc.getActionKey()))
      {
        actionData = removeAllItemsFromCart(rc);
      } else if (Actions.UPDATE_ITEM_QUANTITY_IN_CART.equals(rc.getActionKey()))
      {
        actionData = updateItemQuantityInCart(rc);
      }
    } catch (ApplicationException aexp)
    {
    	if (logger.isErrorEnabled()) {
				logger.error("Error while fetching the cart items" + aexp.getStackTrace());
			}
    }
    catch (JSONException jexp)
    {
    	if (logger.isErrorEnabled()) {
				logger.error("Error while fetching the cart items" + jexp.getStackTrace());
			}
    }


  	if (logger.isDebugEnabled()) {
			logger.debug("Exit from ProcessAction with actionData: " + actionData);
		}
    return actionData;
  }

  /**
   * Success means the provider reported a positive quantityAdded, so an item the provider adds
   * zero of gives a "false" success header, though the cart is still returned and the stock status
   * still goes into the JSON.
   */
  public Map<String, Shopping.Cart> addItemToCart(RequestContext rc) throws ApplicationException, JSONException {
    boolean actionSuccess = false;
    JSONObject json = new JSONObject();
    Map<String, Shopping.Cart> actionData = new HashMap<String, Shopping.Cart>();
    Shopping.Cart cart = getCart(rc);
    String itemIdStr = rc.getRequest().getParameter(ITEM_ID_KEY);

    if (cart == null || itemIdStr == null) {
      return actionData;
    }

    // If the id string cannot be turned into an ItemId, nothing is added, the JSON stays "{}" and
    // success stays false, yet the headers are still set and the cart is still returned.
    ItemId itemId = ItemId.fromString(itemIdStr);
    if (itemId != null)
    {
      Shopping.Item item = cart.addItem(itemId);
      Shopping.Status shoppingStatus = item.getStatus();
      if (shoppingStatus.getQuantityAdded()  > 0)
      {
        actionSuccess = true;
      }
      json.put(STOCK_STATUS, shoppingStatus.getStatus());
      json.put(ITEM_QUANTITY_ADDED_KEY , shoppingStatus.getQuantityAdded());
    }
    // Header names are "vgn_action_data_" plus the suffix constants, i.e.
    // "vgn_action_data_success" and "vgn_action_data_json_status".
    actionData.put(SHOPPING_CART, cart);
    ((HttpServletResponse) rc.getPageContext().getResponse()).setHeader("vgn_action_data_" + ACTION_SUCCESS, String.valueOf(actionSuccess));
    ((HttpServletResponse) rc.getPageContext().getResponse()).setHeader("vgn_action_data_" + JSON_STATUS, json.toString());
    return actionData;
  }

  public Map<String, Shopping.Cart> removeItemFromCart(RequestContext rc) throws ApplicationException, JSONException {
    boolean actionSuccess = false;
    JSONObject json = new JSONObject();
    Map<String, Shopping.Cart> actionData = new HashMap<String, Shopping.Cart>();
    Shopping.Cart cart = getCart(rc);
    String itemIdStr = rc.getRequest().getParameter(ITEM_ID_KEY);
    if (cart == null) {
      return actionData;
    }
    // Only a missing cart causes an early return here; the itemId parameter is passed to
    // ItemId.fromString as read.
    ItemId itemId =  ItemId.fromString(itemIdStr);
    Shopping.Item item = cart.removeItem(itemId);
    Shopping.Status shoppingStatus = item.getStatus();
    // Success for a removal is a negative quantityAdded, the opposite sign from the add check.
    if (shoppingStatus.getQuantityAdded()  < 0)
    {
      actionSuccess = true;
    }
    json.put(STOCK_STATUS, shoppingStatus.getStatus());
    json.put(ITEM_QUANTITY_ADDED_KEY , shoppingStatus.getQuantityAdded());
    actionData.put(SHOPPING_CART, cart);
    ((HttpServletResponse) rc.getPageContext().getResponse()).setHeader("vgn_action_data_" + ACTION_SUCCESS, String.valueOf(actionSuccess));
    ((HttpServletResponse) rc.getPageContext().getResponse()).setHeader("vgn_action_data_" + JSON_STATUS, json.toString());
    return actionData;
  }

  public Map<String, Shopping.Cart> removeAllItemsFromCart(RequestContext rc) throws ApplicationException, JSONException {
    boolean actionSuccess = false;
    JSONObject json = new JSONObject();
    int total = 0;
    Map<String, Shopping.Cart> actionData = new HashMap<String, Shopping.Cart>();
    Shopping.Cart cart = getCart(rc);
    if (cart == null) {
      return actionData;
    }
    // The JSON total is the sum of every removed item's quantityAdded; for example, items
    // reporting -2 and -1 give a total of -3.
    List<? extends Shopping.Item> deletedItems = cart.removeItems();
    for (Shopping.Item item : deletedItems)
    {
      total += item.getStatus().getQuantityAdded();
    }
    json.put(ITEM_QUANTITY_ADDED_KEY , total);
    actionData.put(SHOPPING_CART, cart);
    ((HttpServletResponse) rc.getPageContext().getResponse()).setHeader("vgn_action_data_" + JSON_STATUS, json.toString());
    return actionData;
  }

  public Map<String, Shopping.Cart> updateItemQuantityInCart(RequestContext rc) throws ApplicationException, JSONException {
    boolean actionSuccess = false;
    JSONObject json = new JSONObject();
    Map<String, Shopping.Cart> actionData = new HashMap<String, Shopping.Cart>();
    Shopping.Cart cart = getCart(rc);
    String itemIdStr = rc.getRequest().getParameter(ITEM_ID_KEY);
    String itemQuantity = rc.getRequest().getParameter(ITEM_QUANTITY_KEY);

    // The isInt check runs before Integer.parseInt below, so a non-numeric quantity returns an
    // empty map instead of throwing NumberFormatException.
    if (cart == null || itemIdStr == null || itemQuantity == null || (!StringUtil.isInt(itemQuantity))) {
      return actionData;
    }

    int quantity = Integer.parseInt(itemQuantity);
    ItemId itemId = ItemId.fromString(itemIdStr);
    if (itemId != null)
    {
      // A quantity of zero or less is handled as removal, so "0" and "-3" both remove the item,
      // while a positive value sets the item's quantity to that value.
      if (quantity > 0)
      {
        Shopping.Item item = cart.setItem(itemId, quantity);
        Shopping.Status shoppingStatus = item.getStatus();
        // Any nonzero change counts as success here, because setting a quantity may raise or lower
        // it.
        if (shoppingStatus.getQuantityAdded()  != 0)
        {
          actionSuccess = true;
        }
        json.put(STOCK_STATUS, item.getStatus().getStatus());
        json.put(ITEM_QUANTITY_ADDED_KEY , item.getStatus().getQuantityAdded());
      }
      else
      {
        Shopping.Item item = cart.removeItem(itemId);
        Shopping.Status shoppingStatus = item.getStatus();
        // Same negative-quantityAdded success rule as removeItemFromCart.
        if (shoppingStatus.getQuantityAdded()  < 0)
         {
           actionSuccess = true;
         }
         json.put(STOCK_STATUS, item.getStatus().getStatus());
         json.put(ITEM_QUANTITY_ADDED_KEY , item.getStatus().getQuantityAdded());
      }
    }
    actionData.put(SHOPPING_CART, cart);
    ((HttpServletResponse) rc.getPageContext().getResponse()).setHeader("vgn_action_data_" + ACTION_SUCCESS, String.valueOf(actionSuccess));
    ((HttpServletResponse) rc.getPageContext().getResponse()).setHeader("vgn_action_data_" + JSON_STATUS, json.toString());
    return actionData;
  }

  @ContentBeanMethod
  public Shopping.Cart  getCart(RequestContext requestContext)
  {
    // Any failure while resolving the provider or reading its cart, including getProvider
    // returning null when no provider name is configured, is logged and yields a null cart, which
    // every handler checks first.
    Shopping.Cart cart = null;
    try
    {
      EcommerceProvider provider = getProvider(requestContext);
      cart = provider.getCart();
    }
    catch (Throwable th)
    {
      if (logger.isErrorEnabled()) {
        logger.error("Error while fetching the cart: " + th, th);
      }
    }
    return cart;
  }


  @Override
  public Map<String, String> getActionUrls(RequestContext requestContext)
  {
    // Keys are the same action key strings processAction matches, so a template can look up the
    // URL for each action by its key.
    Map<String, String> actionUrls = new HashMap<String, String>();
    actionUrls.put(Actions.ADD_TO_CART, Actions.getAddToCartUrlPrefix(requestContext));
    actionUrls.put(Actions.REMOVE_ITEM_FROM_CART, Actions.getRemoveItemURLPrefix(requestContext));
    actionUrls.put(Actions.REMOVE_ALL_ITEMS_FROM_CART, Actions.getRemoveAllItemsURLPrefix(requestContext));
    actionUrls.put(Actions.UPDATE_ITEM_QUANTITY_IN_CART, Actions.getUpdateItemQuantityURLPrefix(requestContext));
    return actionUrls;
  }

  @ContentBeanMethod
  public EcommerceProvider getProvider(RequestContext requestContext)  throws ApplicationException
  {
    EcommerceProvider provider = null;
    try
    {
      // A null or empty ProviderName attribute means no provider is configured; a warning is
      // logged and null is returned.
      String providerName = (String)getAttributeValue(ATTR_PROVIDER_NAME);
      if (StringUtil.isEmpty(providerName)) {
        if (logger.isWarnEnabled()) {
          logger.warn("Provider is not configured ");
        }
        return null;
      }
      // The provider is looked up by its configured name and the EcommerceProvider type; a
      // VgnException from the lookup is wrapped as an ApplicationException for the caller.
      provider = requestContext.getProvider(providerName, EcommerceProvider.class);
      return provider;
    } catch (VgnException vgnException) {
      throw ApplicationException.getOne(this, vgnException);
    }
  }
}
