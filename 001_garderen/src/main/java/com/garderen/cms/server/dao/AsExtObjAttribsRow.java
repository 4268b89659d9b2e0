/*
 * Holds one row of extended object attributes as typed values and tracks which of them have been
 * assigned since the last reset. Besides an internal key and a record id, the row has ten numbered
 * slots each of Double, Date, general string and GUID string values, and every value has a private
 * flag beside it. Each setter stores its argument and raises that flag; getters only read.
 * modified() reports whether any flag is raised and clean() lowers all of them without touching
 * the values, so a caller sets fields, asks which ones changed, writes them, then calls clean().
 * The static validate methods check a candidate string before it is set, because the setters check
 * nothing.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

/**
 * Each value follows the same four-part pattern: a private field, a boolean flag that starts
 * false, a setter that raises the flag, and a mod accessor that reads it. The object does no
 * synchronization, so a row shared between threads needs outside locking.
 */
public class AsExtObjAttribsRow
{

    /* mInternalKey */
    private String mInternalKey;
    /**
     * Starts false, so a new row reports its internal key as unmodified until setInternalKey runs,
     * even though the key itself is null at that point.
     */
    private boolean mModInternalKey = false;

    /**
     * Raises the flag on every call, including calls with null or with the value already held, so
     * setting a field to its current value still counts as a change.
     */
    public void setInternalKey(String x)
    {
        mInternalKey = x;
        mModInternalKey = true;
    }

    /**
     * Lets a caller pick out this one column among the changed ones; the flag stays true until
     * clean() runs, whatever values are set afterwards.
     */
    public boolean modInternalKey()
    {
        return mModInternalKey;
    }

    /**
     * Returns the stored reference without checking the flag, so an unset key and a key set to
     * null both read back as null.
     */
    public String getInternalKey()
    {
        return mInternalKey;
    }

    /**
     * Static and stateless, so it can check a value before any row exists; it passes false as the
     * second argument, while every other validator in this class passes true. Any failure comes
     * from AsciiString100Validator, and calling this method has no effect on the row's fields or
     * flags.
     */
    public static void validateInternalKey(String x)
    {
        AsciiString100Validator.validate(x, false);
    }

    /* mRecordId */
    private ObjectId mRecordId;
    /**
     * The record id is the only non-primitive object type besides Date, and it is the one value in
     * the row with no static validate method beside it.
     */
    private boolean mModRecordId = false;

    /**
     * Keeps the ObjectId reference it is given, so this row and the caller share the same
     * instance.
     */
    public void setRecordId(ObjectId x)
    {
        mRecordId = x;
        mModRecordId = true;
    }

    public boolean modRecordId()
    {
        return mModRecordId;
    }

    /**
     * Null both before any set and after setRecordId(null); only modRecordId() tells the two
     * apart.
     */
    public ObjectId getRecordId()
    {
        return mRecordId;
    }

    /* mDoubleVal01 */
    private Double mDoubleVal01;
    /**
     * Ten Double slots follow, numbered 01 to 10 and identical apart from their names. Using the
     * boxed type means a slot can hold null, which a primitive double could not.
     */
    private boolean mModDoubleVal01 = false;

    /**
     * Accepts null as well as any finite, infinite or NaN value, because nothing here range-checks
     * the number. The flag is raised in every case.
     */
    public void setDoubleVal01(Double x)
    {
        mDoubleVal01 = x;
        mModDoubleVal01 = true;
    }

    public boolean modDoubleVal01()
    {
        return mModDoubleVal01;
    }

    /**
     * Returns the boxed value, so unboxing it into a primitive double throws NullPointerException
     * when the slot was never set or was set to null.
     */
    public Double getDoubleVal01()
    {
        return mDoubleVal01;
    }

    /* mDoubleVal02 */
    private Double mDoubleVal02;
    private boolean mModDoubleVal02 = false;

    public void setDoubleVal02(Double x)
    {
        mDoubleVal02 = x;
        mModDoubleVal02 = true;
    }

    public boolean modDoubleVal02()
    {
        return mModDoubleVal02;
    }

    public Double getDoubleVal02()
    {
        return mDoubleVal02;
    }

    /* mDoubleVal03 */
    private Double mDoubleVal03;
    private boolean mModDoubleVal03 = false;

    public void setDoubleVal03(Double x)
    {
        mDoubleVal03 = x;
        mModDoubleVal03 = true;
    }

