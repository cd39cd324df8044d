// Stand-in for the host IDE: a link with named text labels and a glyph at each end.
package oracle.modeler.shape.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.diagram.framework.link.glyph.LinkGlyph;

public class LabelledLinkImage extends IlvLinkImage implements ResolvableGraphic
{
  private final Map<String, String> _labels = new LinkedHashMap<String, String>();
  private final Set<String> _hidden = new HashSet<String>();
  private LinkGlyph _originGlyph;
  private LinkGlyph _destinationGlyph;
  private State _state = State.RESOLVED;

  /** A link with one (empty) label per name. */
  public LabelledLinkImage(IlvGraphic from, IlvGraphic to, String[] labelNames)
  {
    super(from, to);
    for (String name : labelNames)
    {
      _labels.put(name, null);
    }
  }

  /** Sets the text of a named label; a name the link does not have is added. */
  public void setLabelText(String name, String text)
  {
    _labels.put(name, text);
  }

  public String getLabelText(String name)
  {
    return _labels.get(name);
  }

  public List<String> getLabelNames()
  {
    return new ArrayList<String>(_labels.keySet());
  }

  public void setLabelVisible(String name, boolean visible)
  {
    if (visible)
    {
      _hidden.remove(name);
    }
    else
    {
      _hidden.add(name);
    }
  }

  public boolean isLabelVisible(String name)
  {
    return !_hidden.contains(name);
  }

  public void setOriginGlyph(LinkGlyph glyph)
  {
    _originGlyph = glyph;
  }

  public LinkGlyph getOriginGlyph()
  {
    return _originGlyph;
  }

  public void setDestinationGlyph(LinkGlyph glyph)
  {
    _destinationGlyph = glyph;
  }

  public LinkGlyph getDestinationGlyph()
  {
    return _destinationGlyph;
  }

  public void setResolutionState(State state)
  {
    _state = state;
  }

  public State getResolutionState()
  {
    return _state;
  }
}
