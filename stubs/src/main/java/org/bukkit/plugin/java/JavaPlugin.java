/* Stand-in for the Bukkit server API, not the real one: only the members the server calls. */
package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;

/**
 * The base of a plug-in's main class.
 */
public abstract class JavaPlugin implements Plugin
{
    /**
     * Called when the server enables the plug-in.
     */
    public void onEnable()
    {
    }

    /**
     * Called when the server disables the plug-in.
     */
    public void onDisable()
    {
    }
}
