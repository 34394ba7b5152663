/*
 * Storage contract that writes an input stream to a named file, reporting copy progress to an
 * IoUtils listener, and looks files up by name.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.nostra13.universalimageloader.utils.IoUtils;

public interface FileStore {
    boolean writeToFile(String fileName, InputStream inputStream, IoUtils.CopyListener callBack) throws IOException;

    File get(String fileName);
}
