/*
 * Draws, moves, deletes and edits diagram edges through gestures, and checks how each one rewrites
 * the Java sources: relationship fields with accessors, extends clauses and facade methods. The
 * open helper adds Manager, an entity extending Emp, and Base, a plain class. It registers Manager
 * in unit HR, opens the diagram and runs one drop gesture per argument. Edges are named
 * Source-Target in both the gestures and the prints. A refused change is checked by its message
 * and by the sources staying byte for byte the same. Undo and redo are checked against snapshots
 * of the files taken before and after.
 */
package oracle.jdeveloper.ejbmodeler;

import static oracle.ide.example.ExampleRun.element;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.ide.example.ExampleRun;

import org.junit.jupiter.api.Test;

/** Drawing, moving, deleting and editing edges, with the sources they rewrite, undo and redo. */
public class EdgesTest
{
  /**
   * Each argument becomes one drop gesture, which may name several classes, so open("Dept Person")
   * drops both in a single gesture.
   */
  private static ExampleRun open(String... drops) throws Exception
  {
    ExampleRun hr = new ExampleRun("hr");
    hr.write("src/hr/Manager.java", "package hr;\n\nimport javax.persistence.Entity;\n\n@Entity\npublic class Manager extends Emp {\n"
             + "    private Long bonus;\n}\n");
    hr.write("src/hr/Base.java", "package hr;\n\npublic class Base {\n    private String createdBy;\n}\n");
    // Manager's class entry goes into unit HR right after Person's, on the same line.
    hr.write("src/META-INF/persistence.xml", hr.file("src/META-INF/persistence.xml").replace("<class>hr.Person</class>",
                                                                                             "<class>hr.Person</class><class>hr.Manager</class>"));
    hr.run("answer ok select=HR", "open src/hr/HR.ejb_diagram");
    for (String drop : drops)
    {
      hr.run("drop " + drop);
    }
    return hr;
  }

  private static int count(String text, String part)
  {
    // Counts literal occurrences. Quoting keeps regex characters in part literal, and limit -1
    // keeps trailing empty pieces, so a match at the very end still counts. For example, "a-b-"
    // with "-" splits into a, b and an empty piece, which gives 2.
    return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
  }

  @Test
  public void everyRelationshipKindWritesItsFieldsAndIsShownOnce() throws Exception
  {
    // Each row holds the edge kind, the field Dept must gain, and the field Person must gain, or
    // null for a one-way kind. Field names come from the target type: person for a single
    // reference, personList for a collection. In OneToManyBidi Dept is the mappedBy side, while in
    // the other Bidi kinds Person is.
    String[][] kinds = {
      { "OneToOne", "@OneToOne\n    private Person person;", null },
      { "OneToMany", "@OneToMany\n    private List<Person> personList;", null },
      { "ManyToOne", "@ManyToOne\n    private Person person;", null },
      { "ManyToMany", "@ManyToMany\n    private List<Person> personList;", null },
      { "OneToOneBidi", "@OneToOne\n    private Person person;", "@OneToOne(mappedBy = \"person\")\n    private Dept dept;" },
      { "OneToManyBidi", "@OneToMany(mappedBy = \"dept\")\n    private List<Person> personList;", "@ManyToOne\n    private Dept dept;" },
      { "ManyToOneBidi", "@ManyToOne\n    private Person person;", "@OneToMany(mappedBy = \"person\")\n    private List<Dept> deptList;" },
      { "ManyToManyBidi", "@ManyToMany\n    private List<Person> personList;", "@ManyToMany(mappedBy = \"personList\")\n    private List<Dept> deptList;" } };
    for (String[] kind : kinds)
    {
      // Each kind gets a fresh project, so fields left by earlier kinds never clash.
      ExampleRun hr = open("Dept Person");
      String printed = hr.run("edge " + kind[0] + "RelationshipEdge Dept Person", "show", "close");
      String dept = hr.file("src/hr/Dept.java");
      String person = hr.file("src/hr/Person.java");
      assertTrue(dept.contains(kind[1]), kind[0] + "\n" + dept);
      // The field name is the last word of the row without its semicolon. From "private
      // List<Person> personList;" it is personList, which gives the accessor suffix PersonList.
      String field = kind[1].substring(kind[1].lastIndexOf(' ') + 1, kind[1].length() - 1);
      String accessor = Character.toUpperCase(field.charAt(0)) + field.substring(1);
      // The getter's type is the text between "private " and the field name, for example
      // List<Person>. The 8 skips the eight characters of "private ".
      assertTrue(dept.contains("public " + kind[1].substring(kind[1].indexOf("private ") + 8, kind[1].lastIndexOf(' ')) + " get"
                               + accessor + "()") && dept.contains("public void set" + accessor + "("), dept);
      if (kind[2] == null)
      {
        // A one-way kind must leave Person without any mention of Dept.
        assertFalse(person.contains("Dept"), person);
      }
      else
      {
        assertTrue(person.contains(kind[2]), kind[0] + "\n" + person);
      }
      // One edge between the two, whichever end owns the relationship.
      assertEquals(1, count(printed, "edge Dept-Person") + count(printed, "edge Person-Dept"), printed);
    }
  }

