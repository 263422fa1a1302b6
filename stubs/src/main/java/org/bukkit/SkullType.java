/* Stand-in for the Bukkit server API, not the real one. */
package org.bukkit;

/**
 * Skull kinds, in the server's order: the ordinal is a skull item's damage.
 */
public enum SkullType
{
    SKELETON,
    WITHER,
    ZOMBIE,
    PLAYER,
    CREEPER
}
