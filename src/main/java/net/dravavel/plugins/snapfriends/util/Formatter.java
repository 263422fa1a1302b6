/*
 * Compiles a printf-style pattern once into a sequence of literal parts and argument references,
 * so each format call only splices argument text between literals. Every specifier except "%%" and
 * "%n" becomes a plain String.valueOf copy of one argument. Flags, width, precision and t/T are
 * matched but not applied. Per-index reference counts let format presize its buffer exactly.
 * formatTime is static and separate from any instance, and renders a millisecond span in units
 * from weeks down to seconds.
 */
package net.dravavel.plugins.snapfriends.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Mostly the same as String.format, but also provides, as an additional feature, the {@link #formatTime(long, boolean)}
 * utility method and improvements in terms of array sizes to reduce intermediate storage objects.
 */
public class Formatter
{

    /**
     * Group 1 is the optional "n$" index and group 2 the flags, where "<" reuses the previous
     * index. Group 6 is the conversion character. Groups 3 to 5 are only matched so they get
     * skipped over.
     */
    private static final String formatSpecifier
            = "%(\\d+\\$)?([-#+ 0,(\\<]*)?(\\d+)?(\\.\\d+)?([tT])?([a-zA-Z%])";

    private static final Pattern FS_PATTERN = Pattern.compile(formatSpecifier);
    private final int initialCapacity;
    /**
     * weights[i] counts the specifiers that read argument i. For "%s-%1$s!" it is [2], since both
     * specifiers resolve to index 0.
     */
    private final int[] weights;
    private Part[] parts;

    public Formatter(String pattern)
    {
        Matcher matcher = FS_PATTERN.matcher(pattern);
        int offset = -1;
        ArrayList<Part> parts = new ArrayList<>();
        int initialCapacity = 0;
        HashMap<Integer, Integer> weight = new HashMap<>();
        int maxIndex = -1;
        int ordinaryIndex = -1;
        int lastIndex = -1;
        // Each pass emits the literal before the match, then one part for the match, and moves
        // offset past it. Offset starts at -1 and is clamped to 0 wherever it is used.
        while (offset < pattern.length() && matcher.find(Math.max(offset, 0)))
        {
            int newOffset = matcher.start();
            String part = pattern.substring(Math.max(offset, 0), newOffset);
            if (!part.isEmpty())
            {
                parts.add(new ConstantPart(part));
                initialCapacity += part.length();
            }
            String conversion = matcher.group(6);
            if (conversion.equals("%") || conversion.equals("n"))
            {
                // "%%" and "%n" take no argument, as in String.format.
                String constant = conversion.equals("%") ? "%" : System.lineSeparator();
                parts.add(new ConstantPart(constant));
                initialCapacity += constant.length();
                offset = matcher.end();
                continue;
            }
            String indexGroup = matcher.group(1);
            // Indices are 1-based as in String.format: "%2$s" is stored as index 1, which reads
            // args[1]. Without "n$", "%<s" reuses the previous index and "%s" takes the next
            // argument in order.
            int index = indexGroup != null ? Integer.parseInt(indexGroup.substring(0, indexGroup.length() - 1)) - 1
                    : matcher.group(2).contains("<") ? lastIndex : ++ordinaryIndex;
            lastIndex = index;
            // maxIndex sizes weights and leaves zeros for gaps, so "%3$s" alone gives weights
            // [0,0,1].
            maxIndex = Math.max(index, maxIndex);
            weight.compute(index, (key, old) -> old != null ? old + 1 : 1);
            parts.add(new IndexedPart(index));
            offset = matcher.end();
        }
        this.weights = new int[maxIndex + 1];
        for (int i = 0; i < this.weights.length; i++)
        {
            this.weights[i] = weight.getOrDefault(i, 0);
        }
        // Takes the trailing literal after the last specifier. With no specifiers, offset stays -1
        // and is clamped to 0, so the whole pattern becomes one ConstantPart.
        String part = pattern.substring(Math.min(Math.max(offset, 0), pattern.length()));
        if (!part.isEmpty())
        {
            parts.add(new ConstantPart(part));
            initialCapacity += part.length();
        }
        this.parts = parts.toArray(new Part[parts.size()]);
        this.initialCapacity = initialCapacity;
    }

    public static String formatTime(long diff)
    {
        return formatTime(diff, true);
    }

    /**
     * Returns "a moment" for any span under one minute when seconds are ignored, negative spans
     * included. Otherwise it lists each nonzero unit, largest first. For example, 90061000 ms
     * gives "1 day(s) 1 hour(s) 1 minute(s)", and adds "1 second(s)" when ignoreSeconds is false.
     * If no unit reaches one, as with 500 ms and seconds shown, the result is empty.
     */
    public static String formatTime(long diff, boolean ignoreSeconds)
    {
        if (ignoreSeconds && diff < TimeUnit.MINUTES.toMillis(1))
        {
            return "a moment";
        }
        StringBuilder builder = new StringBuilder();
        // Weeks are whole days grouped by 7: 8 days gives count 1 and removes 7 days, leaving 1
        // day for the next line.
        diff = append(diff, TimeUnit.DAYS, " week(s)", builder, 7);
        diff = append(diff, TimeUnit.DAYS, " day(s)", builder);
        diff = append(diff, TimeUnit.HOURS, " hour(s)", builder);
        diff = append(diff, TimeUnit.MINUTES, " minute(s)", builder);
        if (!ignoreSeconds)
        {
            append(diff, TimeUnit.SECONDS, " second(s)", builder);
        }
        return builder.toString().trim();
    }

    private static long append(long diff, TimeUnit target, String suffix, StringBuilder builder)
    {
        return append(diff, target, suffix, builder, 1);
    }

    /**
     * Counts whole blocks of multiplier units of target in diff and appends them if there are any.
     * It returns the milliseconds left over for the next smaller unit. convert truncates, so a
     * partial unit stays in the remainder.
     */
    private static long append(long diff, TimeUnit target, String suffix, StringBuilder builder, int multiplier)
    {
        long count = target.convert(diff, TimeUnit.MILLISECONDS) / multiplier;
        if (count > 0)
        {
            diff -= target.toMillis(count) * multiplier;
            builder.append(' ').append(count).append(suffix);
        }
        return diff;
    }

    /**
     * Arguments go through String.valueOf, so null prints "null". A referenced index beyond
     * args.length throws ArrayIndexOutOfBoundsException from getChars.
     */
    public String format(Object... args)
    {
        char[][] params = new char[args.length][];
        int add = 0;
        for (int i = 0; i < args.length; i++)
        {
            String param = String.valueOf(args[i]);
            params[i] = param.toCharArray();
            // Presizes the buffer by adding weight times length for each argument. For "%s-%1$s!"
            // with "ab", this adds 2*2 = 4 to initialCapacity 2, which is exactly the 6 chars of
            // "ab-ab!". Arguments past weights.length add nothing.
            add += (i < this.weights.length ? this.weights[i] : 0) * params[i].length;
        }
        StringBuilder builder = new StringBuilder(this.initialCapacity + add);
        for (Part part : this.parts)
        {
            builder.append(part.getChars(params));
        }
        return builder.toString();
    }

    /**
     * getChars returns a shared array: ConstantPart's own array, or the caller's params row for
     * IndexedPart. Callers must only read it, and StringBuilder.append copies it.
     */
    private interface Part
    {

        String get(Object[] args);

        char[] getChars(char[][] args);

    }

    private class IndexedPart implements Part
    {

        private final int index;

        private IndexedPart(int index)
        {
            this.index = index;
        }

        @Override
        public String get(Object[] data)
        {
            return String.valueOf(data[this.index]);
        }

        @Override
        public char[] getChars(char[][] data)
        {
            return data[this.index];
        }

    }

    private class ConstantPart implements Part
    {

        private final String constant;
        private final char[] constantChars;

        private ConstantPart(String constant)
        {
            this.constant = constant;
            this.constantChars = constant.toCharArray();
        }

        @Override
        public String get(Object[] data)
        {
            return this.constant;
        }

        @Override
        public char[] getChars(char[][] data)
        {
            return this.constantChars;
        }

    }

}
