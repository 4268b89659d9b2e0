package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

public @Remote interface ICMSOpsRemote extends ICMSOps{
 /**
  * Not a compile-time constant because it calls getName(), so it cannot appear in annotation
  * values. Resolves to "CMSOps#com.garderen.cms.client.ejb.ICMSOpsRemote".
  */
 public static final String JNDI = ICMSOps.MAPPED_NAME + "#" + ICMSOpsRemote.class.getName();
}
