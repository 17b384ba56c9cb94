import java.io.*;
import java.util.zip.*;

/** Copies a jar without its META-INF/*.kotlin_module entries (android-all 15 carries Kotlin 1.9 metadata
 *  that Kotlin 1.7, the last compiler with the synthetic-views plugin, refuses). */
public class JarStrip {
    public static void main(String[] args) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(args[0])));
             ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(args[1])))) {
            byte[] buf = new byte[1 << 16];
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.getName().matches("META-INF/[^/]*\\.kotlin_module")) continue;
                out.putNextEntry(new ZipEntry(e.getName()));
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                out.closeEntry();
            }
        }
    }
}
