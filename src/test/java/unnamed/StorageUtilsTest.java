package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void emptySubdirectoryDoesNotStopTheDeletion() throws Exception {
        folder.newFolder("empty");
        File a = folder.newFile("a");
        File b = folder.newFile("b");
        assertTrue(StorageUtils.deleteRecursive(folder.getRoot().getPath()));
        assertFalse(a.exists() || b.exists());
    }
}
