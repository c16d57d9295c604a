// Jetify CLASSES_DIR PACKAGE_PREFIX...: rewrites, in place, the class files under CLASSES_DIR/<prefix> (libraries
// published against the old support library, e.g. com/scwang for SmartRefreshLayout 2.1.0 and com/alibaba for
// ARouter 1.5.2) so that their references to android.support classes point at the AndroidX classes of the build.
// Run with ASM on the class path: java -cp asm.jar:asm-commons.jar tools/Jetify.java DIR com/scwang com/alibaba
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

public class Jetify {
    // old class (or package, ending in '/') -> new one; nested classes follow their outer class
    static final Map<String, String> MAP = Map.ofEntries(
            Map.entry("android/support/annotation/", "androidx/annotation/"),
            Map.entry("android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"),
            Map.entry("android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"),
            Map.entry("android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"),
            Map.entry("android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"),
            Map.entry("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"),
            Map.entry("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
            Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("android/support/v4/view/animation/FastOutSlowInInterpolator", "androidx/interpolator/view/animation/FastOutSlowInInterpolator"),
            Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
            Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
            Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
            Map.entry("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
            Map.entry("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
            Map.entry("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"));

    static String remap(String name) {
        if (!name.startsWith("android/support/")) return name;
        for (Map.Entry<String, String> e : MAP.entrySet()) {
            String old = e.getKey();
            if (old.endsWith("/") ? name.startsWith(old) && name.indexOf('/', old.length()) < 0
                    : name.equals(old) || name.startsWith(old + "$")) {
                return e.getValue() + name.substring(old.length());
            }
        }
        return name;
    }

    public static void main(String[] args) throws IOException {
        Path dir = Path.of(args[0]);
        Remapper remapper = new Remapper() {
            @Override public String map(String internalName) { return remap(internalName); }
        };
        int n = 0;
        for (String prefix : List.of(args).subList(1, args.length)) {
            Path root = dir.resolve(prefix);
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    byte[] in = Files.readAllBytes(f);
                    if (!new String(in, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) continue;
                    ClassWriter out = new ClassWriter(0);
                    new ClassReader(in).accept(new ClassRemapper(out, remapper), 0);
                    Files.write(f, out.toByteArray());
                    n++;
                }
            }
        }
        System.out.println("jetify: " + n + " classes rewritten");
    }
}
