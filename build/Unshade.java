/*
 * Copies the jar at args[0] to args[1] entry by entry, in the same order and under the same names.
 * Each .class entry goes through an ASM ClassRemapper that strips the org/jetbrains/kotlin/ prefix
 * from names under org/jetbrains/kotlin/com/intellij/, and every other entry is copied byte for
 * byte.
 */
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Relocates the Kotlin Android Extensions compiler plugin from the shaded compiler's package
 *  (org.jetbrains.kotlin.com.intellij) to the unshaded one that kotlin-maven-plugin runs. */
public class Unshade {
    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                // For example org/jetbrains/kotlin/com/intellij/a/B becomes com/intellij/a/B, and
                // names outside that prefix pass through unchanged.
                return name.startsWith("org/jetbrains/kotlin/com/intellij/") ? name.substring("org/jetbrains/kotlin/".length()) : name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // With flags 0, stack sizes and frames are copied from the input rather than
                    // recomputed, which is enough because only names change.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(w, remapper), 0);
                    data = w.toByteArray();
                }
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
    }
}
