/* Stand-in for Mojang's authlib, not the real one: only the members the plug-in and its tests call. */
package com.mojang.authlib.properties;

/**
 * A named value of a profile.
 */
public class Property
{
    private final String name;
    private final String value;

    /**
     * @param name the property's name
     * @param value the property's value
     */
    public Property(String name, String value)
    {
        // Unlike authlib's Property, this one keeps no signature.
        this.name = name;
        this.value = value;
    }

    /**
     * @return the property's value
     */
    public String getValue()
    {
        return this.value;
    }
}
