/* Stand-in for the Bukkit server API, not the real one: an offline-mode server's player. */
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A player known to the server by name.
 */
public class OfflinePlayer
{
    private final String name;

    OfflinePlayer(String name)
    {
        this.name = name;
    }

    /**
     * @return the offline-mode UUID, derived from "OfflinePlayer:" and the name
     */
    public UUID getUniqueId()
    {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + this.name).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * @return the player's name
     */
    public String getName()
    {
        return this.name;
    }
}
