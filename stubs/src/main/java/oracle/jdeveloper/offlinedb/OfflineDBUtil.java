// Stand-in for the host IDE: where the file of an offline database lives.
package oracle.jdeveloper.offlinedb;

import java.net.URL;

import oracle.ide.net.URLFactory;

public class OfflineDBUtil
{
  /** NAME/NAME.offlinedb under base: the database's folder holds its provider file and table files. */
  public static URL getProviderURL(URL base, String name)
  {
    return URLFactory.newURL(base, name + "/" + name + ".offlinedb");
  }
}
