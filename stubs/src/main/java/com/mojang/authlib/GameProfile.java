/* Stand-in for Mojang's authlib, not the real one: only the members the plug-in and its tests call. */
package com.mojang.authlib;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.mojang.authlib.properties.Property;

import java.util.UUID;

/**
 * A player's identity, with properties such as its skin.
 */
public class GameProfile
{
    private final UUID id;
    private final String name;
    private final Multimap<String, Property> properties = LinkedHashMultimap.create();

    /**
     * @param id the player's UUID
     * @param name the player's name
     */
    public GameProfile(UUID id, String name)
    {
        // Takes any id and name without a check, unlike authlib, which rejects a profile with
        // neither.
        this.id = id;
        this.name = name;
    }

    /**
     * @return the player's UUID
     */
    public UUID getId()
    {
        return this.id;
    }

    /**
     * @return the player's name
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * @return the properties by name
     */
    public Multimap<String, Property> getProperties()
    {
        return this.properties;
    }
}
