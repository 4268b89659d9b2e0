/*
 * Represents a fixed set of twenty publishing statuses. Each status combines a state group
 * (published, stale or unpublished), one of four progress symbols, and, for stale and unpublished,
 * a freshening flag. Instances are created once as static constants and are looked up by integer
 * value or by a three-character token through two static maps that the static initializer fills.
 * Accessors decode the value through switches into the symbol, the F/NF freshening text, a
 * boolean, and a US-localized state text fetched from PublishedStatus2Msg; getToken joins state,
 * symbol and freshening text. readResolve maps deserialized copies back onto the shared constants.
 */
package com.garderen.cms.client.common;

import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

/**
 * Values 0..19 fall into blocks of four: 0-3 published, 4-7 stale freshening, 8-11 stale not
 * freshening, 12-15 unpublished freshening, 16-19 unpublished not freshening. Within every block
 * the order is star, bang, Q, minus, so value % 4 gives the symbol position; for example 13 % 4 =
 * 1 is bang in the unpublished freshening block.
 */
public final class PublishedStatus2 extends EnumObject
                                    implements Serializable
{
    /**
     * Symbols returned by getProgressModifier, one for each position within a block of four
     * values.
     */
    public static final String STAR = "*";
    public static final String BANG = "!";
    public static final String QUEST = "?";
    public static final String MINUS = "-";

    // freshness
    public static final String FRESHENING = "F";
    /**
     * Suffixes returned by getFresheningModifier; published values always give NF.
     */
    public static final String NOTFRESHENING = "NF";

    /**
     * The published star and up to date
     */
    public static final int PUBSTAR_VAL = 0;
    /**
     * Published values have no freshening variant, so bFreshening returns false for all four of
     * them.
     */
    public static final PublishedStatus2 PUBSTAR = new PublishedStatus2(PUBSTAR_VAL);

    /**
     * The published bang
     * Not up to date, outdated, never export
     */
    public static final int PUBBANG_VAL = 1;
    public static final PublishedStatus2 PUBBANG = new PublishedStatus2(PUBBANG_VAL);

    /**
     * The published Q
     * Not up to date, either outdated or never export
     */
    public static final int PUBQ_VAL = 2;
    public static final PublishedStatus2 PUBQ = new PublishedStatus2(PUBQ_VAL);

    /**
     * The published minus
     * Up to date, last export result failed.
     */
    public static final int PUBMINUS_VAL = 3;
    public static final PublishedStatus2 PUBMINUS = new PublishedStatus2(PUBMINUS_VAL);

    /**
     * Freshening stale star and up to date
     */
    public static final int STALESTARF_VAL = 4;
    public static final PublishedStatus2 STALESTARF = new PublishedStatus2(STALESTARF_VAL);

    /**
     * Freshening stale bang
     * Not up to date, outdated, never export
     */
    public static final int STALEBANGF_VAL = 5;
    public static final PublishedStatus2 STALEBANGF = new PublishedStatus2(STALEBANGF_VAL);

    /**
     * Freshening stale Q
     * Not up to date, either outdated or never export
     */
    public static final int STALEQF_VAL = 6;
    public static final PublishedStatus2 STALEQF = new PublishedStatus2(STALEQF_VAL);

    /**
     * Freshening stale minus
     * Up to date, last export result failed.
     */
    public static final int STALEMINUSF_VAL = 7;
    public static final PublishedStatus2 STALEMINUSF = new PublishedStatus2(STALEMINUSF_VAL);


    /**
     * Not Freshening stale star and up to date
     */
    public static final int STALESTARNF_VAL = 8;
    public static final PublishedStatus2 STALESTARNF = new PublishedStatus2(STALESTARNF_VAL);

    /**
     * Not Freshening stale bang
     * Not up to date, outdated, never export
     */
    public static final int STALEBANGNF_VAL = 9;
    public static final PublishedStatus2 STALEBANGNF = new PublishedStatus2(STALEBANGNF_VAL);

    /**
     * Not Freshening stale Q
     * Not up to date, either outdated or never export
     */
    public static final int STALEQNF_VAL = 10;
    public static final PublishedStatus2 STALEQNF = new PublishedStatus2(STALEQNF_VAL);

    /**
     * Not Freshening stale minus
     * Up to date, last export result failed.
     */
    public static final int STALEMINUSNF_VAL = 11;
    public static final PublishedStatus2 STALEMINUSNF = new PublishedStatus2(STALEMINUSNF_VAL);

    /**
     * Freshening star and up to date
     */
    public static final int UPUBSTARF_VAL = 12;
    public static final PublishedStatus2 UPUBSTARF = new PublishedStatus2(UPUBSTARF_VAL);

    /**
     * Freshening unpublished bang
     * Not up to date, outdated, never export
     */
    public static final int UPUBBANGF_VAL = 13;
    public static final PublishedStatus2 UPUBBANGF = new PublishedStatus2(UPUBBANGF_VAL);

    /**
     * Freshening unpublished Q
     * Not up to date, either outdated or never export
     */
    public static final int UPUBQF_VAL = 14;
    public static final PublishedStatus2 UPUBQF = new PublishedStatus2(UPUBQF_VAL);

    /**
     * Freshening unpublished minus
     * Up to date, but last export result failed.
     */
    public static final int UPUBMINUSF_VAL = 15;
    public static final PublishedStatus2 UPUBMINUSF = new PublishedStatus2(UPUBMINUSF_VAL);


    /**
     * Not Freshening unpublished star and up to date
     */
    public static final int UPUBSTARNF_VAL = 16;
    public static final PublishedStatus2 UPUBSTARNF = new PublishedStatus2(UPUBSTARNF_VAL);

    /**
     * Unpublished bang
     * Not up to date, outdated, never export
     */
    public static final int UPUBBANGNF_VAL = 17;
    public static final PublishedStatus2 UPUBBANGNF = new PublishedStatus2(UPUBBANGNF_VAL);

    /**
     * Unpublished Q
     * Not up to date, either outdated or never export
     */
    public static final int UPUBQNF_VAL = 18;
    public static final PublishedStatus2 UPUBQNF = new PublishedStatus2(UPUBQNF_VAL);

    /**
     * Not Freshening unpublished minus
     * Up to date, but last export result failed.
     */
    public static final int UPUBMINUSNF_VAL = 19;
    public static final PublishedStatus2 UPUBMINUSNF = new PublishedStatus2(UPUBMINUSNF_VAL);


    // NUMBER OF PROPERTIES THIS ENUM SUPPORTS
    protected static final int PROP_COUNT = 20;

    /**
     * Maps an Integer value to its shared instance and is sized with PROP_COUNT to match the
     * twenty values; getInstance(int) and readResolve read it.
     */
    private static HashMap valObjMap = new HashMap(PROP_COUNT);
    /**
     * Maps each three-character token to an instance; only getInstance(String) reads it.
     */
    private static HashMap mToken2PsMap = new HashMap();

    /**
     * Runs after the twenty constants above because static initializers run in textual order, so
     * every map value is non-null; moving this block or the map fields above the constants would
     * store nulls. A token is the state letter P, S or U, then the symbol, then <, 0 or >.
     */
    static
    {
	// For P all three endings map to the same instance, since published values carry no freshening
	// flag.
	mToken2PsMap.put("P*<", PUBSTAR);
	mToken2PsMap.put("P!<", PUBBANG);
	mToken2PsMap.put("P-<", PUBMINUS);
	mToken2PsMap.put("P?<", PUBQ);

	mToken2PsMap.put("P*0", PUBSTAR);
	mToken2PsMap.put("P!0", PUBBANG);
	mToken2PsMap.put("P-0", PUBMINUS);
	mToken2PsMap.put("P?0", PUBQ);

	mToken2PsMap.put("P*>", PUBSTAR);
	mToken2PsMap.put("P!>", PUBBANG);
	mToken2PsMap.put("P->", PUBMINUS);
	mToken2PsMap.put("P?>", PUBQ);

	// For stale tokens only a trailing > selects the freshening variant, and < and 0 both give the
	// NF variant; for example S?0 gives STALEQNF while S?> gives STALEQF.
	mToken2PsMap.put("S*<", STALESTARNF);
	mToken2PsMap.put("S!<", STALEBANGNF);
	mToken2PsMap.put("S-<", STALEMINUSNF);
	mToken2PsMap.put("S?<", STALEQNF);

	mToken2PsMap.put("S*0", STALESTARNF);
	mToken2PsMap.put("S!0", STALEBANGNF);
	mToken2PsMap.put("S-0", STALEMINUSNF);
	mToken2PsMap.put("S?0", STALEQNF);

	mToken2PsMap.put("S*>", STALESTARF);
	mToken2PsMap.put("S!>", STALEBANGF);
	mToken2PsMap.put("S->", STALEMINUSF);
	mToken2PsMap.put("S?>", STALEQF);

	// Unpublished tokens follow the same rule as stale ones: > selects the F variant.
	mToken2PsMap.put("U*<", UPUBSTARNF);
	mToken2PsMap.put("U!<", UPUBBANGNF);
	mToken2PsMap.put("U-<", UPUBMINUSNF);
	mToken2PsMap.put("U?<", UPUBQNF);

	mToken2PsMap.put("U*0", UPUBSTARNF);
	mToken2PsMap.put("U!0", UPUBBANGNF);
	mToken2PsMap.put("U-0", UPUBMINUSNF);
	mToken2PsMap.put("U?0", UPUBQNF);

	mToken2PsMap.put("U*>", UPUBSTARF);
	mToken2PsMap.put("U!>", UPUBBANGF);
	mToken2PsMap.put("U->", UPUBMINUSF);
	mToken2PsMap.put("U?>", UPUBQF);


	// Registers all twenty values, so getInstance(int) succeeds for 0 through 19 and throws for
	// anything else.
	valObjMap.put(new Integer(PUBSTAR_VAL), PUBSTAR);
	valObjMap.put(new Integer(PUBBANG_VAL), PUBBANG);
	valObjMap.put(new Integer(PUBQ_VAL), PUBQ);
	valObjMap.put(new Integer(PUBMINUS_VAL), PUBMINUS);

	valObjMap.put(new Integer(STALESTARF_VAL), STALESTARF);
	valObjMap.put(new Integer(STALEBANGF_VAL), STALEBANGF);
	valObjMap.put(new Integer(STALEQF_VAL), STALEQF);
	valObjMap.put(new Integer(STALEMINUSF_VAL), STALEMINUSF);

	valObjMap.put(new Integer(STALESTARNF_VAL), STALESTARNF);
	valObjMap.put(new Integer(STALEBANGNF_VAL), STALEBANGNF);
	valObjMap.put(new Integer(STALEQNF_VAL), STALEQNF);
	valObjMap.put(new Integer(STALEMINUSNF_VAL), STALEMINUSNF);

	valObjMap.put(new Integer(UPUBSTARF_VAL), UPUBSTARF);
	valObjMap.put(new Integer(UPUBBANGF_VAL), UPUBBANGF);
	valObjMap.put(new Integer(UPUBQF_VAL), UPUBQF);
	valObjMap.put(new Integer(UPUBMINUSF_VAL), UPUBMINUSF);

	valObjMap.put(new Integer(UPUBSTARNF_VAL), UPUBSTARNF);
	valObjMap.put(new Integer(UPUBBANGNF_VAL), UPUBBANGNF);
	valObjMap.put(new Integer(UPUBQNF_VAL), UPUBQNF);
	valObjMap.put(new Integer(UPUBMINUSNF_VAL), UPUBMINUSNF);

    }

    /**
     * Private, so the static constants are the only instances made here; comparing statuses by
     * identity depends on this and on readResolve.
     */
    private PublishedStatus2(int val)
    {
	super(val);
    }

    /**
     * Returns the shared constant with the same value, so a deserialized status is == to its
     * constant; for an unknown value getInstance throws instead of returning.
     */
    public Object readResolve()
	throws ObjectStreamException
    {
	// Map deserialized instances back onto the shared static instances.
	return PublishedStatus2.getInstance(getValue());		
    }

    /**
     * Looks the value up in valObjMap; a value outside 0..19 throws VgnIllegalArgumentException
     * with the value as text, so this method never returns null.
     */
    public static PublishedStatus2 getInstance(int val)
	throws VgnIllegalArgumentException
    {
	PublishedStatus2 returnVal = (PublishedStatus2)valObjMap.get(new Integer(val));

	if (returnVal == null)
	{
	    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
	    throw new VgnIllegalArgumentException(mo);
	}

	return returnVal;
    }

    /**
     * A null or empty token throws with the text null. Otherwise the token must match one of the
     * 36 keys exactly and case-sensitively; for example P*0 gives PUBSTAR and p*0 throws.
     */
    public static PublishedStatus2 getInstance(String token)
	throws VgnIllegalArgumentException
    {
	if (token == null || token.length() == 0)
	{
	    MsgObject mo = VgnUtilMsg.getMsgObject("42", "null");
	    throw new VgnIllegalArgumentException(mo);
	}

	PublishedStatus2 ps  = (PublishedStatus2)mToken2PsMap.get(token);

	if (ps == null) 
	{
	    MsgObject mo = VgnUtilMsg.getMsgObject("42", token);
	    throw new VgnIllegalArgumentException(mo);
	}
	else
	{
	    return ps;
	}
    }

    /**
     * Picks the symbol from the value's position in its block of four; for example STALEMINUSNF
     * (11) gives -. The default branch throws for a value outside 0..19.
     */
    public String getProgressModifier()
    {
	String modifier = null;

	switch (getValue())
	{
	    case PUBSTAR_VAL:
	    case STALESTARF_VAL:
	    case STALESTARNF_VAL:
	    case UPUBSTARF_VAL:
	    case UPUBSTARNF_VAL:
	    {
		modifier = PublishedStatus2.STAR;
	    }
	    break;

	    case PUBBANG_VAL:
	    case STALEBANGF_VAL:
	    case STALEBANGNF_VAL:
	    case UPUBBANGF_VAL:
	    case UPUBBANGNF_VAL:
	    {
		modifier = PublishedStatus2.BANG;
	    }
	    break;

	    case PUBQ_VAL:
	    case STALEQF_VAL:
	    case STALEQNF_VAL:
	    case UPUBQF_VAL:
	    case UPUBQNF_VAL:
	    {
		modifier = PublishedStatus2.QUEST;
	    }
	    break;

	    case PUBMINUS_VAL:
	    case STALEMINUSF_VAL:
	    case STALEMINUSNF_VAL:
	    case UPUBMINUSF_VAL:
	    case UPUBMINUSNF_VAL:
	    {
		modifier = PublishedStatus2.MINUS;
	    }
	    break;

	    default:
	    {
		MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
		throw new VgnIllegalArgumentException(mo);
	    }
	}

	return modifier;
    }

    // for now we can only say that we are freshening or not
    public String getFresheningModifier()
    {
	// Returns NF for the published block and both NF blocks, and F for values 4-7 and 12-15.
	// bFreshening uses the same split, so the two methods must be changed together.
	String modifier = null;

	switch (getValue())
	{
	    case PUBSTAR_VAL:
	    case PUBBANG_VAL:
	    case PUBQ_VAL:
	    case PUBMINUS_VAL:

	    case STALESTARNF_VAL:
	    case STALEBANGNF_VAL:
	    case STALEQNF_VAL:
	    case STALEMINUSNF_VAL:

	    case UPUBSTARNF_VAL:
	    case UPUBBANGNF_VAL:
	    case UPUBQNF_VAL:
	    case UPUBMINUSNF_VAL:
	    {
		modifier = PublishedStatus2.NOTFRESHENING;
	    }
	    break;

	    case STALESTARF_VAL:
	    case STALEBANGF_VAL:
	    case STALEQF_VAL:
	    case STALEMINUSF_VAL:

	    case UPUBSTARF_VAL:
	    case UPUBBANGF_VAL:
	    case UPUBQF_VAL:
	    case UPUBMINUSF_VAL:
	    {
		modifier = PublishedStatus2.FRESHENING;
	    }
	    break;

	    default:
	    {
		MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
		throw new VgnIllegalArgumentException(mo);
	    }
	}

	return modifier;
    }

    // for now we can only say that we are freshening or not
    public boolean bFreshening()
    {
        boolean bFreshening;
	// Boolean form of getFresheningModifier: true exactly when that method returns F.
	switch (getValue())
	{
	    case PUBSTAR_VAL:
	    case PUBBANG_VAL:
	    case PUBQ_VAL:
	    case PUBMINUS_VAL:

	    case STALESTARNF_VAL:
	    case STALEBANGNF_VAL:
	    case STALEQNF_VAL:
	    case STALEMINUSNF_VAL:

	    case UPUBSTARNF_VAL:
	    case UPUBBANGNF_VAL:
	    case UPUBQNF_VAL:
	    case UPUBMINUSNF_VAL:
	    {
		bFreshening = false;
	    }
	    break;

	    case STALESTARF_VAL:
	    case STALEBANGF_VAL:
	    case STALEQF_VAL:
	    case STALEMINUSF_VAL:

	    case UPUBSTARF_VAL:
	    case UPUBBANGF_VAL:
	    case UPUBQF_VAL:
	    case UPUBMINUSF_VAL:
	    {
		bFreshening = true;
	    }
	    break;

	    default:
	    {
		MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
		throw new VgnIllegalArgumentException(mo);
	    }
	}

	return bFreshening;
    }

    /**
     * Joins the US-localized state text, the symbol and F or NF; for example STALEBANGF gives the
     * stale text followed by !F. The result does not have the three-character form that
     * getInstance(String) accepts.
     */
    public String getToken()
    {
	String token = getState();
	token += getProgressModifier();
	token += getFresheningModifier();

	return token;
    }

    /**
     * Renders only the state group, so all values in one group, such as PUBSTAR and PUBBANG, give
     * the same text; toString returns the same text.
     */
    public String renderStateValue()
    {
	return this.toMsgObject().localize(Locale.US);
    }

    public String toString()
    {
	return this.toMsgObject().localize(Locale.US);
    }

    public MsgObject toMsgObject()
    {
	return toMsgObject(getValue());
    }

    /**
     * Static form of toMsgObject for a given status; a null status throws NullPointerException.
     */
    public static MsgObject toMsgObject(PublishedStatus2 status)
    {
	return toMsgObject(status.getValue());
    }

    /**
     * Maps the value's state group to the PUBLISHED, STALE or UNPUBLISHED message key; a value
     * outside 0..19 throws.
     */
    private static MsgObject toMsgObject(int val)
    {
	MsgObject msgObj = null;

	switch (val)
	{
	    case PUBSTAR_VAL:
	    case PUBBANG_VAL:
	    case PUBQ_VAL:
	    case PUBMINUS_VAL:
	    {
		msgObj = toMsgObject(PublishedStatus2Msg.PUBLISHED);
	    }
	    break;

	    case STALESTARF_VAL:
	    case STALEBANGF_VAL:
	    case STALEQF_VAL:
	    case STALEMINUSF_VAL:

	    case STALESTARNF_VAL:
	    case STALEBANGNF_VAL:
	    case STALEQNF_VAL:
	    case STALEMINUSNF_VAL:
	    {
		msgObj = toMsgObject(PublishedStatus2Msg.STALE);
	    }
	    break;

	    case UPUBSTARF_VAL:
	    case UPUBBANGF_VAL:
	    case UPUBQF_VAL:
	    case UPUBMINUSF_VAL:

	    case UPUBSTARNF_VAL:
	    case UPUBBANGNF_VAL:
	    case UPUBQNF_VAL:
	    case UPUBMINUSNF_VAL:
	    {
		msgObj = toMsgObject(PublishedStatus2Msg.UNPUBLISHED);
	    }
	    break;

	    default:
	    {
		MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
		throw new VgnIllegalArgumentException(mo);
	    }
	}

	return msgObj;
    }

    /**
     * Builds a message object from PublishedStatus2Msg for one of its keys, with no arguments.
     */
    private static MsgObject toMsgObject(String key)
    {
	return PublishedStatus2Msg.getMsgObject(key);
    }

    /**
     * Lazily filled caches of the US-localized state texts, one per group, shared by all instances
     * and set by getState on first use.
     */
    private static String PUBLISHED_STR = null; 
    private static String STALE_STR = null;
    private static String UNPUBLISHED_STR = null;

    public String getState()
    {
	String state = null;

	switch (getValue())
	{
	    case PUBSTAR_VAL:
	    case PUBBANG_VAL:
	    case PUBQ_VAL:
	    case PUBMINUS_VAL:
	    {
		// Localizes once for each group and reuses the stored text on later calls; the text is
		// always US English, whatever locale the caller uses.
		if (PUBLISHED_STR == null) PUBLISHED_STR = toMsgObject(PublishedStatus2Msg.PUBLISHED).localize(Locale.US);
		state = PUBLISHED_STR;
	    }
	    break;

	    case STALESTARF_VAL:
	    case STALEBANGF_VAL:
	    case STALEQF_VAL:
	    case STALEMINUSF_VAL:

	    case STALESTARNF_VAL:
	    case STALEBANGNF_VAL:
	    case STALEQNF_VAL:
	    case STALEMINUSNF_VAL:
	    {
		if (STALE_STR == null) STALE_STR = toMsgObject(PublishedStatus2Msg.STALE).localize(Locale.US);
		state = STALE_STR;
	    }
	    break;

	    case UPUBSTARF_VAL:
	    case UPUBBANGF_VAL:
	    case UPUBQF_VAL:
	    case UPUBMINUSF_VAL:

	    case UPUBSTARNF_VAL:
	    case UPUBBANGNF_VAL:
	    case UPUBQNF_VAL:
	    case UPUBMINUSNF_VAL:
	    {
		if (UNPUBLISHED_STR == null) UNPUBLISHED_STR = toMsgObject(PublishedStatus2Msg.UNPUBLISHED).localize(Locale.US);
		state = UNPUBLISHED_STR;
	    }
	    break;

	    default:
	    {
		MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
		throw new VgnIllegalArgumentException(mo);
	    }
	}

	return state;
    }

}