    public boolean modDoubleVal03()
    {
        return mModDoubleVal03;
    }

    public Double getDoubleVal03()
    {
        return mDoubleVal03;
    }

    /* mDoubleVal04 */
    private Double mDoubleVal04;
    private boolean mModDoubleVal04 = false;

    public void setDoubleVal04(Double x)
    {
        mDoubleVal04 = x;
        mModDoubleVal04 = true;
    }

    public boolean modDoubleVal04()
    {
        return mModDoubleVal04;
    }

    public Double getDoubleVal04()
    {
        return mDoubleVal04;
    }

    /* mDoubleVal05 */
    private Double mDoubleVal05;
    /**
     * Like every Double slot, this one has no validator, so any limits on stored numbers must be
     * enforced elsewhere.
     */
    private boolean mModDoubleVal05 = false;

    public void setDoubleVal05(Double x)
    {
        mDoubleVal05 = x;
        mModDoubleVal05 = true;
    }

    public boolean modDoubleVal05()
    {
        return mModDoubleVal05;
    }

    public Double getDoubleVal05()
    {
        return mDoubleVal05;
    }

    /* mDoubleVal06 */
    private Double mDoubleVal06;
    private boolean mModDoubleVal06 = false;

    public void setDoubleVal06(Double x)
    {
        mDoubleVal06 = x;
        mModDoubleVal06 = true;
    }

    public boolean modDoubleVal06()
    {
        return mModDoubleVal06;
    }

    public Double getDoubleVal06()
    {
        return mDoubleVal06;
    }

    /* mDoubleVal07 */
    private Double mDoubleVal07;
    private boolean mModDoubleVal07 = false;

    public void setDoubleVal07(Double x)
    {
        mDoubleVal07 = x;
        mModDoubleVal07 = true;
    }

    public boolean modDoubleVal07()
    {
        return mModDoubleVal07;
    }

    public Double getDoubleVal07()
    {
        return mDoubleVal07;
    }

    /* mDoubleVal08 */
    private Double mDoubleVal08;
    private boolean mModDoubleVal08 = false;

    public void setDoubleVal08(Double x)
    {
        mDoubleVal08 = x;
        mModDoubleVal08 = true;
    }

    public boolean modDoubleVal08()
    {
        return mModDoubleVal08;
    }

    public Double getDoubleVal08()
    {
        return mDoubleVal08;
    }

    /* mDoubleVal09 */
    private Double mDoubleVal09;
    private boolean mModDoubleVal09 = false;

    public void setDoubleVal09(Double x)
    {
        mDoubleVal09 = x;
        mModDoubleVal09 = true;
    }

    public boolean modDoubleVal09()
    {
        return mModDoubleVal09;
    }

    public Double getDoubleVal09()
    {
        return mDoubleVal09;
    }

    /* mDoubleVal10 */
    private Double mDoubleVal10;
    /**
     * Last Double slot; the modified() and clean() lists below must name its flag, as they must
     * for every flag.
     */
    private boolean mModDoubleVal10 = false;

    public void setDoubleVal10(Double x)
    {
        mDoubleVal10 = x;
        mModDoubleVal10 = true;
    }

    public boolean modDoubleVal10()
    {
        return mModDoubleVal10;
    }

    public Double getDoubleVal10()
    {
        return mDoubleVal10;
    }

    /* mDateVal01 */
    private Date mDateVal01;
    /**
     * Ten Date slots follow the same pattern as the Double slots, also with no validator.
     */
    private boolean mModDateVal01 = false;

    /**
     * Stores the Date reference as given, so a caller that later mutates that Date object changes
     * this row's value without raising the flag.
     */
    public void setDateVal01(Date x)
    {
        mDateVal01 = x;
        mModDateVal01 = true;
    }

    public boolean modDateVal01()
    {
        return mModDateVal01;
    }

    /**
     * Hands out the stored reference itself, so mutating the returned Date also changes the row
     * and leaves the flag unchanged.
     */
    public Date getDateVal01()
    {
        return mDateVal01;
    }

    /* mDateVal02 */
    private Date mDateVal02;
    private boolean mModDateVal02 = false;

    public void setDateVal02(Date x)
    {
        mDateVal02 = x;
        mModDateVal02 = true;
    }

    public boolean modDateVal02()
    {
        return mModDateVal02;
    }

    public Date getDateVal02()
    {
        return mDateVal02;
    }

