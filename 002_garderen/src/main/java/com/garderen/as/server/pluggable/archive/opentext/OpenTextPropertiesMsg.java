package com.garderen.as.server.pluggable.archive.opentext;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for the OpenText archive settings. Each id below is a key into the resource
 * bundle named by BUNDLE.
 */
public final class OpenTextPropertiesMsg extends MsgCat 
{
   private static final String      BUNDLE    = "com.garderen.as.server.pluggable.archive.opentext.OpenTextPropertiesMsg";
   private static final int Package_ID = 174;

   /**
    * The string values are the bundle keys, so renumbering a constant makes it read a different
    * entry. Display name and description ids come in consecutive pairs.
    */
   public static final String ENGINE_NAME = "1"; // Display Name for the archive framework.
   public static final String PROTOCOL_DISPLAYNAME = "2"; // Display Name for the property.
   public static final String PROTOCOL_DESCRIPTION = "3"; // Description for the property.
   public static final String HOST_DISPLAYNAME = "4"; // Display Name for the property.
   public static final String HOST_DESCRIPTION = "5"; // Description for the property.
   public static final String PORT_DISPLAYNAME = "6"; // Display Name for the property.
   public static final String PORT_DESCRIPTION = "7"; // Description for the property.
   public static final String USER_DISPLAYNAME = "8"; // Display Name for the property.
   public static final String USER_DESCRIPTION = "9"; // Description for the property.
   public static final String USER_PASSWORD_DISPLAYNAME = "10"; // Display Name for the property.
   public static final String USER_PASSWORD_DESCRIPTION = "11"; // Description for the property.
   public static final String ARCHIVE_NAME_DISPLAYNAME = "12"; // Display Name for the property.
   public static final String ARCHIVE_NAME_DESCRIPTION = "13"; // Description for the property.
   public static final String ARCHIVE_PASSWORD_DISPLAYNAME = "14"; // Display Name for the property.
   public static final String ARCHIVE_PASSWORD_DESCRIPTION = "15"; // Description for the property.
   public static final String ARCHIVE_DIRECTORY_DISPLAYNAME = "16"; // Display Name for the property.
   public static final String ARCHIVE_DIRECTORY_DESCRIPTION = "17"; // Description for the property.
   public static final String ARCHIVE_INTERVAL_DISPLAYNAME = "18"; // Display Name for the property.
   public static final String ARCHIVE_INTERVAL_DESCRIPTION = "19"; // Description for the property.
   public static final String ARCHIVE_REVALIDATION_INTERVAL_DISPLAYNAME = "20"; // Display Name for the property.
   public static final String ARCHIVE_REVALIDATION_INTERVAL_DESCRIPTION = "21"; // Description for the property.

   /**
    * Created once when the class loads. Every static getMsgObject overload delegates to this
    * single instance.
    */
   private static OpenTextPropertiesMsg mInst = new OpenTextPropertiesMsg(26, BUNDLE, 174);

   /**
    * Private, so mInst is the only instance.
    */
   private OpenTextPropertiesMsg(int productId, String bundleName, int packageId)
   { super(productId, bundleName, packageId); }

   /**
    * Uses this class's own loader, so the bundle is found where this class's resources are visible
    * rather than through the caller's loader.
    */
   public static MsgObject getMsgObject(String messageId, Object[] components)
   { return mInst.getMO(mInst.getClass().getClassLoader(), messageId, components); }

   /**
    * Passes null, not an empty array, as components.
    */
   public static MsgObject getMsgObject(String messageId)
   { return mInst.getMO(mInst.getClass().getClassLoader(), messageId, null); }

   /**
    * The one- to three-argument forms wrap their arguments into an array in the order given.
    */
   public static MsgObject getMsgObject(String messageId, Object component1)
   {
      Object[] comps = { component1 };
      return mInst.getMO(mInst.getClass().getClassLoader(), messageId, comps);
   }

   public static MsgObject getMsgObject(String messageId, Object component1, Object component2)
   {
      Object[] comps = { component1, component2 };
      return mInst.getMO(mInst.getClass().getClassLoader(), messageId, comps);
   }

   public static MsgObject getMsgObject(String messageId, Object component1, Object component2, Object component3)
   {
      Object[] comps = { component1, component2, component3 };
      return mInst.getMO(mInst.getClass().getClassLoader(), messageId, comps);
   }

   /**
    * These overloads let the caller choose the loader used to find the bundle.
    */
   public static MsgObject getMsgObject(ClassLoader classLoader, String messageId, Object[] components)
   { return mInst.getMO(classLoader, messageId, components); }

   public static MsgObject getMsgObject(ClassLoader classLoader, String messageId)
   { return mInst.getMO(classLoader, messageId, null); }

   public static MsgObject getMsgObject(ClassLoader classLoader, String messageId, Object component1)
   {
      Object[] comps = { component1 };
      return mInst.getMO(classLoader, messageId, comps);
   }

   public static MsgObject getMsgObject(ClassLoader classLoader, String messageId, Object component1, Object component2)
   {
      Object[] comps = { component1, component2 };
      return mInst.getMO(classLoader, messageId, comps);
   }

   public static MsgObject getMsgObject(ClassLoader classLoader, String messageId, Object component1, Object component2, Object component3)
   {
      Object[] comps = { component1, component2, component3 };
      return mInst.getMO(classLoader, messageId, comps);
   }
}
