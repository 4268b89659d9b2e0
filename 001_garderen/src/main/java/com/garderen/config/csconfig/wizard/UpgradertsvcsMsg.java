package com.garderen.config.csconfig.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for this wizard, with PACKAGE_ID 128. Callers use only the static getMsgObject
 * overloads, which all forward to the one private instance mInst.
 */
public final class UpgradertsvcsMsg extends MsgCat {

	// resource bundle name of this message catalog
      private static final String BUNDLE = "com.garderen.config.csconfig.wizard.UpgradertsvcsMsg";
      
	// identifies the products unique package ID 
	    private static final int PACKAGE_ID = 128;

	/**
	 * Keys "1" to "7" must match entries in BUNDLE. The values repeat across the catalogs in this
	 * package, so WIZARD_TITLE here and in UpgradecsagentMsg select different texts from different
	 * bundles.
	 */
	public static final String WIZARD_TITLE = "1";//UpgradertsvcsMsg.WIZARD_TITLE
	public static final String CONFIRM_PANEL = "2";//UpgradertsvcsMsg.CONFIRM_PANEL
	public static final String CONFIRM_LABEL = "3";//UpgradertsvcsMsg.CONFIRM_LABEL
	public static final String RUNASUSER = "4";//UpgradertsvcsMsg.RUNASUSER
	public static final String RUNASPASS = "5";//UpgradertsvcsMsg.RUNASPASS
	public static final String RUNASUSER_PANEL = "6";//UpgradertsvcsMsg.RUNASUSER_PANEL
	public static final String RUNASUSER_PROMPT = "7";//UpgradertsvcsMsg.RUNASUSER_PROMPT

	    /**
	     * Created when the class is initialized. A reference to a key constant does not initialize
	     * the class, as the constants are inlined at compile time; the first getMsgObject call
	     * does.
	     */
	    private static UpgradertsvcsMsg mInst = new UpgradertsvcsMsg( 
	          8 , BUNDLE, PACKAGE_ID);

		/**
		* Constructor.
		*/
		private UpgradertsvcsMsg(    int productId, String bundle, int packageId) {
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
		// Uses the loader that defined this class; the ClassLoader overloads below let the caller
		// pick the loader instead. An Object[] argument arrives here whole rather than as one
		// wrapped value.
		return mInst.getMO( mInst.getClass().getClassLoader(), key, aryVals );
	}		
 
	/**
	 * Returns the message object for the given key.
	 * @param key - the message key of the message to retrieve.
	 * @return the message object.
	 * @see MsgObject
	 */
	public static MsgObject getMsgObject( String key ) {
			// Passes a null array. The one-value overload differs: it wraps even a null into a
			// one-element array.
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
		// Argument order is kept: val1 at index 0, val2 at 1 and val3 at 2.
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
