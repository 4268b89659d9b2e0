package com.garderen.config.client.common;

import static org.junit.Assert.fail;

import com.garderen.as.client.exception.ValidationException;

import org.junit.Test;

public class PropertyValidatorTest
{
   private static void accepts(PropertyMetadata property, String... values) throws ValidationException
   {
      for (String value : values)
         property.validate(value);
   }

   private static void rejects(PropertyMetadata property, String... values)
   {
      for (String value : values)
      {
         try
         {
            property.validate(value);
            fail(property.getName() + " accepted " + value);
         }
         catch (ValidationException expected)
         {
         }
      }
   }

   @Test
   public void propertiesCheckValuesWithTheirValidator() throws Exception
   {
      PropertyMetadata port = new PropertyMetadata().setName("PORT").setValidator(PropertyValidator.getPortValidator());
      accepts(port, "8080", "65535");
      rejects(port, "0", "65536", "80a");

      PropertyMetadata protocol = new PropertyMetadata().setName("PROTOCOL").setValidator(PropertyValidator.getProtocolValidator());
      accepts(protocol, "https", "Both");
      rejects(protocol, "ftp");

      PropertyMetadata flag = new PropertyMetadata().setName("FLAG").setValidator(PropertyValidator.getBooleanValidator());
      accepts(flag, "TRUE", "false");
      rejects(flag, "yes");

      PropertyMetadata locale = new PropertyMetadata().setName("LOCALE").setValidator(PropertyValidator.getLocaleTagValidator());
      accepts(locale, "en_US", "de-CH");
      rejects(locale, "en_US_!!");

      // No validator given: any value goes.
      accepts(new PropertyMetadata("FREE"), "anything");
   }
}
