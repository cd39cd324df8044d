// Stand-in for the host IDE: switches the presentation of a shape kind's graphics ("View As").
package oracle.modeler.controller.presentation;

public interface ViewAsHandler
{
}
