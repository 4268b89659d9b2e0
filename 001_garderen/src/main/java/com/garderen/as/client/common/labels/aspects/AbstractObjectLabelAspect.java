/*
 * Base for aspects that keep named string properties in an ObjectLabel's data. Subclasses register
 * property descriptors (name, display name, default value, required flag), while reads, writes and
 * removals go straight to label.getData(). The nested factory binds a new aspect instance to a
 * label: addAspect writes every registered default, removeAspect deletes every registered
 * property, and getAsAspect only wraps the label. prepareForPersistence checks that each required
 * property has a non-empty value. The nested utilities class finds obsolete labels through a query
 * that subclasses may supply.
 */
package com.garderen.as.client.common.labels.aspects;

import com.garderen.as.client.common.ObjectLabelDBQuery;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.labels.ObjectLabelMsg;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractObjectLabelAspect implements ObjectLabelAspect, Serializable{

   private final ObjectLabel label;

   protected abstract static class AbstractObjectLabelAspectFactory<T extends AbstractObjectLabelAspect>
      implements ObjectLabelAspectFactory<T>, Serializable{

      /**
       * Every label is accepted here; subclasses override this to restrict which labels may carry
       * the aspect.
       */
      @Override
      public boolean supportsAspect(ObjectLabel label)
         throws ApplicationException, AuthorizationException, ValidationException{
         return true;
      }

      @Override
      public T addAspect(ObjectLabel label)
         throws ApplicationException, AuthorizationException, ValidationException{
         // The loop is driven by whatever the new instance has registered, so if its constructor
         // registers no properties, nothing is written to the label.
         final T aspect = getNewAspectInstance(label);

         final List<String> propertyNames = aspect.getAllPropertyNames();

         for(final String propertyName : propertyNames){
            // A default may be null, and it is passed on to the label data as it is.
            aspect.setPropertyValue(propertyName, aspect.getDefaultPropertyValue(propertyName));
         }

         return aspect;
      }

      @Override
      public T getAsAspect(ObjectLabel label)
         throws ApplicationException, AuthorizationException, ValidationException{
         // Unlike addAspect, this leaves the label's data untouched.
         return getNewAspectInstance(label);
      }

      @Override
      public boolean removeAspect(ObjectLabel label)
         throws ApplicationException, AuthorizationException, ValidationException{
         // Only registered property names are deleted, so other data on the label survives, and
         // the result is always true.
         final T aspect = getNewAspectInstance(label);

         aspect.removeAllPropertiesFromLabel();

         return true;
      }

      /**
       * Provides a new ObjectLabelAspect instance for the specified label.
       */
      protected abstract T getNewAspectInstance(ObjectLabel label)
         throws ApplicationException, AuthorizationException, ValidationException;
   }

   protected abstract static class AbstractObjectLabelAspectUtilities<T extends AbstractObjectLabelAspect>
      implements ObjectLabelAspectUtilities<T>, Serializable{

      @Override
      public List<ObjectLabelRef> getObsoleteObjectLabelRefs()
         throws ApplicationException, AuthorizationException, ValidationException{
         final com.garderen.as.client.common.RequestParameters params = new com.garderen.as.client.common.RequestParameters();
         // Identity-only return modes are used because only the managed refs are read from the
         // results.
         params.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
         params.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);

         final List<ObjectLabel> labels = findObsoleteObjectLabels(params);

         // A subclass override may return null, which gives an empty list here.
         if(labels == null){
            return new ArrayList<ObjectLabelRef>(0);
         }

         final int count = labels.size();
         final List<ObjectLabelRef> labelRefs = new ArrayList<ObjectLabelRef>(count);

         for(int i = 0; i < count; i++){
            final ObjectLabel label = labels.get(i);

            // Null entries are skipped, so the result can be shorter than count.
            if(label != null){
               labelRefs.add(label.getManagedObjectRef());
            }
         }

         return labelRefs;
      }

      @Override
      public List<ObjectLabel> findObsoleteObjectLabels(RequestParameters params)
         throws ApplicationException, AuthorizationException, ValidationException {
         // A null query yields an empty list without querying; otherwise
         // getObsoleteObjectLabelsQuery is called a second time to build the query that runs, so
         // an override is evaluated twice.
         final ObjectLabelDBQuery query = getObsoleteObjectLabelsQuery();

         return query == null
            ? new ArrayList<ObjectLabel>(0)
            : QueryManager.executeListQuery(getObsoleteObjectLabelsQuery(), params);
      }

      /**
       * Query selecting the obsolete labels of this aspect; null when there are none to find.
       */
      protected ObjectLabelDBQuery getObsoleteObjectLabelsQuery()
         throws ApplicationException, AuthorizationException, ValidationException {
         // The default reports no obsolete labels.
         return null;
      }

   }

   /**
    * Holds only the descriptor of a property; the value itself lives in the label data. As an
    * inner class, each instance also refers to its enclosing aspect.
    */
   private class AspectProperty implements Serializable{
      private final String name;
      private final String displayName;
      private final String defaultValue;
      private final boolean required;

      AspectProperty(String name, String displayName, String defaultValue, boolean required){
         this.name = name;
         this.displayName = displayName;
         this.defaultValue = defaultValue;
         this.required = required;
      }

      String getName(){ return name; }
      String getDisplayName(){ return displayName; }
      String getDefaultValue(){ return defaultValue; }
      boolean isRequired(){ return required; }
   }

   /**
    * Keyed by property name, and a HashMap, so the order of names from getAllPropertyNames and
    * getRequiredPropertyNames is unspecified.
    */
   private Map<String, AspectProperty> aspectProperties = new HashMap<String, AspectProperty>();

   private AbstractObjectLabelAspect(){
      super();
      label = null;
   }

   /**
    * Every property access dereferences this label, so a null label makes those calls throw
    * NullPointerException.
    */
   protected AbstractObjectLabelAspect(ObjectLabel label){
      this.label = label;
   }

   @Override
   public ObjectLabel getObjectLabel(){
      return label;
   }

   @Override
   public void prepareForPersistence()
      throws ApplicationException, AuthorizationException, ValidationException{
      validateProperties();
   }

   protected void registerProperty(String name, String displayName, String defaultValue, boolean required){
      // Registering a name that already exists replaces its descriptor.
      aspectProperties.remove(name);
      aspectProperties.put(name, new AspectProperty(name, displayName, defaultValue, required));
   }

   protected void validateProperties()
      throws ApplicationException, AuthorizationException, ValidationException{
      // The check stops at the first required property whose value is empty; because of the map
      // order, which missing property gets reported first is unspecified.
      final List<String> requiredProperties = getRequiredPropertyNames();

      if(requiredProperties != null){

         for(final String requiredProperty : requiredProperties){
            final String value = getPropertyValue(requiredProperty);

            if(StringUtil.isEmpty(value)){
               // Example: a required "owner" property registered with display name "Owner" and
               // left unset raises INVALID_STATE with LABEL_MISSING_REQUIRED_PROPERTY, giving the
               // label's name and "Owner".
               throw ValidationException.getOne(
                  ASErrorCode.INVALID_STATE,
                  ObjectLabelAspectServices.class,
                  ObjectLabelMsg.getMsgObject(
                     ObjectLabelMsg.LABEL_MISSING_REQUIRED_PROPERTY,
                     getObjectLabel().getName(),
                     getPropertyDisplayName(requiredProperty)
                  )
               );
            }
         }

      }
   }

   protected String getPropertyDisplayName(String propertyName){
      // The raw name is used when there is no descriptor or its display name is null or empty; an
      // unregistered "ttl" gives "ttl".
      String displayName = propertyName;
      final AspectProperty property = aspectProperties.get(propertyName);

      if(property != null &&
         property.getDisplayName() != null &&
         property.getDisplayName().length() > 0){
         displayName = property.getDisplayName();
      }

      return displayName;
   }

   /**
    * Returns the Required Properties by their Property Names
    */
   protected List<String> getRequiredPropertyNames()
      throws ApplicationException, AuthorizationException, ValidationException{
      final List<String> requiredProperties = new ArrayList<String>();

      for(String propertyName : aspectProperties.keySet()){

         if(aspectProperties.get(propertyName).isRequired()){
            requiredProperties.add(propertyName);
         }
      }

      return requiredProperties;
   }

   /**
    * Returns all of the Aspect Properties which make up this ObjectLabelAspect
    */
   protected List<String> getAllPropertyNames()
      throws ApplicationException, AuthorizationException, ValidationException {
      // A copy is returned, so changing the list does not alter the registry.
      return new ArrayList<String>(aspectProperties.keySet());
   }

   protected void removeAllPropertiesFromLabel()
         throws ApplicationException, AuthorizationException, ValidationException {
      // This guards against an override of getAllPropertyNames that returns null.
      final List<String> propertyNames = getAllPropertyNames();

      if(propertyNames == null){
         return;
      }

      for(String propertyName : propertyNames){
         // This removes the value from the label data only; the registry keeps the descriptor.
         removeProperty(propertyName);
      }
   }

   protected String getDefaultPropertyValue(String propertyName){
      AspectProperty property = aspectProperties.get(propertyName);

      // Returns null for names that were never registered.
      return property == null ? null : property.getDefaultValue();
   }

   protected String getPropertyValue(String propertyName){
      // The value is read live from the label data each time; the aspect keeps no copy.
      return label.getData().getPropertyValue(propertyName);
   }

   protected void setPropertyValue(String propertyName, String propertyValue){
      label.getData().setPropertyValue(propertyName, propertyValue);
   }

   protected void removeProperty(String propertyName){
      label.getData().removePropertyData(propertyName);
   }
}
