/*
 * Builds filter conditions on translation groups: each check method appends a WhereTerm pairing a
 * TranslationGroupProp, an operator and a value to the inherited termList, so repeated calls add
 * terms rather than replace them. addWhereClause hands nested clauses to the base class unchanged.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;

public class TranslationGroupWhereClause extends WhereClause implements ITranslatableJavaBean, java.lang.Cloneable

{

  public void addWhereClause(WhereClause clause) throws ApplicationException

  {
    super.addWhereClause(clause);
  }



  // checks the TranslationGroupId property
  public void checkTranslationGroupId(ObjectQueryOp queryOp, TranslationGroupRef val)
  {
    // The value's reference type matches the property, here a TranslationGroupRef for the group
    // id; the other checks follow the same pairing.
    termList.add(new WhereTerm(TranslationGroupProp.TRANSLATION_GROUP_ID, queryOp, val));
  }


  // checks the ObjectTypeId property
  public void checkObjectTypeId(ObjectQueryOp queryOp, ObjectTypeRef val)
  {
    termList.add(new WhereTerm(TranslationGroupProp.OBJECT_TYPE_ID, queryOp, val));
  }


  // checks the MemberContentMgmtId property
  public void checkMemberContentMgmtId(ObjectQueryOp queryOp, ManagedObjectVCMRef val)
  {
    termList.add(new WhereTerm(TranslationGroupProp.MEMBER_CONTENT_MGMT_ID, queryOp, val));
  }


  // checks the MemberLocale property
  public void checkMemberLocale(ObjectQueryOp queryOp, AsLocaleRef val)
  {
    termList.add(new WhereTerm(TranslationGroupProp.MEMBER_LOCALE, queryOp, val));
  }


  // checks the MemberSharableTranslation property
  public void checkMemberSharableTranslation(NumberQueryOp queryOp, boolean val)
  {
    // The boolean is stored as Integer 1 or 0 and paired with a numeric operator, so true is
    // compared as 1 and false as 0.
    termList.add(new WhereTerm(TranslationGroupProp.MEMBER_SHARABLE_TRANSLATION, queryOp, val ? (new Integer(1)) : (new Integer(0))));
  }


}
