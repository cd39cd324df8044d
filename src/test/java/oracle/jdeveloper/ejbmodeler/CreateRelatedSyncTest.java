/*
 * Runs the hr example project through ExampleRun gestures and checks both the printed diagram and
 * the files written back. Each test builds its own ExampleRun, and that copies the project into a
 * new temporary directory, so no test sees another's changes. An "answer" gesture is queued before
 * the gesture whose dialog it replies to. "show" prints the diagram, and element() cuts that print
 * into one section per node or edge for the assertions. Some tests also edit sources directly,
 * through the Java source model or on disk, to check that the diagram follows.
 */
package oracle.jdeveloper.ejbmodeler;

import static oracle.ide.example.ExampleRun.element;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.ide.example.ExampleRun;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.java.JavaManager;

import org.junit.jupiter.api.Test;

/** Creating beans from the palette, showing related elements, keeping the diagram in step with the sources. */
public class CreateRelatedSyncTest
{
  @Test
  public void paletteCreatesEachKindOfBeanThroughItsWizard() throws Exception
  {
    // The first answer picks persistence unit HR in the association dialog that opening the
    // diagram raises.
    ExampleRun hr = new ExampleRun("hr");
    // Each "answer ok text=" gives the qualified class name to the wizard of the create that
    // follows it. The final "answer cancel" belongs to the fourth create, so that wizard makes
    // nothing.
    String printed = hr.run("answer ok select=HR", "open src/hr/HR.ejb_diagram",
                            "answer ok text=hr.Location", "create EntityEJB",
                            "answer ok text=hr.PayBean", "create SessionBeanEJB",
                            "answer ok text=hr.Mailer", "create MessageDrivenBeanEJB",
                            "answer cancel", "create EntityEJB", "show", "close");
    // A new entity comes with a Long id as its only field. The check pins the exact print order:
    // stereotype, then package, then the field compartment.
    assertTrue(element(printed, "node Location").contains("stereotype: «Entity»\n    package: hr\n    FieldCompartment:\n      id: Long [cmp]"), printed);
    assertTrue(element(printed, "node PayBean (SessionBeanEJB)").contains("stereotype: «Session Bean»"), printed);
    assertTrue(element(printed, "node Mailer").contains("void onMessage(Message message)"), printed);
    assertTrue(hr.file("src/hr/Location.java").contains("@Entity\npublic class Location"));
    assertTrue(hr.file("src/hr/PayBean.java").contains("@Stateless"));
    assertTrue(hr.file("src/hr/Mailer.java").contains("@MessageDriven"));
    String units = hr.file("src/META-INF/persistence.xml");
    // Location is appended as the last class of unit HR, just before unit Projects opens. HR was
    // chosen when the diagram was opened.
    assertTrue(units.contains("<class>hr.Location</class>\n  </persistence-unit>\n  <persistence-unit name=\"Projects\">"), units);
    // The cancelled wizard leaves no node and no file.
    assertTrue(printed.contains("[log] creation of EntityEJB cancelled"), printed);
    assertFalse(new File(hr.dir, "src/hr/Entity1.java").exists());
    // Splitting on the node prefix gives one piece more than there are nodes. Three created beans
    // give four pieces and so 3; a node left by the cancelled wizard would give 4.
    assertEquals(3, printed.split("\n  node ", -1).length - 1, printed);
  }

  @Test
  public void aNewEntityJoinsTheDiagramsUnitElseTheFirstAndAssociatesTheDiagram() throws Exception
  {
    ExampleRun hr = new ExampleRun("hr");
    // Diagram P is associated with Projects, so Site is listed right after Project, the class that
    // unit already holds.
    hr.run("answer ok select=Projects", "open src/hr/P.ejb_diagram", "answer ok text=hr.Site", "create EntityEJB", "close");
    assertTrue(hr.file("src/META-INF/persistence.xml").contains("<class>hr.Project</class>\n    <class>hr.Site</class>"));
    // A diagram without a unit: the entity goes to the first unit, and the diagram follows it.
    String printed = hr.run("answer cancel", "open src/hr/N.ejb_diagram", "answer ok text=hr.Room", "create EntityEJB", "show", "close");
    // Cancelling the association at open leaves N without a unit. The binding made when Room is
    // created is announced in the log and also added to the diagram as a note.
    assertTrue(printed.contains("[EJB Diagram] EJB Diagram N.ejb_diagram is now associated with Persistence Unit HR"), printed);
    assertTrue(printed.contains("note Note1: This diagram is associated with Persistence Unit HR"), printed);
    // The new entity resolves at once, because its class is in the unit the diagram now uses.
    assertTrue(element(printed, "node Room").contains("state: resolved"), printed);
    assertTrue(hr.file("src/META-INF/persistence.xml").contains("<class>hr.Room</class>\n  </persistence-unit>\n  <persistence-unit name=\"Projects\">"));
    // The binding is kept in the project file, under a key that joins a fixed prefix and the
    // diagram's path, with the unit name as its value.
    assertTrue(hr.file("hr.jpr").contains("ejb.diagramToPu.src/hr/N.ejb_diagram=HR"));
  }

