/* Stand-in for the Bukkit server API, not the real one. */
package org.bukkit.plugin;

/**
 * A plug-in loaded by the server.
 */
public interface Plugin
{
}
