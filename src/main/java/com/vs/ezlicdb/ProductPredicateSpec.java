/*
 * Holds the product criteria read by EZProductRowManager.matchPredicate: a name and an inclusive
 * creation-date range.
 */
package com.vs.ezlicdb;

import java.util.Date;

class ProductPredicateSpec {

  public String productNamePrefix = null;
  public boolean exactProdNameMatch = false;
  public Date fromDate = null;
  public Date toDate = null;


  
  /**
   * A name reported quoted by EZDBUtil.isQuotedString is dequoted and sets exact matching;
   * otherwise it is a prefix.
   */
  public ProductPredicateSpec(String pnp, Date fromDate, Date toDate) {
    String temp = null;

    temp = EZDBUtil.fixString(pnp);
    if (EZDBUtil.isQuotedString(temp)) {
      productNamePrefix = EZDBUtil.dequoteString(temp);
      exactProdNameMatch = true;
    }
    else
      productNamePrefix = temp;
    this.fromDate = fromDate;
    this.toDate = toDate;
  }


}
