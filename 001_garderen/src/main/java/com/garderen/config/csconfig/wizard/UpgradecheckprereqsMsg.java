package com.garderen.config.csconfig.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for this wizard's texts. All lookups go through the single instance mInst, and
 * the String constants below are keys into BUNDLE, not the texts themselves.
 */
public final class UpgradecheckprereqsMsg extends MsgCat {

	// resource bundle name of this message catalog
      private static final String BUNDLE = "com.garderen.config.csconfig.wizard.UpgradecheckprereqsMsg";
      
	// identifies the products unique package ID 
	    private static final int PACKAGE_ID = 128;

	/**
	 * Each key must match an entry in BUNDLE. UpgradecontentmgmtMsg and UpgradecsagentMsg use the
	 * same values for other texts, so a key only means something together with this class.
	 */
	public static final String WIZARD_TITLE = "1";//UpgradecheckprereqsMsg.WIZARD_TITLE
	public static final String INTRO_PANEL = "2";//UpgradecheckprereqsMsg.INTRO_PANEL
	public static final String INTRO_LABEL = "3";//UpgradecheckprereqsMsg.INTRO_LABEL
	public static final String CONFIRM_PANEL = "4";//UpgradecheckprereqsMsg.CONFIRM_PANEL
	public static final String CONFIRM_LABEL = "5";//UpgradecheckprereqsMsg.CONFIRM_LABEL

	    /**
	     * Built when the class is initialized. Reading a key constant alone does not initialize
	     * the class, because compile-time constants are copied into the caller; the first
	     * getMsgObject call does. If the superclass constructor throws here, initialization fails
	     * and every later use of this class fails as well.
	     */
	    private static UpgradecheckprereqsMsg mInst = new UpgradecheckprereqsMsg( 
	          8 , BUNDLE, PACKAGE_ID);

		/**
		* Constructor.
		*/
		private UpgradecheckprereqsMsg(    int productId, String bundle, int packageId) {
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
		// Looks up BUNDLE through the loader that defined this class. The overloads taking a
		// ClassLoader search through a loader the caller chooses instead.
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
		// Values keep argument order: val1 lands at index 0 and val2 at index 1.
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
