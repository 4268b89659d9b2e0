/*
 * A message catalog for the registry code, held as one instance that is built when the class
 * loads. Each static getMsgObject overload packs zero to three arguments into an Object array in
 * order and hands it to the inherited getMO, together with either this class's own class loader or
 * a loader the caller supplies. The string constants name the message keys that callers pass in.
 */
package com.garderen.as.ui.serviceprovider.common.registry;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServiceProviderRegistryMsg extends MsgCat {
   private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderRegistryMsg";
   private static final int PACKAGE_ID = 321;
   /**
    * These constants hold the keys that getMsgObject expects; the specification readers pass the
    * literal strings such as "1" and "5" instead, so each constant's value has to stay equal to
    * those literals.
    */
   public static final String ERR_VIEW_TEMPLATE_REGISTRY = "1";
   public static final String ERR_CONFIG_NODE = "2";
   public static final String ERR_INHERITANCE_FATAL_ERROR = "3";
   public static final String ERR_DURING_LOCALIZATION = "4";
   public static final String ERR_READING_XML_TYPE_SPEC = "5";
   /**
    * Created once during class initialization, so every static getMsgObject call shares this
    * single catalog instance.
    */
   private static ServiceProviderRegistryMsg mInst = new ServiceProviderRegistryMsg(26, "com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderRegistryMsg", 321);

   /**
    * The constructor is private, so mInst is the only instance that can exist.
    */
   private ServiceProviderRegistryMsg(int productID, String bundleName, int packageID) {
      super(productID, bundleName, packageID);
   }

   public static MsgObject getMsgObject(String key, Object[] arguments) {
      return mInst.getMO(mInst.getClass().getClassLoader(), key, arguments);
   }

   /**
    * The key-only form passes null for the arguments rather than an empty array.
    */
   public static MsgObject getMsgObject(String key) {
      return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
   }

   /**
    * For example, getMsgObject("5", a) sends the array {a}, and the two- and three-argument forms
    * add their arguments in the same order.
    */
   public static MsgObject getMsgObject(String key, Object arg1) {
      Object[] arguments = new Object[]{arg1};
      return mInst.getMO(mInst.getClass().getClassLoader(), key, arguments);
   }

   public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
      Object[] arguments = new Object[]{arg1, arg2};
      return mInst.getMO(mInst.getClass().getClassLoader(), key, arguments);
   }

   public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
      Object[] arguments = new Object[]{arg1, arg2, arg3};
      return mInst.getMO(mInst.getClass().getClassLoader(), key, arguments);
   }

   /**
    * The ClassLoader overloads look up the message through the caller's loader instead of the
    * loader that defined this class.
    */
   public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] arguments) {
      return mInst.getMO(loader, key, arguments);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String key) {
      return mInst.getMO(loader, key, null);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1) {
      Object[] arguments = new Object[]{arg1};
      return mInst.getMO(loader, key, arguments);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
      Object[] arguments = new Object[]{arg1, arg2};
      return mInst.getMO(loader, key, arguments);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
      Object[] arguments = new Object[]{arg1, arg2, arg3};
      return mInst.getMO(loader, key, arguments);
   }
}
