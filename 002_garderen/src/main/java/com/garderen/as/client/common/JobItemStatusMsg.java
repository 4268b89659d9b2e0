package com.garderen.as.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for job item status texts, reached only through the static getMsgObject methods
 * on one shared instance. Keys are decimal strings and no two constants share one. For keys 1 to
 * 88 the positions line up: label n has its description at n+22, and both have a _CUSTOM copy 44
 * higher. For example, TXT_LBL_STAT_APPROVED "1" pairs with TXT_DESC_STAT_APPROVED "23",
 * TXT_LBL_STAT_APPROVED_CUSTOM "45" and TXT_DESC_STAT_APPROVED_CUSTOM "67".
 */
public final class JobItemStatusMsg extends MsgCat{

	/**
	 * Assigned once by the static initializer and never reassigned in this class; every
	 * getMsgObject overload reads it. Class initialization in the JVM makes the assigned value
	 * visible to all threads without further locking.
	 */
	private static JobItemStatusMsg mInst;

	/**
	 * Bundle base name handed to MsgCat. It is a literal equal to this class's name, so renaming
	 * or moving the class does not update it.
	 */
	private static final String BUNDLE = "com.garderen.as.client.common.JobItemStatusMsg";

	/**
	 * Passed to MsgCat together with the product id 26 from the static initializer.
	 */
	private static final int PACKAGE_ID = 412;

	/**
	 * Status: approved
	 */
	public static final String TXT_LBL_STAT_APPROVED = "1";

	/**
	 * Status: unapproved
	 */
	public static final String TXT_LBL_STAT_UNAPPROVED = "2";

	/**
	 * Status: channel anchor not seeded
	 */
	public static final String TXT_LBL_STAT_CH_ANC_SEED = "3";

	/**
	 * Status: channel descendant not seeded
	 */
	public static final String TXT_LBL_STAT_CH_DESC_SEED = "4";

	/**
	 * Status: item not seeded
	 */
	public static final String TXT_LBL_STAT_ITEM_SEED = "5";

	/**
	 * Status: active but unapproved. previously been published
	 */
	public static final String TXT_LBL_STAT_UNAPPROVED_BP = "6";

	/**
	 * Status: active but channel anchor not seeded. previously been published
	 */
	public static final String TXT_LBL_STAT_CH_ANC_SEED_BP = "7";

	/**
	 * Status: channel anchor time not seeded
	 */
	public static final String TXT_LBL_STAT_CH_ANC_SEED_TIME = "8";

	/**
	 * Status: channel anchor time not seeded. previously been published
	 */
	public static final String TXT_LBL_STAT_CH_ANC_SEED_TIME_BP = "9";

	/**
	 * Status: active but channel descendant not seeded. previously been
	 * published
	 */
	public static final String TXT_LBL_STAT_CH_DESC_SEED_BP = "10";

	/**
	 * Status: channel descendant time not seeded
	 */
	public static final String TXT_LBL_STAT_CH_DESC_SEED_TIME = "11";

	/**
	 * Status: channel descendant time not seeded. previously been published
	 */
	public static final String TXT_LBL_STAT_CH_DESC_SEED_TIME_BP = "12";

	/**
	 * Status: active but item not seeded. previously been published
	 */
	public static final String TXT_LBL_STAT_ITEM_SEED_BP = "13";

	/**
	 * Status: item time not seeded
	 */
	public static final String TXT_LBL_STAT_ITEM_SEED_TIME = "14";

	/**
	 * Status: item time not seeded. previously been published
	 */
	public static final String TXT_LBL_STAT_ITEM_SEED_TIME_BP = "15";

	/**
	 * Status: not in time range
	 */
	public static final String TXT_LBL_STAT_TIME_INELIGIBLE = "16";

	/**
	 * Status: not in time range. previously been published
	 */
	public static final String TXT_LBL_STAT_TIME_INELIGIBLE_BP = "17";

	/**
	 * Status: channel anchor path not valid
	 */
	public static final String TXT_LBL_STAT_CH_ANC_SEED_REDUNDANT = "18";

	/**
	 * Status: site anchor not seeded
	 */
	public static final String TXT_LBL_STAT_SITE_ANC_SEED = "19";

