// Stand-in for the host IDE: puts the graphics of element references on an open diagram and takes
// them off: nodes at a place, edges between the nodes of their two ends (found by the edge config's
// EndFinder). New graphics get a mediation event of their kind.
package oracle.modeler.dif;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvLinkImage;
import ilog.views.IlvManager;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.diagram.dif.DiagramElement;
import oracle.diagram.dif.DiagramIdeNode;
import oracle.diagram.dif.JViewsGraphicMap;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.mediation.MediationEvent;
import oracle.modeler.mediation.MediationManager;
import oracle.modeler.mediation.SimpleMediationEvent;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.modeler.shape.config.GraphicPropertyUpdater;

public class ModelerGraphicBridge
{
  /** A graphic was added to the diagram. */
  public static final int DIAGRAM_ADD = 11;
  /** A graphic was read from the diagram file. */
  public static final int DIF_LOAD = 12;
  /** A graphic moved to another parent graphic. */
  public static final int GRAPHIC_PARENT_CHANGE = 13;

  /** Size a node is first given; its shape then fits its content. */
  private static final float NODE_WIDTH = 160;
  private static final float NODE_HEIGHT = 100;
  private static final float GAP = 40;

  private final ModelerContext _context;
  private final JViewsGraphicMap _graphicMap;

  public ModelerGraphicBridge(ModelerContext context)
  {
    _context = context;
    _graphicMap = new JViewsGraphicMap(((DiagramIdeNode) context.getIdeContext().getNode()).getDiagram());
  }

  public JViewsGraphicMap getGraphicMap()
  {
    return _graphicMap;
  }

  /**
   * Adds a node for each reference not yet on the diagram, from the shape config of its type, at the
   * location (moved right past the nodes already there), and mediates it.
   */
  public void addNodes(IlvManager manager, IlvPoint location, ElementReference[] references)
  {
    for (ElementReference reference : references)
    {
      if (reference == null || erm().getGraphics(reference) != null)
      {
        continue;
      }
      IlvGraphic graphic = addNode(manager, reference, freePlace(manager, location), null);
      if (graphic != null)
      {
        // Mediated at once, so the node has its full size before the next one is placed.
        post(DIAGRAM_ADD, Collections.singletonList(graphic));
        _context.getExtension(MediationManager.class).flush();
      }
    }
  }

  /**
   * Adds one node for a reference at bounds, showing a diagram file element (null for a new one),
   * without mediating it; null when no shape config has the reference's type.
   */
  public IlvGraphic addNode(IlvManager manager, ElementReference reference, IlvRect bounds, DiagramElement element)
  {
    ModelerConfig config = _context.getRootConfig().getConfigByType(String.valueOf(reference.getType()));
    NodeGraphicBridge bridge = config == null ? null : config.getExtension(NodeGraphicBridge.class);
    if (bridge == null)
    {
      System.out.println("[log] no node shape for " + reference.getId());
      return null;
    }
    IlvGraphic graphic = bridge.createNodeGraphic(this, bounds, manager, element);
    erm().setElementReference(reference, graphic);
    return graphic;
  }

  /** The graphics of the manager that show any of the references. */
  public Set<IlvGraphic> findGraphics(IlvManager manager, ElementReference[] references)
  {
    Set<IlvGraphic> graphics = new LinkedHashSet<IlvGraphic>();
    List<ElementReference> wanted = Arrays.asList(references);
    for (IlvGraphic graphic : manager.getObjectList())
    {
      if (wanted.contains(ElementReferenceManager.getElementReference(graphic)))
      {
        graphics.add(graphic);
      }
    }
    return graphics;
  }

  public void verifyConnections(ElementReference[] references)
  {
    verifyConnections(Arrays.asList(references));
  }

  /**
   * Draws the edge of each reference that has none yet and whose two ends are on the diagram, then
   * mediates the new edges.
   */
  public void verifyConnections(Collection<ElementReference> references)
  {
    List<IlvGraphic> added = new ArrayList<IlvGraphic>();
    for (ElementReference reference : references)
    {
      if (reference != null && erm().getGraphics(reference) == null)
      {
        IlvLinkImage link = addEdge(reference, null);
        if (link != null)
        {
          added.add(link);
        }
      }
    }
    post(DIAGRAM_ADD, added);
  }

