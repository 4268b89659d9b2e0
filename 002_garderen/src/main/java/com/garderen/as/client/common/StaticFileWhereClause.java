package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.DateQueryOp;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.StringNoCaseQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.Date;

/**
 * Holds the criteria to match against static file specific
 * properties when retrieving a data set directly from the system.
 * 
 * @see com.garderen.as.client.common.StaticFileProp
 */
public class StaticFileWhereClause extends ExtensibleObjectWhereClause
implements ITranslatableJavaBean
{
   /**
    * Creates a <code>StaticFileWhereClause</code> object
    */
   public StaticFileWhereClause()
   {
      super();
   }

   @Override
   public void addWhereClause(WhereClause whereClause)
   throws ApplicationException
   {
      super.addWhereClause(whereClause);
   }

   /**
    Add a check to match specific values to the StaticFile Placement Path.
    @param op query operator
    @param val string value
    */
   public void checkPlacementPath(StringQueryOp op, String val)
   {
      termList.add(new WhereTerm(StaticFileProp.PLACEMENT_PATH,op,val));
   }

   /**
    Add a check to match specific values to the StaticFile DeploymentType.
    @param op query operator
    @param val string value
    */
   public void checkDeploymentType(StringQueryOp op, String val)
   {
      termList.add(new WhereTerm(StaticFileProp.DEPLOYMENT_TYPE,op,val));
   }

   /**
    Add a check to match specific values to the StaticFile Description.
    @param op query operator
    @param val string value
    */
   public void checkDescription(StringQueryOp op, String val)
   {
      termList.add(new WhereTerm(StaticFileProp.DESCRIPTION,op,val));
   }

   public void checkDescription(StringQueryOp op, String val, boolean isCaseSensitive) {
      if ( isCaseSensitive ) {
         checkDescription(op, val);
      } else {
         // Case-insensitive matching converts the operator by its numeric value, as in the other
         // where clauses.
         StringNoCaseQueryOp realOp = StringNoCaseQueryOp.getInstance(op.getValue());
         termList.add(new WhereTerm(StaticFileProp.DESCRIPTION, realOp, val));
      }
   }

   /**
    Add a check to match specific values to the StaticFile FileModificationTime.
    @param op query operator
    @param val Date object
    */
   public void checkFileModificationTime(DateQueryOp op, Date val)
   {
      // A null date becomes an empty string. Otherwise the value is epoch milliseconds as decimal
      // text, so new Date(0) gives "0". The operator is converted to its string form to match.
      String d =  (val == null)?"":Long.toString((val).getTime());

      termList.add(new WhereTerm(StaticFileProp.FILE_MODIFICATION_TIME,
            dateToStringQueryOp(op),d));
   }

   /**
    Add a check to match specific values to the StaticFile size.
    @param op query operator
    @param val long value
    */
   public void checkFileSize(NumberQueryOp op, long val)
   {
      // The size is sent as decimal text, so 1024 gives "1024", with the operator converted to its
      // string form.
      termList.add(new WhereTerm(StaticFileProp.FILE_SIZE ,
            numberToStringQueryOp(op),
            String.valueOf(val)));
   }

   /**
    Add a check to match specific values to the StaticFile filesourcename.
    @param op query operator
    @param val string value
    */
   public void checkFileSourceName(StringQueryOp op, String val)
   {
      termList.add(new WhereTerm(StaticFileProp.FILE_SOURCE_NAME,op,val));
   }

   public void checkFileSourceName(StringQueryOp op, String val, boolean isCaseSensitive) {
      if ( isCaseSensitive ) {
         checkFileSourceName(op, val);
      } else {
         StringNoCaseQueryOp realOp = StringNoCaseQueryOp.getInstance(op.getValue());
         termList.add(new WhereTerm(StaticFileProp.FILE_SOURCE_NAME, realOp, val));
      }
   }
}
