/*
 * Aspect with no registered properties, so adding or removing it writes or deletes no property
 * data. Its factory wraps a label in a new ActionLabel, and its utilities find labels carrying
 * this aspect whose label id does not appear in the vgnAction table.
 */
package com.garderen.as.client.common.labels.aspects;

import com.garderen.as.client.common.ObjectLabelDBQuery;
import com.garderen.as.client.common.ObjectLabelProp;
import com.garderen.as.client.common.ObjectLabelWhereClause;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.SubqueryOp;

public class ActionLabel extends AbstractObjectLabelAspect{

   /**
    * Private, so instances are created only through the nested Factory.
    */
   private ActionLabel(ObjectLabel label){
      super(label);
   }

   protected static class Factory
      extends AbstractObjectLabelAspectFactory<ActionLabel>{

      public Factory(){
         super();
      }

      @Override
      protected ActionLabel getNewAspectInstance(ObjectLabel label)
         throws ApplicationException, AuthorizationException, ValidationException{
         return new ActionLabel(label);
      }
   }

   protected static class Utilities
      extends AbstractObjectLabelAspectUtilities<ActionLabel>{

      public Utilities(){
         super();
      }

      @Override
      protected ObjectLabelDBQuery getObsoleteObjectLabelsQuery()
         throws ApplicationException, AuthorizationException, ValidationException{
         //
         // Selects the ActionLabels whose label ids no longer appear in the action table
         //
         final ObjectLabelWhereClause wc = new ObjectLabelWhereClause();

         // Match-any is turned off, so the aspect test and the subquery test are applied together
         // rather than as alternatives.
         wc.setMatchAny(false);
         wc.checkAspect(ObjectQueryOp.EQUAL, ActionLabel.class);
         // This keeps labels whose OBJECT_LABEL_ID is NOT IN the ids the subquery selects.
         wc.checkSubquery(ObjectLabelProp.OBJECT_LABEL_ID, SubqueryOp.NOT_IN,
            getActionLabelIdSubQuery(), null);

         final ObjectLabelDBQuery q = new ObjectLabelDBQuery();

         q.setWhereClause(wc);

         return q;
      }

      private String getActionLabelIdSubQuery()
         throws ApplicationException{
         // Builds the fixed text "select objectLabelId from vgnAction", with no parameters.
         final StringBuilder sb = new StringBuilder(256);

         sb.append("select ");
         sb.append("objectLabelId");
         sb.append(" from ");
         sb.append("vgnAction");

         return sb.toString();
      }
   }
}
