package com.garderen.as.client.common.labels;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for object label errors and problem descriptions. Each constant is a key whose
 * text, per its doc comment, takes positional arguments {0}, {1}. Keys are numeric strings and
 * lookups go by key alone, so a new key must not reuse an existing value.
 */
public final class ObjectLabelMsg extends MsgCat
{

   /**
    * The bundle name is this class's own fully qualified name.
    */
   private static final String BUNDLE = "com.garderen.as.client.common.labels.ObjectLabelMsg";
   
   /**
    * Passed to the MsgCat constructor along with product id 26. Both are fixed for the single
    * shared instance.
    */
   private static final int PACKAGE_ID = 32;
   
   /**
    * The only instance, since the constructor is private. Every static getMsgObject overload
    * resolves through it.
    */
   private static ObjectLabelMsg mInst = new ObjectLabelMsg(26, BUNDLE, PACKAGE_ID);
   
   private ObjectLabelMsg(int productId, String bundleName, int packageId) 
   {
      super(productId, bundleName, packageId);
   }

   /**
    * The ObjectLabelAspect has an invalid interface.
    */
   public static final String ASPECT_NOT_IMPL_INTERFACE = "1";

   /**
    * The ObjectLabelAspectFactory for aspect {0} could not be found.
    */
   public static final String ASPECT_FACTORY_NOT_FOUND = "2";

   /**
    * The ObjectLabelAspectFactory for the ObjectLabelAspect, {0}, does not implement the proper interface.
    */
   public static final String ASPECT_FACTORY_NOT_IMPL_INTERFACE = "3";

   /**
    * The static class visibility modifier is not declared on the ObjectLabelAspect, {0}.
    */
   public static final String ASPECT_FACTORY_NOT_STATIC = "4";

   /**
    * The protected class visibility modifier is not declared on the ObjectLabelAspect, {0}.
    */
   public static final String ASPECT_FACTORY_NOT_PROTECTED = "5";

   /**
    * The ObjectLabelAspect, {0}, has been defined as an Interface.
    */
   public static final String ASPECT_FACTORY_IS_INTERFACE = "6";

   /**
    * The ObjectLabelAspect, {0}, has been defined as abstract.
    */
   public static final String ASPECT_FACTORY_IS_ABSTRACT = "7";

   /**
    * The public constructor has not been defined on the ObjectLabelAspect, {0}.
    */
   public static final String ASPECT_FACTORY_CTOR_NOT_PUBLIC = "8";

   /**
    * The default constructor has not been defined for the ObjectLabelAspect, {0}.
    */
   public static final String ASPECT_FACTORY_MISSING_DEFAULT_CTOR = "9";

   /**
    * The ObjectLabelAspect Factory for the ObjectLabelAspect, {0}, was not of the correct type.
    */
   public static final String ASPECT_FACTORY_WRONG_TYPE = "10";

   /**
    * The getInstance() method was not defined on the ObjectLabelAspect Factory for the ObjectLabelAspect, {0}.
    */
   public static final String ASPECT_FACTORY_NO_GETINSTANCE_METHOD = "11";

   /**
    * An error occurred instantiating a new instance of the ObjectLabelAspectFactory for the ObjectLabelAspect, {0}.
    */
   public static final String ASPECT_FACTORY_INSTANTIATION_ERROR = "12";

   /**
    * No ObjectLabelAspectFactory was obtained for the ObjectLabelAspect, {0}.
    */
   public static final String NO_ASPECT_FACTORY_OBTAINED = "13";

   /**
    * The ObjectLabel, {0}, does not support the ObjectLabelAspect, {1}.
    */
   public static final String ASPECT_IS_NOT_SUPPORTED_BY_LABEL = "14";

   /**
    * The ObjectLabelAspect, {0}, has not been added to the ObjectLabel, {1}.
    */
   public static final String LABEL_DOES_NOT_HAVE_ASPECT = "15";

   /**
    * The ObjectLabel, {0}, is missing the required Aspect Property, {1}.
    */
   public static final String LABEL_MISSING_REQUIRED_PROPERTY = "16";

   /**
    * The ObjectLabel, {0}, supports the Aspect, {1}, however it is not a Domain ObjectLabel.
    */
   public static final String ERR_DOMAIN_ASPECT_ON_NON_DOMAIN_LABEL = "17";

   /**
    * The Domain ObjectLabel, {0}, does not have a valid Publish Policy.
    */
   public static final String ERR_INVALID_PUBLISH_POLICY_ON_DOMAIN = "18";

   /**
    * The Domain ObjectLabel, {0}, is Owner Restricted however it does not have the
    * Required Aspect, {1}
    */
   public static final String ERR_OWNER_RESTRICTED_DOMAIN_MISSING_REQUIRED_ASPECT = "19";

   /**
    * Domain Properties are not specified for the Protected Domain ObjectLabel.
    */
   public static final String PDN_DOMAIN_LABEL_PROTECTED = "20";

   /**
    * Domain Properties are not specified for the Owner Restricted Domain ObjectLabel.
    */
   public static final String PDN_DOMAIN_LABEL_OWNER_RESTRICTED = "21";

