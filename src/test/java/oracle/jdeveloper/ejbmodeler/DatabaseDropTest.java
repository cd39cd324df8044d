/*
 * Drops database tables onto an EJB diagram through gestures. It checks the generated entity
 * sources, persistence.xml, the project file, the offline copies and the JDBC descriptor. Online
 * drops use a new in-memory H2 database for each connect gesture, so tests never share tables.
 * Offline drops read small .table files written into the project. Helpers set the project up with
 * no persistence unit, or with unit HR bound to a given JTA data source, and that binding decides
 * whether a drop is accepted or refused.
 */
package oracle.jdeveloper.ejbmodeler;

import static oracle.ide.example.ExampleRun.element;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.UUID;

import oracle.ide.example.ExampleRun;

import org.junit.jupiter.api.Test;

/** Dropping online (H2 in memory) and offline database tables on a diagram. */
public class DatabaseDropTest
{
  /**
   * Schema HR holds two tables: DEPT(ID, NAME) and EMP(ID, NAME, SALARY DECIMAL(10,2)). IF NOT
   * EXISTS lets the script run again whenever H2 opens another connection to the same database.
   */
  private static final String TABLES = "CREATE SCHEMA IF NOT EXISTS HR;"
    + "CREATE TABLE IF NOT EXISTS HR.DEPT(ID INT PRIMARY KEY, NAME VARCHAR(30));"
    + "CREATE TABLE IF NOT EXISTS HR.EMP(ID INT PRIMARY KEY, NAME VARCHAR(40), SALARY DECIMAL(10,2))";

  /** The connect gesture of a new in-memory H2 database made by the statements (no blanks in a gesture). */
  private static String connect(String name, String statements)
  {
    return "connect " + name + " jdbc:h2:mem:" + UUID.randomUUID() + ";INIT="
      + statements.replace(" ", "/**/").replace(";", "\\;");
  }

  /** The example project with no persistence units, so drops make the default one. */
  private static ExampleRun withoutUnits() throws Exception
  {
    ExampleRun hr = new ExampleRun("hr");
    // The delete must succeed, which also proves that the copied project held a persistence.xml.
    assertTrue(new File(hr.dir, "src/META-INF/persistence.xml").delete());
    return hr;
  }

  /** The example project whose unit HR has that JTA data source. */
  private static ExampleRun withHrDataSource(String dataSource) throws Exception
  {
    ExampleRun hr = new ExampleRun("hr");
    String xml = hr.file("src/META-INF/persistence.xml");
    // The data source is added as the first child of unit HR by rewriting the unit's opening tag.
    hr.write("src/META-INF/persistence.xml", xml.replace("<persistence-unit name=\"HR\">",
      "<persistence-unit name=\"HR\">\n    <jta-data-source>" + dataSource + "</jta-data-source>"));
    return hr;
  }

  private static void writeOfflineTables(ExampleRun hr) throws Exception
  {
    // Each line is a column name, a type and an optional pk marker. The files lie under
    // database/HR, the offline database named in the dropoffline gestures.
    hr.write("database/HR/DEPT.table", "DEPTNO INTEGER pk\nDNAME VARCHAR(30)\n");
    hr.write("database/HR/HR.EMP.table", "EMPNO INTEGER pk\nENAME VARCHAR(40)\nSAL DECIMAL(8,2)\n");
  }

  @Test
  public void onlineTablesBecomeEntitiesOfTheDefaultUnit() throws Exception
  {
    ExampleRun hr = withoutUnits();
    // droptable names the connection first and then the qualified tables to drop.
    String printed = hr.run(connect("HR", TABLES), "open src/model/HR.ejb_diagram", "droptable HR HR.DEPT HR.EMP",
                            "show", "close");
    assertTrue(printed.contains("[CMP] Generated entity model.Dept from table HR.DEPT"), printed);
    // INT columns map to Integer and DECIMAL to BigDecimal. Column names become lower-case field
    // names, so SALARY becomes salary.
    assertTrue(element(printed, "node Emp").contains("      salary: BigDecimal [cmp]\n"), printed);
    assertTrue(element(printed, "node Dept").contains("      id: Integer [cmp]\n"), printed);
    String emp = hr.file("src/model/Emp.java");
    assertTrue(emp.contains("@Table(name = \"EMP\", schema = \"HR\")"), emp);
    // Each field keeps its column name in @Column, and the primary key column gets @Id.
    assertTrue(emp.contains("@Id\n    @Column(name = \"ID\")\n    private Integer id;"), emp);

    // The default unit is named after the project, holds both entities and uses the connection.
    String units = hr.file("src/META-INF/persistence.xml");
    // The data source name comes from the connection name HR: jdbc/HRDS under the prefix
    // java:/app/jdbc/. Both entities are listed in drop order.
    assertTrue(units.contains("<persistence-unit name=\"hr\">\n    <jta-data-source>java:/app/jdbc/jdbc/HRDS</jta-data-source>\n"
                              + "    <class>model.Dept</class>\n    <class>model.Emp</class>"), units);
    assertTrue(hr.file("hr.jpr").contains("ejb.diagramToPu.src/model/HR.ejb_diagram=hr"));

    // The offline copy of the connection is made and recorded on the diagram.
    assertTrue(hr.file("database/HR/HR.EMP.table").contains("SALARY DECIMAL(10,2)\n"));
    // The regex keeps only the value after "id=" on its own line of the offline database file. The
    // diagram must store that same value as its provider id property.
    String id = hr.file("database/HR/HR.offlinedb").replaceAll("(?s).*\nid=(\\S+).*", "$1");
    assertTrue(hr.file("src/model/HR.ejb_diagram").contains("property\tejbmodeler.provider_id\t" + id + "\n"));

    String jdbc = hr.file("HR-jdbc.xml");
    // The connection is also written out as an application-scoped JDBC resource, named after the
    // connection, that uses the H2 driver.
    assertTrue(jdbc.contains("<jndi-name>jdbc/HRDS</jndi-name>") && jdbc.contains("<scope>Application</scope>"), jdbc);
    assertTrue(jdbc.contains("<driver-name>org.h2.Driver</driver-name>"), jdbc);
  }

