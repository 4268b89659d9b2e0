package com.garderen.as.server.persist.dao;

import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;

import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.ChildApplicationObjectDataAccessor;

/**
 * Ids handed down to the data objects in a parent's child collection.
 */
public class DataObjectIdManagerTest
{
   public static class Parent extends ApplicationObjectData
   {
      private final Collection children;

      public Parent(ApplicationObjectData... children)
      {
         this.children = new ArrayList(Arrays.asList(children));
      }

      @ChildApplicationObjectDataAccessor
      public Collection getChildren()
      {
         return children;
      }
   }

   @Test
   public void aNullChildDoesNotStopLaterParentsChildrenGettingIds() throws Exception
   {
      DataObjectIdManager.setIds(new Parent((ApplicationObjectData) null), false, null);
      ApplicationObjectData child = new ApplicationObjectData();
      DataObjectIdManager.setIds(new Parent(child), false, null);
      assertNotNull(child.getId());
   }
}
