/* Stand-in for the Bukkit server API, not the real one: only the members the plug-in calls. */
package org.bukkit;

/**
 * The server's static entry point.
 */
public final class Bukkit
{
    private Bukkit()
    {
    }

    /**
     * @param name the player's name
     * @return the player of that name, as an offline-mode server knows it
     */
    public static OfflinePlayer getOfflinePlayer(String name)
    {
        return new OfflinePlayer(name);
    }
}