  @Test
  public void offlineTablesBecomeEntitiesOfTheDefaultUnit() throws Exception
  {
    ExampleRun hr = withoutUnits();
    writeOfflineTables(hr);
    // dropoffline needs no connect gesture, since it reads only the table files.
    String printed = hr.run("open src/model/HR.ejb_diagram", "dropoffline HR DEPT EMP", "show", "close");
    assertTrue(element(printed, "node Dept").contains("      deptno: Integer [cmp]\n      dname: String [cmp]\n"), printed);
    assertTrue(element(printed, "node Emp").contains("      sal: BigDecimal [cmp]\n"), printed);
    assertTrue(hr.file("src/model/Emp.java").contains("@Table(name = \"EMP\", schema = \"HR\")"));
    assertTrue(hr.file("src/model/Dept.java").contains("@Id\n    @Column(name = \"DEPTNO\")"));
    String units = hr.file("src/META-INF/persistence.xml");
    // An offline drop binds the unit to a data source named _OfflineDatabase_ plus the database
    // name, and also records that name in a database property.
    assertTrue(units.contains("<persistence-unit name=\"hr\">\n    <jta-data-source>_OfflineDatabase_HR</jta-data-source>\n"
                              + "    <class>model.Dept</class>\n    <class>model.Emp</class>"), units);
    assertTrue(units.contains("<property name=\"database\" value=\"HR\"/>"), units);
    assertTrue(hr.file("hr.jpr").contains("ejb.diagramToPu.src/model/HR.ejb_diagram=hr"));
  }

  @Test
  public void onlineDropKeepsToTheDiagramsUnitAndItsConnection() throws Exception
  {
    // Another application connection, or a data source that is no application connection, refuses the drop.
    for (String[] refusal : new String[][] {
           { "java:/app/jdbc/jdbc/OTHERDS", "is mapped to Database Connection OTHER. You cannot drop objects" },
           { "jdbc/Plain", "is not mapped to an Online Database Connection." } })
    {
      // Each case starts a fresh project whose unit HR already points elsewhere: either at another
      // connection's data source, or at a name outside the java:/app/jdbc/ form.
      ExampleRun hr = withHrDataSource(refusal[0]);
      String printed = hr.run(connect("HR", TABLES), "answer ok select=HR", "open src/model/HR.ejb_diagram",
                              "droptable HR HR.DEPT", "show", "close");
      // The refusal is shown as an information dialog. No node is added and no source is
      // generated.
      assertTrue(printed.contains("[information] Dropping Objects failed: The") && printed.contains(refusal[1]), printed);
      assertFalse(printed.contains("node Dept") || new File(hr.dir, "src/model/Dept.java").exists(), printed);
    }

    // The association dialog comes first: cancelled it ends the drop; a chosen unit takes the entity and the connection.
    ExampleRun hr = new ExampleRun("hr");
    // The first cancel declines the association at open. The second cancels the same dialog when
    // the drop raises it again, so the drop stops before any source is made.
    String printed = hr.run(connect("HR", TABLES), "answer cancel", "open src/model/HR.ejb_diagram",
                            "answer cancel", "droptable HR HR.DEPT");
    assertFalse(new File(hr.dir, "src/model/Dept.java").exists(), printed);
    // This time HR is chosen, so the diagram is bound and the drop goes ahead.
    printed = hr.run("answer ok select=HR", "droptable HR HR.DEPT", "show");
    assertTrue(printed.contains("[dialog] Associate Diagram With Persistence Unit"), printed);
    assertTrue(printed.contains("node Dept"), printed);
    String units = hr.file("src/META-INF/persistence.xml");
    assertTrue(units.contains("<persistence-unit name=\"HR\">\n    <jta-data-source>java:/app/jdbc/jdbc/HRDS</jta-data-source>"), units);
    assertTrue(units.contains("<class>model.Dept</class>"), units);

    // Now the unit is bound to HR, so a table of another connection is refused.
    printed = hr.run(connect("SALES", TABLES), "droptable SALES HR.EMP", "close");
    // The message names the connection the unit is already mapped to, HR, not SALES, the one the
    // table came from.
    assertTrue(printed.contains("is mapped to Database Connection HR."), printed);
    assertFalse(new File(hr.dir, "src/model/Emp.java").exists());
  }

