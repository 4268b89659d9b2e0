package com.garderen.cms.client.common;

import com.garderen.authz.client.AccessControlList;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.DateQueryOp;
import com.garderen.util.MsgObject;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.PropFlags;
import com.garderen.util.StringQueryOp;

import java.util.Date;

/**
 * <p>
 * This class is used to query CMS objects. You can filter on any of the properties on the {@link CMSObject} interface.
 * For example,
 * 
 * <pre><code> CMSObjectFindCriteria criteria = new CMSObjectFindCriteria();
 * CMSObjectWhereClause whereClause = new CMSObjectWhereClause();
 * 
 * // set the criteria
 * whereClause.checkObjectType(ObjectQueryOp.EQUAL, CMSObjectType.USER);
 * whereClause.checkName(StringQueryOp.EQUAL, &quot;john&quot;);
 * criteria.setWhereClause(whereClause);
 * return (User) findCMSObject(criteria, siteId);
 * </code>
 * </pre>
 * 
 * @see com.garderen.cms.client.common.CMSObjectFindCriteria
 * @see com.garderen.cms.client.common.CMSObjectProp
 * @see com.garderen.cms.client.common.CMSObjectVersionWhereClause
 */
public class CMSObjectWhereClause extends WhereClause implements ITranslatableJavaBean
{
   @Override
   protected PropFlags createPropFlags()
   {
      // Supplies the property flag set for this clause type when the base class asks for one.
      return new CMSObjectBundleFlags();
   }


   /**
    * Adds the specified <code>CMSObjectWhereClause</code> object to this <code>CMSObjectWhereClause</code> object.
    * Only objects whose class is exactly <code>CMSObjectWhereClause</code> are accepted.
    * 
    * @param wc The object to add.
    * @throws IllegalArgumentException
    */
   @Override
   public void addWhereClause(WhereClause wc) throws CMSException
   {
      // Adding the clause to its own term list would nest it inside itself, so this is rejected
      // before any other check.
      if (wc == this)
         throw new IllegalArgumentException("Cannot add a where clause to itself.");

      // A null argument passes both checks and is then dropped without error.
      if (wc != null)
      {
         // The check compares the exact runtime class name rather than using instanceof, so
         // subclasses are rejected as well as unrelated WhereClause types.
         String className = wc.getClass().getName();
         String badClassName = "com.garderen.cms.client.common.CMSObjectWhereClause";
         if (className.equals(badClassName) == false)
         {
            // The message carries the one accepted class name so the caller can see which type was
            // expected.
            MsgObject msgObj = CComMsg.getMsgObject("4", this, badClassName);
            // A wrong type is reported as a CMSException with INVALID_PARAMETER, unlike the
            // self-add case, which throws IllegalArgumentException.
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, msgObj);
         }
      }

