package net.dravavel.plugins.snapfriends.util;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Simple matrix data structure
 *
 * @param <R> the row type
 * @param <C> the column type
 * @param <V> the value type
 */
public class Table<R, C, V>
{
    private final Map<R, Map<C, V>> map = Maps.newHashMap();
    /**
     * Adapts the Supplier to the Function shape computeIfAbsent expects. The row key is ignored.
     */
    private final Function<R, Map<C, V>> columnFactory;

    public Table(Supplier<Map<C, V>> columnFactory)
    {
        this.columnFactory = row -> columnFactory.get();
    }

    /**
     * Returns all values in the given row, or an empty collection if the row does not exist
     *
     * @param row the row whose values are desired
     * @return the values associated with the given row
     */
    public Collection<V> getAll(R row)
    {
        Map<C, V> columns = this.map.get(row);
        // The view is live: later puts and removes in that row show through it, but it cannot be
        // modified.
        return columns != null ? Collections.unmodifiableCollection(columns.values()) : Collections.emptyList();
    }

    /**
     * Returns the value associated with the given row and column
     *
     * @param row the row to search
     * @param column the column to search
     * @return the value associated with the given row and column
     */
    public V get(R row, C column)
    {
        Map<C, V> columns = this.map.get(row);
        return columns != null ? columns.get(column) : null;
    }

    /**
     * Returns whether there is a non-null value associated with the given row and column
     *
     * @param row the row to search
     * @param column the column to search
     * @return whether there is a non-null value associated with the given row and column
     */
    public boolean contains(R row, C column)
    {
        // A stored null is indistinguishable from an absent cell.
        return get(row, column) != null;
    }

    /**
     * Adds a value to this table at the given row and column, unless a value is already present.
     *
     * @param row the row to put the value in
     * @param column the column to put the value in
     * @param value the value to put
     * @return the existing value associated with the given row and column, or the given value if there was no value
     *         present previously
     */
    public V put(R row, C column, V value)
    {
        // Creates the row map on first use. Rows are never deleted, even when remove empties them.
        Map<C, V> columns = this.map.computeIfAbsent(row, this.columnFactory);
        // Never overwrites an existing value. A null value stores nothing and returns null.
        return columns.computeIfAbsent(column, c -> value);
    }

    /**
     * Removes the value associated with the given row and column.
     *
     * @param row the row to search
     * @param column the column to search
     * @return the value associated with the given row and column, or {@code null} if no such value was present
     */
    public V remove(R row, C column)
    {
        Map<C, V> columns = this.map.get(row);
        return columns != null ? columns.remove(column) : null;
    }
}
