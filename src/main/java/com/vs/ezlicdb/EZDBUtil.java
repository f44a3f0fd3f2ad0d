package com.vs.ezlicdb;

/**
 * The EZDBUtil class holds the string helpers that the
 * query predicates use to normalise names.
 *
 */
class EZDBUtil
{
    /**
     * Returns the name trimmed and lower-cased for matching; null gives "".
     */
    static String fixString (String str)
    {
        // "  Tool PRO " becomes "tool pro", and null matches as empty text.
        return (str == null) ? "" : str.trim().toLowerCase();
    }

    /**
     * True for text of at least two characters that starts and ends with a double quote.
     */
    static boolean isQuotedString (String str)
    {
        // The length check rejects a lone quote, for which dequoteString would throw on
        // substring(1, 0).
        return str.length() >= 2 && str.startsWith("\"") && str.endsWith("\"");
    }

    /**
     * Drops the surrounding double quotes.
     */
    static String dequoteString (String str)
    {
        return str.substring(1, str.length() - 1);
    }
}
