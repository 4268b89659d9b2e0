package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.translate.ITranslatableJavaBean;

 /**
  * Content instance query objects are used to retrieve
  * instances of content items according to user-specified criteria.
 */
public class ContentInstanceDBQuery extends ExtensibleObjectDBQuery
  implements ITranslatableJavaBean, Cloneable
{
   /** 
    * the type of object to query
   */
   private ContentTypeRef mContentTypeRef;

   /**
   * Constructs a query object.
   * param contentTypeRef - the type of object to query
   */
   public ContentInstanceDBQuery (ContentTypeRef contentTypeRef)
   {
      super();
      mContentTypeRef = contentTypeRef;
   }

   /**
    * Returns the query type of this query instance.
    *
    * @return - the query type
    */
   public Query.QueryType getQueryType()
   {
      return Query.QueryType.ContentInstance;
   }

   /**
    * Return the where clause class (inherited type)
    */
   public Class getWhereClauseClass()
   {
      // Returns the same class that createWhereClause instantiates.
      return ContentInstanceWhereClause.class;
   }

   /**
    * Returns a new where clause, which holds the search criteria.
    * If you call this method twice on the same object, two distinct
    * where clauses will be returned.
    *
    * @return - a <code>ContentInstanceWhereClause</code> object which provides
    * methods to set or unset criteria of the query.
    */
   public ContentInstanceWhereClause createWhereClause()
   {
      return new ContentInstanceWhereClause();
   }

   /**
   * Sets the where clause of this query.
   */
   public void setWhereClause(WhereClause clause)
         throws ApplicationException
   {
      super.setWhereClause(clause);
   }

   /**
    *  adds the given where clause
    *
    * param clause
    */
   public void addWhereClause(WhereClause clause)
         throws ApplicationException
   {
      super.addWhereClause(clause);
   }

   /**
    * Sort by a UserAttribute
    *
    * param attrName
    */
   public void addOrderByUserAttribute( String attrName )
   {
      // User attributes are sorted through the generic attribute sort, with no extra handling.
      addOrderByAttribute( attrName);
   }

   /**
    * Sort by a UserAttribute
    *
    * param attrName
    * param ascending
    */
   public void addOrderByUserAttribute( String attrName,
                                               boolean ascending )
   {
      addOrderByAttribute(attrName, ascending);
   }
   

   /**
    * Return a reference to the content type being queried.
    */
   public ObjectTypeRef getObjectTypeRef ()
   {
      // May return null. addReturnsAttribute handles that case.
      return mContentTypeRef;
   }

   /**
    * Adds a user attribute name to the attributes returned by this query.
    * @see #addReturnsAttribute(String)
    */
   public void addReturnsUserAttribute( String attrName )
   {
      addReturnsAttribute(attrName);
   }

   /**
    * Requests the channels of the returned objects by setting the
    * {@link RequestParameters.DataReturnMode#FULL RequestParameters.FULL}
    * system data return mode.
    */
   public void addReturnsChannels()
   {
      // Channels and classifications both need the FULL system data mode. Neither adds anything
      // more specific.
      adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.FULL);
   }

   /**
    * Requests the taxonomy categories of the returned objects by setting the
    * {@link RequestParameters.DataReturnMode#FULL RequestParameters.FULL}
    * system data return mode.
    */
   public void addReturnsClassifications()
   {
      adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.FULL);
   }   

   /**
    * Uses the BASE user data return mode when the attribute is defined in the
    * top relation of the content type, FULL otherwise.
    * param attrName 
    */
   public void addReturnsAttribute (String attrName)
   {
      // BASE is chosen only when every step resolves: a type reference, its content type, a top
      // relation and the attribute in that relation. A null at any step, or an
      // ApplicationException while looking up, falls back to FULL, which returns more data rather
      // than possibly missing the attribute.
      try
      {
         ObjectTypeRef otr = getObjectTypeRef();
         if (otr == null)
            adjustUserDataReturnModeForAddReturns(RequestParameters.DataReturnMode.FULL);
         else
         {
            ContentType ct = (ContentType)otr.getObjectType();
            if (ct == null)
               adjustUserDataReturnModeForAddReturns(RequestParameters.DataReturnMode.FULL);
            else
            {
               RelationData rd = ct.getData().getTopRelation();
               if (rd == null)
                  adjustUserDataReturnModeForAddReturns(RequestParameters.DataReturnMode.FULL);
               else
               {
                  AttributeDefinitionData add = rd.getAttributeDefinition(attrName);
                  if (add == null)
                     adjustUserDataReturnModeForAddReturns(RequestParameters.DataReturnMode.FULL);
                  else
                     adjustUserDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
               }
            }
         }

      }
      catch (ApplicationException e)
      {
         adjustUserDataReturnModeForAddReturns(RequestParameters.DataReturnMode.FULL);
      }
   }   

   /**
   * Make a copy of the object with the same data
   */
   public Object clone()
   {
      // The copy shares the same content type reference with this query.
      ContentInstanceDBQuery obj = (ContentInstanceDBQuery)super.clone();
      obj.mContentTypeRef = mContentTypeRef;
      return obj;
   }

}