  @Test
  public void aSelfRelationshipAndARelationshipToASessionBean() throws Exception
  {
    ExampleRun hr = open("Dept Person HrFacade HrListener");
    // Three edges are tried: a OneToOne from Person to itself, a ManyToOne from Dept to the
    // session bean, and a OneToOne from the message-driven bean to Dept. Only the first is
    // accepted.
    String printed = hr.run("edge OneToOneRelationshipEdge Person Person", "edge ManyToOneRelationshipEdge Dept HrFacade",
                            "edge OneToOneRelationshipEdge HrListener Dept", "show", "close");
    assertTrue(hr.file("src/hr/Person.java").contains("@OneToOne\n    private Person person;"));
    // On a self edge, the source field name still comes from the type, so it is person.
    assertTrue(element(printed, "edge Person-Person").contains("sourcename: person"), printed);
    assertTrue(printed.contains("[log] ManyToOneRelationshipEdge cannot be drawn from Dept to HrFacade"), printed);
    assertTrue(printed.contains("[log] OneToOneRelationshipEdge cannot be drawn from HrListener to Dept"), printed);
    // The refused edge writes nothing into Dept.
    assertFalse(hr.file("src/hr/Dept.java").contains("HrFacade"));
  }

  @Test
  public void fieldNamesAreMadeUniqueOnTheSourceBean() throws Exception
  {
    ExampleRun hr = open("Dept Emp Person");
    // The same edge is drawn twice. Dept already has an empList from the example source.
    hr.run("edge OneToManyRelationshipEdge Dept Emp", "edge OneToManyRelationshipEdge Dept Emp");
    String dept = hr.file("src/hr/Dept.java");
    // empList is taken by the existing relationship, so the new fields are empList1 and empList2.
    assertTrue(dept.contains("private List<Emp> empList1;") && dept.contains("private List<Emp> empList2;"), dept);

    // A static field is no relationship field, yet it takes the name: the relationship is refused
    // and no edge is drawn.
    dept = dept.replace("public class Dept {", "public class Dept {\n    public static final String person = \"P\";");
    // The file is rewritten on disk, so the diagram sees the new static field before the next
    // edge.
    hr.write("src/hr/Dept.java", dept);
    String printed = hr.run("edge OneToOneRelationshipEdge Dept Person", "show", "close");
    assertTrue(printed.contains("Dept already has a field person"), printed);
    assertFalse(printed.contains("edge Dept-Person"), printed);
    // Dept stays byte for byte the text written above.
    assertEquals(dept, hr.file("src/hr/Dept.java"));
  }

  @Test
  public void anInheritanceEdgeWritesTheExtendsClause() throws Exception
  {
    ExampleRun hr = open("Dept Person Base");
    // An entity can take a plain class such as Base as its superclass.
    String printed = hr.run("edge EntityInheritanceEdge Dept Base", "show", "close");
    assertTrue(hr.file("src/hr/Dept.java").contains("public class Dept extends Base {"));
    assertTrue(printed.contains("  edge Dept-Base (EntityInheritanceEdge)"), printed);
    // The node's name line now shows the superclass.
    assertTrue(printed.contains("name: Dept extends Base\n"), printed);
  }

  @Test
  public void anInheritanceEdgeToAClassOfADottedPackageIsNamedByTheClasses() throws Exception
  {
    ExampleRun hr = new ExampleRun("hr");
    // Both classes live in the dotted package com.acme. The edge label must still use the simple
    // names.
    hr.write("src/com/acme/Base.java", "package com.acme;\n\npublic class Base {\n}\n");
    hr.write("src/com/acme/Item.java", "package com.acme;\n\n@javax.persistence.Entity\npublic class Item extends Base {\n}\n");
    // The unit lists only Item, so Base is not an entity here.
    hr.write("src/META-INF/persistence.xml", "<persistence><persistence-unit name=\"HR\"><class>com.acme.Item</class></persistence-unit></persistence>");
    // A bare "answer ok" accepts the association dialog without choosing a unit by name.
    String printed = hr.run("answer ok", "open src/hr/HR.ejb_diagram", "drop Item Base", "show", "close");
    assertTrue(element(printed, "edge Item-Base").contains("name: Item extends Base"), printed);
  }

