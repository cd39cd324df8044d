// Stand-in for the host IDE: the preferences of the modeler's diagrams and shapes.
package oracle.modeler.preference;

import java.awt.Color;
import java.awt.Font;

import oracle.diagram.framework.preference.PreferenceDefinition;

public class BasePreferences
{
  // diagram
  public static final PreferenceDefinition DIAGRAM_SHOW_PAGE_BREAKS = new PreferenceDefinition("DIAGRAM_SHOW_PAGE_BREAKS", Boolean.FALSE);
  public static final PreferenceDefinition DIAGRAM_SHOW_GRID = new PreferenceDefinition("DIAGRAM_SHOW_GRID", Boolean.TRUE);
  public static final PreferenceDefinition DIAGRAM_SNAP_TO_GRID = new PreferenceDefinition("DIAGRAM_SNAP_TO_GRID", Boolean.TRUE);
  public static final PreferenceDefinition DIAGRAM_ANTIALIAS_TEXT = new PreferenceDefinition("DIAGRAM_ANTIALIAS_TEXT", Boolean.TRUE);
  public static final PreferenceDefinition DIAGRAM_GRID_SIZE = new PreferenceDefinition("DIAGRAM_GRID_SIZE", Integer.valueOf(10));
  public static final PreferenceDefinition DIAGRAM_MAX_ENTRIES_IN_SHAPE = new PreferenceDefinition("DIAGRAM_MAX_ENTRIES_IN_SHAPE", Integer.valueOf(0));
  public static final PreferenceDefinition DIAGRAM_MAX_SHAPE_WIDTH = new PreferenceDefinition("DIAGRAM_MAX_SHAPE_WIDTH", Integer.valueOf(400));
  public static final PreferenceDefinition DIAGRAM_MIN_LAYOUT_DISTANCE = new PreferenceDefinition("DIAGRAM_MIN_LAYOUT_DISTANCE", Integer.valueOf(20));
  public static final PreferenceDefinition DIAGRAM_LAYOUT = new PreferenceDefinition("DIAGRAM_LAYOUT", "hierarchical");
  public static final PreferenceDefinition DIAGRAM_CONTAINER_LAYOUT = new PreferenceDefinition("DIAGRAM_CONTAINER_LAYOUT", "none");
  public static final PreferenceDefinition DIAGRAM_PAGE_ORIENTATION = new PreferenceDefinition("DIAGRAM_PAGE_ORIENTATION", "portrait");
  public static final PreferenceDefinition EDGE_CROSSING_TYPE = new PreferenceDefinition("EDGE_CROSSING_TYPE", "none");

  // shapes
  public static final PreferenceDefinition SYMBOLIC_PRESENTATION = new PreferenceDefinition("SYMBOLIC_PRESENTATION", Boolean.FALSE);
  public static final PreferenceDefinition NODE_LINE_COLOR = new PreferenceDefinition("NODE_LINE_COLOR", Color.BLACK);
  public static final PreferenceDefinition MODELER_FONT_COLOR = new PreferenceDefinition("MODELER_FONT_COLOR", Color.BLACK);
  public static final PreferenceDefinition MODELER_FONT = new PreferenceDefinition("MODELER_FONT", new Font("Dialog", Font.PLAIN, 11));

  // edges
  public static final PreferenceDefinition EDGE_LINE_COLOR = new PreferenceDefinition("EDGE_LINE_COLOR", Color.BLACK);
  public static final PreferenceDefinition MODELER_LINE_WIDTH = new PreferenceDefinition("MODELER_LINE_WIDTH", Integer.valueOf(1));
  public static final PreferenceDefinition EDGE_TYPE_RECTILINEAR = new PreferenceDefinition("EDGE_TYPE_RECTILINEAR", Boolean.FALSE);

  /** The classifier (compartments) presentation of a class-like shape. */
  public static final PreferenceType CS_PRESENTATION_TYPE = new PreferenceType("classifier");
}
