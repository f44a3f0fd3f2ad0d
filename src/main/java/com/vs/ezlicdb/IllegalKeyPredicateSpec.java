/*
 * Holds a last-use date and a user name for selecting keys by those values.
 */
package com.vs.ezlicdb;

import java.util.Date;

class IllegalKeyPredicateSpec {

  public Date lastUseDate = null;
  public String isvUserName = null;
  
  
  public IllegalKeyPredicateSpec(Date lastUse, String isvuser) {
  	lastUseDate = lastUse;
  	isvUserName = isvuser;
  }
  
}
