/*
 * Keeps only the "textures" object of a decoded skin payload and rebuilds a whole payload around
 * it on demand. fromJson drops the rest of its input, such as any earlier profileId or
 * profileName. toJson adds the name and UUID it is given instead, so one skin can be put on any
 * profile.
 */
package net.dravavel.plugins.snapfriends.models;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * A skin, as the "textures" object of a textures payload holds it.
 */
public class Texture
{
    private static final Gson GSON = new Gson();

    private final JsonObject textures;
    private final String signature;

    private Texture(JsonObject textures, String signature)
    {
        this.textures = textures;
        this.signature = signature;
    }

    /**
     * Reads a texture from a decoded textures payload, such as {@code {"textures":{"SKIN":{"url":"..."}}}}.
     *
     * @param json      the decoded payload
     * @param signature the payload's signature, or "" when it has none
     * @return the texture
     */
    public static Texture fromJson(String json, String signature)
    {
        // Gson throws on malformed JSON. A payload with no "textures" member gives a Texture that
        // holds null.
        return new Texture(GSON.fromJson(json, JsonObject.class).getAsJsonObject("textures"), signature);
    }

    /**
     * Writes the payload that a profile's "textures" property carries for this texture.
     *
     * @param profileName the profile's name
     * @param profileId   the profile's UUID
     * @return the payload, with profileId, profileName and textures
     */
    public String toJson(String profileName, UUID profileId)
    {
        JsonObject payload = new JsonObject();
        // Dashes are stripped, so 123e4567-e89b-12d3-a456-426614174000 is written as
        // 123e4567e89b12d3a456426614174000.
        payload.addProperty("profileId", profileId.toString().replace("-", ""));
        payload.addProperty("profileName", profileName);
        payload.add("textures", this.textures);
        return GSON.toJson(payload);
    }
}
