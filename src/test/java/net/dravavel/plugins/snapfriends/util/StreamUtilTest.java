/*
 * Checks StreamUtil's classpath resource reading and its UUID round trip through data streams.
 */
package net.dravavel.plugins.snapfriends.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class StreamUtilTest
{
    @Test
    void readFullyReadsAWholeResource() throws IOException
    {
        // The relative path assumes the tests run from the module root, and readFully is expected
        // to return the same text as the file.
        byte[] file = Files.readAllBytes(Paths.get("src/test/resources/skulls/Present.json"));
        assertEquals(new String(file, StandardCharsets.UTF_8), StreamUtil.readFully("skulls/Present.json"));
        // A name that is not on the classpath throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> StreamUtil.readFully("skulls/Missing.json"));
    }

    @Test
    void uniqueIdIsWrittenAndReadInSixteenBytes() throws IOException
    {
        UUID id = UUID.randomUUID();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        StreamUtil.writeUniqueId(new DataOutputStream(bytes), id);
        // 16 bytes hold exactly the UUID's 128 bits, so no length or marker is written with it.
        assertEquals(16, bytes.size());
        assertEquals(id, StreamUtil.readUniqueId(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()))));
    }
}
