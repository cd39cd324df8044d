/*
 * Checks that EjbElementReferenceCreator turns each EJB wrapper kind into an ElementReference of
 * the expected type, and that the reference's id parses back to an equal reference. It also checks
 * that malformed ids and objects that are not wrappers give null.
 */
package oracle.jdeveloper.ejbmodeler.id;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import oracle.jdeveloper.ejb.Ejb3RelInfo;
import oracle.jdeveloper.ejb.EjbFieldInfo;
import oracle.modeler.ref.ElementReference;

import org.junit.jupiter.api.Test;

public class EjbElementReferenceCreatorTest
{
  private final EjbElementReferenceCreator creator = new EjbElementReferenceCreator();

  /**
   * The type is checked first, then createFromId on the reference's own id must yield an equal
   * reference.
   */
  private void assertRoundTrip(Object wrapper, String type)
  {
    ElementReference ref = creator.createFromElement(wrapper);
    assertEquals(type, ref.getType());
    assertEquals(ref, creator.createFromId(ref.getId()));
  }

  @Test
  public void idsOfEveryWrapperParseBackToEqualReferences()
  {
    assertRoundTrip(new EjbEngineWrapper("src/hr/Dept.java", "EntityEJB"), "EntityEJB");
    assertRoundTrip(new EjbInheritWrapper(new String[] { "src/hr/Emp.java", "src/hr/Person.java" }), "EntityInheritanceEdge");
    assertRoundTrip(new EjbSessionFacadeWrapper(new String[] { "src/hr/HrFacade.java", "src/hr/Dept.java" }), "SessionFacadeEdge");

    Ejb3RelInfo info = new Ejb3RelInfo();
    info.relType = "javax.persistence.ManyToOne";
    info.thisEndBeanClass = "hr.Emp";
    info.thisEndBeanEngineId = "src/hr/Emp.java";
    info.thisEndFieldInfo = new EjbFieldInfo();
    info.thisEndFieldInfo.name = "dept";
    info.thisEndFieldInfo.type = "hr.Dept";
    info.thatEndBeanClass = "hr.Dept";
    info.thatEndBeanEngineId = "src/hr/Dept.java";
    assertRoundTrip(new EjbRelWrapper(info), "ManyToOneRelationshipEdge");
    // After "EJB:", the edge type and "~", the id lists the relation fields in order, separated by
    // "@".
    assertEquals("EJB:ManyToOneRelationshipEdge~javax.persistence.ManyToOne@hr.Emp@src/hr/Emp.java@dept@hr.Dept@0@hr.Dept@src/hr/Dept.java",
                 creator.createFromElement(new EjbRelWrapper(info)).getId());

    // A bidirectional one-to-one or one-to-many takes the bidirectional edge type.
    info.thatEndFieldInfo = new EjbFieldInfo();
    // Giving the far end a field makes the relation two-way, and getContext then returns the
    // bidirectional edge type for both one-to-one and one-to-many.
    info.thatEndFieldInfo.name = "emp";
    info.relType = "javax.persistence.OneToOne";
    assertEquals("OneToOneBidiRelationshipEdge", new EjbRelWrapper(info).getContext());
    info.relType = "javax.persistence.OneToMany";
    assertEquals("OneToManyBidiRelationshipEdge", new EjbRelWrapper(info).getContext());
  }

  @Test
  public void malformedIdsGiveNoReference()
  {
    // An id with nothing after "~", with no "~" or with two "~" gives null, as does a plain string
    // passed as an element.
    assertNull(creator.createFromId("EJB:EntityEJB~"));
    assertNull(creator.createFromId("EJB:EntityEJB"));
    assertNull(creator.createFromId("EJB:a~b~c"));
    assertNull(creator.createFromElement("src/hr/Dept.java"));
  }
}
