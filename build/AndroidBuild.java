/*
 * Runs as a build step before compilation: it unpacks the AARs found under target/aars, copies
 * their class files into the main or test class folder, rewrites library resources that aapt
 * cannot read, runs aapt once over the app's and the libraries' resources, and then writes one R
 * class per library package. Steps share no state in memory beyond the resource folders and the
 * package-to-R.txt map; everything else passes through files under target. The order is required:
 * aapt needs the rewritten resource folders, and writeR needs the merged target/R.txt that aapt
 * writes.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step that Maven runs before compiling (there is no Android Gradle plugin here): unpacks the
 * AARs that maven-dependency-plugin copied to target/aars, puts their classes on the class path,
 * compiles the app's and the AARs' resources with Debian's aapt into the resource apk that
 * Robolectric reads, and writes R for the app and for every library package.
 * Argument: the framework-res.apk to compile against.
 */
public class AndroidBuild {

    /**
     * All paths are relative to the working directory, so the build must run from the project
     * root, where src/main also lives.
     */
    static final Path TARGET = Paths.get("target");
    /**
     * Plain text match on the manifest, not XML parsing, so the first package attribute found
     * wins.
     */
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    /**
     * Splits one R.txt line, e.g. "int string app_name 0x7f0b0001" gives int, string, app_name and
     * 0x7f0b0001; "int[] styleable Foo { 0x7f010001, 0x7f010002 }" gives int[] and the braced list
     * as the last group.
     */
    static final Pattern SYMBOL = Pattern.compile("(int(?:\\[\\])?) (\\w+) (\\w+) (.*)");

    public static void main(String[] args) throws Exception {
        Path unpacked = TARGET.resolve("aars/unpacked");
        // Cleared first so folders of AARs no longer present do not linger into this run.
        deleteTree(unpacked);
        List<Path> resDirs = new ArrayList<>();
        // Library package to its R.txt; order follows the sorted AAR names, and a package met
        // twice keeps the later AAR's file.
        Map<String, Path> symbols = new LinkedHashMap<>();
        List<String> mainAars = list(TARGET.resolve("aars/main"));
        for (String aar : mainAars) {
            // Classes of main AARs go into target/classes, so both main and test code compile
            // against them.
            Path dir = unpack(TARGET.resolve("aars/main").resolve(aar), unpacked.resolve(aar), TARGET.resolve("classes"));
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                rewriteResources(res);
                resDirs.add(res);
            }
            Path rTxt = dir.resolve("R.txt");
            Matcher m = PACKAGE.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            // A library gets its own R only when it ships R.txt and its manifest names a package.
            if (Files.exists(rTxt) && m.find()) symbols.put(m.group(1), rTxt);
        }
        // AARs that only tests bring (androidx.test's monitor) go onto the test class path.
        for (String aar : list(TARGET.resolve("aars/test"))) {
            // An AAR with the same file name as a main one is already in target/classes and is not
            // unpacked again.
            if (!mainAars.contains(aar)) {
                unpack(TARGET.resolve("aars/test").resolve(aar), unpacked.resolve(aar), TARGET.resolve("test-classes"));
            }
        }

