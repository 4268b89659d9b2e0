package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.StringNoCaseQueryOp;
import com.garderen.util.StringQueryOp;

/**
 * Class representing a WHERE clause for content type <code>AsLocale</code>.
 * 
 */
public class AsLocaleWhereClause extends ExtensibleObjectWhereClause implements ITranslatableJavaBean
{

   /**
    * Default constructor.
    */
   public AsLocaleWhereClause()
   {
      super();
   }

   /**
    * Adds a <code>WhereClause</code> to this one.
    * 
    * @param clause
    *            The clause to add.
    * @throws ApplicationException
    *             Thrown if an error occurs.
    */
   @Override
   public void addWhereClause(WhereClause clause) throws ApplicationException
   {
      super.addWhereClause(clause);
   }

   //-------------------------------------------------------------------------
   // Where Term accessors
   //-------------------------------------------------------------------------

   /**
    * <code>WhereTerm</code> accessor for attribute LocaleId.
    * 
    * @param op
    *            The query operator.
    * @param val
    *            The value to include in the query.
    */
   public void checkLocaleId(StringQueryOp op, String val)
   {
      // Each check call adds one more term to termList. Calling it twice adds two terms for the
      // same property.
      termList.add(new WhereTerm(AsLocaleProp.LOCALE_ID, op, val));
   }

   /**
    * <code>WhereTerm</code> accessor for attribute LocaleId.
    * 
    * @param op
    *            The query operator.
    * @param val
    *            The value to include in the query.
    * @param caseSensitive
    *            Determines whether string comparisons are case sensitive.
    */
   public void checkLocaleId(StringQueryOp op, String val, boolean caseSensitive)
   {
      // The no-case operator is found through op's numeric value, so each StringQueryOp value must
      // have a StringNoCaseQueryOp with the same value. A null op fails only in the else branch.
      if (caseSensitive)
      {
         checkLocaleId(op, val);
      }
      else
      {
         StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
         termList.add(new WhereTerm(AsLocaleProp.LOCALE_ID, noCaseOp, val));
      }
   }

   /**
    * <code>WhereTerm</code> accessor for attribute Language.
    * 
    * @param op
    *            The query operator.
    * @param val
    *            The value to include in the query.
    */
   public void checkLanguage(StringQueryOp op, String val)
   {
      // The query value is normalized the same way AsLocaleData.setLanguage normalizes stored
      // values, so both sides use one form.
      val = AsLocale.normalizeLanguageCode(val);
      termList.add(new WhereTerm(AsLocaleProp.LANGUAGE, op, val));
   }

   /**
    * <code>WhereTerm</code> accessor for attribute Language.
    * 
    * @param op
    *            The query operator.
    * @param val
    *            The value to include in the query.
    * @param caseSensitive
    *            Determines whether string comparisons are case sensitive.
    */
   public void checkLanguage(StringQueryOp op, String val, boolean caseSensitive)
   {
      // Normalization happens before the branch. The case-sensitive path then normalizes the
      // already normalized value a second time inside checkLanguage.
      val = AsLocale.normalizeLanguageCode(val);
      
      if (caseSensitive)
      {
         checkLanguage(op, val);
      }
      else
      {
         StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
         termList.add(new WhereTerm(AsLocaleProp.LANGUAGE, noCaseOp, val));
      }
   }

   /**
    * <code>WhereTerm</code> accessor for attribute Country.
    * 
    * @param op
    *            The query operator.
    * @param val
    *            The value to include in the query.
    */
   public void checkCountry(StringQueryOp op, String val)
   {
      // Unlike setCountry, the value is neither trimmed nor turned into null, so a padded value is
      // queried as given.
      termList.add(new WhereTerm(AsLocaleProp.COUNTRY, op, val));
   }

