package com.garderen.config.csconfig.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for this wizard. The constructor is private, so mInst is the only instance, and
 * every static method below delegates to it.
 */
public final class UpgradecontentmgmtMsg extends MsgCat {

	// resource bundle name of this message catalog
      private static final String BUNDLE = "com.garderen.config.csconfig.wizard.UpgradecontentmgmtMsg";
      
	// identifies the products unique package ID 
	    private static final int PACKAGE_ID = 128;

	/**
	 * Keys "1" to "3" must each match an entry in BUNDLE. "1" is also WIZARD_TITLE in the other
	 * catalogs in this package, and only the bundle name tells them apart.
	 */
	public static final String WIZARD_TITLE = "1";//UpgradecontentmgmtMsg.WIZARD_TITLE
	public static final String CONFIRM_PANEL = "2";//UpgradecontentmgmtMsg.CONFIRM_PANEL
	public static final String CONFIRM_LABEL = "3";//UpgradecontentmgmtMsg.CONFIRM_LABEL

	    /**
	     * Created when the class is initialized. A reference to a key constant alone does not
	     * cause that, since those constants are inlined at compile time.
	     */
	    private static UpgradecontentmgmtMsg mInst = new UpgradecontentmgmtMsg( 
	          8 , BUNDLE, PACKAGE_ID);

		/**
		* Constructor.
		*/
		private UpgradecontentmgmtMsg(    int productId, String bundle, int packageId) {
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
		// A call written as getMsgObject(key, null) resolves here, not to the single-value
		// overload, because Object[] is more specific than Object. It then passes a null array,
		// just like getMsgObject(key).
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
		// A null val still produces a one-element array holding null. getMsgObject(key) differs:
		// it passes a null array.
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
		// The supplied loader is passed through in place of this class's own loader.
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
