package com.vs.ezlicdb;

import com.vs.ezdbmgr.EZDBManager;

import java.util.Vector;

/**
 * The EZLicenseKeyDB class represents a database of
 * software license keys, including lookups for
 * time-expired and illegal keys.
 *
 */

public class EZLicenseKeyDB
{
	/**
	 * The name of the default subdirectory that will be
	 * searched while trying to locate an existing offline
	 * license key database.
	 */
	public static final String EZLICDB_SUBDIRECTORY = "data";
	
	/**
	 * The default filename for offline license key databases
	 * (without the trailing filename extension).
	 */
	public static final String EZLICDB_FILENAME = "ezlicdb";
	
	/**
	 * The name of the default subdirectory where export
	 * files will be placed.
	 */
	static final String	EZLICDB_DEFAULT_EXPORT_SUBDIRECTORY = "export";
	
	/**
	 * The base name for comma-separated values export files
	 * (without the trailing filename extension).
	 */
	static final String	EZLICDB_DEFAULT_CSV_FILENAME = "ezlicexp";
	
	/**
	 * The file name extension for comma-separated values
	 * export files.
	 */
	static final String	EZLICDB_DEFAULT_CSV_FILENAME_EXTENSION = "csv";

	/**
	 * The base name for tab-separated fields export files
	 * (without the trailing filename extension).
	 */
	static final String	EZLICDB_DEFAULT_TAB_FILENAME = "ezlicexp";
	
	/**
	 * The file name extension for tab-separated fields
	 * export files.
	 */
	static final String	EZLICDB_DEFAULT_TAB_FILENAME_EXTENSION = "tab";

	/**
	 * The base name for text export files
	 * (without the trailing filename extension).
	 */
	static final String	EZLICDB_DEFAULT_TXT_FILENAME = "ezlicexp";
	
	/**
	 * The file name extension for text export
	 * files.
	 */
	static final String	EZLICDB_DEFAULT_TXT_FILENAME_EXTENSION = "txt";
	
	/**
	 * The base name for XML export files (without the
	 * trailing filename extension).
	 */
	static final String	EZLICDB_DEFAULT_XML_FILENAME = "ezlicexp";
	
	/**
	 * The file name extension for XML export files.
	 */
	static final String	EZLICDB_DEFAULT_XML_FILENAME_EXTENSION = "xml";

	/**
	 * The name of the database table for license keys.
	 */
	static final String EZLICDB_TABLENAME = "key";
	
	/**
	 * The name of the id key for license keys.
	 */
	static final String EZLICDB_IDKEYNAME = "id";

