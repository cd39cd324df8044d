/*
 * Stateless session bean that loads every Dept through the entity manager of persistence unit HR,
 * behind its local interface.
 */
package hr;

import java.util.List;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class HrFacade implements HrFacadeLocal {
    @PersistenceContext(unitName = "HR")
    private EntityManager em;

    public List<Dept> getDeptFindAll() {
        return em.createQuery("select o from Dept o").getResultList();
    }
}