        Path gen = TARGET.resolve("generated-sources/r");
        // Emptied so R classes written for libraries in an earlier run are not compiled again.
        deleteTree(gen);
        Files.createDirectories(gen);
        // Absolute so the path written into the test config below does not depend on the directory
        // the tests run from.
        Path apk = TARGET.resolve("resources.ap_").toAbsolutePath();
        // With several -S folders aapt takes the first match from left to right, so the app's own
        // resources win over the libraries', and --auto-add-overlay lets later folders add
        // resources the app lacks; -I needs the framework apk as args[0], and a missing argument
        // throws ArrayIndexOutOfBoundsException.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", args[0], "-S", "src/main/res"));
        for (Path res : resDirs) {
            aapt.add("-S");
            aapt.add(res.toString());
        }
        if (Files.isDirectory(Paths.get("src/main/assets"))) {
            aapt.add("-A");
            aapt.add("src/main/assets");
        }
        // -J writes the app's R.java under gen, -F writes the resource apk, and
        // --output-text-symbols puts target/R.txt in place for the merge below.
        aapt.addAll(List.of("-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", TARGET.toString()));
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        // A non-zero exit stops the build before any library R or test config is written.
        if (process.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // The merged table gives every symbol its id; each library R holds only its own symbols.
        Map<String, String[]> merged = new TreeMap<>();
        for (String line : Files.readAllLines(TARGET.resolve("R.txt"))) {
            Matcher m = SYMBOL.matcher(line);
            // Keyed by "type name", e.g. "string app_name" maps to {"int", "0x7f0b0001"}; lines
            // that do not match are ignored.
            if (m.matches()) merged.put(m.group(2) + " " + m.group(3), new String[]{m.group(1), m.group(4)});
        }
        for (Map.Entry<String, Path> library : symbols.entrySet()) {
            // The package that the test config below names as the app's gets no library R from
            // this loop.
            if (library.getKey().equals("com.zy.android.tv")) continue;
            writeR(gen, library.getKey(), Files.readAllLines(library.getValue()), merged);
        }

        // Written under test-classes so it is on the test class path; it names the manifest, the
        // resource apk and the package whose R to use.
        Path config = TARGET.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + apk + "\nandroid_custom_package=com.zy.android.tv\n");
    }

    /**
     * Names come from the library's own R.txt and ids from the merged table, so library code sees
     * the ids of the one resource apk; a symbol missing from the merged table is dropped. Nested
     * type classes come out in sorted order, fields are public static, and an int[] value "{
     * 0x7f010001 }" becomes "new int[]{ 0x7f010001 }".
     */
    static void writeR(Path gen, String pkg, List<String> lines, Map<String, String[]> merged) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : lines) {
            Matcher m = SYMBOL.matcher(line);
            if (!m.matches()) continue;
            String[] value = merged.get(m.group(2) + " " + m.group(3));
            if (value == null) continue;
            types.computeIfAbsent(m.group(2), t -> new StringBuilder())
                    .append("    public static ").append(value[0]).append(' ').append(m.group(3)).append(" = ")
                    .append(value[1].replace("{", "new int[]{")).append(";\n");
        }
        StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, body) -> out.append("  public static final class ").append(type).append(" {\n").append(body).append("  }\n"));
        // A package a.b is written to gen/a/b/R.java.
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, out.append("}\n"));
    }

    /** Unzips the AAR, and its classes.jar and libs/*.jar into the class folder. */
    static Path unpack(Path aar, Path dir, Path classes) throws IOException {
        // The whole AAR, META-INF included, goes into dir; only the jars found inside are then
        // spread into the class folder.
        unzip(Files.newInputStream(aar), dir, false);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) unzip(Files.newInputStream(jar), classes, true);
        return dir;
    }

    /**
     * Each file entry is copied under dir with its parent folders made and any existing file
     * replaced; closing the zip stream closes in as well.
     */
    static void unzip(InputStream in, Path dir, boolean classesOnly) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                // Directory entries need no copy because parents are made per file; with
                // classesOnly, META-INF entries stay out of the class folder.
                if (entry.isDirectory() || classesOnly && entry.getName().startsWith("META-INF/")) continue;
                Path out = dir.resolve(entry.getName()).normalize();
                // An entry name such as ../x normalizes to a path outside dir and is skipped.
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** aapt 10 and API 29 do not read some aapt2-only syntax of newer AARs: it is rewritten in the copy. */
    static void rewriteResources(Path res) throws IOException {
        // The listing is collected and closed before the loop, because the loop deletes some of
        // these folders.
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.toList();
        }
        for (Path dir : dirs) {
            Matcher version = Pattern.compile("-v(\\d+)$").matcher(dir.getFileName().toString());
            // Folders qualified for an API above 29 are removed, e.g. values-v31 (31 > 29) is
            // deleted while values-v21 and values-night stay.
            if (version.find() && Integer.parseInt(version.group(1)) > 29) {
                deleteTree(dir);
                continue;
            }
            boolean layout = dir.getFileName().toString().startsWith("layout");
            try (Stream<Path> files = Files.list(dir)) {
                for (Path file : files.filter(p -> p.toString().endsWith(".xml")).toList()) {
                    String xml = Files.readString(file, StandardCharsets.UTF_8);
                    // Four rewrites: <id name="x"/> becomes <item type="id" name="x"/>; the format
                    // attribute is dropped from android: attribute declarations in either
                    // attribute order; a dimen ending in %, e.g. <dimen name="w">50%</dimen>,
                    // becomes <item type="dimen" format="fraction" name="w">50%</item>.
                    String fixed = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                            .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:")
                            .replaceAll("<attr\\s+name=\"(android:[^\"]*)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"")
                            .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                    // In layout folders every "@id/ reference becomes "@+id/, so an id used before
                    // any declaration is created.
                    if (layout) fixed = fixed.replace("\"@id/", "\"@+id/");
                    // Only files that changed are written back.
                    if (!fixed.equals(xml)) Files.writeString(file, fixed, StandardCharsets.UTF_8);
                }
            }
        }
    }

    static List<String> list(Path dir) throws IOException {
        // A missing folder yields an empty list, so either AAR folder may be absent.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            // Only .aar names, sorted so the unpack order and the symbols map order are the same
            // each build.
            return s.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".aar")).sorted().toList();
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order puts a/b before a, so each folder is emptied before it is
            // deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