	/**
	 * Status: site anchor not seeded. previously been published
	 */
	public static final String TXT_LBL_STAT_SITE_ANC_SEED_BP = "20";

	/**
	 * Status: site anchor time not seeded
	 */
	public static final String TXT_LBL_STAT_SITE_ANC_SEED_TIME = "21";

	/**
	 * Status: site anchor time not seeded. previously been published
	 */
	public static final String TXT_LBL_STAT_SITE_ANC_SEED_TIME_BP = "22";

	/**
	 * Description: Status is approved
	 */
	public static final String TXT_DESC_STAT_APPROVED = "23";

	/**
	 * Description: Status is unapproved
	 */
	public static final String TXT_DESC_STAT_UNAPPROVED = "24";

	/**
	 * Description: item not seeded
	 */
	public static final String TXT_DESC_STAT_CH_ANC_SEED = "25";

	/**
	 * Description: item needs update
	 */
	public static final String TXT_DESC_STAT_CH_DESC_SEED = "26";

	/**
	 * Description: temporary description: item not seeded
	 */
	public static final String TXT_DESC_STAT_ITEM_SEED = "27";

	/**
	 * Description: active but unapproved. previously been published
	 */
	public static final String TXT_DESC_STAT_UNAPPROVED_BP = "28";

	/**
	 * Description: item not seeded. previously been published
	 */
	public static final String TXT_DESC_STAT_CH_ANC_SEED_BP = "29";

	/**
	 * Description: seed time not reached
	 */
	public static final String TXT_DESC_STAT_CH_ANC_SEED_TIME = "30";

	/**
	 * Description: seed time not reached. previously been published
	 */
	public static final String TXT_DESC_STAT_CH_ANC_SEED_TIME_BP = "31";

	/**
	 * Description: item needs update. previously been published
	 */
	public static final String TXT_DESC_STAT_CH_DESC_SEED_BP = "32";

	/**
	 * Description: item not seeded if time less than current time
	 */
	public static final String TXT_DESC_STAT_CH_DESC_SEED_TIME = "33";

	/**
	 * Description: item not seeded if time less than current time. previously
	 * been published
	 */
	public static final String TXT_DESC_STAT_CH_DESC_SEED_TIME_BP = "34";

	/**
	 * Description: active but item needs update. previously been published
	 */
	public static final String TXT_DESC_STAT_ITEM_SEED_BP = "35";

	/**
	 * Description: item needs update if time less than current time
	 */
	public static final String TXT_DESC_STAT_ITEM_SEED_TIME = "36";

	/**
	 * Description: item needs update if time less than current time. previously
	 * been published
	 */
	public static final String TXT_DESC_STAT_ITEM_SEED_TIME_BP = "37";

	/**
	 * Description: not in time range
	 */
	public static final String TXT_DESC_STAT_TIME_INELIGIBLE = "38";

	/**
	 * Description: not in time range. previously been published
	 */
	public static final String TXT_DESC_STAT_TIME_INELIGIBLE_BP = "39";

	/**
	 * Description: channel link got stale remove the current channel anchor
	 * link update with a new one
	 */
	public static final String TXT_DESC_STAT_CH_ANC_SEED_REDUNDANT = "40";

	/**
	 * Description: item not seeded
	 */
	public static final String TXT_DESC_STAT_SITE_ANC_SEED = "41";

	/**
	 * Description: item not seeded. previously been published
	 */
	public static final String TXT_DESC_STAT_SITE_ANC_SEED_BP = "42";

	/**
	 * Description: seed time not reached
	 */
	public static final String TXT_DESC_STAT_SITE_ANC_SEED_TIME = "43";

	/**
	 * Description: seed time not reached. previously been published
	 */
	public static final String TXT_DESC_STAT_SITE_ANC_SEED_TIME_BP = "44";

	/**
	 * Status: approved
	 */
	public static final String TXT_LBL_STAT_APPROVED_CUSTOM = "45";

	/**
	 * Status: unapproved
	 */
	public static final String TXT_LBL_STAT_UNAPPROVED_CUSTOM = "46";

	/**
	 * Status: channel anchor not seeded
	 */
	public static final String TXT_LBL_STAT_CH_ANC_SEED_CUSTOM = "47";

