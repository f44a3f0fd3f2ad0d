/*
 * Fronts the customer store by pairing an EZDBManager with an EZCustomerRowManager, which supplies
 * the customer file names, XML layout and matching rules. Insert, update, delete and lookup calls
 * pass straight through to the manager, keyed by customer name. Searches build a
 * CustomerPredicateSpec that the manager hands to the row manager's matchPredicate for each stored
 * row; a null spec selects every row.
 */
package com.vs.ezlicdb;

import com.vs.ezdbmgr.EZDBManager;

/**
 * The EZCustomerDB class implements the mechanism for
 * manipulating the customer database.
 *
 */
public class EZCustomerDB
{
    public static final String EZCUSTDB_FILENAME   = "ezcustdb";
    public static final String EZCUSTDB_SUBDIRECTORY = "data";
    static final String EZCUSTDB_DEFAULT_EXPORT_SUBDIRECTORY = "export";
    static final String EZCUSTDB_DEFAULT_CSV_FILENAME = "ezcustexp";
    static final String EZCUSTDB_DEFAULT_CSV_FILENAME_EXTENSION = "csv";
    static final String EZCUSTDB_DEFAULT_TAB_FILENAME = "ezcustexp";
    static final String EZCUSTDB_DEFAULT_TAB_FILENAME_EXTENSION = "tab";
    static final String EZCUSTDB_DEFAULT_TXT_FILENAME = "ezcustexp";
    static final String EZCUSTDB_DEFAULT_TXT_FILENAME_EXTENSION = "txt";
    static final String EZCUSTDB_DEFAULT_XML_FILENAME = "ezcustexp";
    static final String EZCUSTDB_DEFAULT_XML_FILENAME_EXTENSION = "xml";
    static final String EZCUSTDB_TABLENAME = "customer";
    static final String EZCUSTDB_IDKEYNAME = "customer-name";

    /**
     * Created once in each constructor and used by every method; getDbm exposes it so callers can
     * reach manager operations not wrapped here.
     */
    EZDBManager dbm = null;   /* A reference to the database manager */

    public EZCustomerDB ()
    {
        dbm = new EZDBManager(new EZCustomerRowManager(), null, false);
    }

    public EZCustomerDB (String pathname)
    {
        dbm = new EZDBManager(new EZCustomerRowManager(), pathname, true);
    }

    public EZCustomerDB (String pathname, boolean overrideDefault)
    {
        dbm = new EZDBManager(new EZCustomerRowManager(), pathname, overrideDefault);
    }

    public EZDBManager getDbm()
    {
        return dbm;
    }

    public void insertRow (EZCustomer cust, boolean overrideAllowed)
        throws Exception
    {
        dbm.insertRow(cust, overrideAllowed);
    }

    public void updateRow (EZCustomer cust)
        throws Exception
    {
        dbm.updateRow(cust);
    }

    public boolean deleteRow (String custId)
        throws Exception
    {
        return dbm.deleteRow(custId);
    }

    public EZCustomer findRow (String custId)
        throws Exception
    {
        return (EZCustomer)dbm.findRow(custId);
    }

    public java.util.Vector getMatchingEZCustomers (String customerName,
                                                    java.util.Date fromDate, 
                                                    java.util.Date toDate,
                                                    String notes)
        throws Exception
    {
        // Missing criteria become match-everything values. The name prefix becomes empty. The
        // notes text becomes empty, which matchPredicate treats as no filter and which keeps
        // notesInfix non-null. The dates span 1000-01-01 to 9999-12-31, wide enough that any
        // creation date falls inside the inclusive bounds.
        if (customerName==null)
            customerName = "";
        if (notes==null)
            notes = "";
        if (fromDate==null)
            fromDate = new java.text.SimpleDateFormat("yyyy-MM-dd").parse("1000-01-01");
        if (toDate==null)
            toDate = new java.text.SimpleDateFormat("yyyy-MM-dd").parse("9999-12-31");

        return dbm.getMatchingRows(new CustomerPredicateSpec(customerName, fromDate, toDate, notes));
    }

    public java.util.Vector getAllEZCustomers ()
        throws Exception
    {
        // A null predicate makes matchPredicate return true, so every stored row is returned.
        return dbm.getMatchingRows(null);
    }
}
