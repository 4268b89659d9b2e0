/*
 * Names the six properties a taxonomy category query can refer to, as shared constants with int
 * codes 0 to 5 and fixed strings. Lookup by code or string, the isXxx predicates and toString all
 * key on the code, so both switches and the if-chain must list the same six entries. The private
 * constructor makes the constants the only instances built here, and readResolve maps deserialized
 * copies back to them.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * @vgn.translatable
 */
public final class TaxonomyCategoryQueryProp extends EnumObject implements ITranslatableConst, ITaxonomyQueryProp
{

    public static final int ID_VAL = 0;
    public static final String ID_STR = "Id";
    public static final TaxonomyCategoryQueryProp ID = new TaxonomyCategoryQueryProp(ID_VAL);

    public static final int NAME_VAL = 1;
    public static final String NAME_STR = "Name";
    public static final TaxonomyCategoryQueryProp NAME = new TaxonomyCategoryQueryProp(NAME_VAL);

    public static final int PARENT_ID_VAL = 2;
    public static final String PARENT_ID_STR = "ParentId";
    public static final TaxonomyCategoryQueryProp PARENT_ID = new TaxonomyCategoryQueryProp(PARENT_ID_VAL);

    public static final int PATH_VAL = 3;
    public static final String PATH_STR = "Path";
    public static final TaxonomyCategoryQueryProp PATH = new TaxonomyCategoryQueryProp(PATH_VAL);
    
    public static final int TAXONOMY_ID_VAL = 4; 
    public static final String TAXONOMY_ID_STR = "TaxonomyId";
    public static final TaxonomyCategoryQueryProp TAXONOMY_ID = new TaxonomyCategoryQueryProp(TAXONOMY_ID_VAL);
    
    /**
     * ASSOC_OBJ_ID is the last entry, which is why MAX_VAL is 5. A new property needs the next
     * code, a higher MAX_VAL, and cases in both getInstance methods and in toString.
     */
    public static final int ASSOC_OBJ_ID_VAL = 5; 
    public static final String ASSOC_OBJ_ID_STR = "AssocObjId";
    public static final TaxonomyCategoryQueryProp ASSOC_OBJ_ID = new TaxonomyCategoryQueryProp(ASSOC_OBJ_ID_VAL);
    
    public static final int MIN_VAL = 0;
    public static final int MAX_VAL = 5;
    protected static final int VALUE_COUNT = MAX_VAL + 1;

    /**
     * Computes MAX_VAL - MIN_VAL + 1, that is 5 - 0 + 1 = 6, the same as VALUE_COUNT.
     */
    public static int getValueCount() { return MAX_VAL - MIN_VAL + 1; }

    private TaxonomyCategoryQueryProp(int val)
    {
        super(val);
    }

    /**
     * Swaps a deserialized copy for the shared constant with the same code; an unknown code
     * throws.
     */
    public Object readResolve() throws ObjectStreamException
    {
        return TaxonomyCategoryQueryProp.getInstance(getValue());
    }

    /**
     * Maps a code to its constant; for example, 3 gives PATH. A code of 6 or a negative code
     * throws VgnIllegalArgumentException with the value in its message.
     */
    public static TaxonomyCategoryQueryProp getInstance(int val) throws VgnIllegalArgumentException
    {
        switch (val)
        {
            case ID_VAL:
                return ID;
            case NAME_VAL:
                return NAME;
            case PARENT_ID_VAL:
                return PARENT_ID;
            case PATH_VAL :
            	return PATH;
            case TAXONOMY_ID_VAL :
            	return TAXONOMY_ID;
            case ASSOC_OBJ_ID_VAL :
            	return ASSOC_OBJ_ID;
        }
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
        throw new VgnIllegalArgumentException(mo);
    }

    /**
     * Exact, case-sensitive match: "ParentId" gives PARENT_ID, but "parentid" throws. Null matches
     * nothing and also throws.
     */
    public static TaxonomyCategoryQueryProp getInstance(String val)
    throws VgnIllegalArgumentException
    {
        if (ID_STR.equals(val))
            return ID;
        else if (NAME_STR.equals(val))
            return NAME;
        else if (PARENT_ID_STR.equals(val))
            return PARENT_ID;
        else if (PATH_STR.equals(val))
            return PATH;
        else if (TAXONOMY_ID_STR.equals(val))
            return TAXONOMY_ID;
        else if (ASSOC_OBJ_ID_STR.equals(val))
            return ASSOC_OBJ_ID;
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
        throw new VgnIllegalArgumentException(mo);
    }

    public boolean isId()
    {
        return (getValue() == ID_VAL);
    }

    public boolean isName()
    {
        return (getValue() == NAME_VAL);
    }

    public boolean isParentId()
    {
        return (getValue() == PARENT_ID_VAL);
    }

    public boolean isPath()
    {
        return (getValue() == PATH_VAL);
    }

    public boolean isTaxonomyId()
    {
        return (getValue() == TAXONOMY_ID_VAL);
    }

    public boolean isAssocObjId()
    {
        return (getValue() == ASSOC_OBJ_ID_VAL);
    }
    
    /**
     * The inverse of getInstance(String): getInstance(p.toString()) returns p for each of the six
     * constants.
     */
    @Override
    public String toString()
    {
        switch (getValue())
        {
            case ID_VAL:
                return ID_STR;
            case NAME_VAL:
                return NAME_STR;
            case PARENT_ID_VAL:
                return PARENT_ID_STR;
            case PATH_VAL :
                return PATH_STR;
            case TAXONOMY_ID_VAL :
                return TAXONOMY_ID_STR;
            case ASSOC_OBJ_ID_VAL :
                return ASSOC_OBJ_ID_STR;
        }
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
        throw new VgnIllegalArgumentException(mo);
    }
}