    /* mDateVal03 */
    private Date mDateVal03;
    private boolean mModDateVal03 = false;

    public void setDateVal03(Date x)
    {
        mDateVal03 = x;
        mModDateVal03 = true;
    }

    public boolean modDateVal03()
    {
        return mModDateVal03;
    }

    public Date getDateVal03()
    {
        return mDateVal03;
    }

    /* mDateVal04 */
    private Date mDateVal04;
    private boolean mModDateVal04 = false;

    public void setDateVal04(Date x)
    {
        mDateVal04 = x;
        mModDateVal04 = true;
    }

    public boolean modDateVal04()
    {
        return mModDateVal04;
    }

    public Date getDateVal04()
    {
        return mDateVal04;
    }

    /* mDateVal05 */
    private Date mDateVal05;
    private boolean mModDateVal05 = false;

    /**
     * Slots 01 to 10 are separate fields rather than an array, so code that loops over them has to
     * name each accessor explicitly.
     */
    public void setDateVal05(Date x)
    {
        mDateVal05 = x;
        mModDateVal05 = true;
    }

    public boolean modDateVal05()
    {
        return mModDateVal05;
    }

    public Date getDateVal05()
    {
        return mDateVal05;
    }

    /* mDateVal06 */
    private Date mDateVal06;
    private boolean mModDateVal06 = false;

    public void setDateVal06(Date x)
    {
        mDateVal06 = x;
        mModDateVal06 = true;
    }

    public boolean modDateVal06()
    {
        return mModDateVal06;
    }

    public Date getDateVal06()
    {
        return mDateVal06;
    }

    /* mDateVal07 */
    private Date mDateVal07;
    private boolean mModDateVal07 = false;

    public void setDateVal07(Date x)
    {
        mDateVal07 = x;
        mModDateVal07 = true;
    }

    public boolean modDateVal07()
    {
        return mModDateVal07;
    }

    public Date getDateVal07()
    {
        return mDateVal07;
    }

    /* mDateVal08 */
    private Date mDateVal08;
    private boolean mModDateVal08 = false;

    public void setDateVal08(Date x)
    {
        mDateVal08 = x;
        mModDateVal08 = true;
    }

    public boolean modDateVal08()
    {
        return mModDateVal08;
    }

    public Date getDateVal08()
    {
        return mDateVal08;
    }

    /* mDateVal09 */
    private Date mDateVal09;
    private boolean mModDateVal09 = false;

    public void setDateVal09(Date x)
    {
        mDateVal09 = x;
        mModDateVal09 = true;
    }

    public boolean modDateVal09()
    {
        return mModDateVal09;
    }

    public Date getDateVal09()
    {
        return mDateVal09;
    }

    /* mDateVal10 */
    private Date mDateVal10;
    /**
     * Last Date slot; its flag is included in the modified() and clean() lists.
     */
    private boolean mModDateVal10 = false;

    public void setDateVal10(Date x)
    {
        mDateVal10 = x;
        mModDateVal10 = true;
    }

    public boolean modDateVal10()
    {
        return mModDateVal10;
    }

    public Date getDateVal10()
    {
        return mDateVal10;
    }

    /* mStringVal01 */
    private String mStringVal01;
    /**
     * Ten general string slots follow; unlike the numeric and date slots, each one has a static
     * validate method.
     */
    private boolean mModStringVal01 = false;

    /**
     * Performs no length or character check; a caller that needs one must call validateStringVal01
     * first.
     */
    public void setStringVal01(String x)
    {
        mStringVal01 = x;
        mModStringVal01 = true;
    }

    public boolean modStringVal01()
    {
        return mModStringVal01;
    }

    public String getStringVal01()
    {
        return mStringVal01;
    }

    /**
     * Passes true as the second argument, unlike validateInternalKey. Every string slot uses the
     * same AsciiString255Validator call.
     */
    public static void validateStringVal01(String x)
    {
        AsciiString255Validator.validate(x, true);
    }

    /* mStringVal02 */
    private String mStringVal02;
    private boolean mModStringVal02 = false;

    public void setStringVal02(String x)
    {
        mStringVal02 = x;
        mModStringVal02 = true;
    }

    public boolean modStringVal02()
    {
        return mModStringVal02;
    }

    public String getStringVal02()
    {
        return mStringVal02;
    }

