/*
 * Holds the criteria for one customer search. They are normalised when the object is built, so the
 * row matcher can test each stored customer against plain fields.
 */
package com.vs.ezlicdb;

import java.util.Date;

/**
 * This class is simply a placeholder to hold data pertaining to a
 * prospective customer predicate.
 *
 */

class CustomerPredicateSpec
{
    public String customerNamePrefix = null;
    public Date fromDate = null;
    public Date toDate = null;
    public String notesInfix = null;
    public boolean exactCustNameMatch = false;

    public CustomerPredicateSpec (String cname, Date fDate, Date tDate, String notes)
    {
        String rawName = EZDBUtil.fixString(cname);

        // A quoted name turns on exact matching against the dequoted text; an unquoted name is
        // used as a prefix.
        if (EZDBUtil.isQuotedString(rawName))
        {
            customerNamePrefix = EZDBUtil.dequoteString(rawName);
            exactCustNameMatch = true;
        }
        else
        {
            customerNamePrefix = rawName;
        }

        if (notes==null)
            notesInfix = null;
        else
            notesInfix = notes.toLowerCase();

        fromDate = fDate;
        toDate   = tDate;
    }
}
