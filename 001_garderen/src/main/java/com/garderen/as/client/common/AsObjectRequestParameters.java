package com.garderen.as.client.common;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.util.MsgObject;

import java.io.Serializable;

/**
 * This class is used to specify parameters when requesting objects from AS API, such as the range of list indexes
 * of the objects to return.
 * 
 */
public class AsObjectRequestParameters extends SystemRequest implements Serializable
{
   /**
    * This flag can only go from false to true. Once it is set, setBeginEndIndex throws.
    */
   private boolean isImmutable = false;

   private int _beginListIndex = 0;

   /**
    * By default the range runs from index 0 to Integer.MAX_VALUE, which leaves no upper bound.
    */
   private int _endListIndex = Integer.MAX_VALUE;

   /** Message used when an attempt is made to change an immutable object. */
   protected final static MsgObject moFailedModifyImmutable = ClientCommonMsg.getMsgObject("107");

   //an immutable object
   private final static AsObjectRequestParameters immutableInstance;
   
   static {
      // The shared instance is frozen while the class loads. Any caller of getImmutableInstance
      // that tries to change its range gets a RuntimeException.
      immutableInstance = new AsObjectRequestParameters();
      immutableInstance.setImmutable();
   }

   private final static MsgObject MSG_OBJECT_ERR_LIST_BEGIN_END = ClientCommonMsg.getMsgObject("50");
   private final static MsgObject MSG_OBJECT_ERR_LIST_BEGIN_END_NEGATIVE = ClientCommonMsg.getMsgObject("51");

   /**
    * Gets an immutable instance of a system default <code>AsObjectRequestParameters</code>.
    * 
    * @return An immutable instance of a system default <code>AsObjectRequestParameters</code>.
    */
   public static AsObjectRequestParameters getImmutableInstance()
   {
      return immutableInstance;
   }

   public boolean isImmutable()
   {
      return isImmutable;
   }

   public void setImmutable()
   {
      // Calling this a second time throws instead of doing nothing.
      if (isImmutable())
      {
         throw new RuntimeException(moFailedModifyImmutable.localize());
      }

      isImmutable = true;
   }

   /**
    * Used to set specific values if the list of objects on the server is to be segmented into smaller lists.
    * <code>endListIndex</code> must be greater or equal to <code>beginListIndex</code>.
    * 
    * @param beginListIndex
    *           the beginning index of items (zero-based) to include in a numerically ordered list for the ResultSet
    * @param endListIndex
    *           the last index of items (zero-based) to include in a numerically-ordered list for the ResultSet
    * @throws ValidationException if the specified range is invalid
    */
   public void setBeginEndIndex(int beginListIndex, int endListIndex) throws ValidationException
   {
      if (isImmutable())
      {
         throw new RuntimeException(moFailedModifyImmutable.localize());
      }

      // The ordering check runs first. So (3, -1) fails with message 50 even though it is also
      // negative. A valid range satisfies 0 <= begin <= end, for example (0, 0) or (10, 19).
      ArgumentValidator.checkCondition((beginListIndex <= endListIndex), MSG_OBJECT_ERR_LIST_BEGIN_END);
      ArgumentValidator.checkCondition(beginListIndex > -1 && endListIndex > -1, MSG_OBJECT_ERR_LIST_BEGIN_END_NEGATIVE);

      _beginListIndex = beginListIndex;
      _endListIndex = endListIndex;
   }

   /**
    * @return the beginning index of items (zero-based) to include in a numerically ordered list for the ResultSet
    */
   public int getBeginListIndex()
   {
      return _beginListIndex;
   }

   /**
    * @return the last index of items (zero-based) to include in a numerically ordered list for the ResultSet
    */
   public int getEndListIndex()
   {
      return _endListIndex;
   }

   @Override
   public Object clone()
   {
      // The copy is always mutable, because isImmutable is not carried over, even when cloning the
      // immutable instance.
      AsObjectRequestParameters parms = new AsObjectRequestParameters();
      cloneHelper(parms);
      return parms;
   }

   protected void cloneHelper(AsObjectRequestParameters parms)
   {
      super.cloneHelper(parms);

      try
      {
         // These values have already passed validation, or are the defaults 0 and MAX_VALUE, so
         // they satisfy both checks.
         parms.setBeginEndIndex(getBeginListIndex(), getEndListIndex());
      }
      catch (ValidationException e)
      {
         // Swallow the exception.
      }
   }

   @Override
   public boolean equals(Object o)
   {
      if (this == o)
      {
         return true;
      }
      if (!super.equals(o))
      {
         return false;
      }

      if (o instanceof AsObjectRequestParameters)
      {
         AsObjectRequestParameters rp = (AsObjectRequestParameters) o;
         // Immutability is part of equality here. A mutable clone of the immutable instance is
         // therefore not equal to it.
         return ((rp.getBeginListIndex() == getBeginListIndex()) && (rp.getEndListIndex() == getEndListIndex()) && (rp
               .isImmutable() == isImmutable()));
      }
      return false;
   }

   @Override
   public int hashCode()
   {
      // The hash is built from the same three fields that equals compares. The defaults give
      // "F,0,7fffffff", and the immutable instance gives "T,0,7fffffff".
      StringBuffer strBuf = new StringBuffer(24);
      strBuf.append((isImmutable() ? 'T' : 'F'));
      strBuf.append(',').append(Integer.toHexString(getBeginListIndex()));
      strBuf.append(',').append(Integer.toHexString(getEndListIndex()));

      return strBuf.toString().hashCode();
   }
}
