/*
 * Drives the EJB diagram extension through scripted ExampleRun sessions on the "hr" example
 * project, then checks the printed transcript, the files the run writes and the open editor's
 * modeler context. Each test builds its own ExampleRun and queues dialog answers with "answer"
 * lines ahead of the command that raises the dialog. It then opens, drops, shows or lists the
 * diagram. Most tests end with "close", so no editor stays open for the next test. The assertions
 * match exact substrings of the transcript, so indentation and newlines are part of the expected
 * format.
 */
package oracle.jdeveloper.ejbmodeler;

import static oracle.ide.example.ExampleRun.element;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.ide.example.ExampleRun;
import oracle.jdeveloper.ejbmodeler.mediator.EjbContentEventBridge;
import oracle.jdeveloper.ejbmodeler.mediator.EjbEventBridge;
import oracle.modeler.addin.ModelerEditor;
import oracle.modeler.config.ModelerContext;

import org.junit.jupiter.api.Test;

/** Loading the extension, opening a diagram, associating it with a unit, dropping beans, structure. */
public class OpenAndDropTest
{
  /**
   * Browsing an EJB type prints a tree of the project's beans at two and four spaces of indent; a
   * non-EJB type such as JAVA:Class prints a "no tree" line instead.
   */
  @Test
  public void browseGivesTheEjbTreeForEjbTypesOnly() throws Exception
  {
    ExampleRun hr = new ExampleRun("hr");
    String printed = hr.run("browse EJB:EntityEJB", "browse JAVA:Class");
    assertTrue(printed.contains("  EJB Components\n    Dept\n    Emp\n    HrFacade\n    HrListener\n    Person\n    Project\n"), printed);
    assertTrue(printed.contains("> browse JAVA:Class\n  no tree for JAVA:Class"), printed);
  }

  @Test
  public void openingInstallsTheDiagramAndItsBridges() throws Exception
  {
    ExampleRun hr = new ExampleRun("hr");
    // The queued answer picks unit Projects in the dialog that opening raises, and the project
    // file then records the EJB version and a key built from the diagram path that maps it to that
    // unit.
    hr.run("answer ok select=Projects", "open src/hr/HR.ejb_diagram");
    // The context comes from the currently open editor's diagram, so these lookups must run before
    // the final "close".
    ModelerContext context = ModelerContext.getContext(ModelerEditor.getOpenEditor().getDiagramContext());
    assertNotNull(context.getExtension(EjbEventBridge.class));
    assertNotNull(context.getExtension(EjbContentEventBridge.class));
    String project = hr.file("hr.jpr");
    assertTrue(project.contains("ejb.version=3.0"), project);
    assertTrue(project.contains("ejb.diagramToPu.src/hr/HR.ejb_diagram=Projects"), project);
    hr.run("close");
  }

  @Test
  public void associatingTheDiagramWithAUnitStoresItAndNotesIt() throws Exception
  {
    ExampleRun hr = new ExampleRun("hr");
    // "show" prints the diagram, including the note that the association adds.
    String printed = hr.run("answer ok select=HR", "open src/hr/HR.ejb_diagram", "show");
    assertTrue(printed.contains("[EJB Diagram] EJB Diagram HR.ejb_diagram is now associated with Persistence Unit HR"), printed);
    assertTrue(printed.contains("note Note1: This diagram is associated with Persistence Unit HR"), printed);
    // Reopened, the diagram keeps its unit and asks nothing.
    printed = hr.run("close", "open src/hr/HR.ejb_diagram", "close");
    // A "[dialog]" line would appear if the reopened diagram asked for a unit again.
    assertFalse(printed.contains("[dialog]"), printed);
  }

  @Test
  public void cancellingTheAssociationAddsNothingAndANewUnitCanBeMade() throws Exception
  {
    ExampleRun hr = new ExampleRun("hr");
    // The first cancel refuses the association raised by opening; the second cancel refuses the
    // one raised again by the drop, so Dept is not placed.
    String printed = hr.run("answer cancel", "open src/hr/HR.ejb_diagram", "answer cancel", "drop Dept", "show");
    assertTrue(printed.contains("EJB Diagram HR.ejb_diagram is not associated with any Persistence Unit"), printed);
    assertFalse(printed.contains("node Dept"), printed);

    // Cancelling the new-unit dialog leaves the units as they were; OK makes the unit and selects it.
    printed = hr.run("answer cancel press=New", "answer cancel", "drop Dept",
                     "answer ok press=New", "answer ok text=Staff", "drop HrListener Dept", "show");
    // In the second script, the cancelled New leaves persistence.xml unchanged; the accepted New
    // with text Staff adds an empty Staff unit and associates the diagram with it.
    assertTrue(printed.contains("is now associated with Persistence Unit Staff"), printed);
    assertTrue(hr.file("src/META-INF/persistence.xml").contains("<persistence-unit name=\"Staff\"/>"));
    // Dept is refused because it is not in the new Staff unit, while the drop still goes on to
    // place HrListener.
    assertTrue(printed.contains("Entity does not belong to Persistence Unit Staff"), printed);
    // A message-driven bean needs no unit.
    assertTrue(printed.contains("node HrListener"), printed);
    hr.run("close");
  }