    public static void validateStringVal02(String x)
    {
        AsciiString255Validator.validate(x, true);
    }

    /* mStringVal03 */
    private String mStringVal03;
    private boolean mModStringVal03 = false;

    public void setStringVal03(String x)
    {
        mStringVal03 = x;
        mModStringVal03 = true;
    }

    public boolean modStringVal03()
    {
        return mModStringVal03;
    }

    public String getStringVal03()
    {
        return mStringVal03;
    }

    public static void validateStringVal03(String x)
    {
        AsciiString255Validator.validate(x, true);
    }

    /* mStringVal04 */
    private String mStringVal04;
    private boolean mModStringVal04 = false;

    public void setStringVal04(String x)
    {
        mStringVal04 = x;
        mModStringVal04 = true;
    }

    public boolean modStringVal04()
    {
        return mModStringVal04;
    }

    public String getStringVal04()
    {
        return mStringVal04;
    }

    public static void validateStringVal04(String x)
    {
        AsciiString255Validator.validate(x, true);
    }

    /* mStringVal05 */
    private String mStringVal05;
    private boolean mModStringVal05 = false;

    /**
     * Same pattern as slot 01: the setter raises the flag, and validation is a separate static
     * call.
     */
    public void setStringVal05(String x)
    {
        mStringVal05 = x;
        mModStringVal05 = true;
    }

    public boolean modStringVal05()
    {
        return mModStringVal05;
    }

    public String getStringVal05()
    {
        return mStringVal05;
    }

    public static void validateStringVal05(String x)
    {
        AsciiString255Validator.validate(x, true);
    }

    /* mStringVal06 */
    private String mStringVal06;
    private boolean mModStringVal06 = false;

    public void setStringVal06(String x)
    {
        mStringVal06 = x;
        mModStringVal06 = true;
    }

    public boolean modStringVal06()
    {
        return mModStringVal06;
    }

    public String getStringVal06()
    {
        return mStringVal06;
    }

    public static void validateStringVal06(String x)
    {
        // All ten string validators are identical, so changing the rule for one slot means editing
        // that slot's method alone.
        AsciiString255Validator.validate(x, true);
    }

    /* mStringVal07 */
    private String mStringVal07;
    private boolean mModStringVal07 = false;

    public void setStringVal07(String x)
    {
        mStringVal07 = x;
        mModStringVal07 = true;
    }

    public boolean modStringVal07()
    {
        return mModStringVal07;
    }

    public String getStringVal07()
    {
        return mStringVal07;
    }

    public static void validateStringVal07(String x)
    {
        AsciiString255Validator.validate(x, true);
    }

    /* mStringVal08 */
    private String mStringVal08;
    private boolean mModStringVal08 = false;

    public void setStringVal08(String x)
    {
        mStringVal08 = x;
        mModStringVal08 = true;
    }

    public boolean modStringVal08()
    {
        return mModStringVal08;
    }

    public String getStringVal08()
    {
        return mStringVal08;
    }

    public static void validateStringVal08(String x)
    {
        AsciiString255Validator.validate(x, true);
    }

    /* mStringVal09 */
    private String mStringVal09;
    private boolean mModStringVal09 = false;

    public void setStringVal09(String x)
    {
        mStringVal09 = x;
        mModStringVal09 = true;
    }

    public boolean modStringVal09()
    {
        return mModStringVal09;
    }

    public String getStringVal09()
    {
        return mStringVal09;
    }

    public static void validateStringVal09(String x)
    {
        AsciiString255Validator.validate(x, true);
    }

    /* mStringVal10 */
    private String mStringVal10;
    private boolean mModStringVal10 = false;

    public void setStringVal10(String x)
    {
        mStringVal10 = x;
        mModStringVal10 = true;
    }

    public boolean modStringVal10()
    {
        return mModStringVal10;
    }

    public String getStringVal10()
    {
        return mStringVal10;
    }

    public static void validateStringVal10(String x)
    {
        AsciiString255Validator.validate(x, true);
    }

    /* mGuidVal01 */
    private String mGuidVal01;
    private boolean mModGuidVal01 = false;

    /**
     * Like the other string setters, stores the value unchecked and raises the flag.
     */
    public void setGuidVal01(String x)
    {
        mGuidVal01 = x;
        mModGuidVal01 = true;
    }

    public boolean modGuidVal01()
    {
        return mModGuidVal01;
    }