  @Test
  public void inheritanceEdgesThatBreakTheHierarchyAreRefused() throws Exception
  {
    ExampleRun hr = open("Dept Emp Person Base");
    // Dept is made to extend Base first, so Dept already has a superclass when the later edges are
    // drawn.
    hr.run("edge EntityInheritanceEdge Dept Base");
    String dept = hr.file("src/hr/Dept.java");
    String emp = hr.file("src/hr/Emp.java");
    // The four edges are refused in turn. Emp-Person already exists, and Person-Emp reverses it.
    // Emp-Dept is refused because Dept is not in an inheritance hierarchy. Dept-Person is declined
    // by the queued "answer no" to the question about changing Dept's superclass.
    String printed = hr.run("edge EntityInheritanceEdge Emp Person", "edge EntityInheritanceEdge Person Emp",
                            "edge EntityInheritanceEdge Emp Dept", "answer no", "edge EntityInheritanceEdge Dept Person", "close");
    assertTrue(printed.contains("This edge exists already"), printed);
    assertTrue(printed.contains("Reversing the direction of an Entity Inheritance Edge is not allowed"), printed);
    assertTrue(printed.contains("The destination entity is not already in an inheritance hierarchy"), printed);
    assertTrue(printed.contains("The Source Entity extends another Entity or Class already.  Are you sure you want to change it?\n  answer: no"), printed);
    // After the four refusals, neither source has changed.
    assertEquals(dept, hr.file("src/hr/Dept.java"));
    assertEquals(emp, hr.file("src/hr/Emp.java"));
  }

  @Test
  public void aSessionFacadeEdgeAddsTheFacadeMethods() throws Exception
  {
    ExampleRun hr = open("Dept Person HrFacade");
    // The second facade edge is refused, because the example facade is already tied to Dept.
    String printed = hr.run("edge SessionFacadeEdge HrFacade Person", "edge SessionFacadeEdge HrFacade Dept", "show");
    for (String file : new String[] { "src/hr/HrFacade.java", "src/hr/HrFacadeLocal.java" })
    {
      String source = hr.file(file);
      // Each facade edge adds persist, merge, remove and find-all methods for its entity, both to
      // the bean and to its local interface.
      assertTrue(source.contains("Person persistPerson(Person person)") && source.contains("Person mergePerson(Person person)")
                 && source.contains("void removePerson(Person person)") && source.contains("List<Person> getPersonFindAll()"), source);
    }
    // A facade edge's name joins the session and entity names with an underscore.
    assertTrue(element(printed, "edge HrFacade-Person").contains("name: HrFacade_Person"), printed);
    assertTrue(printed.contains("Session Facade Edge Exists: Session Facade between this Session bean and Entity bean already exists"), printed);

    // Without a persistence unit for the session, no facade can be made.
    hr.write("src/META-INF/persistence.xml", "<persistence><persistence-unit name=\"HR\"/></persistence>");
    // Removing the unitName, while HR now lists no class, leaves the session without a usable
    // unit.
    hr.write("src/hr/HrFacade.java", hr.file("src/hr/HrFacade.java").replace("(unitName = \"HR\")", ""));
    // The existing edge is deleted first, so the redraw hits the unit check rather than the
    // duplicate check. The refused redraw writes no method.
    printed = hr.run("delete HrFacade-Person", "edge SessionFacadeEdge HrFacade Person", "close");
    assertTrue(printed.contains("Invalid persistence unit"), printed);
    assertFalse(hr.file("src/hr/HrFacade.java").contains("persistPerson"));
    // Nor can a facade edge be moved to such a session: the edge stays where it was.
    hr = open("Dept");
    hr.write("src/hr/OtherFacade.java", "package hr;\n\nimport javax.ejb.Stateless;\n\n@Stateless\npublic class OtherFacade {\n}\n");
    // OtherFacade has no persistence context of its own, and HR is emptied right after.
    hr.run("drop HrFacade OtherFacade");
    hr.write("src/META-INF/persistence.xml", "<persistence><persistence-unit name=\"HR\"/></persistence>");
    String facade = hr.file("src/hr/HrFacade.java");
    // "from" moves the edge's source end to OtherFacade. The move is refused and logged, and the
    // edge stays on HrFacade.
    printed = hr.run("move HrFacade-Dept from OtherFacade", "show", "close");
    assertTrue(printed.contains("Invalid persistence unit") && printed.contains("[log] HrFacade-Dept was not moved"), printed);
    assertTrue(printed.contains("edge HrFacade-Dept (SessionFacadeEdge)"), printed);
    // The failed move leaves HrFacade's source unchanged.
    assertEquals(facade, hr.file("src/hr/HrFacade.java"));
  }