   /**
    * The specified Publish Policy, {0}, is invalid.
    */
   public static final String PDN_DOMAIN_LABEL_PUBLISH_POLICY = "22";

   /**
    * A Required Aspect Type has not been specified.
    */
   public static final String PDN_DOMAIN_LABEL_REQUIRED_ASPECT = "23";

   /**
    * A required Label Owner is missing.
    */
   public static final String PDN_LABEL_ACCESS_LABEL_OWNER = "24";

   /**
    * The Domain ObjectLabel, {0}, could not be found in the Domain Configuration.
    */
   public static final String ERR_DOMAIN_LABEL_COULD_NOT_BE_FOUND = "25";

   /**
    * The specified source translation ObjectLabel, {0}, is not a valid translation.
    */
   public static final String PDN_TRANSLATION_STALE_SOURCE_TRANSLATION_ID = "26";

   /**
    * The specified source ObjectLabel, {0}, is not associated with a multilingual property.
    */
   public static final String ERR_TRANSLATION_STALE_SOURCE_NOT_MULTILINGUAL = "27";
   
   /**
    * There are currently no Translations for the specified source ObjectLabel, {0}.
    */
   public static final String ERR_TRANSLATION_STALE_NO_TARGET_TRANSLATIONS = "28";
   
   /**
    * The specified source ObjectLabel, {0}, has been identified as a target.
    */
   public static final String ERR_TRANSLATION_STALE_SOURCE_SPECIFIED_AS_TARGET = "29";

   /**
    * The specified target ObjectLabel, {0}, is not associated with the Source translation group.
    */
   public static final String ERR_TRANSLATION_STALE_TARGET_NOT_IN_SOURCE_TRANSLATION_GROUP = "30";

   /**
    * An error occurred instantiating a new instance of the ObjectLabelAspectUtilities for the ObjectLabelAspect, {0}.
    */
   public static final String ASPECT_UTILITIES_INSTANTIATION_ERROR = "31";

   /**
    * No ObjectLabelAspectUtilities was obtained for the ObjectLabelAspect, {0}.
    */
   public static final String NO_ASPECT_UTILITIES_OBTAINED = "32";

   /**
    * The ObjectLabelAspectUtilities for the ObjectLabelAspect, {0}, does not implement the proper interface.
    */
   public static final String ASPECT_UTILITIES_NOT_IMPL_INTERFACE = "33";

   /**
    * The static class visibility modifier is not declared on the ObjectLabelAspectUtilities, {0}.
    */
   public static final String ASPECT_UTILITIES_NOT_STATIC = "34";

   /**
    * The protected class visibility modifier is not declared on the ObjectLabelAspectUtilities, {0}.
    */
   public static final String ASPECT_UTILITIES_NOT_PROTECTED = "35";

   /**
    * The ObjectLabelAspectUtilities, {0}, has been defined as an Interface.
    */
   public static final String ASPECT_UTILITIES_IS_INTERFACE = "36";

   /**
    * The ObjectLabelAspectUtilities, {0}, has been defined as abstract.
    */
   public static final String ASPECT_UTILITIES_IS_ABSTRACT = "37";

   /**
    * The public constructor has not been defined on the ObjectLabelAspectUtilities, {0}.
    */
   public static final String ASPECT_UTILITIES_CTOR_NOT_PUBLIC = "38";

   /**
    * The default constructor has not been defined for the ObjectLabelAspectUtilities, {0}.
    */
   public static final String ASPECT_UTILITIES_MISSING_DEFAULT_CTOR = "39";

   /**
    * Looks the key up through the class loader that loaded this class. The array elements fill
    * {0}, {1} and so on in order.
    */
   public static MsgObject getMsgObject(String key, Object[] args)
   {
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   /**
    * For keys whose text has no placeholders. It passes null rather than an empty array.
    */
   public static MsgObject getMsgObject(String key)
   {
      return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
   }

   /**
    * A null arg still produces a one-element array holding null, so {0} is still supplied.
    */
   public static MsgObject getMsgObject(String key, Object arg)
   {
      Object[] args = {arg};
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   /**
    * arg1 fills {0} and arg2 fills {1}. For example, LABEL_MISSING_REQUIRED_PROPERTY takes the
    * label name and then the property display name.
    */
   public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
   {
      Object[] args = {arg1, arg2};
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   /**
    * arg1, arg2 and arg3 fill {0}, {1} and {2} in that order.
    */
   public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
   {
      Object[] args = {arg1, arg2, arg3};
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
   }

   /**
    * Same as the overloads without a loader, except the lookup goes through the given loader
    * instead of this class's own.
    */
   public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
   {
      return mInst.getMO(loader, key, args);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String key)
   {
      return mInst.getMO(loader, key, null);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
   {
      Object[] args = {arg};
      return mInst.getMO(loader, key, args);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
   {
      Object[] args = {arg1, arg2};
      return mInst.getMO(loader, key, args);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
   {
      Object[] args = {arg1, arg2, arg3};
      return mInst.getMO(loader, key, args);
   }

}
