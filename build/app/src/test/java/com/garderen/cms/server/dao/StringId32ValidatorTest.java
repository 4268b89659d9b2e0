package com.garderen.cms.server.dao;

import org.junit.Test;

public class StringId32ValidatorTest
{
   @Test
   public void aThirtyTwoCharacterIdPasses()
   {
      StringId32Validator.validate("0123456789abcdef0123456789abcdef", false);
   }
}