  @Test
  public void onlineDropTakesOnlyTablesViewsAndSynonyms() throws Exception
  {
    ExampleRun hr = withoutUnits();
    // On top of TABLES, this adds a view, a synonym and a global temporary table. All the
    // statements pass through the escaping in connect.
    String printed = hr.run(connect("HR", TABLES + ";CREATE VIEW HR.RICH AS SELECT ID, NAME FROM HR.EMP"
                                    + ";CREATE SYNONYM HR.STAFF FOR HR.EMP;CREATE GLOBAL TEMPORARY TABLE HR.TMP(ID INT)"),
                            "open src/model/HR.ejb_diagram", "droptable HR HR.RICH HR.STAFF HR.TMP", "show", "close");
    assertTrue(printed.contains("Generated entity model.Rich from view HR.RICH"), printed);
    assertTrue(printed.contains("Generated entity model.Staff from synonym HR.STAFF"), printed);
    // The temporary table is logged and skipped, while the view and synonym in the same gesture
    // are still generated.
    assertTrue(printed.contains("[log] the diagram does not take HR:HR.TMP (GLOBAL TEMPORARY)"), printed);
    assertTrue(printed.contains("node Rich") && printed.contains("node Staff") && !printed.contains("node Tmp"), printed);
    // A view's offline copy gets a .view extension, where tables get .table.
    assertTrue(new File(hr.dir, "database/HR/HR.RICH.view").exists());
  }

  @Test
  public void offlineDropKeepsToTheDiagramsUnitAndToNodesOfTheProject() throws Exception
  {
    // These are the offline counterparts of the online refusals: a unit bound to another offline
    // database, or a unit bound to an online data source.
    for (String[] refusal : new String[][] {
           { "_OfflineDatabase_OTHER", "is mapped to Offline Database Connection OTHER. You cannot drop objects" },
           { "java:/app/jdbc/jdbc/HRDS", "is not mapped to an Offline Database Connection." } })
    {
      ExampleRun hr = withHrDataSource(refusal[0]);
      writeOfflineTables(hr);
      String printed = hr.run("answer ok select=HR", "open src/model/HR.ejb_diagram", "dropoffline HR DEPT", "close");
      assertTrue(printed.contains("[information] Dropping Objects failed: The") && printed.contains(refusal[1]), printed);
      assertFalse(new File(hr.dir, "src/model/Dept.java").exists(), printed);
    }

    // A table file outside the project is no node of the IDE's context: the whole drop is cancelled.
    ExampleRun hr = withoutUnits();
    writeOfflineTables(hr);
    String outside = hr.dir.getName() + "-outside";
    // The file is written next to the project directory, so it lies outside the project. From
    // database/HR, three levels up reach that parent folder.
    hr.write("../" + outside + "/X.table", "ID INTEGER pk\n");
    String printed = hr.run("open src/model/HR.ejb_diagram", "dropoffline HR DEPT ../../../" + outside + "/X", "show", "close");
    // Even DEPT, which lies inside the project, is not generated, and no persistence.xml is
    // created, because the outside entry cancels the whole drop.
    assertFalse(printed.contains("[CMP]") || printed.contains("node Dept"), printed);
    assertFalse(new File(hr.dir, "src/META-INF/persistence.xml").exists());

    // A diagram already bound to this offline database takes more of its tables into its unit.
    hr = withHrDataSource("_OfflineDatabase_HR");
    writeOfflineTables(hr);
    // Unit HR already uses _OfflineDatabase_HR, so dropping EMP from that same offline database is
    // accepted. The entity joins the unit, and the database property is written.
    printed = hr.run("answer ok select=HR", "open src/model/HR.ejb_diagram", "dropoffline HR EMP", "show", "close");
    assertTrue(printed.contains("node Emp"), printed);
    String units = hr.file("src/META-INF/persistence.xml");
    assertTrue(units.contains("<class>model.Emp</class>") && units.contains("<property name=\"database\" value=\"HR\"/>"), units);
  }
}
