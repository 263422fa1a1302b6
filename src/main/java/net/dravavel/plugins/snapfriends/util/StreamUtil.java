/*
 * Reads classpath resources as UTF-8 text, and writes or reads a UUID as two longs on data
 * streams. readFully gets its stream from asStream and copies it through a small buffer. It
 * decodes only once at the end, so multi-byte characters split across reads stay intact.
 */
package net.dravavel.plugins.snapfriends.util;

import com.google.common.base.Charsets;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

public class StreamUtil
{

    /**
     * Reads an entire classpath resource as a UTF-8 encoded String
     *
     * @param name the name of the resource to be read fully
     * @return the entire resource as a String
     */
    public static String readFully(String name)
    {
        InputStream in = asStream(name);
        // asStream returns null only for a missing resource; a failure to open throws instead.
        if (in == null)
        {
            throw new IllegalArgumentException("No such resource found");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[128];
        // try-with-resources closes the stream even when a read fails.
        try (InputStream stream = in)
        {
            int len;
            while ((len = stream.read(buf)) > 0)
            {
                out.write(buf, 0, len);
            }
        }
        catch (IOException ex)
        {
            throw new RuntimeException("Failed to read stream", ex);
        }
        return new String(out.toByteArray(), Charsets.UTF_8);
    }

    private static InputStream asStream(String name)
    {
        try
        {
            ClassLoader cl = StreamUtil.class.getClassLoader();
            URL url = cl.getResource(name);
            if (url == null)
            {
                return null;
            }
            URLConnection conn = url.openConnection();
            // Disables caching so each call opens a fresh connection.
            conn.setUseCaches(false);
            return conn.getInputStream();
        }
        catch (IOException ex)
        {
            throw new IllegalArgumentException("Failed to get stream", ex);
        }
    }

    public static void writeUniqueId(DataOutput output, UUID uniqueId) throws IOException
    {
        output.writeLong(uniqueId.getMostSignificantBits());
        output.writeLong(uniqueId.getLeastSignificantBits());
    }

    public static UUID readUniqueId(DataInput input) throws IOException
    {
        // Arguments are evaluated left to right, so the first readLong is the most significant
        // half, matching the order in writeUniqueId.
        return new UUID(input.readLong(), input.readLong());
    }

}
