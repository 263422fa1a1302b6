/* Stand-in for the Bukkit server API, not the real one: only the members the plug-in and its tests call. */
package org.bukkit.inventory.meta;

import java.util.List;

/**
 * An item's display name and lore.
 */
public class ItemMeta
{
    private String displayName;
    private List<String> lore;

    /**
     * @return the display name, or null when none is set
     */
    public String getDisplayName()
    {
        return this.displayName;
    }

    /**
     * @param name the display name
     */
    public void setDisplayName(String name)
    {
        this.displayName = name;
    }

    /**
     * @return the lore, or null when none is set
     */
    public List<String> getLore()
    {
        return this.lore;
    }

    /**
     * @param lore the lore lines
     */
    public void setLore(List<String> lore)
    {
        // Keeps the given list itself, whereas Bukkit's meta copies the lore.
        this.lore = lore;
    }
}
