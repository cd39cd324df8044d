// Stand-in for the host IDE: makes one EJB 3.0 @Entity source per chosen table, from the online
// database's metadata or from the offline database's table files.
package oracle.jdeveloper.ejb.cmp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.DatabaseMetaData;
import java.sql.JDBCType;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.lang.model.SourceVersion;

import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Namespace;
import oracle.javatools.db.Column;
import oracle.javatools.db.Database;
import oracle.javatools.db.SchemaObject;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;

public class CmpGenerator
{
  private final Namespace _namespace;
  private final List<SchemaObject> _tables = new ArrayList<SchemaObject>();

  public CmpGenerator(Namespace namespace)
  {
    _namespace = namespace;
  }

  /**
   * Reads each chosen table: from the metadata when it is set (and then copies the table into the
   * offline database, when there is one), else it is the offline object set for it.
   */
  public void generateEjbStates() throws SQLException, IOException
  {
    String version = CmpProperties.getEjbVersion(_namespace);
    if (version != null && !version.contains("3_0"))
    {
      throw new UnsupportedOperationException("Only EJB 3.0 entities are generated, not " + version);
    }
    String[] names = CmpProperties.getChosenTables(_namespace);
    DatabaseMetaData md = CmpProperties.getDatabaseMetaData(_namespace);
    OfflineDBObjectProvider offline = CmpProperties.getOfflineDBObjectProvider(_namespace);
    SchemaObject[] objects = CmpProperties.getSchemaObject(_namespace);
    _tables.clear();
    for (int i = 0; i < names.length; i++)
    {
      SchemaObject table;
      if (md != null)
      {
        table = Database.readSchemaObject(md, names[i]);
        if (table != null && offline != null)
        {
          offline.putSchemaObject(table);
        }
      }
      else
      {
        table = objects[i];
      }
      if (table == null)
      {
        log("No table " + names[i] + " in connection " + CmpProperties.getCurrConnName(_namespace));
      }
      else if (table.getColumns().isEmpty())
      {
        log("Table " + names[i] + " has no columns; no entity generated");
      }
      else
      {
        _tables.add(table);
      }
    }
  }

  /** Writes the entity source of each table read by generateEjbStates; existing sources are kept. */
  public void generateEjbs() throws IOException
  {
    Project project = CmpProperties.getProject(_namespace);
    String pkg = CmpProperties.getBasePackage(_namespace);
    pkg = pkg == null ? "" : pkg;
    File folder = URLFileSystem.toFile(project.getSourceRoot());
    if (!pkg.isEmpty())
    {
      folder = new File(folder, pkg.replace('.', File.separatorChar));
    }
    for (SchemaObject table : _tables)
    {
      String className = javaName(table.getName(), true);
      File file = new File(folder, className + ".java");
      if (file.exists())
      {
        log("Entity " + qualify(pkg, className) + " exists already; not generated from " + table.getQualifiedName());
        continue;
      }
      folder.mkdirs();
      Files.write(file.toPath(), entitySource(pkg, className, table).getBytes(StandardCharsets.UTF_8));
      log("Generated entity " + qualify(pkg, className) + " from " + table.getType().toLowerCase() + " "
          + table.getQualifiedName());
    }
  }

