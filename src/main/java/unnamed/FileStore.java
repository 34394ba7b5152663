package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface FileStore {
    boolean writeToFile(String fileName, InputStream inputStream, FileSaver.Callback callBack) throws IOException;

    File get(String fileName);
}
