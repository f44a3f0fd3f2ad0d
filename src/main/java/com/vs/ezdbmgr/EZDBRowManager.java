package com.vs.ezdbmgr;

/**
 * The EZDBRowManager interface is implemented by the classes
 * that map the rows of one table to and from XML elements.
 *
 */
public interface EZDBRowManager
{
    /**
     * The subdirectory of the default database file.
     */
    public String getDbSubDirectory();

    /**
     * The default database file name, without extension; also the root element's name.
     */
    public String getDbFileName();

    /**
     * The name of the row elements.
     */
    public String getTableName();

    /**
     * The primary key of a row.
     */
    public String getId (Object row);

    /**
     * The element must belong to doc, since the manager appends it to that document's root or
     * swaps it for the old row.
     */
    public org.w3c.dom.Element createNode (Object row, org.w3c.dom.Document doc)
        throws Exception;

    /**
     * This must read back what createNode writes, because find, update and every query rely on
     * that round trip.
     */
    public Object parseNode (org.w3c.dom.Element ele)
        throws Exception;

    /**
     * This decides identity for insert, find, update and delete, and it may be looser than string
     * equality.
     */
    public boolean matchUniqueId (org.w3c.dom.Element ele, String id)
        throws Exception;

    /**
     * True when the row element satisfies the query spec.
     */
    public boolean matchPredicate (org.w3c.dom.Element ele, Object spec)
        throws Exception;

    public String makeDupKeyMsg (String id);

    public String makeMissingKeyMsg (String id);
}
