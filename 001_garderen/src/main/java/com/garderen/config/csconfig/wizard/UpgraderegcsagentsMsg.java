package com.garderen.config.csconfig.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for this wizard. It shares PACKAGE_ID 129 with UpgradecsagentMsg but reads its
 * own BUNDLE. Every static method delegates to the private singleton mInst.
 */
public final class UpgraderegcsagentsMsg extends MsgCat {

	// resource bundle name of this message catalog
      private static final String BUNDLE = "com.garderen.config.csconfig.wizard.UpgraderegcsagentsMsg";
      
	// identifies the products unique package ID 
	    private static final int PACKAGE_ID = 129;

	/**
	 * Keys "1" to "5" must match entries in BUNDLE. SELECT_AGENT_PANEL and AGENT_ID_LIST have the
	 * same names and values in UpgradecsagentMsg, but there they are keys into a different bundle.
	 */
	public static final String WIZARD_TITLE = "1";//UpgraderegcsagentsMsg.WIZARD_TITLE
	public static final String SELECT_AGENT_PANEL = "2";//UpgraderegcsagentsMsg.SELECT_AGENT_PANEL
	public static final String AGENT_ID_LIST = "3";//UpgraderegcsagentsMsg.AGENT_ID_LIST
	public static final String CONFIRM_PANEL = "4";//UpgraderegcsagentsMsg.CONFIRM_PANEL
	public static final String CONFIRM_LABEL = "5";//UpgraderegcsagentsMsg.CONFIRM_LABEL

	    /**
	     * Constructed during class initialization, which the first getMsgObject call triggers.
	     * Reading a key constant does not, because it is inlined where used. An exception from the
	     * superclass constructor makes the class fail to initialize.
	     */
	    private static UpgraderegcsagentsMsg mInst = new UpgraderegcsagentsMsg( 
	          8 , BUNDLE, PACKAGE_ID);

		/**
		* Constructor.
		*/
		private UpgraderegcsagentsMsg(    int productId, String bundle, int packageId) {
			super(productId, bundle, packageId);		
		}

	/**
	 * Returns the message object for the given key.
	 * @param key - the message key of the message to retrieve.
	 * @param aryVals - an array of values used to parametrize the string.
	 * @return the message object.
	 * @see MsgObject
	 */
	public static MsgObject getMsgObject( String key, Object aryVals[] ) {
		// getMsgObject(key, null) lands here, not in the single-value overload, because Object[]
		// is the more specific type. The null array then reaches getMO, as in getMsgObject(key).
		return mInst.getMO( mInst.getClass().getClassLoader(), key, aryVals );
	}		
 
	/**
	 * Returns the message object for the given key.
	 * @param key - the message key of the message to retrieve.
	 * @return the message object.
	 * @see MsgObject
	 */
	public static MsgObject getMsgObject( String key ) {
			return mInst.getMO( mInst.getClass().getClassLoader(), key, null );
	}		

	/**
	 * Returns the message object for the given key.
	 * @param key - the message key of the message to retrieve.
	 * @param val - a value used to parametrize a string.
	 * @return the message object.
	 * @see MsgObject
	 */
	public static MsgObject getMsgObject( String key, Object val ) {
		// Even a null val is wrapped, giving a one-element array that holds null.
		Object [] ary = { val };
		return mInst.getMO( mInst.getClass().getClassLoader(), key, ary );
	}		

	/**
	 * Returns the message object for the given key.
	 * @param key - the message key of the message to retrieve.
	 * @param val1 - a value used to parametrize a string.
	 * @param val2 - a second value used to parametrize a string.
	 * @return the message object.
	 * @see MsgObject
	 */
	public static MsgObject getMsgObject( String key, Object val1, Object val2 ) {
		// Order is preserved: val1 is element 0 and val2 is element 1.
		Object [] ary = { val1, val2 };
		return mInst.getMO( mInst.getClass().getClassLoader(), key, ary );
	}		

	/**
	 * Returns the message object for the given key.
	 * @param key - the message key of the message to retrieve.
	 * @param val1 - a value used to parametrize a string.
	 * @param val2 - a second value used to parametrize a string.
	 * @param val3 - a third value used to parametrize a string.
	 * @return the message object.
	 * @see MsgObject
	 */
	public static MsgObject getMsgObject( String key, Object val1, Object val2, Object val3 ) {
		Object [] ary = { val1, val2, val3 };
		return mInst.getMO( mInst.getClass().getClassLoader(), key, ary );
	}		

	/**
	 * Returns the message object for the given key.
	 * @param loader The ClassLoader to use to find the resource bundle.
	 * @param key - the message key of the message to retrieve.
	 * @param aryVals - an array of values used to parametrize the string.
	 * @return the message object.
	 * @see MsgObject
	 */
	public static MsgObject getMsgObject( ClassLoader loader, String key, Object aryVals[] ) {
		// Uses the caller's loader in place of the one that defined this class.
		return mInst.getMO( loader, key, aryVals );
	}		
 
	/**
	 * Returns the message object for the given key.
	 * @param loader The ClassLoader to use to find the resource bundle.
	 * @param key - the message key of the message to retrieve.
	 * @return the message object.
	 * @see MsgObject
	 */
	public static MsgObject getMsgObject( ClassLoader loader, String key ) {
			return mInst.getMO( loader, key, null );
	}		

	/**
	 * Returns the message object for the given key.
	 * @param loader The ClassLoader to use to find the resource bundle.
	 * @param key - the message key of the message to retrieve.
	 * @param val - a value used to parametrize a string.
	 * @return the message object.
	 * @see MsgObject
	 */
	public static MsgObject getMsgObject( ClassLoader loader, String key, Object val ) {
		Object [] ary = { val };
		return mInst.getMO( loader, key, ary );
	}		

	/**
	 * Returns the message object for the given key.
	 * @param loader The ClassLoader to use to find the resource bundle.
	 * @param key - the message key of the message to retrieve.
	 * @param val1 - a value used to parametrize a string.
	 * @param val2 - a second value used to parametrize a string.
	 * @return the message object.
	 * @see MsgObject
	 */
	public static MsgObject getMsgObject( ClassLoader loader, String key, Object val1, Object val2 ) {
		Object [] ary = { val1, val2 };
		return mInst.getMO( loader, key, ary );
	}		

	/**
	 * Returns the message object for the given key.
	 * @param loader The ClassLoader to use to find the resource bundle.
	 * @param key - the message key of the message to retrieve.
	 * @param val1 - a value used to parametrize a string.
	 * @param val2 - a second value used to parametrize a string.
	 * @param val3 - a third value used to parametrize a string.
	 * @return the message object.
	 * @see MsgObject
	 */
	public static MsgObject getMsgObject( ClassLoader loader, String key, Object val1, Object val2, Object val3 ) {
		Object [] ary = { val1, val2, val3 };
		return mInst.getMO( loader, key, ary );
	}		

}