  @Test
  public void movingEdgeEndsRewritesTheSourcesAndUndoPutsThemBack() throws Exception
  {
    ExampleRun hr = open("Dept Emp Person Manager HrFacade Project");
    // Dept-Person is drawn before the snapshots, so undo must bring it back as well.
    hr.run("edge OneToManyRelationshipEdge Dept Person");
    String[] files = { "src/hr/Dept.java", "src/hr/Emp.java", "src/hr/Person.java", "src/hr/Manager.java", "src/hr/HrFacade.java",
                       "src/hr/HrFacadeLocal.java" };
    String[] before = new String[files.length];
    for (int i = 0; i < files.length; i++)
    {
      before[i] = hr.file(files[i]);
    }
    // Three moves, each rewriting different files: a relationship target from Person to Emp, an
    // inheritance target from Emp to Person, and a facade target from Dept to Person.
    String printed = hr.run("move Dept-Person to Emp", "move Manager-Emp to Person", "move HrFacade-Dept to Person", "show");
    // Dept already has empList, so the moved relationship's field becomes empList1, and personList
    // is removed.
    assertTrue(hr.file("src/hr/Dept.java").contains("private List<Emp> empList1;"));
    assertFalse(hr.file("src/hr/Dept.java").contains("personList"));
    assertTrue(hr.file("src/hr/Manager.java").contains("public class Manager extends Person {"));
    assertTrue(hr.file("src/hr/HrFacade.java").contains("getPersonFindAll") && !hr.file("src/hr/HrFacade.java").contains("getDeptFindAll"));
    assertTrue(printed.contains("edge Manager-Person (EntityInheritanceEdge)") && printed.contains("edge HrFacade-Person (SessionFacadeEdge)"), printed);
    String after = hr.file("src/hr/Dept.java");

    // One undo per move restores every snapshotted file and the three original edges.
    printed = hr.run("undo", "undo", "undo", "show");
    for (int i = 0; i < files.length; i++)
    {
      assertEquals(before[i], hr.file(files[i]), files[i]);
    }
    assertTrue(printed.contains("edge Dept-Person") && printed.contains("edge Manager-Emp") && printed.contains("edge HrFacade-Dept"), printed);
    assertFalse(printed.contains("edge Dept-Emp (OneToMany") || printed.contains("edge Manager-Person") || printed.contains("edge HrFacade-Person"), printed);
    // Redo replays all three moves. Dept must match the text captured after them.
    printed = hr.run("redo", "redo", "redo", "show", "close");
    assertEquals(after, hr.file("src/hr/Dept.java"));
    assertFalse(printed.contains("edge Dept-Person") || printed.contains("edge Manager-Emp") || printed.contains("edge HrFacade-Dept"), printed);
  }

  @Test
  public void deletingABatchOfEdgesRemovesThemFromTheSourcesInOneStep() throws Exception
  {
    ExampleRun hr = open("Dept Emp Person Manager HrFacade");
    String[] files = { "src/hr/Dept.java", "src/hr/Emp.java", "src/hr/Manager.java", "src/hr/HrFacade.java", "src/hr/HrFacadeLocal.java" };
    String[] before = new String[files.length];
    for (int i = 0; i < files.length; i++)
    {
      before[i] = hr.file(files[i]);
    }
    // "answer yes" confirms the deletion of all three edges at once. The single undo below must
    // bring every one back, which proves they were deleted in one step.
    String printed = hr.run("answer yes", "delete Emp-Dept Manager-Emp HrFacade-Dept", "show");
    assertFalse(printed.contains("edge Emp-Dept") || printed.contains("edge Manager-Emp") || printed.contains("edge HrFacade-Dept"), printed);
    // Deleting Emp-Dept removes both ends, Emp.dept and Dept.empList. Deleting Manager-Emp removes
    // the extends clause. Deleting HrFacade-Dept removes the facade methods from the interface as
    // well.
    assertFalse(hr.file("src/hr/Emp.java").contains("dept"));
    assertFalse(hr.file("src/hr/Dept.java").contains("empList"));
    assertTrue(hr.file("src/hr/Manager.java").contains("public class Manager {"));
    assertFalse(hr.file("src/hr/HrFacadeLocal.java").contains("getDeptFindAll"));
    String after = hr.file("src/hr/Dept.java");

    printed = hr.run("undo", "show");
    for (int i = 0; i < files.length; i++)
    {
      assertEquals(before[i], hr.file(files[i]), files[i]);
    }
    assertTrue(printed.contains("edge Emp-Dept") && printed.contains("edge Manager-Emp") && printed.contains("edge HrFacade-Dept"), printed);
    printed = hr.run("redo", "show", "close");
    assertEquals(after, hr.file("src/hr/Dept.java"));
    assertFalse(printed.contains("edge Emp-Dept") || printed.contains("edge Manager-Emp") || printed.contains("edge HrFacade-Dept"), printed);
  }

