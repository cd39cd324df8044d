// Stand-in for the host IDE: the navigator's node of a table, view or synonym of an online connection.
package oracle.ide.db.model;

import oracle.ide.model.Element;

public class DBObjectNode implements Element
{
  private final String _connectionName;
  private final String _schemaName;
  private final String _objectName;
  private final String _type;

  /** schemaName may be null; type is TABLE, VIEW or SYNONYM. */
  public DBObjectNode(String connectionName, String schemaName, String objectName, String type)
  {
    _connectionName = connectionName;
    _schemaName = schemaName;
    _objectName = objectName;
    _type = type;
  }

  public String getConnectionName()
  {
    return _connectionName;
  }

  public String getSchemaName()
  {
    return _schemaName;
  }

  public String getObjectName()
  {
    return _objectName;
  }

  public String getType()
  {
    return _type;
  }

  @Override
  public String toString()
  {
    return _connectionName + ":" + (_schemaName == null ? "" : _schemaName + ".") + _objectName + " (" + _type + ")";
  }
}