      // Only a non-null clause that passed the type check reaches the term list; it is stored as
      // one nested term, not merged term by term.
      if (wc != null)
         termList.add(wc);
   }


   /**
    * Adds termList to filter by <code>CreationTime</code>. This is the time the CMS Object was created.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    */
   public void checkCreationTime(DateQueryOp op, Date val)
   {
      // Each check method appends a new term; calling one twice for the same property adds a
      // second term rather than replacing the first.
      termList.add(new WhereTerm(CMSObjectProp.CREATION_TIME, op, val));
   }


   /**
    * Adds termList to filter by <code>Creator</code>. This is the User who created the CMS Object.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    */
   public void checkCreator(StringQueryOp op, String val)
   {
      termList.add(new WhereTerm(CMSObjectProp.CREATOR, op, val));
   }


   /**
    * Adds termList to filter by <code>LastModComment</code>. This is the last modifier comment for the CMS Object.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    */
   public void checkLastModComment(StringQueryOp op, String val)
   {
      termList.add(new WhereTerm(CMSObjectProp.LAST_MOD_COMMENT, op, val));
   }


   /**
    * Adds termList to filter by <code>HistoryList</code>. See {@link CMSObject#getHistoryList()}.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    */
   public void checkHistoryList(ObjectQueryOp op, CMSObjectHistoryEntry val)
   {
      termList.add(new WhereTerm(CMSObjectProp.HISTORY_LIST, op, val));
   }


   /**
    * Adds termList to filter by <code>LastModifier</code>. This is the User who modified the state of the CMS Object.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    */
   public void checkLastModifier(StringQueryOp op, String val)
   {
      termList.add(new WhereTerm(CMSObjectProp.LAST_MODIFIER, op, val));
   }


   /**
    * Adds termList to filter by <code>LastModTime</code>. This is the time the CMS Object was last modified.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    */
   public void checkLastModTime(DateQueryOp op, Date val)
   {
      termList.add(new WhereTerm(CMSObjectProp.LAST_MOD_TIME, op, val));
   }


   /**
    * Adds termList to filter by <code>LockCount</code>.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    */
   public void checkLockCount(NumberQueryOp op, int val)
   {
      // The int is boxed because WhereTerm holds its value as an object; the same applies to the
      // other counts below.
      termList.add(new WhereTerm(CMSObjectProp.LOCK_COUNT, op, new Integer(val)));
   }


   /**
    * Adds termList to filter by <code>LockOwner</code>.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    */
   public void checkLockOwner(StringQueryOp op, String val)
   {
      termList.add(new WhereTerm(CMSObjectProp.LOCK_OWNER, op, val));
   }


   /**
    * Adds termList to filter by <code>LockTime</code>.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    */
   public void checkLockTime(DateQueryOp op, Date val)
   {
      termList.add(new WhereTerm(CMSObjectProp.LOCK_TIME, op, val));
   }


   /**
    * Adds termList to filter by <code>ModCount</code>. See {@link CMSObject#getModCount()}.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    */
   public void checkModCount(NumberQueryOp op, int val)
   {
      termList.add(new WhereTerm(CMSObjectProp.MOD_COUNT, op, new Integer(val)));
   }


   /**
    * Adds termList to filter by <code>PubModCount1</code>.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    * @see com.garderen.cms.client.common.CMSObject#getPubModCount1()
    */
   public void checkPubModCount1(NumberQueryOp op, int val)
   {
      termList.add(new WhereTerm(CMSObjectProp.PUB_MOD_COUNT1, op, new Integer(val)));
   }


   /**
    * Adds termList to filter by <code>PubModCount2</code>.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    * @see com.garderen.cms.client.common.CMSObject#getPubModCount2()
    */
   public void checkPubModCount2(NumberQueryOp op, int val)
   {
      termList.add(new WhereTerm(CMSObjectProp.PUB_MOD_COUNT2, op, new Integer(val)));
   }


   /**
    * Adds termList to filter by <code>PubModTime</code>.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    * @see com.garderen.cms.client.common.CMSObject#getPubModTime()
    */
   public void checkPubModTime(NumberQueryOp op, long val)
   {
      // Unlike the other time checks, PubModTime takes a NumberQueryOp and a long instead of a
      // DateQueryOp and a Date, so callers pass a numeric value, boxed here as a Long.
      termList.add(new WhereTerm(CMSObjectProp.PUB_MOD_TIME, op, new Long(val)));
   }


   /**
    * Adds termList to filter by <code>Name</code>. See {@link CMSObject#getName()}.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    */
   public void checkName(StringQueryOp op, String val)
   {
      termList.add(new WhereTerm(CMSObjectProp.NAME, op, val));
   }


   /**
    * Adds termList to filter by <code>Id</code>. See {@link CMSObject#getId()}.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    */
   public void checkId(ObjectQueryOp op, ObjectId val)
   {
      termList.add(new WhereTerm(CMSObjectProp.ID, op, val));
   }


   /**
    * Adds termList to filter by <code>ObjectType</code>. See {@link CMSObjectType}.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    */
   public void checkObjectType(ObjectQueryOp op, CMSObjectType val)
   {
      termList.add(new WhereTerm(CMSObjectProp.OBJECT_TYPE, op, val));
   }


   /**
    * Adds termList to filter by <code>DeploymentType</code>. See {@link CMSObject#getDeploymentType()}.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    */
   public void checkDeploymentType(StringQueryOp op, String val)
   {
      termList.add(new WhereTerm(CMSObjectProp.DEPLOYMENT_TYPE, op, val));
   }


   /**
    * Adds termList to filter by <code>ACL</code>. See {@link CMSObject#getAcl()}.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    */
   public void checkAcl(ObjectQueryOp op, AccessControlList val)
   {
      termList.add(new WhereTerm(CMSObjectProp.ACL, op, val));
   }


   /**
    * Adds termList to filter by property <code>AutoChangeHistoryTracking</code>. See
    * {@link CMSObject#getAutoChangeHistoryTracking()}.
    * 
    * @param val The value to query for.
    */
   public void checkAutoChangeHistoryTracking(boolean val)
   {
      // The operator is fixed to EQUAL because a boolean only needs an equality test, so callers
      // pass just the value.
      termList.add(new WhereTerm(CMSObjectProp.AUTO_CHANGE_HISTORY_TRACKING, ObjectQueryOp.EQUAL, new Boolean(val)));
   }


   /**
    * Adds termList to filter by <code>LocaleId</code>. See {@link IObjectLocalization#getLocaleId()}.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    */
   public void checkLocaleId(ObjectQueryOp op, ObjectId val)
   {
      termList.add(new WhereTerm(CMSObjectProp.LOCALE_ID, op, val));
   }


   /**
    * Adds termList to filter by <code>TranslationGroupId</code>. See {@link IObjectLocalization#getTranslationGroupId()}.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    */
   public void checkTranslationGroupId(ObjectQueryOp op, ObjectId val)
   {
      termList.add(new WhereTerm(CMSObjectProp.TRANSLATION_GROUP_ID, op, val));
   }

   /**
    * Snapshot properties are not CMSObjectProp constants; they are query properties built here
    * from a name string and shared as one public instance by every term that uses them.
    */
   public final static QueryProp SNAPSHOT_ID_QUERY_PROP = new QueryProp("snapshotId");

   /**
    * Adds termList to filter by <code>SnapshotId</code>.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    */
   public void checkSnapshotId(ObjectQueryOp op, ObjectId val)
   {
      // Terms built here refer to the shared SNAPSHOT_ID_QUERY_PROP instance, so code that
      // inspects terms can compare against that constant.
      termList.add(new WhereTerm(SNAPSHOT_ID_QUERY_PROP, op, val));
   }

   /**
    * Like the snapshot id property, this one is built from a name string and shared by every
    * SnapshotLabel term.
    */
   public final static QueryProp SNAPSHOT_LABEL_QUERY_PROP = new QueryProp("snapshotLabel");

   /**
    * Adds termList to filter by <code>SnapshotLabel</code>.
    * 
    * @param op The query operator.
    * @param val The value to query for.
    */
   public void checkSnapshotLabel(StringQueryOp op, String val)
   {
      termList.add(new WhereTerm(SNAPSHOT_LABEL_QUERY_PROP, op, val));
   }

}
