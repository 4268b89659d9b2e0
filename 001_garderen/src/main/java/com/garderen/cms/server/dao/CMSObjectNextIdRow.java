/*
 * Holds one counter row, the object id, counter index and next value, each with a flag raised by
 * its setter. The base class uses modified() to skip unchanged updates and modNextIdValue() to
 * decide the set clause, and it calls clean() after loading a row from the database.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class CMSObjectNextIdRow {

 private boolean mModObject = false;

 private ObjectId mObject;

public void setObject( ObjectId x )
{
   mObject = x;
   mModObject = true;

}

public boolean modObject()
{
   return mModObject;
}

public ObjectId getObject()
{
   return mObject;
}

private boolean mModNextIdIndex = false;

private int mNextIdIndex;

public void setNextIdIndex( int x )
{
   mNextIdIndex = x;
   mModNextIdIndex = true;

}

public boolean modNextIdIndex()
{
   return mModNextIdIndex;
}

public int getNextIdIndex()
{
   return mNextIdIndex;
}

private boolean mModNextIdValue = false;

private int mNextIdValue;

public void setNextIdValue( int x )
{
   mNextIdValue = x;
   mModNextIdValue = true;

}

public boolean modNextIdValue()
{
   return mModNextIdValue;
}

public int getNextIdValue()
{
   return mNextIdValue;
}

/**
 * True if any of the three flags is set. Setting only the key fields still counts as modified.
 */
public boolean modified()
{
   boolean result = false;

   if (
       mModObject 
       || mModNextIdIndex
       || mModNextIdValue
   )
   {
         result = true;
   }

   return result;
}

/**
 * Lowers all three flags but keeps the values, so the row can still serve as a key afterwards.
 */
public void clean()
{
   mModObject = false;
   mModNextIdIndex = false;
   mModNextIdValue = false;
}

}
