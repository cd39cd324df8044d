/*
 * Checks diagram preferences, the HTML image map that publish writes, and the Japanese resources,
 * using scripted ExampleRun sessions on the "hr" project. Preferences belong to the IDE and last
 * for the whole run. Each test that uses them keeps its run in the field hr, and resetPreferences
 * sends the values the tests change back through that run after each test, then closes it. The
 * Japanese test runs a separate JVM and leaves hr unset. Two helpers read the output: page cuts
 * one preference page out of a prefs print, and area reads the rectangle of the single image-map
 * area for a link.
 */
package oracle.jdeveloper.ejbmodeler;

import static oracle.ide.example.ExampleRun.element;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.ide.example.ExampleRun;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Diagram preferences, the javadoc image map, and the Japanese resources. */
public class PreferencesAndPublishTest
{
  /**
   * Shared command that opens the example diagram.
   */
  private static final String OPEN = "open src/hr/HR.ejb_diagram";

  /**
   * Set by each test so that resetPreferences can reach that test's run; JUnit makes a new
   * instance per test, so it starts null.
   */
  private ExampleRun hr;

  /** Preferences are the IDE's, kept for the whole run: put back the ones a test changed. */
  @AfterEach
  public void resetPreferences() throws Exception
  {
    // Stays null for the Japanese test, which uses a local run, so no reset script is sent for it.
    if (hr != null)
    {
      // These are the three preferences the tests change, put back to the values the first test
      // expects as defaults; "close" also ends the open editor.
      hr.run("pref EntityEJB SHOW_OPERATIONS true", "pref RelationshipEdge SHOW_NAME false",
             "pref RelationshipEdge ASSOCIATION_SHOW_CARDINALITY true", "close");
    }
  }

  @Test
  public void preferencesStartFromTheGroupDefaultsAndAChangeReachesTheShapes() throws Exception
  {
    hr = new ExampleRun("hr");
    String printed = hr.run("answer ok select=HR", OPEN, "drop Dept Emp HrFacade HrListener", "show", "prefs");
    // Entity, session and message-driven shapes all start with the same fill from the defaults.
    for (String node : new String[] { "node Dept", "node HrFacade", "node HrListener" })
    {
      assertTrue(element(printed, node).contains("    fill: #EFD6FF\n"), printed);
    }
    String relationship = element(printed, "edge Emp-Dept");
    // "(hidden)" marks a label that exists but is not shown, so the relationship's stereotype and
    // name are hidden by default while its multiplicities show.
    assertTrue(relationship.contains("stereotype: «ejb relationship» (hidden)\n    name: Emp_Dept (hidden)\n"), relationship);
    assertTrue(relationship.contains("sourcemultiplicity: *\n    destinationmultiplicity: 1\n"), relationship);
    assertTrue(element(printed, "edge HrFacade-Dept").contains("name: HrFacade_Dept (hidden)"), printed);

    // Cutting at the heading keeps text printed earlier by "show" from matching the preference
    // checks.
    String prefs = printed.substring(printed.indexOf("Preferences of EJB 3.0 Diagram (ejb_diagram)\n"));
    assertTrue(prefs.startsWith("Preferences of EJB 3.0 Diagram (ejb_diagram)\n[group] EJB (ejb_diagram, ejb-diagram)\n"
                                + "  DIAGRAM_SHOW_PAGE_BREAKS = false\n"), prefs);
    String[] pages = { "Entity (EntityEJB, EntityOptions, ejb-entity)",
                       "Session Bean (SessionBeanEJB, SessionBeanOptions, ejb-sessionbean)",
                       "Message Driven Bean (MessageDrivenBeanEJB, MDBeanOptions, ejb-mdbean)",
                       "Relationship Edge (RelationshipEdge, RelationshipOptions, ejb-relationship)",
                       "Entity Inheritance Edge (EntityInheritanceEdge, EntityInheritanceOptions, ejb-entityinheritance)",
                       "Session Facade Edge (SessionFacadeEdge, SessionFacadeEdgeOptions, ejb-sessionfacadeedge)" };
    // Each page must be found after the one before, so the pages appear in this order; the heading
    // comes first, so no page can sit at index 0.
    int at = 0;
    for (String page : pages)
    {
      int next = prefs.indexOf("[page] " + page + "\n");
      assertTrue(next > at, page + " in\n" + prefs);
      at = next;
    }
    // A limit of -1 keeps trailing empty pieces, so the pieces minus one equal the "[page]" count:
    // six pages give seven pieces, which rules out any extra page.
    assertEquals(pages.length, prefs.split("\\[page\\]", -1).length - 1, prefs);
    assertTrue(page(prefs, "Entity").contains("  FILL_COLOR = #EFD6FF\n"), prefs);
    assertTrue(page(prefs, "Entity").contains("  SHOW_OPERATIONS = true\n"), prefs);
    assertTrue(page(prefs, "Relationship Edge").contains("  SHOW_STEREOTYPE = false\n  SHOW_NAME = false\n"
                                                         + "  ASSOCIATION_SHOW_CARDINALITY = true\n"), prefs);
    // The inheritance edge's page has no cardinality preference.
    assertFalse(page(prefs, "Entity Inheritance Edge").contains("CARDINALITY"), prefs);

    // A change of a page's preference reaches the shapes of its kind through their property updater.
    printed = hr.run("pref EntityEJB SHOW_OPERATIONS false", "show", "prefs");
    // A changed value is logged as kind, key and value.
    assertTrue(printed.contains("[log] EntityEJB SHOW_OPERATIONS = false\n"), printed);
    assertTrue(element(printed, "node Dept").contains("    MethodCompartment: (hidden)\n"), printed);
    assertTrue(element(printed, "node Emp").contains("    MethodCompartment: (hidden)\n"), printed);
    // Session beans have their own page, so HrFacade keeps its methods shown while both entities
    // hide theirs.
    assertTrue(element(printed, "node HrFacade").contains("    MethodCompartment:\n      List<Dept> getDeptFindAll()\n"), printed);
    assertTrue(page(printed, "Entity").contains("  SHOW_OPERATIONS = false\n"), printed);
    assertTrue(page(printed, "Session Bean").contains("  SHOW_OPERATIONS = true\n"), printed);
  }

