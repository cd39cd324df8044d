// Stand-in for the host IDE: the settings of an entity-from-tables generation, kept in a namespace.
package oracle.jdeveloper.ejb.cmp;

import java.sql.DatabaseMetaData;

import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.util.Namespace;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.SchemaObject;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;

public class CmpProperties
{
  private static final String PROJECT = "cmp.project";
  private static final String BASE_PACKAGE = "cmp.basePackage";
  private static final String EJB_JAR = "cmp.ejbJar";
  private static final String EJB_VERSION = "cmp.ejbVersion";
  private static final String PERSISTENCE_MANAGER = "cmp.persistenceManagerName";
  private static final String GENERATOR = "cmp.generator";
  private static final String PROVIDER = "cmp.dbObjectProvider";
  private static final String CONNECTION = "cmp.currConnName";
  private static final String METADATA = "cmp.databaseMetaData";
  private static final String OFFLINE = "cmp.offlineDBObjectProvider";
  private static final String TABLES = "cmp.chosenTables";
  private static final String SCHEMA_OBJECTS = "cmp.schemaObjects";

  public static void setProject(Namespace ns, Project project) { ns.put(PROJECT, project); }
  public static Project getProject(Namespace ns) { return (Project) ns.get(PROJECT); }

  /** The package of the generated classes; null or empty for the default package. */
  public static void setBasePackage(Namespace ns, String basePackage) { ns.put(BASE_PACKAGE, basePackage); }
  public static String getBasePackage(Namespace ns) { return (String) ns.get(BASE_PACKAGE); }

  /** The ejb-jar.xml node of an EJB 2.x generation; null for EJB 3.0 entities. */
  public static void setEjbJar(Namespace ns, Node ejbJar) { ns.put(EJB_JAR, ejbJar); }

  /** The schema URL of the EJB version to generate; the generator makes EJB 3.0 entities only. */
  public static void setEjbVersion(Namespace ns, String version) { ns.put(EJB_VERSION, version); }
  public static String getEjbVersion(Namespace ns) { return (String) ns.get(EJB_VERSION); }

  public static void setPersistenceManagerName(Namespace ns, String name) { ns.put(PERSISTENCE_MANAGER, name); }

  public static void setCmpGenerator(Namespace ns, CmpGenerator generator) { ns.put(GENERATOR, generator); }

  public static void setDBObjectProvider(Namespace ns, DBObjectProvider provider) { ns.put(PROVIDER, provider); }

  public static void setCurrConnName(Namespace ns, String name) { ns.put(CONNECTION, name); }
  public static String getCurrConnName(Namespace ns) { return (String) ns.get(CONNECTION); }

  /** The metadata of the online database; when set, the tables are read from it. */
  public static void setDatabaseMetaData(Namespace ns, DatabaseMetaData md) { ns.put(METADATA, md); }
  public static DatabaseMetaData getDatabaseMetaData(Namespace ns) { return (DatabaseMetaData) ns.get(METADATA); }

  /** The offline database; with metadata the tables read are copied into it. */
  public static void setOfflineDBObjectProvider(Namespace ns, OfflineDBObjectProvider provider) { ns.put(OFFLINE, provider); }
  public static OfflineDBObjectProvider getOfflineDBObjectProvider(Namespace ns) { return (OfflineDBObjectProvider) ns.get(OFFLINE); }

  /** The tables to generate from, SCHEMA.NAME or NAME. */
  public static void setChosenTables(Namespace ns, String[] tables) { ns.put(TABLES, tables); }
  public static String[] getChosenTables(Namespace ns) { return (String[]) ns.get(TABLES); }

  /** The offline objects of the chosen tables, index by index (read when there is no metadata). */
  public static void setSchemaObject(Namespace ns, SchemaObject[] objects) { ns.put(SCHEMA_OBJECTS, objects); }
  public static SchemaObject[] getSchemaObject(Namespace ns) { return (SchemaObject[]) ns.get(SCHEMA_OBJECTS); }
}
