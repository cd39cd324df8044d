// Stand-in for the host IDE: hands each dropped object to the first registered sub-handler that is
// interested in it; each sub-handler then drops its objects together.
package oracle.diagram.framework.dragdrop.handler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.diagram.framework.dragdrop.event.DiagramDropTargetDropEvent;

public class ModularDropHandler
{
  private final List<SubDropHandler> _handlers = new ArrayList<SubDropHandler>();

  public void registerSubHandler(SubDropHandler handler)
  {
    _handlers.add(handler);
  }

  /** Drops the objects; the objects no sub-handler takes. */
  public List<Object> drop(DiagramDropTargetDropEvent event, Object[] objects) throws Exception
  {
    Map<SubDropHandler, List<Object>> groups = new LinkedHashMap<SubDropHandler, List<Object>>();
    List<Object> refused = new ArrayList<Object>();
    for (Object object : objects)
    {
      SubDropHandler taker = null;
      for (SubDropHandler handler : _handlers)
      {
        if (handler.interested(object))
        {
          taker = handler;
          break;
        }
      }
      if (taker == null)
      {
        refused.add(object);
      }
      else
      {
        if (!groups.containsKey(taker))
        {
          groups.put(taker, new ArrayList<Object>());
        }
        groups.get(taker).add(object);
      }
    }
    for (Map.Entry<SubDropHandler, List<Object>> group : groups.entrySet())
    {
      group.getKey().dropObjects(event, group.getValue().toArray());
    }
    return refused;
  }
}
