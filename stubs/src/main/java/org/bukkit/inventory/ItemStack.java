/* Stand-in for the Bukkit server API, not the real one: only the members the plug-in and its tests call. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * A stack of items.
 */
public class ItemStack
{
    private final Material type;
    private final short damage;
    private ItemMeta meta;

    /**
     * @param type the item type
     * @param amount the number of items
     * @param damage the damage, or data, of the items
     */
    public ItemStack(Material type, int amount, short damage)
    {
        // The amount is ignored here, whereas Bukkit's ItemStack keeps it.
        this.type = type;
        this.damage = damage;
    }

    /**
     * @return the item type
     */
    public Material getType()
    {
        return this.type;
    }

    /**
     * @return the damage, or data, of the items
     */
    public short getDurability()
    {
        return this.damage;
    }

    /**
     * @return the stack's meta, a {@link SkullMeta} for a skull, or null for air
     */
    public ItemMeta getItemMeta()
    {
        if (this.meta == null && this.type != Material.AIR)
        {
            this.meta = this.type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
        }
        // Returns the meta itself, where Bukkit returns a copy.
        return this.meta;
    }

    /**
     * @param meta the stack's new meta
     */
    public void setItemMeta(ItemMeta meta)
    {
        this.meta = meta;
    }
}
