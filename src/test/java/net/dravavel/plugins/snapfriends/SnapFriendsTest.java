/*
 * Tests the plug-in class and the item, colour and scheduler helpers once StandInServer has
 * enabled SnapFriends from plugin.yml. Skull tests read the meta's private profile field back by
 * reflection and decode its single textures property from Base64 into JSON. Scheduler tests call
 * StandInServer.tick by hand, and its static task list and tick count carry over between tests.
 */
package net.dravavel.plugins.snapfriends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.Iterables;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.dravavel.plugins.snapfriends.models.LocalPlayer;
import net.dravavel.plugins.snapfriends.models.Texture;
import net.dravavel.plugins.snapfriends.util.ItemUtil;
import net.dravavel.plugins.snapfriends.util.Scheduler;
import net.dravavel.plugins.snapfriends.util.StreamUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.standin.StandInServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The jobs that need the plug-in enabled, which the stand-in server does once, through plugin.yml.
 */
class SnapFriendsTest
{
    /**
     * This is the URL that skulls/Present.json holds, and both skull tests expect it in the
     * payload.
     */
    private static final String SKIN_URL
            = "http://textures.minecraft.net/texture/5b2e0c7f9a1d43e8b6a0f2c4d8e1937a6c5b4f3e2d1c0b9a8f7e6d5c4b3a2918";

    private static JavaPlugin plugin;

    @BeforeAll
    static void enable() throws Exception
    {
        // The test class loader must see plugin.yml, and enable throws IllegalArgumentException if
        // it is missing.
        plugin = StandInServer.enable(SnapFriendsTest.class.getClassLoader());
    }

    private static GameProfile profile(ItemStack skull) throws ReflectiveOperationException
    {
        Field field = SkullMeta.class.getDeclaredField("profile");
        field.setAccessible(true);
        return (GameProfile) field.get(skull.getItemMeta());
    }

