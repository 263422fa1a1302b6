package net.dravavel.plugins.snapfriends.util;

import com.google.common.base.Charsets;
import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import net.dravavel.plugins.snapfriends.SnapFriends;
import net.dravavel.plugins.snapfriends.models.LocalPlayer;
import net.dravavel.plugins.snapfriends.models.Texture;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemUtil
{
    /**
     * One profile per skull name for the life of the class. Entries are never removed, and a
     * failed lookup's fallback profile is cached too.
     */
    private static final Map<String, GameProfile> skullByName = Maps.newHashMap();

    /**
     * Colours a message using the {@code '&'} colour code formatter.
     *
     * @param message the message to be coloured
     * @return a coloured version of the message
     */
    public static String colour(String message)
    {
        // The leading "&r" resets formatting so no inherited colour carries into the text. A null
        // message becomes "null".
        return ChatColor.translateAlternateColorCodes('&', "&r" + message);
    }

    /**
     * Colours a list of messages using the {@code '&'} colour code formatter.
     *
     * @param messages a list of messages
     * @return the same list of messages, but coloured
     */
    public static String[] colour(String... messages)
    {
        // Colours the given array in place and returns that same array, so the caller's array is
        // changed.
        if (messages.length == 0)
        {
            return messages;
        }
        else if (messages.length == 1)
        {
            messages[0] = colour(messages[0]);
            return messages;
        }
        for (int i = 0; i < messages.length; i++)
        {
            messages[i] = colour(messages[i]);
        }
        return messages;
    }

    /**
     * Creates an {@link ItemStack} of an item with the given {@link Material}, data, and name, with the given lore
     *
     * @param material The material of the item to create
     * @param data     The data of the item to create
     * @param name     The name to display for the item
     * @param lore     The lore to display for the item
     * @return The ItemStack representation of the created item
     */
    public static ItemStack createItemStack(Material material, int data, String name, String... lore)
    {
        // data is cast to short, so values outside the short range wrap.
        ItemStack stack = new ItemStack(material, 1, (short) data);
        // Air has no ItemMeta
        if (stack.getType() == Material.AIR)
        {
            return stack;
        }
        ItemMeta meta = stack.getItemMeta();
        meta.setDisplayName(ItemUtil.colour(name));
        meta.setLore(Arrays.asList(ItemUtil.colour(lore)));
        stack.setItemMeta(meta);
        return stack;
    }

    /**
     * Creates an {@link ItemStack} skull of the given {@link LocalPlayer}'s skin, with the given name and lore
     *
     * @param forWhom     The LocalPlayer from whom the skull's texture will be taken
     * @param displayName The name to display on the skull
     * @param lore        The lore to display on the skull
     * @return The ItemStack representation of the created skull
     */
    public static ItemStack createSkull(LocalPlayer forWhom, String displayName, String... lore)
    {
        // The player skull variant is selected through the damage value, using the PLAYER ordinal.
        ItemStack stack = new ItemStack(SnapFriends.skullMaterial, 1, (short) SkullType.PLAYER.ordinal());
        SkullMeta meta = (SkullMeta) stack.getItemMeta();
        meta.setDisplayName(ItemUtil.colour(displayName));
        meta.setLore(Arrays.asList(ItemUtil.colour(lore)));
        SnapFriends.getNmsMethods().setGameProfile(meta, forWhom.getGameProfile());
        stack.setItemMeta(meta);
        return stack;
    }

    /**
     * Creates an {@link ItemStack} skull with the given texture and name, with the given lore.
     *
     * @param skullName   The name of the texture to be used
     * @param displayName The name to display on the skull
     * @param lore        The lore to display on the skull
     * @return The ItemStack representation of the created skull
     */
    public static ItemStack createSkull(String skullName, String displayName, String... lore)
    {
        // Profiles are built once per skull name and cached
        GameProfile profile = skullByName.computeIfAbsent(skullName, name -> {
            try
            {
                String value = StreamUtil.readFully("skulls/" + skullName + ".json");
                // Same derivation as offline-mode player UUIDs, so a given skull name always maps
                // to the same UUID.
                UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + skullName).getBytes(Charsets.UTF_8));
                GameProfile owner = new GameProfile(uuid, skullName);
                byte[] bytes = Texture.fromJson(value, "").toJson(skullName, uuid).getBytes(Charsets.UTF_8);
                bytes = Base64.getEncoder().encode(bytes);
                owner.getProperties().put("textures", new Property("textures", new String(bytes, Charsets.UTF_8)));
                return owner;
            }
            catch (Exception ex)
            {
                return SnapFriends.getNmsMethods().getGameProfile(skullName);
            }
        });
        ItemStack stack = new ItemStack(SnapFriends.skullMaterial, 1, (short) SkullType.PLAYER.ordinal());
        SkullMeta meta = (SkullMeta) stack.getItemMeta();
        SnapFriends.getNmsMethods().setGameProfile(meta, profile);
        // Unlike the other overloads, a null name or null or empty lore leaves the default meta
        // untouched.
        if (displayName != null)
        {
            meta.setDisplayName(ItemUtil.colour(displayName));
        }
        if (lore != null && lore.length > 0)
        {
            meta.setLore(Arrays.asList(ItemUtil.colour(lore)));
        }
        stack.setItemMeta(meta);
        return stack;
    }

}
