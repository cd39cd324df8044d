// Stand-in for the host IDE: keyboard navigation between the graphics of a diagram (for
// accessibility).
package oracle.modeler.accessibility;

public interface GraphicNavigator
{
}
