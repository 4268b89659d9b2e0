package com.garderen.authz.server.impl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AuthEnvTest
{
   @Test
   public void realmTypesMapToTheirBaseType()
   {
      assertEquals(AuthEnv.ReamTypes.ldap, AuthEnv.getBaseRealmType("activedir"));
      assertEquals(AuthEnv.ReamTypes.ldap, AuthEnv.getBaseRealmType("ldap"));
      assertEquals(AuthEnv.ReamTypes.OTDS, AuthEnv.getBaseRealmType("otds"));
      assertEquals(AuthEnv.ReamTypes.singleusermode, AuthEnv.getBaseRealmType("singleusermode"));
      assertEquals(AuthEnv.ReamTypes.custom, AuthEnv.getBaseRealmType("com.example.MyRealm"));
      // The stored form of a base type reads back as the same type.
      assertEquals(AuthEnv.ReamTypes.OTDS, AuthEnv.getBaseRealmType(String.valueOf(AuthEnv.ReamTypes.OTDS)));
   }
}