	/**
	 * Status: channel descendant not seeded
	 */
	public static final String TXT_LBL_STAT_CH_DESC_SEED_CUSTOM = "48";

	/**
	 * Status: item not seeded
	 */
	public static final String TXT_LBL_STAT_ITEM_SEED_CUSTOM = "49";

	/**
	 * Status: active but unapproved. previously been published
	 */
	public static final String TXT_LBL_STAT_UNAPPROVED_BP_CUSTOM = "50";

	/**
	 * Status: active but channel anchor not seeded. previously been published
	 */
	public static final String TXT_LBL_STAT_CH_ANC_SEED_BP_CUSTOM = "51";

	/**
	 * Status: channel anchor time not seeded
	 */
	public static final String TXT_LBL_STAT_CH_ANC_SEED_TIME_CUSTOM = "52";

	/**
	 * Status: channel anchor time not seeded. previously been published
	 */
	public static final String TXT_LBL_STAT_CH_ANC_SEED_TIME_BP_CUSTOM = "53";

	/**
	 * Status: active but channel descendant not seeded. previously been
	 * published
	 */
	public static final String TXT_LBL_STAT_CH_DESC_SEED_BP_CUSTOM = "54";

	/**
	 * Status: channel descendant time not seeded
	 */
	public static final String TXT_LBL_STAT_CH_DESC_SEED_TIME_CUSTOM = "55";

	/**
	 * Status: channel descendant time not seeded. previously been published
	 */
	public static final String TXT_LBL_STAT_CH_DESC_SEED_TIME_BP_CUSTOM = "56";

	/**
	 * Status: active but item not seeded. previously been published
	 */
	public static final String TXT_LBL_STAT_ITEM_SEED_BP_CUSTOM = "57";

	/**
	 * Status: item time not seeded
	 */
	public static final String TXT_LBL_STAT_ITEM_SEED_TIME_CUSTOM = "58";

	/**
	 * Status: item time not seeded. previously been published
	 */
	public static final String TXT_LBL_STAT_ITEM_SEED_TIME_BP_CUSTOM = "59";

	/**
	 * Status: not in time range
	 */
	public static final String TXT_LBL_STAT_TIME_INELIGIBLE_CUSTOM = "60";

	/**
	 * Status: not in time range. previously been published
	 */
	public static final String TXT_LBL_STAT_TIME_INELIGIBLE_BP_CUSTOM = "61";

	/**
	 * Status: channel anchor path not valid
	 */
	public static final String TXT_LBL_STAT_CH_ANC_SEED_REDUNDANT_CUSTOM = "62";

	/**
	 * Status: site anchor not seeded
	 */
	public static final String TXT_LBL_STAT_SITE_ANC_SEED_CUSTOM = "63";

	/**
	 * Status: site anchor not seeded. previously been published
	 */
	public static final String TXT_LBL_STAT_SITE_ANC_SEED_BP_CUSTOM = "64";

	/**
	 * Status: site anchor time not seeded
	 */
	public static final String TXT_LBL_STAT_SITE_ANC_SEED_TIME_CUSTOM = "65";

	/**
	 * Status: site anchor time not seeded. previously been published
	 */
	public static final String TXT_LBL_STAT_SITE_ANC_SEED_TIME_BP_CUSTOM = "66";

	/**
	 * Description: Status is approved
	 */
	public static final String TXT_DESC_STAT_APPROVED_CUSTOM = "67";

	/**
	 * Description: Status is unapproved
	 */
	public static final String TXT_DESC_STAT_UNAPPROVED_CUSTOM = "68";

	/**
	 * Description: item not seeded
	 */
	public static final String TXT_DESC_STAT_CH_ANC_SEED_CUSTOM = "69";

	/**
	 * Description: item needs update
	 */
	public static final String TXT_DESC_STAT_CH_DESC_SEED_CUSTOM = "70";

	/**
	 * Description: temporary description: item not seeded
	 */
	public static final String TXT_DESC_STAT_ITEM_SEED_CUSTOM = "71";

	/**
	 * Description: active but unapproved. previously been published
	 */
	public static final String TXT_DESC_STAT_UNAPPROVED_BP_CUSTOM = "72";

