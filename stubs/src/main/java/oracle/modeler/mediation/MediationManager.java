// Stand-in for the host IDE: the mediation of one open diagram. Posted events are queued and run
// together on the event thread once the current gesture is done; each event goes to the mediator of
// the config of each graphic it concerns (the graphics it names and the graphics of the references
// it names). Graphics interested in a reference (see InterestMap) are mediated again when a graphic
// of that reference is added; the edges and neighbours of graphics whose reference changed are
// mediated again after them.
package oracle.modeler.mediation;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.IlvManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceManager;

public class MediationManager
{
  public static final int SEMANTIC_CREATE = 1;
  public static final int SEMANTIC_UPDATE = 2;
  public static final int SEMANTIC_DELETE = 3;
  public static final int SEMANTIC_ER_CHANGE = 4;

  private final ModelerContext _context;
  private final Deque<SimpleMediationEvent> _queue = new ArrayDeque<SimpleMediationEvent>();
  private final List<Runnable> _afterFlush = new ArrayList<Runnable>();
  private final Map<Integer, InterestMap> _interests = new HashMap<Integer, InterestMap>();
  private boolean _scheduled;
  private boolean _flushing;
  private boolean _disposed;

  public MediationManager(ModelerContext context)
  {
    _context = context;
  }

  /** Whether an event kind is about the model (else it is about the diagram). */
  public static boolean isSemanticKind(int kind)
  {
    return kind == SEMANTIC_CREATE || kind == SEMANTIC_UPDATE || kind == SEMANTIC_DELETE || kind == SEMANTIC_ER_CHANGE;
  }

  public void postMediationEvents(SimpleMediationEvent[] events)
  {
    for (SimpleMediationEvent event : events)
    {
      _queue.addLast(event);
    }
    if (!_scheduled && !_flushing)
    {
      _scheduled = true;
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          flush();
        }
      });
    }
  }

  /** Runs the task after the mediation under way, or soon on the event thread. */
  public void invokeLater(Runnable task)
  {
    if (_flushing)
    {
      _afterFlush.add(task);
    }
    else
    {
      SwingUtilities.invokeLater(task);
    }
  }

  public InterestMap getInterestMap(int kind)
  {
    InterestMap map = _interests.get(kind);
    if (map == null)
    {
      map = new InterestMap();
      _interests.put(kind, map);
    }
    return map;
  }

  /** Runs the queued events (and the events they post) now, then the tasks left for afterwards. */
  public void flush()
  {
    _scheduled = false;
    if (_flushing)
    {
      return;
    }
    _flushing = true;
    try
    {
      while (!_queue.isEmpty() && !_disposed)
      {
        dispatch(_queue.removeFirst());
      }
    }
    finally
    {
      _flushing = false;
    }
    List<Runnable> tasks = new ArrayList<Runnable>(_afterFlush);
    _afterFlush.clear();
    for (Runnable task : tasks)
    {
      task.run();
    }
  }

  /** Stops mediating: the diagram was closed. */
  public void dispose()
  {
    _disposed = true;
    _queue.clear();
    _afterFlush.clear();
  }

  private void dispatch(SimpleMediationEvent posted)
  {
    ElementReferenceManager erm = _context.getExtension(ElementReferenceManager.class);
    IlvManager manager = _context.getExtension(IlvManager.class);
    Set<IlvGraphic> graphics = new LinkedHashSet<IlvGraphic>();
    MediationEvent event;
    if (posted instanceof ERChangeEvent)
    {
      Map<ElementReference, ElementReference> changes = ((ERChangeEvent) posted).getChanges();
      for (Map.Entry<ElementReference, ElementReference> change : changes.entrySet())
      {
        List<IlvGraphic> changed = erm.getGraphics(change.getKey());
        if (changed != null)
        {
          for (IlvGraphic graphic : changed)
          {
            erm.setElementReference(change.getValue(), graphic);
            graphics.add(graphic);
          }
        }
      }
      event = new MediationEvent(null, SEMANTIC_ER_CHANGE, changes.values(), graphics);
      // The edges of the changed graphics, and the nodes at their other ends, name the old elements:
      // they are mediated again afterwards.
      Set<IlvGraphic> neighbours = new LinkedHashSet<IlvGraphic>();
      for (IlvGraphic graphic : manager.getObjectList())
      {
        if (graphic instanceof IlvLinkImage)
        {
          IlvLinkImage link = (IlvLinkImage) graphic;
          if (graphics.contains(link.getFrom()) || graphics.contains(link.getTo()))
          {
            neighbours.add(link);
            neighbours.add(graphics.contains(link.getFrom()) ? link.getTo() : link.getFrom());
          }
        }
      }
      neighbours.removeAll(graphics);
      if (!neighbours.isEmpty())
      {
        _queue.addLast(new MediationEvent(null, SEMANTIC_UPDATE, null, neighbours));
      }
    }
    else
    {
      // Every other posted event is a MediationEvent.
      event = (MediationEvent) posted;
      graphics.addAll(event.getGraphics());
      for (ElementReference reference : event.getReferences())
      {
        List<IlvGraphic> shown = erm.getGraphics(reference);
        if (shown != null)
        {
          graphics.addAll(shown);
        }
      }
    }
    if (event.getKind() == ModelerGraphicBridge.DIAGRAM_ADD || event.getKind() == ModelerGraphicBridge.GRAPHIC_PARENT_CHANGE)
    {
      List<ElementReference> added = new ArrayList<ElementReference>();
      for (IlvGraphic graphic : graphics)
      {
        ElementReference reference = ElementReferenceManager.getElementReference(graphic);
        if (reference != null)
        {
          added.add(reference);
        }
      }
      graphics.addAll(getInterestMap(event.getKind()).getInterested(added));
    }
    for (IlvGraphic graphic : graphics)
    {
      if (!manager.isManaged(graphic))
      {
        continue;
      }
      ModelerConfig config = ModelerConfig.getConfig(graphic);
      Mediator mediator = config == null ? null : config.getExtension(Mediator.class);
      if (mediator != null)
      {
        try
        {
          mediator.mediate(_context, event, graphic);
        }
        catch (Exception e)
        {
          System.out.println("[log] mediation of " + config.getType() + " failed: " + e);
          e.printStackTrace(System.out);
        }
      }
    }
  }
}