  @Test
  public void showRelatedAddsTheSuperEntityAndTheRelationshipEnds() throws Exception
  {
    ExampleRun hr = new ExampleRun("hr");
    // The first "related Emp" adds Emp's superclass and the end of its ManyToOne. The second names
    // all three nodes, so nothing is left to add.
    String printed = hr.run("answer ok select=HR", "open src/hr/HR.ejb_diagram", "drop Emp", "related Emp", "show",
                            "related Emp Dept Person", "close");
    // The superclass Person is reported before the relationship end Dept.
    assertTrue(printed.contains("[log] related to Emp: Person, Dept"), printed);
    assertTrue(element(printed, "node Person").contains("state: resolved"), printed);
    // A relationship field such as Dept's inverse empList is marked cmr, where plain fields are
    // marked cmp.
    assertTrue(element(printed, "node Dept").contains("empList: List<Emp> [cmr]"), printed);
    assertTrue(printed.contains("edge Emp-Dept (ManyToOneRelationshipEdge)"), printed);
    assertTrue(printed.contains("edge Emp-Person (EntityInheritanceEdge)"), printed);
    // Related only to one another: the selected nodes are not reported again.
    assertTrue(printed.contains("[log] related to Emp, Dept, Person: none"), printed);
  }

  @Test
  public void showRelatedCoversPlainSuperclassesFacadesAndNothingRelated() throws Exception
  {
    ExampleRun hr = new ExampleRun("hr");
    // Base is a plain class, not an entity. Site is an entity extending it, and it is listed in
    // unit HR so that the diagram's unit covers it.
    hr.write("src/hr/Base.java", "package hr;\n\npublic class Base {\n    private String code;\n}\n");
    hr.write("src/hr/Site.java", "package hr;\n\nimport javax.persistence.Entity;\nimport javax.persistence.Id;\n\n"
             + "@Entity\npublic class Site extends Base {\n    @Id\n    private Long id;\n}\n");
    hr.write("src/META-INF/persistence.xml", hr.file("src/META-INF/persistence.xml")
             .replace("<class>hr.Person</class>", "<class>hr.Person</class>\n    <class>hr.Site</class>"));
    String printed = hr.run("answer ok select=HR", "open src/hr/HR.ejb_diagram", "drop Site HrFacade HrListener",
                            "related Site", "related HrFacade", "related HrListener", "show", "close");
    // A superclass that is no entity still comes in, as a JIDC node, and is joined to Site by an
    // inheritance edge.
    assertTrue(printed.contains("[log] related to Site: Base"), printed);
    assertTrue(element(printed, "node Base (JIDC)").contains("package: hr"), printed);
    assertTrue(printed.contains("edge Site-Base (EntityInheritanceEdge)"), printed);
    // For the facade, show related brings in Dept with a session facade edge. For the listener, it
    // finds nothing.
    assertTrue(printed.contains("[log] related to HrFacade: Dept"), printed);
    assertTrue(printed.contains("edge HrFacade-Dept (SessionFacadeEdge)"), printed);
    assertTrue(printed.contains("[log] related to HrListener: none"), printed);
  }

