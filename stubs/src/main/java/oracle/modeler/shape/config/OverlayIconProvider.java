// Stand-in for the host IDE: gives the icon laid over a shape kind's palette entry.
package oracle.modeler.shape.config;

import java.net.URL;

public interface OverlayIconProvider
{
  URL getOverlayIcon();
}