   /**
    * <code>WhereTerm</code> accessor for attribute Country.
    * 
    * @param op
    *            The query operator.
    * @param val
    *            The value to include in the query.
    * @param caseSensitive
    *            Determines whether string comparisons are case sensitive.
    */
   public void checkCountry(StringQueryOp op, String val, boolean caseSensitive)
   {
      if (caseSensitive)
      {
         checkCountry(op, val);
      }
      else
      {
         StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
         termList.add(new WhereTerm(AsLocaleProp.COUNTRY, noCaseOp, val));
      }
   }

   /**
    * <code>WhereTerm</code> accessor for attribute Variant.
    * 
    * @param op
    *            The query operator.
    * @param val
    *            The value to include in the query.
    */
   public void checkVariant(StringQueryOp op, String val)
   {
      termList.add(new WhereTerm(AsLocaleProp.VARIANT, op, val));
   }

   /**
    * <code>WhereTerm</code> accessor for attribute Variant.
    * 
    * @param op
    *            The query operator.
    * @param val
    *            The value to include in the query.
    * @param caseSensitive
    *            Determines whether string comparisons are case sensitive.
    */
   public void checkVariant(StringQueryOp op, String val, boolean caseSensitive)
   {
      if (caseSensitive)
      {
         checkVariant(op, val);
      }
      else
      {
         StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
         termList.add(new WhereTerm(AsLocaleProp.VARIANT, noCaseOp, val));
      }
   }

   /**
    * <code>WhereTerm</code> accessor for attribute FlagPathTiny.
    * 
    * @param op
    *            The query operator.
    * @param val
    *            The value to include in the query.
    */
   public void checkFlagPathTiny(StringQueryOp op, String val)
   {
      termList.add(new WhereTerm(AsLocaleProp.FLAG_PATH_TINY, op, val));
   }

   /**
    * <code>WhereTerm</code> accessor for attribute FlagPathTiny.
    * 
    * @param op
    *            The query operator.
    * @param val
    *            The value to include in the query.
    * @param caseSensitive
    *            Determines whether string comparisons are case sensitive.
    */
   public void checkFlagPathTiny(StringQueryOp op, String val, boolean caseSensitive)
   {
      if (caseSensitive)
      {
         checkFlagPathTiny(op, val);
      }
      else
      {
         StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
         termList.add(new WhereTerm(AsLocaleProp.FLAG_PATH_TINY, noCaseOp, val));
      }
   }

   /**
    * <code>WhereTerm</code> accessor for attribute FlagPathSmall.
    * 
    * @param op
    *            The query operator.
    * @param val
    *            The value to include in the query.
    */
   public void checkFlagPathSmall(StringQueryOp op, String val)
   {
      termList.add(new WhereTerm(AsLocaleProp.FLAG_PATH_SMALL, op, val));
   }

   /**
    * <code>WhereTerm</code> accessor for attribute FlagPathSmall.
    * 
    * @param op
    *            The query operator.
    * @param val
    *            The value to include in the query.
    * @param caseSensitive
    *            Determines whether string comparisons are case sensitive.
    */
   public void checkFlagPathSmall(StringQueryOp op, String val, boolean caseSensitive)
   {
      if (caseSensitive)
      {
         checkFlagPathSmall(op, val);
      }
      else
      {
         StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
         termList.add(new WhereTerm(AsLocaleProp.FLAG_PATH_SMALL, noCaseOp, val));
      }
   }

   /**
    * <code>WhereTerm</code> accessor for attribute Active.
    * 
    * @param op
    *            The query operator.
    * @param val
    *            The value to include in the query.
    */
   public void checkActive(NumberQueryOp op, boolean val)
   {
      // Active is queried as the string "T" for true or "F" for false. That is why the number
      // operator is converted to a string operator first.
      termList.add(new WhereTerm(AsLocaleProp.ACTIVE, numberToStringQueryOp(op), val ? "T" : "F"));
   }

   /**
    * Returns a copy of this WhereClause.
    * 
    * @return The cloned object
    */
   @Override
   public Object clone()
   {
      return super.clone();
   }

}
