/* Stand-in for the Bukkit server API, not the real one: only the members the plug-in calls. */
package org.bukkit;

/**
 * Chat colour codes.
 */
public final class ChatColor
{
    private static final String CODES = "0123456789abcdefklmnorABCDEFKLMNOR";

    private ChatColor()
    {
    }

    /**
     * Turns each {@code altColorChar} that is followed by a colour or format code into the section sign, with the
     * code in lower case; anything else stays.
     *
     * @param altColorChar the character that stands for the section sign
     * @param textToTranslate the text to translate
     * @return the translated text
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
    {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++)
        {
            if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0)
            {
                chars[i] = '\u00A7';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
