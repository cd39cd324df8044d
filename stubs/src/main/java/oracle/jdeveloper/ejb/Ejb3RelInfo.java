// Stand-in for the host IDE: one end of an EJB 3.0 relationship (relType e.g. javax.persistence.OneToMany)
// and, when known, the field at the far end.
package oracle.jdeveloper.ejb;

public class Ejb3RelInfo
{
  public String relType;
  public String thisEndBeanClass;
  public String thisEndBeanEngineId;
  public EjbFieldInfo thisEndFieldInfo;
  public String thatEndBeanClass;
  public String thatEndBeanEngineId;
  public EjbFieldInfo thatEndFieldInfo;
}
