package unnamed;

import android.os.Environment;

import java.io.File;

public class ConfigKeys {

    public static final String basePath = Environment.getExternalStorageDirectory().getPath() + File.separator;
}
