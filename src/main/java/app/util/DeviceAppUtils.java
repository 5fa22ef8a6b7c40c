/*
 * Static helpers for random sampling and for reading and writing whole UTF-8 text files under the
 * app's private files or cache directory.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

public class DeviceAppUtils {

    private static final Random random = new Random();

    /**
     * 按比例抽样：rate为0到1，返回true的概率为rate
     */
    public static boolean isInSample(float rate) {
        // nextFloat lies in [0, 1), so rate 0 is never sampled, rate 1 always is, and 0.25 passes
        // about one call in four.
        return random.nextFloat() < rate;
    }

    /**
     * 读取文件内容，internal为true读应用私有目录，否则读缓存目录
     */
    public static String readFromFile(Context context, String name, boolean internal) throws IOException {
        return new String(Files.readAllBytes(getFile(context, name, internal).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * 写入文件，internal为true写应用私有目录，否则写缓存目录
     */
    public static void saveToFile(Context context, String name, String text, boolean internal) throws IOException {
        // Replaces any existing file and creates a missing one, but a missing parent directory
        // makes this throw.
        Files.write(getFile(context, name, internal).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static File getFile(Context context, String name, boolean internal) {
        return new File(internal ? context.getFilesDir() : context.getCacheDir(), name);
    }
}
