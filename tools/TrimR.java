// Shrinks the R.java files that aapt1 writes with --extra-packages (each holds the full merged symbol table plus javadoc):
// a library package keeps only the fields listed in its AAR's R.txt, the app package keeps all fields; javadoc is dropped.
// Run as a single-file program: java tools/TrimR.java <generated r dir> <dir of unpacked aars (each with R.txt, AndroidManifest.xml)>
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class TrimR {
  static final Pattern PKG = Pattern.compile("package=\"([^\"]+)\"");
  static final Pattern CLS = Pattern.compile("^\\s*public static final class (\\w+) \\{");
  static final Pattern FIELD = Pattern.compile("^\\s*public static (?:final )?int(?:\\[\\])? (\\w+)\\s*=");
  public static void main(String[] a) throws IOException {
    Path rDir = Paths.get(a[0]);
    Map<String, Set<String>> keep = new HashMap<>();   // package -> "type name"
    try (Stream<Path> s = Files.list(Paths.get(a[1]))) {
      for (Path d : s.collect(Collectors.toList())) {
        Path rtxt = d.resolve("R.txt"), man = d.resolve("AndroidManifest.xml");
        if (!Files.isRegularFile(rtxt) || !Files.isRegularFile(man)) continue;
        Matcher m = PKG.matcher(Files.readString(man));
        if (!m.find()) continue;
        // Several AARs that declare the same package merge their fields into one set.
        Set<String> set = keep.computeIfAbsent(m.group(1), k -> new HashSet<>());
        for (String line : Files.readAllLines(rtxt)) {
          String[] p = line.trim().split("\\s+");
          if (p.length >= 3) set.add(p[1] + " " + p[2]);
        }
      }
    }
    List<Path> files;
    try (Stream<Path> s = Files.walk(rDir)) { files = s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
    long before = 0, after = 0;
    for (Path f : files) {
      List<String> in = Files.readAllLines(f, StandardCharsets.UTF_8);
      String pkg = in.stream().filter(l -> l.startsWith("package ")).findFirst().orElse("").replaceAll("package |;", "").trim();
      Set<String> set = keep.get(pkg);                  // null: app package (or unknown) -> keep every field
      StringBuilder out = new StringBuilder();
      String type = null; boolean comment = false, skipping = false;
      for (String l : in) {
        before += l.length() + 1;
        String t = l.trim();
        if (comment) { if (t.endsWith("*/")) comment = false; continue; }
        if (t.startsWith("/*")) { if (!t.endsWith("*/")) comment = true; continue; }
        if (skipping) { if (t.endsWith("};")) skipping = false; continue; }
        Matcher c = CLS.matcher(l);
        if (c.find()) type = c.group(1);
        Matcher fm = FIELD.matcher(l);
        // A field seen before any class line gets the key "null name", so in a library package it
        // is dropped.
        if (fm.find() && set != null && !set.contains(type + " " + fm.group(1))) {
          // An array whose initializer ends on the same line ends with "};" rather than "{", so
          // only the multi-line form turns on skipping until the closing "};".
          if (t.endsWith("{")) skipping = true;         // multi-line int[] initializer
          continue;
        }
        out.append(l).append('\n');
      }
      after += out.length();
      Files.write(f, out.toString().getBytes(StandardCharsets.UTF_8));
    }
    System.out.println("TrimR: " + files.size() + " R.java files, " + before / 1024 + " KB -> " + after / 1024 + " KB");
  }
}
