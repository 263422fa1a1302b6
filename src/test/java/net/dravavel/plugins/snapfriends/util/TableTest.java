/*
 * Checks Table, which is keyed by a row and a column, is built on the map factory it is given, and
 * hands out rows as read-only live views.
 */
package net.dravavel.plugins.snapfriends.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

class TableTest
{
    @Test
    void putKeepsTheFirstValueAndRowsStayLive()
    {
        Table<String, String, String> table = new Table<>(HashMap::new);
        assertTrue(table.getAll("a").isEmpty());
        assertEquals("1", table.put("a", "x", "1"));
        // A second put on a taken cell keeps the first value and returns it, so put reports what
        // the cell holds afterwards.
        assertEquals("1", table.put("a", "x", "2"));
        Collection<String> row = table.getAll("a");
        table.put("a", "y", "3");
        assertEquals("1", table.get("a", "x"));
        assertTrue(table.contains("a", "y"));
        assertFalse(table.contains("b", "x"));
        // row was taken before y was put, yet it counts y, so getAll is a live view of the row.
        assertEquals(2, row.size());
        assertThrows(UnsupportedOperationException.class, () -> row.add("4"));

        assertEquals("1", table.remove("a", "x"));
        // Removing from a row that doesn't exist returns null.
        assertNull(table.remove("b", "x"));
        assertFalse(table.contains("a", "x"));
        assertEquals(Collections.singletonList("3"), new ArrayList<>(row));
    }
}