  private String entitySource(String pkg, String className, SchemaObject table)
  {
    TreeSet<String> imports = new TreeSet<String>();
    imports.add("javax.persistence.Column");
    imports.add("javax.persistence.Entity");
    imports.add("javax.persistence.NamedQuery");
    imports.add("javax.persistence.Table");
    List<String> fields = new ArrayList<String>();
    List<String> types = new ArrayList<String>();
    boolean hasKey = false;
    for (Column column : table.getColumns())
    {
      String type = javaType(column);
      if (type.contains("."))
      {
        imports.add(type);
        type = type.substring(type.lastIndexOf('.') + 1);
      }
      String field = javaName(column.getName(), false);
      while (fields.contains(field))
      {
        field = field + "1";
      }
      fields.add(field);
      types.add(type);
      hasKey |= column.isPrimaryKey();
    }
    if (hasKey)
    {
      imports.add("javax.persistence.Id");
    }
    else
    {
      log("Table " + table.getQualifiedName() + " has no primary key; entity " + className + " has no @Id");
    }

    StringBuilder sb = new StringBuilder();
    if (!pkg.isEmpty())
    {
      sb.append("package ").append(pkg).append(";\n\n");
    }
    for (String i : imports)
    {
      sb.append("import ").append(i).append(";\n");
    }
    sb.append("\n@Entity\n");
    sb.append("@NamedQuery(name = \"").append(className).append(".findAll\", query = \"select o from ")
      .append(className).append(" o\")\n");
    sb.append("@Table(name = \"").append(table.getName()).append('"');
    if (table.getSchema() != null)
    {
      sb.append(", schema = \"").append(table.getSchema().getName()).append('"');
    }
    sb.append(")\n");
    sb.append("public class ").append(className).append("\n{\n");
    List<Column> columns = table.getColumns();
    for (int i = 0; i < columns.size(); i++)
    {
      if (columns.get(i).isPrimaryKey())
      {
        sb.append("    @Id\n");
      }
      sb.append("    @Column(name = \"").append(columns.get(i).getName()).append("\")\n");
      sb.append("    private ").append(types.get(i)).append(' ').append(fields.get(i)).append(";\n\n");
    }
    sb.append("    public ").append(className).append("()\n    {\n    }\n");
    for (int i = 0; i < columns.size(); i++)
    {
      String field = fields.get(i);
      String accessor = Character.toUpperCase(field.charAt(0)) + field.substring(1);
      sb.append("\n    public ").append(types.get(i)).append(" get").append(accessor).append("()\n    {\n")
        .append("        return ").append(field).append(";\n    }\n");
      sb.append("\n    public void set").append(accessor).append('(').append(types.get(i)).append(' ')
        .append(field).append(")\n    {\n        this.").append(field).append(" = ").append(field)
        .append(";\n    }\n");
    }
    sb.append("}\n");
    return sb.toString();
  }

  /** The Java type of a column's SQL type (a JDBCType name), qualified when it is not in java.lang. */
  private static String javaType(Column column)
  {
    JDBCType type;
    try
    {
      type = JDBCType.valueOf(column.getType());
    }
    catch (IllegalArgumentException e)
    {
      return "Object";
    }
    switch (type)
    {
      case CHAR: case VARCHAR: case LONGVARCHAR: case NCHAR: case NVARCHAR: case LONGNVARCHAR:
      case CLOB: case NCLOB:
        return "String";
      case TINYINT: case SMALLINT: case INTEGER:
        return "Integer";
      case BIGINT:
        return "Long";
      case NUMERIC: case DECIMAL:
        return column.getScale() == 0 && column.getSize() <= 18 ? "Long" : "java.math.BigDecimal";
      case REAL:
        return "Float";
      case FLOAT: case DOUBLE:
        return "Double";
      case BIT: case BOOLEAN:
        return "Boolean";
      case DATE:
        return "java.sql.Date";
      case TIME: case TIME_WITH_TIMEZONE:
        return "java.sql.Time";
      case TIMESTAMP: case TIMESTAMP_WITH_TIMEZONE:
        return "java.sql.Timestamp";
      case BINARY: case VARBINARY: case LONGVARBINARY: case BLOB:
        return "byte[]";
      default:
        return "Object";
    }
  }

  /** DEPT -> Dept, EMP_DETAILS -> EmpDetails (or dept, empDetails for a field). */
  private static String javaName(String sqlName, boolean type)
  {
    StringBuilder sb = new StringBuilder();
    for (String part : sqlName.split("[^A-Za-z0-9]+"))
    {
      if (part.isEmpty())
        continue;
      boolean first = sb.length() == 0;
      sb.append(first && !type ? part.substring(0, 1).toLowerCase() : part.substring(0, 1).toUpperCase());
      sb.append(part.substring(1).toLowerCase());
    }
    String name = sb.length() == 0 ? "x" : sb.toString();
    if (Character.isDigit(name.charAt(0)))
      name = (type ? "T" : "c") + name;
    if (SourceVersion.isKeyword(name))
      name = name + "1";
    return name;
  }

  private static String qualify(String pkg, String className)
  {
    return pkg.isEmpty() ? className : pkg + "." + className;
  }

  private static void log(String message)
  {
    EjbAppManager.getGenLogPrintWriter().println("[CMP] " + message);
  }

  @Override
  public String toString()
  {
    List<String> names = new ArrayList<String>();
    for (SchemaObject table : _tables)
    {
      names.add(table.getQualifiedName());
    }
    return "CmpGenerator" + names;
  }
}