  @Test
  public void edgePreferencesAndRefusedValues() throws Exception
  {
    hr = new ExampleRun("hr");
    // Showing names and hiding cardinality on the relationship page reveals Emp_Dept and marks its
    // multiplicities hidden.
    String printed = hr.run("answer ok select=HR", OPEN, "drop Dept Emp Person", "pref RelationshipEdge SHOW_NAME true",
                            "pref RelationshipEdge ASSOCIATION_SHOW_CARDINALITY false", "show");
    String relationship = element(printed, "edge Emp-Dept");
    assertTrue(relationship.contains("    name: Emp_Dept\n    sourcename: dept\n    destinationname: empList\n"
                                     + "    sourcemultiplicity: * (hidden)\n"), relationship);
    // The relationship page is not the inheritance edge's.
    assertTrue(element(printed, "edge Emp-Person").contains("name: Emp extends Person (hidden)"), printed);

    // The script tries three refused inputs: a non-boolean value, an unknown key and an unknown
    // kind. Each prints a message, and SHOW_OPERATIONS keeps its true value.
    printed = hr.run("pref EntityEJB SHOW_OPERATIONS maybe", "pref EntityEJB BOGUS 1", "pref NoSuchKind SHOW_NAME true", "prefs");
    assertTrue(printed.contains("SHOW_OPERATIONS takes true or false, not maybe"), printed);
    assertTrue(printed.contains("EntityEJB has no preference BOGUS; it has [SYMBOLIC_PRESENTATION, "), printed);
    assertTrue(printed.contains("NoSuchKind has no preferences"), printed);
    assertTrue(page(printed, "Entity").contains("  SHOW_OPERATIONS = true\n"), printed);
  }

  @Test
  public void publishWritesAnAreaPerEjbNodeAndRow() throws Exception
  {
    hr = new ExampleRun("hr");
    // Publishing writes an HTML image map and logs the diagram name and target file.
    String printed = hr.run("answer ok select=HR", OPEN, "drop Dept HrFacade HrListener", "publish out.html");
    assertTrue(printed.contains("[log] published HR.ejb_diagram to out.html ("), printed);
    String html = hr.file("out.html");
    // Each area comes back as x1, y1, x2, y2.
    long[] node = area(html, "Dept.html");
    long[] deptno = area(html, "Dept.html#deptno");
    long[] dname = area(html, "Dept.html#dname");
    // Rows share the node's left and right edges, each row is 16 high, and rows stack without gaps
    // inside the node: if deptno's y1 is 40, its y2 and dname's y1 are both 56.
    assertEquals(node[0], deptno[0], html);
    assertEquals(node[2], deptno[2], html);
    assertEquals(16, deptno[3] - deptno[1], html);
    assertEquals(deptno[3], dname[1], html);
    assertTrue(deptno[1] > node[1] && area(html, "Dept.html#empList")[3] <= node[3], html);
    // Member areas come before their node's, so a click on a row goes to its anchor.
    assertTrue(html.indexOf("Dept.html#deptno") < html.indexOf("href=\"Dept.html\""), html);
    // Method rows get anchors with their parameter lists, and area fails unless exactly one such
    // area exists.
    area(html, "HrFacade.html#getDeptFindAll()");
    area(html, "HrListener.html#onMessage(javax.jms.Message)");
    // The note and the facade edge give no area.
    Matcher hrefs = Pattern.compile("href=\"(\\w+)\\.html").matcher(html);
    while (hrefs.find())
    {
      assertTrue(hrefs.group(1).matches("Dept|HrFacade|HrListener"), html);
    }
  }

