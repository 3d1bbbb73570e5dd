// Build step run by exec-maven-plugin (generate-sources): unpacks the AARs that
// maven-dependency-plugin copied to target/aars, puts their classes into
// target/classes, rewrites their res/ so Debian's aapt (API 29) can link it,
// links the app's and the libraries' resources into R classes and
// target/resources.ap_, and writes a view binding class for each app layout
// that has no hand-written one (androidx.databinding is not served here).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import org.w3c.dom.*;

/**
 * All state lives in the static Path fields that main sets first; every other method reads them,
 * so main must run before any of them.
 */
public class Prepare {
    static Path base, target, aarDir, unpacked, classes, gen;

    public static void main(String[] args) throws Exception {
        // args[0] is the project directory and is required; every other path here is derived under
        // its target directory.
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        aarDir = target.resolve("aars");
        unpacked = target.resolve("aar");
        classes = target.resolve("classes");
        gen = target.resolve("generated-sources");
        // target/classes is created up front because unzipClasses writes class files into it for
        // each AAR.
        Files.createDirectories(classes);
        List<String> packages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        // One macro table is shared by all AARs. It is filled from every library before any fixRes
        // runs, so a file may use a macro defined in another library. For a duplicate name, the
        // later AAR in sorted order wins.
        Map<String, String> macros = new HashMap<>();
        List<Path> aars;
        // Throws if target/aars does not exist. Sorting fixes the order of the -S directories and
        // of macro overriding from one build to the next.
        try (Stream<Path> s = Files.list(aarDir)) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = unpacked.resolve(name);
            // The .done marker is written only after all classes are extracted, so unpacking
            // happens once per AAR. An interrupted run leaves no marker and redoes the whole AAR.
            // Deleting target/aar/<name> also forces a redo.
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(aar, dir);
                Path jar = dir.resolve("classes.jar");
                // Only AARs whose file name starts with "refresh-" have their class names passed
                // through Jetifier.remap.
                boolean support = name.startsWith("refresh-");
                if (Files.exists(jar)) unzipClasses(jar, support);
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        // Every file under libs/ is read as a zip, whatever its extension.
                        for (Path l : s.collect(Collectors.toList())) unzipClasses(l, support);
                    }
                }
                Files.writeString(dir.resolve(".done"), "");
            }
            // Manifests and res dirs are read on every run, outside the .done guard, so packages,
            // resDirs and macros are rebuilt each time, even for AARs unpacked earlier.
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                // Only the first package attribute counts, and a package already seen is not added
                // again, so --extra-packages lists each package once.
                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            }
            Path res = dir.resolve("res");
            // A res directory holding only empty folders is skipped, so aapt gets no empty -S and
            // its macros are not collected.
            if (Files.isDirectory(res) && hasFiles(res)) {
                resDirs.add(res);
                collectMacros(res, macros);
            }
        }
        // This must follow the loop, because fixRes inlines macros from the complete table.
        for (Path res : resDirs) fixRes(res, macros);
        aapt(packages, resDirs);
        writeBindings();
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Normalizing and checking the prefix skips any entry whose name would land
                // outside dir, such as one starting with "../". Directory entries are skipped
                // because createDirectories makes the parents of each file.
                Path out = dir.resolve(e.getName()).normalize();
                if (e.isDirectory() || !out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                // REPLACE_EXISTING lets a re-run after an interrupted unpack overwrite the files
                // it left.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Class files go to target/classes; SmartRefresh's are remapped from the old support library to androidx. */
    static void unzipClasses(Path jar, boolean support) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Only .class entries are kept; META-INF and any other resources in the jar are
                // dropped.
                if (e.isDirectory() || n.startsWith("META-INF") || !n.endsWith(".class")) continue;
                Path out = classes.resolve(n);
                Files.createDirectories(out.getParent());
                // readAllBytes on a ZipInputStream reads only the current entry.
                byte[] b = in.readAllBytes();
                Files.write(out, support ? Jetifier.remap(b) : b);
            }
        }
    }

    // ---- resources -------------------------------------------------------------------------

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        // A macro body cannot contain '<'. Its text is trimmed, and a name seen again overwrites
        // the earlier value.
        Pattern p = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : files(res, "values")) {
            Matcher m = p.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    /**
     * Files match by their parent directory's prefix, so "values", "values-v21" and "values-night"
     * all count for "values". Only .xml files are returned.
     */
    static List<Path> files(Path res, String dirPrefix) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            return s.filter(Files::isRegularFile)
                    .filter(f -> f.getParent().getFileName().toString().startsWith(dirPrefix))
                    .filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
    }

    /**
     * Finds the first "-v" followed by digits in a directory name: "values-v31" gives 31,
     * "drawable-night-v30" gives 30 and "layout-v21" gives 21.
     */
    static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)");

    /** Rewrites a library's res/ for aapt1 (BUILD.md, item 3). Runs once per unpacked AAR. */
    static void fixRes(Path res, Map<String, String> macros) throws IOException {
        // The marker sits next to res/, in the unpacked AAR directory, so each library is
        // rewritten at most once across builds.
        Path marker = res.resolveSibling(".res-fixed");
        if (Files.exists(marker)) return;
        try (Stream<Path> s = Files.list(res)) {
            for (Path d : s.collect(Collectors.toList())) {
                Matcher m = API_QUALIFIER.matcher(d.getFileName().toString());
                // Directories qualified for API 30 or higher are removed whole: "values-v31" goes
                // and "values-v28" stays.
                if (m.find() && Integer.parseInt(m.group(1)) >= 30) deleteTree(d);
            }
        }
        Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String t = Files.readString(f), o = t;
                boolean values = f.getParent().getFileName().toString().startsWith("values");
                t = t.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                // Up to five passes resolve macros whose value is itself a macro reference. With a
                // = "@macro/b" and b = "@color/x", pass one yields "@macro/b" and pass two yields
                // "@color/x". Unknown names become "@null", and anything still nested after five
                // passes stays.
                for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
                    Matcher m = macroRef.matcher(t);
                    // quoteReplacement on the next line keeps '$' or '\' in a macro value literal
                    // instead of reading them as group references.
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
                    m.appendTail(sb);
                    t = sb.toString();
                }
                // The lStar attribute is removed in three forms: as an XML attribute, as a style
                // item and as an attr reference.
                t = t.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                t = t.replaceAll("<item name=\"android:lStar\">[^<]*</item>", "");
                t = t.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
                if (values) {
                    // Both the self-closing and the bodied form of <id> become a plain id item;
                    // any body text is dropped.
                    t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    t = t.replaceAll("<id name=\"([^\"]+)\">[^<]*</id>", "<item type=\"id\" name=\"$1\"/>");
                    // Only a value of digits and dots followed by '%' is rewritten. For example,
                    // <dimen name="w">50%</dimen> becomes a fraction-format dimen item holding
                    // "50%".
                    t = t.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                    t = dropAndroidAttrFormats(t);
                } else {
                    // Outside values/, each "@id/" reference becomes "@+id/", which declares the
                    // id where it is used. appRes applies the same rule to the app's files.
                    t = t.replace("\"@id/", "\"@+id/");
                }
                // A file is rewritten only when something in it changed.
                if (!t.equals(o)) Files.writeString(f, t);
            }
        }
        // The marker is written last, so a run that fails midway repeats the whole rewrite next
        // time.
        Files.writeString(marker, "");
    }

    /** Drops format= from android: attrs declared inside a declare-styleable. */
    static String dropAndroidAttrFormats(String t) {
        // The lazy match takes each declare-styleable block on its own, and [\s\S] lets it span
        // lines.
        Matcher m = Pattern.compile("<declare-styleable[\\s\\S]*?</declare-styleable>").matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // Both attribute orders are handled, name before format and format before name. For
            // example, <attr name="android:textSize" format="dimension"/> becomes <attr
            // name="android:textSize"/>, while attrs without the android: prefix keep their
            // format.
            String block = m.group().replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
            m.appendReplacement(sb, Matcher.quoteReplacement(block));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse order puts children before their parent, so each directory is empty when it
            // is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static void aapt(List<String> packages, List<Path> resDirs) throws Exception {
        Path rDir = gen.resolve("r");
        // The directory is cleared first so that R files of packages no longer linked do not
        // survive.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Path assets = base.resolve("src/main/assets");
        // The app's res comes first among the -S directories, and aapt gives earlier directories
        // precedence. --auto-add-overlay lets the later library directories add resources the app
        // lacks. -m with -J writes each R.java under its package's directory.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", appRes().toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // The app package com.ralverel.xygjx is taken out of the list, so only library packages
        // are passed as --extra-packages.
        packages.remove("com.ralverel.xygjx");
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", rDir.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output to the build log, and a non-zero exit fails the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // core's precompiled code reads ColorStateListItem_android_lStar, which API 29 has not.
        try (Stream<Path> s = Files.walk(rDir)) {
            for (Path f : s.filter(x -> x.toString().endsWith("R.java")).collect(Collectors.toList())) {
                String t = Files.readString(f);
                // The package name is the text from the first "package " to the following ';', for
                // example "androidx.core".
                String pkg = t.substring(t.indexOf("package ") + 8, t.indexOf(';', t.indexOf("package ")));
                int i = t.indexOf("public static final int ColorStateListItem_lStar");
                // Only R files that declare ColorStateListItem_lStar are changed.
                if (i < 0) continue;
                // The alias is inserted just before the lStar field and points at the same index.
                // The trailing newline and eight spaces keep the following declaration's
                // indentation.
                t = t.substring(0, i) + "public static final int ColorStateListItem_android_lStar = " + pkg
                        + ".R.styleable.ColorStateListItem_lStar;\n        " + t.substring(i);
                Files.writeString(f, t);
            }
        }
    }

    /** A copy of the app's res/ in which forward id references are declarations, as aapt2 allows. */
    static Path appRes() throws IOException {
        // The copy is deleted and rebuilt on each run, so files removed from src/main/res do not
        // linger in it.
        Path src = base.resolve("src/main/res"), copy = target.resolve("app-res");
        deleteTree(copy);
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path out = copy.resolve(src.relativize(f).toString());
                Files.createDirectories(out.getParent());
                // values files are copied unchanged; only XML outside values/ gets the "@id/" to
                // "@+id/" rewrite.
                if (f.toString().endsWith(".xml") && !out.getParent().getFileName().toString().startsWith("values")) {
                    Files.writeString(out, Files.readString(f).replace("\"@id/", "\"@+id/"));
                } else {
                    // A plain copy is enough because the copy tree was just deleted.
                    Files.copy(f, out);
                }
            }
        }
        return copy;
    }

    // ---- view bindings ---------------------------------------------------------------------

    static final Map<String, String> WIDGET_PACKAGES = Map.of(
            "View", "android.view", "ViewStub", "android.view", "SurfaceView", "android.view",
            "TextureView", "android.view", "WebView", "android.webkit");

    static void writeBindings() throws Exception {
        Path out = gen.resolve("binding");
        // The output is cleared first, so bindings of deleted layouts, or of layouts that now have
        // a hand-written class, disappear.
        deleteTree(out);
        Path layouts = base.resolve("src/main/res/layout");
        // Without a layout directory nothing is generated, and the cleared output stays empty.
        if (!Files.isDirectory(layouts)) return;
        Path pkgDir = out.resolve("com/ralverel/xygjx/databinding");
        Files.createDirectories(pkgDir);
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getAttributeNS in collectIds to find android:id.
        f.setNamespaceAware(true);
        try (Stream<Path> s = Files.list(layouts)) {
            for (Path layout : s.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList())) {
                String name = layout.getFileName().toString().replace(".xml", "");
                // For example, "activity_main.xml" gives "ActivityMainBinding".
                String cls = camel(name, true) + "Binding";
                // A hand-written class of the same name in src/main/java takes the place of the
                // generated one.
                if (Files.exists(base.resolve("src/main/java/com/ralverel/xygjx/databinding/" + cls + ".java"))) continue;
                Element root = f.newDocumentBuilder().parse(layout.toFile()).getDocumentElement();
                Files.writeString(pkgDir.resolve(cls + ".java"), binding(name, cls, root));
            }
        }
    }

    static String viewType(Element e) {
        String tag = e.getTagName();
        if (tag.equals("include")) {
            // An include maps to the binding class of the layout it names: "@layout/item_head"
            // gives ItemHeadBinding.
            String l = e.getAttribute("layout").replace("@layout/", "");
            return "com.ralverel.xygjx.databinding." + camel(l, true) + "Binding";
        }
        // merge and fragment have no view class of their own, so they are typed as plain View.
        if (tag.equals("merge") || tag.equals("fragment")) return "android.view.View";
        // A dotted tag is already a fully qualified custom view class.
        if (tag.contains(".")) return tag;
        // For example, "TextView" becomes android.widget.TextView and "WebView" becomes
        // android.webkit.WebView.
        return WIDGET_PACKAGES.getOrDefault(tag, "android.widget") + "." + tag;
    }

    static String binding(String layout, String cls, Element root) {
        // Each entry is {Java type, field name, id name or "@root"}.
        List<String[]> fields = new ArrayList<>();
        collectIds(root, fields, true);
        String rootType = viewType(root);
        StringBuilder b = new StringBuilder();
        b.append("package com.ralverel.xygjx.databinding;\n\n")
         .append("import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n")
         .append("import androidx.viewbinding.ViewBinding;\nimport androidx.viewbinding.ViewBindings;\n")
         .append("import com.ralverel.xygjx.R;\n\n")
         .append("public final class ").append(cls).append(" implements ViewBinding {\n")
         .append("  private final ").append(rootType).append(" rootView;\n");
        // One public final field is written per collected id, in document order.
        for (String[] fd : fields) b.append("  public final ").append(fd[0]).append(' ').append(fd[1]).append(";\n");
        // The root cast uses the root tag's type, so bind throws ClassCastException if it is given
        // a view of another type.
        b.append("\n  private ").append(cls).append("(View rootView) {\n")
         .append("    this.rootView = (").append(rootType).append(") rootView;\n");
        for (String[] fd : fields) {
            // The root's own id names the root view itself, so no lookup is done.
            if (fd[2].equals("@root")) {
                b.append("    this.").append(fd[1]).append(" = (").append(fd[0]).append(") rootView;\n");
            } else if (fd[0].endsWith("Binding")) {
                // An include's field holds the included layout's binding, built from the view
                // found under the include's id.
                b.append("    this.").append(fd[1]).append(" = ").append(fd[0]).append(".bind(rootView.findViewById(R.id.").append(fd[2]).append("));\n");
            } else {
                // Plain views are looked up by id under the root; the generic return type means no
                // cast has to be written.
                b.append("    this.").append(fd[1]).append(" = ViewBindings.findChildViewById(rootView, R.id.").append(fd[2]).append(");\n");
            }
        }
        // The one-argument inflate passes a null parent. The three-argument form always inflates
        // unattached and then calls addView itself, so parent must be non-null when attachToParent
        // is true.
        b.append("  }\n\n  @Override\n  public ").append(rootType).append(" getRoot() {\n    return rootView;\n  }\n\n")
         .append("  public static ").append(cls).append(" inflate(LayoutInflater inflater) {\n    return inflate(inflater, null, false);\n  }\n\n")
         .append("  public static ").append(cls).append(" inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {\n")
         .append("    View root = inflater.inflate(R.layout.").append(layout).append(", parent, false);\n")
         .append("    if (attachToParent) {\n      parent.addView(root);\n    }\n    return bind(root);\n  }\n\n")
         .append("  public static ").append(cls).append(" bind(View rootView) {\n    return new ").append(cls).append("(rootView);\n  }\n}\n");
        return b.toString();
    }

    static void collectIds(Element e, List<String[]> fields, boolean isRoot) {
        // A missing attribute yields "", which matches neither prefix, so that element gets no
        // field.
        String id = e.getAttributeNS("http://schemas.android.com/apk/res/android", "id");
        if (id.startsWith("@+id/") || id.startsWith("@id/")) {
            String n = id.substring(id.indexOf('/') + 1);
            // Only the first element with a given id gets a field; later duplicates are skipped.
            if (fields.stream().noneMatch(x -> x[2].equals(n)))
                fields.add(new String[] {viewType(e), camel(n, false), isRoot ? "@root" : n});
        }
        // Children are visited depth-first in document order, and only elements are descended
        // into.
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof Element) collectIds((Element) c, fields, false);
    }

    /**
     * Each underscore is dropped and the next character is uppercased. upper=true capitalizes the
     * first character, and false leaves it as written: ("item_list", true) gives "ItemList", and
     * ("title_bar", false) gives "titleBar".
     */
    static String camel(String s, boolean upper) {
        StringBuilder b = new StringBuilder();
        boolean up = upper;
        for (char c : s.toCharArray()) {
            if (c == '_') { up = true; continue; }
            b.append(up ? Character.toUpperCase(c) : c);
            up = false;
        }
        return b.toString();
    }

    // ---- jetifier --------------------------------------------------------------------------

    /** Rewrites android/support names in a class file's constant pool to their androidx names. */
    static class Jetifier {
        /**
         * Entries apply in order, each to the result of the ones before, so the specific ViewPager
         * and CoordinatorLayout names come before their package prefixes. Once a name is rewritten
         * it no longer contains "android/support/", and later entries leave it alone.
         */
        static final String[][] MAP = {
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/app/", "androidx/fragment/app/"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/design/widget/", "com/google/android/material/appbar/"},
            {"android/support/annotation/", "androidx/annotation/"},
        };

        static byte[] remap(byte[] b) throws IOException {
            // ISO-8859-1 maps each byte to one char, so this is a byte-level search. A class
            // without the text is returned as the same array.
            if (!new String(b, StandardCharsets.ISO_8859_1).contains("android/support/")) return b;
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bo);
            // Copies the magic number and the minor and major version.
            out.writeInt(in.readInt());
            out.writeShort(in.readUnsignedShort());
            out.writeShort(in.readUnsignedShort());
            // constant_pool_count is one more than the number of slots, and slot 0 is unused,
            // hence the loop from 1.
            int count = in.readUnsignedShort();
            out.writeShort(count);
            for (int i = 1; i < count; i++) {
                int tag = in.readUnsignedByte();
                out.writeByte(tag);
                switch (tag) {
                    case 1: {
                        // readUTF and writeUTF use a two-byte length and modified UTF-8, the same
                        // layout as a CONSTANT_Utf8 entry, so a replacement may change the length.
                        // Other structures refer to constants by index, not by offset, which lets
                        // the rest of the file be copied unchanged.
                        String s = in.readUTF();
                        for (String[] m : MAP) s = s.replace(m[0], m[1]);
                        out.writeUTF(s);
                        break;
                    }
                    // Class, String, MethodType, Module and Package entries each hold one two-byte
                    // index.
                    case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                    // A MethodHandle holds a one-byte reference kind and a two-byte index.
                    case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                    // Integer, Float, the three member references, NameAndType, Dynamic and
                    // InvokeDynamic each carry four bytes.
                    case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                    // Long and Double take two constant pool slots, so the index skips one.
                    case 5: case 6: out.writeLong(in.readLong()); i++; break;
                    // The pool cannot be walked past an unknown tag, so the class is rejected
                    // rather than copied.
                    default: throw new IOException("constant pool tag " + tag);
                }
            }
            // Everything after the constant pool is copied byte for byte.
            in.transferTo(out);
            out.flush();
            return bo.toByteArray();
        }
    }
}
