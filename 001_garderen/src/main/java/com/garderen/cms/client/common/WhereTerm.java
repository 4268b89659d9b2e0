package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.IObjectProp;
import com.garderen.util.IQueryOp;

import java.io.Serializable;

/**
 * <p>A where term is an instance of the class WhereTerm. A where term is
 * represented by a object property such as lastModifiedDate
 * relational operator give by its IQueryOp and the value
 * that the property should be compared against.</p>
 *
 * @see com.garderen.cms.client.common.WhereClause
 */
public final class WhereTerm implements Serializable, ITranslatableJavaBean
{
   /**
    * Fields are not checked. A term built with the no-argument constructor has null prop, op and
    * value until they are set.
    */
   private IObjectProp _prop;
   private IQueryOp _op;
   private Object _value;

   /**
    * Constructs a WhereTerm with the specified property, relational
    * operator and value.
    */
   public WhereTerm(IObjectProp prop,
                    IQueryOp op,
                    Object value)
   {
      // References are stored as given, so a mutable value changed later also changes this term.
      // One term may sit in several lists, and a setter then changes it in each.
      _prop = prop;
      _op = op;
      _value = value;
   }

   /**
    * Returns the property.
    */
   public final IObjectProp getProp()
   {
      return _prop;
   }

   /**
    * Sets the property associated with this term.
   */
   public final void setProp(IObjectProp prop)
   {
      _prop = prop;
   }

   /**
    * Gets the relational operator.
    */
   public final IQueryOp getOp()
   {
      return _op;
   }

   /**
    * Sets the relational operator.
   */
   public final void setOp(IQueryOp op)
   {
      _op = op;
   }

   /**
    * Gets the object to compare the property.
    */
   public final Object getValue()
   {
      return _value;
   }

   /**
    * Sets the object to compare the property.
    */
   public final void setValue(Object value)
   {
      _value = value;
   }

   /**
    * Constructs a new WhereTerm with blank fields.
    */
   public WhereTerm() { };
}
