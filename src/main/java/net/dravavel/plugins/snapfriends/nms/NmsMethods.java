/*
 * Fills two gaps in the server API for skulls. setGameProfile writes a profile, skin included,
 * straight into the meta's private profile field by reflection. getGameProfile builds a bare
 * profile from the server's offline player for a name.
 */
package net.dravavel.plugins.snapfriends.nms;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Reaches into the server's internals where the server API has no method.
 */
public class NmsMethods
{
    /**
     * Sets the owner profile of a skull, which the API has no setter for, through the meta's private
     * {@code profile} field.
     *
     * @param meta    the skull's meta
     * @param profile the profile, with its skin, to set
     */
    public void setGameProfile(SkullMeta meta, GameProfile profile)
    {
        try
        {
            // The field must be declared by the meta's own runtime class, because getDeclaredField
            // does not look in superclasses.
            Field field = meta.getClass().getDeclaredField("profile");
            field.setAccessible(true);
            field.set(meta, profile);
        }
        catch (ReflectiveOperationException ex)
        {
            throw new IllegalStateException("Failed to set the skull's profile", ex);
        }
    }

    /**
     * Returns the server's profile for the player of the given name.
     *
     * @param name the player's name
     * @return a profile with that player's UUID and name
     */
    public GameProfile getGameProfile(String name)
    {
        OfflinePlayer player = Bukkit.getOfflinePlayer(name);
        // The profile has no textures property, only a UUID and a name.
        return new GameProfile(player.getUniqueId(), player.getName());
    }
}