  @Test
  public void droppedBeansShowTheirRowsAndTheirEdgesOnce() throws Exception
  {
    ExampleRun hr = new ExampleRun("hr");
    // Edges appear as soon as their second end is dropped, whichever end comes first.
    String printed = hr.run("answer ok select=HR", "open src/hr/HR.ejb_diagram", "drop Dept HrFacade", "drop HrListener Emp",
                            "drop Person", "show");
    // element cuts one printed element out of the transcript, so this exact text fixes the order
    // of the name (with its superclass), stereotype, package, fields tagged cmp or cmr, an empty
    // method compartment, fill and state.
    assertEquals("  node Emp (EntityEJB)\n    name: Emp extends Person\n    stereotype: «Entity»\n    package: hr\n"
                 + "    FieldCompartment:\n      sal: BigDecimal [cmp]\n      dept: Dept [cmr]\n    MethodCompartment:\n"
                 + "    fill: #EFD6FF\n    state: resolved\n", element(printed, "node Emp"));
    assertTrue(element(printed, "node HrFacade").contains("stereotype: «Session Bean»\n"), printed);
    assertTrue(element(printed, "node HrFacade").contains("      List<Dept> getDeptFindAll()\n"), printed);
    assertTrue(element(printed, "node HrListener").contains("stereotype: «Message Driven Bean»\n"), printed);
    // The Emp-Dept relationship carries Emp's field dept with multiplicity * and Dept's field
    // empList with multiplicity 1.
    String relationship = element(printed, "edge Emp-Dept");
    assertTrue(relationship.contains("sourcename: dept") && relationship.contains("destinationname: empList")
               && relationship.contains("sourcemultiplicity: *") && relationship.contains("destinationmultiplicity: 1")
               && relationship.contains("glyphs: origin open-arrow, destination open-arrow"), relationship);
    // An empty string from element means no reverse Dept-Emp edge was printed, so the relationship
    // appears once.
    assertEquals("", element(printed, "edge Dept-Emp"));
    assertTrue(printed.contains("  edge Emp-Person (EntityInheritanceEdge)"), printed);
    assertTrue(printed.contains("  edge HrFacade-Dept (SessionFacadeEdge)"), printed);
    hr.run("close");
  }

  @Test
  public void beansOutsideTheDiagramsUnitAreRefused() throws Exception
  {
    ExampleRun hr = new ExampleRun("hr");
    hr.write("src/hr/ProjectFacade.java", "package hr;\n@javax.ejb.Stateless\npublic class ProjectFacade {\n"
             + "  public java.util.List<Project> getProjectFindAll() { return null; }\n}\n");
    // Because the facade's finder returns a list of Project, it is a facade of an entity outside
    // unit HR, so both are refused and only HrListener is placed.
    String printed = hr.run("answer ok select=HR", "open src/hr/HR.ejb_diagram", "drop Project ProjectFacade HrListener", "show");
    assertTrue(printed.contains("Entity does not belong to Persistence Unit HR which is associated with Diagram HR.ejb_diagram"), printed);
    assertTrue(printed.contains("Session Facade is based on Entity that does not belong to Persistence Unit HR"), printed);
    assertFalse(printed.contains("node Project"), printed);
    assertTrue(printed.contains("node HrListener"), printed);
    hr.run("close");
  }

  @Test
  public void editOpensTheBeanSource() throws Exception
  {
    ExampleRun hr = new ExampleRun("hr");
    String printed = hr.run("answer ok select=HR", "open src/hr/HR.ejb_diagram", "drop Dept", "edit Dept", "close");
    // The expected path is built from the run's directory with File.getPath, so the separators
    // match the platform.
    assertTrue(printed.contains("[editor] opened " + new java.io.File(hr.dir, "src/hr/Dept.java").getPath()), printed);
  }

  @Test
  public void structureListsNodesAndEdgesWithTheirKinds() throws Exception
  {
    ExampleRun hr = new ExampleRun("hr");
    // "structure" prints each node with its kind and icon, and each edge with its kind; the
    // relationship kind includes its multiplicities, here *-1.
    String printed = hr.run("answer ok select=HR", "open src/hr/HR.ejb_diagram", "drop Dept Emp Person HrFacade", "structure", "close");
    assertTrue(printed.contains("  Dept [Entity] icon ejbEntity.png\n"), printed);
    assertTrue(printed.contains("  HrFacade [Session Bean] icon ejbSession.png\n"), printed);
    assertTrue(printed.contains("  Emp-Dept [*-1 EJB Relationship]"), printed);
    assertTrue(printed.contains("  Emp-Person [Entity Inheritance Edge]"), printed);
    assertTrue(printed.contains("  HrFacade-Dept [Session Facade Edge]"), printed);
  }
}
