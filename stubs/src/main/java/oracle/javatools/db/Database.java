// Stand-in for the host IDE: an online database behind a named connection; its connection is a real
// JDBC connection (H2 here), opened on first use and kept open.
package oracle.javatools.db;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.JDBCType;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Database implements DBObjectProvider
{
  private final String _connectionName;
  private final String _url;
  private final String _user;
  private final String _password;
  private Connection _connection;

  public Database(String connectionName, String url, String user, String password)
  {
    _connectionName = connectionName;
    _url = url;
    _user = user;
    _password = password;
  }

  public String getConnectionName()
  {
    return _connectionName;
  }

  public Connection getConnection() throws SQLException
  {
    if (_connection == null || _connection.isClosed())
    {
      _connection = DriverManager.getConnection(_url, _user, _password);
    }
    return _connection;
  }

  /**
   * Reads a table, view or synonym SCHEMA.NAME (or NAME) with its columns and primary key from the
   * metadata; names are tried as given, then in upper case. Null when there is no such object.
   */
  public static SchemaObject readSchemaObject(DatabaseMetaData md, String qualifiedName) throws SQLException
  {
    int dot = qualifiedName.indexOf('.');
    String schema = dot < 0 ? null : qualifiedName.substring(0, dot);
    String name = dot < 0 ? qualifiedName : qualifiedName.substring(dot + 1);
    SchemaObject found = read(md, schema, name);
    if (found == null)
    {
      found = read(md, schema == null ? null : schema.toUpperCase(), name.toUpperCase());
    }
    return found;
  }

  private static SchemaObject read(DatabaseMetaData md, String schema, String name) throws SQLException
  {
    String foundSchema = null;
    String type = null;
    try (ResultSet rs = md.getTables(null, schema, name, null))
    {
      while (rs.next() && type == null)
      {
        // Names are patterns ('_' matches any character), so only exact matches count.
        if (name.equals(rs.getString("TABLE_NAME")) && (schema == null || schema.equals(rs.getString("TABLE_SCHEM"))))
        {
          foundSchema = rs.getString("TABLE_SCHEM");
          type = objectType(rs.getString("TABLE_TYPE"));
        }
      }
    }
    if (type == null)
    {
      return null;
    }
    Set<String> keys = new HashSet<String>();
    try (ResultSet rs = md.getPrimaryKeys(null, foundSchema, name))
    {
      while (rs.next())
      {
        keys.add(rs.getString("COLUMN_NAME"));
      }
    }
    List<Column> columns = new ArrayList<Column>();
    try (ResultSet rs = md.getColumns(null, foundSchema, name, null))
    {
      while (rs.next())
      {
        if (!name.equals(rs.getString("TABLE_NAME")) || (foundSchema != null && !foundSchema.equals(rs.getString("TABLE_SCHEM"))))
        {
          continue;
        }
        String column = rs.getString("COLUMN_NAME");
        int dataType = rs.getInt("DATA_TYPE");
        boolean sized = dataType == Types.CHAR || dataType == Types.VARCHAR || dataType == Types.NCHAR
          || dataType == Types.NVARCHAR || dataType == Types.BINARY || dataType == Types.VARBINARY;
        boolean numeric = (dataType == Types.NUMERIC || dataType == Types.DECIMAL)
          && !"DECFLOAT".equalsIgnoreCase(rs.getString("TYPE_NAME"));
        int size = sized || numeric ? rs.getInt("COLUMN_SIZE") : 0;
        int scale = numeric ? rs.getInt("DECIMAL_DIGITS") : -1;
        columns.add(new Column(column, typeName(dataType), size, scale, keys.contains(column)));
      }
    }
    return new SchemaObject(foundSchema == null ? null : new Schema(foundSchema), name, type, columns);
  }

  /** TABLE, VIEW or SYNONYM from a metadata TABLE_TYPE such as "BASE TABLE". */
  private static String objectType(String tableType)
  {
    String upper = tableType == null ? "TABLE" : tableType.toUpperCase();
    if (upper.contains("VIEW"))
      return "VIEW";
    if (upper.contains("SYNONYM"))
      return "SYNONYM";
    if (upper.contains("TABLE"))
      return "TABLE";
    return upper;
  }

  private static String typeName(int dataType)
  {
    try
    {
      return JDBCType.valueOf(dataType).getName();
    }
    catch (IllegalArgumentException e)
    {
      return JDBCType.OTHER.getName();
    }
  }
}
