// Build helper run by exec-maven-plugin at generate-sources (java tools/AndroidRes.java ...).
// Single-file Java 17 program, no dependencies. It does what AGP would do for a Robolectric test build:
//  1. reads the public names of the -I framework-res.apk (Debian's, API 29) with `aapt dump resources`;
//  2. unpacks every AAR; copies app res and AAR res to target/android/res, rewriting aapt2-only syntax
//     (<macro>, <id name>, android: attrs with format, <dimen>N%</dimen>, forward @id refs,
//     res/navigation -> res/xml + a synthetic R.navigation) and dropping what needs a newer framework:
//     folders -v30 and up; style items / attributes / leaf values that name a framework resource the apk
//     lacks; an <attr name="android:X"/> in a declare-styleable becomes a local stub attr "android_X",
//     so R.styleable.Foo_android_X still exists (the value is simply never set);
//     all drops are listed in target/android/fw-dropped.txt;
//  3. runs aapt package: app res + all AAR res -> resources.ap_ + app R.java + R.txt;
//  4. writes one R class per AAR package with every symbol of its R.txt (ids from the app's R.txt;
//     a symbol that did not get linked is kept as 0 / {} and listed, marked if the AAR's code reads it);
//  5. extracts classes.jar (+ libs/*.jar) of main AARs into target/classes, test-only AARs into
//     target/test-classes;
//  6. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
//
//  7. copies src/main/java to target/main-src, less the files the exclude list names (first-commit
//     files not yet in the build; see README).
//
// Args: basedir framework-res.apk aars-main.txt aars-test.txt aapt namespace minSdk targetSdk excludes.txt
//   namespace: used when the manifest has no package="" (AGP 7.3+ style); "-" = take it from the manifest
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidRes {
  static Path base, target, work;
  static final Set<String> FW = new HashSet<>();            // "type/name" public in the -I apk
  static final Set<String> STUBS = new TreeSet<>();         // framework attrs replaced by local stub attrs
  static final List<String> DROPPED = new ArrayList<>();    // report lines

  public static void main(String[] args) throws Exception {
    long t0 = System.currentTimeMillis();
    base = Path.of(args[0]).toAbsolutePath();
    String fw = args[1];
    List<Path> mainAars = readPathList(Path.of(args[2]));
    List<Path> testAars = new ArrayList<>(readPathList(Path.of(args[3])));
    testAars.removeAll(mainAars);
    String aapt = args[4], namespace = args[5], minSdk = args[6], targetSdk = args[7];
    target = base.resolve("target");
    work = target.resolve("android");
    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
    Path genDir = target.resolve("generated-sources/android-r");
    Files.createDirectories(work);
    copySources(base.resolve("src/main/java"), target.resolve("main-src"), Path.of(args[8]));

    // 1. public framework names, e.g. "spec resource 0x01010000 android:attr/theme: flags=0x40000000"
    Matcher spec = Pattern.compile("spec resource 0x\\w+ android:(\\w+/[\\w.]+): flags=0x(\\w+)")
        .matcher(run(List.of(aapt, "dump", "resources", fw)));
    while (spec.find()) if ((Long.parseLong(spec.group(2), 16) & 0x40000000L) != 0) FW.add(spec.group(1));

    // 2. unpack AARs, fixed copies of their res and of the app res
    List<Lib> libs = new ArrayList<>();
    for (Path aar : mainAars) libs.add(unpack(aar, true));
    for (Path aar : testAars) libs.add(unpack(aar, false));
    Path appRes = base.resolve("src/main/res"), appFixed = work.resolve("res/_app");
    deleteTree(appFixed);
    if (Files.isDirectory(appRes)) fixResources(appRes, appFixed, "app");
    StringBuilder stubs = new StringBuilder("<resources>\n");
    for (String s : STUBS) stubs.append("  <attr name=\"android_").append(s)
        .append("\" format=\"reference|color|dimension|float|integer|boolean|string|fraction\"/>\n");
    Files.createDirectories(appFixed.resolve("values"));
    Files.writeString(appFixed.resolve("values/aapt_fw_stubs.xml"), stubs + "</resources>\n");

    // 3. aapt package
    Path manifest = prepareManifest(base.resolve("src/main/AndroidManifest.xml"), namespace, minSdk, targetSdk);
    String appPackage = manifestPackage(manifest);
    deleteTree(genDir);
    Files.createDirectories(genDir);
    Path apk = work.resolve("resources.ap_");
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", fw, "-J", genDir.toString(),
        "-F", apk.toString(), "--output-text-symbols", work.toString(), "-S", appFixed.toString()));
    for (Lib l : libs) if (l.main && l.res != null) cmd.addAll(List.of("-S", l.res.toString())); // first -S wins
    if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
    run(cmd);

    // 4. library R classes
    Map<String, String> ids = new HashMap<>(); // "type name" -> full R.txt line
    for (String line : Files.readAllLines(work.resolve("R.txt"))) {
      String[] p = line.split(" ", 4);
      if (p.length >= 3) ids.put(p[1] + " " + p[2], line);
    }
    if (!NAVIGATION.isEmpty()) { // res/navigation went in as res/xml: give R a navigation class too
      StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
      for (String n : NAVIGATION) {
        String[] q = ids.get("xml " + n).split(" ", 4);
        nav.append("        public static final int ").append(n).append(" = ").append(q[3]).append(";\n");
        ids.put("navigation " + n, "int navigation " + n + " " + q[3]);
      }
      Path appR = genDir.resolve(appPackage.replace('.', '/') + "/R.java");
      String r = Files.readString(appR);
      int end = r.lastIndexOf('}');
      Files.writeString(appR, r.substring(0, end) + nav + "    }\n}\n");
    }
    Set<String> done = new HashSet<>(Set.of(appPackage));
    for (Lib l : libs) {
      if (!l.main || l.rTxt == null || !done.add(l.pkg)) continue;
      writeLibraryR(genDir, l, ids);
    }
    Files.write(work.resolve("fw-dropped.txt"), DROPPED);

    // 5. classes
    for (Lib l : libs) extractClasses(l, l.main ? classes : testClasses);
    if (!JETIFIED.isEmpty()) System.out.println("[AndroidRes] jetified android.support references in " + JETIFIED);

    // 6. Robolectric build-system API config
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + apk + "\n"
        + "android_custom_package=" + appPackage + "\n");
    System.out.println("[AndroidRes] " + libs.size() + " AARs, resources.ap_ + R classes in "
        + (System.currentTimeMillis() - t0) + " ms; " + DROPPED.stream().filter(s -> !s.contains(" not linked")).count()
        + " framework drops for " + fw + ", see " + work.resolve("fw-dropped.txt"));
  }

  static void copySources(Path src, Path out, Path excludes) throws IOException {
    Set<String> skip = new HashSet<>();
    if (Files.exists(excludes))
      for (String l : Files.readAllLines(excludes)) if (!l.isBlank() && !l.startsWith("#")) skip.add(l.trim().split("\\s+")[0]);
    deleteTree(out);
    try (var s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).toList()) {
        String rel = src.relativize(f).toString().replace('\\', '/');
        if (skip.stream().anyMatch(x -> rel.equals(x) || (x.endsWith("/") && rel.startsWith(x)))) continue;
        Files.createDirectories(out.resolve(rel).getParent());
        Files.copy(f, out.resolve(rel));
      }
    }
  }

  record Lib(String name, boolean main, Path dir, Path res, Path rTxt, String pkg) {}

  static List<Path> readPathList(Path f) throws IOException {
    List<Path> r = new ArrayList<>();
    if (!Files.exists(f)) return r;
    for (String s : Files.readString(f).trim().split(File.pathSeparator)) if (!s.isBlank()) r.add(Path.of(s.trim()));
    return r;
  }

  static Lib unpack(Path aar, boolean main) throws IOException {
    // .../groupId/artifactId/version/artifactId-version.aar -> artifactId-version
    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
    Path dir = work.resolve("aar/" + name);
    Path stamp = dir.resolve(".unpacked");
    if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
      deleteTree(dir);
      unzip(aar, dir);
      Files.writeString(stamp, aar.toString());
    }
    Path res = dir.resolve("res");
    Path fixedRes = null;
    if (main && Files.isDirectory(res) && hasFiles(res)) {
      fixedRes = work.resolve("res/" + name);
      deleteTree(fixedRes);
      fixResources(res, fixedRes, name);
    }
    Path rTxt = dir.resolve("R.txt");
    if (!Files.exists(rTxt) || Files.size(rTxt) == 0) rTxt = null;
    return new Lib(name, main, dir, fixedRes, rTxt, manifestPackage(dir.resolve("AndroidManifest.xml")));
  }

  /** Copy of the app manifest with package="namespace", ${applicationId} and <uses-sdk> filled in. */
  static Path prepareManifest(Path src, String namespace, String minSdk, String targetSdk) throws IOException {
    String t = Files.readString(src);
    Matcher m = Pattern.compile("<manifest\\b[^>]*>", Pattern.DOTALL).matcher(t);
    if (!m.find()) throw new IOException("no <manifest> in " + src);
    String tag = m.group();
    if (!tag.contains("package=")) {
      if (namespace.equals("-")) throw new IOException("manifest has no package=\"\"; set <android.namespace>");
      tag = tag.replaceFirst("<manifest\\b", "<manifest package=\"" + namespace + "\"");
    }
    String usesSdk = t.contains("<uses-sdk") ? "" : "\n    <uses-sdk android:minSdkVersion=\"" + minSdk
        + "\" android:targetSdkVersion=\"" + targetSdk + "\" />";
    t = t.substring(0, m.start()) + tag + usesSdk + t.substring(m.end());
    Matcher p = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(tag);
    p.find();
    t = t.replace("${applicationId}", p.group(1));
    Path out = work.resolve("AndroidManifest.xml");
    Files.writeString(out, t);
    return out;
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (var s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
  }

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IOException("no package in " + manifest);
    return m.group(1);
  }

  // ---- aapt2-only syntax -> aapt (v1) syntax; drop what the -I framework lacks ---------------------
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern NEW_API_DIR = Pattern.compile("-v(\\d+)(-|$)");
  static final Pattern FW_REF = Pattern.compile("([@?])android:(?:(\\w+)/)?([\\w.]+)"); // not @*android: (private)
  static final Pattern STYLEABLE_FW_ATTR = Pattern.compile("<attr\\s+name=\"android:(\\w+)\"");
  static final Pattern LEAF = Pattern.compile("[ \\t]*<(\\w+)((?:\\s[^>]*)?)>([^<]*)</\\1>[ \\t]*\\n?");
  static final Pattern ITEM_NAME = Pattern.compile("\\bname=\"android:(\\w+)\"");
  static final Pattern XML_ATTR = Pattern.compile("\\s+([\\w]+:\\w+)\\s*=\\s*\"([^\"]*)\"");
  static final Pattern PARENT = Pattern.compile("parent=\"@?(?:android:|@android:style/)(?:style/)?([\\w.]+)\"");

  static final Set<String> NAVIGATION = new TreeSet<>();

  /** First framework reference in s that the -I apk does not have publicly, or null. */
  static String missingFwRef(String s) {
    for (Matcher m = FW_REF.matcher(s); m.find(); ) {
      String type = m.group(2) != null ? m.group(2) : "attr";
      if (!FW.contains(type + "/" + m.group(3))) return m.group();
    }
    return null;
  }

  static void fixResources(Path res, Path out, String lib) throws IOException {
    List<Path> files;
    try (var s = Files.walk(res)) { files = s.filter(Files::isRegularFile).sorted().toList(); }
    Map<String, String> macros = new HashMap<>();
    for (Path f : files) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher m = MACRO.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    Set<String> skippedDirs = new TreeSet<>();
    for (Path f : files) {
      String dirName = f.getParent().getFileName().toString();
      Matcher api = NEW_API_DIR.matcher(dirName);
      if (api.find() && Integer.parseInt(api.group(1)) >= 30) {      // API 30+ folder: the framework is API 29
        if (skippedDirs.add(dirName)) DROPPED.add(lib + ": skipped folder " + dirName);
        continue;
      }
      String rel = res.relativize(f).toString();
      if (rel.startsWith("navigation")) { // aapt (v1) has no "navigation" resource type
        rel = "xml" + rel.substring("navigation".length());
        NAVIGATION.add(f.getFileName().toString().replaceAll("\\.xml$", ""));
      }
      Path dest = out.resolve(rel);
      Files.createDirectories(dest.getParent());
      if (!f.toString().endsWith(".xml")) { Files.copy(f, dest); continue; }
      boolean values = dirName.startsWith("values");
      String where = lib + ": " + res.relativize(f) + ": ";
      String t = Files.readString(f);
      if (values) {
        t = MACRO.matcher(t).replaceAll("");                                       // <macro> (aapt2 only)
        t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // <attr name="android:x" format="..."/> inside declare-styleable: aapt says "already defined"
        t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        t = t.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
        // <dimen>30%</dimen>: aapt only accepts fractions as <item type="dimen">
        t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
        // styleable entry android:X the framework lacks -> local stub attr android_X (R name kept)
        StringBuilder sb = new StringBuilder();
        Matcher m = STYLEABLE_FW_ATTR.matcher(t);
        while (m.find()) {
          if (FW.contains("attr/" + m.group(1))) continue;
          STUBS.add(m.group(1));
          DROPPED.add(where + "styleable entry android:" + m.group(1) + " -> stub attr android_" + m.group(1));
          m.appendReplacement(sb, "<attr name=\"android_" + m.group(1) + "\"");
        }
        t = m.appendTail(sb).toString();
        // leaf elements (style <item>s, <color>, ...) that name a missing framework attr or resource
        sb = new StringBuilder();
        m = LEAF.matcher(t);
        while (m.find()) {
          Matcher n = ITEM_NAME.matcher(m.group(2));
          String bad = n.find() && !FW.contains("attr/" + n.group(1)) ? "android:" + n.group(1) : missingFwRef(m.group(3));
          if (bad == null) continue;
          DROPPED.add(where + "<" + m.group(1) + m.group(2) + "> (" + bad + ")");
          m.appendReplacement(sb, "");
        }
        t = m.appendTail(sb).toString();
        for (Matcher p = PARENT.matcher(t); p.find(); )
          if (!FW.contains("style/" + p.group(1))) throw new IOException(where + "parent " + p.group() + " not in framework");
      } else {
        t = t.replace("\"@id/", "\"@+id/");  // forward references to ids (aapt2 is lenient, aapt is not)
        // XML attributes android:X the framework lacks, or whose value names a missing framework resource
        StringBuilder sb = new StringBuilder();
        Matcher m = XML_ATTR.matcher(t);
        while (m.find()) {
          String name = m.group(1), bad = null;
          if (name.startsWith("android:") && !FW.contains("attr/" + name.substring(8))) bad = name;
          else if (!name.startsWith("xmlns:")) bad = missingFwRef(m.group(2));
          if (bad == null) continue;
          DROPPED.add(where + "attribute " + name + "=\"" + m.group(2) + "\"" + (bad.equals(name) ? "" : " (" + bad + ")"));
          m.appendReplacement(sb, "");
        }
        t = m.appendTail(sb).toString();
      }
      t = t.replace("@navigation/", "@xml/");
      for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          String v = macros.get(m.group(1));
          if (v == null) throw new IOException("unknown macro " + m.group() + " in " + f);
          m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        m.appendTail(sb);
        t = sb.toString();
      }
      Files.writeString(dest, t);
    }
  }

  // ---- R classes for libraries ------------------------------------------------------------------------
  static void writeLibraryR(Path genDir, Lib l, Map<String, String> ids) throws IOException {
    Map<String, StringBuilder> byType = new TreeMap<>();
    List<String> missing = new ArrayList<>();
    for (String line : Files.readAllLines(l.rTxt)) {
      String[] p = line.split(" ", 4);
      if (p.length < 4) continue;
      String full = ids.get(p[1] + " " + p[2]);
      if (full == null) missing.add(p[1] + " " + p[2]);
      String[] q = full != null ? full.split(" ", 4) : new String[] {p[0], p[1], p[2], p[0].equals("int") ? "0" : "{}"};
      byType.computeIfAbsent(q[1], k -> new StringBuilder())
          .append("    public static ").append(q[0]).append(" ").append(q[2]).append(" = ").append(q[3])
          .append(full == null ? "; // not linked\n" : ";\n");
    }
    StringBuilder sb = new StringBuilder("/* generated by tools/AndroidRes.java from " + l.name + "/R.txt */\n");
    sb.append("package ").append(l.pkg).append(";\n\npublic final class R {\n");
    for (var e : byType.entrySet())
      sb.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
    sb.append("}\n");
    Path f = genDir.resolve(l.pkg.replace('.', '/') + "/R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb);
    if (missing.isEmpty()) return;
    String code = classesText(l);   // does the AAR's code read the name? (a CONSTANT_Utf8 entry with it)
    int read = 0;
    for (String s : missing) {
      String n = s.split(" ")[1];
      boolean used = code.contains("\u0001" + (char) (n.length() >> 8) + (char) (n.length() & 0xff) + n);
      if (used) read++;
      DROPPED.add(l.name + ": R." + s.replace(' ', '.') + " not linked, kept as 0/{}" + (used ? "; READ BY CODE" : ""));
    }
    System.out.println("[AndroidRes] " + l.name + ": " + missing.size() + " R.txt symbols not linked (kept as 0/{}), "
        + read + " of them read by its code");
  }

  // ---- classes.jar --------------------------------------------------------------------------------
  static List<Path> jars(Lib l) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(l.dir.resolve("classes.jar"))) jars.add(l.dir.resolve("classes.jar"));
    if (Files.isDirectory(l.dir.resolve("libs")))
      try (var s = Files.list(l.dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
    return jars;
  }

  static String classesText(Lib l) throws IOException {
    StringBuilder sb = new StringBuilder();
    for (Path j : jars(l))
      try (ZipInputStream z = new ZipInputStream(Files.newInputStream(j))) {
        for (ZipEntry e; (e = z.getNextEntry()) != null; )
          if (e.getName().endsWith(".class")) sb.append(new String(z.readAllBytes(), StandardCharsets.ISO_8859_1));
      }
    return sb.toString();
  }

  static void extractClasses(Lib l, Path dest) throws IOException {
    for (Path j : jars(l))
      try (ZipInputStream z = new ZipInputStream(Files.newInputStream(j))) {
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
          String n = e.getName();   // kotlinc needs META-INF/*.kotlin_module to see top-level functions
          if (e.isDirectory() || n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) continue;
          Path out = dest.resolve(n).normalize();
          if (!out.startsWith(dest)) continue;
          Files.createDirectories(out.getParent());
          if (n.endsWith(".class") && !l.pkg.startsWith("androidx.")) Files.write(out, jetify(z.readAllBytes(), l));
          else Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
  }

  // ---- a tiny Jetifier: old support-library class names in constant pools -> AndroidX ---------------
  // (refresh-layout-kernel/refresh-header-material 2.1.0 are built against android.support; Gradle users
  // get them rewritten by android.enableJetifier=true). Only the names those AARs use; order matters.
  static final String[][] JETIFIER = {
    {"android/support/annotation/", "androidx/annotation/"},
    {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
    {"android/support/v4/view/animation/", "androidx/interpolator/view/animation/"},
    {"android/support/v4/view/", "androidx/core/view/"},
    {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
    {"android/support/v4/content/", "androidx/core/content/"},
    {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"}};
  static final Set<String> JETIFIED = new TreeSet<>();

  static byte[] jetify(byte[] c, Lib l) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream(c.length + 256);
    out.write(c, 0, 10);
    int n = u2(c, 8), p = 10;
    for (int i = 1; i < n; i++, p += len(c, p)) {
      int tag = c[p] & 0xff;
      if (tag == 5 || tag == 6) i++;                                   // long/double take two slots
      String s = tag == 1 ? new String(c, p + 3, u2(c, p + 1), StandardCharsets.ISO_8859_1) : null;
      if (s == null || !s.contains("android/support/")) { out.write(c, p, len(c, p)); continue; }
      for (String[] m : JETIFIER) s = s.replace(m[0], m[1]);
      JETIFIED.add(l.name + (s.contains("android/support/") ? " (NO MAPPING, left as is: " + s + ")" : ""));
      byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
      out.write(1); out.write(b.length >> 8); out.write(b.length & 0xff); out.write(b);
    }
    out.write(c, p, c.length - p);
    return out.toByteArray();
  }

  static int u2(byte[] c, int p) { return (c[p] & 0xff) << 8 | (c[p + 1] & 0xff); }

  static int len(byte[] c, int p) { // size of the constant-pool entry at p
    return switch (c[p]) {
      case 1 -> 3 + u2(c, p + 1);
      case 7, 8, 16, 19, 20 -> 3;
      case 15 -> 4;
      case 3, 4, 9, 10, 11, 12, 17, 18 -> 5;
      case 5, 6 -> 9;
      default -> throw new IllegalStateException("constant pool tag " + c[p]);
    };
  }

  // ---- utils --------------------------------------------------------------------------------------
  static String run(List<String> cmd) throws IOException, InterruptedException {
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = pr.waitFor();
    if (rc != 0) {
      System.err.println(out);
      throw new IOException("aapt failed (" + rc + "): " + String.join(" ", cmd));
    }
    return out;
  }

  static void unzip(Path zip, Path dir) throws IOException {
    try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        Path out = dir.resolve(e.getName()).normalize();
        if (!out.startsWith(dir.normalize())) continue;
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (var s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x);
    }
  }
}
