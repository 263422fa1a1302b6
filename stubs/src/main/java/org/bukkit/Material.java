/* Stand-in for the Bukkit server API, not the real one: only the materials the plug-in and its tests use. */
package org.bukkit;

/**
 * Item types.
 */
public enum Material
{
    AIR,
    STONE,
    SKULL_ITEM
}
