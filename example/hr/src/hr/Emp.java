/*
 * JPA entity for an employee. It adds a salary and a department link to the id and name it
 * inherits from Person.
 */
package hr;

import java.math.BigDecimal;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;

@Entity
public class Emp extends Person {
    private BigDecimal sal;
    /**
     * This is the owning side of the link. Dept.empList refers back to this field by its name.
     */
    @ManyToOne
    private Dept dept;

    public BigDecimal getSal() {
        return sal;
    }

    public void setSal(BigDecimal sal) {
        this.sal = sal;
    }

    public Dept getDept() {
        return dept;
    }

    public void setDept(Dept dept) {
        this.dept = dept;
    }
}
