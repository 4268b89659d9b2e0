package com.garderen.as.server.common.auth;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for this package. The key constants below are looked up as strings in BUNDLE.
 */
public final class ServerCommonAuthMsg extends MsgCat
{
   /**
    * The bundle base name is this class's own fully qualified name.
    */
   private static final String BUNDLE = "com.garderen.as.server.common.auth.ServerCommonAuthMsg";

   private static final int PACKAGE_ID = 111;

   public static final String ERR_AUTHORIZATION_FAILURE = "1";

   public static final String ERR_AUTHORIZATION_ON_OBJ_FAILURE = "2";

   public static final String ERR_AUTHORIZATION_NOT_OWNER_FAILURE = "3";

   /**
    * A single shared instance is built when the class loads, with product id 26 and PACKAGE_ID
    * passed to MsgCat. Every static getter delegates to it.
    */
   private static ServerCommonAuthMsg mInst = new ServerCommonAuthMsg(26,
      BUNDLE, PACKAGE_ID);

   private ServerCommonAuthMsg(int productId, String bundleName, int packageId)
   {
      super(productId, bundleName, packageId);
   }

   /**
    * Retrieves an MsgObject from this catalog's msg bundle.
    * 
    * @param key This is a message key.
    * @param substitution substitution values.
    * @return An MsgObject.
    */
   public static MsgObject getMsgObject(String key, Object[] substitution)
   {
      // The overloads without a loader resolve the bundle through this catalog class's own class
      // loader.
      return mInst.getMO(mInst.getClass().getClassLoader(), key, substitution);
   }

   /**
    * Retrieves an MsgObject from this catalog's msg bundle.
    * 
    * @param key This is a message key.
    * @return An MsgObject.
    */
   public static MsgObject getMsgObject(String key)
   {
      // A null substitution array means the message has no substituted values.
      return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
   }

   /**
    * Retrieves an MsgObject from this catalog's msg bundle.
    * 
    * @param key This is a message key.
    * @param sub1 A value to replace the {0} token in the message.
    * @return An MsgObject.
    */
   public static MsgObject getMsgObject(String key, Object sub1)
   {
      // Values fill the tokens in argument order: sub1 fills {0}, sub2 fills {1}, and sub3 fills
      // {2}.
      Object[] substitution = new Object[]
      {
         sub1
      };
      return mInst.getMO(mInst.getClass().getClassLoader(), key, substitution);
   }

   /**
    * Retrieves an MsgObject from this catalog's msg bundle.
    * 
    * @param key This is a message key.
    * @param sub1 A value to replace the {0} token in the message.
    * @param sub2 A value to replace the {1} token in the message.
    * @return An MsgObject.
    */
   public static MsgObject getMsgObject(String key, Object sub1, Object sub2)
   {
      Object[] substitution = new Object[]
      {
         sub1, sub2
      };
      return mInst.getMO(mInst.getClass().getClassLoader(), key, substitution);
   }

   /**
    * Retrieves an MsgObject from this catalog's msg bundle.
    * 
    * @param key This is a message key.
    * @param sub1 A value to replace the {0} token in the message.
    * @param sub2 A value to replace the {1} token in the message.
    * @param sub3 A value to replace the {2} token in the message.
    * @return An MsgObject.
    */
   public static MsgObject getMsgObject(String key, Object sub1, Object sub2, Object sub3)
   {
      Object[] substitution = new Object[]
      {
         sub1, sub2, sub3
      };
      return mInst.getMO(mInst.getClass().getClassLoader(), key, substitution);
   }

   /**
    * Retrieves an MsgObject from this catalog's msg bundle.
    * 
    * @param loader The ClassLoader to use when loading a ResourceBundle
    * @param key This is a message key.
    * @param substitution substitution values.
    * @return An MsgObject.
    */
   public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] substitution)
   {
      // These overloads use the caller's ClassLoader instead of the one that loaded this class.
      return mInst.getMO(loader, key, substitution);
   }

   /**
    * Retrieves an MsgObject from this catalog's msg bundle.
    * 
    * @param loader The ClassLoader to use when loading a ResourceBundle
    * @param key This is a message key.
    * @return An MsgObject.
    */
   public static MsgObject getMsgObject(ClassLoader loader, String key)
   {
      return mInst.getMO(loader, key, null);
   }

   /**
    * Retrieves an MsgObject from this catalog's msg bundle.
    * 
    * @param loader The ClassLoader to use when loading a ResourceBundle
    * @param key This is a message key.
    * @param sub1 A value to replace the {0} token in the message.
    * @return An MsgObject.
    */
   public static MsgObject getMsgObject(ClassLoader loader, String key, Object sub1)
   {
      Object[] substitution = new Object[]
      {
         sub1
      };
      return mInst.getMO(loader, key, substitution);
   }

   /**
    * Retrieves an MsgObject from this catalog's msg bundle.
    * 
    * @param loader The ClassLoader to use when loading a ResourceBundle
    * @param key This is a message key.
    * @param sub1 A value to replace the {0} token in the message.
    * @param sub2 A value to replace the {1} token in the message.
    * @return An MsgObject.
    */
   public static MsgObject getMsgObject(ClassLoader loader, String key, Object sub1, Object sub2)
   {
      Object[] substitution = new Object[]
      {
         sub1, sub2
      };
      return mInst.getMO(loader, key, substitution);
   }

   /**
    * Retrieves an MsgObject from this catalog's msg bundle.
    * 
    * @param loader The ClassLoader to use when loading a ResourceBundle
    * @param key This is a message key.
    * @param sub1 A value to replace the {0} token in the message.
    * @param sub2 A value to replace the {1} token in the message.
    * @param sub3 A value to replace the {2} token in the message.
    * @return An MsgObject.
    */
   public static MsgObject getMsgObject(ClassLoader loader, String key, Object sub1, Object sub2,
      Object sub3)
   {
      Object[] substitution = new Object[]
      {
         sub1, sub2, sub3
      };
      return mInst.getMO(loader, key, substitution);
   }
}
