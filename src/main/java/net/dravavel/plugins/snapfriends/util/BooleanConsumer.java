/*
 * Callback that takes one primitive boolean and returns nothing.
 */
package net.dravavel.plugins.snapfriends.util;

@FunctionalInterface
public interface BooleanConsumer
{
    void accept(boolean value);
}
