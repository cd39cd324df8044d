/*
 * Local business interface of the facade: listing all departments.
 */
package hr;

import java.util.List;
import javax.ejb.Local;

@Local
public interface HrFacadeLocal {
    List<Dept> getDeptFindAll();
}