    public String getGuidVal01()
    {
        return mGuidVal01;
    }

    /**
     * Uses the same AsciiString255Validator call with true as the general string slots, so the
     * only check on these values is the one that validator makes.
     */
    public static void validateGuidVal01(String x)
    {
        AsciiString255Validator.validate(x, true);
    }

    /* mGuidVal02 */
    private String mGuidVal02;
    private boolean mModGuidVal02 = false;

    public void setGuidVal02(String x)
    {
        mGuidVal02 = x;
        mModGuidVal02 = true;
    }

    public boolean modGuidVal02()
    {
        return mModGuidVal02;
    }

    public String getGuidVal02()
    {
        return mGuidVal02;
    }

    public static void validateGuidVal02(String x)
    {
        AsciiString255Validator.validate(x, true);
    }

    /* mGuidVal03 */
    private String mGuidVal03;
    private boolean mModGuidVal03 = false;

    public void setGuidVal03(String x)
    {
        mGuidVal03 = x;
        mModGuidVal03 = true;
    }

    public boolean modGuidVal03()
    {
        return mModGuidVal03;
    }

    public String getGuidVal03()
    {
        return mGuidVal03;
    }

    public static void validateGuidVal03(String x)
    {
        AsciiString255Validator.validate(x, true);
    }

    /* mGuidVal04 */
    private String mGuidVal04;
    private boolean mModGuidVal04 = false;

    public void setGuidVal04(String x)
    {
        mGuidVal04 = x;
        mModGuidVal04 = true;
    }

    public boolean modGuidVal04()
    {
        return mModGuidVal04;
    }

    public String getGuidVal04()
    {
        return mGuidVal04;
    }

    public static void validateGuidVal04(String x)
    {
        AsciiString255Validator.validate(x, true);
    }

    /* mGuidVal05 */
    private String mGuidVal05;
    private boolean mModGuidVal05 = false;

    /**
     * Same pattern as the other GUID slots; the validator call is identical for all ten.
     */
    public void setGuidVal05(String x)
    {
        mGuidVal05 = x;
        mModGuidVal05 = true;
    }

    public boolean modGuidVal05()
    {
        return mModGuidVal05;
    }

    public String getGuidVal05()
    {
        return mGuidVal05;
    }

    public static void validateGuidVal05(String x)
    {
        AsciiString255Validator.validate(x, true);
    }

    /* mGuidVal06 */
    private String mGuidVal06;
    private boolean mModGuidVal06 = false;

    public void setGuidVal06(String x)
    {
        mGuidVal06 = x;
        mModGuidVal06 = true;
    }

    public boolean modGuidVal06()
    {
        return mModGuidVal06;
    }

    public String getGuidVal06()
    {
        return mGuidVal06;
    }

    public static void validateGuidVal06(String x)
    {
        AsciiString255Validator.validate(x, true);
    }

    /* mGuidVal07 */
    private String mGuidVal07;
    private boolean mModGuidVal07 = false;

    public void setGuidVal07(String x)
    {
        mGuidVal07 = x;
        mModGuidVal07 = true;
    }

    public boolean modGuidVal07()
    {
        return mModGuidVal07;
    }

    public String getGuidVal07()
    {
        return mGuidVal07;
    }

    public static void validateGuidVal07(String x)
    {
        AsciiString255Validator.validate(x, true);
    }

    /* mGuidVal08 */
    private String mGuidVal08;
    private boolean mModGuidVal08 = false;

    public void setGuidVal08(String x)
    {
        mGuidVal08 = x;
        mModGuidVal08 = true;
    }

    public boolean modGuidVal08()
    {
        return mModGuidVal08;
    }

    public String getGuidVal08()
    {
        return mGuidVal08;
    }

    public static void validateGuidVal08(String x)
    {
        AsciiString255Validator.validate(x, true);
    }

    /* mGuidVal09 */
    private String mGuidVal09;
    private boolean mModGuidVal09 = false;

    public void setGuidVal09(String x)
    {
        mGuidVal09 = x;
        mModGuidVal09 = true;
    }

    public boolean modGuidVal09()
    {
        return mModGuidVal09;
    }

    public String getGuidVal09()
    {
        return mGuidVal09;
    }

    public static void validateGuidVal09(String x)
    {
        AsciiString255Validator.validate(x, true);
    }

