/*
 * Builds the filter for project queries by appending one WhereTerm, pairing a VCMObjectProp with
 * an operator and value, to the inherited termList on each check call. String checks have
 * overloads that switch to a case-insensitive operator, and the ID-list check pads its array to a
 * multiple of five.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.DateQueryOp;
import com.garderen.util.InQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringNoCaseQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProjectWhereClause extends VCMObjectWhereClause implements ITranslatableJavaBean {
   /**
    * Shared filler entry appended by checkContentManagementIds; one static instance is reused
    * across every clause.
    */
   private static final ManagedObjectVCMRef dummyMOVCMRef
      = new ManagedObjectVCMRef("------------------------------------NULL");

   public ProjectWhereClause() {
      super();
   }

   public void addWhereClause(WhereClause whereClause) throws ApplicationException {
      super.addWhereClause(whereClause);
   }

   /**
    * Single-ID match; checkContentManagementIds handles a list of IDs with an InQueryOp.
    */
   public void checkContentManagementId(ObjectQueryOp op, ManagedObjectVCMRef val) {
      termList.add(new WhereTerm(
         VCMObjectProp.CONTENT_MGMT_ID, op, val));
   }

   /**
    * Throws NullPointerException if vals is null, since vals.length is read first.
    */
   public void checkContentManagementIds(InQueryOp op, ManagedObjectVCMRef[] vals) {
      final int LIST_SIZE = 5;

      // Pad the list with dummy refs up to a multiple of LIST_SIZE.
      final int remainder = vals.length % LIST_SIZE;
      if (remainder != 0) {
         final List<ManagedObjectVCMRef> list = new ArrayList<ManagedObjectVCMRef>((vals.length - remainder) + LIST_SIZE);

         for (int i = 0; i < vals.length; i++) {
            list.add(vals[i]);
         }

         // Starting at remainder, this loop adds LIST_SIZE - remainder fillers, completing the
         // last group of five.
         for (int i = remainder; i < LIST_SIZE; i++) {
            list.add(dummyMOVCMRef);
         }

         // A new array is built, so the caller's vals array is left untouched.
         final ManagedObjectVCMRef[] patchVals 
            = 
              list.toArray(new ManagedObjectVCMRef[list.size()]);

         // Uses CONTENT_MGMT_IDS, the list property, not CONTENT_MGMT_ID used for single matches.
         termList.add(new WhereTerm(
            VCMObjectProp.CONTENT_MGMT_IDS, op, patchVals));
      } else {
         termList.add(new WhereTerm(
            VCMObjectProp.CONTENT_MGMT_IDS, op, vals));
      }
   }

   public void checkName(StringQueryOp op, String val) {
      termList.add(new WhereTerm(
         VCMObjectProp.NAME, op, val));
   }

   /**
    * True delegates to the two-argument form; false maps op to the StringNoCaseQueryOp with the
    * same int value through getInstance and adds that term instead.
    */
   public void checkName(StringQueryOp op, String val, boolean isCaseSensitive) {
      if (isCaseSensitive) {
         checkName(op, val);
      } else {
         StringNoCaseQueryOp opNoCase = StringNoCaseQueryOp.getInstance(op.getValue());
         termList.add(new WhereTerm(
            VCMObjectProp.NAME, opNoCase, val));
      }
   }

   /**
    * Date checks take a DateQueryOp, and the date goes into the term as given.
    */
   public void checkCreationTime(DateQueryOp op, Date val) {
      termList.add(new WhereTerm(
         VCMObjectProp.CREATION_TIME, op, val));
   }

   public void checkCreator(StringQueryOp op, String val) {
      termList.add(new WhereTerm(
         VCMObjectProp.CREATOR, op, val));
   }

   /**
    * Same pattern as checkName, applied to the creator property.
    */
   public void checkCreator(StringQueryOp op, String val, boolean isCaseSensitive) {
      if (isCaseSensitive) {
         checkCreator(op, val);
      } else {
         StringNoCaseQueryOp opNoCase = StringNoCaseQueryOp.getInstance(op.getValue());
         termList.add(new WhereTerm(
            VCMObjectProp.CREATOR, opNoCase, val));
      }
   }

   public void checkLastModComment(StringQueryOp op, String val) {
      termList.add(new WhereTerm(
         VCMObjectProp.LAST_MOD_COMMENT, op, val));
   }

   public void checkLastModComment(StringQueryOp op, String val, boolean isCaseSensitive) {
      if (isCaseSensitive) {
         checkLastModComment(op, val);
      } else {
         StringNoCaseQueryOp opNoCase = StringNoCaseQueryOp.getInstance(op.getValue());
         termList.add(new WhereTerm(
            VCMObjectProp.LAST_MOD_COMMENT, opNoCase, val));
      }
   }

   public void checkLastModifier(StringQueryOp op, String val) {
      termList.add(new WhereTerm(
         VCMObjectProp.LAST_MODIFIER, op, val));
   }

   public void checkLastModifier(StringQueryOp op, String val, boolean isCaseSensitive) {
      if (isCaseSensitive) {
         checkLastModifier(op, val);
      } else {
         StringNoCaseQueryOp opNoCase = StringNoCaseQueryOp.getInstance(op.getValue());
         termList.add(new WhereTerm(
            VCMObjectProp.LAST_MODIFIER, opNoCase, val));
      }
   }

   public void checkLastModTime(DateQueryOp op, Date val) {
      termList.add(new WhereTerm(
         VCMObjectProp.LAST_MOD_TIME, op, val));
   }

   /**
    * Takes the value as a String with a StringQueryOp, and has no case-insensitive overload.
    */
   public void checkLockCount(StringQueryOp op, String val) {
      termList.add(new WhereTerm(
         VCMObjectProp.LOCK_COUNT, op, val));
   }

   public void checkLockOwner(StringQueryOp op, String val) {
      termList.add(new WhereTerm(
         VCMObjectProp.LOCK_OWNER, op, val));
   }

   public void checkLockOwner(StringQueryOp op, String val, boolean isCaseSensitive) {
      if (isCaseSensitive) {
         checkLockOwner(op, val);
      } else {
         StringNoCaseQueryOp opNoCase = StringNoCaseQueryOp.getInstance(op.getValue());
         termList.add(new WhereTerm(
            VCMObjectProp.LOCK_OWNER, opNoCase, val));
      }
   }

   public void checkLockTime(DateQueryOp op, Date val) {
      termList.add(new WhereTerm(
         VCMObjectProp.LOCK_TIME, op, val));
   }

   /**
    * Matches on the parent's path text; checkParentProjectId below matches on its
    * ManagedObjectVCMRef instead.
    */
   public void checkParentProjectPath(StringQueryOp op, String val) {
      termList.add(new WhereTerm(
         VCMObjectProp.PARENT_PROJECT_PATH, op, val));
   }

   public void checkParentProjectPath(StringQueryOp op, String val, boolean isCaseSensitive) {
      if (isCaseSensitive) {
         checkParentProjectPath(op, val);
      } else {
         StringNoCaseQueryOp opNoCase = StringNoCaseQueryOp.getInstance(op.getValue());
         termList.add(new WhereTerm(
            VCMObjectProp.PARENT_PROJECT_PATH, opNoCase, val));
      }
   }

   public void checkParentProjectId(ObjectQueryOp op, ManagedObjectVCMRef val) {
      termList.add(new WhereTerm(
         VCMObjectProp.PARENT_PROJECT_ID, op, val));
   }


}