	/**
	 * Description: item not seeded. previously been published
	 */
	public static final String TXT_DESC_STAT_CH_ANC_SEED_BP_CUSTOM = "73";

	/**
	 * Description: seed time not reached
	 */
	public static final String TXT_DESC_STAT_CH_ANC_SEED_TIME_CUSTOM = "74";

	/**
	 * Description: seed time not reached. previously been published
	 */
	public static final String TXT_DESC_STAT_CH_ANC_SEED_TIME_BP_CUSTOM = "75";

	/**
	 * Description: item needs update. previously been published
	 */
	public static final String TXT_DESC_STAT_CH_DESC_SEED_BP_CUSTOM = "76";

	/**
	 * Description: item not seeded if time less than current time
	 */
	public static final String TXT_DESC_STAT_CH_DESC_SEED_TIME_CUSTOM = "77";

	/**
	 * Description: item not seeded if time less than current time. previously
	 * been published
	 */
	public static final String TXT_DESC_STAT_CH_DESC_SEED_TIME_BP_CUSTOM = "78";

	/**
	 * Description: active but item needs update. previously been published
	 */
	public static final String TXT_DESC_STAT_ITEM_SEED_BP_CUSTOM = "79";

	/**
	 * Description: item needs update if time less than current time
	 */
	public static final String TXT_DESC_STAT_ITEM_SEED_TIME_CUSTOM = "80";

	/**
	 * Description: item needs update if time less than current time. previously
	 * been published
	 */
	public static final String TXT_DESC_STAT_ITEM_SEED_TIME_BP_CUSTOM = "81";

	/**
	 * Description: not in time range
	 */
	public static final String TXT_DESC_STAT_TIME_INELIGIBLE_CUSTOM = "82";

	/**
	 * Description: not in time range. previously been published
	 */
	public static final String TXT_DESC_STAT_TIME_INELIGIBLE_BP_CUSTOM = "83";

	/**
	 * Description: channel link got stale remove the current channel anchor
	 * link update with a new one
	 */
	public static final String TXT_DESC_STAT_CH_ANC_SEED_REDUNDANT_CUSTOM = "84";

	/**
	 * Description: item not seeded
	 */
	public static final String TXT_DESC_STAT_SITE_ANC_SEED_CUSTOM = "85";

	/**
	 * Description: item not seeded. previously been published
	 */
	public static final String TXT_DESC_STAT_SITE_ANC_SEED_BP_CUSTOM = "86";

	/**
	 * Description: seed time not reached
	 */
	public static final String TXT_DESC_STAT_SITE_ANC_SEED_TIME_CUSTOM = "87";

	/**
	 * Description: seed time not reached. previously been published
	 */
	public static final String TXT_DESC_STAT_SITE_ANC_SEED_TIME_BP_CUSTOM = "88";
	
	/**
	 * From here keys come in blocks of eight per status: label, description, label _CUSTOM and
	 * description _CUSTOM, then the same four for _BP. RCM_DEFINITE takes 89 to 96, RCM_INDEFINITE
	 * 97 to 104, EXPIRED 105 to 112, DGEN_DEFINITE 113 to 120 and DGEN_INDEFINITE 121 to 128. The
	 * n+22 and n+44 offsets of the earlier keys do not apply here, and the next unused key is 129.
	 */
	public static final String TXT_LBL_STAT_ITEM_RCM_DEFINITE = "89";
	
	public static final String TXT_DESC_STAT_ITEM_RCM_DEFINITE = "90";
	
	public static final String TXT_LBL_STAT_ITEM_RCM_DEFINITE_CUSTOM = "91";
	
	public static final String TXT_DESC_STAT_ITEM_RCM_DEFINITE_CUSTOM = "92";
	
	public static final String TXT_LBL_STAT_ITEM_RCM_DEFINITE_BP = "93";
	
	public static final String TXT_DESC_STAT_ITEM_RCM_DEFINITE_BP = "94";
	
	public static final String TXT_LBL_STAT_ITEM_RCM_DEFINITE_BP_CUSTOM = "95";
	
	public static final String TXT_DESC_STAT_ITEM_RCM_DEFINITE_BP_CUSTOM = "96";
	
