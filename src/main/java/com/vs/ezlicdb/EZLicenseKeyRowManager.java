package com.vs.ezlicdb;

import com.vs.ezdbmgr.EZDBRowManager;

/**
 * The EZLicenseKeyRowManager class adapts license
 * keys to the EZDBManager engine.
 *
 */

class EZLicenseKeyRowManager implements EZDBRowManager
{
/**
 * Returns the name of the default subdirectory
 * that will be searched while trying to locate
 * an existing offline database.
 *
 * @return String
 */
public String getDbSubDirectory()
{
	return EZLicenseKeyDB.EZLICDB_SUBDIRECTORY;
}
/**
 * Returns the default filename for offline
 * databases.
 *
 * @return String
 */
public String getDbFileName()
{
	return EZLicenseKeyDB.EZLICDB_FILENAME;
}
/**
 * Returns the name of the default subdirectory
 * where export files will be placed.
 *
 * @return String
 */
public String getDefaultExportSubDirectory()
{
	return EZLicenseKeyDB.EZLICDB_DEFAULT_EXPORT_SUBDIRECTORY;
}
/**
 * Returns the base name for comma-separated values
 * export files.
 *
 * @return String
 */
public String getDefaultCsvFileName()
{
	return EZLicenseKeyDB.EZLICDB_DEFAULT_CSV_FILENAME;
}
/**
 * Returns the file name extension for comma-separated
 * values export files.
 *
 * @return String
 */
public String getDefaultCsvFileNameExtension()
{
	return EZLicenseKeyDB.EZLICDB_DEFAULT_CSV_FILENAME_EXTENSION;
}
/**
 * Returns the base name for tab-separated values
 * export files.
 *
 * @return String
 */
public String getDefaultTabFileName()
{
	return EZLicenseKeyDB.EZLICDB_DEFAULT_TAB_FILENAME;
}
/**
 * Returns the file name extension for tab-separated
 * values export files.
 *
 * @return String
 */
public String getDefaultTabFileNameExtension()
{
	return EZLicenseKeyDB.EZLICDB_DEFAULT_TAB_FILENAME_EXTENSION;
}
/**
 * Returns the base name for text export files.
 *
 * @return String
 */
public String getDefaultTxtFileName()
{
	return EZLicenseKeyDB.EZLICDB_DEFAULT_TXT_FILENAME;
}
/**
 * Returns the file name extension for text
 * export files.
 *
 * @return String
 */
public String getDefaultTxtFileNameExtension()
{
	return EZLicenseKeyDB.EZLICDB_DEFAULT_TXT_FILENAME_EXTENSION;
}
/**
 * Returns the base name for XML export files.
 *
 * @return String
 */
public String getDefaultXmlFileName()
{
	return EZLicenseKeyDB.EZLICDB_DEFAULT_XML_FILENAME;
}
/**
 * Returns the file name extension for XML export
 * files.
 *
 * @return String
 */
public String getDefaultXmlFileNameExtension()
{
	return EZLicenseKeyDB.EZLICDB_DEFAULT_XML_FILENAME_EXTENSION;
}
/**
 * Returns the name of the database table
 * for license keys.
 *
 * @return String
 */
public String getTableName()
{
	return EZLicenseKeyDB.EZLICDB_TABLENAME;
}
/**
 * Returns the name of the key field for the
 * license keys.
 *
 * @return String
 */
public String getIdKeyName()
{
	return EZLicenseKeyDB.EZLICDB_IDKEYNAME;
}
/**
 * Returns the string representing the unique id
 * associated to a license key.
 *
 * @param row java.lang.Object
 * @return String
 */
public String getId(Object row)
{
	// Throws ClassCastException unless row is an EZLicenseKey.
	return ((EZLicenseKey) row).getId();
}
/**
 * Creates a DOM node representing an EZLicenseKey
 * reference.
 *
 * @param row java.lang.Object
 * @param doc org.w3c.dom.Document
 * @return org.w3c.dom.Element
 * @exception Exception
 */
public org.w3c.dom.Element createNode(Object row, org.w3c.dom.Document doc)
	throws Exception
{
	org.w3c.dom.Element rowElement;
	org.w3c.dom.Attr attr1, attr2, attr3, attr4, attr5, attr6, attr7, attr8, attr9, attr10, attr11, attr12;
	org.w3c.dom.Text rowDataText;

	//encapsulate the incoming row data and create the corresponding nodes

	EZLicenseKey currentRow = (EZLicenseKey) row;
	
	rowElement = doc.createElement(EZLicenseKeyDB.EZLICDB_TABLENAME);
	
	attr1 = doc.createAttribute(EZLicenseKeyDB.EZLICDB_IDKEYNAME);

	attr2 = null;
	
	// An optional attribute is created only when its field is defined, so parseNode can later
	// leave undefined fields unset.
	if (currentRow.creationDateIsDefined())
		attr2 = doc.createAttribute("creation-date");

	attr3 = null;
	
	if (currentRow.creatorIsDefined())
		attr3 = doc.createAttribute("creator");

	attr4 = null;
	
	if (currentRow.productIsDefined())
		attr4 = doc.createAttribute("product");

	attr5 = null;
	
	if (currentRow.customerIsDefined())
		attr5 = doc.createAttribute("customer");

	attr6 = null;
	
	if (currentRow.expirationDateIsDefined())
		attr6 = doc.createAttribute("expiration-date");

	attr7 = null;
	
	if (currentRow.quotaIsDefined())
		attr7 = doc.createAttribute("quota");

	attr8 = null;
	
	if (currentRow.usageIsDefined())
		attr8 = doc.createAttribute("usage-limit");

	attr9 = attr10 = null;
	
	if (currentRow.licenseModelIsDefined())
		attr9 = doc.createAttribute("license-model");
	if (currentRow.licenseTypeIsDefined())
		attr10 = doc.createAttribute("license-type");

	attr11 = null;
	
	// Options use a null check instead of a defined flag, so an empty options string is written
	// but is read back as absent.
	if (currentRow.getOptions() != null)
		attr11 = doc.createAttribute("options");

	attr12 = null;
	
	if (currentRow.publishedIsDefined())
		attr12 = doc.createAttribute("published");

	rowDataText = doc.createTextNode(currentRow.getLicenseKey());

	//assign the corresponding attributes
	
	attr1.setValue(currentRow.getId());
	
	// Only the day is kept. The time of day is lost on a write and read round trip, and the
	// default time zone is used.
	if (attr2 != null)
		attr2.setValue(new java.text.SimpleDateFormat("yyyy-MM-dd").format(currentRow.getCreationDate()));
	
	if (attr3 != null)	
		attr3.setValue(currentRow.getCreator());
	
	if (attr4 != null)
		attr4.setValue(currentRow.getProduct());
	
	if (attr5 != null)
		attr5.setValue(currentRow.getCustomer());

	if (attr6 != null)
		attr6.setValue(new java.text.SimpleDateFormat("yyyy-MM-dd").format(currentRow.getExpirationDate()));
	
	if (attr7 != null)
		attr7.setValue(String.valueOf(currentRow.getQuota()));
	
	if (attr8 != null)
		attr8.setValue(String.valueOf(currentRow.getUsage()));

	// Model and type are written only as a pair: if either one is undefined, neither attribute is
	// added, although both attribute nodes may have been created.
	if (attr9 != null && attr10 != null)
	{
		// The type name depends on the model, because type codes overlap between the user and
		// server families.
		String licenseTypeName =
			EZLicenseKeyDB.mapLicenseTypeToString(currentRow.getLicenseModel(), currentRow.getLicenseType());
		attr9.setValue(EZLicenseKeyDB.mapLicenseModelToString(currentRow.getLicenseModel()));
		attr10.setValue(licenseTypeName);
	}

	if (attr11 != null)
		attr11.setValue(currentRow.getOptions());
		
	if (attr12 != null)
		attr12.setValue(String.valueOf(currentRow.getPublished()));
		
	//assemble the corresponding node components
	
	rowElement.setAttributeNode(attr1);
	
	if (attr2 != null)
		rowElement.setAttributeNode(attr2);
	
	if (attr3 != null)
		rowElement.setAttributeNode(attr3);
	
	if (attr4 != null)
		rowElement.setAttributeNode(attr4);
	
	if (attr5 != null)
		rowElement.setAttributeNode(attr5);
	
	if (attr6 != null)
		rowElement.setAttributeNode(attr6);
	
	if (attr7 != null)
		rowElement.setAttributeNode(attr7);
	
	if (attr8 != null)
		rowElement.setAttributeNode(attr8);
	
	if (attr9 != null)
		rowElement.setAttributeNode(attr9);
	
	if (attr10 != null)
		rowElement.setAttributeNode(attr10);
	
	// The published attribute is attached before options.
	if (attr12 != null)
		rowElement.setAttributeNode(attr12);
	
	if (attr11 != null)
		rowElement.setAttributeNode(attr11);
	
	// The key itself is stored as element text, not as an attribute; parseNode rebuilds it from
	// the text children.
	rowElement.appendChild(rowDataText);

	return rowElement;
}
/**
 * Parses a DOM node and returns the corresponding
 * EZLicenseKey reference.
 *
 * @param rowNode org.w3c.dom.Element
 * @return java.lang.Object
 * @exception Exception 
 */
public Object parseNode(org.w3c.dom.Element rowNode)
	throws Exception
{
	String currAttrValue;
	org.w3c.dom.NodeList keyNodeChildren;
	org.w3c.dom.Node keyNodeChild;
	String licenseKeyString;

	//decapsulate and return the incoming row data

	EZLicenseKey currentRow = new EZLicenseKey();

	//grab existing attributes
	
	currAttrValue = rowNode.getAttribute(EZLicenseKeyDB.EZLICDB_IDKEYNAME);
	// DOM getAttribute returns an empty string for a missing attribute, so empty is treated the
	// same as absent and the field stays unset.
	if (currAttrValue != null && !currAttrValue.equals(""))
		currentRow.setId(currAttrValue);
	
	currAttrValue = rowNode.getAttribute("creation-date");
	if (currAttrValue != null && !currAttrValue.equals(""))
		currentRow.setCreationDate(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(currAttrValue));

	currAttrValue = rowNode.getAttribute("creator");
	if (currAttrValue != null && !currAttrValue.equals(""))
		currentRow.setCreator(currAttrValue);

	currAttrValue = rowNode.getAttribute("product");
	if (currAttrValue != null && !currAttrValue.equals(""))
		currentRow.setProduct(currAttrValue);

	currAttrValue = rowNode.getAttribute("customer");
	if (currAttrValue != null && !currAttrValue.equals(""))
		currentRow.setCustomer(currAttrValue);

	currAttrValue = rowNode.getAttribute("expiration-date");
	if (currAttrValue != null && !currAttrValue.equals(""))
		currentRow.setExpirationDate(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(currAttrValue));

	currAttrValue = rowNode.getAttribute("quota");
	// A value that is not a number makes Integer.parseInt throw NumberFormatException, which stops
	// the whole parse.
	if (currAttrValue != null && !currAttrValue.equals(""))
		currentRow.setQuota(Integer.parseInt(currAttrValue));
	
	currAttrValue = rowNode.getAttribute("usage-limit");
	if (currAttrValue != null && !currAttrValue.equals(""))
		currentRow.setUsage(Integer.parseInt(currAttrValue));
	
	currAttrValue = rowNode.getAttribute("license-model");
	if (currAttrValue != null && !currAttrValue.equals(""))
		currentRow.setLicenseModel(EZLicenseKeyDB.mapLicenseModelFromString(currAttrValue));

	currAttrValue = rowNode.getAttribute("license-type");
	if (currAttrValue != null && !currAttrValue.equals(""))
		currentRow.setLicenseType(EZLicenseKeyDB.mapLicenseTypeFromString(currAttrValue));
	
	currAttrValue = rowNode.getAttribute("options");
	if (currAttrValue != null && !currAttrValue.equals(""))
		currentRow.setOptions(currAttrValue);
	
	currAttrValue = rowNode.getAttribute("published");
	// Only "true", ignoring case and surrounding blanks, gives true; any other text gives false.
	if (currAttrValue != null && !currAttrValue.equals(""))
		currentRow.setPublished((new Boolean(currAttrValue.trim())).booleanValue());
	
	//tackle the token itself

	keyNodeChildren = rowNode.getChildNodes();
	licenseKeyString = "";

	// All text children are joined in order, so a key split across several text nodes comes back
	// whole. CDATA and other node types are skipped.
	for (int i = 0; i < keyNodeChildren.getLength(); ++i)
	{
		keyNodeChild = keyNodeChildren.item(i);
		
		//ignore all children except text
		
		switch (keyNodeChild.getNodeType())
		{
			case org.w3c.dom.Node.TEXT_NODE:
				licenseKeyString += keyNodeChild.getNodeValue();
				break;
		}
        }

        currentRow.setLicenseKey(licenseKeyString);

	return currentRow;
}
/**
 * Checks whether the given id and the id of the
 * given DOM node are prefixes of one another.
 *
 * @param rowNode org.w3c.dom.Element
 * @param idPrefix java.lang.String
 * @return boolean
 * @exception Exception 
 */
public boolean matchUniqueId(org.w3c.dom.Element rowNode, String idPrefix)
	throws Exception
{
	String id;

	id = rowNode.getAttribute(EZLicenseKeyDB.EZLICDB_IDKEYNAME);

	//keys are to be compared taking into account the length of the
	//longest of the two

	idPrefix = idPrefix.trim();

	// The shorter string must be a prefix of the longer: the id "AB12" matches "AB" and also
	// "AB1234". An element with an empty id matches every input, and a null idPrefix throws
	// NullPointerException.
	return (idPrefix.startsWith(id) || id.startsWith(idPrefix));
}
/**
 * Checks whether the given applicant row
 * matches a predefined predicate.
 *
 * @param rowNode org.w3c.dom.Element
 * @param queryParms java.lang.Object
 * @return boolean
 * @exception Exception 
 */
public boolean matchPredicate(org.w3c.dom.Element rowNode, Object queryParms)
	throws Exception
{
	// Each candidate element is fully parsed, so a malformed date or number throws here instead of
	// simply not matching.
	EZLicenseKey row = (EZLicenseKey) parseNode(rowNode);

	//check for the key search predicate; a key without creation
	//date passes the date interval check

	if (queryParms instanceof KeyPredicateSpec)
	{
		KeyPredicateSpec spec = (KeyPredicateSpec) queryParms;

		// Only the row's names are lowercased. The prefixes are compared as they are held in the
		// spec, so a prefix with upper-case letters only matches if the spec stores it lowercased.
		return ((spec.exactCustNameMatch ?
			row.getCustomer().toLowerCase().equals(spec.customerNamePrefix) :
			row.getCustomer().toLowerCase().startsWith(spec.customerNamePrefix))
			&&
			(spec.exactProdNameMatch ?
			row.getProduct().toLowerCase().equals(spec.productNamePrefix) :
			row.getProduct().toLowerCase().startsWith(spec.productNamePrefix)))
			&&
			(row.getCreationDate() == null ||
			(!spec.fromDate.after(row.getCreationDate()) &&
			!row.getCreationDate().after(spec.toDate)))
			&&
			((spec.timeExpirationThreshold < 0) ||
			(row.getExpirationDate() != null &&
			(row.getExpirationDate().getTime() - new java.util.Date().getTime() <=
			(spec.timeExpirationThreshold * 1000L * 3600L * 24L))))
			&&
			((spec.getUnpublishedKeys && !row.getPublished()) ||
			(spec.getPublishedKeys && row.getPublished()))
			&&
			((spec.quotaExpirationThreshold < 0) ||
			(row.quotaIsDefined() && row.getQuota() <= spec.quotaExpirationThreshold));
	}

	//check for time-expired keys   

	if (queryParms instanceof ExpiredKeyPredicateSpec)
	{
		 ExpiredKeyPredicateSpec spec = (ExpiredKeyPredicateSpec) queryParms;

		 // Keys with no expiration date are never reported as expired.
		 return (row.getExpirationDate() != null && !row.getExpirationDate().after(spec.now));
	}

	//check for illegal keys   

	if (queryParms instanceof IllegalKeyPredicateSpec)
	{
		 IllegalKeyPredicateSpec spec = (IllegalKeyPredicateSpec) queryParms;

		 // This matches keys created on or after lastUseDate. A null creator or creation date in
		 // the row throws instead of failing the match.
		 return (row.getCreator().equals(spec.isvUserName) && !spec.lastUseDate.after(row.getCreationDate()));
	}

	//no predicate in force   

	return false;
}
/**
 * Returns the error message to be displayed
 * when trying to insert a row whose primary
 * key already exists in the database.
 *
 * @param key String
 * @return String
 */
public String makeDupKeyMsg(String key)
{
	return new StringBuffer("Duplicate value for license key identified by ").
		append(key).toString();
}
/**
 * Returns the error message to be displayed
 * when trying to erase a row whose primary
 * key was not found in the database.
 *
 * @param key String
 * @return String
 */
public String makeMissingKeyMsg(String key)
{
	return new StringBuffer("License key identified by ").
		append(key).append(" not found").toString();
}
}
