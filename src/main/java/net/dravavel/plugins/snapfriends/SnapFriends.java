/*
 * Holds two statics that the rest of the plug-in reads: the skull item material and the NmsMethods
 * helper. onEnable sets both of them, so until the server enables the plug-in, both are null.
 */
package net.dravavel.plugins.snapfriends;

import net.dravavel.plugins.snapfriends.nms.NmsMethods;
import net.dravavel.plugins.snapfriends.util.Scheduler;

import org.bukkit.Material;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class, which the server creates from plugin.yml.
 */
public class SnapFriends extends JavaPlugin
{
    /**
     * The item that player skulls are made of. Set when the plug-in is enabled.
     */
    public static Material skullMaterial;

    private static NmsMethods nmsMethods;

    /**
     * Returns the helper for what the server API doesn't offer.
     *
     * @return the helper, or null until the plug-in is enabled
     */
    public static NmsMethods getNmsMethods()
    {
        return nmsMethods;
    }

    @Override
    public void onEnable()
    {
        skullMaterial = Material.SKULL_ITEM;
        nmsMethods = new NmsMethods();
        // This is called only after both statics are set, so anything it starts already sees them.
        Scheduler.start(this);
    }
}
