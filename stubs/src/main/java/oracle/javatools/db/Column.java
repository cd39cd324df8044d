// Stand-in for the host IDE: a column of a table: name, SQL type (a java.sql.JDBCType name), size, scale
// and whether it is part of the primary key. Its text form is a line of an offline table file:
// NAME TYPE[(SIZE[,SCALE])] [pk]
package oracle.javatools.db;

public class Column
{
  private final String _name;
  private final String _type;
  private final int _size;
  private final int _scale;
  private final boolean _primaryKey;

  /** size 0 when none; scale -1 when unknown. */
  public Column(String name, String type, int size, int scale, boolean primaryKey)
  {
    _name = name;
    _type = type;
    _size = size;
    _scale = scale;
    _primaryKey = primaryKey;
  }

  /** Reads a line NAME TYPE[(SIZE[,SCALE])] [pk]. */
  public static Column parse(String line)
  {
    String[] words = line.trim().split("\\s+");
    if (words.length < 2)
    {
      throw new IllegalArgumentException("Not a column line (NAME TYPE [pk]): " + line);
    }
    String type = words[1];
    int size = 0;
    int scale = -1;
    int open = type.indexOf('(');
    if (open > 0 && type.endsWith(")"))
    {
      String[] numbers = type.substring(open + 1, type.length() - 1).split(",");
      size = Integer.parseInt(numbers[0].trim());
      if (numbers.length > 1)
      {
        scale = Integer.parseInt(numbers[1].trim());
      }
      type = type.substring(0, open);
    }
    boolean pk = words.length > 2 && words[2].equalsIgnoreCase("pk");
    return new Column(words[0], type.toUpperCase(), size, scale, pk);
  }

  public String getName()
  {
    return _name;
  }

  public String getType()
  {
    return _type;
  }

  public int getSize()
  {
    return _size;
  }

  public int getScale()
  {
    return _scale;
  }

  public boolean isPrimaryKey()
  {
    return _primaryKey;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder(_name).append(' ').append(_type);
    if (_size > 0)
    {
      sb.append('(').append(_size);
      if (_scale >= 0)
      {
        sb.append(',').append(_scale);
      }
      sb.append(')');
    }
    if (_primaryKey)
    {
      sb.append(" pk");
    }
    return sb.toString();
  }
}