  /**
   * Adds the edge of a reference between the nodes of its ends, showing a diagram file element (null
   * for a new one), without mediating it; null when an end is not on the diagram.
   */
  public IlvLinkImage addEdge(ElementReference reference, DiagramElement element)
  {
    ModelerConfig config = _context.getRootConfig().getConfigByType(String.valueOf(reference.getType()));
    if (config == null)
    {
      return null;
    }
    EndFinder finder = config.getExtension(EndFinder.class);
    EdgeGraphicBridge bridge = config.getExtension(EdgeGraphicBridge.class);
    ElementReference[] ends = finder == null || bridge == null ? null : finder.findEnds(_context, reference);
    if (ends == null || ends.length < 2)
    {
      return null;
    }
    List<IlvGraphic> from = erm().getGraphics(ends[0]);
    List<IlvGraphic> to = erm().getGraphics(ends[1]);
    if (from == null || to == null)
    {
      return null;
    }
    IlvLinkImage link = bridge.createEdgeGraphic(this, from.get(0), to.get(0), manager(), element);
    erm().setElementReference(reference, link);
    return link;
  }

  public void removeGraphics(IlvGraphic[] graphics)
  {
    removeGraphics(Arrays.asList(graphics));
  }

  /** Takes the graphics (and the links of the nodes among them) off the diagram and out of the diagram file. */
  public void removeGraphics(Collection<? extends IlvGraphic> graphics)
  {
    IlvManager manager = manager();
    MediationManager mediation = _context.getExtension(MediationManager.class);
    for (IlvGraphic graphic : graphics)
    {
      // The grapher takes a node's links off with it.
      List<IlvGraphic> gone = manager.getObjectList();
      manager.removeObject(graphic, true);
      gone.removeAll(manager.getObjectList());
      for (IlvGraphic g : gone)
      {
        _graphicMap.remove(g);
        mediation.getInterestMap(DIAGRAM_ADD).removeGraphic(g);
        mediation.getInterestMap(GRAPHIC_PARENT_CHANGE).removeGraphic(g);
      }
    }
    diagramChanged();
  }

  /** The diagram file element a new graphic of the config shows: element, or a new one when null. */
  DiagramElement elementFor(ModelerConfig config, DiagramElement element)
  {
    return element != null ? element : _graphicMap.getDiagram().createElement(config.getType());
  }

  /** Adds a new graphic of the config to the manager, bound to its element and config, and applies the config's preferences. */
  void place(ModelerConfig config, IlvGraphic graphic, DiagramElement element, IlvManager manager)
  {
    element.setBounds(graphic.boundingBox());
    manager.addObject(graphic, true);
    _graphicMap.put(graphic, element);
    ModelerConfig.bind(graphic, config);
    GraphicPropertyUpdater updater = config.getExtension(GraphicPropertyUpdater.class);
    if (updater != null)
    {
      updater.updateGraphic(graphic);
    }
    diagramChanged();
  }

  /** Marks the diagram's node dirty. */
  private void diagramChanged()
  {
    _context.getIdeContext().getNode().markDirty(true);
  }

  /** Posts an event of that kind for the graphics, if any. */
  public void post(int kind, Collection<IlvGraphic> graphics)
  {
    if (!graphics.isEmpty())
    {
      MediationManager mediation = _context.getExtension(MediationManager.class);
      mediation.postMediationEvents(new SimpleMediationEvent[] { new MediationEvent(null, kind, null, graphics) });
    }
  }

  /** The first place from location, moving right past the nodes in the way, where a new node covers no other node. */
  private IlvRect freePlace(IlvManager manager, IlvPoint location)
  {
    IlvRect place = new IlvRect(location.x, location.y, NODE_WIDTH, NODE_HEIGHT);
    boolean moved = true;
    while (moved)
    {
      moved = false;
      for (IlvGraphicEnumeration e = manager.getObjects(); e.hasMoreElements();)
      {
        IlvGraphic graphic = e.nextElement();
        IlvRect other = graphic.boundingBox();
        if (!(graphic instanceof IlvLinkImage) && other.intersects(place))
        {
          place.x = other.x + other.width + GAP;
          moved = true;
        }
      }
    }
    return place;
  }

  private ElementReferenceManager erm()
  {
    return _context.getExtension(ElementReferenceManager.class);
  }

  private IlvManager manager()
  {
    return _context.getExtension(IlvManager.class);
  }
}
