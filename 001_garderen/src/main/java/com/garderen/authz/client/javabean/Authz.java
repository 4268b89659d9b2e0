package com.garderen.authz.client.javabean;

import java.io.Serializable;

/**
*   Javabean implementation of the Authz component.
*/
public class Authz extends com.garderen.authz.client.ejb.Authz implements Serializable
{

}
