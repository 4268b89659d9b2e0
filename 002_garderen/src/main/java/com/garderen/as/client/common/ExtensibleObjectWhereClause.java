/*
 * Builds query terms over managed-object attributes: each check call wraps the attribute name, an
 * operator and a value in a WhereTerm and appends it to the inherited termList, in call order and
 * with no deduplication. checkExtensibleAttribute is the same as checkAttribute, and clause
 * nesting and cloning are left to the superclass.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.IQueryOp;
import com.garderen.util.StringNoCaseQueryOp;
import com.garderen.util.StringQueryOp;

public class ExtensibleObjectWhereClause
  extends ManagedObjectWhereClause
  implements ITranslatableJavaBean, Cloneable
{
  public void addWhereClause(WhereClause clause)
    throws ApplicationException
  {
    super.addWhereClause(clause);
  }

  public void checkExtensibleAttribute(String name, IQueryOp op, Object val)
  {
	 checkAttribute( name, op, val );
  }
  
  public void checkAttribute(String name, IQueryOp op, Object val)
  {
    WhereTerm term = new WhereTerm(new ManagedObjectAttributeProp(name), op, val);
    termList.add(term);
  }
  
  /**
   * When caseSensitive is false, the operator's value is mapped to the matching
   * StringNoCaseQueryOp before the term is built; when it is true, the call falls through to the
   * three-argument form.
   */
  public void checkAttribute(String name, StringQueryOp op, Object val, boolean caseSensitive)
  {
	  if( caseSensitive == true )
	  {
		  checkAttribute( name, op, val );
	  } else {
	    StringNoCaseQueryOp newOp = StringNoCaseQueryOp.getInstance(op.getValue());
	    WhereTerm term = new WhereTerm(new ManagedObjectAttributeProp(name), newOp, val);
	    termList.add(term);  
	  }
  }

  public Object clone()
  {
	  Object obj = super.clone();

	  return obj;
  }
}
