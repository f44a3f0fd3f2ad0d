/*
 * Tests EZProductDB against an XML file in a temporary folder, covering insert, case-insensitive
 * lookup, update, delete, duplicate handling and name and date queries. The helpers build products
 * with fixed dates and an empty option list, and join query results into comma-separated strings
 * for compact assertions. Each test opens the database at a path under a "sub" directory that the
 * test itself never creates.
 */
package com.vs.ezlicdb;

import static org.junit.Assert.*;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EZProductDBTest
{
    /**
     * A fresh folder per test, removed afterwards, so no test sees another test's rows.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static Date date (String day) throws Exception
    {
        // The same parser builds both stored and expected dates, so equality checks compare
        // identical midnight values.
        return new SimpleDateFormat("yyyy-MM-dd").parse(day);
    }

    static EZProduct product (String name, String created) throws Exception
    {
        EZProduct prod = new EZProduct();
        prod.setProductName(name);
        prod.setCreationDate(date(created));
        prod.setModificationDate(date(created));
        // An empty option vector by default, so a test only adds options when it needs them.
        prod.setOptionData(new Vector());
        return prod;
    }

    static String names (Vector rows)
    {
        String s = "";
        for (int i=0; i<rows.size(); ++i)
            s += (i > 0 ? "," : "") + rows.elementAt(i);
        return s;
    }

    String path ()
    {
        return new File(tmp.getRoot(), "sub/products.xml").getPath();
    }

    @Test
    public void productsAreStoredUpdatedAndDeleted () throws Exception
    {
        EZProduct prod = product("Tool Pro", "2026-01-15");
        EZProduct.OptionDataHolder opt = new EZProduct.OptionDataHolder();
        opt.setOptionName("seats");
        opt.setOptionValue("10");
        opt.setOptionEnabled(true);
        prod.getOptionData().addElement(opt);
        prod.setAppPwd("secret");
        // The row is written through one instance and checked through a second instance opened on
        // the same path.
        new EZProductDB(path()).insertRow(prod, false);

        EZProductDB db = new EZProductDB(path());
        // An upper-case name must still find "Tool Pro".
        EZProduct found = db.findRow("TOOL PRO");
        assertEquals("Tool Pro", found.getProductName());
        assertEquals(date("2026-01-15"), found.getCreationDate());
        assertEquals("secret", found.getAppPwd());
        EZProduct.OptionDataHolder foundOpt = (EZProduct.OptionDataHolder)found.getOptionData().elementAt(0);
        assertEquals("seats", foundOpt.getOptionName());
        assertEquals("10", foundOpt.getOptionValue());
        assertTrue(foundOpt.getOptionEnabled());

        found.setAppPwd("changed");
        db.updateRow(found);
        assertEquals("changed", db.findRow("Tool Pro").getAppPwd());

        // A successful delete returns true, but deleting a missing name throws with the message
        // checked below.
        assertTrue(db.deleteRow("Tool Pro"));
        assertNull(db.findRow("Tool Pro"));
        try
        {
            db.deleteRow("Tool Pro");
            fail();
        }
        catch (Exception e)
        {
            assertEquals("Product Tool Pro not found", e.getMessage());
        }

        EZProduct bare = product("Bare", "2026-01-15");
        // Null option data must come back as an empty vector.
        bare.setOptionData(null);
        db.insertRow(bare, false);
        assertEquals(0, db.findRow("Bare").getOptionData().size());
    }

    @Test
    public void duplicateIsRefusedUnlessForced () throws Exception
    {
        EZProductDB db = new EZProductDB(path());
        db.insertRow(product("Tool Pro", "2026-01-15"), false);
        try
        {
            db.insertRow(product("Tool Pro", "2026-02-01"), false);
            fail();
        }
        catch (Exception e)
        {
            assertEquals("Duplicate value for product Tool Pro", e.getMessage());
        }
        // With the force flag the earlier row is replaced: the count stays 1 and the February date
        // wins.
        db.insertRow(product("Tool Pro", "2026-02-01"), true);
        assertEquals(1, db.getAllEZProducts().size());
        assertEquals(date("2026-02-01"), db.findRow("Tool Pro").getCreationDate());
    }

    @Test
    public void productQueries () throws Exception
    {
        EZProductDB db = new EZProductDB(path());
        assertEquals(0, db.getAllEZProducts().size());
        db.insertRow(product("Tool Pro", "2026-01-15"), false);
        db.insertRow(product("Tool Lite", "2026-03-10"), false);
        db.insertRow(product("Other", "2025-06-01"), false);

        // Unquoted text ignores case and keeps insertion order, while quoted text must match a
        // whole name, so "tool" alone finds nothing.
        assertEquals("Tool Pro,Tool Lite", names(db.getMatchingEZProducts("tOOl", null, null)));
        assertEquals("Tool Lite", names(db.getMatchingEZProducts("\"tool lite\"", null, null)));
        assertEquals("", names(db.getMatchingEZProducts("\"tool\"", null, null)));
        assertEquals("Tool Pro", names(db.getMatchingEZProducts(null, date("2026-01-01"), date("2026-01-31"))));
        // Equal from and to dates still match a product created that day, so both bounds are
        // inclusive; an empty name behaves like null.
        assertEquals("Tool Lite", names(db.getMatchingEZProducts("", date("2026-03-10"), date("2026-03-10"))));
        assertEquals("Tool Pro,Tool Lite,Other", names(db.getAllEZProducts()));
    }
}
