package com.vs.ezdbmgr;

/**
 * The EZDBManager class keeps the rows of one table in an
 * XML database file; the row manager maps rows to elements.
 *
 */
public class EZDBManager
{
    EZDBRowManager rowManager = null;   /* Maps rows to and from elements */
    java.io.File dbFile = null;         /* The database file */

    /**
     * The database file is pathname when overrideDefault is true. Otherwise the default
     * location is used when it exists or when no pathname is given, else pathname is.
     */
    public EZDBManager (EZDBRowManager rowManager, String pathname, boolean overrideDefault)
    {
        this.rowManager = rowManager;
        dbFile = new java.io.File(rowManager.getDbSubDirectory(), rowManager.getDbFileName() + ".xml");
        // With overrideDefault false and pathname null, the default is kept even when it is
        // missing, and load then starts an empty database there.
        if (overrideDefault || (pathname != null && !dbFile.exists()))
            dbFile = new java.io.File(pathname);
    }

    /**
     * Appends the row; a row with the same id is replaced when force is true, else refused.
     */
    public void insertRow (Object row, boolean force)
        throws Exception
    {
        // The file is read again on every call, so rows written by another manager on the same
        // file are seen.
        org.w3c.dom.Document doc = load();
        String id = rowManager.getId(row);
        // Duplicates are decided by matchUniqueId, which ignores case for customers, as the tests
        // show.
        org.w3c.dom.Element old = findElement(doc, id);

        if (old == null)
            doc.getDocumentElement().appendChild(rowManager.createNode(row, doc));
        else if (force)
            doc.getDocumentElement().replaceChild(rowManager.createNode(row, doc), old);
        else
            throw new Exception(rowManager.makeDupKeyMsg(id));
        // This is reached only after a change, so a refused duplicate leaves the file untouched.
        save(doc);
    }

    public void updateRow (Object row)
        throws Exception
    {
        org.w3c.dom.Document doc = load();
        // A missing id throws here with makeMissingKeyMsg, so updateRow never adds a row.
        org.w3c.dom.Element old = findExistingElement(doc, rowManager.getId(row));

        doc.getDocumentElement().replaceChild(rowManager.createNode(row, doc), old);
        save(doc);
    }

    public boolean deleteRow (String id)
        throws Exception
    {
        org.w3c.dom.Document doc = load();

        // A missing id throws rather than giving false, so true is the only value returned.
        doc.getDocumentElement().removeChild(findExistingElement(doc, id));
        save(doc);
        return true;
    }

    /**
     * Returns the first row matching the id, or null.
     */
    public Object findRow (String id)
        throws Exception
    {
        org.w3c.dom.Element ele = findElement(load(), id);

        // Only the first match in file order is returned.
        return (ele == null) ? null : rowManager.parseNode(ele);
    }

    /**
     * Returns the rows that match the spec, in file order.
     */
    public java.util.Vector getMatchingRows (Object spec)
        throws Exception
    {
        java.util.Vector rows = new java.util.Vector();
        java.util.Enumeration eles = getRowElements(load()).elements();

        while (eles.hasMoreElements())
        {
            org.w3c.dom.Element ele = (org.w3c.dom.Element)eles.nextElement();
            // The predicate sees the raw element, and only matching elements are parsed into rows.
            if (rowManager.matchPredicate(ele, spec))
                rows.addElement(rowManager.parseNode(ele));
        }
        return rows;
    }

    /* Reads the file afresh; a missing file is an empty database. */
    private org.w3c.dom.Document load ()
        throws Exception
    {
        javax.xml.parsers.DocumentBuilder builder =
            javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder();

        if (dbFile.exists())
            return builder.parse(dbFile);

        // Nothing is written here; the file first appears at the next save.
        org.w3c.dom.Document doc = builder.newDocument();
        doc.appendChild(doc.createElement(rowManager.getDbFileName()));
        return doc;
    }

    /* Writes the whole document without indentation, which would enter the rows' text. */
    private void save (org.w3c.dom.Document doc)
        throws Exception
    {
        // getParentFile of a bare relative name is null, hence the absolute file; mkdirs creates
        // the subdirectory on the first save.
        dbFile.getAbsoluteFile().getParentFile().mkdirs();
        // Opening the stream empties the file, which is then rewritten in full.
        try (java.io.OutputStream out = new java.io.FileOutputStream(dbFile))
        {
            javax.xml.transform.TransformerFactory.newInstance().newTransformer().transform(
                new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(out));
        }
    }

    /* The root's child elements named after the table. */
    private java.util.Vector getRowElements (org.w3c.dom.Document doc)
    {
        java.util.Vector eles = new java.util.Vector();
        org.w3c.dom.NodeList nodes = doc.getDocumentElement().getChildNodes();

        for (int i=0; i<nodes.getLength(); ++i)
        {
            // Text nodes, such as whitespace between rows, and elements with other names are
            // skipped.
            if (nodes.item(i) instanceof org.w3c.dom.Element
                && nodes.item(i).getNodeName().equals(rowManager.getTableName()))
                eles.addElement(nodes.item(i));
        }
        return eles;
    }

    private org.w3c.dom.Element findElement (org.w3c.dom.Document doc, String id)
        throws Exception
    {
        java.util.Enumeration eles = getRowElements(doc).elements();

        while (eles.hasMoreElements())
        {
            org.w3c.dom.Element ele = (org.w3c.dom.Element)eles.nextElement();
            if (rowManager.matchUniqueId(ele, id))
                return ele;
        }
        return null;
    }

    private org.w3c.dom.Element findExistingElement (org.w3c.dom.Document doc, String id)
        throws Exception
    {
        org.w3c.dom.Element ele = findElement(doc, id);

        if (ele == null)
            throw new Exception(rowManager.makeMissingKeyMsg(id));
        return ele;
    }
}
