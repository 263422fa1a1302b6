/* Stand-in for the Bukkit server API, not the real one. */
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

/**
 * A skull's meta. As in the server, its owner's profile lies in a private field with no setter.
 */
public class SkullMeta extends ItemMeta
{
    private GameProfile profile;
}
