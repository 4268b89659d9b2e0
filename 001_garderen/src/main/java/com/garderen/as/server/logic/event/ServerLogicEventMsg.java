package com.garderen.as.server.logic.event;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Messages for the server logic event package.
 */
public final class ServerLogicEventMsg extends MsgCat
{
   /**
    * Private so that mInst is the only instance. Callers go through the static getMsgObject
    * factories.
    */
   private ServerLogicEventMsg(int productId, String bundleName, int packageId)
   {
      super(productId, bundleName, packageId);
   }

   /**
    * Resource bundle base name, equal to this class's fully qualified name.
    */
   private static final String BUNDLE = "com.garderen.as.server.logic.event.ServerLogicEventMsg";

   /**
    * Passed to MsgCat together with the product id when mInst is built.
    */
   private static final int PACKAGE_ID = 10;

   /**
    * Message ids are decimal strings, each used once in this catalog. New ids should continue
    * after the highest one in use, 18.
    */
   public static final String NO_LOGGING_PARAMETERS_SET = "1";
   // logging parameters have not been set; message parameters: (none)

   public static final String INVALID_OUTPUT_DIRECTORY = "2";
   // invalid output directory {0}; message parameters: {0} output directory
   // full path

   public static final String INVALID_SCHEDULED_TIMES = "3";
   // invalid scheduled times; message parameters: (none)

   public static final String INVALID_EVENT_DATA = "4";
   // invalid event data for event {0}; message parameters: {0} event type

   public static final String FILE_EXISTS = "5";

   // file {0} exists; message parameters: {0} full path for the file

   public static final String CONFIG_VALUE = "6";
   
   public static final String FILE_DELETE_FAILED = "7";
 
   public static final String FILE_RENAME_FAILED = "8";
   
   public static final String UNKNOWN_ERROR = "9";
   
   public static final String LOGGING_DISABLED = "10";
   
   public static final String PROCESSED_BATCH = "11";

   public static final String ERR_NULL_PARAMETER = "12";
   // error encountered during null parameter validation - {0}; message
   // parameters: {0} parameter name

   public static final String ERR_NULL_ARRAY_PARAMETER = "13";
   // error encountered during null or empty array parameter validation - {0};
   // message parameters: {0} array parameter name

   public static final String ERR_INVALID_PARAMETER = "14";
   // error encountered during parameter validation - {0}, {1};
   // message parameters: {0} parameter name, {1} invalid value
   
   public static final String ERR_ARRAYS_NOT_SAME_SIZE = "15";
   // error encountered when performing array validation - {0}, {1};
   // message parameters: {0} array parameter name, {1} valid size
   
   public static final String MISSING_OUTPUT_DIRECTORY = "16";
   // missing output directory {0}; message parameters: {0} output directory
   // full path

   public static final String WRITEPROTECTED_OUTPUT_DIRECTORY = "17";
   // output directory {0} is write protected; message parameters: {0} output directory
   // full path
   
	public static final String ERR_RECORDER = "18";
	// error encountered during event recording - {0}; message parameters: {0}=error message
   
   private static ServerLogicEventMsg mInst = new ServerLogicEventMsg(26, BUNDLE, PACKAGE_ID);

   /**
    * MsgObject factory method.
    */
   public static MsgObject getMsgObject(String msgID, Object[] params)
   {
      // Resolves the message through the class loader that loaded this class. Use the ClassLoader
      // overloads to resolve through a different loader.
      return mInst.getMO(mInst.getClass().getClassLoader(), msgID, params);
   }

   /**
    * MsgObject factory method.
    */
   public static MsgObject getMsgObject(String msgID)
   {
      // The no-parameter form passes null rather than an empty array.
      return mInst.getMO(mInst.getClass().getClassLoader(), msgID, null);
   }

   /**
    * MsgObject factory method.
    */
   public static MsgObject getMsgObject(String msgID, Object p0)
   {
      // These overloads wrap one to three values into the params array in argument order, so p0
      // fills {0}, p1 fills {1} and p2 fills {2}.
      Object[] params = new Object[]
      { p0 };
      return mInst.getMO(mInst.getClass().getClassLoader(), msgID, params);
   }

   /**
    * MsgObject factory method.
    */
   public static MsgObject getMsgObject(String msgID, Object p0, Object p1)
   {
      Object[] params = new Object[]
      { p0, p1 };
      return mInst.getMO(mInst.getClass().getClassLoader(), msgID, params);
   }

   /**
    * MsgObject factory method.
    */
   public static MsgObject getMsgObject(String msgID, Object p0, Object p1, Object p2)
   {
      Object[] params = new Object[]
      { p0, p1, p2 };
      return mInst.getMO(mInst.getClass().getClassLoader(), msgID, params);
   }

   /**
    * MsgObject factory method.
    */
   public static MsgObject getMsgObject(ClassLoader cl, String msgID, Object[] params)
   {
      // Lets the caller choose the loader. The overloads without a loader behave like this one
      // given this class's own loader.
      return mInst.getMO(cl, msgID, params);
   }

   /**
    * MsgObject factory method.
    */
   public static MsgObject getMsgObject(ClassLoader cl, String msgID)
   {
      return mInst.getMO(cl, msgID, null);
   }

   /**
    * MsgObject factory method.
    */
   public static MsgObject getMsgObject(ClassLoader cl, String msgID, Object p0)
   {
      Object[] params = new Object[]
      { p0 };
      return mInst.getMO(cl, msgID, params);
   }

   /**
    * MsgObject factory method.
    */
   public static MsgObject getMsgObject(ClassLoader cl, String msgID, Object p0, Object p1)
   {
      Object[] params = new Object[]
      { p0, p1 };
      return mInst.getMO(cl, msgID, params);
   }

   /**
    * MsgObject factory method.
    */
   public static MsgObject getMsgObject(ClassLoader cl, String msgID, Object p0, Object p1, Object p2)
   {
      Object[] params = new Object[]
      { p0, p1, p2 };
      return mInst.getMO(cl, msgID, params);
   }
}
