package com.vs.ezlicdb;

import com.vs.ezdbmgr.EZDBManager;

import java.util.Vector;

/**
 * The EZProductDB class represents a database of
 * software product descriptions.
 *
 */

public class EZProductDB
{
	/**
	 * The name of the default subdirectory that will be
	 * searched while trying to locate an existing offline
	 * product descriptions database.
	 */
	public static final String EZPRODDB_SUBDIRECTORY = "data";
	
	/**
	 * The default filename for offline product description
	 * databases (without the trailing filename extension).
	 */
	public static final String EZPRODDB_FILENAME = "ezproddb";
	
	/**
	 * The name of the default subdirectory where export
	 * files will be placed.
	 */
	static final String	EZPRODDB_DEFAULT_EXPORT_SUBDIRECTORY = "export";
	
	/**
	 * The base name for comma-separated values export files
	 * (without the trailing filename extension).
	 */
	static final String	EZPRODDB_DEFAULT_CSV_FILENAME = "ezprodexp";
	
	/**
	 * The file name extension for comma-separated values
	 * export files.
	 */
	static final String	EZPRODDB_DEFAULT_CSV_FILENAME_EXTENSION = "csv";

	/**
	 * The base name for tab-separated fields export files
	 * (without the trailing filename extension).
	 */
	static final String	EZPRODDB_DEFAULT_TAB_FILENAME = "ezprodexp";
	
	/**
	 * The file name extension for tab-separated fields
	 * export files.
	 */
	static final String	EZPRODDB_DEFAULT_TAB_FILENAME_EXTENSION = "tab";

	/**
	 * The base name for text export files
	 * (without the trailing filename extension).
	 */
	static final String	EZPRODDB_DEFAULT_TXT_FILENAME = "ezprodexp";
		
	/**
	 * The file name extension for text export
	 * files.
	 */
	static final String	EZPRODDB_DEFAULT_TXT_FILENAME_EXTENSION = "txt";
	
	/**
	 * The base name for XML export files (without the
	 * trailing filename extension).
	 */
	static final String	EZPRODDB_DEFAULT_XML_FILENAME = "ezprodexp";
	
	/**
	 * The file name extension for XML export files.
	 */
	static final String	EZPRODDB_DEFAULT_XML_FILENAME_EXTENSION = "xml";

	/**
	 * The name of the database table for product
	 * descriptions.
	 */
	static final String EZPRODDB_TABLENAME = "product";
	
	/**
	 * The name of the id key for product descriptions.
	 */
	static final String EZPRODDB_IDKEYNAME = "product-name";

	/**
	 * The EZDBManager reference associated to the DB
	 * instance.
	 */
	EZDBManager dbm = null;

/**
 * Creates a product database without an offline
 * database file name.
 */
public EZProductDB()
{
	// Passes no offline file name and a false force flag; the flag's meaning is decided by
	// EZDBManager.
	dbm = new EZDBManager(new EZProductRowManager(), null, false);
}
/**
 * Creates a product database for the given offline
 * database file name.
 */
public EZProductDB(String offlineDbFilename)
{
	// Unlike the default constructor, this one always passes a true force flag.
	dbm = new EZDBManager(new EZProductRowManager(), offlineDbFilename, true);
}
/**
 * Creates a product database for the given offline
 * database file name and force flag.
 */
public EZProductDB(String offlineDbFilename, boolean force)
{
	dbm = new EZDBManager(new EZProductRowManager(), offlineDbFilename, force);
}
/**
 * Gets the dbm property (EZDBManager) value.
 * @return The dbm property value.
 */
public EZDBManager getDbm()
{
	return dbm;
}
/**
 * Inserts a new row in the product descriptions
 * table.
 *
 * @param currRow EZProduct
 * @param force boolean
 * @return void
 * @exception Exception
 * @see #updateRow
 */
public void insertRow(EZProduct currRow, boolean force) throws Exception
{
	dbm.insertRow(currRow, force);
}
/**
 * Updates an existent row in the product descriptions
 * table.
 *
 * @param currRow EZProduct
 * @return void
 * @exception Exception
 * @see #insertRow
 */
public void updateRow(EZProduct currRow) throws Exception
{
	dbm.updateRow(currRow);
}
/**
 * Deletes an existent row from the product descriptions
 * table.
 *
 * @param productName String
 * @return boolean
 * @exception Exception
 * @see #insertRow
 */
public boolean deleteRow(String productName) throws Exception
{
	// The id key is product-name, so the product name serves as the primary key for delete and
	// find.
	return dbm.deleteRow(productName);
}
/**
 * Retrieves an existent row in the product descriptions
 * table.
 *
 * @param productName String
 * @return EZProduct
 * @exception Exception
 */
public EZProduct findRow(String productName) throws Exception
{
	return (EZProduct) dbm.findRow(productName);
}

/**
 * Retrieves a vector of product descriptions whose name
 * starts with a given prefix and whose creation date falls
 * within a given date interval.
 *
 * @param productNamePrefix String
 * @param fromDate java.util.Date
 * @param toDate java.util.Date
 * @return java.util.Vector
 * @exception Exception
 */
public Vector getMatchingEZProducts(String productNamePrefix,
	java.util.Date fromDate, java.util.Date toDate)
	throws Exception
{
	//a null parameter means the default value

	if (productNamePrefix == null)
		productNamePrefix = "";
	// A null prefix becomes empty and these distant dates stand for an open interval, so null
	// arguments do not filter.
	if (fromDate == null)
		fromDate = new java.text.SimpleDateFormat("yyyy-MM-dd").parse("1000-01-01");
	if (toDate == null)
		toDate = new java.text.SimpleDateFormat("yyyy-MM-dd").parse("9999-12-31");

	return dbm.getMatchingRows(
		new ProductPredicateSpec(productNamePrefix, fromDate, toDate));
}

/**
 * Retrieves a vector of all the product descriptions
 * currently included in the database.
 *
 * @return java.util.Vector
 * @exception Exception
 */
public Vector getAllEZProducts()
	throws Exception
{
	// A null spec is passed as the query parameters, so any filtering is left entirely to the row
	// manager.
	return dbm.getMatchingRows(null);
}
}
