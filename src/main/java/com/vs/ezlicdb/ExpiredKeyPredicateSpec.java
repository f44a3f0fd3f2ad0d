/*
 * Holds the reference time used when checking keys for expiry.
 */
package com.vs.ezlicdb;

import java.util.Date;

class ExpiredKeyPredicateSpec {

  public Date now = null;


  
  
  public ExpiredKeyPredicateSpec(Date nw) {
    now = nw;
  }

}
