/*
 * Defines three shared constants for association query properties, each holding an int code and a
 * string code. getInstance maps either code back to its constant and throws
 * VgnIllegalArgumentException, built from message "42" with the rejected value, for anything
 * unknown. readResolve makes deserialized copies resolve to the same constants, so identity checks
 * and the is-predicates keep working.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class AssocQueryProp extends EnumObject
                                 implements ITaxonomyQueryProp, ITranslatableConst
{
    public static final int CMS_OBJECT_ID_VAL = 0;
    public static final String CMS_OBJECT_ID_STR = "CmsObjectId";
    public static final AssocQueryProp CMS_OBJECT_ID =
        new AssocQueryProp(CMS_OBJECT_ID_VAL);

    public static final int CATEGORY_ID_VAL = 1;
    public static final String CATEGORY_ID_STR = "CategoryId";
    public static final AssocQueryProp CATEGORY_ID =
        new AssocQueryProp(CATEGORY_ID_VAL);

    public static final int LABEL_VAL = 2;
    public static final String LABEL_STR = "Label";
    public static final AssocQueryProp LABEL =
        new AssocQueryProp(LABEL_VAL);

    public static final int MIN_VAL = CMS_OBJECT_ID_VAL;
    public static final int MAX_VAL = LABEL_VAL;
    /**
     * Relies on the codes being contiguous from MIN_VAL to MAX_VAL: 2 - 0 + 1 = 3. A new constant
     * needs MAX_VAL moved along with it.
     */
    protected static final int VALUE_COUNT = (MAX_VAL - MIN_VAL) + 1;

    public static int getValueCount()
    {
        return VALUE_COUNT;
    }

    /**
     * Private, so the three public constants are the only instances.
     */
    private AssocQueryProp(int val)
    {
        super(val);
    }

    /**
     * Gets called during deserialization in order to resolve the object to the
     * matching shared constant.
     */
    public Object readResolve()
        throws ObjectStreamException
    {
        // Looks the constant up again by its int code. A stream holding an unknown code therefore
        // fails with VgnIllegalArgumentException.
        return getInstance(getValue());
    }

    /**
     * For example, 1 returns CATEGORY_ID, while 3 or -1 reaches the default branch and throws.
     */
    public static AssocQueryProp getInstance(int val)
        throws VgnIllegalArgumentException
    {
        switch (val)
        {
            case CMS_OBJECT_ID_VAL:
                return CMS_OBJECT_ID;
            case CATEGORY_ID_VAL:
                return CATEGORY_ID;
            case LABEL_VAL:
                return LABEL;
            default:
            {
                MsgObject mo = VgnUtilMsg.getMsgObject("42",
                                                       String.valueOf(val));
                throw new VgnIllegalArgumentException(mo);
            }
        }
    }

    /**
     * The match is exact and case-sensitive. "label" or null matches nothing and throws, and a
     * null argument is reported as the text "null".
     */
    public static AssocQueryProp getInstance(String val)
        throws VgnIllegalArgumentException
    {
        if (CMS_OBJECT_ID_STR.equals(val))
        {
            return CMS_OBJECT_ID;
        }
        else if (CATEGORY_ID_STR.equals(val))
        {
            return CATEGORY_ID;
        }
        else if (LABEL_STR.equals(val))
        {
            return LABEL;
        }

        MsgObject mo = VgnUtilMsg.getMsgObject("42",
                                               String.valueOf(val));
        throw new VgnIllegalArgumentException(mo);
    }

    /**
     * The predicates compare int codes, so they do not depend on object identity.
     */
    public boolean isCmsObjectId()
    {
        return getValue() == CMS_OBJECT_ID_VAL;
    }

    public boolean isCategoryId()
    {
        return getValue() == CATEGORY_ID_VAL;
    }

    public boolean isLabel()
    {
        return getValue() == LABEL_VAL;
    }

    /**
     * Returns the same strings that getInstance(String) accepts, so the two methods convert back
     * and forth.
     */
    public String toString()
    {
        switch (getValue())
        {
            case CMS_OBJECT_ID_VAL:
                return CMS_OBJECT_ID_STR;
            case CATEGORY_ID_VAL:
                return CATEGORY_ID_STR;
            case LABEL_VAL:
                return LABEL_STR;
            default:
            {
                MsgObject mo = VgnUtilMsg.getMsgObject("42",
                                                       String.valueOf(getValue()));
                throw new VgnIllegalArgumentException(mo);
            }
        }
    }
}
