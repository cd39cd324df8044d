// Stand-in for the host IDE: a source of database objects (an online connection or an offline database).
package oracle.javatools.db;

public interface DBObjectProvider
{
}
