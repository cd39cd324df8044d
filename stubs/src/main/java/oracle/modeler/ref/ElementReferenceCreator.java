// Stand-in for the host IDE: makes the references of one domain, from an id or from an element.
package oracle.modeler.ref;

public interface ElementReferenceCreator
{
  /** The reference of the id, or null when the id is not one of this domain. */
  ElementReference createFromId(String id);

  /** The reference of the element, or null when this domain does not know the element. */
  ElementReference createFromElement(Object element);
}