    /* mGuidVal10 */
    private String mGuidVal10;
    /**
     * Last GUID slot and the last of the 42 values; its flag closes the modified() and clean()
     * lists.
     */
    private boolean mModGuidVal10 = false;

    public void setGuidVal10(String x)
    {
        mGuidVal10 = x;
        mModGuidVal10 = true;
    }

    public boolean modGuidVal10()
    {
        return mModGuidVal10;
    }

    public String getGuidVal10()
    {
        return mGuidVal10;
    }

    public static void validateGuidVal10(String x)
    {
        AsciiString255Validator.validate(x, true);
    }

    /**
     * Reports whether at least one of the 42 flags is raised. For example, after
     * setStringVal03("a") on a new row it returns true, and after a following clean() it returns
     * false even though getStringVal03() still returns "a".
     */
    public boolean modified()
    {
        boolean result = false;

        // The || chain stops at the first raised flag. A value added to the row must have its flag
        // listed here, or setting only that value would leave modified() false.
        if (
            (mModInternalKey) ||
            (mModRecordId) ||
            (mModDoubleVal01) ||
            (mModDoubleVal02) ||
            (mModDoubleVal03) ||
            (mModDoubleVal04) ||
            (mModDoubleVal05) ||
            (mModDoubleVal06) ||
            (mModDoubleVal07) ||
            (mModDoubleVal08) ||
            (mModDoubleVal09) ||
            (mModDoubleVal10) ||
            (mModDateVal01) ||
            (mModDateVal02) ||
            (mModDateVal03) ||
            (mModDateVal04) ||
            (mModDateVal05) ||
            (mModDateVal06) ||
            (mModDateVal07) ||
            (mModDateVal08) ||
            (mModDateVal09) ||
            (mModDateVal10) ||
            (mModStringVal01) ||
            (mModStringVal02) ||
            (mModStringVal03) ||
            (mModStringVal04) ||
            (mModStringVal05) ||
            (mModStringVal06) ||
            (mModStringVal07) ||
            (mModStringVal08) ||
            (mModStringVal09) ||
            (mModStringVal10) ||
            (mModGuidVal01) ||
            (mModGuidVal02) ||
            (mModGuidVal03) ||
            (mModGuidVal04) ||
            (mModGuidVal05) ||
            (mModGuidVal06) ||
            (mModGuidVal07) ||
            (mModGuidVal08) ||
            (mModGuidVal09) ||
            (mModGuidVal10)
            )
        {
            // The result starts false and is set only here, so a row where no setter has run since
            // construction or since the last clean() reports unmodified.
            result = true;
        }
        return result;
    }

    /**
     * Lowers every flag while leaving every value as it is, so the row goes on holding what was
     * set. Later setter calls raise individual flags again. Calling clean() on a row that is
     * already clean changes nothing.
     */
    public void clean()
    {


        // The resets run one flag at a time; a flag left out of this list would stay raised after
        // clean() and keep modified() true.
        mModInternalKey = false;

        mModRecordId = false;

        mModDoubleVal01 = false;

        mModDoubleVal02 = false;

        mModDoubleVal03 = false;

        mModDoubleVal04 = false;

        mModDoubleVal05 = false;

        mModDoubleVal06 = false;

        mModDoubleVal07 = false;

        mModDoubleVal08 = false;

        mModDoubleVal09 = false;

        mModDoubleVal10 = false;

        mModDateVal01 = false;

        mModDateVal02 = false;

        mModDateVal03 = false;

        mModDateVal04 = false;

        mModDateVal05 = false;

        mModDateVal06 = false;

        mModDateVal07 = false;

        mModDateVal08 = false;

        mModDateVal09 = false;

        mModDateVal10 = false;

        mModStringVal01 = false;

        mModStringVal02 = false;

        mModStringVal03 = false;

        mModStringVal04 = false;

        mModStringVal05 = false;

        mModStringVal06 = false;

        mModStringVal07 = false;

        mModStringVal08 = false;

        mModStringVal09 = false;

        mModStringVal10 = false;

        mModGuidVal01 = false;

        mModGuidVal02 = false;

        mModGuidVal03 = false;

        mModGuidVal04 = false;

        mModGuidVal05 = false;

        mModGuidVal06 = false;

        mModGuidVal07 = false;

        mModGuidVal08 = false;

        mModGuidVal09 = false;

        // Last reset; after it every mod accessor and modified() return false until a setter runs
        // again.
        mModGuidVal10 = false;

    }

}