  @Test
  public void anInheritanceEdgeWhoseSubclassIsExtendedCannotBeDeleted() throws Exception
  {
    ExampleRun hr = open("Emp Person Manager");
    // Manager extends Emp, so taking Person away from Emp is refused. The edge stays, and so does
    // Emp's extends clause.
    String printed = hr.run("delete Emp-Person", "show", "close");
    assertTrue(printed.contains("Cannot delete the Entity Inheritance Edge from Emp to Person as the subclass Entity is extended by another Entity in the hierarchy"), printed);
    assertTrue(printed.contains("edge Emp-Person"), printed);
    assertTrue(hr.file("src/hr/Emp.java").contains("public class Emp extends Person {"));
  }

  @Test
  public void editingARelationshipReplacesItInTheSources() throws Exception
  {
    ExampleRun hr = open("Dept Emp Person");
    // Text answers are "source,target" pairs, queued in the order the dialogs ask, and each is
    // followed by a confirmation. An empty source is refused, then an empty target while
    // bidirectional is refused, then boss and staff with OneToOne are applied.
    String printed = hr.run("answer ok text=,empList", "answer yes", "answer ok text=boss,", "answer yes",
                            "answer ok text=boss,staff select=OneToOne", "answer yes", "edit Emp-Dept", "show");
    assertTrue(printed.contains("[dialog] Edit Relationship"), printed);
    assertTrue(printed.contains("This will cause changes to the source files"), printed);
    assertTrue(printed.contains("Source field cannot be null"), printed);
    assertTrue(printed.contains("Target Field cannot be null in a BiDirectional Relationship"), printed);
    assertTrue(hr.file("src/hr/Emp.java").contains("@OneToOne\n    private Dept boss;"));
    assertTrue(hr.file("src/hr/Dept.java").contains("@OneToOne(mappedBy = \"boss\")\n    private Emp staff;"));
    // The old inverse field empList is gone from Dept once the edit replaces it.
    assertFalse(hr.file("src/hr/Dept.java").contains("empList"));
    assertTrue(element(printed, "edge Emp-Dept").contains("destinationname: staff"), printed);

    // Bidirectional chosen again keeps every cardinality to choose from, and a typed name is made
    // unique against all fields, whatever their order.
    hr.write("src/hr/Emp.java", hr.file("src/hr/Emp.java").replace("private BigDecimal sal;",
                                                                    "private String line1;\n    private String line;\n    private BigDecimal sal;"));
    // The typed name line is taken, and so is line1, so the field becomes line2. The suffix skips
    // past every existing field, whatever its place in the source.
    hr.run("answer ok text=line,staff select=BiDirectional,ManyToOne", "answer yes", "edit Emp-Dept");
    assertTrue(hr.file("src/hr/Emp.java").contains("@ManyToOne\n    private Dept line2;"), hr.file("src/hr/Emp.java"));

    // Both ends of a self-relationship given one name: the edit is refused and the relationship is
    // put back.
    hr.run("edge OneToOneBidiRelationshipEdge Person Person");
    // Naming both ends self is refused, and the earlier pair of fields is put back in Person.
    printed = hr.run("answer ok text=self,self", "answer yes", "edit Person-Person", "show", "close");
    assertTrue(printed.contains("Both ends of the relationship are the field self"), printed);
    String person = hr.file("src/hr/Person.java");
    assertTrue(person.contains("@OneToOne\n    private Person person;") && person.contains("@OneToOne(mappedBy = \"person\")\n    private Person person1;"),
               person);
    assertTrue(printed.contains("edge Person-Person"), printed);
  }
}
