// Stand-in for the host IDE: what kind of database a provider is, for an offline copy's data types.
package oracle.jdeveloper.offlinedb.transfer;

import java.sql.SQLException;

import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Database;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;

public class OfflineTransferHelper
{
  /** The database product of an online database (e.g. "H2"), or the data types of an offline one. */
  public static String getDBClass(DBObjectProvider provider) throws SQLException
  {
    if (provider instanceof Database)
    {
      return ((Database) provider).getConnection().getMetaData().getDatabaseProductName();
    }
    if (provider instanceof OfflineDBObjectProvider)
    {
      return ((OfflineDBObjectProvider) provider).getSettings().getDataTypeSettings().getSource();
    }
    throw new IllegalArgumentException("Unknown database provider " + provider);
  }
}
