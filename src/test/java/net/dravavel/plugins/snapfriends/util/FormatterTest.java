/*
 * Checks Formatter's indexed placeholders and the unit-by-unit text of formatTime.
 */
package net.dravavel.plugins.snapfriends.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class FormatterTest
{
    @Test
    void formatFillsIndexedSpecifiers()
    {
        assertEquals("ab", new Formatter("%1$s%2$s").format("a", "b"));
        assertEquals("Hi y, x and x!", new Formatter("Hi %2$s, %1$s and %1$s!").format("x", "y"));
        // As in java.util.Formatter, the plain %s takes the first argument a, %<s repeats a, %%
        // prints %, and the last %s takes b.
        assertEquals("b a a 100% b", new Formatter("%2$s %s %<s 100%% %s").format("a", "b"));
        assertEquals("no specifier", new Formatter("no specifier").format("x"));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new Formatter("%1$s %3$s").format("a", "b"));
    }

    @Test
    void formatTimeTruncatesEachUnit()
    {
        // 9 days is 1 week and 2 days, the 0.999 second is dropped, and seconds are left out by
        // default.
        long time = TimeUnit.DAYS.toMillis(9) + TimeUnit.HOURS.toMillis(3) + TimeUnit.MINUTES.toMillis(5) + 40999;
        assertEquals("1 week(s) 2 day(s) 3 hour(s) 5 minute(s)", Formatter.formatTime(time));
        assertEquals("1 week(s) 2 day(s) 3 hour(s) 5 minute(s) 40 second(s)", Formatter.formatTime(time, false));
        // Under a minute with seconds hidden gives "a moment". 999 ms with seconds shown holds no
        // whole unit and gives an empty string.
        assertEquals("a moment", Formatter.formatTime(59999));
        assertEquals("", Formatter.formatTime(999, false));
    }
}
