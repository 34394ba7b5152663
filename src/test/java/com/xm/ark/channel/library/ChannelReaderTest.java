package com.xm.ark.channel.library;

import android.app.Application;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.obraren.tool.TestRoutes;

import unnamed.ChannelHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /** An APK-shaped file: some entry bytes, an APK signing block holding the given pairs, an empty central directory. */
    private File apk(int id, String value) throws Exception {
        byte[] payload = value.getBytes(StandardCharsets.UTF_8);
        ByteBuffer pair = ByteBuffer.allocate(12 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        pair.putLong(4 + payload.length).putInt(id).put(payload);
        long blockSize = pair.capacity() + 24;
        ByteBuffer block = ByteBuffer.allocate((int) blockSize + 8).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(blockSize).put(pair.array()).putLong(blockSize)
                .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        byte[] entries = "PK-entries".getBytes(StandardCharsets.US_ASCII);
        ByteBuffer eocd = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN);
        eocd.putInt(0x06054b50).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putInt(0).putInt(entries.length + block.capacity()).putShort((short) 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(entries);
        out.write(block.array());
        out.write(eocd.array());
        File file = folder.newFile();
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }

    @Test
    public void readsChannelFromSigningBlock() throws Exception {
        context.getApplicationInfo().sourceDir = apk(0x71777777, "{\"channel\":\"store7\",\"from\":\"x\"}").getPath();
        assertEquals("store7", ChannelReader.getChannel(context));
        assertEquals("x", ChannelReader.getChannelMap(context).get("from"));
    }

    @Test
    public void withoutChannelBlockGivesTheDefault() throws Exception {
        context.getApplicationInfo().sourceDir = apk(0x7109871a, "signature").getPath();
        assertEquals("official", ChannelReader.getChannelWithDefault(context, "official"));
    }

    /** ChannelHelper keeps the id and package entry it read in statics; each case starts without them. */
    private static void clearChannelHelper() throws Exception {
        TestRoutes.init(RuntimeEnvironment.getApplication());
        for (String name : new String[]{"cachedChannelId", "channelEntry"}) {
            java.lang.reflect.Field f = ChannelHelper.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void appChannelIdComesFromTheSigningBlock() throws Exception {
        clearChannelHelper();
        // the channel key is a hidden string, "" at run time
        context.getApplicationInfo().sourceDir = apk(0x71777777, "{\"\":\"15\"}").getPath();
        assertEquals(15, ChannelHelper.getChannelId(context));
    }

    @Test
    public void appChannelIdFallsBackToThePackageEntry() throws Exception {
        clearChannelHelper();
        // no signing block: the id is the entry name's part after the hidden ("" at run time) separator
        File file = folder.newFile();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(Files.newOutputStream(file.toPath()))) {
            zip.putNextEntry(new java.util.zip.ZipEntry("c27"));
        }
        context.getApplicationInfo().sourceDir = file.getPath();
        assertEquals(27, ChannelHelper.getChannelId(context));
    }
}