	public static final String TXT_LBL_STAT_ITEM_RCM_INDEFINITE = "97";
	
	public static final String TXT_DESC_STAT_ITEM_RCM_INDEFINITE = "98";
	
	public static final String TXT_LBL_STAT_ITEM_RCM_INDEFINITE_CUSTOM = "99";
	
	public static final String TXT_DESC_STAT_ITEM_RCM_INDEFINITE_CUSTOM = "100";
	
	public static final String TXT_LBL_STAT_ITEM_RCM_INDEFINITE_BP = "101";
	
	public static final String TXT_DESC_STAT_ITEM_RCM_INDEFINITE_BP = "102";
	
	public static final String TXT_LBL_STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM = "103";
	
	public static final String TXT_DESC_STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM = "104";
	
	public static final String TXT_LBL_STAT_ITEM_EXPIRED = "105";
	
	public static final String TXT_DESC_STAT_ITEM_EXPIRED = "106";
	
	public static final String TXT_LBL_STAT_ITEM_EXPIRED_CUSTOM = "107";
	
	public static final String TXT_DESC_STAT_ITEM_EXPIRED_CUSTOM = "108";
	
	public static final String TXT_LBL_STAT_ITEM_EXPIRED_BP = "109";
	
	public static final String TXT_DESC_STAT_ITEM_EXPIRED_BP = "110";
	
	public static final String TXT_LBL_STAT_ITEM_EXPIRED_BP_CUSTOM = "111";
	
	public static final String TXT_DESC_STAT_ITEM_EXPIRED_BP_CUSTOM = "112";
	
	public static final String TXT_LBL_STAT_ITEM_DGEN_DEFINITE = "113";
	
	public static final String TXT_DESC_STAT_ITEM_DGEN_DEFINITE = "114";
	
	public static final String TXT_LBL_STAT_ITEM_DGEN_DEFINITE_CUSTOM = "115";
	
	public static final String TXT_DESC_STAT_ITEM_DGEN_DEFINITE_CUSTOM = "116";
	
	public static final String TXT_LBL_STAT_ITEM_DGEN_DEFINITE_BP = "117";
	
	public static final String TXT_DESC_STAT_ITEM_DGEN_DEFINITE_BP = "118";
	
	public static final String TXT_LBL_STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM = "119";
	
	public static final String TXT_DESC_STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM = "120";
	
	public static final String TXT_LBL_STAT_ITEM_DGEN_INDEFINITE = "121";
	
	public static final String TXT_DESC_STAT_ITEM_DGEN_INDEFINITE = "122";
	
	public static final String TXT_LBL_STAT_ITEM_DGEN_INDEFINITE_CUSTOM = "123";
	
	public static final String TXT_DESC_STAT_ITEM_DGEN_INDEFINITE_CUSTOM = "124";
	
	public static final String TXT_LBL_STAT_ITEM_DGEN_INDEFINITE_BP = "125";
	
	public static final String TXT_DESC_STAT_ITEM_DGEN_INDEFINITE_BP = "126";
	
	public static final String TXT_LBL_STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM = "127";
	
	public static final String TXT_DESC_STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM = "128";
	
	/**
	 * Private, so the static initializer creates the only instance; the class is final and callers
	 * go through the static methods.
	 */
	private JobItemStatusMsg(int productId, String bundleName, int packageId) {
		super(productId, bundleName, packageId);
	}

	static {
		// Runs once, when the class is first initialized. BUNDLE and PACKAGE_ID are compile-time
		// constants, so they already hold their values here wherever they are declared.
		mInst = new JobItemStatusMsg(26,
				BUNDLE,
				PACKAGE_ID);
	}

	/**
	 * Returns a MsgObject with the given substitution arguments.
	 */
	public static MsgObject getMsgObject(String msgKey, Object[] args) {
		// Resolves through the loader that loaded this class. The class is final, so
		// mInst.getClass() is always JobItemStatusMsg; use a ClassLoader overload to resolve
		// through a different loader.
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
	}

	/**
	 * Returns a MsgObject with the given substitution arguments, loaded
	 * through the given class loader.
	 */
	public static MsgObject getMsgObject(ClassLoader loader,
			String msgKey,
			Object[] args) {
		// The loader is passed on exactly as given; this method adds no fallback when it is null.
		return mInst.getMO(loader, msgKey, args);
	}

