package com.garderen.config.csconfig.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for this wizard, reached only through the static getMsgObject overloads, which
 * all delegate to the single instance mInst. Its PACKAGE_ID is 129, shared with
 * UpgraderegcsagentsMsg. UpgradecheckprereqsMsg, UpgradecontentmgmtMsg and UpgradertsvcsMsg use
 * 128.
 */
public final class UpgradecsagentMsg extends MsgCat {

	// resource bundle name of this message catalog
      private static final String BUNDLE = "com.garderen.config.csconfig.wizard.UpgradecsagentMsg";
      
	// identifies the products unique package ID 
	    private static final int PACKAGE_ID = 129;

	/**
	 * Keys "1" to "7" must each match an entry in BUNDLE; they are unique only within this
	 * catalog.
	 */
	public static final String WIZARD_TITLE = "1";//UpgradecsagentMsg.WIZARD_TITLE
	public static final String SELECT_AGENT_PANEL = "2";//UpgradecsagentMsg.SELECT_AGENT_PANEL
	public static final String AGENT_ID_LIST = "3";//UpgradecsagentMsg.AGENT_ID_LIST
	public static final String AGENT_DIRECTORY_LABEL = "4";//UpgradecsagentMsg.AGENT_DIRECTORY_LABEL
	public static final String AGENT_DIRECTORY_FILEBROWSE = "5";//UpgradecsagentMsg.AGENT_DIRECTORY_FILEBROWSE
	public static final String CONFIRM_PANEL = "6";//UpgradecsagentMsg.CONFIRM_PANEL
	public static final String CONFIRM_LABEL = "7";//UpgradecsagentMsg.CONFIRM_LABEL

	    /**
	     * Initialized with the class. The key constants are compile-time constants inlined into
	     * callers, so using them does not create this instance, while any getMsgObject call does.
	     * A constructor failure here leaves the class unusable.
	     */
	    private static UpgradecsagentMsg mInst = new UpgradecsagentMsg( 
	          8 , BUNDLE, PACKAGE_ID);

		/**
		* Constructor.
		*/
		private UpgradecsagentMsg(    int productId, String bundle, int packageId) {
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
		// Passing an Object[] hands it over as the whole parameter list. It is not wrapped as a
		// single value, because this overload is more specific than getMsgObject(String, Object).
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
		// The three values are placed in argument order, val1 at index 0 through val3 at index 2.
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
		// The caller's loader replaces the defining loader of this class when locating BUNDLE.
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
