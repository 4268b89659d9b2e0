package com.garderen.authz.client;

import com.garderen.authz.IAuthComponent;

/**
 *
 * A class that provides application wide context for the
 * current authz component. Contains the current component
 * and the product name.
 */
public class AuthzGlobals {
    
    /** Prevents instances of AuthzGlobals from being created. */
    private AuthzGlobals() {
    }
   
    /**
     * Both values are null until set, and the last setter wins for every caller sharing this
     * class.
     */
    public static void setCurComponent(IAuthComponent comp) {
        curComponent = comp;
    }
    
    public static IAuthComponent getCurComponent() {
        return curComponent;
    }
    
    public static void setProductName(String name) {
      productName = name;
    }
    
    public static String getProductName() {
      return productName;
    }
    
    private static IAuthComponent curComponent;
    private static String productName;
    
}
