// Stand-in for the host IDE: keyboard navigation between the graphics of a diagram (for
// accessibility); the modeler's default one.
package oracle.modeler.shape.config;

import oracle.modeler.accessibility.GraphicNavigator;

public class MGGraphicNavigator implements GraphicNavigator
{
}
