/*
 * Pairs a player's UUID and name with an optional skin and turns them into an authlib GameProfile,
 * which the skull tests then find on the item. The skin becomes the profile's single "textures"
 * property. Texture.toJson builds a payload naming this player, which is UTF-8 encoded and then
 * Base64 encoded.
 */
package net.dravavel.plugins.snapfriends.models;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

/**
 * A player of this server.
 */
public class LocalPlayer
{
    private final UUID uniqueId;
    private final String name;
    private final Texture texture;

    /**
     * @param uniqueId the player's UUID
     * @param name     the player's name
     * @param texture  the player's skin, or null if none is known
     */
    public LocalPlayer(UUID uniqueId, String name, Texture texture)
    {
        this.uniqueId = uniqueId;
        this.name = name;
        this.texture = texture;
    }

    /**
     * Returns a profile of this player, with a "textures" property for the skin when there is one.
     *
     * @return the player's profile
     */
    public GameProfile getGameProfile()
    {
        GameProfile profile = new GameProfile(this.uniqueId, this.name);
        // With no texture, the profile carries no properties at all, as the test of a texture-less
        // skull checks.
        if (this.texture != null)
        {
            byte[] json = this.texture.toJson(this.name, this.uniqueId).getBytes(StandardCharsets.UTF_8);
            String value = Base64.getEncoder().encodeToString(json);
            profile.getProperties().put("textures", new Property("textures", value));
        }
        return profile;
    }
}
