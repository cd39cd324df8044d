// Stand-in for the host IDE: what the diagram selects after a sub-handler's drop.
package oracle.diagram.framework.dragdrop.handler;

public enum SelectionPreference
{
  /** Leave the selection as it was. */
  NONE
}