  @Test
  public void theDiagramFollowsCommitsRenamesAndDeletesOfTheSources() throws Exception
  {
    ExampleRun hr = new ExampleRun("hr");
    hr.run("answer ok select=HR", "open src/hr/HR.ejb_diagram", "drop Dept Emp Person HrListener HrFacade");
    // The edit is made on the Swing event thread through the Java source model, inside a
    // transaction, and nothing is written to disk. Committing it alone must be enough for the Dept
    // node to show the new field.
    SwingUtilities.invokeAndWait(() -> {
      SourceFile dept = JavaManager.getJavaManager(Ide.getActiveProject())
        .getSourceFile(URLFactory.newFileURL(new File(hr.dir, "src/hr/Dept.java")));
      dept.beginTransaction();
      dept.edit(dept.getText().replace("private String dname;", "private String dname;\n    private String loc;"));
      dept.getTransaction().commit();
    });
    String printed = hr.run("show");
    // The new field loc is listed right after dname, in source order.
    assertTrue(element(printed, "node Dept").contains("dname: String [cmp]\n      loc: String [cmp]"), printed);
    // The rename re-points the node and marks the diagram dirty.
    Node diagram = NodeFactory.find(URLFactory.newFileURL(new File(hr.dir, "src/hr/HR.ejb_diagram")));
    // The dirty flag is cleared first, so the later isDirty check proves the rename set it.
    diagram.markDirty(false);
    // The renamed node keeps its message-driven stereotype, because only the name changed.
    printed = hr.run("rename HrListener Mailer", "show");
    assertTrue(diagram.isDirty());
    assertTrue(element(printed, "node Mailer").contains("stereotype: «Message Driven Bean»"), printed);
    // A rename and its way back: each event carries only its own rename.
    printed = hr.run("rename Emp Alpha", "rename Alpha Emp", "show");
    // After a rename and its way back, the node is Emp again and no Alpha node is left.
    assertTrue(printed.contains("node Emp (EntityEJB)") && !printed.contains("node Alpha"), printed);
    // rm deletes HrFacade's source, so its node goes. The Emp rename keeps Emp's inheritance edge,
    // now under the name Employee.
    printed = hr.run("rename Emp Employee", "rm HrFacade", "show", "close");
    assertTrue(element(printed, "node Employee").contains("name: Employee extends Person"), printed);
    assertTrue(printed.contains("edge Employee-Person (EntityInheritanceEdge)"), printed);
    assertFalse(printed.contains("node Emp ") || printed.contains("node HrListener") || printed.contains("node HrFacade"), printed);
    // The diagram saved on close refers to renamed sources by their new paths and no longer lists
    // Emp.java or the removed facade.
    String saved = hr.file("src/hr/HR.ejb_diagram");
    assertTrue(saved.contains("src/hr/Employee.java") && saved.contains("src/hr/Mailer.java"), saved);
    assertFalse(saved.contains("src/hr/Emp.java") || saved.contains("HrFacade"), saved);
  }

  @Test
  public void aSourceChangedOnDiskUpdatesItsNodeAndEdgesAndABrokenOneIsUnresolved() throws Exception
  {
    ExampleRun hr = new ExampleRun("hr");
    hr.run("answer ok select=HR", "open src/hr/HR.ejb_diagram", "drop Dept Emp Person HrListener");
    String emp = hr.file("src/hr/Emp.java");
    // Dropping @ManyToOne turns dept into a plain cmp field, and dropping "extends Person" takes
    // Emp out of the hierarchy. Together these leave Emp with no edge at all.
    hr.write("src/hr/Emp.java", emp.replace("    @ManyToOne\n", "").replace(" extends Person", ""));
    // Swapping the annotation in place makes the listener show as a session bean.
    hr.write("src/hr/HrListener.java", hr.file("src/hr/HrListener.java").replace("MessageDriven", "Stateless"));
    String printed = hr.run("show");
    assertTrue(element(printed, "node Emp").contains("name: Emp\n"), printed);
    assertTrue(element(printed, "node Emp").contains("dept: Dept [cmp]"), printed);
    assertTrue(element(printed, "node HrListener").contains("stereotype: «Session Bean»"), printed);
    assertFalse(printed.contains("edge Emp-"), printed);
    // The doubled brace makes Dept fail to parse. Its field and method compartments print empty,
    // and its state becomes error.
    hr.write("src/hr/Dept.java", hr.file("src/hr/Dept.java").replace("public class Dept {", "public class Dept {{"));
    printed = hr.run("show");
    assertTrue(element(printed, "node Dept").contains("FieldCompartment:\n    MethodCompartment:"), printed);
    assertTrue(element(printed, "node Dept").contains("state: error"), printed);
    // Mended, it is resolved again and the edges come back.
    hr.write("src/hr/Dept.java", hr.file("src/hr/Dept.java").replace("public class Dept {{", "public class Dept {"));
    // Writing back the original Emp source restores @ManyToOne and extends Person, so the Emp-Dept
    // edge can return.
    hr.write("src/hr/Emp.java", emp);
    printed = hr.run("show", "close");
    assertTrue(element(printed, "node Dept").contains("state: resolved"), printed);
    assertTrue(printed.contains("edge Emp-Dept (ManyToOneRelationshipEdge)"), printed);
  }
}
