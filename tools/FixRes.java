// Rewrites unpacked AAR res/ trees so Debian's aapt (aapt1, framework-res API 29) accepts them.
// Run as a single-file program: java tools/FixRes.java <res-dir>...
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class FixRes {
  static final Pattern MACRO = Pattern.compile("(?m)^\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*$");
  public static void main(String[] args) throws IOException {
    for (String a : args) {
      Path res = Paths.get(a);
      // resource dirs for API 30+ refer to android: attrs/colors missing from framework-res 29: drop them
      try (Stream<Path> s = Files.list(res)) {
        // Only entries directly under res are matched: values-v31 and layout-night-v30 go, while
        // values-v29 and values-v3 stay.
        for (Path d : s.filter(p -> p.getFileName().toString().matches(".*-v3\\d.*")).collect(Collectors.toList())) deleteTree(d);
      }
      List<Path> xml;
      try (Stream<Path> s = Files.walk(res)) { xml = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
      Map<String, String> macros = new HashMap<>();
      // Definitions from every file are gathered before any rewrite, because the rewrite strips
      // them; for a duplicate name, the last file read wins.
      for (Path p : xml) { Matcher m = MACRO.matcher(read(p)); while (m.find()) macros.put(m.group(1), m.group(2)); }
      for (Path p : xml) {
        String o = read(p), t = o;
        t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");            // <id> tag: aapt2 only
        t = MACRO.matcher(t).replaceAll("");                                                          // <macro>: aapt2 only
        // Up to three passes expand macros that refer to other macros; an undefined name throws.
        for (int i = 0; i < 3 && t.contains("@macro/"); i++) {
          Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t); StringBuilder b = new StringBuilder();
          while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.get(m.group(1))));
          t = m.appendTail(b).toString();
        }
        t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");  // format on android: attr
        // For example, <dimen name="w">50%</dimen> becomes a fraction item holding 50%.
        t = t.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
            "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");                          // % in <dimen>
        // Each "@id/ in a layout becomes "@+id/, so an id used before its declaration is created.
        if (p.getParent().getFileName().toString().startsWith("layout")) t = t.replace("\"@id/", "\"@+id/"); // forward @id refs
        if (!t.equals(o)) Files.write(p, t.getBytes(StandardCharsets.UTF_8));
      }
    }
  }
  static String read(Path p) throws IOException { return new String(Files.readAllBytes(p), StandardCharsets.UTF_8); }
  static void deleteTree(Path d) throws IOException {
    // Reverse order deletes children before their directory, which must be empty to delete.
    try (Stream<Path> s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
  }
}