	/**
	 * The EZDBManager reference associated to the
	 * EZLicenseKeyDB instance.
	 */
	EZDBManager dbm = null;

/**
 * Creates a license key database without an offline
 * database file name.
 */
public EZLicenseKeyDB()
{
	// Passes no offline file name and a false force flag; the flag's meaning is decided by
	// EZDBManager.
	dbm = new EZDBManager(new EZLicenseKeyRowManager(), null, false);
}
/**
 * Creates a license key database for the given offline
 * database file name.
 */
public EZLicenseKeyDB(String offlineDbFilename)
{
	// Unlike the default constructor, this one always passes a true force flag.
	dbm = new EZDBManager(new EZLicenseKeyRowManager(), offlineDbFilename, true);
}
/**
 * Creates a license key database for the given offline
 * database file name and force flag.
 */
public EZLicenseKeyDB(String offlineDbFilename, boolean force)
{
	dbm = new EZDBManager(new EZLicenseKeyRowManager(), offlineDbFilename, force);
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
 * Inserts a new row in the license keys table.
 *
 * @param currRow EZLicenseKey
 * @param force boolean
 * @return void
 * @exception Exception
 * @see #updateRow
 */
public void insertRow(EZLicenseKey currRow, boolean force) throws Exception
{
	dbm.insertRow(currRow, force);
}
/**
 * Updates an existent row in the license keys table.
 *
 * @param currRow EZLicenseKey
 * @return void
 * @exception Exception
 * @see #insertRow
 */
public void updateRow(EZLicenseKey currRow) throws Exception
{
	dbm.updateRow(currRow);
}
/**
 * Deletes an existent row from the license keys table.
 *
 * @param keyId String
 * @return boolean
 * @exception Exception
 * @see #insertRow
 */
public boolean deleteRow(String keyId) throws Exception
{
	return dbm.deleteRow(keyId);
}
/**
 * Retrieves an existent row in the license keys table.
 *
 * @param keyId String
 * @return EZLicenseKey
 * @exception Exception
 */
public EZLicenseKey findRow(String keyId) throws Exception
{
	// The cast holds because the row manager's parseNode only builds EZLicenseKey objects.
	return (EZLicenseKey) dbm.findRow(keyId);
}

/**
 * Retrieves a vector of license keys whose customer name starts
 * with a given prefix and/or product name starts with a given
 * prefix and/or whose creation date falls within a given date
 * interval and/or whose expiration date is less than a given
 * number of days from now and/or whose remaining quota will
 * be equal or less than a given number.
 *
 * @param customerNamePrefix String
 * @param productNamePrefix String
 * @param fromDate java.util.Date
 * @param toDate java.util.Date
 * @param getUnpublishedKeys boolean
 * @param getPublishedKeys boolean
 * @param timeExpirationThreshold long
 * @param quotaExpirationThreshold long
 * @return java.util.Vector
 * @exception Exception
 */
public Vector getMatchingEZKeys(String customerNamePrefix, String productNamePrefix,
	java.util.Date fromDate, java.util.Date toDate, boolean getUnpublishedKeys,
	boolean getPublishedKeys, long timeExpirationThreshold, long quotaExpirationThreshold)
	throws Exception
{
	//a null parameter means the default value
	
	if (customerNamePrefix == null)
		customerNamePrefix = "";
	// Null prefixes become empty strings, which every name starts with, so that criterion stops
	// filtering.
	if (productNamePrefix == null)
		productNamePrefix = "";
	// These far-apart bounds stand for an open date interval, so a null bound excludes no creation
	// date.
	if (fromDate == null)
		fromDate = new java.text.SimpleDateFormat("yyyy-MM-dd").parse("1000-01-01");
	if (toDate == null)
		toDate = new java.text.SimpleDateFormat("yyyy-MM-dd").parse("9999-12-31");
	
	// A negative threshold turns off that check in matchPredicate. The time threshold counts days
	// from now, and the quota threshold compares against the remaining quota.
	return dbm.getMatchingRows(
		new KeyPredicateSpec(customerNamePrefix,
		productNamePrefix, fromDate, toDate, getUnpublishedKeys, getPublishedKeys,
		timeExpirationThreshold, quotaExpirationThreshold));
}
/**
 * Retrieves a vector of license keys time-expired
 * as of a given date.
 *
 * @param now java.util.Date
 * @return java.util.Vector
 * @exception Exception
 */
public Vector getExpiredEZKeys(java.util.Date now)
	throws Exception
{
	//a null parameter means the default value

	if (now == null)
		now = new java.util.Date();
	
	// A key counts as expired when its expiration date is on or before this instant, so a key that
	// expires exactly now is included.
	return dbm.getMatchingRows(new ExpiredKeyPredicateSpec(now));
}
/**
 * Retrieves a vector of illegal license keys for a given
 * vendor user name and last use date.
 *
 * @param lastUseDate java.util.Date
 * @param isvUserName String
 * @return java.util.Vector
 * @exception Exception
 */
public Vector getIllegalEZKeys(java.util.Date lastUseDate, String isvUserName)
	throws Exception
{
	// Selects keys created by this vendor user on or after lastUseDate. Keys without a creation
	// date or creator are not skipped by the match.
	return dbm.getMatchingRows(new IllegalKeyPredicateSpec(lastUseDate, isvUserName));
}
/**
 * Returns the license type code that corresponds
 * to a given license type name (0 if unknown).
 *
 * @param licenseTypeName String
 * @return int
 */
public static int mapLicenseTypeFromString(String licenseTypeName)
{
	//assume unknown mapping
	
	int ret = 0;
	
	// Type codes are only unique within one model: 1 means user_user or server_concurrent_user, so
	// the model code is needed to read a type back. A null name throws NullPointerException, and
	// matching ignores case.
	if (licenseTypeName.equalsIgnoreCase("user_user"))
		ret = 1;
	else if (licenseTypeName.equalsIgnoreCase("user_machine"))
		ret = 2;
	else if (licenseTypeName.equalsIgnoreCase("user_float"))
		ret = 3;
	else if (licenseTypeName.equalsIgnoreCase("server_concurrent_user"))
		ret = 1;
	else if (licenseTypeName.equalsIgnoreCase("server_cpu_count"))
		ret = 2;
	else if (licenseTypeName.equalsIgnoreCase("server_cpu_mhz"))
		ret = 3;
	else if (licenseTypeName.equalsIgnoreCase("server_named_user"))
		ret = 4;
	
	return ret;
}
/**
 * Returns the license model name that corresponds
 * to a given model code.
 *
 * @param licenseModel int
 * @return String
 */
public static String mapLicenseModelToString(int licenseModel)
{
	//assume unknown mapping
	
	String ret = "unknown";
	
	//model codes: 1 = user, 2 = server
	
	switch (licenseModel)
	{
		case 1:
			ret = "user";
			break;
		case 2:
			ret = "server";
			break;
	}
	
	return ret;
}
/**
 * Returns the license type name that corresponds
 * to a given model and type pair.
 *
 * @param licenseModel int
 * @param licenseType int
 * @return String
 */
public static String mapLicenseTypeToString(int licenseModel, int licenseType)
{
	//assume unknown mapping
	
	String ret = "unknown";
	
	// An unknown model gives "unknown" even when the type code is valid in some family.
	switch (licenseModel)
	{
		case 1:
			ret = mapUserLicenseTypeToString(licenseType);
			break;
		case 2:
			ret = mapServerLicenseTypeToString(licenseType);
			break;
	}
	
	return ret;
}
/**
 * Returns the license type name that corresponds
 * to a given type code for the server license family.
 *
 * @param licenseType int
 * @return String
 */
public static String mapServerLicenseTypeToString(int licenseType)
{
	//assume unknown mapping
	
	String ret = "unknown";
	
	switch (licenseType)
	{
		case 1:
			ret = "server_concurrent_user";
			break;
		case 2:
			ret = "server_cpu_count";
			break;
		case 3:
			ret = "server_cpu_mhz";
			break;
		case 4:
			ret = "server_named_user";
			break;
	}
	
	return ret;
}
/**
 * Returns the license type name that corresponds
 * to a given type code for the user license family.
 *
 * @param licenseType int
 * @return String
 */
public static String mapUserLicenseTypeToString(int licenseType)
{
	//assume unknown mapping
	
	String ret = "unknown";
	
	switch (licenseType)
	{
		case 1:
			ret = "user_user";
			break;
		case 2:
			ret = "user_machine";
			break;
		case 3:
			ret = "user_float";
			break;
	}
	
	return ret;
}
/**
 * Returns the license model code that corresponds
 * to a given model name (0 if unknown).
 *
 * @param licenseModelName String
 * @return int
 */
public static int mapLicenseModelFromString(String licenseModelName)
{
	//assume unknown mapping
	
	int ret = 0;
	
	// Case is ignored, so "SERVER" maps to 2. A null name throws NullPointerException.
	if (licenseModelName.equalsIgnoreCase("user"))
		ret = 1;
	else if (licenseModelName.equalsIgnoreCase("server"))
		ret = 2;
	
	return ret;
}
}