	/**
	 * Returns a MsgObject with no substitution arguments.
	 * 
	 * @param errorConstant
	 *            message key
	 */
	public static MsgObject getMsgObject(String errorConstant) {
		// No arguments are passed as a null array. A call such as getMsgObject(key, null) also
		// ends up with a null array, because the bare null selects the Object[] overload.
		return mInst.getMO(mInst.getClass().getClassLoader(),
				errorConstant,
				null);
	}

	/**
	 * Returns a MsgObject with no substitution arguments, loaded through the
	 * given class loader.
	 * 
	 * @param errorConstant
	 *            message key
	 */
	public static MsgObject getMsgObject(ClassLoader loader,
			String errorConstant) {
		// A call of the form getMsgObject(null, key) is ambiguous between this overload and
		// getMsgObject(String, Object) and does not compile unless the null is cast to
		// ClassLoader.
		return mInst.getMO(loader, errorConstant, null);
	}

	/**
	 * 
	 * @param errorConstant
	 *            message key
	 * @param arg
	 *            single argument
	 */
	public static MsgObject getMsgObject(String errorConstant, Object arg) {
		// Always builds a one-element array, even when arg is null. A bare null literal, or an
		// Object[], passed as the second argument binds to the (String, Object[]) overload
		// instead, which takes that array as the whole argument list.
		Object[] args = new Object[] { arg };
		return mInst.getMO(mInst.getClass().getClassLoader(),
				errorConstant,
				args);
	}

	/**
	 * 
	 * @param errorConstant
	 *            message key
	 * @param arg
	 *            single argument
	 */

	public static MsgObject getMsgObject(ClassLoader loader,
			String errorConstant,
			Object arg) {
		// As with the overload without a loader, a bare null or an Object[] as the third argument
		// selects the (ClassLoader, String, Object[]) overload instead.
		Object[] args = new Object[] { arg };
		return mInst.getMO(loader, errorConstant, args);
	}

	/**
	 * 
	 * @param errorConstant
	 *            message key
	 * @param arg1
	 *            first argument
	 * @param arg2
	 *            second argument
	 */

	public static MsgObject getMsgObject(String errorConstant,
			Object arg1,
			Object arg2) {
		// Arguments keep their given order, with arg1 at index 0 and arg2 at index 1. A null
		// literal as the first argument is ambiguous with the (ClassLoader, String, Object)
		// overload.
		Object[] args = new Object[] { arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(),
				errorConstant,
				args);
	}

	/**
	 * 
	 * @param errorConstant
	 *            message key
	 * @param arg1
	 *            first argument
	 * @param arg2
	 *            second argument
	 */

	public static MsgObject getMsgObject(ClassLoader loader,
			String errorConstant,
			Object arg1,
			Object arg2) {
		Object[] args = new Object[] { arg1, arg2 };
		return mInst.getMO(loader, errorConstant, args);
	}

	/**
	 * 
	 * @param errorConstant
	 *            message key
	 * @param arg1
	 *            first argument
	 * @param arg2
	 *            second argument
	 * @param arg3
	 *            third argument
	 */

	public static MsgObject getMsgObject(String errorConstant,
			Object arg1,
			Object arg2,
			Object arg3) {
		// Index order is arg1, arg2, arg3. There is no four-argument form here, so more arguments
		// go through the Object[] overload. A null literal first argument is ambiguous with the
		// loader overload below.
		Object[] args = new Object[] { arg1, arg2, arg3 };
		return mInst.getMO(mInst.getClass().getClassLoader(),
				errorConstant,
				args);
	}

	/**
	 * 
	 * @param errorConstant
	 *            message key
	 * @param arg1
	 *            first argument
	 * @param arg2
	 *            second argument
	 * @param arg3
	 *            third argument
	 */

	public static MsgObject getMsgObject(ClassLoader loader,
			String errorConstant,
			Object arg1,
			Object arg2,
			Object arg3) {
		Object[] args = new Object[] { arg1, arg2, arg3 };
		return mInst.getMO(loader, errorConstant, args);
	}

}
