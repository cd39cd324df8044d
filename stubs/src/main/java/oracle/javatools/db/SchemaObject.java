// Stand-in for the host IDE: a table, view or synonym of a schema, with its columns.
package oracle.javatools.db;

import java.util.ArrayList;
import java.util.List;

public class SchemaObject extends DBObject
{
  private final Schema _schema;
  private final List<Column> _columns;

  /** schema may be null for an object outside any schema. */
  public SchemaObject(Schema schema, String name, String type, List<Column> columns)
  {
    super(name, type);
    _schema = schema;
    _columns = new ArrayList<Column>(columns);
  }

  public Schema getSchema()
  {
    return _schema;
  }

  public List<Column> getColumns()
  {
    return new ArrayList<Column>(_columns);
  }

  /** SCHEMA.NAME, or NAME without a schema. */
  public String getQualifiedName()
  {
    return _schema == null ? getName() : _schema.getName() + "." + getName();
  }
}