  @Test
  public void methodAnchorsQualifyTheKnownTypes() throws Exception
  {
    hr = new ExampleRun("hr");
    // Greeter mixes a String, an int and an Integer parameter, and adds a method with no
    // parameters.
    hr.write("src/hr/Greeter.java", "package hr;\n\nimport javax.ejb.Stateless;\n\n@Stateless\npublic class Greeter {\n"
             + "    public String greet(String name, int times, Integer more) {\n        return name;\n    }\n\n"
             + "    public void ping() {\n    }\n}\n");
    hr.run("answer ok select=HR", OPEN, "drop Greeter", "publish out.html");
    String html = hr.file("out.html");
    // Anchors qualify String and Integer with java.lang, leave int as it is, and separate
    // parameters with a comma and a space.
    area(html, "Greeter.html#greet(java.lang.String, int, java.lang.Integer)");
    area(html, "Greeter.html#ping()");
    area(html, "Greeter.html");
  }

  @Test
  public void aJapaneseRunShowsTheJapaneseTexts() throws Exception
  {
    // A run of its own: the bundles are chosen once per run, by the locale it starts with.
    ExampleRun ja = new ExampleRun("hr");
    // A child JVM runs Example on the copied project with a Japanese locale, headless, with UTF-8
    // output and the same classpath; stderr is merged into stdout.
    Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Duser.language=ja",
                                         "-Duser.country=JP", "-Djava.awt.headless=true", "-Dfile.encoding=UTF-8", "-Dsun.stdout.encoding=UTF-8",
                                         "-Dstdout.encoding=UTF-8", "-cp", System.getProperty("java.class.path"),
                                         "oracle.ide.example.Example", ja.dir.getPath()).redirectErrorStream(true).start();
    // Closing the stream ends the script, and the trailing empty string gives the last command its
    // newline.
    try (OutputStream in = process.getOutputStream())
    {
      in.write(String.join("\n", "answer ok select=HR", OPEN, "drop Dept Emp HrFacade", "show", "structure", "prefs", "")
                     .getBytes(StandardCharsets.UTF_8));
    }
    // Reading blocks until the child closes its output; waitFor then bounds the exit wait at 60
    // seconds.
    String printed = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertTrue(process.waitFor(60, TimeUnit.SECONDS), printed);
    // ModelerResources_ja and ExtensionResources_ja: the diagram type, the palette, the preference pages.
    assertTrue(printed.contains("[palette] EJB 3.0ダイアグラム: エンティティ, セッションBean, メッセージドリブンBean, 一方向の1対1関係,"), printed);
    assertTrue(printed.contains("Preferences of EJB 3.0ダイアグラム (ejb_diagram)\n"), printed);
    assertTrue(printed.contains("[page] 関係エッジ (RelationshipEdge, RelationshipOptions, ejb-relationship)\n"), printed);
    // EjbModelerArb_ja: the unit dialog and message, stereotypes, structure labels.
    assertTrue(printed.contains("[dialog] ダイアグラムの永続性ユニットへの関連付け\n"), printed);
    assertTrue(printed.contains("EJBダイアグラムHR.ejb_diagramは現在、永続性ユニットHRに関連付けられています"), printed);
    assertTrue(element(printed, "node Dept").contains("    stereotype: «エンティティ»\n"), printed);
    assertTrue(element(printed, "node HrFacade").contains("    stereotype: «セッションBean»\n"), printed);
    assertTrue(element(printed, "edge Emp-Dept").contains("    stereotype: «EJB関連» (hidden)\n"), printed);
    assertTrue(printed.contains("  Emp-Dept [多対1 EJB関連] icon uniM1.png\n"), printed);
    assertTrue(printed.contains("  HrFacade-Dept [セッション・ファサード・エッジ] icon extends.png\n"), printed);
    // English elsewhere, as before.
    assertTrue(printed.contains("[editor] opened diagram HR.ejb_diagram\n"), printed);
    assertTrue(element(printed, "node Dept").contains("    FieldCompartment:\n      deptno: Long [cmp]\n"), printed);
    // No error line may appear anywhere in the Japanese run.
    assertFalse(printed.contains("[error]"), printed);
  }

  /** One page of a prefs print: its line and its values. */
  private static String page(String printed, String label)
  {
    // The " (" after the label stops "Entity" from matching "Entity Inheritance Edge".
    int start = printed.indexOf("[page] " + label + " (");
    assertTrue(start >= 0, label + " in\n" + printed);
    // The page ends before the next line that starts with "[", with its newline kept; the last
    // page runs to the end of the text.
    int end = printed.indexOf("\n[", start + 1);
    return printed.substring(start, end < 0 ? printed.length() : end + 1);
  }

  /** The coordinates x1, y1, x2, y2 of the one area linking href. */
  private static long[] area(String html, String href)
  {
    // Pattern.quote makes characters such as "(", "." and "#" in the link match literally, and the
    // coordinates may be negative.
    Matcher m = Pattern.compile("<area shape=\"rect\" coords=\"(-?\\d+),(-?\\d+),(-?\\d+),(-?\\d+)\" href=\"" + Pattern.quote(href) + "\">")
      .matcher(html);
    assertTrue(m.find(), href + " in\n" + html);
    long[] coords = new long[4];
    for (int i = 0; i < 4; i++)
    {
      coords[i] = Long.parseLong(m.group(i + 1));
    }
    // A second match would mean two areas for one link.
    assertFalse(m.find(), "one area for " + href);
    return coords;
  }
}
