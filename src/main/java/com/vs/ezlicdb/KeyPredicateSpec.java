/*
 * Collects the criteria for selecting keys: customer and product names, a date range, which
 * publication states to include and two expiry thresholds, all held in public fields.
 */
package com.vs.ezlicdb;

import java.util.Date;

class KeyPredicateSpec {

  public String customerNamePrefix = null;
  public boolean exactCustNameMatch = false;
  public String productNamePrefix = null;
  public boolean exactProdNameMatch = false;
  public Date fromDate = null;
  public Date toDate = null;
  public boolean getUnpublishedKeys = true;
  public boolean getPublishedKeys = true;
  /**
   * Both thresholds default to -1.
   */
  public long timeExpirationThreshold = -1;
  public long quotaExpirationThreshold = -1;
  
  
  /**
   * Each name is passed through EZDBUtil.fixString. If EZDBUtil.isQuotedString then reports it as
   * quoted, it is dequoted and its exact-match flag is set; otherwise the value is kept as a
   * prefix.
   */
  public KeyPredicateSpec(String cnp, String pnp, Date fdte, Date tdte, 
  	boolean unpublished, boolean published, long timeThreshold, long quotaThreshold) {
    String temp = null;
      
    temp = EZDBUtil.fixString(cnp);
    if (EZDBUtil.isQuotedString(temp)) {
      customerNamePrefix = EZDBUtil.dequoteString(temp);
      exactCustNameMatch = true;
    }
    else
      customerNamePrefix = temp;
    temp = EZDBUtil.fixString(pnp);
    if (EZDBUtil.isQuotedString(temp)) {
      productNamePrefix = EZDBUtil.dequoteString(temp);
      exactProdNameMatch = true;
    }
    else
      productNamePrefix = temp;
    fromDate = fdte;
    toDate = tdte;
    getUnpublishedKeys = unpublished;
    getPublishedKeys = published;
    timeExpirationThreshold = timeThreshold;
    quotaExpirationThreshold = quotaThreshold;
  }
  
}