    private static JsonObject payload(GameProfile profile)
    {
        // getOnlyElement fails unless there is exactly one textures property, so a duplicate
        // property would also fail the test.
        String value = Iterables.getOnlyElement(profile.getProperties().get("textures")).getValue();
        return new Gson().fromJson(new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static String skinUrl(JsonObject payload)
    {
        return payload.getAsJsonObject("textures").getAsJsonObject("SKIN").get("url").getAsString();
    }

    @Test
    void startEnablesThePluginAndStartsTheScheduler()
    {
        assertTrue(plugin instanceof SnapFriends);
        assertEquals(Material.SKULL_ITEM, SnapFriends.skullMaterial);
        // onEnable has already started the scheduler, so another start must throw, which shows
        // that onEnable reached it.
        assertThrows(IllegalStateException.class, () -> Scheduler.start(plugin));
    }

    @Test
    void runSyncRunsTasksInOrderOnTheNextTick()
    {
        List<Integer> ran = new ArrayList<>();
        Scheduler.runSync(() -> ran.add(1));
        // This task queues 3 during the tick, and 3 is expected in that same tick after 2. So work
        // queued during a run is expected to finish before the tick ends.
        Scheduler.runSync(() -> Scheduler.runSync(() -> ran.add(3)));
        Scheduler.runSync(() -> ran.add(2));
        assertEquals(Collections.emptyList(), ran);
        StandInServer.tick();
        assertEquals(Arrays.asList(1, 2, 3), ran);

        Scheduler.runSync(() ->
        {
            throw new IllegalStateException("failed task");
        });
        // The failing task is expected to cost a tick. The next tick leaves 4 unrun and only the
        // one after runs it, so the throw delays later tasks without dropping them.
        Scheduler.runSync(() -> ran.add(4));
        StandInServer.tick();
        assertEquals(3, ran.size());
        StandInServer.tick();
        assertEquals(Arrays.asList(1, 2, 3, 4), ran);
    }

    @Test
    void colourTranslatesCodesAfterAReset()
    {
        // A single §r goes in front of the text. &L turns into §l, lower-cased, while &z is not a
        // code and stays as it is.
        assertEquals("§r§aHi §lyou &z", ItemUtil.colour("&aHi &Lyou &z"));
        String[] one = {"&c1"};
        String[] several = {"&a1", "&b2"};
        // The array form works in place: its result is dropped here, yet one[0] is checked as
        // translated.
        ItemUtil.colour(one);
        assertSame(several, ItemUtil.colour(several));
        assertEquals(Arrays.asList("§r§c1", "§r§a1", "§r§b2"), Arrays.asList(one[0], several[0], several[1]));
    }

    @Test
    void createItemStackSetsNameLoreAndDamage()
    {
        // Arguments after the display name are lore lines, and 5 becomes the damage. Even the
        // plain line "two" gets the §r prefix.
        ItemStack stack = ItemUtil.createItemStack(Material.STONE, 5, "&aStone", "&7one", "two");
        assertEquals(Material.STONE, stack.getType());
        assertEquals(5, stack.getDurability());
        assertEquals("§r§aStone", stack.getItemMeta().getDisplayName());
        assertEquals(Arrays.asList("§r§7one", "§rtwo"), stack.getItemMeta().getLore());
        // Air yields no meta, so the name is not applied and the meta stays null rather than
        // failing.
        assertNull(ItemUtil.createItemStack(Material.AIR, 0, "&aAir").getItemMeta());
    }

    @Test
    void createSkullOfAPlayerCarriesTheirSkin() throws Exception
    {
        UUID id = UUID.randomUUID();
        Texture skin = Texture.fromJson(StreamUtil.readFully("skulls/Present.json"), "");
        ItemStack stack = ItemUtil.createSkull(new LocalPlayer(id, "Alex", skin), "&eAlex", "&7friend");
        assertEquals(Material.SKULL_ITEM, stack.getType());
        // Damage 3 is SkullType.PLAYER's ordinal.
        assertEquals(3, stack.getDurability());
        assertEquals("§r§eAlex", stack.getItemMeta().getDisplayName());
        GameProfile profile = profile(stack);
        assertEquals(id, profile.getId());
        assertEquals("Alex", profile.getName());
        JsonObject payload = payload(profile);
        assertEquals(id.toString().replace("-", ""), payload.get("profileId").getAsString());
        assertEquals("Alex", payload.get("profileName").getAsString());
        assertEquals(SKIN_URL, skinUrl(payload));
        assertTrue(profile(ItemUtil.createSkull(new LocalPlayer(id, "Alex", null), "")).getProperties().isEmpty());
    }

    @Test
    void createSkullByNameUsesTheSkullFileElseTheServer() throws Exception
    {
        ItemStack stack = ItemUtil.createSkull("Present", "&6Gift", "&7open me");
        assertEquals("§r§6Gift", stack.getItemMeta().getDisplayName());
        assertEquals(Collections.singletonList("§r§7open me"), stack.getItemMeta().getLore());
        GameProfile profile = profile(stack);
        // The UUID is the server's offline one for Present, while the skin comes from
        // skulls/Present.json.
        assertEquals(UUID.nameUUIDFromBytes("OfflinePlayer:Present".getBytes(StandardCharsets.UTF_8)), profile.getId());
        assertEquals("Present", profile.getName());
        JsonObject payload = payload(profile);
        assertEquals("Present", payload.get("profileName").getAsString());
        assertEquals(SKIN_URL, skinUrl(payload));
        // A second skull by the same name holds the very same profile object, so profiles by name
        // are expected to be reused.
        assertSame(profile, profile(ItemUtil.createSkull("Present", null)));

        // Nobody has no skull file, so the profile is the server's bare one without a textures
        // property. A null display name and no lore lines leave both of them unset.
        ItemStack unknown = ItemUtil.createSkull("Nobody", null);
        GameProfile server = profile(unknown);
        assertEquals(Bukkit.getOfflinePlayer("Nobody").getUniqueId(), server.getId());
        assertEquals("Nobody", server.getName());
        assertTrue(server.getProperties().isEmpty());
        ItemMeta meta = unknown.getItemMeta();
        assertNull(meta.getDisplayName());
        assertNull(meta.getLore());
    }
}
