// Stand-in for the host IDE: a manager of nodes and the links between them.
package ilog.views;

import java.util.ArrayList;
import java.util.List;

public class IlvGrapher extends IlvManager
{
  /** Removing a node removes the links that touch it too. */
  @Override
  public void removeObject(IlvGraphic graphic, boolean redraw)
  {
    if (!(graphic instanceof IlvLinkImage))
    {
      for (IlvLinkImage link : links(graphic, true, true))
      {
        super.removeObject(link, redraw);
      }
    }
    super.removeObject(graphic, redraw);
  }

  public IlvGraphicEnumeration getLinksFrom(IlvGraphic node)
  {
    return IlvGraphicEnumeration.of(links(node, true, false));
  }

  private List<IlvLinkImage> links(IlvGraphic node, boolean from, boolean to)
  {
    List<IlvLinkImage> links = new ArrayList<IlvLinkImage>();
    for (IlvGraphic graphic : getObjectList())
    {
      if (graphic instanceof IlvLinkImage)
      {
        IlvLinkImage link = (IlvLinkImage) graphic;
        if ((from && link.getFrom() == node) || (to && link.getTo() == node))
        {
          links.add(link);
        }
      }
    }
    return links;
  }
}
